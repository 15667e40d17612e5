/*
 * Shows the details of one order's invoice and lets the user reapply for it or change it. initData
 * takes the order id from the launching intent and asks ApplyInvoiceDetailPresenter to load the
 * invoice. The presenter calls back showSuccess, which keeps the returned DataBean in the data
 * field and fills the views. The billing status decides which status label, failure reason and
 * action buttons become visible. The reapply and change handlers read the stored data, pass its
 * order id, bill number and tax amount to EW_OrderCommonUtils.skipToInvoiceActivity, and then
 * close this screen.
 */
package com.mellavan.mssclient.newoilstation.orderlist.invoicedetail;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mellavan.mssclient.R;
import com.mellavan.mssclient.constants.EW_Constant;
import com.mellavan.mssclient.newoilstation.base.MvpActivity;
import com.mellavan.mssclient.newoilstation.bean.InvoiceDetailBean;
import com.mellavan.mssclient.newoilstation.ui.order.details.EW_OrderCommonUtils;

/**
 * 类描述：发票详情
 */

public class ApplyInvoiceDetailActivity extends MvpActivity<ApplyInvoiceDetailPresenter> implements ApplyInvoiceDetailContract.View {

    private TextView tv_invoice_detail_ing;//审核中
    private TextView tv_invoice_detail_success;//开票成功
    private TextView tv_invoice_detail_fail;//开票失败
    private TextView tv_invoice_detail_time;//开票时间
    private RelativeLayout lay_reason;
    private TextView tv_invoice_detail_reason;//失败原因
    private TextView tv_invoice_detail_title1;//开票抬头
    private TextView tv_invoice_detail_payernum;//纳税人识别号
    private TextView tv_invoice_detail_content;//开票内容
    private TextView tv_invoice_detail_money;//开票总价
    private TextView tv_invoice_detail_email;//邮箱
    private TextView tv_invoice_detail_bank;//开户银行
    private TextView tv_invoice_detail_bankaccount;//银行账号
    private TextView tv_invoice_detail_address;//地址
    private TextView tv_invoice_detail_phone;//手机号
    private TextView tv_invoice_detail_name;//收件人
    private TextView tv_invoice_detail_phone1;//电话
    private TextView btn_again;//重新申请
    private LinearLayout lay_success;
    private Button btn_change;
    private Button btn_send_email;
    /**
     * Invoice record from the last load. It stays null until showSuccess stores a value, and it is
     * read by goInvoice and goChange.
     */
    private InvoiceDetailBean.DataBean data;


    @Override
    public void initView() {
        setTitleName("发票详情");
        tv_invoice_detail_ing = (TextView) findViewById(R.id.tv_invoice_detail_ing);
        tv_invoice_detail_success = (TextView) findViewById(R.id.tv_invoice_detail_success);
        tv_invoice_detail_fail = (TextView) findViewById(R.id.tv_invoice_detail_fail);
        tv_invoice_detail_time = (TextView) findViewById(R.id.tv_invoice_detail_time);
        lay_reason = (RelativeLayout) findViewById(R.id.lay_reason);
        tv_invoice_detail_reason = (TextView) findViewById(R.id.tv_invoice_detail_reason);
        tv_invoice_detail_title1 = (TextView) findViewById(R.id.tv_invoice_detail_title);
        tv_invoice_detail_payernum = (TextView) findViewById(R.id.tv_invoice_detail_payernum);
        tv_invoice_detail_content = (TextView) findViewById(R.id.tv_invoice_detail_content);
        tv_invoice_detail_money = (TextView) findViewById(R.id.tv_invoice_detail_money);
        tv_invoice_detail_bank = (TextView) findViewById(R.id.tv_invoice_detail_bank);
        tv_invoice_detail_bankaccount = (TextView) findViewById(R.id.tv_invoice_detail_bankaccount);
        tv_invoice_detail_address = (TextView) findViewById(R.id.tv_invoice_detail_address);
        tv_invoice_detail_phone = (TextView) findViewById(R.id.tv_invoice_detail_phone);
        tv_invoice_detail_name = (TextView) findViewById(R.id.tv_invoice_detail_name);
        tv_invoice_detail_phone1 = (TextView) findViewById(R.id.tv_invoice_detail_phone1);
        tv_invoice_detail_email = (TextView) findViewById(R.id.tv_invoice_detail_email);
        btn_again = (TextView) findViewById(R.id.btn_again);
        lay_success = (LinearLayout) findViewById(R.id.lay_success);
        btn_change = (Button) findViewById(R.id.btn_change);
        btn_send_email = (Button) findViewById(R.id.btn_send_email);
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        // The presenter keeps this activity as its view, so its results come back through
        // showSuccess, showError and the loading methods.
        mPresenter = new ApplyInvoiceDetailPresenter(this);

    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // getStringExtra gives null when the "orderid" extra is missing, and that null is sent on
        // to the request unchanged.
        String orderId = intent.getStringExtra("orderid");
        // This uses mPresenter, so initPresenter must have run before this method.
        mPresenter.getInvoiceInfo(EW_Constant.getUserId(), orderId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice_detail_dc;
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.btn_again:
                goInvoice();  //重新开票
                break;
            case R.id.btn_change:
                goChange(); //修改开票
                break;

            default:
                break;
        }
    }

