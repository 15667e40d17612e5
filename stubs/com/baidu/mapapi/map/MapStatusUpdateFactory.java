/*
 * Stand-in for the Baidu map SDK (a renderer no registry serves): the status changes the screens
 * ask for.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public class MapStatusUpdateFactory {

    static final float MIN_ZOOM = 3f;
    static final float MAX_ZOOM = 21f;

    public static MapStatusUpdate zoomTo(final float zoom) {
        return new MapStatusUpdate() {
            @Override
            MapStatus apply(MapStatus current, int width, int height) {
                return new MapStatus(clamp(zoom), current.target);
            }
        };
    }

    public static MapStatusUpdate newLatLng(final LatLng target) {
        return new MapStatusUpdate() {
            @Override
            MapStatus apply(MapStatus current, int width, int height) {
                return new MapStatus(current.zoom, target);
            }
        };
    }

    public static MapStatusUpdate newMapStatus(final MapStatus status) {
        return new MapStatusUpdate() {
            @Override
            MapStatus apply(MapStatus current, int width, int height) {
                return new MapStatus(Float.isNaN(status.zoom) ? current.zoom : clamp(status.zoom),
                        status.target == null ? current.target : status.target);
            }
        };
    }

    /** Centres the box and takes the largest zoom at which it fits in width x height pixels. */
    public static MapStatusUpdate newLatLngBounds(final LatLngBounds bounds, final int width, final int height) {
        return new MapStatusUpdate() {
            @Override
            MapStatus apply(MapStatus current, int viewWidth, int viewHeight) {
                LatLng center = new LatLng((bounds.northeast.latitude + bounds.southwest.latitude) / 2,
                        (bounds.northeast.longitude + bounds.southwest.longitude) / 2);
                double spanX = BaiduMap.metresX(bounds.northeast.longitude - bounds.southwest.longitude, center.latitude);
                double spanY = BaiduMap.metresY(bounds.northeast.latitude - bounds.southwest.latitude);
                double metresPerPixel = Math.max(spanX / Math.max(1, width), spanY / Math.max(1, height));
                float zoom = metresPerPixel <= 0 ? MAX_ZOOM : (float) (18 - Math.log(metresPerPixel) / Math.log(2));
                return new MapStatus(clamp((float) Math.floor(zoom)), center);
            }
        };
    }

    static float clamp(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }
}
