/*
 * Shows a successful recharge and decides how leaving it closes the screens behind it. The go-back
 * button finishes RechargeActivity and MyEWalletAccountDetailActivity through their static
 * mInstance references. The back key and the title-bar back both go through backFunction. When
 * isJumpformOther comes from the launching Intent, backFunction also sends a result broadcast.
 */
package com.mellavan.mssclient.ewallet;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mellavan.mssclient.R;
import com.mellavan.mssclient.ui.MyBaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值成功
 */

public class RechargeSuccessActivity extends MyBaseActivity {


    private Button btn_goback;
    private TextView tv_time;

    //由其他应用跳转而来
    private boolean isJumpformOther = false;
    @Override
    public void initView() {
        setTitleName("充值结果");
        btn_goback = (Button) findViewById(R.id.btn_goback);
        btn_goback.setOnClickListener(this);
        findViewById(R.id.layout_titlebar_left).setOnClickListener(this);



        findViewById(R.id.btn_continue_recharge).setOnClickListener(this);
        tv_time = (TextView) findViewById(R.id.tv_time);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge_success;
    }

    @Override
    public void initData(){
        Intent intent = getIntent();
        if(intent != null){
            isJumpformOther = intent.getBooleanExtra("isJumpformOther",false);
        }

    }

    @Override
    protected void onClickEvent(View v) {
        // Each static instance is checked for null, since either screen may already be gone.
        if (v.getId() == R.id.btn_goback) {

            if (RechargeActivity.mInstance != null) {
                RechargeActivity.mInstance.finish();
            }

            if (MyEWalletAccountDetailActivity.mInstance != null) {
                MyEWalletAccountDetailActivity.mInstance.finish();
            }
            finish();
        } else if (v.getId() == R.id.btn_continue_recharge) {
            finish();
        }else if(v.getId() == R.id.layout_titlebar_left){
            backFunction();
        }

    }

    /**
     * Only the back key is consumed, and it goes through backFunction instead of the default
     * finish; other keys return false without reaching the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                backFunction();
                return true;
        }

        return false;
    }

    private void backFunction(){
        if(isJumpformOther){
            // The broadcast carries the int 9001 under "code". RechargeActivity is finished too,
            // so it is not shown again after this screen closes.
            Intent intent = new Intent("PayResultBroadcaseReceiver");
            intent.putExtra("code", 9001);
            sendBroadcast(intent);
            if (RechargeActivity.mInstance != null) {
                RechargeActivity.mInstance.finish();
            }
            finish();
        }else{
            finish();
        }
    }

    /**
     * Sends "code" as a JSON string holding code "100" and a message, unlike the int extra in
     * backFunction, so a receiver of this action must read "code" as either type.
     */
    private void paySuccess(){
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("code","100");
            jsonObj.put("msg","支付成功");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("payresult-->" +jsonObj.toString());

        //设置支付处理结果
        Intent intent = new Intent("PayResultBroadcaseReceiver");
        intent.putExtra("code",jsonObj.toString());
        sendBroadcast(intent);
    }






    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
