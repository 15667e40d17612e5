/*
 * Centered dialog that shows the daoche_lose_dialog layout at two thirds of the display's width
 * and height. Touching its content dismisses it, and cancelling with the back key is turned off.
 */
package com.mellavan.mssclient.newoilstation.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.mellavan.mssclient.R;

public class LoseDialog extends Dialog {

    public LoseDialog(Context context) {
        super(context);
    }

    /**
     * Only this constructor inflates and sets the content. The title feature is requested before
     * setContentView, as Dialog requires.
     */
    public LoseDialog(Context context, int theme) {
        super(context, theme);
        View view = getLayoutInflater().inflate(R.layout.daoche_lose_dialog, null);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss(); // 点击屏幕销毁dialog
                // Returning true consumes the touch, so nothing beneath the view handles it.
                return true;
            }
        });
        super.setContentView(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setGravity(Gravity.CENTER); //此处可以设置dialog显示的位置

        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // For a 1080 by 1920 display, this gives a 720 by 1280 window.
        lp.width = display.getWidth() * 2 / 3;
        lp.height = display.getHeight() * 2 / 3;

        getWindow().setAttributes(lp);
        // The back key no longer cancels the dialog, so touching the content is how it closes.
        setCancelable(false);
    }
}
