/*
 * Shared base for screens built on FragmentActivity. onCreate initialises the map SDK, inflates
 * the layout the subclass names, locks portrait and styles the status bar. It then calls the setup
 * hooks in a fixed order: initPresenter, initView, initNoNet, initWidget (which runs loadData),
 * then initData. Subclasses supply the layout, views, data and click handling, and clicks reach
 * onClickEvent through onClick. One lazily created ProgressDialog is shared by the show and
 * dismiss helpers and is dismissed in onStop and onDestroy. Subclasses that opt in through
 * useEventBus are registered with the default EventBus in onCreate and unregistered in onDestroy.
 */
package com.mellavan.mssclient.ui;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.baidu.mapapi.SDKInitializer;
import com.gyf.immersionbar.ImmersionBar;
import com.jaeger.library.StatusBarUtil;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.newoilstation.util.ActivityTool;
import com.mellavan.mssclient.utils.RepeatedClickHandler;

import org.greenrobot.eventbus.EventBus;

public abstract class MyBaseActivity extends FragmentActivity implements View.OnClickListener {
    protected ImageView backImg;
    protected View backLayout;
    protected TextView tvTitle;

    protected ImageView iv_titlebar_right;
    private ProgressDialog progressDialog;
    private RepeatedClickHandler repeatedClickHandler;

    protected LinearLayout llNoNetOrWeakNet;//无网，网络弱
    protected Button btnReload;//重新加载
    protected View rlToolBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Registration happens before any setup hook runs, so subscriber methods can receive
        // events posted during setup; useEventBus must give the same answer in onDestroy or the
        // unregister will not be paired.
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
        ActivityTool.addActivity(this);
        /***
         * 初始化地图SDK
         */
        SDKInitializer.initialize(getApplicationContext());
        // The map SDK is initialised just above, before the layout is inflated, so map views in
        // the layout find it ready.
        setContentView(getLayoutId());
        StatusBarUtil.setLightMode(this);
        initStatusBar();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        repeatedClickHandler = new RepeatedClickHandler();
        // Hook order matters: loadData runs inside initWidget, so it executes after the no-network
        // views are looked up and before initData.
        initPresenter();
        initView();
        initNoNet();
        initWidget();

