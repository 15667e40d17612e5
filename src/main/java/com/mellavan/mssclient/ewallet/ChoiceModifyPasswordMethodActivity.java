/*
 * Lets the user choose how to verify before changing the payment password: by face recognition or
 * by SMS code. The face option is shown only when face verification has been turned on in
 * EW_Constant. Choosing SMS opens the SMS verification screen in forgotten-password mode and
 * closes this screen.
 */
package com.mellavan.mssclient.ewallet;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.mellavan.mssclient.R;
import com.mellavan.mssclient.constants.EW_Constant;
import com.mellavan.mssclient.ui.MyBaseActivity;

public class ChoiceModifyPasswordMethodActivity extends MyBaseActivity{

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        setTitleName("修改支付密码");

        LinearLayout llo_face_swiping = (LinearLayout) findViewById(R.id.llo_face_swiping);
        // Reads the global flag once, when the view is built; a later change to it does not update
        // this screen.
        if(EW_Constant.isOpenedVeriFace) {
            llo_face_swiping.setVisibility(View.VISIBLE);
        }else {
            llo_face_swiping.setVisibility(View.GONE);
        }
        View llo_message_and_cdcode = findViewById(R.id.llo_message_and_cdcode);

        llo_face_swiping.setOnClickListener(this);
        llo_message_and_cdcode.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choice_modify_password_method;
    }

    @Override
    protected void onClickEvent(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.llo_face_swiping://人脸识别
                break;
            case R.id.llo_message_and_cdcode://短信验证码

                final Intent intent_sms = new Intent(ChoiceModifyPasswordMethodActivity.this, SmsVerificationActivity.class);
                // The "type" extra tells SmsVerificationActivity which flow to run.
                intent_sms.putExtra("type", "type_forget_pdw");
                startActivity(intent_sms);
                // Finishing removes this choice screen from the back stack.
                finish();
                break;
        }

    }


}
