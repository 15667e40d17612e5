/*
 * Turns a received push message into navigation for the fuelling flow. A message whose value
 * equals the sale number stored under "saleno" in the "configs" preferences is dropped, and all
 * notifications are cleared. Otherwise it acts only when the caller marks the jump as foreground
 * or when CommonUtil.isForeground reports ArriveStationAddOilingActivity. The message type then
 * picks the action: two types open an activity with the value passed as "saleno", and the third is
 * posted on the default EventBus.
 */
package com.mellavan.mssclient.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.mellavan.mssclient.bean.JpushMessageInfo;
import com.mellavan.mssclient.noninductiveaddoil.ConsumeInformActivity;
import com.mellavan.mssclient.noninductiveaddoil.NoticeofRefuelingActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 跳转极速加油Activity
 */

public class JumpOnekeyAddOilUtils {

    /**
     * @param context       上下文
     * @param isFrontJump   true代表前台  false 代表后台
     * @param pushMessage   推送消息
     */
    public static void jumpOnekeyAddOil(Context context,boolean isFrontJump,JpushMessageInfo pushMessage) {

        if (pushMessage != null) {
            SharedPreferences sp = context.getSharedPreferences("configs", Context.MODE_PRIVATE);
            String saleno = sp.getString("saleno", "");
            if (!TextUtils.isEmpty(saleno) && saleno.equals(pushMessage.getValue())) {
                JPushInterface.clearAllNotifications(context);
                return;
            }
            boolean isRunningForeground = CommonUtil.isForeground(context, "com.mellavan.mssclient.noninductiveaddoil.ArriveStationAddOilingActivity");


            // In the background case, when that activity is not in front, nothing happens and the
            // notification stays.
            if (isFrontJump||isRunningForeground) {
                // Types other than 10000, 10001 and 10002 are ignored.
                if (pushMessage.getType().equals("10000")) {//加油数据推送
                    Intent intent = new Intent(context, ConsumeInformActivity.class);
                    intent.putExtra("saleno", pushMessage.getValue());
                    // NEW_TASK is needed because context may not be an Activity. CLEAR_TOP reuses
                    // an existing instance of the target and drops the activities above it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                } else if (pushMessage.getType().equals("10001")) {//枪头维码推送
                    Intent intent = new Intent(context, NoticeofRefuelingActivity.class);
                    intent.putExtra("saleno", pushMessage.getValue());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                } else if (pushMessage.getType().equals("10002")) {//自动 跳转抬枪页面
                    // Only this branch clears notifications after acting; the two activity
                    // branches leave them in place.
                    EventBus.getDefault().post(pushMessage);
                    JPushInterface.clearAllNotifications(context);
                }
            }
        }
    }

}
