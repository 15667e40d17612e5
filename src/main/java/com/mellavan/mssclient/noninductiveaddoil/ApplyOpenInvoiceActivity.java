/*
 * Lets the user request an invoice for one fuel order passed in the intent. initView shows the
 * order's sale number, its total converted from fen to yuan, and its fuel grade. initData then
 * looks up the user's saved invoice headers and preselects the default one. The user can pick a
 * different header in MyInvoiceActivity, and the result comes back through onActivityResult. Both
 * paths write the shared myInvoiceInfo field, which submit requires and which openInvoiceById
 * reads after a confirmation dialog. Once the server answers the invoice request, the screen
 * always closes, and on success it also posts a MessageEvent over EventBus.
 */
package com.mellavan.mssclient.noninductiveaddoil;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.bean.MessageEvent;
import com.mellavan.mssclient.bean.MyInvoiceInfo;
import com.mellavan.mssclient.bean.QueryOrderInfo;
import com.mellavan.mssclient.constants.EW_Constant;
import com.mellavan.mssclient.http.OkhttpManager;
import com.mellavan.mssclient.http.ServerInterfaceDefinition;
import com.mellavan.mssclient.invoice.MyInvoiceActivity;
import com.mellavan.mssclient.ui.MyBaseActivity;
import com.mellavan.mssclient.utils.JsonUtil;
import com.mellavan.mssclient.utils.LogUtil;
import com.mellavan.mssclient.utils.ScreenHeightWidth;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

/**
 * 申请开票
 */

public class ApplyOpenInvoiceActivity extends MyBaseActivity {

