package com.mellavan.mssclient.view.dialogplus;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A content holder for a view, or for a layout that the dialog inflates when it is created.
 */
public class ViewHolder implements Holder {

    /**
     * Stays NO_ID when built from a view; the inflate branch never runs then.
     */
    private int viewResourceId = View.NO_ID;
    private View contentView;

    public ViewHolder(int viewResourceId) {
        this.viewResourceId = viewResourceId;
    }

    public ViewHolder(View contentView) {
        this.contentView = contentView;
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup parent) {
        if (contentView == null) {
            // Inflated once with attachToRoot false, so the parent only supplies layout params.
            // DialogPlus adds the view itself.
            contentView = inflater.inflate(viewResourceId, parent, false);
        }
        return contentView;
    }

    @Override
    public View getInflatedView() {
        return contentView;
    }
}
