/*
 * Adapter base that tracks one checked row, starting at -1 for none.
 */
package com.mellavan.mssclient.newoilstation.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public abstract class BaseClassAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    protected int mCheckedPosition = -1;

    public BaseClassAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Setting the current position again does nothing. Otherwise the new and old rows are redrawn
     * only when below the data size; moving from 2 to 5 with 4 items redraws only row 2.
     */
    public void setCheckedPosition(int checkedPosition) {
        if (checkedPosition == mCheckedPosition) {
            return;
        }
        int oldPosition = mCheckedPosition;
        mCheckedPosition = checkedPosition;
        if (mCheckedPosition < getData().size())
            this.notifyItemChanged(checkedPosition);
        if (oldPosition < getData().size())
            this.notifyItemChanged(oldPosition);
    }

    public int getCheckedPosition() {
        return mCheckedPosition;
    }

}
