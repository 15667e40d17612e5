/*
 * Shows the result of a merged invoice request, read from the parcelable "invoiceresult" extra,
 * which the launching intent must supply because initView calls isSuccess on it directly. On
 * success it shows the success icon, the success title and the result's message, and posts a
 * MessageEvent on the default EventBus. On failure it shows the notice icon, the failure title and
 * the error message instead. The confirm button only finishes the screen.
 */
package com.mellavan.mssclient.noninductiveaddoil;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellavan.mssclient.R;
import com.mellavan.mssclient.bean.MergeOpenInvoiceResultBean;
import com.mellavan.mssclient.bean.MessageEvent;
import com.mellavan.mssclient.ui.MyBaseActivity;

import org.greenrobot.eventbus.EventBus;

public class MergeOpenInvoiceSuccessActivity extends MyBaseActivity {
    private Dialog openDialog;

    @Override
    public void initView() {
        MergeOpenInvoiceResultBean invoiceresult = (MergeOpenInvoiceResultBean) getIntent().getParcelableExtra("invoiceresult");
        setTitleName("发票结果");
        ImageView iv_status = (ImageView)findViewById(R.id.iv_status);
        TextView tv_invoice_status = (TextView)findViewById(R.id.tv_invoice_status);
        TextView tvMessage = (TextView)findViewById(R.id.tv_message);
        if(invoiceresult.isSuccess()){
            iv_status.setImageResource(R.drawable.ew_icon_addoil_success);
            tv_invoice_status.setText("发票申请成功");
            // The event is posted only on the success branch, and again each time initView runs.
            EventBus.getDefault().post(new MessageEvent(0));
            tvMessage.setText(invoiceresult.getMsg());
        }else{
            iv_status.setImageResource(R.drawable.ew_dzjy_noti);
            tv_invoice_status.setText("发票开具失败");
            tvMessage.setText(invoiceresult.getErrormsg());
        }

        findViewById(R.id.btn_confrim).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              finish();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_open_invoice_success;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onClickEvent(View v) {

    }

}
