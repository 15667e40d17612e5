/*
 * Stand-in for the Baidu map SDK (a renderer no registry serves): a point of interest of the base
 * map. The stand-in draws no base map, so none is ever tapped.
 */
package com.baidu.mapapi.map;

public class MapPoi {
}
