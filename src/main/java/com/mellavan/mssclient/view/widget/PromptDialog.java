package com.mellavan.mssclient.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

/**
 * A short prompt over the screen: showSuccess shows "✓ text" in a dark rounded box that closes
 * by itself after the builder's loadingDuration (0 keeps it), or by a touch when touchAble.
 */
public class PromptDialog {

    private final Activity activity;
    private final Builder builder = new Builder();
    private Dialog dialog;

    public PromptDialog(Activity activity) {
        this.activity = activity;
    }

    public Builder getDefaultBuilder() {
        return builder;
    }

    public void showSuccess(String text) {
        dismiss();
        float density = activity.getResources().getDisplayMetrics().density;
        TextView content = new TextView(activity);
        content.setText("✓ " + text);
        content.setTextColor(Color.WHITE);
        content.setGravity(Gravity.CENTER);
        int padding = (int) (16 * density);
        content.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.argb(204, 0, 0, 0));
        background.setCornerRadius(builder.round * density);
        content.setBackground(background);

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(builder.touchAble);
        dialog.setCancelable(builder.touchAble);
        if (builder.touchAble) {
            content.setOnClickListener(v -> dismiss());
        }
        dialog.show();
        if (builder.loadingDuration > 0) {
            final Dialog shown = dialog;
            content.postDelayed(() -> {
                if (shown.isShowing()) {
                    shown.dismiss();
                }
            }, builder.loadingDuration);
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing() && !activity.isFinishing()) {
            dialog.dismiss();
        }
    }

    public static class Builder {
        private boolean touchAble;
        private float round;
        private long loadingDuration;

        public Builder touchAble(boolean touchAble) {
            this.touchAble = touchAble;
            return this;
        }

        public Builder round(float round) {
            this.round = round;
            return this;
        }

        public Builder loadingDuration(long loadingDuration) {
            this.loadingDuration = loadingDuration;
            return this;
        }
    }
}
