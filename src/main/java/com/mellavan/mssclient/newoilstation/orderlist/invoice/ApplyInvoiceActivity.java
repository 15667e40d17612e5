/*
 * Lets the user apply for an invoice on an order, or change an existing one, and submits the
 * request through ApplyInvoicePresenter. The launching intent's "status" extra picks the mode (0
 * apply, 1 change) and also supplies the order id, amount, bill number and cascade info. Tapping
 * the title row opens DaoCheInvoiceActivity. The invoice header chosen there comes back as an
 * EventBus Event that invoiceBean copies into the views and the isUseInvoice flag. On submit, a
 * JSON body is built from the displayed texts; on success an EventOrderRefresh is posted and the
 * screen closes.
 */
package com.mellavan.mssclient.newoilstation.orderlist.invoice;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.bean.MyInvoiceInfo;
import com.mellavan.mssclient.constants.EW_Constant;
import com.mellavan.mssclient.newoilstation.base.MvpActivity;
import com.mellavan.mssclient.newoilstation.bean.shop.Event;
import com.mellavan.mssclient.newoilstation.bean.shop.PlaceOnOrderBean;
import com.mellavan.mssclient.newoilstation.daocheshopfillorder.DaoCheInvoiceActivity;
import com.mellavan.mssclient.newoilstation.event.EventOrderRefresh;
import com.mellavan.mssclient.newoilstation.util.EmptyUtils;
import com.mellavan.mssclient.newoilstation.util.MyUtils;
import com.mellavan.mssclient.utils.LogUtil;
import com.mellavan.mssclient.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ApplyInvoiceActivity extends MvpActivity<ApplyInvoicePresenter> implements ApplyInvoiceContract.View {
    private int status = 0;
    private String orderid;
    private TextView tv_order_num;
    private TextView tv_order_money;
    private TextView tv_order_content;
    private TextView tv_order_title;
    private TextView tv_order_name;
    private TextView tv_order_phone;
    private TextView tv_order_email;
    private Button btn_add;
    private PlaceOnOrderBean.OrderInvoice orderInvoice;
    /**
     * Starts as an empty object so the first title tap hands a non-null value to the header
     * screen; every later Event replaces it with the event's info.
     */
    private MyInvoiceInfo invoiceInfo = new MyInvoiceInfo();
    private String custinvid;
    private String billno;
    /**
     * Passed through only in the change request, never in the apply request.
     */
    private String casecadeInvoiceinfo;
    /**
     * Gate for submitting: set true only when a type 1 event carries non-empty header info, and
     * cleared by every other event branch.
     */
    private boolean isUseInvoice = false;
    private double totalamount;


    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_invoice_dc;
    }

    @Override
    public void initView() {
        // Must run before the header screen posts its Event, or invoiceBean never receives the
        // selection; it is balanced by the unregister in onDestroy.
        EventBus.getDefault().register(this);
        tv_order_num = findViewById(R.id.tv_order_num);
        tv_order_money = findViewById(R.id.tv_order_money);
        tv_order_content = findViewById(R.id.tv_order_content);
        tv_order_title = findViewById(R.id.tv_order_title);
        tv_order_name = findViewById(R.id.tv_order_name);
        tv_order_phone = findViewById(R.id.tv_order_phone);
        tv_order_email = findViewById(R.id.tv_order_email);
        btn_add = findViewById(R.id.btn_add);
        btn_add.setOnClickListener(this);
        Intent intent = getIntent();
        // A missing "status" extra reads as -1 and disables the button. Any other value still
        // fills the fields. A value such as 2, though, sets neither label, so a click matches no
        // branch in onClickEvent.
        if (intent != null && intent.getIntExtra("status", -1) != -1) {
            if (intent.getIntExtra("status", -1) == 0) {
                setTitleName("申请发票");
                btn_add.setText("申请发票");
            } else if (intent.getIntExtra("status", -1) == 1) {
                setTitleName("换开发票");
                btn_add.setText("换开发票");
            }

            orderid = intent.getStringExtra("orderid");
            LogUtil.getInstance().e("orderid==" + orderid);
            tv_order_num.setText(orderid);
            // Defaults to 0 when absent, shown as "0.0"; a value like 128.5 displays as "128.5",
            // and that displayed text is what goes out as taxamount.
            totalamount = intent.getDoubleExtra("totalamount", 0);
            tv_order_money.setText(String.valueOf(totalamount));
            tv_order_content.setText("商品明细");
            tv_order_title.setText(getString(R.string.invoice_head));
            tv_order_title.setOnClickListener(this);
            billno = intent.getStringExtra("billno");
            // Clears the customer invoice id on the object handed to the header screen, so no
            // saved header is marked as preselected on the first visit.
            invoiceInfo.setCustinvId("");
            casecadeInvoiceinfo = intent.getStringExtra("casecadeInvoiceinfo");

        } else {
            btn_add.setEnabled(false);
        }


    }

    @Override
    public void initData() {
        mPresenter.getInvoiceInfo();
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        mPresenter = new ApplyInvoicePresenter(this);
    }

    @Override
    protected void onClickEvent(View v) {
        int i = v.getId();
        // Which request is sent depends only on the button text, so these literals must stay
        // identical to the labels set in initView.
        if (i == R.id.btn_add) {
            if (isUseInvoice) {
                if (btn_add.getText().toString().equals("申请发票")) {
                    openInVoice();
                } else if (btn_add.getText().toString().equals("换开发票")) {
                    changeInvoice();
                }
            } else {
                ToastUtils.showToast_short(this, "请选择发票抬头");
            }

        } else if (i == R.id.tv_order_title) {
            // The selection does not come back as an activity result; it arrives later through the
            // EventBus subscriber invoiceBean.
            Intent intent = new Intent();
            intent.setClass(this, DaoCheInvoiceActivity.class);
            intent.putExtra("invoiceInfo", invoiceInfo);
            startActivity(intent);

        }
    }

    /**
     * Same body as openInVoice, except that it carries casecadeInvoiceinfo where openInVoice
     * carries taxtariff. Name, email, title and amount are read from the views, so they reflect
     * the last Event received; invtype is fixed at "1".
     */
    private void changeInvoice() {
        JSONObject object = new JSONObject();
        object.put("orderId", orderid);
        object.put("billno", billno);
        object.put("userid", EW_Constant.getUserId());
        object.put("invtype", "1");
        object.put("mobilephone", tv_order_phone.getText().toString());
        object.put("email", tv_order_email.getText().toString());
        object.put("taxamount", tv_order_money.getText().toString());
        object.put("title", tv_order_title.getText().toString());
        object.put("connents", tv_order_content.getText().toString());
        object.put("receiveuser", tv_order_name.getText().toString());
        object.put("taxphone", "");
        object.put("billingtime", "");
        object.put("updateuser", "");
        object.put("casecadeInvoiceinfo",casecadeInvoiceinfo);
        mPresenter.changeInvoice(object);
    }

    private void openInVoice() {
        JSONObject object = new JSONObject();
        object.put("orderId", orderid);
        object.put("billno", billno);
        object.put("userid", EW_Constant.getUserId());
        object.put("invtype", "1");
        object.put("mobilephone", tv_order_phone.getText().toString());
        object.put("email", tv_order_email.getText().toString());
        object.put("taxamount", tv_order_money.getText().toString());
        object.put("title", tv_order_title.getText().toString());
        object.put("connents", tv_order_content.getText().toString());
        object.put("receiveuser", tv_order_name.getText().toString());
        object.put("taxphone", "");
        object.put("billingtime", "");
        object.put("updateuser", "");
        // The tax number comes from the stored invoiceInfo rather than from a view, since no view
        // shows it.
        object.put("taxtariff", invoiceInfo.getTaxTariff());
        mPresenter.applyInvoice(object);
    }

    @Override
    public void showSuccess(String msg) {
        // billno lets subscribers find and reload the affected order before this screen finishes.
        EventBus.getDefault().post(new EventOrderRefresh(billno));
        ToastUtils.showToast_short(ApplyInvoiceActivity.this, msg);
        finish();
    }

    @Override
    public void showError(String msg) {
        // The screen stays open, so the user can correct the input and submit again.
        ToastUtils.showToast_short(ApplyInvoiceActivity.this, msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it writes to views. invoiceInfo is replaced before the type
     * check, so types 2 and 3 also change what the next title tap passes. Type 1 with info shows a
     * prefix chosen by drawType (0 versus anything else) and enables submit. Type 1 without info,
     * and types 2 and 3, clear the selection; type 3 shows the invoice_head_no text instead of
     * invoice_head.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void invoiceBean(Event event) {
        if (EmptyUtils.isNotEmpty(event)) {
            invoiceInfo = event.getInfo();
            if (event.getType() == 1) {
                if (EmptyUtils.isNotEmpty(invoiceInfo)) {
                    if (invoiceInfo.getDrawType() == 0) {
                        tv_order_title.setText("个人-" + invoiceInfo.getTaxName());
                    } else {
                        tv_order_title.setText("公司-" + invoiceInfo.getTaxName());
                    }
                    tv_order_name.setText(invoiceInfo.getTaxName());
                    tv_order_email.setText(invoiceInfo.getEmail());
                    orderInvoice = MyUtils.setOrderInvoice(invoiceInfo);
                    custinvid = invoiceInfo.getCustinvId();
                    isUseInvoice = true;
                }else{
                    custinvid = null;
                    isUseInvoice = false;
                    tv_order_title.setText(getString(R.string.invoice_head));
                    tv_order_name.setText("");
                    tv_order_email.setText("");
                }

            } else if (event.getType() == 2) {
                custinvid = null;
                isUseInvoice = false;
                tv_order_title.setText(getString(R.string.invoice_head));
                tv_order_name.setText(invoiceInfo.getTaxName());
                tv_order_email.setText(invoiceInfo.getEmail());

            } else if (event.getType() == 3) {
                custinvid = null;
                isUseInvoice = false;
                tv_order_title.setText(getString(R.string.invoice_head_no));
                tv_order_name.setText(invoiceInfo.getTaxName());
                tv_order_email.setText(invoiceInfo.getEmail());
            }
        }
    }

}
