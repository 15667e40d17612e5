/*
 * Stand-in for the ChinaPay (UnionPay) mobile payment SDK's cashier screen (a payment service that
 * no registry serves). There is no cashier here: the screen closes at once as when the user leaves
 * it without paying, and leaves that answer in Utils.getResultInfo() for the caller's onResume;
 * nothing is paid.
 */
package com.chinapay.mobilepayment.activity;

import android.app.Activity;
import android.os.Bundle;

import com.chinapay.mobilepayment.global.ResultInfo;
import com.chinapay.mobilepayment.utils.Utils;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setResultInfo(new ResultInfo("1001", "用户取消支付", getIntent().getStringExtra("orderInfo")));
        finish();
    }
}
