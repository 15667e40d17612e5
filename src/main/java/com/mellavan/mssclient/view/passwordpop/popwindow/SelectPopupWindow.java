/*
 * Inflates the password layout as the window's content. After every edit to the EditText,
 * deletions included, the whole current text goes to the listener. A full entry closes the window
 * right after it is reported. The forgot link closes the window before it tells the listener.
 */
package com.mellavan.mssclient.view.passwordpop.popwindow;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.mellavan.mssclient.R;

/**
 * The pay password pop-up at the bottom of the screen: six digits, told to the listener as they are
 * typed (complete at six, when the pop-up closes), and a "forgot password" link.
 */
public class SelectPopupWindow extends PopupWindow {

    public interface OnPopWindowClickListener {
        void onPopWindowClickListener(String password, boolean isComplete);

        void onClickForgetPassword(View v);
    }

    private static final int PASSWORD_LENGTH = 6;

    public SelectPopupWindow(Activity context, final OnPopWindowClickListener listener) {
        // Inflated with no parent, so the layout root's own size is ignored and the window is full
        // width and as tall as its content; the focusable flag lets the EditText take keyboard
        // input.
        super(LayoutInflater.from(context).inflate(R.layout.pop_select_password, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View contentView = getContentView();
        final EditText et_password = (EditText) contentView.findViewById(R.id.et_pop_password);
        et_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: typing the third digit reports "123" with false, and the sixth digit
                // reports all six with true; any length other than six is reported as not
                // complete.
                boolean isComplete = s.length() == PASSWORD_LENGTH;
                listener.onPopWindowClickListener(s.toString(), isComplete);
                if (isComplete) {
                    dismiss();
                }
            }
        });
        contentView.findViewById(R.id.tv_pop_forget_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The window is already closed when the listener runs.
                dismiss();
                listener.onClickForgetPassword(v);
            }
        });
    }
}
