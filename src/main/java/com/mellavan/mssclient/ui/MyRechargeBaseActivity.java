/*
 * Leaner base for recharge screens. onCreate initialises the map SDK, inflates the subclass layout
 * and locks portrait, then runs initView, initWidget (which calls loadData) and initData in that
 * order. Unlike MyBaseActivity, it registers with no event bus, sets no status bar style and has
 * no no-network view. One lazily created ProgressDialog backs the show helpers and is dismissed in
 * onStop and onDestroy. Clicks go to onClickEvent before the repeated-click handler sees them.
 */
package com.mellavan.mssclient.ui;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.baidu.mapapi.SDKInitializer;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.utils.RepeatedClickHandler;

public abstract class MyRechargeBaseActivity extends FragmentActivity implements View.OnClickListener {
    protected ImageView iv_titlebar_right;
    private ProgressDialog progressDialog;
    private RepeatedClickHandler repeatedClickHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        /***
         * 初始化地图SDK
         */
        SDKInitializer.initialize(getApplicationContext());
        // The layout is inflated after the SDK is initialised, so map views in it find the SDK
        // ready.
        setContentView(getLayoutId());
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        repeatedClickHandler = new RepeatedClickHandler();
        // Because initWidget calls loadData, loaded data is requested before initData runs.
        initView();
        initWidget();

        initData();
    }

    /**
     * 初始化控件
     */
    protected void initWidget() {
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoaddingDialog();

    }

    @Override
    protected void onStop() {
        super.onStop();
        dismissLoaddingDialog();
    }

    /**
     * Requires the layout to contain the title and left-area ids, or setText and
     * setOnClickListener throw; it also assigns iv_titlebar_right, which stays null until this
     * runs.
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

    @Override
    public void onClick(View v) {
        onClickEvent(v);
        repeatedClickHandler.handleRepeatedClick(v);
    }

    protected abstract void onClickEvent(View v);


    public void showLoaddingDialog() {
        if (progressDialog == null && !isFinishing()) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("请稍后");
        }
        if (!isFinishing()) {
            progressDialog.show();
        }
    }

    /**
     * A null or empty msg uses the default text, but only on the call that creates the dialog;
     * after that, later calls show the existing message unchanged.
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
     * Does nothing when the dialog was never made, is not showing, or the activity is finishing.
     */
    public void dismissLoaddingDialog() {
        if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }
}
