/*
 * An empty FrameLayout holding the cart bar's child views.
 */
package com.mellavan.mssclient.newoilstation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 购物车 bar of the product page.
 */
public class ShopCarView extends FrameLayout {

    public ShopCarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
