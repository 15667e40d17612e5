/*
 * Shows the details of an issued merged invoice whose id comes from the "custdrawinvoiceid" extra.
 * initData starts two POST requests. One loads the invoice and fills the views through updateUi.
 * The other loads prompt data that toggles the re-issue entry and supplies a list of reasons. Both
 * parsed responses are kept in fields, and the tv_switch_invoice case in onClickEvent reads them
 * to start ApplyReopenInvoiceActivity. A RefreshInvoiceDetail event on EventBus reloads the
 * invoice; registration happens in initView and is undone in onDestroy.
 */
package com.mellavan.mssclient.noninductiveaddoil;

import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.bean.InvoicePromptMessage;
import com.mellavan.mssclient.bean.MergeInvoiceInfo;
import com.mellavan.mssclient.bean.RefreshInvoiceDetail;
import com.mellavan.mssclient.bean.ReopenInvoiceBean;
import com.mellavan.mssclient.http.OkhttpManager;
import com.mellavan.mssclient.http.ServerInterfaceDefinition;
import com.mellavan.mssclient.ui.MyBaseActivity;
import com.mellavan.mssclient.utils.EWalletDateTimeUtil;
import com.mellavan.mssclient.utils.JsonUtil;
import com.mellavan.mssclient.utils.LogUtil;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MergeOpenedInvoiceDetailActivity extends MyBaseActivity {
    /**
     * Read once in initView and sent as the only key of every details request, including the
     * reloads triggered by events.
     */
    private String custdrawinvoiceid;
    private TextView tvinvoicereceiceaddress;
    private TextView tvseeorder;
    private TextView tvorderno;
    private TextView tvinvoicetime;
    private TextView tvinvoicemoney;
    private LinearLayout lloinvoicetaxtariff;
    private TextView tvinvoicetaxtariff;
    private TextView tvinvoicename;
    private TextView tvinvoicetype;
    private TextView tvinvoicenumber;
    private TextView tvinvoicecode;
    private TextView tvinvoicestatus;
    private TextView tv_switch_invoice;
    /**
     * Null until a details response parses; onClickEvent acts only when this is non-null and
     * successful.
     */
    private MergeInvoiceInfo mergeInvoiceInfo;
    /**
     * May stay null if the prompt request fails; the re-issue screen is then opened without a
     * reason list.
     */
    private InvoicePromptMessage invoicePromptMessage;
    /**
     * Shown or hidden by the prompt flag, and also hidden by updateUi whenever a re-issue
     * application already exists.
     */
    private RelativeLayout rl_reopen_invoice_switch;
    private TextView tv_reopen_time;
    private TextView tv_reopen_progress_des;
    private LinearLayout llo_reopen_layout;
    private ImageView iv_status;
    /**
     * 初始化View
     */
    @Override
    public void initView() {
        // Paired with the unregister in onDestroy; onMessageEvent is the subscriber method
        // EventBus finds on this class.
        EventBus.getDefault().register(this);
        custdrawinvoiceid = getIntent().getStringExtra("custdrawinvoiceid");
        setTitleName("开票详情");

        tvinvoicereceiceaddress = (TextView)findViewById(R.id.tv_invoice_receice_address);
        tvseeorder = (TextView)findViewById(R.id.tv_see_order);
        tvorderno = (TextView)findViewById(R.id.tv_order_no);
        tvinvoicetime = (TextView)findViewById(R.id.tv_invoice_time);
        tvinvoicemoney = (TextView)findViewById(R.id.tv_invoice_money);
        lloinvoicetaxtariff = (LinearLayout)findViewById(R.id.llo_invoice_taxtariff);
        tvinvoicetaxtariff = (TextView)findViewById(R.id.tv_invoice_taxtariff);
        tvinvoicename = (TextView)findViewById(R.id.tv_invoice_name);
        tvinvoicetype = (TextView)findViewById(R.id.tv_invoice_type);
        tvinvoicenumber = (TextView)findViewById(R.id.tv_invoice_number);
        tvinvoicecode = (TextView)findViewById(R.id.tv_invoice_code);
        tvinvoicestatus = (TextView)findViewById(R.id.tv_invoice_status);
        tv_switch_invoice = (TextView)findViewById(R.id.tv_switch_invoice);
        rl_reopen_invoice_switch = (RelativeLayout)findViewById(R.id.rl_reopen_invoice_switch);
        tv_reopen_time = (TextView)findViewById(R.id.tv_reopen_time);
        tv_reopen_progress_des = (TextView)findViewById(R.id.tv_reopen_progress_des);
        llo_reopen_layout = (LinearLayout) findViewById(R.id.llo_reopen_layout);
        iv_status = (ImageView) findViewById(R.id.iv_status);
        // The activity itself is the listener; onClickEvent handles this view in its
        // tv_switch_invoice case.
        tv_switch_invoice.setOnClickListener(this);
    }
    /**
     * 请求发票详情和切换发票提示信息
     */
    @Override
    public void initData() {
        // Both requests only start here and are not chained, so the order of these two calls does
        // not fix which response arrives first.
        findCustDrawInvoiceInfoById();

        requestInvoicePromptMessage();
    }

    /**
     * 获取切换发票提示的信息
     */
    private void requestInvoicePromptMessage() {
        showLoaddingDialog();
        final JSONObject postData = new JSONObject();
        // The body holds only a fixed tenant id, so the prompt data is the same whatever invoice
        // is shown.
        postData.put("tenantid","YOUR_TENANT_ID");
        OkhttpManager.getInstance().postNetNoEncrypt(ServerInterfaceDefinition.INVOICE_PROMPT_MESSAGE, postData, new OkhttpManager.ResultCallback() {

            @Override
            public void onFailed(Request request, IOException e) {
                // On failure the exception text is logged and toasted; the switch row keeps
                // whatever visibility it already had.
                LogUtil.getInstance().e("bugtest", "onSuccess: " + e.toString());
                Toast.makeText(MergeOpenedInvoiceDetailActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String response) {
                 // Stored even when unsuccessful, because onClickEvent later reads the
                 // change-cause list from any non-null value.
                 invoicePromptMessage = JsonUtil.parseJsonToBean(response, InvoicePromptMessage.class);
                if(invoicePromptMessage != null){
                    if(invoicePromptMessage.isSuccess()){
                        // Flag 0 shows the re-issue row and any other flag hides it; a null or
                        // unsuccessful response leaves the row unchanged.
                        if(invoicePromptMessage.getFlag() == 0){
                            rl_reopen_invoice_switch.setVisibility(View.VISIBLE);
                        }else{
                            rl_reopen_invoice_switch.setVisibility(View.GONE);
                        }
                    }
                }

                LogUtil.getInstance().e("bugtest", "onSuccess: " + response);
            }

        });
    }
    /**
     * 获取发票详情
     */
    private void findCustDrawInvoiceInfoById() {
        showLoaddingDialog();
        JSONObject postData = new JSONObject();
        postData.put("custdrawinvoiceid",custdrawinvoiceid);
        OkhttpManager.getInstance().postNetNoEncrypt(ServerInterfaceDefinition.FIND_CUSTDRAW_INVOICE_INFOBYID, postData, new OkhttpManager.ResultCallback() {

            @Override
            public void onFailed(Request request, IOException e) {
                // The loading dialog is dismissed on both outcomes so a failed load or reload does
                // not leave it on screen.
                dismissLoaddingDialog();
                Log.e("bugtest", "onFailed: " + e.toString());
            }

            @Override
            public void onSuccess(String response) {
                dismissLoaddingDialog();
                // Replaces the previous value, so after a refresh the click handler works with the
                // newest response.
                mergeInvoiceInfo = JsonUtil.parseJsonToBean(response, MergeInvoiceInfo.class);
                if(mergeInvoiceInfo != null){
                    if(mergeInvoiceInfo.isSuccess()) {
                        // Only a successful response reaches updateUi; an unsuccessful one toasts
                        // its errormsg and leaves the views as they were.
                        updateUi(mergeInvoiceInfo);
                    }else{
                        Toast.makeText(MergeOpenedInvoiceDetailActivity.this,mergeInvoiceInfo.getErrormsg(),Toast.LENGTH_SHORT).show();
                    }
                }
                Log.e("bugtest", "onSuccess: " + response);
            }

        });
    }

    /**
     * Fills every detail view from msg.custInvoiceData, then binds the two click listeners to this
     * data. Each call replaces the earlier listeners, so a reload rebinds them to the fresh
     * response.
     */
    private void updateUi(MergeInvoiceInfo mergeInvoiceInfo) {
        final MergeInvoiceInfo.MsgBean msg = mergeInvoiceInfo.getMsg();
         final MergeInvoiceInfo.MsgBean.CustInvoiceDataBean custInvoiceData = msg.getCustInvoiceData();
        // Drawtype "0" gets the personal label with the tax-number row hidden; any other value
        // gets the enterprise label and shows taxtariff.
        if(custInvoiceData.getDrawtype().equals("0")){
            lloinvoicetaxtariff.setVisibility(View.GONE);
            tvinvoicetype.setText("个人");
        }else{
            lloinvoicetaxtariff.setVisibility(View.VISIBLE);
            tvinvoicetype.setText("企业");
            tvinvoicetaxtariff.setText(custInvoiceData.getTaxtariff());
        }
        tvinvoicestatus.setText("已开票");
        tvinvoicename.setText(custInvoiceData.getTaxname());
        tvinvoicecode.setText(custInvoiceData.getInvoicecode());
        tvinvoicenumber.setText(custInvoiceData.getInvoicenumber());
        tvinvoicetime.setText(EWalletDateTimeUtil.formatTime(custInvoiceData.getPrinttime(), null));
        // The amount is appended after a yuan sign, e.g. taxamount 100.00 shows as ¥100.00.
        tvinvoicemoney.setText("¥"+custInvoiceData.getTaxamount());
        if(msg.getOrderInfoListData() != null){
            // The count is wrapped in a red font tag that Html.fromHtml renders, e.g. three orders
            // gives a red 3 in the sentence. A null list leaves tvorderno unchanged.
            String s = "发票含 <font color='#FF0000'>" + msg.getOrderInfoListData().size() + "</font> 条加油记录";
            tvorderno.setText(Html.fromHtml(s));
        }
        // An existing re-issue application hides the switch row and shows the progress block.
        // Without one, only the progress block is hidden and the switch row keeps its visibility.
        if(msg.getApplicationStatus() != null){
            MergeInvoiceInfo.MsgBean.ApplicationStatus applicationStatus = msg.getApplicationStatus();
            rl_reopen_invoice_switch.setVisibility(View.GONE);
            llo_reopen_layout.setVisibility(View.VISIBLE);
            long updatetime = applicationStatus.getUpdatetime();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            // DateFormat.format(Object) treats a Number as epoch milliseconds, so the long is
            // formatted as a date in the device's default time zone.
            String format = dateFormat.format(updatetime);
            tv_reopen_progress_des.setText(applicationStatus.getAuditingcontent());
            tv_reopen_time.setText(format);
            // Auditing status 1, 2 and 3 choose the reopening, refused and success icons; any
            // other value leaves iv_status as it was.
            if(applicationStatus.getAuditingstatus() == 1){
                iv_status.setImageResource(R.drawable.ew_icon_reopening);
            }else if(applicationStatus.getAuditingstatus() == 2){
                iv_status.setImageResource(R.drawable.ew_icon_reopen_refuse);
            }else if(applicationStatus.getAuditingstatus() == 3){
                iv_status.setImageResource(R.drawable.ew_icon_reopen_success);
            }
        }else{
            llo_reopen_layout.setVisibility(View.GONE);
        }
        tvinvoicereceiceaddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty invoiceurl makes the tap do nothing; otherwise ACTION_VIEW lets
                // the system choose an app for the URL.
                if(!TextUtils.isEmpty(custInvoiceData.getInvoiceurl())){
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(custInvoiceData.getInvoiceurl()));
                    intent.setAction(Intent.ACTION_VIEW);
                    startActivity(intent);
                }
            }
        });

        tvseeorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is read at tap time from the msg captured by this bind. It is sent with
                // the print time so the order screen can show both.
                List<MergeInvoiceInfo.MsgBean.OrderInfoListDataBean> orderInfoListData = msg.getOrderInfoListData();
                Intent intent = new Intent(MergeOpenedInvoiceDetailActivity.this,MergeInvoicePartOrderActivity.class);
                intent.putParcelableArrayListExtra("orderInfoListData", (ArrayList) orderInfoListData);
                intent.putExtra("printtime",msg.getCustInvoiceData().getPrinttime());
                MergeOpenedInvoiceDetailActivity.this.startActivity(intent);
            }
        });
    }

    /**
     * 获取当前activity布局ID
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_addoil_merge_openinoice_detail;
    }

    /**
     * View的点击事件
     */
    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()){
            case R.id.tv_switch_invoice:
                // Taps before a successful details load are ignored, because every field copied
                // below comes from that response.
                if(mergeInvoiceInfo != null && mergeInvoiceInfo.isSuccess()){
                    ReopenInvoiceBean reopenInvoiceBean = new ReopenInvoiceBean();
                    // The id, code, number and amount of the shown invoice are copied into the
                    // bean that the re-issue screen receives as an extra.
                    reopenInvoiceBean.setCustdrawinvoiceid(mergeInvoiceInfo.getMsg().getCustInvoiceData().getCustdrawinvoiceid());
                    reopenInvoiceBean.setInvoicecode(mergeInvoiceInfo.getMsg().getCustInvoiceData().getInvoicecode());
                    reopenInvoiceBean.setInvoicnumber(mergeInvoiceInfo.getMsg().getCustInvoiceData().getInvoicenumber());
                    reopenInvoiceBean.setTaxamount(mergeInvoiceInfo.getMsg().getCustInvoiceData().getTaxamount());
                    Intent intent = new Intent(this, ApplyReopenInvoiceActivity.class);
                    // The reason list is attached only when the prompt response has parsed;
                    // otherwise the extra is absent.
                    if(invoicePromptMessage != null){
                        intent.putStringArrayListExtra("reasonlist", (ArrayList<String>) invoicePromptMessage.getChangecause());}
                    intent.putExtra("reopenInvoiceBean",reopenInvoiceBean);
                    startActivity(intent);
                }
                break;
        }
    }
    @Subscribe
    public void onMessageEvent(RefreshInvoiceDetail event) {
        // Any RefreshInvoiceDetail event reloads only the invoice details; the prompt data is not
        // requested again.
        if(event != null){
            findCustDrawInvoiceInfoById();
        }
    }
    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops refresh events from reaching the destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