        initData();
    }

    /**
     * Looks up the no-network container and its reload button if the layout has them, then hides
     * the container; layouts without it leave both fields null.
     */
    protected void initNoNet() {
        llNoNetOrWeakNet = findViewById(R.id.ew_llNoNetwork);
        if (llNoNetOrWeakNet != null) {
            btnReload = llNoNetOrWeakNet.findViewById(R.id.ew_btnReload);
        }
        gone(llNoNetOrWeakNet);
    }

    /**
     * 初始化控件
     */
    protected void initWidget() {
        loadData();
    }

    /**
     * Also hides the top view and keeps the toolbar reference, and makes the back area close the
     * screen; any view missing from the layout is skipped rather than failing.
     */
    protected void initTitleBar(String title) {
        goneTitleTop();
        backImg = findViewById(R.id.iv_titlebar_left);
        backLayout = findViewById(R.id.layout_titlebar_left);
        tvTitle = findViewById(R.id.tv_titlebar_center);
        rlToolBar = findViewById(R.id.rl_toolbar);
        if (backLayout != null) {
            backLayout.setOnClickListener(view -> {
                finish();
            });
        }
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    /**
     * Sets the title and back behaviour the same way, but does not hide the top view or look up
     * the toolbar.
     */
    protected void initTitleBar(String title, boolean isShow, View.OnClickListener backListener) {
        backLayout = findViewById(R.id.layout_titlebar_left);
        tvTitle = findViewById(R.id.tv_titlebar_center);
        if (backLayout != null) {
            backLayout.setOnClickListener(view -> {
                finish();
            });
        }
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    /**
     * 隐藏顶部视图
     */
    protected void goneTitleTop() {
        gone(R.id.view_top);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoaddingDialog();
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        dismissLoaddingDialog();
    }

    /**
     * Unlike initTitleBar, this assumes the layout has the title and left-area ids; findViewById
     * returns null otherwise and setText throws. It is the only place iv_titlebar_right is
     * assigned, so setRightImage needs this called first.
     */
    public void setTitleName(String name) {
        TextView mTxtTitleName = findViewById(R.id.tv_titlebar_center);
        mTxtTitleName.setText(name);
        View mLayoutLeft = findViewById(R.id.layout_titlebar_left);
        mLayoutLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_titlebar_right = findViewById(R.id.iv_titlebar_right);
    }

    protected void initPresenter() {
    }

    /**
     * 初始化view
     */
    public abstract void initView();

    /**
     * 初始化数据data
     */
    public abstract void initData();

    /**
     * 设置布局文件
     */
    public abstract int getLayoutId();

    /**
     * 加载数据
     */
    protected void loadData() {
    }

    /**
     * The subclass handler runs first, then the view is passed to the repeated-click handler.
     */
    @Override
    public void onClick(View v) {
        onClickEvent(v);
        repeatedClickHandler.handleRepeatedClick(v);
    }

    protected abstract void onClickEvent(View v);


    /**
     * The dialog is built once and reused, so its message is fixed by whichever show call creates
     * it; nothing is created or shown once the activity is finishing.
     */
    public void showLoaddingDialog() {
        if (progressDialog == null && !isFinishing()) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("请稍后");
        }
        if (!isFinishing()) {
            progressDialog.show();
        }
    }

    protected void initStatusBar() {
        ImmersionBar.with(this)
                .navigationBarColor(R.color.colorPrimary)
                .statusBarDarkFont(true, 0.2f);
    }

    protected void setRightImage(int resbgid, View.OnClickListener clickListener) {
        iv_titlebar_right.setVisibility(View.VISIBLE);
        iv_titlebar_right.setImageResource(resbgid);
        iv_titlebar_right.setOnClickListener(clickListener);
    }

    /**
     * A null or empty msg falls back to the default text. Example: showLoaddingDialog("A")
     * followed by showLoaddingDialog("B") still shows A, because the second call reuses the
     * existing dialog.
     */
    public void showLoaddingDialog(String msg) {
        if (progressDialog == null && !isFinishing()) {
            progressDialog = new ProgressDialog(this);
            if (TextUtils.isEmpty(msg)) {
                progressDialog.setMessage("请稍后...");
            } else {
                progressDialog.setMessage(msg);
            }
        }

        if (!isFinishing()) {
            progressDialog.show();
        }


    }

    /**
     * Dismisses only while the activity is not finishing; a dialog that was never made or is
     * already hidden is ignored, so repeated calls do nothing further.
     */
    public void dismissLoaddingDialog() {
        if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 是否使用事件总线
     *
     * @return true -表示使用
     */
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    /**
     * 隐藏 GONE
     *
     * @param views View...
     */
    protected void gone(View... views) {
        if (views != null && views.length > 0) {
            for (View view : views) {
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 展示 VISIBLE
     *
     * @param views View...
     */
    protected void visible(View... views) {
        if (views != null && views.length > 0) {
            for (View view : views) {
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * 隐藏
     *
     * @param ids 控件Id
     */
    protected void gone(int... ids) {
        // Each id is resolved against the activity's layout and passed to the View overload;
        // unknown ids resolve to null and are skipped, and a null or empty array does nothing.
        if (ids != null && ids.length > 0) {
            for (int id : ids) {
                View view = findView(id);
                if (view != null) {
                    gone(view);
                }
            }
        }
    }

    /**
     * 展示
     *
     * @param ids 控件id数组
     */
    protected void visible(int... ids) {
        if (ids != null && ids.length > 0) {
            for (int id : ids) {
                View view = findView(id);
                if (view != null) {
                    visible(view);
                }
            }
        }
    }

    private View findView(int id) {
        return findViewById(id);
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
}
