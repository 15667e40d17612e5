/*
 * Stand-in for the Baidu map SDK (a renderer no registry serves): a marker on the map; its picture
 * stands with its bottom centre on its point.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {

    private final LatLng position;
    final BitmapDescriptor icon;

    Marker(LatLng position, int zIndex, BitmapDescriptor icon) {
        this.position = position;
        this.zIndex = zIndex;
        this.icon = icon;
    }

    public LatLng getPosition() {
        return position;
    }
}
