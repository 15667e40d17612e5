package com.mellavan.mssclient.newoilstation.section;

import android.content.Context;

/**
 * One section of a sectioned list: a header layout and an item layout, bound through the three
 * hooks. The list that hosts the section sets mContext.
 */
public abstract class StatelessSection {

    /**
     * The constructor does not set this, so it stays null until the host list assigns it; hooks
     * must not read it before then.
     */
    protected Context mContext;
    protected final int headerResourceId;
    protected final int itemResourceId;

    public StatelessSection(int headerResourceId, int itemResourceId) {
        this.headerResourceId = headerResourceId;
        this.itemResourceId = itemResourceId;
    }

    /**
     * The hooks do nothing by default; a section overrides only those its layouts use.
     */
    public void onBindHeaderViewHolder(ViewHolder holder) {
    }

    public void onBindItemViewHolder(ViewHolder holder, int position) {
    }

    public void onBindFooterViewHolder(ViewHolder holder) {
    }
}
