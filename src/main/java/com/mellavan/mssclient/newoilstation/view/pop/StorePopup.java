/*
 * Centered popup that shows a description. On confirm, it passes that same description to the
 * callback as a phone number and then closes. Cancel only closes it.
 */
package com.mellavan.mssclient.newoilstation.view.pop;

import android.content.Context;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.mellavan.mssclient.R;

public class StorePopup extends CenterPopupView {
    CallPhoneOnclick callPhoneOnclick;
    String description;
    TextView tvDescription;
    TextView tvSure;

    public StorePopup(String description, Context context, CallPhoneOnclick callPhoneOnclick) {
        super(context);
        this.callPhoneOnclick = callPhoneOnclick;
        this.description = description;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        tvDescription=findViewById(R.id.tv_description);
        tvSure=findViewById(R.id.tv_sure);
        tvSure.setOnClickListener(v ->{
          callPhoneOnclick.callPhone(description);
            dismiss();
        });

    }

    @Override
    protected void onShow() {
        super.onShow();
        // The text is set each time the popup shows, not once at creation.
        tvDescription.setText(description);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.store_popup;
    }
    public interface  CallPhoneOnclick{
        void callPhone(String phoneNumber);
    }
}
