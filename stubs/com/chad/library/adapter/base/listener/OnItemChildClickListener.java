// Stand-in for BaseRecyclerViewAdapterHelper 2.x's listener.OnItemChildClickListener (a
// RecyclerView.OnItemTouchListener), which no registry serves: a tap in the RecyclerView that falls
// on a child view registered with BaseViewHolder.addOnClickListener calls onItemChildClick, which
// passes it on to onSimpleItemChildClick.
package com.chad.library.adapter.base.listener;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public abstract class OnItemChildClickListener implements RecyclerView.OnItemTouchListener {

    private GestureDetector gestureDetector;

    @Override
    public boolean onInterceptTouchEvent(final RecyclerView rv, MotionEvent e) {
        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent event) {
                    return onTap(rv, event);
                }
            });
        }
        gestureDetector.onTouchEvent(e);
        return false;
    }

    private boolean onTap(RecyclerView rv, MotionEvent e) {
        View itemView = rv.findChildViewUnder(e.getX(), e.getY());
        if (itemView == null || !(rv.getAdapter() instanceof BaseQuickAdapter)) {
            return false;
        }
        RecyclerView.ViewHolder holder = rv.getChildViewHolder(itemView);
        if (!(holder instanceof BaseViewHolder)) {
            return false;
        }
        int[] rvOnScreen = new int[2];
        rv.getLocationOnScreen(rvOnScreen);
        int x = rvOnScreen[0] + (int) e.getX();
        int y = rvOnScreen[1] + (int) e.getY();
        for (int id : ((BaseViewHolder) holder).getChildClickViewIds()) {
            View child = itemView.findViewById(id);
            if (child == null || !child.isShown()) {
                continue;
            }
            int[] onScreen = new int[2];
            child.getLocationOnScreen(onScreen);
            Rect rect = new Rect(onScreen[0], onScreen[1], onScreen[0] + child.getWidth(), onScreen[1] + child.getHeight());
            if (rect.contains(x, y)) {
                onItemChildClick((BaseQuickAdapter) rv.getAdapter(), child, holder.getAdapterPosition());
                return true;
            }
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        onSimpleItemChildClick(adapter, view, position);
    }

    public abstract void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position);
}
