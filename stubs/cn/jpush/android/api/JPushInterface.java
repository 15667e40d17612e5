/*
 * Stand-in for the JPush client SDK's JPushInterface (the push service is not served): the
 * broadcast of a custom message that the app's receiver listens to, the extra that holds the
 * message, and clearing the app's notifications.
 */
package cn.jpush.android.api;

import android.app.NotificationManager;
import android.content.Context;

public class JPushInterface {

    /** the broadcast of a custom message to the app */
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    /** the message's content */
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";

    /**
     * Cancels all the app's notifications, not only JPush's.
     */
    public static void clearAllNotifications(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
    }
}