    private static final String TAG = "ApplyOpenInvoiceActivit";
    /**
     * Request code for the header picker; onActivityResult accepts only results carrying this code
     * together with result code 2.
     */
    private static final int REQUESTCODE = 1;
    private TextView tv_saleno;
    private TextView tv_consumer_no;
    private TextView tv_invoice_content;
    private TextView tv_invoice_type;
    private TextView tv_tax_name;
    private TextView tv_tax_tariff;
    private LinearLayout llo_choice_invoice_type;
    private Button btn_submit_apply;
    private LinearLayout llo_invoice_info, llo_tax_tariff;
    private Dialog openDialog;
    /**
     * Order being invoiced; its sale number and amounts feed the display, and its id feeds the
     * invoice request.
     */
    private QueryOrderInfo.MsgBean msgBean;
    /**
     * Currently chosen invoice header. It stays null until the default lookup or the picker sets
     * it, and a null value blocks submission. Whichever of the two writes last is the header that
     * gets submitted.
     */
    private MyInvoiceInfo myInvoiceInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_open_invoice;
    }

    @Override
    public void initView() {
        msgBean = getIntent().getParcelableExtra("msgBean");
        setTitleName("申请开票");
        tv_saleno = findViewById(R.id.tv_saleno);
        tv_consumer_no = findViewById(R.id.tv_consumer_no);
        tv_invoice_content = findViewById(R.id.tv_invoice_content);
        tv_invoice_type = findViewById(R.id.tv_invoice_type);
        tv_tax_name = findViewById(R.id.tv_tax_name);
        tv_tax_tariff = findViewById(R.id.tv_tax_tariff);
        llo_choice_invoice_type = findViewById(R.id.llo_choice_invoice_type);
        llo_tax_tariff = findViewById(R.id.llo_tax_tariff);
        btn_submit_apply = findViewById(R.id.btn_submit_apply);
        // The activity is registered as the listener, and onClickEvent tells these two views apart
        // by id.
        llo_choice_invoice_type.setOnClickListener(this);
        btn_submit_apply.setOnClickListener(this);
        llo_invoice_info = findViewById(R.id.llo_invoice_info);

        // Without an order the summary fields stay empty.
        if (msgBean != null) {
            tv_saleno.setText(msgBean.getSaleno());
            int sstotal = msgBean.getSstotal();
            int bktotal = msgBean.getBktotal();
            // Both totals are in fen. For example, 12345 + 655 = 13000 fen, which divided by 100
            // gives "130". 12345 alone would give "123.45". Dividing by 100 always terminates, so
            // the unscaled BigDecimal.divide cannot throw here.
            int amount = sstotal + bktotal;
            BigDecimal b = new BigDecimal(amount);
            // 分转元
            String tatcamount = b.divide(new BigDecimal(100)).toString();
            tv_consumer_no.setText(tatcamount + "元");
            tv_invoice_content.setText(msgBean.getOilno());
        }

    }

    @Override
    public void initData() {
        findAllCusInvoice();
    }


    /**
     * 查询默认的开票抬头
     */
    private void findAllCusInvoice() {
        showLoaddingDialog();
        JSONObject params = new JSONObject();
        params.put("tenantid", "YOUR_TENANT_ID");
        params.put("userId", EW_Constant.getUserId());
        JSONObject params1 = new JSONObject();
        params1.put("data", params.toJSONString());
        params1.put("serviceCode", "com.ptpec.mobile.service.bjhttp.CusInvoiceInfoService,findAllCusInvoice");
        LogUtil.getInstance().e("bugtest", "saveOrEditCusInvoice0: " + params1.toJSONString());
        OkhttpManager.getInstance().postNetNoEncrypt(EW_Constant.WEB_HTTP_URL, params1, new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException e) {
                dismissLoaddingDialog();
            }

            @Override
            public void onSuccess(String json) {
                dismissLoaddingDialog();
                LogUtil.getInstance().e("bugtest", json);
                JSONObject jsonObject = JSON.parseObject(json);
                // A code of 0 marks success, and the header list then arrives as a JSON string
                // under "success".
                int errorCode = (int) jsonObject.get("code");
                if (errorCode == 0) {
                    List<MyInvoiceInfo> invoiceList = JsonUtil.parseJsonToList(jsonObject.getString("success"), new TypeToken<List<MyInvoiceInfo>>() {
                    }.getType());
                    // The first header with isDefault == 1 is taken and the loop stops. If there
                    // is none, nothing is shown and the user must pick a header.
                    if (invoiceList != null && invoiceList.size() > 0) {
                        for (int i = 0; i < invoiceList.size(); i++) {
                            MyInvoiceInfo myInvoice = invoiceList.get(i);
                            if (myInvoice.getIsDefault() == 1) {
                                myInvoiceInfo = myInvoice;
                                if (myInvoiceInfo != null) {
                                    llo_invoice_info.setVisibility(View.VISIBLE);
                                    // For drawType 0 (personal) the tax-number row is made
                                    // INVISIBLE, which keeps its space in the layout. Any other
                                    // value is treated as an enterprise header and shows the tax
                                    // number. The same rendering is repeated in onActivityResult.
                                    if (myInvoiceInfo.getDrawType() == 0) {
                                        tv_invoice_type.setText("个人");
                                        tv_tax_name.setText(myInvoiceInfo.getTaxName());
                                        llo_tax_tariff.setVisibility(View.INVISIBLE);
                                    } else {
                                        tv_invoice_type.setText("企业");
                                        llo_tax_tariff.setVisibility(View.VISIBLE);
                                        tv_tax_name.setText(myInvoiceInfo.getTaxName());
                                        tv_tax_tariff.setText(myInvoiceInfo.getTaxTariff());
                                    }
                                }
                                break;

                            }

                        }

                    }
                }

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as a cancelled pick returning RESULT_CANCELED, is ignored and the
        // previous selection stays.
        if (resultCode == 2) {
            if (requestCode == REQUESTCODE) {
                myInvoiceInfo = data.getParcelableExtra("myInvoiceInfo");
                if (myInvoiceInfo != null) {
                    llo_invoice_info.setVisibility(View.VISIBLE);
                    if (myInvoiceInfo.getDrawType() == 0) {
                        tv_invoice_type.setText("个人");
                        tv_tax_name.setText(myInvoiceInfo.getTaxName());
                        llo_tax_tariff.setVisibility(View.INVISIBLE);
                    } else {
                        tv_invoice_type.setText("企业");
                        llo_tax_tariff.setVisibility(View.VISIBLE);
                        tv_tax_name.setText(myInvoiceInfo.getTaxName());
                        tv_tax_tariff.setText(myInvoiceInfo.getTaxTariff());
                    }
                }
            }
        }

    }

    @Override
    protected void onClickEvent(View view) {
        // Opens the header picker; its choice returns through onActivityResult.
        if (view.getId() == R.id.llo_choice_invoice_type) {
            startActivityForResult(new Intent(ApplyOpenInvoiceActivity.this, MyInvoiceActivity.class), REQUESTCODE);
        } else if (view.getId() == R.id.btn_submit_apply) {
            // Submission is refused until a header has been chosen, because openInvoiceById reads
            // it without a null check.
            if (myInvoiceInfo == null) {
                Toast.makeText(ApplyOpenInvoiceActivity.this, "请选择发票抬头", Toast.LENGTH_SHORT).show();
                return;
            }
            showCloseAddOilNoNotifyDialog();
        }
    }

    /**
     * Builds the request from the order id, the user's identifiers, and the chosen header's email,
     * name and id. drawtype and invoicetype are sent as strings through concatenation with an
     * empty string. A network failure, a server rejection and a success each end with finish().
     */
    private void openInvoiceById() {
        showLoaddingDialog();
        JSONObject json = new JSONObject();
        json.put("tenantid", "YOUR_TENANT_ID");
        json.put("memcardnum", EW_Constant.getSysUserCode());
        json.put("orderId", msgBean.getId());
        json.put("mobilephone", EW_Constant.getMobilePhone());
        json.put("custEmail", myInvoiceInfo.getEmail());
        json.put("custName", myInvoiceInfo.getTaxName());
        json.put("userId", EW_Constant.getUserId());
        json.put("custinvId", myInvoiceInfo.getCustinvId());
        Log.e("ApplyOpenInvoiceActivit", "openInvoiceById开票===== ");
        // Only a drawType of exactly 1 adds the tax number; every other value omits the key.
        if (myInvoiceInfo.getDrawType() == 1) {//0不需要传，1需要传
            json.put("taxTariff", myInvoiceInfo.getTaxTariff());
        }
        json.put("drawtype", myInvoiceInfo.getDrawType() + "");
        json.put("invoicetype", myInvoiceInfo.getInvoiceType() + "");

        OkhttpManager.getInstance().postNetNoEncrypt(ServerInterfaceDefinition.OPEN_INVOICE, json, new OkhttpManager.ResultCallback() {

            @Override
            public void onFailed(Request request, IOException e) {
                LogUtil.getInstance().e("bugtest", "onSuccess: " + e.toString());
                dismissLoaddingDialog();
                Toast.makeText(ApplyOpenInvoiceActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
                finish();

            }

            @Override
            public void onSuccess(String json) {
                dismissLoaddingDialog();
                LogUtil.getInstance().e("bugtest", "onSuccess: " + json);
                try {
                    JSONObject object = JSON.parseObject(json);
                    // fastjson's getBooleanValue yields false when the key is absent, so a reply
                    // without "success" takes the error branch.
                    if (object.getBooleanValue("success")) {
                        String msg = object.getString("msg");
                        Toast.makeText(ApplyOpenInvoiceActivity.this, msg, Toast.LENGTH_SHORT).show();
                        // Notifies any EventBus subscriber that an invoice was requested before
                        // this screen closes.
                        EventBus.getDefault().post(new MessageEvent(0));
                        finish();
                    } else {
                        String errormsg = object.getString("errormsg");
                        Toast.makeText(ApplyOpenInvoiceActivity.this, errormsg, Toast.LENGTH_SHORT).show();
                        finish();
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * 申请开票弹框
     */
    private void showCloseAddOilNoNotifyDialog() {
        // The dialog is not cancelable, so the back key and outside taps do not dismiss it; only
        // the two buttons close it.
        openDialog = new Dialog(ApplyOpenInvoiceActivity.this, R.style.dialog);
        openDialog.setCancelable(false);
        View view = View.inflate(ApplyOpenInvoiceActivity.this, R.layout.ew_dialog_apply_open_invoice, null);
        view.setBackgroundResource(R.drawable.ew_corners_rectangle);
        openDialog.setContentView(view);
        Button bt_create = view.findViewById(R.id.bt_create);
        Button bt_cancel = view.findViewById(R.id.bt_cancel);
        bt_create.setOnClickListener(this);
        bt_cancel.setOnClickListener(this);
        // Confirming starts the request and closes the dialog, and the loading dialog shown by
        // openInvoiceById takes over.
        bt_create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 直接开票
                openInvoiceById();
                openDialog.dismiss();

            }
        });
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDialog.dismiss();

            }
        });

        //获取屏幕高宽
        ScreenHeightWidth.getSrceenHeight(ApplyOpenInvoiceActivity.this);
        int screenWidth = ScreenHeightWidth.getSrceenWidth(ApplyOpenInvoiceActivity.this);
        //设置弹出框宽度
        Window dialogWindow = openDialog.getWindow();

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The dialog is 80% of the screen width, truncated by the int cast. For example, 1081 px ×
        // 0.8 = 864.8, which becomes 864.
        lp.width = (int) (screenWidth * 0.8); // 宽度
        openDialog.getWindow().setAttributes(lp);
        // The width has to be set on the window attributes before show() so the dialog opens at
        // that size.
        openDialog.show();
    }
}
