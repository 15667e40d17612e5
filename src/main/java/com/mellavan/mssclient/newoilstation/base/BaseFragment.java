/*
 * Base fragment that fixes a setup order and a lazy-load gate. The root view is inflated once and
 * reused when the view is recreated. onViewCreated then runs initInject, initPresenter, initView,
 * initVariables, initWidget, finishCreateView and initDatas in that order. lazyLoadData runs once
 * isPrepared, set when setup finishes, and isVisible, set by setUserVisibleHint, are both true,
 * while loadData runs on every view creation. The presenter and the EventBus registration last
 * until onDestroy, and one progress dialog backs showLoading and hideLoading.
 */
package com.mellavan.mssclient.newoilstation.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.mellavan.mssclient.R;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment<T extends BasePresenter> extends Fragment implements BaseView {
    protected Context mContext;
    /**
     * Subclasses assign this no later than initInject, since initPresenter runs right after and
     * skips start when it is null.
     */
    protected T mPresenter;
    protected Activity mActivity;
    protected LayoutInflater inflater;
    private ProgressDialog progressDialog;


    /**
     * 控制lazyLoad方法中的数据加载是否只执行一次
     */
    protected boolean isPrepared;

    /**
     * 是否可见
     */
    protected boolean isVisible;


    /**
     * Kept past onDestroyView and returned again by onCreateView, so widgets and their state
     * survive view recreation.
     */
    protected View mRootView;

    protected LinearLayout llNoNetOrWeakNet;
    protected Button btnReload;


    @Override
    public void onAttach(Context context) {
        // The context must be an Activity or this cast throws.
        mActivity=(Activity)context;
        mContext = context;
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's life, as the presenter is, so a recreated view still gets
        // the events.
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mRootView == null) {
            mRootView = inflater.inflate(getLayoutId(), container, false);
            mActivity = getActivity();
            mContext = mActivity;
            this.inflater = inflater;
        } else {
            // A view can have only one parent, so the old container must release the reused root
            // before the new one adds it.
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
        }
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: the presenter must exist before start, views are found before variables
        // and widgets use them, and lazyLoadData (through finishCreateView) runs before loadData.
        initInject();     //注入
        initPresenter();  //初始化presenter
        initView();       //初始化view视图
        initVariables();  //初始化变量
        initWidget();     //初始化控件
        finishCreateView(savedInstanceState);
        initDatas();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }



    protected void initDatas() {
        loadData();
    }

    public void finishCreateView(Bundle state) {
        isPrepared = true;
        lazyLoad();
    }

    protected void initView(){
        // Layouts without the no-network block are allowed: the lookup gives null and gone skips
        // it.
        llNoNetOrWeakNet = mRootView.findViewById(R.id.ew_llNoNetwork);
        if (llNoNetOrWeakNet != null) {
            btnReload = llNoNetOrWeakNet.findViewById(R.id.ew_btnReload);
        }
        gone(llNoNetOrWeakNet);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Presenter and EventBus end here, not in onDestroyView, matching the reused root view.
        if (mPresenter!=null)mPresenter.detachView();
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDetach() {
        mActivity = null;
        super.onDetach();
    }

    protected void initPresenter() {
        if (mPresenter != null) {
            mPresenter.start();
        }
    }

    protected boolean useEventBus() {
        return false;
    }

    /**
     * 如果是与ViewPager一起使用，调用的是setUserVisibleHint
     */
    protected void lazyLoad() {
        // Trace: in a pager a page's view is created while hidden, so finishCreateView sets
        // isPrepared but returns here; a later setUserVisibleHint(true) calls onVisible and the
        // load runs. If the hint came first, finishCreateView runs it directly.
        if (!isPrepared || !isVisible) {
            return;
        }
        lazyLoadData();
        //数据加载完毕,恢复标志位
        isPrepared = false;
    }

    /**
     * 视图是否可见
     */
    protected void onVisible() {
        lazyLoad();
    }

    /**
     * 视图是否不可见
     */
    protected void onInvisible() {

    }



    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }




    protected void initInject() {

    }

    /**
     * 获取当前fragment依赖的activity
     */
    public Activity getSupportActivity() {
        return super.getActivity();
    }

    /**
     * 获取全局context对象
     */
    public Context getApplicationContext() {
        // Prefers the stored context, falls back to the attached activity, and returns null when
        // neither exists.
        return mContext == null ? (getActivity() == null) ?
                null : getActivity().getApplicationContext() : mContext.getApplicationContext();
    }


    protected void gone(final View... views) {
        if (views != null && views.length > 0) {
            for (View view : views) {
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }
        }
    }


    protected void visible(final View... views) {
        if (views != null && views.length > 0) {
            for (View view : views) {
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    protected void gone(final int... ids) {
        if (ids != null && ids.length > 0) {
            for (int id : ids) {
                // $ returns null before the root exists, so these calls do nothing then.
                View view = $(id);
                if (view != null) {
                    gone(view);
                }
            }
        }
    }

    protected void visible(final int... ids) {
        if (ids != null && ids.length > 0) {
            for (int id : ids) {
                View view = $(id);
                if (view != null) {
                    visible(view);
                }
            }
        }
    }

    /**
     * Searches the root on every call, with no caching.
     */
    public View $(int id) {
        if (mRootView != null) {
            return mRootView.findViewById(id);
        }
        return null;
    }



    @Override
    public void showLoading() {
        showLoaddingDialog(null);
    }

    @Override
    public void hideLoading() {
        dismissLoaddingDialog();
    }

    @Override
    public void complete() {

    }

    public void showLoaddingDialog(String content) {
        // The dialog is built once and keeps its first message: showLoaddingDialog("A") then
        // showLoaddingDialog("B") still shows A. getActivity() must be non-null, so call this only
        // while attached.
        if (progressDialog == null && !getActivity().isFinishing()) {
            progressDialog = new ProgressDialog(getContext());
            if (TextUtils.isEmpty(content)) {
                progressDialog.setMessage("请稍后...");
            }else {
                progressDialog.setMessage(content);
            }
        }

        if (!getActivity().isFinishing()) {
            progressDialog.show();
        }

    }

    /**
     * 关闭dialog
     */
    public void dismissLoaddingDialog() {
        // Dismisses only a showing dialog, and only while the activity is not finishing; the same
        // dialog is reused by the next show.
        if (progressDialog != null && progressDialog.isShowing()) {
            if (!getActivity().isFinishing()) {
                progressDialog.dismiss();
            }
        }
    }



    /**
     * 获取布局文件id
     */
    public abstract int getLayoutId();


    /**
     * 初始化数据
     */
    public void initVariables(){

    }

    /**
     * 给控件赋值
     */
    public void initWidget(){

    }

    /**
     * 二次懒加载
     */
    protected void lazyLoadData() {
    }
    /**
     * 非懒加载
     */
    protected void loadData() {
    }

    protected void initRefreshLayout() {

    }

    protected void finishTask() {

    }


    /**
     * 清空数据
     */
    protected void clearData(){

    }

    protected void initRecyclerView() {
    }

}
