/*
 * Keeps the title, message and button texts in fields, and initView copies them to the views.
 * Setters call initView at once, which does nothing until onCreate has found the views; onCreate
 * then calls it again, so texts set before show() still appear. A subclass may swap the layout
 * through getLayoutId if the new layout keeps the four view ids.
 */
package com.mellavan.mssclient.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mellavan.mssclient.R;

/**
 * 提示对话框：标题、内容和“确定”“取消”两个按钮，按钮文字和点击回调由调用方设置。
 * The texts may be set before or after show(); a null button text keeps the layout's one.
 */
public class EWMessageDialog extends Dialog {

    private TextView titleTv;
    private TextView messageTv;
    private Button yes;
    private Button no;

    private String titleStr;
    private String messageStr;
    private String yesStr;
    private String noStr;

    private onYesOnclickListener yesOnclickListener;
    private onNoOnclickListener noOnclickListener;

    public EWMessageDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected int getLayoutId() {
        return R.layout.ew_message_dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getLayoutId is called here, so an override takes effect before the views are looked up.
        setContentView(getLayoutId());
        titleTv = findViewById(R.id.title);
        messageTv = findViewById(R.id.message);
        yes = findViewById(R.id.yes);
        no = findViewById(R.id.no);
        // Applies texts that were stored before the dialog was created.
        initView();
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The buttons do not dismiss the dialog; the listener must do that, and with no
                // listener a tap does nothing.
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesOnclick();
                }
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
            }
        });
    }

    protected void initView() {
        // titleTv is null until onCreate, so setters called earlier only store their text.
        if (titleTv == null) {
            return;
        }
        if (titleStr != null) {
            titleTv.setText(titleStr);
        }
        if (messageStr != null) {
            messageTv.setText(messageStr);
        }
        if (yesStr != null) {
            yes.setText(yesStr);
        }
        if (noStr != null) {
            no.setText(noStr);
        }
    }

    /**
     * This overloads Dialog.setTitle(CharSequence) rather than overriding it: a String argument
     * comes here, while other CharSequence values go to Dialog's own title.
     */
    public void setTitle(String title) {
        titleStr = title;
        initView();
    }

    public void setMessage(String message) {
        messageStr = message;
        initView();
    }

    /**
     * A null text keeps the text set earlier, but the listener is always replaced, even by null.
     */
    public void setYesOnclickListener(String str, onYesOnclickListener onYesOnclickListener) {
        if (str != null) {
            yesStr = str;
        }
        yesOnclickListener = onYesOnclickListener;
        initView();
    }

    public void setNoOnclickListener(String str, onNoOnclickListener onNoOnclickListener) {
        if (str != null) {
            noStr = str;
        }
        noOnclickListener = onNoOnclickListener;
        initView();
    }

    public interface onYesOnclickListener {
        void onYesOnclick();
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }
}
