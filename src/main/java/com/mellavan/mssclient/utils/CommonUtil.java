/*
 * Tells whether the given activity class is the top activity of the most recent task.
 */
package com.mellavan.mssclient.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import java.util.List;

public class CommonUtil {

    /**
     * 判断某个界面是否在前台
     *
     * @param className 界面的完整类名
     */
    public static boolean isForeground(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the top task is requested. Since Android 5.0, getRunningTasks returns only the
        // caller's own tasks, so this can only see this app's activities.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        if (list != null && list.size() > 0) {
            ComponentName cpn = list.get(0).topActivity;
            // The full class name must match exactly; a null top activity counts as not in front.
            return cpn != null && className.equals(cpn.getClassName());
        }
        return false;
    }
}
