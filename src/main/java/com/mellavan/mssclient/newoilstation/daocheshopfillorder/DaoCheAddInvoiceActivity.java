/*
 * Screen for adding or changing an invoice title, with a personal mode and a company mode chosen
 * by tapping two tabs. initView sets the title from the intent's beanTag, and findView binds the
 * views. onClickEvent switches modes by showing one form, hiding the other and marking one tab
 * selected, then calls initWatcher. The selected state of tvPersonal and tvCompany is the mode
 * flag read by both the text watcher and invoiceTitlesCreat. The watcher enables the right title
 * action only while the current mode's required fields are non-blank. Tapping that action runs
 * invoiceTitlesCreat, which re-checks the fields, adds phone and email format checks and toasts a
 * hint for the first failure.
 */
package com.mellavan.mssclient.newoilstation.daocheshopfillorder;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mellavan.mssclient.R;
import com.mellavan.mssclient.newoilstation.util.CheckUtils;
import com.mellavan.mssclient.newoilstation.util.EmptyUtils;
import com.mellavan.mssclient.newoilstation.util.MyUtils;
import com.mellavan.mssclient.ui.MyBaseActivity;
import com.mellavan.mssclient.utils.ToastUtils;

public class DaoCheAddInvoiceActivity extends MyBaseActivity {
    private ImageView        ivBack;
    private TextView         tvTitleText;
    private TextView         tvTitleRight;
    private TextView         tvPersonal;
    private TextView         tvCompany;
    /**
     * Personal-mode inputs, shown inside llPersonal: etPersonalName, etPhoneNum, etCompanyAddress
     * and etEmailAddress.
     */
    private EditText         etPersonalName;
    private RelativeLayout   rlPersonal;
    /**
     * Company-mode inputs, shown inside llCompany: etCompanyName, etIdentifier and the three
     * util-prefixed fields.
     */
    private EditText         etCompanyName;
    private EditText         etIdentifier;
    private EditText         etBank;
    private EditText         etPhoneNum;
    private EditText         etCompanyAddress;
    private EditText         etEmailAddress;
    private LinearLayout     llCompany;
    private EditText         etAccount;
    private EditText         etRegisterAddress;
    private EditText         etRegisterPhone;
    private LinearLayout     llPersonal;
    private EditText         utilEtCompanyAddress;
    private EditText         utilEtPhoneNum;
    private EditText         utilEtEmailAddress;
    private ScrollView       scall;
    private LinearLayout     IIInvoice;
    private String DEFAULT_REGEX = "[^\u4E00-\u9FA5]";

    @Override
    public int getLayoutId() {
        return R.layout.activity_dao_add_invoice;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

        // getExtras() must be non-null here or this line throws. Bundle.getInt returns 0 for a
        // missing key, so a missing beanTag also gets the add title, and any non-zero value gets
        // the change title.
        if (getIntent().getExtras().getInt("beanTag") == 0) {
            setTitleName(getString(R.string.invoice_add));
        } else {
            setTitleName(getString(R.string.invoice_change));

        }

        // Must run before any click handling, because onClickEvent and initWatcher dereference the
        // fields bound here.
        findView();

    }

