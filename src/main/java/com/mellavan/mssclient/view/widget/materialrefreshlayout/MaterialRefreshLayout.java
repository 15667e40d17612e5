package com.mellavan.mssclient.view.widget.materialrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Pull-to-refresh around one list (its only child in the layout). Pulling the list down past the
 * header's height while it is at its top starts a refresh (when setRefresh(true)); pulling it up
 * while it is at its end starts a load-more (when setLoadMore(true)). autoRefresh() starts a
 * refresh from code. finishRefresh() / finishRefreshLoadMore() end them and call onfinish().
 */
public class MaterialRefreshLayout extends FrameLayout {

    private View mChildView;
    private ProgressBar mHeader;
    private ProgressBar mFooter;
    private MaterialRefreshListener refreshListener;
    private boolean isRefresh = true;
    private boolean isLoadMore;
    private boolean isRefreshing;
    private boolean isLoadMoreing;
    private boolean isDragging;
    private float mDownY;
    private final int mTouchSlop;
    private final int mHeaderHeight;

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The smallest move that counts as a pull rather than a tap.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 56 dp in pixels, about 168 px at a density of 3. It is both the pull needed to refresh
        // and the list's offset while refreshing.
        mHeaderHeight = (int) (56 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The first child from the layout is the list. The header and footer are added after it so
        // they draw above it. With no child, touches pass straight through.
        mChildView = getChildAt(0);
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        mHeader = new ProgressBar(getContext());
        mHeader.setVisibility(View.GONE);
        addView(mHeader, new LayoutParams(size, size, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        mFooter = new ProgressBar(getContext());
        mFooter.setVisibility(View.GONE);
        addView(mFooter, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public void setMaterialRefreshListener(MaterialRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /** Whether a pull down starts a refresh; autoRefresh() works either way. */
    public void setRefresh(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    /** Whether a pull up at the end of the list starts a load-more. */
    public void setLoadMore(boolean isLoadMore) {
        this.isLoadMore = isLoadMore;
    }

    public void autoRefresh() {
        startRefresh();
    }

    public void finishRefresh() {
        if (!isRefreshing) {
            return;
        }
        isRefreshing = false;
        mHeader.setVisibility(View.GONE);
        // Slides the list back up from the header's height.
        mChildView.animate().translationY(0).start();
        if (refreshListener != null) {
            refreshListener.onfinish();
        }
    }

    public void finishRefreshLoadMore() {
        if (!isLoadMoreing) {
            return;
        }
        isLoadMoreing = false;
        mFooter.setVisibility(View.GONE);
        if (refreshListener != null) {
            refreshListener.onfinish();
        }
    }

    private void startRefresh() {
        // A refresh already running, or one started before inflation, does nothing.
        if (isRefreshing || mChildView == null) {
            return;
        }
        isRefreshing = true;
        mHeader.setVisibility(View.VISIBLE);
        mChildView.animate().translationY(mHeaderHeight).start();
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        // A load-more never starts during a refresh.
        if (isLoadMoreing || isRefreshing) {
            return;
        }
        isLoadMoreing = true;
        mFooter.setVisibility(View.VISIBLE);
        if (refreshListener != null) {
            refreshListener.onRefreshLoadMore(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While either a refresh or a load-more runs, the gesture goes to the list unchanged.
        if (mChildView == null || isRefreshing || isLoadMoreing) {
            return super.onInterceptTouchEvent(ev);
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            isDragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Intercepts once handleMove starts a pull; the rest of the gesture then comes to
            // onTouchEvent.
            return handleMove(ev.getY() - mDownY);
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mChildView == null || isRefreshing || isLoadMoreing) {
            return super.onTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = e.getY();
                isDragging = false;
                // Claiming DOWN keeps the later events of the gesture here when no child took
                // them.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getY() - mDownY;
                if (handleMove(dy)) {
                    // half the finger's way, at most twice the header
                    float pull = Math.max(0, Math.min(dy / 2, mHeaderHeight * 2));
                    mChildView.setTranslationY(pull);
                    mHeader.setVisibility(View.VISIBLE);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isDragging) {
                    isDragging = false;
                    // Refreshes only when the list was pulled at least the header's height;
                    // otherwise it springs back.
                    if (mChildView.getTranslationY() >= mHeaderHeight) {
                        startRefresh();
                    } else {
                        mHeader.setVisibility(View.GONE);
                        mChildView.animate().translationY(0).start();
                    }
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * True while the move is a pull down that this layout takes over; a pull up at the end of the
     * list starts the load-more at once.
     */
    private boolean handleMove(float dy) {
        if (isDragging) {
            // Once a pull starts, the rest of the gesture stays a pull even if the finger comes
            // back up; the offset is clamped at 0.
            return true;
        }
        // canScrollVertically(-1) is false only when the list is at its top.
        if (dy > mTouchSlop && isRefresh && !mChildView.canScrollVertically(-1)) {
            isDragging = true;
            return true;
        }
        // Returns false so the list keeps its scroll. isLoadMoreing makes later moves of the same
        // gesture start nothing more.
        if (dy < -mTouchSlop && isLoadMore && !mChildView.canScrollVertically(1)) {
            startLoadMore();
        }
        return false;
    }
}
