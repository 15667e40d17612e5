/*
 * Shows the deduction-success page opened after a confirmed order. Its finish button only closes
 * it, and since the order screen has already finished itself, this returns to the screen below
 * that one.
 */
package com.mellavan.mssclient.noninductiveaddoil;

import android.view.View;

import com.mellavan.mssclient.R;
import com.mellavan.mssclient.ui.MyBaseActivity;

/**
 * 加油扣款成功
 */
public class ConsumeSuccessActivity extends MyBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_consume_success;
    }

    @Override
    public void initView() {
        setTitleName("扣款成功");
        findViewById(R.id.btn_finish).setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onClickEvent(View v) {
        if (v.getId() == R.id.btn_finish) {
            finish();
        }
    }
}
