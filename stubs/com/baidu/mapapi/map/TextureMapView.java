/*
 * Stand-in for the Baidu map SDK's map view (a renderer no registry serves): draws no base map,
 * only its markers' pictures and the user's position where the map's status puts them; touches go
 * to the map's touch listener and a tap to its marker or map click listener.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.baidu.mapapi.model.LatLng;

public class TextureMapView extends View {

    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downX;
    private float downY;

    public TextureMapView(Context context) {
        super(context);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    /** The stand-in draws no zoom buttons or scale bar. */
    public void showZoomControls(boolean show) {
    }

    public void showScaleControl(boolean show) {
    }

    /**
     * These do nothing here, while the SDK's view pauses and resumes its map rendering.
     */
    public void onPause() {
    }

    public void onResume() {
    }

    /**
     * Only the overlays are dropped here; the SDK's view frees its whole map.
     */
    public void onDestroy() {
        map.clear();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(0xFFEAF2E3);
        for (Marker marker : map.markers()) {
            Bitmap bitmap = marker.icon.getBitmap(getResources());
            if (bitmap != null) {
                PointF point = map.toScreen(marker.getPosition());
                canvas.drawBitmap(bitmap, point.x - bitmap.getWidth() / 2f, point.y - bitmap.getHeight(), null);
            }
        }
        MyLocationData location = map.shownLocation();
        if (location != null) {
            PointF point = map.toScreen(new LatLng(location.latitude, location.longitude));
            paint.setColor(Color.rgb(0x1E, 0x6F, 0xE5));
            canvas.drawCircle(point.x, point.y, 8 * getResources().getDisplayMetrics().density, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (map.touchListener != null) {
            map.touchListener.onTouch(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (Math.abs(event.getX() - downX) <= slop && Math.abs(event.getY() - downY) <= slop) {
                map.tap(event.getX(), event.getY());
            }
        }
        return true;
    }
}
