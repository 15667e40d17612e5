package com.mellavan.mssclient.newoilstation.base;

/**
 * Base of a presenter-driven list fragment whose rows are T; the list, its loading views and the
 * presenter come from BaseFragment.
 */
public abstract class BaseRefreshFragment<P extends BasePresenter, T> extends BaseFragment<P> {
}
