/*
 * Shows the details of the invoice already issued for one fuel order. The order arrives in the
 * intent under "msgBean". initData posts the member card number and the order's sale number to the
 * invoice-info endpoint. The callback parses the reply into the invoiceDetailInfo field and, on
 * success, fills the views through updateUI. The address row's click handler later reads that same
 * field to open the invoice link, so tapping it does nothing until a reply has been parsed.
 */
package com.mellavan.mssclient.noninductiveaddoil;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.bean.InvoiceDetailInfo;
import com.mellavan.mssclient.bean.QueryOrderInfo;
import com.mellavan.mssclient.constants.EW_Constant;
import com.mellavan.mssclient.http.OkhttpManager;
import com.mellavan.mssclient.http.ServerInterfaceDefinition;
import com.mellavan.mssclient.ui.MyBaseActivity;
import com.mellavan.mssclient.utils.EWalletDateTimeUtil;
import com.mellavan.mssclient.utils.JsonUtil;
import com.mellavan.mssclient.utils.LogUtil;

import java.io.IOException;

import okhttp3.Request;

/**
 * 发票详情
 */

public class AddoilInvoiceDetailActivity extends MyBaseActivity {

    private TextView tv_invoice_status;
    private TextView tv_invoice_open_time;
    private TextView tv_invoice_title;
    private TextView tv_invoice_no;
    private TextView tv_invoice_content;
    private TextView tv_invoice_money;
    private TextView tv_invoice_receice_address;
    private LinearLayout llo_tax_tariff;
    private LinearLayout llo_empty;
    /**
     * Latest parsed reply, or null before the request returns or when parsing fails; the address
     * click handler checks it before using it.
     */
    private InvoiceDetailInfo invoiceDetailInfo;
    /**
     * Order handed in by the caller; it supplies the sale number for the request and the fuel
     * grade shown as invoice content.
     */
    private QueryOrderInfo.MsgBean msgBean;


    @Override
    public int getLayoutId() {
        return R.layout.activity_addoil_invoice_detail;
    }

    @Override
    public void initView() {
        // findCustDrawInvoiceInfo reads its sale number from this field.
        msgBean = getIntent().getParcelableExtra("msgBean");
        setTitleName("发票详情");
        tv_invoice_status = findViewById(R.id.tv_invoice_status);
        tv_invoice_open_time = findViewById(R.id.tv_invoice_open_time);
        tv_invoice_title = findViewById(R.id.tv_invoice_title);
        tv_invoice_no = findViewById(R.id.tv_invoice_no);
        tv_invoice_content = findViewById(R.id.tv_invoice_content);
        tv_invoice_money = findViewById(R.id.tv_invoice_money);
        tv_invoice_receice_address = findViewById(R.id.tv_invoice_receice_address);
        llo_tax_tariff = findViewById(R.id.llo_tax_tariff);
        llo_empty = findViewById(R.id.llo_empty);
        // Opens the invoice URL through an ACTION_VIEW intent, so the system picks an app that can
        // handle the link.
        tv_invoice_receice_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (invoiceDetailInfo != null) {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(invoiceDetailInfo.getMsg().getInvoiceurl()));
                    intent.setAction(Intent.ACTION_VIEW);
                    startActivity(intent); //启动浏览器
                }
            }
        });

    }

    @Override
    public void initData() {
        findCustDrawInvoiceInfo();
    }


    /**
     * Shows the loading dialog and posts unencrypted JSON; both callback paths dismiss the dialog
     * before doing anything else.
     */
    private void findCustDrawInvoiceInfo() {
        showLoaddingDialog();
        JSONObject params = new JSONObject();
        params.put("memcardnum", EW_Constant.getSysUserCode());
        params.put("tenantid", "YOUR_TENANT_ID");
        params.put("saleno", msgBean.getSaleno());
        LogUtil.getInstance().e("bugtest", "findCustDrawInvoiceInfo: " + params.toJSONString());
        OkhttpManager.getInstance().postNetNoEncrypt(ServerInterfaceDefinition.FIND_CUST_DRAW_INVOICEINFO, params, new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException e) {
                LogUtil.getInstance().e("bugtest", "onSuccess: " + e.toString());
                dismissLoaddingDialog();
                Toast.makeText(AddoilInvoiceDetailActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String json) {
                dismissLoaddingDialog();
                LogUtil.getInstance().e("bugtest", "onSuccess: " + json);
                // The field is overwritten even when the server reports failure, so the click
                // handler always sees the latest reply.
                invoiceDetailInfo = JsonUtil.parseJsonToBean(json, InvoiceDetailInfo.class);
                // A null bean and a null msg give the same generic toast, while success=false
                // shows the server's own errormsg.
                if (invoiceDetailInfo != null) {
                    if (invoiceDetailInfo.isSuccess()) {
                        if (invoiceDetailInfo.getMsg() != null) {
                            updateUI(invoiceDetailInfo.getMsg());
                        } else {
                            Toast.makeText(AddoilInvoiceDetailActivity.this, "未获取到发票详情信息", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(AddoilInvoiceDetailActivity.this, invoiceDetailInfo.getErrormsg(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(AddoilInvoiceDetailActivity.this, "未获取到发票详情信息", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * The parameter shadows the order field, which is why the invoice content below is reached
     * through this.msgBean.
     */
    private void updateUI(InvoiceDetailInfo.MsgBean msgBean) {
        llo_empty.setVisibility(View.VISIBLE);
        // A drawtype of "0" means a personal invoice with no tax number, so that row is removed
        // from the layout; any other value shows it.
        if (msgBean.getDrawtype().equals("0")) {//个人
            llo_tax_tariff.setVisibility(View.GONE);

        } else {//企业
            llo_tax_tariff.setVisibility(View.VISIBLE);
        }
        // This method is only reached after a successful reply with data, so the status text is
        // fixed.
        tv_invoice_status.setText("已开票");
        tv_invoice_title.setText(msgBean.getTaxname());
        tv_invoice_no.setText(msgBean.getTaxtariff());
        // The amount is shown as the server returns it, with only the unit suffix appended.
        tv_invoice_money.setText(msgBean.getTaxamount() + "元");
        tv_invoice_open_time.setText(EWalletDateTimeUtil.formatTime(msgBean.getCreatetime(), null));
        // The content comes from the order passed in, not from the server reply.
        tv_invoice_content.setText(this.msgBean.getOilno());
        tv_invoice_receice_address.setVisibility(View.VISIBLE);
    }



    /**
     * Intentionally empty, because the only clickable row has its own anonymous listener.
     */
    @Override
    protected void onClickEvent(View view) {

    }
}
