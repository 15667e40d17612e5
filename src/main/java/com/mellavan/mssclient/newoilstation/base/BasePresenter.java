/*
 * Presenter contract used by BaseFragment: start is called from onViewCreated after initInject,
 * and detachView from onDestroy.
 */
package com.mellavan.mssclient.newoilstation.base;

public interface BasePresenter {
    /**
     * 启动presenter
     */
    void start();

    /**
     * detach view
     */
    void detachView();
}