    /**
     * Starts a new invoice application for the same order in mode 0 with an empty record id,
     * passing the tax amount converted to a double, and then finishes this screen.
     */
    private void goInvoice() {
        String orderId = data.getOrderid();
        String billno = data.getBillno();
        double totalamount = data.getTaxamount().doubleValue();
        EW_OrderCommonUtils.skipToInvoiceActivity(this, 0, orderId, totalamount, billno,"");
        finish();
    }

    /**
     * Opens the invoice form in mode 1. Besides the same order id, bill number and amount that
     * goInvoice passes, it also passes this record's id.
     */
    private void goChange() {
        String orderId = data.getOrderid();
        String billno = data.getBillno();
        double totalamount = data.getTaxamount().doubleValue();
        String id=data.getId();
        EW_OrderCommonUtils.skipToInvoiceActivity(this, 1, orderId, totalamount, billno, id);
        finish();

    }

    @Override
    public void showSuccess(InvoiceDetailBean invoiceDetailBean) {
        // The field is assigned before the null check, so a response with no data leaves data null
        // and the views unfilled.
        data = invoiceDetailBean.getData();
        if (data == null) {
            return;
        }
        setDataToView(data);
    }

    /**
     * Views are only made visible here and never hidden, so each label's starting visibility comes
     * from the layout.
     */
    private void setDataToView(InvoiceDetailBean.DataBean data) {
        int state = data.getBillingstatus();
        // Status 1 shows the in-review label. Status 2 shows the failure label, the remark as the
        // reason, and the reapply button. Status 3 shows the success label and the success
        // section. Any other value shows no status label.
        if (state == 1) {
            tv_invoice_detail_ing.setVisibility(View.VISIBLE);
        } else if (state == 2) {
            tv_invoice_detail_fail.setVisibility(View.VISIBLE);
            lay_reason.setVisibility(View.VISIBLE);
            tv_invoice_detail_reason.setText(data.getRemark());
            btn_again.setVisibility(View.VISIBLE);
        } else if (state == 3) {
            tv_invoice_detail_success.setVisibility(View.VISIBLE);
            lay_reason.setVisibility(View.VISIBLE);
            lay_success.setVisibility(View.VISIBLE);
        }

        // A null billing time is shown as an empty string instead of the text "null".
        tv_invoice_detail_time.setText(data.getBillingtime()==null?"":data.getBillingtime().toString());
        tv_invoice_detail_title1.setText(data.getTitle());
        tv_invoice_detail_payernum.setText(data.getTaxtariff());
        tv_invoice_detail_content.setText(data.getConnents());
        // Joining an empty string with the double prints it the way Java formats doubles, so an
        // amount of 100 shows as 100.0.
        tv_invoice_detail_money.setText("" + data.getTaxamount().doubleValue());
        tv_invoice_detail_bank.setText(data.getTaxbankname());
        tv_invoice_detail_bankaccount.setText(data.getTaxbankaccount());
        tv_invoice_detail_address.setText(data.getAddress());
        tv_invoice_detail_phone.setText(data.getMobilephone());
        tv_invoice_detail_name.setText(data.getReceiveuser());
        tv_invoice_detail_phone1.setText(data.getTaxphone());
        tv_invoice_detail_email.setText(data.getEmail());
        // Click listeners are attached only after data has been stored, and the click handlers
        // depend on that when they read data.
        btn_again.setOnClickListener(this);
        btn_change.setOnClickListener(this);
        btn_send_email.setOnClickListener(this);

    }
}
