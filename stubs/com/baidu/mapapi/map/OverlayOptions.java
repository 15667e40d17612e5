/*
 * Stand-in for the Baidu map SDK (a renderer no registry serves): what an overlay is made of.
 */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    abstract Overlay create();
}
