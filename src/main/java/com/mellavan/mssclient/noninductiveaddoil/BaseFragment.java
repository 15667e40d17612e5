package com.mellavan.mssclient.noninductiveaddoil;

import android.widget.Toast;

import com.mellavan.mssclient.newoilstation.base.BasePresenter;

/**
 * The refuelling screens' fragment base: the shop's BaseFragment (one view, lazy loading in a
 * ViewPager, the loading dialog), with the loading dialog shown under its default text. These
 * fragments have no presenter; an error given to them ends the loading and is told.
 */
public abstract class BaseFragment extends com.mellavan.mssclient.newoilstation.base.BaseFragment<BasePresenter> {

    /**
     * Passing null shows the loading dialog with its default text.
     */
    public void showLoaddingDialog() {
        showLoaddingDialog(null);
    }

    /**
     * The loading dialog is dismissed before the toast, so a failed request never leaves the
     * screen blocked.
     */
    @Override
    public void showError(String msg) {
        dismissLoaddingDialog();
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }
}
