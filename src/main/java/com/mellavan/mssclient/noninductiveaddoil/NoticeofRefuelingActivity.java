/*
 * The ConsumeInformActivity screen under its own title.
 */
package com.mellavan.mssclient.noninductiveaddoil;

/**
 * 加油通知（枪头维码推送）：订单 saleno，与消费通知同样显示、确认并记下已处理的订单
 */
public class NoticeofRefuelingActivity extends ConsumeInformActivity {

    @Override
    public void initView() {
        super.initView();
        // Runs after super.initView so it replaces the title set there.
        setTitleName("加油通知");
    }
}
