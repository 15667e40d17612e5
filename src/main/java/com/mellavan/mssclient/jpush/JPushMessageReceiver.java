/*
 * Turns each JPush custom message, whose text is JSON, into a JpushMessageInfo. It then hands that
 * object, with whether the app is in the foreground, to JumpOnekeyAddOilUtils.jumpOnekeyAddOil.
 */
package com.mellavan.mssclient.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.AppUtils;
import com.mellavan.mssclient.bean.JpushMessageInfo;
import com.mellavan.mssclient.utils.JsonUtil;
import com.mellavan.mssclient.utils.JumpOnekeyAddOilUtils;

import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送自定义消息：消息内容 {"type","value"} 转为 JpushMessageInfo，交给 JumpOnekeyAddOilUtils 跳转
 */
public class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other JPush broadcast reaching this receiver is ignored.
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            String message = intent.getStringExtra(JPushInterface.EXTRA_MESSAGE);
            JpushMessageInfo pushMessage = JsonUtil.parseJsonToBean(message, JpushMessageInfo.class);
            JumpOnekeyAddOilUtils.jumpOnekeyAddOil(context, AppUtils.isAppForeground(), pushMessage);
        }
    }
}
