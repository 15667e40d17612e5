/*
 * Creates or edits an invoice title, either personal or company, on the shared add-invoice layout,
 * and posts it unencrypted to the web service. The choice between the two forms lives only in the
 * selected state of tvPersonal and tvCompany, which choiceCompany sets. Both the check and the
 * save read that state, so only the shown form's fields are validated and sent. When a
 * myInvoiceInfo extra is present, the form is prefilled and the title's id goes with the save. A
 * reply with code 0 closes the screen.
 */
package com.mellavan.mssclient.invoice;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.bean.MyInvoiceInfo;
import com.mellavan.mssclient.constants.EW_Constant;
import com.mellavan.mssclient.http.OkhttpManager;
import com.mellavan.mssclient.newoilstation.util.CheckUtils;
import com.mellavan.mssclient.newoilstation.util.EmptyUtils;
import com.mellavan.mssclient.ui.MyBaseActivity;
import com.mellavan.mssclient.utils.LogUtil;
import com.mellavan.mssclient.utils.ToastUtils;
import com.mellavan.mssclient.utils.TransInformation;

import java.io.IOException;

import okhttp3.Request;

/**
 * 添加/修改发票抬头：个人（名称）或企业（单位名称、纳税人识别号、开户银行、账号、注册地址、注册电话），
 * 都带收发票的邮箱。带 myInvoiceInfo 时修改这一条。表单与校验同 DaoCheAddInvoiceActivity，
 * 它的收票人一栏不属于抬头，这里不显示。
 */
