package com.mellavan.mssclient.newoilstation.view.dialog;

import android.content.Context;

import com.lxj.xpopup.core.BottomPopupView;

/**
 * 底部弹窗: a bottom popup whose layout the subclass picks from the tag it was built with.
 */
public abstract class BottomView extends BottomPopupView {

    private final int tag;

    public BottomView(Context context, int tag) {
        super(context);
        this.tag = tag;
    }

    protected abstract int getLayout(int tag);

    @Override
    protected int getImplLayoutId() {
        // The tag is passed through unchanged, so every tag must map to a layout id.
        return getLayout(tag);
    }
}
