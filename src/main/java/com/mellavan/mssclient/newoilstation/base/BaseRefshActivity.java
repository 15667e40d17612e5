package com.mellavan.mssclient.newoilstation.base;

import com.mellavan.mssclient.view.widget.materialrefreshlayout.MaterialRefreshLayout;
import com.mellavan.mssclient.view.widget.materialrefreshlayout.MaterialRefreshListener;

/**
 * Base of a presenter-driven screen with a pull-to-refresh list of T: the presenter and the
 * loading and error views come from MvpActivity; a pull down reloads the data.
 */
public abstract class BaseRefshActivity<P extends BasePresenter, T> extends MvpActivity<P> implements MaterialRefreshListener {

    /**
     * The layout argument is ignored; a pull down only repeats loadData, and nothing here stops
     * the refresh indicator.
     */
    @Override
    public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
        loadData();
    }
}
