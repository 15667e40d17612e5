/*
 * Shows a failed recharge with two choices: try again, which just closes this screen, or open the
 * e-wallet main screen. initData reads the isJumpformOther extra and hides the go-back button when
 * the recharge came from another app.
 */
package com.mellavan.mssclient.ewallet;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.mellavan.mssclient.R;
import com.mellavan.mssclient.ui.MyBaseActivity;

public class RechargeFailureActivity extends MyBaseActivity {

    private Button btn_goback;
    //由其他应用充值失败
    private boolean isJumpformOther = false;

    @Override
    public void initView() {
        setTitleName("充值结果");
        btn_goback = (Button) findViewById(R.id.btn_goback);

        findViewById(R.id.btn_continue_pay).setOnClickListener(this);
        btn_goback.setOnClickListener(this);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge_failure;
    }

    @Override
    public void initData() {
        // A missing extra leaves the flag false, so the go-back button stays visible.
        Intent intent = getIntent();
        if(intent != null){
            isJumpformOther = intent.getBooleanExtra("isJumpformOther",false);
        }

        if(isJumpformOther){
            btn_goback.setVisibility(View.GONE);
        }



    }

    @Override
    protected void onClickEvent(View v) {
        if(v.getId() == R.id.btn_continue_pay){
            finish();
        }else if(v.getId() == R.id.btn_goback){
            // This screen is not finished, so it stays in the back stack below the main screen.
            startActivity(new Intent(this, EWalletMainActivity.class));
        }
    }
}