    private void findView() {
        tvPersonal = (TextView) findViewById(R.id.tv_personal);
        tvCompany = (TextView) findViewById(R.id.tv_company);
        tvTitleRight = (TextView) findViewById(R.id.tv_title_right);
        etPersonalName = (EditText) findViewById(R.id.et_personal_name);
        rlPersonal = (RelativeLayout) findViewById(R.id.Rl_Personal);
        etCompanyName = (EditText) findViewById(R.id.et_company_name);
        etIdentifier = (EditText) findViewById(R.id.et_identifier);
        etBank = (EditText) findViewById(R.id.et_bank);
        etPhoneNum = (EditText) findViewById(R.id.et_phone_num);
        etCompanyAddress = (EditText) findViewById(R.id.et_company_address);
        etEmailAddress = (EditText) findViewById(R.id.et_email_address);
        llCompany = (LinearLayout) findViewById(R.id.ll_company);
        etAccount = (EditText) findViewById(R.id.et_account);
        etRegisterAddress = (EditText) findViewById(R.id.et_register_address);
        etRegisterPhone = (EditText) findViewById(R.id.et_register_phone);
        llPersonal = (LinearLayout) findViewById(R.id.ll_personal);
        utilEtCompanyAddress = (EditText) findViewById(R.id.util_et_company_address);
        utilEtPhoneNum = (EditText) findViewById(R.id.util_et_phone_num);
        utilEtEmailAddress = (EditText) findViewById(R.id.util_et_email_address);
        scall = (ScrollView) findViewById(R.id.scall);
        IIInvoice = (LinearLayout) findViewById(R.id.II_invoice);



    }
    @Override
    protected void onClickEvent(View v) {
        // The action is disabled on every mode switch. It is only re-enabled by the watcher, which
        // fires on text edits, so fields already filled stay unaccepted until one of them is
        // edited again.
        if (v.getId() == R.id.tv_personal) {//个人
            tvTitleRight.setEnabled(false);
            llPersonal.setVisibility(View.VISIBLE);
            llCompany.setVisibility(View.GONE);
            tvCompany.setSelected(false);
            tvPersonal.setSelected(true);
            tvPersonal.setTextColor(Color.parseColor("#FFDC2828"));
            tvCompany.setTextColor(Color.parseColor("#FF898989"));
            // Each tab tap builds and attaches a new watcher without removing earlier ones. They
            // all read the current selection when they fire, so they compute the same enabled
            // state.
            initWatcher();

        } else if (v.getId() == R.id.tv_company) {//企业
            tvTitleRight.setEnabled(false);
            llPersonal.setVisibility(View.GONE);
            llCompany.setVisibility(View.VISIBLE);
            tvPersonal.setSelected(false);
            tvCompany.setSelected(true);
            tvCompany.setTextColor(Color.parseColor("#FFDC2828"));
            tvPersonal.setTextColor(Color.parseColor("#FF898989"));
            initWatcher();

        } else if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.tv_title_right) {
            invoiceTitlesCreat();

        }
    }

    protected void initWatcher() {
        // A TransformationMethod changes only how the text is displayed, so getText() on
        // etIdentifier still returns the characters as typed.
        etIdentifier.setTransformationMethod(new MyUtils.UpperCaseTransform());
        // One instance is shared by every field it is attached to, so an edit in any of them
        // re-evaluates all required fields of the current mode.
        TextWatcher mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //individual
                if (tvPersonal.isSelected()) {
                    // Each value is trimmed first, so a field holding only spaces counts as empty
                    // and keeps the action disabled.
                    if (EmptyUtils.isNotEmpty(etPersonalName.getText().toString().trim()) && EmptyUtils.isNotEmpty(etPhoneNum.getText().toString().trim())
                            && EmptyUtils.isNotEmpty(etCompanyAddress.getText().toString().trim()) && EmptyUtils.isNotEmpty(etEmailAddress.getText().toString().trim())) {
                        tvTitleRight.setEnabled(true);
                        tvTitleRight.setTextColor(getResources().getColor(R.color.open_red));

                    } else {
                        tvTitleRight.setEnabled(false);
                        tvTitleRight.setTextColor(getResources().getColor(R.color.color_text_nor_4a));
                    }
                } else {//enterprise

                    // All five company fields must be non-blank. Phone and email format are not
                    // checked here; that happens only on tap.
                    if (EmptyUtils.isNotEmpty(utilEtCompanyAddress.getText().toString().trim()) && EmptyUtils.isNotEmpty(utilEtPhoneNum.getText().toString().trim()) &&
                            EmptyUtils.isNotEmpty(utilEtEmailAddress.getText().toString().trim()) && EmptyUtils.isNotEmpty(etIdentifier.getText().toString().trim())
                            && EmptyUtils.isNotEmpty(etCompanyName.getText().toString().trim())) {
                        tvTitleRight.setEnabled(true);
                        tvTitleRight.setTextColor(getResources().getColor(R.color.open_red));

                    } else {
                        tvTitleRight.setEnabled(false);
                        tvTitleRight.setTextColor(getResources().getColor(R.color.color_text_nor_4a));
                    }
                }
            }
        };

        // Attaches only to the fields of the form currently shown, so edits in the hidden form do
        // not trigger this watcher instance.
        if (tvPersonal.isSelected()) {
            etCompanyAddress.addTextChangedListener(mTextWatcher);
            etPhoneNum.addTextChangedListener(mTextWatcher);
            etPersonalName.addTextChangedListener(mTextWatcher);
            etEmailAddress.addTextChangedListener(mTextWatcher);

        } else {
            utilEtCompanyAddress.addTextChangedListener(mTextWatcher);
            utilEtEmailAddress.addTextChangedListener(mTextWatcher);
            utilEtPhoneNum.addTextChangedListener(mTextWatcher);
            etIdentifier.addTextChangedListener(mTextWatcher);
            etCompanyName.addTextChangedListener(mTextWatcher);
        }

    }
    /**
     * Validates the invoice title form and shows a hint for the first invalid field.
     */
    private void invoiceTitlesCreat() {
        // If neither tab has been selected, neither branch runs and the tap has no effect.
        if (tvPersonal.isSelected()) {
            // When stringFilterChinese returns true for etCompanyAddress, that case wins over
            // every other check, even if other fields are empty.
            boolean isShouldErg = MyUtils.stringFilterChinese(etCompanyAddress.getText().toString());
            // Values here are not trimmed, unlike in the watcher, so these checks see surrounding
            // spaces.
            if (!isShouldErg
                    && EmptyUtils.isNotEmpty(etPersonalName.getText().toString())
                    && EmptyUtils.isNotEmpty(etCompanyAddress.getText().toString())
                    && EmptyUtils.isNotEmpty(etPhoneNum.getText().toString())
                    && EmptyUtils.isNotEmpty(etEmailAddress.getText().toString())
                    && CheckUtils.isPhone(etPhoneNum.getText().toString())
                    && CheckUtils.isEmail(etEmailAddress.getText().toString())) {

            } else {
                if (isShouldErg) {
                    ToastUtils.showToast_short(this, "收票人名称只能输入中文");

                } else if (EmptyUtils.isEmpty(etPersonalName.getText().toString())) {
                    ToastUtils.showToast_short(this, "请先填写名称");

                } else if (EmptyUtils.isEmpty(etCompanyAddress.getText().toString())) {
                    ToastUtils.showToast_short(this, "请先填写收票人名称");

                } else if (EmptyUtils.isEmpty(etPhoneNum.getText().toString())) {
                    ToastUtils.showToast_short(this, "请先填写收票人号码");
                } else if (EmptyUtils.isEmpty(etEmailAddress.getText().toString())) {
                    ToastUtils.showToast_short(this, "请先填写邮箱");

                } else if (!CheckUtils.isEmail(etEmailAddress.getText().toString())) {
                    ToastUtils.showToast_short(this, "请填写正确的邮箱格式");

                } else if (!CheckUtils.isPhone(etPhoneNum.getText().toString())) {
                    ToastUtils.showToast_short(this, "请填写正确的号码格式");

                }
            }
        } else if (tvCompany.isSelected()) {
            // Same precedence as the personal branch: a true result from stringFilterChinese on
            // utilEtCompanyAddress produces that toast before anything else.
            boolean isShouldErg = MyUtils.stringFilterChinese(utilEtCompanyAddress.getText().toString());
            // Emptiness of utilEtPhoneNum and utilEtEmailAddress is not tested directly here. The
            // gate relies on isPhone and isEmail rejecting those values, while the hint chain
            // below still reports the empty fields first.
            if (!isShouldErg && EmptyUtils.isNotEmpty(utilEtCompanyAddress.getText().toString())
                    && EmptyUtils.isNotEmpty(etCompanyName.getText().toString())
                    && EmptyUtils.isNotEmpty(etIdentifier.getText().toString())
                    && CheckUtils.isPhone(utilEtPhoneNum.getText().toString())
                    && CheckUtils.isEmail(utilEtEmailAddress.getText().toString())) {
            } else {
                if (isShouldErg) {
                    ToastUtils.showToast_short(this, "收票人名称只能输入中文");
                } else if (EmptyUtils.isEmpty(etCompanyName.getText().toString())) {
                    ToastUtils.showToast_short(this, "请先填写单位名称");
                } else if (EmptyUtils.isEmpty(utilEtEmailAddress.getText().toString())) {
                    ToastUtils.showToast_short(this, "请先填写邮箱");
                } else if (EmptyUtils.isEmpty(utilEtCompanyAddress.getText().toString())) {
                    ToastUtils.showToast_short(this, "请先填写收票人名称");
                } else if (EmptyUtils.isEmpty(utilEtPhoneNum.getText().toString())) {
                    ToastUtils.showToast_short(this, "请先填写收票人号码");
                } else if (EmptyUtils.isEmpty(etIdentifier.getText().toString())) {
                    ToastUtils.showToast_short(this, "请先填写纳税人识别号");
                } else if (!CheckUtils.isPhone(utilEtPhoneNum.getText().toString())) {

                    ToastUtils.showToast_short(this, "请填写正确的号码格式");
                } else if (!CheckUtils.isEmail(utilEtEmailAddress.getText().toString())) {

                    ToastUtils.showToast_short(this, "请填写正确的邮箱格式");
                }
            }
        }
        }
    }
