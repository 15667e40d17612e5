/*
 * Keeps one non-cancelable confirmation dialog that shows a message, a first button that closes
 * it, and a second button wired to the caller's listener. The argument-taking getInstance reuses
 * the stored dialog unless there is none or its hosting Activity is finishing or destroyed. The
 * second button does not dismiss the dialog by itself, so the caller's code must call diss(),
 * which also clears the static reference so the next call builds a new dialog.
 */
package com.mellavan.mssclient.newoilstation.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.mellavan.mssclient.R;
import com.mellavan.mssclient.utils.ScreenHeightWidth;

public class CustomDialog {
    private static CustomDialog instance;
    Dialog openDialog;

    private CustomDialog(Context mContext, String message, String positiveBtName, View.OnClickListener conformListener) {
        openDialog = new Dialog(mContext, R.style.dialog);
        // The back key cannot cancel the dialog, so the shared instance is cleared only through
        // diss().
        openDialog.setCancelable(false);
        View layout = View.inflate(mContext, R.layout.ew_dialog_cancel_addoil, null);
        layout.setBackgroundResource(R.drawable.ew_corners_rectangle);

        TextView tvMessage = layout.findViewById(R.id.tv_message);
        tvMessage.setText(message);

        openDialog.setContentView(layout);

        TextView btFirst = layout.findViewById(R.id.bt_create);
        TextView btSecond = layout.findViewById(R.id.bt_cancel);

        btFirst.setText(positiveBtName);
        btFirst.setOnClickListener(view -> diss());
        btSecond.setOnClickListener(conformListener);

        ScreenHeightWidth.getSrceenHeight(mContext);
        int screenWidth = ScreenHeightWidth.getSrceenWidth(mContext);

        WindowManager.LayoutParams lp = openDialog.getWindow().getAttributes();
        // The dialog takes 80% of the screen width, with the fraction truncated by the cast; for
        // example, 1080 px gives 864.
        lp.width = (int) (screenWidth * 0.8);
        openDialog.getWindow().setAttributes(lp);

        openDialog.show();
    }

    /**
     * When an instance already exists and its screen is still alive, the new message, label and
     * listener are ignored and the old dialog is returned.
     */
    public static CustomDialog getInstance(Context context, String message, String positiveBtName, View.OnClickListener conformListener) {
        if (instance == null || instance.isHostGone()) {
            instance = new CustomDialog(context, message, positiveBtName, conformListener);
        }
        return instance;
    }

    /**
     * Returns the current dialog without creating one, or null when none exists or after diss().
     */
    public static CustomDialog getInstance() {
        if (instance == null) {
            return null;
        }
        return instance;
    }

    private boolean isHostGone() {
        // Unwraps ContextWrapper layers until it reaches an Activity or a context that is not a
        // wrapper.
        Context c = openDialog == null ? null : openDialog.getContext();
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        // If no Activity is found, for example with an application context, this returns false and
        // the old dialog is kept.
        return c instanceof Activity && (((Activity) c).isFinishing() || ((Activity) c).isDestroyed());
    }

    public void show() {
        if (openDialog != null) {
            openDialog.show();
        }
    }

    public void diss() {
        if (instance != null) {
            if (openDialog != null) {
                openDialog.dismiss();
                // Clearing both fields lets the next getInstance(...) call build a fresh dialog;
                // an old reference still held elsewhere then has a null openDialog, so its show()
                // does nothing.
                openDialog = null;
                instance = null;
            }
        }
    }
}
