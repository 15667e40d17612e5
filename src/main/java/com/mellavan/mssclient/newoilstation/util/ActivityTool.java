/*
 * Keeps a static stack of started activities so code without an activity at hand can reach the
 * newest screen or close them all. addActivity drops finished or destroyed entries before pushing.
 * skipActivity starts a screen from any context. finishAllActivity finishes what is still open and
 * empties the stack.
 */
package com.mellavan.mssclient.newoilstation.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.Stack;

/**
 * The stack of the app's open screens, newest on top. Finished screens are dropped as new ones
 * come in.
 */
public class ActivityTool {

    private static final Stack<Activity> activityStack = new Stack<>();

    public static void addActivity(Activity activity) {
        // Walking down from the top lets remove(i) run in the loop without shifting the indexes
        // still to be checked.
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            if (activityStack.get(i).isFinishing() || activityStack.get(i).isDestroyed()) {
                activityStack.remove(i);
            }
        }
        activityStack.add(activity);
    }

    /** The newest open screen, or null. */
    public static Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    public static void skipActivity(Context context, Class<?> goal, Bundle bundle) {
        Intent intent = new Intent(context, goal);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // A start from a context that is not an activity, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK, or Android refuses to start it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void skipActivityAndFinish(Activity activity, Class<?> goal) {
        skipActivity(activity, goal, null);
        activity.finish();
    }

    public static void finishAllActivity() {
        for (Activity activity : activityStack) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // The stack is cleared only after the loop, because removing while iterating would break
        // the iterator.
        activityStack.clear();
    }
}
