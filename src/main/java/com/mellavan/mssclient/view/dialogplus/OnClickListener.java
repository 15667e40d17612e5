package com.mellavan.mssclient.view.dialogplus;

import android.view.View;

/**
 * Gets the clicks of the dialog content's views (those with an id).
 */
public interface OnClickListener {

    /**
     * dialog is the owner of the view, so the listener can dismiss it.
     */
    void onClick(DialogPlus dialog, View view);
}
