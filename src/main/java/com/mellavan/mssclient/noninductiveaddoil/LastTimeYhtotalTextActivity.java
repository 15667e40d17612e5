/*
 * Shows a discount explanation as plain text. The "name" extra becomes the title, and the "url"
 * extra's string is placed in the TextView as the content itself; it is not loaded as an address.
 */
package com.mellavan.mssclient.noninductiveaddoil;

import android.view.View;
import android.widget.TextView;

import com.mellavan.mssclient.R;
import com.mellavan.mssclient.ui.MyBaseActivity;

/**
 * 优惠说明（文字）：标题 name，内容 url
 */
public class LastTimeYhtotalTextActivity extends MyBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_lasttime_yhtotal_text;
    }

    @Override
    public void initView() {
        setTitleName(getIntent().getStringExtra("name"));
        TextView tv_content = (TextView) findViewById(R.id.tv_content);
        tv_content.setText(getIntent().getStringExtra("url"));
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onClickEvent(View v) {

    }
}
