/*
 * getItemOffsets leaves a band of space above every item, and onDraw paints each item's title into
 * that gap beneath the items. onDrawOver then paints the first visible item's title over
 * everything at the list's top padding. Titles come from mData by adapter position, so mData must
 * be the same list, in the same order, that the adapter shows.
 */
package com.mellavan.mssclient.privatecitizensoilstation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 订单列表的分组标题：每组（列表的一项）上方画出它的标题，最上面一组的标题悬浮在列表顶部
 */
public class TitleItemDecoration extends RecyclerView.ItemDecoration {

    private List<PrivateOrderListActivity.InfoBean> mData;
    private Paint mPaint;
    private int mTitleHeight;
    private int mPadding;

    public TitleItemDecoration(Context context, List<PrivateOrderListActivity.InfoBean> data) {
        mData = data;
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes are in dp scaled to pixels: at density 3 the band is 96px high, the text inset
        // 48px and the text 42px.
        mTitleHeight = (int) (32 * density);
        mPadding = (int) (16 * density);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextSize(14 * density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item gets the band, since each item is its own group.
        outRect.set(0, mTitleHeight, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Positions outside the data are skipped, such as NO_POSITION (-1) for views being
            // removed.
            if (position >= 0 && position < mData.size()) {
                drawTitle(c, parent, child.getTop() - mTitleHeight, mData.get(position).getTitleName());
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        // The first child is the topmost laid-out item. Its title is drawn at the padding top,
        // covering its own band as it scrolls away.
        int position = parent.getChildAdapterPosition(parent.getChildAt(0));
        if (position >= 0 && position < mData.size()) {
            drawTitle(c, parent, parent.getPaddingTop(), mData.get(position).getTitleName());
        }
    }

    private void drawTitle(Canvas c, RecyclerView parent, int top, String title) {
        mPaint.setColor(0xFFF5F5F5);
        c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mTitleHeight, mPaint);
        mPaint.setColor(0xFF666666);
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        // Centres the text in the band, since metrics.top is negative and metrics.bottom positive.
        // With a 96px band, top -40 and bottom 10, the baseline is top + (96 - 10 + 40) / 2 = top
        // + 63.
        float baseline = top + (mTitleHeight - metrics.bottom - metrics.top) / 2;
        // A null title still draws the empty band.
        c.drawText(title == null ? "" : title, parent.getPaddingLeft() + mPadding, baseline, mPaint);
    }
}
