package com.mellavan.mssclient.newoilstation.section;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * The holder of a section's views; finds them as the list adapters' holder does.
 */
public class ViewHolder extends BaseViewHolder {

    /**
     * Wraps the inflated row view; view lookups go through BaseViewHolder.
     */
    public ViewHolder(View view) {
        super(view);
    }
}
