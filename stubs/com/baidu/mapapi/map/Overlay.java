/*
 * Stand-in for the Baidu map SDK (a renderer no registry serves): something drawn over the map.
 */
package com.baidu.mapapi.map;

public abstract class Overlay {

    int zIndex;

    public int getZIndex() {
        return zIndex;
    }
}