public class AddMyInvoiceActivity extends MyBaseActivity {
    private TextView tvPersonal;
    private TextView tvCompany;
    private LinearLayout llPersonal;
    private LinearLayout llCompany;
    private EditText etPersonalName;
    private EditText etEmailAddress;
    private EditText etCompanyName;
    private EditText etIdentifier;
    private EditText etBank;
    private EditText etAccount;
    private EditText etRegisterAddress;
    private EditText etRegisterPhone;
    private EditText utilEtEmailAddress;
    /**
     * The title being edited, read from the intent; null means a new title is being added.
     */
    private MyInvoiceInfo myInvoiceInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_dao_add_invoice;
    }

    @Override
    public void initView() {
        myInvoiceInfo = getIntent().getParcelableExtra("myInvoiceInfo");
        if (myInvoiceInfo == null) {
            setTitleName(getString(R.string.invoice_add));
        } else {
            setTitleName(getString(R.string.invoice_change));
        }
        tvPersonal = (TextView) findViewById(R.id.tv_personal);
        tvCompany = (TextView) findViewById(R.id.tv_company);
        llPersonal = (LinearLayout) findViewById(R.id.ll_personal);
        llCompany = (LinearLayout) findViewById(R.id.ll_company);
        etPersonalName = (EditText) findViewById(R.id.et_personal_name);
        etEmailAddress = (EditText) findViewById(R.id.et_email_address);
        etCompanyName = (EditText) findViewById(R.id.et_company_name);
        etIdentifier = (EditText) findViewById(R.id.et_identifier);
        etBank = (EditText) findViewById(R.id.et_bank);
        etAccount = (EditText) findViewById(R.id.et_account);
        etRegisterAddress = (EditText) findViewById(R.id.et_register_address);
        etRegisterPhone = (EditText) findViewById(R.id.et_register_phone);
        utilEtEmailAddress = (EditText) findViewById(R.id.util_et_email_address);
        // The layout's address and phone fields belong to the receiver, not to the title, so they
        // are hidden here.
        gone(R.id.et_company_address, R.id.et_phone_num, R.id.util_et_company_address, R.id.util_et_phone_num);
        etIdentifier.setTransformationMethod(new TransInformation());
        tvPersonal.setOnClickListener(this);
        tvCompany.setOnClickListener(this);
        findViewById(R.id.tv_title_right).setOnClickListener(this);

        // drawType 1 marks a company title. Any other value, or no title at all, opens the
        // personal form, which is filled only when editing.
        if (myInvoiceInfo != null && myInvoiceInfo.getDrawType() == 1) {
            etCompanyName.setText(myInvoiceInfo.getTaxName());
            etIdentifier.setText(myInvoiceInfo.getTaxTariff());
            etBank.setText(myInvoiceInfo.getTaxBankName());
            etAccount.setText(myInvoiceInfo.getTaxBankAccount());
            etRegisterAddress.setText(myInvoiceInfo.getTaxAddr());
            etRegisterPhone.setText(myInvoiceInfo.getTaxPhone());
            utilEtEmailAddress.setText(myInvoiceInfo.getEmail());
            // choiceCompany runs after the fields are filled, so the form holding the data is the
            // one shown.
            choiceCompany(true);
        } else {
            if (myInvoiceInfo != null) {
                etPersonalName.setText(myInvoiceInfo.getTaxName());
                etEmailAddress.setText(myInvoiceInfo.getEmail());
            }
            choiceCompany(false);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onClickEvent(View v) {
        if (v.getId() == R.id.tv_personal) {//个人
            choiceCompany(false);
        } else if (v.getId() == R.id.tv_company) {//企业
            choiceCompany(true);
        } else if (v.getId() == R.id.tv_title_right) {
            // Nothing is sent unless every check passes; a failed check has already shown its
            // hint.
            if (invoiceTitleChecked()) {
                saveOrEditCusInvoice();
            }
        }
    }

    /**
     * Shows one form, hides the other and marks the matching tab selected. The selected tab is
     * coloured #FFDC2828 and the other #FF898989. The selected flags set here decide which form is
     * later checked and saved.
     */
    private void choiceCompany(boolean company) {
        llPersonal.setVisibility(company ? View.GONE : View.VISIBLE);
        llCompany.setVisibility(company ? View.VISIBLE : View.GONE);
        tvPersonal.setSelected(!company);
        tvCompany.setSelected(company);
        tvPersonal.setTextColor(Color.parseColor(company ? "#FF898989" : "#FFDC2828"));
        tvCompany.setTextColor(Color.parseColor(company ? "#FFDC2828" : "#FF898989"));
    }

    /**
     * The checks of DaoCheAddInvoiceActivity for the fields of a title; the first one that fails is
     * told.
     */
    private boolean invoiceTitleChecked() {
        String hint = null;
        // The personal form is checked for its name, then for the email's presence, then for the
        // email's format; checking stops at the first failure, so only one hint shows.
        if (tvPersonal.isSelected()) {
            if (EmptyUtils.isEmpty(etPersonalName.getText().toString())) {
                hint = "请先填写名称";
            } else if (EmptyUtils.isEmpty(etEmailAddress.getText().toString())) {
                hint = "请先填写邮箱";
            } else if (!CheckUtils.isEmail(etEmailAddress.getText().toString())) {
                hint = "请填写正确的邮箱格式";
            }
        } else {
            // For a company, the email's presence is checked before the tax number and its format
            // after it. So an empty tax number with a malformed email reports the tax number
            // first.
            if (EmptyUtils.isEmpty(etCompanyName.getText().toString())) {
                hint = "请先填写单位名称";
            } else if (EmptyUtils.isEmpty(utilEtEmailAddress.getText().toString())) {
                hint = "请先填写邮箱";
            } else if (EmptyUtils.isEmpty(etIdentifier.getText().toString())) {
                hint = "请先填写纳税人识别号";
            } else if (!CheckUtils.isEmail(utilEtEmailAddress.getText().toString())) {
                hint = "请填写正确的邮箱格式";
            }
        }
        if (hint != null) {
            ToastUtils.showToast_short(this, hint);
            return false;
        }
        return true;
    }

    /**
     * 保存发票抬头：带 custinvId 时修改这一条，否则新增
     */
    private void saveOrEditCusInvoice() {
        showLoaddingDialog();
        JSONObject params = new JSONObject();
        // When editing, the id, default flag and invoice type are carried over unchanged so the
        // service saves onto that title; a new title omits all three.
        if (myInvoiceInfo != null) {
            params.put("custinvId", myInvoiceInfo.getCustinvId());
            params.put("isDefault", myInvoiceInfo.getIsDefault());
            params.put("invoiceType", myInvoiceInfo.getInvoiceType());
        }
        params.put("tenantid", "YOUR_TENANT_ID");
        params.put("userId", EW_Constant.getUserId());
        // Only the selected form's fields are sent, so text left in the hidden form is ignored.
        if (tvCompany.isSelected()) {
            params.put("drawType", 1);
            params.put("taxName", etCompanyName.getText().toString().trim());
            // The tax number is trimmed and uppercased before it is sent.
            params.put("taxTariff", etIdentifier.getText().toString().trim().toUpperCase());
            params.put("taxBankName", etBank.getText().toString().trim());
            params.put("taxBankAccount", etAccount.getText().toString().trim());
            params.put("taxAddr", etRegisterAddress.getText().toString().trim());
            params.put("taxPhone", etRegisterPhone.getText().toString().trim());
            params.put("email", utilEtEmailAddress.getText().toString().trim());
        } else {
            // drawType 0 marks a personal title, matching the test in initView.
            params.put("drawType", 0);
            params.put("taxName", etPersonalName.getText().toString().trim());
            params.put("email", etEmailAddress.getText().toString().trim());
        }
        JSONObject jsonObject = new JSONObject();
        // The fields go as a JSON string under "data", not as a nested object, beside the service
        // name in serviceCode.
        jsonObject.put("data", params.toJSONString());
        jsonObject.put("serviceCode", "com.ptpec.mobile.service.bjhttp.CusInvoiceInfoService,saveOrEditCusInvoice");
        OkhttpManager.getInstance().postNetNoEncrypt(EW_Constant.WEB_HTTP_URL, jsonObject, new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException e) {
                dismissLoaddingDialog();
                Toast.makeText(AddMyInvoiceActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String response) {
                dismissLoaddingDialog();
                LogUtil.getInstance().e("bugtest", response);
                JSONObject json = JSON.parseObject(response);
                // Code 0 means the title was saved and closes the screen; otherwise the reply's
                // "error" text is shown and the form stays open for another try.
                if ((int) json.get("code") == 0) {
                    Toast.makeText(AddMyInvoiceActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(AddMyInvoiceActivity.this, json.getString("error"), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
