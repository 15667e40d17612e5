package com.mellavan.mssclient.view.widget.materialrefreshlayout;

/**
 * Callbacks of MaterialRefreshLayout. A screen implements it or passes an anonymous one;
 * onRefreshLoadMore and onfinish do nothing unless overridden.
 */
public interface MaterialRefreshListener {

    /** Pulled down (or autoRefresh): reload; end it with finishRefresh(). */
    void onRefresh(MaterialRefreshLayout materialRefreshLayout);

    /** Pulled up at the end of the list while load-more is on; end it with finishRefreshLoadMore(). */
    default void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
    }

    /** A refresh or a load-more has been finished. */
    default void onfinish() {
    }
}
