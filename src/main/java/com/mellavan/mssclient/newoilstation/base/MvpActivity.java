/*
 * Base screen that ties a presenter of type T to the activity lifecycle and answers the shared
 * view callbacks. A subclass assigns mPresenter. The activity then starts it on each resume and
 * detaches it on destroy. complete and showError hide and show the inherited no-network layout,
 * and a click on the reload button goes to onClickBtnReload, which subclasses can override.
 */
package com.mellavan.mssclient.newoilstation.base;

import android.view.View;

import com.mellavan.mssclient.newoilstation.util.ActivityTool;
import com.mellavan.mssclient.newoilstation.util.CommonUtils;
import com.mellavan.mssclient.newoilstation.util.NoDoubleClickUtils;
import com.mellavan.mssclient.ui.MyBaseActivity;

import java.net.SocketException;

public abstract class MvpActivity<T extends BasePresenter> extends MyBaseActivity implements BaseView {

    /**
     * Null until a subclass assigns it; while it is null, onResume and onDestroy skip their
     * presenter calls.
     */
    protected T mPresenter;

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, so start is called again whenever the screen comes back to the
        // foreground, not only once.
        if (mPresenter != null)
            mPresenter.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null)
            mPresenter.detachView();
    }


    //----------------------------------------Base View----------------------------

    /**
     * 操作完成
     */
    @Override
    public void complete() {
        hideLoading();
        if (llNoNetOrWeakNet != null) {
            gone(llNoNetOrWeakNet);
        }
    }

    /**
     * 操作异常
     *
     * @param error 异常描述文本
     */
    @Override
    public void showError(String error) {
        // Errors reported for a screen that is not the current activity are dropped, so a
        // background screen shows nothing.
        if (this != ActivityTool.currentActivity()) {
            return;
        }

        if (llNoNetOrWeakNet != null && btnReload != null) {
            visible(llNoNetOrWeakNet);
            // Setting the listener on each error replaces the earlier one rather than adding
            // another.
            btnReload.setOnClickListener(this::onClickBtnReload);
        } else {
            //当前activity的xml不提供联网失败视图
            CommonUtils.onErrorOrNoNet(new SocketException(), "");
        }
    }

    /**
     * 网络请求失败后点击重新加载按钮回调
     *
     * @param v 重新加载按钮
     */
    protected boolean onClickBtnReload(View v) {
        // Overrides can call super first and reload only when it returns true; the result follows
        // NoDoubleClickUtils.avoidRepeatClick for this view.
        if (!NoDoubleClickUtils.avoidRepeatClick(v)) {
            return false;
        }
        return true;
    }

    /**
     * 显示等待弹框
     */
    @Override
    public void showLoading() {
        showLoaddingDialog(null);
    }

    /**
     * 隐藏等待弹框
     */
    @Override
    public void hideLoading() {
        dismissLoaddingDialog();
    }

    protected void initRecyclerView() {
    }
}
