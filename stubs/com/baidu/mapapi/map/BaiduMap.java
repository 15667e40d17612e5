/*
 * Stand-in for the Baidu map SDK (a renderer no registry serves): the map of a TextureMapView. It
 * keeps its status, its markers and the user's position, tells the status listener of each change
 * (on the main thread, as the SDK does), and hands taps on the view to the marker and map click
 * listeners. Points are placed on a flat projection around the centre.
 */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BaiduMap {

    private static final double METRES_PER_DEGREE = 111320;

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        void onMapPoiClick(MapPoi poi);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    private final TextureMapView view;
    private final Handler main = new Handler(Looper.getMainLooper());
    /** Tiananmen at level 12 until the screen moves the map */
    private volatile MapStatus status = new MapStatus(12f, new LatLng(39.915, 116.404));
    private final List<Overlay> overlays = Collections.synchronizedList(new ArrayList<Overlay>());
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    private OnMapStatusChangeListener statusListener;
    private OnMapClickListener clickListener;
    private OnMarkerClickListener markerListener;
    OnMapTouchListener touchListener;

    BaiduMap(TextureMapView view) {
        this.view = view;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        view.postInvalidate();
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        view.postInvalidate();
    }

    public void setMapStatus(MapStatusUpdate update) {
        changeStatus(update);
    }

    /** The stand-in moves at once, without the animation. */
    public void animateMapStatus(MapStatusUpdate update) {
        changeStatus(update);
    }

    private void changeStatus(MapStatusUpdate update) {
        final MapStatus next = update.apply(status, view.getWidth(), view.getHeight());
        status = next;
        view.postInvalidate();
        // Start, change and finish each fire once, back to back, after the status is already set.
        // The SDK instead calls onMapStatusChange many times between start and finish while a
        // gesture or animation moves the map.
        main.post(new Runnable() {
            @Override
            public void run() {
                if (statusListener != null) {
                    statusListener.onMapStatusChangeStart(next);
                    statusListener.onMapStatusChange(next);
                    statusListener.onMapStatusChangeFinish(next);
                }
            }
        });
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        touchListener = listener;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.create();
        overlays.add(overlay);
        view.postInvalidate();
        return overlay;
    }

    public void clear() {
        overlays.clear();
        view.postInvalidate();
    }

    /** The markers in drawing order: a higher zIndex is drawn later, over the lower ones. */
    List<Marker> markers() {
        List<Marker> markers = new ArrayList<>();
        synchronized (overlays) {
            for (Overlay overlay : overlays) {
                if (overlay instanceof Marker) {
                    markers.add((Marker) overlay);
                }
            }
        }
        Collections.sort(markers, new Comparator<Marker>() {
            @Override
            public int compare(Marker a, Marker b) {
                return Integer.compare(a.zIndex, b.zIndex);
            }
        });
        return markers;
    }

    /**
     * Only the point is used: the view draws a fixed-size dot and ignores accuracy and direction.
     * The SDK also draws an accuracy circle and a direction arrow.
     */
    MyLocationData shownLocation() {
        return myLocationEnabled ? myLocationData : null;
    }

    /** A tap at (x, y) of the view: the topmost marker whose picture is there, else the map. */
    void tap(float x, float y) {
        List<Marker> markers = markers();
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            Bitmap bitmap = marker.icon.getBitmap(view.getResources());
            PointF point = toScreen(marker.getPosition());
            if (bitmap != null && Math.abs(x - point.x) <= bitmap.getWidth() / 2f
                    && y <= point.y && y >= point.y - bitmap.getHeight()) {
                if (markerListener != null && markerListener.onMarkerClick(marker)) {
                    return;
                }
                break;
            }
        }
        if (clickListener != null) {
            clickListener.onMapClick(fromScreen(x, y));
        }
    }

    PointF toScreen(LatLng point) {
        MapStatus current = status;
        double metresPerPixel = Math.pow(2, 18 - current.zoom);
        double dx = metresX(point.longitude - current.target.longitude, current.target.latitude) / metresPerPixel;
        double dy = metresY(point.latitude - current.target.latitude) / metresPerPixel;
        return new PointF((float) (view.getWidth() / 2.0 + dx), (float) (view.getHeight() / 2.0 - dy));
    }

    private LatLng fromScreen(float x, float y) {
        MapStatus current = status;
        double metresPerPixel = Math.pow(2, 18 - current.zoom);
        double latitude = current.target.latitude + (view.getHeight() / 2.0 - y) * metresPerPixel / METRES_PER_DEGREE;
        double longitude = current.target.longitude + (x - view.getWidth() / 2.0) * metresPerPixel
                / (METRES_PER_DEGREE * Math.cos(Math.toRadians(current.target.latitude)));
        return new LatLng(latitude, longitude);
    }

    static double metresX(double degreesLongitude, double atLatitude) {
        return degreesLongitude * METRES_PER_DEGREE * Math.cos(Math.toRadians(atLatitude));
    }

    static double metresY(double degreesLatitude) {
        return degreesLatitude * METRES_PER_DEGREE;
    }
}
