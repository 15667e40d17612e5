package com.mellavan.mssclient.view.dialogplus;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Holds the content view of a DialogPlus.
 */
public interface Holder {

    /**
     * The content view, made in the given parent when the holder only has its layout.
     */
    View getView(LayoutInflater inflater, ViewGroup parent);

    /**
     * The content view, or null while a layout given by id has not been inflated yet.
     */
    View getInflatedView();
}
