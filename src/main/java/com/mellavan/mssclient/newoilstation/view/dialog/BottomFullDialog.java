/*
 * Bottom-anchored dialog whose layout is picked by an integer tag and whose root view is resized
 * to full screen width and two thirds of the screen height once created. The same tag goes to the
 * BottomView constructor and to getLayout, and setTitle writes into the tv_title view of whichever
 * layout was inflated.
 */
package com.mellavan.mssclient.newoilstation.view.dialog;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mellavan.mssclient.R;

public class BottomFullDialog extends BottomView {
    private Context mContext;
    private TextView textView;
    private int tag;

    public BottomFullDialog(Context context, int tag) {
        super(context, tag);
        this.mContext = context;
        this.tag = tag;
    }

    /**
     * Runs after the superclass setup, so rl_root can be looked up here; its params are cast to
     * FrameLayout.LayoutParams, which only succeeds while its parent is a FrameLayout.
     */
    protected void onCreate() {
        super.onCreate();
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.rl_root);
        FrameLayout.LayoutParams paramsl = (FrameLayout.LayoutParams) relativeLayout.getLayoutParams();
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        // Multiplying before dividing keeps integer precision: a 1920-pixel-tall display gives
        // 3840 / 3 = 1280.
        paramsl.height = 2 * height / 3;
        paramsl.width = width;
        relativeLayout.setLayoutParams(paramsl);
    }

    public void setTitle(String title) {
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(title);
    }

    @Override
    protected int getLayout(int tag) {
        // Tags 1 to 4 each map to one layout, and any other tag yields -1.
        if (tag == 1) {
            return R.layout.shop_fill_order_bottom_dao_dialog;
        } else if (tag == 2) {
            return R.layout.shop_fill_order_bottom_dao_coupon_dialog;
        } else if (tag == 3) {
            return R.layout.shop_fill_order_bottom_dao_yijiecard_dialog;
        } else if (tag == 4) {
            return R.layout.shop_fill_order_bottom_shopping_bag_dialog;
        }
        return -1;
    }
}
