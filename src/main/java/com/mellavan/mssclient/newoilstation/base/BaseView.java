/*
 * View callbacks a presenter drives; BaseFragment backs the loading pair with a progress dialog,
 * makes complete a no-op and leaves showError to subclasses.
 */
package com.mellavan.mssclient.newoilstation.base;

public interface BaseView {

    /**
     * 显示加载
     */
    void showLoading();

    /**
     * 隐藏加载
     */
    void hideLoading();

    /**
     * 显示错误信息
     */
    void showError(String msg);


    void complete();

}
