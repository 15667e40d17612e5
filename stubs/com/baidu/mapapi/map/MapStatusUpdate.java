/*
 * Stand-in for the Baidu map SDK (a renderer no registry serves): a change of the map's status,
 * worked out from the current one and the map's size in pixels.
 */
package com.baidu.mapapi.map;

public abstract class MapStatusUpdate {

    abstract MapStatus apply(MapStatus current, int width, int height);
}
