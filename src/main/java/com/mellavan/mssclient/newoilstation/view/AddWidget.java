/*
 * Lays out a minus button, a count and a plus button in one row. The count is mirrored into the
 * goods bean on every change. setData must run before any tap, since both handlers write to goods.
 */
package com.mellavan.mssclient.newoilstation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellavan.mssclient.newoilstation.bean.GoodsBaseBean;

/**
 * 加减购物车数量: "-", the count and "+". Each tap changes the goods' count and tells the listener;
 * "-" shows only while the count is above 0.
 */
public class AddWidget extends LinearLayout {

    private final TextView tvSub;
    private final TextView tvCount;
    /**
     * A copy of goods' count, taken in setData and written back on each tap.
     */
    private int count;
    private OnAddClick onAddClick;
    private GoodsBaseBean goods;

    public AddWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        tvSub = button(context, "-");
        tvCount = new TextView(context);
        tvCount.setGravity(Gravity.CENTER);
        TextView tvAdd = button(context, "+");
        addView(tvSub);
        addView(tvCount);
        addView(tvAdd);
        // There is no upper bound. The count is written back and redrawn before the listener hears
        // of it, so the listener sees the new count.
        tvAdd.setOnClickListener(v -> {
            count++;
            goods.setCount(count);
            show();
            if (onAddClick != null) {
                onAddClick.onAddClick(v, goods);
            }
        });
        tvSub.setOnClickListener(v -> {
            // At 0 the tap does nothing and the listener is not called, so the count never goes
            // negative.
            if (count > 0) {
                count--;
                goods.setCount(count);
                show();
                if (onAddClick != null) {
                    onAddClick.onSubClick(goods);
                }
            }
        });
    }

    public void setData(OnAddClick onAddClick, GoodsBaseBean goods) {
        this.onAddClick = onAddClick;
        this.goods = goods;
        this.count = goods.getCount();
        show();
    }

    public int getCount() {
        return count;
    }

    private void show() {
        tvCount.setText(String.valueOf(count));
        // INVISIBLE rather than GONE keeps the space, so "+" does not move when the count reaches
        // 0.
        tvSub.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
        tvCount.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    private static TextView button(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        // Turns 8dp of side padding into pixels, e.g. 24 at density 3.
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, 0, padding, 0);
        return view;
    }

    public interface OnAddClick {
        void onAddClick(View view, GoodsBaseBean goods);

        void onSubClick(GoodsBaseBean goods);
    }
}
