/*
 * Stand-in for the Baidu map SDK (a renderer no registry serves): where the map looks, its centre
 * and zoom level (3 to 21; at level z a pixel is 2^(18-z) metres).
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatus {

    public final float zoom;
    public final LatLng target;

    MapStatus(float zoom, LatLng target) {
        this.zoom = zoom;
        this.target = target;
    }

    /** A status of the fields set; those left out keep the map's current ones. */
    public static class Builder {
        private LatLng target;

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public MapStatus build() {
            return new MapStatus(Float.NaN, target);
        }
    }
}
