/*
 * Keeps one Dialog in a field. Each show method first dismisses the prompt now showing, then
 * builds a new view tree in code and a new Dialog for it, so only the latest prompt is tracked.
 * The single Builder from getDefaultBuilder is read each time a prompt is built, so changes to it
 * apply to later calls. Sizes are given in dp and converted to pixels with the display density.
 */
package com.mellavan.mssclient.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A short prompt over the screen: showSuccess shows "✓ text" in a dark rounded box that closes
 * by itself after the builder's loadingDuration (0 keeps it), or by a touch when touchAble.
 * showAlertSheet shows a sheet of buttons at the bottom, the first one (the cancel button) apart
 * below the others.
 */
public class PromptDialog {

    private final Activity activity;
    /**
     * Defaults are not touchable, square corners (round 0) and no timed close.
     */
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
        // 16 dp of padding, which is 32 px on a density of 2.
        int padding = (int) (16 * density);
        content.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // Black at alpha 204 of 255, about 80% opaque.
        background.setColor(Color.argb(204, 0, 0, 0));
        // round is in dp: round(8) on a density of 2 gives a 16 px radius.
        background.setCornerRadius(builder.round * density);
        content.setBackground(background);

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        // The window's own background is cleared so only the rounded box shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // When not touchAble, back and taps outside are ignored too, so only the timer or
        // dismiss() closes the box.
        dialog.setCanceledOnTouchOutside(builder.touchAble);
        dialog.setCancelable(builder.touchAble);
        if (builder.touchAble) {
            content.setOnClickListener(v -> dismiss());
        }
        dialog.show();
        if (builder.loadingDuration > 0) {
            // The timer keeps the dialog it was made for, so an earlier timer cannot close a later
            // prompt stored in the field. Nothing happens if that dialog is already closed or its
            // view has left the window.
            final Dialog shown = dialog;
            content.postDelayed(() -> {
                if (shown.isShowing() && content.getWindowToken() != null) {
                    shown.dismiss();
                }
            }, builder.loadingDuration);
        }
    }

    /**
     * @param title shown above the buttons unless empty
     * @param cancelable whether back or a touch outside closes the sheet
     * @param buttons the first is the cancel button; a tap closes the sheet, then calls the
     *                button's listener if it has one
     */
    public void showAlertSheet(String title, boolean cancelable, PromptButton... buttons) {
        dismiss();
        float density = activity.getResources().getDisplayMetrics().density;
        int padding = (int) (12 * density);
        LinearLayout sheet = new LinearLayout(activity);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setPadding(padding, padding, padding, padding);
        LinearLayout group = new LinearLayout(activity);
        group.setOrientation(LinearLayout.VERTICAL);
        group.setBackground(roundBox(density));
        if (title != null && title.length() > 0) {
            TextView titleView = new TextView(activity);
            titleView.setText(title);
            titleView.setTextColor(0xFF999999);
            titleView.setGravity(Gravity.CENTER);
            titleView.setPadding(padding, padding, padding, padding);
            group.addView(titleView);
        }
        // Buttons from index 1 go under the title in the upper box. Example: Cancel, Delete, Share
        // gives title, Delete and Share above, with Cancel alone below.
        for (int i = 1; i < buttons.length; i++) {
            group.addView(sheetButton(buttons[i], padding));
        }
        sheet.addView(group);
        // With no buttons, the sheet holds only the title box.
        if (buttons.length > 0) {
            TextView cancel = sheetButton(buttons[0], padding);
            cancel.setBackground(roundBox(density));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = padding;
            sheet.addView(cancel, params);
        }

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(sheet);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Pins the window to the bottom at full width; the sheet's 12 dp padding keeps the boxes
        // off the screen edges.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
    }

    private TextView sheetButton(final PromptButton button, int padding) {
        TextView view = new TextView(activity);
        view.setText(button.getText());
        view.setTextColor(button.getTextColor());
        view.setTextSize(button.getTextSize());
        view.setGravity(Gravity.CENTER);
        view.setPadding(padding, padding, padding, padding);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing before the listener runs lets the listener show another prompt on this
                // PromptDialog; in the other order, this dismiss would close the new prompt.
                dismiss();
                if (button.getListener() != null) {
                    button.getListener().onClick(button);
                }
            }
        });
        return view;
    }

    private GradientDrawable roundBox(float density) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(builder.round * density);
        return background;
    }

    public void dismiss() {
        // Does nothing when no prompt has been shown, when it is already closed, or when the
        // activity is finishing.
        if (dialog != null && dialog.isShowing() && !activity.isFinishing()) {
            dialog.dismiss();
        }
    }

    public static class Builder {
        private boolean touchAble;
        private float round;
        /**
         * In milliseconds, as passed to postDelayed; 0 or less keeps the box until it is
         * dismissed.
         */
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
