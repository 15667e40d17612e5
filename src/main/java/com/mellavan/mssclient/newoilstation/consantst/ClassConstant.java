/*
 * Shared string constants: a key name, a dot, and the dot escaped for regex use such as
 * String.split, where a bare "." matches any character.
 */
package com.mellavan.mssclient.newoilstation.consantst;

public final class ClassConstant {
    private ClassConstant() {
    }

    public static final String COMPRESS_PICS = "compressPics";

    //.
    public static final String SYMBLE_POINT = ".";

    //\.
    public static final String SYMBLE_POINT_EXTRA = "\\.";
}
