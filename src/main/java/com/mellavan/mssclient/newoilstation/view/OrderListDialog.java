/*
 * Inflates dialog_order_list with R.style.dialog and holds one message line. The left button only
 * closes; the right button only calls the listener.
 */
package com.mellavan.mssclient.newoilstation.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mellavan.mssclient.R;

/**
 * 订单操作确认框: the message, a button that closes, and a confirm button that tells the listener
 * (which closes the dialog itself).
 */
public class OrderListDialog extends Dialog {

    private final TextView tvMessage;
    private OnRightClickListener onRightClickListener;

    public OrderListDialog(Context context) {
        super(context, R.style.dialog);
        View layout = View.inflate(context, R.layout.dialog_order_list, null);
        setContentView(layout);
        tvMessage = layout.findViewById(R.id.tv_message);
        // Closes the dialog without telling the listener.
        layout.findViewById(R.id.tv_left).setOnClickListener(v -> dismiss());
        // The dialog stays open after confirm unless the listener dismisses it; with no listener
        // set, the tap does nothing.
        layout.findViewById(R.id.tv_right).setOnClickListener(v -> {
            if (onRightClickListener != null) {
                onRightClickListener.onClick();
            }
        });
    }

    public void setMessage(String message) {
        tvMessage.setText(message);
    }

    public void setOnRightClickListener(OnRightClickListener onRightClickListener) {
        this.onRightClickListener = onRightClickListener;
    }

    public interface OnRightClickListener {
        void onClick();
    }
}
