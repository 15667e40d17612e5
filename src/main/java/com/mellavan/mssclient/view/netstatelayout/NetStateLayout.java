/*
 * The children declared in XML are already in place when onFinishInflate runs, so the two state
 * views are added after them. setContentState sets each child's visibility by checking whether it
 * is one of the two state views; any other child counts as content.
 */
package com.mellavan.mssclient.view.netstatelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.mellavan.mssclient.R;

/**
 * Shows one of its states over the content laid out inside it: 1 the wallet is not open (with a
 * button to open it), 2 loading, 3 the content.
 */
public class NetStateLayout extends FrameLayout {

    public static final int STATE_NO_OPEN = 1;
    public static final int STATE_LOADING = 2;
    public static final int STATE_CONTENT = 3;

    private View noOpenView;
    private View loadingView;
    private NoOpenEwalletInterface.OnRetryClickListener onRetryClickListener;

    public NetStateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        noOpenView = LayoutInflater.from(getContext()).inflate(R.layout.net_state_no_open_ewallet, this, false);
        loadingView = LayoutInflater.from(getContext()).inflate(R.layout.net_state_loading, this, false);
        addView(noOpenView);
        addView(loadingView);
        noOpenView.findViewById(R.id.btn_open_ewallet).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is checked at click time, so it may be set before or after
                // inflation.
                if (onRetryClickListener != null) {
                    onRetryClickListener.onRetryClicked();
                }
            }
        });
        // The layout starts by showing the content.
        setContentState(STATE_CONTENT);
    }

    public void setOnRetryClickListener(NoOpenEwalletInterface.OnRetryClickListener onRetryClickListener) {
        this.onRetryClickListener = onRetryClickListener;
    }

    public void setContentState(int state) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Example: STATE_LOADING shows only loadingView and hides the content, while a value
            // other than the three constants hides every child.
            boolean shown = child == noOpenView ? state == STATE_NO_OPEN
                    : child == loadingView ? state == STATE_LOADING : state == STATE_CONTENT;
            child.setVisibility(shown ? VISIBLE : GONE);
        }
    }
}
