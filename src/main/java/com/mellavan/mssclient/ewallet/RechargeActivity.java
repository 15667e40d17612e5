/*
 * Runs a wallet top-up screen: the user picks or types an amount, the activity asks the backend
 * which payment types the merchant has enabled, and the chosen channel first registers a charge
 * order and then, once the decrypted reply carries an approveid, moves on to that channel's own
 * payment step. The account either arrives as a MyAccountInfo Parcelable or is rebuilt from plain
 * intent extras through login and then getAccountInfo, which also fills the balance label. Each
 * channel flow reads rechargeValue, set only when btn_next validates the input, and those sending
 * a client IP read spbill_create_ip, filled by requestLocationIP. Results return in two ways: the
 * Alipay SDK's map is posted from a worker thread to mHandler, and the ChinaPay library's result
 * is read in onResume. isJumpformOther, true only in the rebuilt-account mode, changes back
 * navigation and is forwarded to the success and failure screens.
 */
package com.mellavan.mssclient.ewallet;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.ccb.ccbnetpay.message.CcbPayResultListener;
import com.ccb.ccbnetpay.platform.CcbPayPlatform;
import com.ccb.ccbnetpay.platform.Platform;
import com.ccb.ccbnetpay.util.IPUtil;
import com.chinapay.mobilepayment.activity.MainActivity;
import com.chinapay.mobilepayment.global.CPGlobalInfo;
import com.chinapay.mobilepayment.global.ResultInfo;
import com.chinapay.mobilepayment.utils.Utils;
import com.google.gson.reflect.TypeToken;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.adapter.ChoicePayTypeAdpter;
import com.mellavan.mssclient.bean.AliPayInfo;
import com.mellavan.mssclient.bean.IpInfo;
import com.mellavan.mssclient.bean.MyAccountInfo;
import com.mellavan.mssclient.bean.PayResult;
import com.mellavan.mssclient.bean.RequestResultInfo;
import com.mellavan.mssclient.bean.UserInfo;
import com.mellavan.mssclient.bean.YuFuBean;
import com.mellavan.mssclient.bean.ZhiFuType;
import com.mellavan.mssclient.constants.EW_Constant;
import com.mellavan.mssclient.http.DecryptEncryptUtil;
import com.mellavan.mssclient.http.OkhttpManager;
import com.mellavan.mssclient.http.ServerInterfaceDefinition;
import com.mellavan.mssclient.noninductiveaddoil.LastTimeYhtotalWebViewActivity;
import com.mellavan.mssclient.privatecitizensoilstation.RechargeWebH5Activity;
import com.mellavan.mssclient.ui.MyRechargeBaseActivity;
import com.mellavan.mssclient.utils.Blowfish;
import com.mellavan.mssclient.utils.EWSharedPreferencesUtil;
import com.mellavan.mssclient.utils.JsonUtil;
import com.mellavan.mssclient.utils.LogUtil;
import com.mellavan.mssclient.utils.ToastUtils;
import com.mellavan.mssclient.utils.UtilSoftKeyBoard;
import com.mellavan.mssclient.utils.VerificationUtils;
import com.mellavan.mssclient.utils.ccbUtils.CcbPayUtils;
import com.mellavan.mssclient.view.dialogplus.DialogPlus;
import com.mellavan.mssclient.view.dialogplus.DialogPlusBuilder;
import com.mellavan.mssclient.view.dialogplus.OnClickListener;
import com.mellavan.mssclient.view.dialogplus.ViewHolder;
import com.mellavan.mssclient.view.widget.PromptDialog;
import com.mellavan.mssclient.wxapi.WeiXinWebPayActivity;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;

import okhttp3.Request;

import org.apache.commons.codec.binary.Hex;

/**
 * The buttons wired in initView pass this activity as their listener, and onClickEvent is the
 * override that handles those clicks.
 */
public class RechargeActivity extends MyRechargeBaseActivity {
    private ImageView iv_wxpay,iv_alipay;
    /**
     * Top-up amount in yuan as typed. Only the btn_next handler resets and reparses it; every
     * channel multiplies it by 100 and rounds to send whole hundredths.
     */
    private float rechargeValue = 0;//充值金额
    private Button btn_recharge;
    private RelativeLayout rlo;
    /**
     * Supplies the account id sent with every charge order and account query. It is read from the
     * launching intent or built in getUserInfo, and while it is non-null onResume refreshes the
     * balance.
     */
    private MyAccountInfo myAccountInfo;

    /**
     * Static handle set in initView; each new instance overwrites it, so with two instances alive
     * it refers to the newer one. Used as a toast context and finished on the back path.
     */
    public static RechargeActivity mInstance;

    private EditText et_recharge_value;
    /**
     * Payment string from the UnionPay or Alipay second step; the Alipay worker thread reads this
     * field, so it holds the most recent reply.
     */
    private String orderInfo;
    /**
     * Sent to the backends as spbill_create_ip or remoteAddr. The initial value stays in use until
     * requestLocationIP parses a reply, so a payment started before that reply arrives carries it.
     */
    private String spbill_create_ip = "203.0.113.10";
    /**
     * Default amount that initView places in the input field.
     */
    private String nomalNo = "100";

    private PromptDialog promptDialog;
    private TextView tv_temp_account_yue;

    /**
     * Balance of the first account record in hundredths, as the account list returns it; converted
     * to yuan only for the label.
     */
    private int account_amount = 0;
    private static final String TAG = "RechargeActivity";

    private EditText mEditText;
    /**
     * True only when the account was rebuilt from plain extras; it makes back navigation send the
     * result broadcast and is passed to the success and failure screens.
     */
    private boolean isJumpformOther = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ew_recharge;
    }

    @Override
    public void initView() {
        // Set first so the static handle refers to this instance before any click or callback can
        // use it.
        mInstance = this;
        setTitleName("充值");
        rlo = findViewById(R.id.rlo);
        mEditText = findViewById(R.id.edit_view);
        tv_temp_account_yue = findViewById(R.id.tv_temp_account_yue);
        // Preloads the default amount, focuses the field and puts the cursor after the last
        // character so typing appends to the value.
        mEditText.setText(nomalNo);
        mEditText.requestFocus();
        mEditText.setSelection(mEditText.getText().length());
        Button btn_next = findViewById(R.id.btn_next);
        findViewById(R.id.view_top).setVisibility(View.GONE);
        Button btn100 = findViewById(R.id.btn_ew_btn100);
        Button btn200 = findViewById(R.id.btn_ew_btn200);
        Button btn300 = findViewById(R.id.btn_ew_btn300);
        Button btn500 = findViewById(R.id.btn_ew_btn500);
        Button btn800 = findViewById(R.id.btn_ew_btn800);
        Button btn1000 = findViewById(R.id.btn_ew_btn1000);
        btn_next.setOnClickListener(this);
        btn100.setOnClickListener(this);
        btn200.setOnClickListener(this);
        btn300.setOnClickListener(this);
        btn500.setOnClickListener(this);
        btn800.setOnClickListener(this);
        btn1000.setOnClickListener(this);
        findViewById(R.id.layout_titlebar_left).setOnClickListener(this);
        //获取主视图中的最外层的根视图
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardOnGlobalChangeListener());

    }

    @Override
    public void initData() {
        // getUserInfo may finish the activity or start login; requestLocationIP is started either
        // way and neither waits for the other.
        getUserInfo();
        requestLocationIP();
    }

    /**
     * Two entry modes. With a MyAccountInfo Parcelable nothing more happens here. Without it,
     * userId, phoneNumber and accId must all be present and the phone must pass
     * VerificationUtils.isMobile, otherwise a toast is shown and the activity finishes.
     */
    private void getUserInfo() {
        Intent intent = getIntent();
        if (intent != null){
            myAccountInfo = intent.getParcelableExtra("myAccountInfo");
            if (myAccountInfo == null){
                String phoneNumber = getIntent().getStringExtra("phoneNumber");
                String userId = getIntent().getStringExtra("userId");
                String accId = getIntent().getStringExtra("accId");
                // Checks run in the order userId, phone, phone format, accId and the first failure
                // returns. userid is stored before the phone checks, so a bad phone still leaves
                // it saved.
                if (TextUtils.isEmpty(userId)) {
                    ToastUtils.showToast_long(this, "没有获取到userId");
                    this.finish();
                    return;
                }
                EWSharedPreferencesUtil.putData("userid", userId);
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtils.showToast_long(this, "没有获取到手机号码");
                    finish();
                    return;
                }
                boolean isMobile = VerificationUtils.isMobile(phoneNumber);
                if (!isMobile) {
                    Toast.makeText(this, "手机号格式不正确", Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                }
                EWSharedPreferencesUtil.putData("mobilephone", phoneNumber);
                if (TextUtils.isEmpty(accId)) {
                    ToastUtils.showToast_long(this, "没有获取到账户id");
                    finish();
                    return;
                }
                // Only the account id is known here; login stores the member fields and its
                // success path calls getAccountInfo for the rest.
                myAccountInfo = new MyAccountInfo();
                myAccountInfo.setAccId(accId);
                isJumpformOther = true;
                login();
            }
        }
    }

    /**
     * Posts an empty JSON body and expects a script-style reply of the form name = {json}. The
     * JSON piece, with semicolons removed, is parsed as IpInfo and its cip replaces
     * spbill_create_ip; failures are only logged and leave the field unchanged.
     */
    public void requestLocationIP() {
        JSONObject jsonObject = new JSONObject();
        OkhttpManager.getInstance().postNetNoEncrypt("http://pv.sohu.com/cityjson?ie=utf-8", jsonObject, new OkhttpManager.ResultCallback() {

            @Override
            public void onFailed(Request request, IOException e) {
                Log.e("RechargeActivity", "onSuccess: " + e.toString());
            }

            @Override
            public void onSuccess(String result) {
                Log.e("RechargeActivity", "onSuccess: " + result);
                if (result != null) {
                    // split[1] is the text between the first and second '='; a reply with no '='
                    // gives a single piece and is ignored.
                    String[] split = result.split("=");
                    if (split != null && split.length > 1) {
                        IpInfo userInfo = JsonUtil.parseJsonToBean(split[1].replace(";", ""), IpInfo.class);
                        if (userInfo != null) {
                            spbill_create_ip= userInfo.getCip();
                        }
                        Log.e("RechargeActivity", "onSuccess: " + spbill_create_ip);
                    }
                }

            }

        });
    }

    /**
     * Sends the user id as a JSON string inside data, not as a nested object, together with the
     * service code naming the remote method, over the unencrypted post. Reply code "1" is an
     * error: its error text is shown and the activity finishes. Any other code is treated as
     * success.
     */
    public void login() {
        showLoaddingDialog();
        JSONObject loginInfo = new JSONObject();
        loginInfo.put("userid", EW_Constant.getUserId());
        JSONObject subItem = new JSONObject();
        subItem.put("data", loginInfo.toJSONString());
        subItem.put("serviceCode", "com.ptpec.mobile.service.bjhttp.ToMobileFromCmiMemInfoService,findMemDetail");
        LogUtil.getInstance().e("bugtest", "login: " + subItem.toJSONString());
        OkhttpManager.getInstance().postNetNoEncrypt(EW_Constant.WEB_HTTP_URL, subItem, new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException e) {
                // A network failure shows the exception text and leaves the screen open with no
                // member data loaded.
                dismissLoaddingDialog();
                Toast.makeText(RechargeActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String result) {
                dismissLoaddingDialog();
                LogUtil.getInstance().e("bugtest", result);

                try {

                    // A missing code or success field throws here or below; the catch only hides
                    // the dialog, so the screen stays open without account data.
                    com.alibaba.fastjson.JSONObject loginResult = JSON.parseObject(result);

                    String code = loginResult.getString("code");

                    if (code.equals("1")) {

                        dismissLoaddingDialog();

                        Toast.makeText(RechargeActivity.this, loginResult.getString("error"), Toast.LENGTH_LONG).show();

                        RechargeActivity.this.finish();
                    } else {

                        String UserInfoStr = loginResult.getString("success");

                        UserInfo userInfo = JsonUtil.parseJsonToBean(UserInfoStr, UserInfo.class);

                        LogUtil.getInstance().e("bugtest", userInfo.toString());

                        // A member card number is required; it and the level fields are stored
                        // before getAccountInfo is called, so they are in place for that request.
                        if (!TextUtils.isEmpty(userInfo.getMemcardnum())) {

                            EWSharedPreferencesUtil.putData("sysusercode", userInfo.getMemcardnum());
                            EWSharedPreferencesUtil.putData("username", userInfo.getUsername());
                            EWSharedPreferencesUtil.putData("levelcode", userInfo.getLevelcode());
                            EWSharedPreferencesUtil.putData("levelname", userInfo.getLevelname());

                            getAccountInfo();

                        } else {
                            Toast.makeText(RechargeActivity.this, "没有获取到会员卡号，请重新进入或联系管理员", Toast.LENGTH_SHORT).show();
                            RechargeActivity.this.finish();

                        }
                    }


                } catch (Exception e) {
                    dismissLoaddingDialog();


                }
            }

        });
    }


    /**
     * Queries the account list for this merchant, member and account id. The reply carries sysKey
     * and an encrypted data string; DecryptEncryptUtil.decrypt turns it into JSON whose resultList
     * holds the records. Runs after login and on every onResume while myAccountInfo is set, so the
     * label refreshes after a payment screen closes.
     */
    public void getAccountInfo() {
        showLoaddingDialog();
        JSONObject params = new JSONObject();
        params.put("mchCode", EW_Constant.MCH_CODE);
        params.put("sysUserCode", EW_Constant.getSysUserCode());
        params.put("accId",myAccountInfo.getAccId());
        JSONObject data = new JSONObject();
        data.put("data", params);
        OkhttpManager.getInstance().postNet(ServerInterfaceDefinition.GET_ACCOUNT_LIST, data, new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException e) {
                dismissLoaddingDialog();
                Toast.makeText(RechargeActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String result) {
                // No try block here; an empty or missing list leaves the label text unchanged.
                dismissLoaddingDialog();
                JSONObject object = JSON.parseObject(result);
                String sysKey = object.getString("sysKey");
                String data = object.getString("data");
                String decrypt = DecryptEncryptUtil.decrypt(sysKey, data);
                LogUtil.getInstance().e("bugtest", "onSuccess: " + data);
                JSONObject jsonObject = JSON.parseObject(decrypt);
                // resultList is read as a string holding a JSON array, which JsonUtil parses into
                // MyAccountInfo records; only the first record's amount is used.
                List<MyAccountInfo> accountInfoList = JsonUtil.parseJsonToList((String) jsonObject.get("resultList"), new TypeToken<List<MyAccountInfo>>() {
                }.getType());
                LogUtil.getInstance().e("bugtest", "onSuccess: " + accountInfoList);
                if (accountInfoList != null && accountInfoList.size() > 0) {
                    account_amount = accountInfoList.get(0).getAmount();

                    // Hundredths to yuan: 12345 becomes 123.45 and is shown as 123.45; 100 becomes
                    // 1 and is shown as 1.00. Dividing by 100 always terminates, so divide without
                    // a scale does not throw.
                    BigDecimal amount = new BigDecimal(account_amount);

                    BigDecimal decimal = new BigDecimal(amount.divide(new BigDecimal(100)).toString());
                    float f = Float.parseFloat(decimal.toString());
                    String format = String.format("%.2f", f);
                    tv_temp_account_yue.setText("当前余额  " + format + "元");
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing all callbacks and messages stops the delayed jump to a result screen if the
        // activity is destroyed while it is pending.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onClickEvent(View view) {
        // Each preset button only replaces the text and moves the cursor to the end; rechargeValue
        // stays as it was until btn_next is pressed.
        if (view.getId() == R.id.btn_ew_btn100) {
            mEditText.setText("100");
            mEditText.setSelection(mEditText.getText().toString().length());

        } else if (view.getId() == R.id.btn_ew_btn200) {
            mEditText.setText("200");
            mEditText.setSelection(mEditText.getText().toString().length());
        } else if (view.getId() == R.id.btn_ew_btn300) {
            mEditText.setText("300");
            mEditText.setSelection(mEditText.getText().toString().length());
        } else if (view.getId() == R.id.btn_ew_btn500) {
            mEditText.setText("500");
            mEditText.setSelection(mEditText.getText().toString().length());
        } else if (view.getId() == R.id.btn_ew_btn800) {
            mEditText.setText("800");
            mEditText.setSelection(mEditText.getText().toString().length());
        } else if (view.getId() == R.id.btn_ew_btn1000) {
            mEditText.setText("1000");
            mEditText.setSelection(mEditText.getText().toString().length());
        } else if (view.getId() == R.id.btn_next) {
            // Empty or unparsable input becomes 0. Values at or below 0 get one prompt and values
            // between 0 and 1, such as 0.5, the minimum-amount prompt; only 1 or more reaches
            // getPayConfigByMchCode. Extra decimals pass here, so 1.234 is later rounded to 123
            // hundredths.
            String trim = mEditText.getText().toString().trim();
            rechargeValue = 0;
            if (!TextUtils.isEmpty(trim)) {
                try {
                    rechargeValue = Float.parseFloat(trim);
                } catch (NumberFormatException e) {
                    rechargeValue = 0;
                }
            }
            if (rechargeValue <= 0) {
                Toast.makeText(this, "请输入或选择充值金额", Toast.LENGTH_SHORT).show();
                return;
            } else if (rechargeValue < 1) {
                Toast.makeText(this, "充值金额最低1元", Toast.LENGTH_SHORT).show();
                return;
            }
            getPayConfigByMchCode();

        } else if (view.getId() == R.id.layout_titlebar_left) {
            // In the rebuilt-account mode the PayResultBroadcaseReceiver action is broadcast with
            // code 9001 and the static instance is finished before this one; when both are the
            // same instance, finish simply runs twice.
            if (isJumpformOther) {
                Intent intent = new Intent("PayResultBroadcaseReceiver");
                intent.putExtra("code", 9001);
                RechargeActivity.this.sendBroadcast(intent);
                if (RechargeActivity.mInstance != null) {
                    RechargeActivity.mInstance.finish();
                }
            }
            finish();
        }
    }

    /**
     * Kept as a field so the click listener built before create() can dismiss it.
     */
    private DialogPlus dialogPlus;

    /**
     * Fixed-button channel picker, used when the pay-config request fails or its reply cannot be
     * parsed. Each channel has an icon and a text view that lead to the same flow, and every
     * click, including cancel and any unmatched view, ends by dismissing the dialog.
     */
    private void showChoicePayTypeDialog() {
        UtilSoftKeyBoard.hideSoftKeyBoard(this);
        final DialogPlusBuilder builder = DialogPlus.newDialog(this);
        builder
                .setContentHolder(new ViewHolder(R.layout.choice_paytype_dialog))
                .setCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .setMargin(20, 0, 20, 20)
                .setOverlayBackgroundResource(R.color.dialogplus_black_overlay)
                .setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(DialogPlus dialog, View clickview) {
                                            // Cancel has no action of its own; the dismiss at the
                                            // end of the listener closes the dialog.
                                            if (clickview.getId() == R.id.btn_cancel_pay) {

                                            } else if (clickview.getId() == R.id.btn_weixin_pay || clickview.getId() == R.id.tv_weixin_text) {
                                                requestOrderId();
                                            } else if (clickview.getId() == R.id.btn_zhifubao_pay || clickview.getId() == R.id.tv_zhifubao_text) {
                                                requestAliPayOrderId();
                                            } else if (clickview.getId() == R.id.btn_yinlian_pay || clickview.getId() == R.id.tv_yinlian_text) {
                                                requestYinLianOrderId();
                                            } else if(clickview.getId() == R.id.btn_yufu_pay || clickview.getId() == R.id.tv_yufu_text){
                                                requestYuFu();
                                            } else if (clickview.getId() == R.id.btn_jianhang_pay || clickview.getId() == R.id.tv_jianhang_text) {
                                                // Looks up the device IP asynchronously; only on
                                                // success does it build an order string with
                                                // CcbPayUtils and start CcbPayPlatform, whose
                                                // outcome goes to listener. A failed lookup does
                                                // nothing.
                                                IPUtil.getIPAddress(new IPUtil.GetPhoneIPListener() {
                                                    @Override
                                                    public void success(final String ip) {
                                                        Log.e("RechargeActivity", "success: " + ip);
                                                        CcbPayUtils ccbPayUtils = new CcbPayUtils();
                                                        String orderStr = ccbPayUtils.pay(0.01, "20191230144160", "电脑", "203.0.113.20");
                                                        //开始调用建行SDK支付
                                                        new CcbPayPlatform.Builder()
                                                                .setActivity(RechargeActivity.this)
                                                                .setListener(listener)
                                                                .setParams(orderStr)
                                                                .setPayStyle(Platform.PayStyle.APP_OR_H5_PAY)
                                                                .build().pay();
                                                    }

                                                    @Override
                                                    public void failed(String errorMsg) {

                                                    }


                                                });

                                            }
                                            // Runs for every click, right after the chosen flow
                                            // has been started, so the network work continues with
                                            // the dialog gone.
                                            dialogPlus.dismiss();
                                        }
                                    }
                )
        ;
        // create must run before any click, because the listener reads the dialogPlus field to
        // dismiss it.
        dialogPlus = builder.create();
        dialogPlus.show();
    }

    /**
     * UnionPay first step: builds an 18-character trade number from a 14-digit timestamp and four
     * random digits, encrypts the comma-joined attach text with Blowfish keyed by UNIONPAY_ID plus
     * that trade number, and posts a charge order. The loading dialog stays up through
     * requestUnionPay's callback unless the order is refused.
     */
    private void requestYinLianOrderId() {
        String format = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        String btradeNo = format + getNumber6FromRandom();
        String attach = EW_Constant.UNIONPAY_ID + "," + EW_Constant.MCH_CODE + "," + EW_Constant.getSysUserCode() + ",bjeaccount";
        String key = EW_Constant.UNIONPAY_ID + btradeNo;
        String attachResult = "";
        try {
            // Hex turns each encrypted byte into two lowercase characters and the loop copies them
            // into a string. If encryption throws, the stack trace is printed and attach goes out
            // as the empty string.
            byte[] encrypt = Blowfish.encrypt(attach.getBytes("UTF-8"), key.getBytes());
            char[] encodeHex = Hex.encodeHex(encrypt);
            StringBuffer result = new StringBuffer();
            for (int i = 0; i < encodeHex.length; i++) {
                result.append(encodeHex[i]);
            }
            attachResult = result.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The amount is read from rechargeValue now and kept in a final copy, so the callback
        // forwards the value the order was created with.
        Float acountInt = rechargeValue;
        showLoaddingDialog();
        JSONObject loginInfo = new JSONObject();
        loginInfo.put("thdMchCode", EW_Constant.UNIONPAY_ID);
        loginInfo.put("mchCode", EW_Constant.MCH_CODE);
        loginInfo.put("btradeNo", btradeNo);
        loginInfo.put("payType", "04");
        // Math.round on the float product gives whole hundredths: 19.99 times 100 is 1998.9999 in
        // float arithmetic and rounds to 1999, where a cast would give 1998.
        loginInfo.put("amount", Math.round(acountInt * 100));
        loginInfo.put("tradeMean", "01");
        loginInfo.put("chargeType", "01");
        loginInfo.put("sysUserCode", EW_Constant.getSysUserCode());
        loginInfo.put("accId", myAccountInfo.getAccId());
        loginInfo.put("attach", attachResult);
        loginInfo.put("appId", EW_Constant.APP_ID);
        JSONObject subItem = new JSONObject();
        LogUtil.getInstance().e("bugtest", "testOkhttp: " + loginInfo.toJSONString());
        subItem.put("data", loginInfo);
        LogUtil.getInstance().e("bugtest", "requestOrderId: " + loginInfo.toJSONString());
        // The plain attach text and trade number go to the second step, which derives the same key
        // from them and encrypts again.
        final String finalAttachResult = attach;
        final String finalBtradeNo = btradeNo;
        final Float finalAcountInt = acountInt;
        OkhttpManager.getInstance().postNet(ServerInterfaceDefinition.CREAT_CHARGE_ORDER, subItem, new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException e) {
                dismissLoaddingDialog();
                Log.i("RechargeActivity", "onFailed: " + e.getMessage());
                Toast.makeText(RechargeActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String result) {
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(result);

                String sysKey = jsonObject.getString("sysKey");

                String data = jsonObject.getString("data");

                // Every charge-order reply has the same envelope, sysKey plus encrypted data,
                // decrypted before approveid is read.
                String decrypt = DecryptEncryptUtil.decrypt(sysKey, data);

                LogUtil.getInstance().e("bugtest", "onSuccess: " + decrypt);

                com.alibaba.fastjson.JSONObject parseObject = JSON.parseObject(decrypt);

                // A non-empty approveid is the only success signal checked. Without it the dialog
                // is hidden and failure reported; this callback has no try block, so a malformed
                // reply is not caught here.
                if (!TextUtils.isEmpty(parseObject.getString("approveid"))) {
                    requestUnionPay(finalAttachResult, finalBtradeNo, Math.round(finalAcountInt * 100));
                } else {
                    dismissLoaddingDialog();
                    Toast.makeText(RechargeActivity.this, "申请预支付单失败", Toast.LENGTH_SHORT).show();
                }
            }

        });
    }
    /**
     * UnionPay second step: sends the hex attach, order number, amount in hundredths as a float,
     * client IP and merchant id unencrypted. A SUCCESS reply with a non-empty msg is stored in
     * orderInfo and handed to the ChinaPay MainActivity with the configured mode; onResume reads
     * the library's result afterwards.
     */
    private void requestUnionPay(String attach, String btradeNo, float totalFee) {
        String key = EW_Constant.UNIONPAY_ID + btradeNo;
        String attachResult = "";
        try {
            // Key is UNIONPAY_ID followed by the 18-character trade number, as in
            // requestYinLianOrderId.
            byte[] encrypt = Blowfish.encrypt(attach.getBytes("UTF-8"), key.getBytes());
            char[] encodeHex = Hex.encodeHex(encrypt);
            StringBuffer result = new StringBuffer();
            for (int i = 0; i < encodeHex.length; i++) {
                result.append(encodeHex[i]);
            }
            attachResult = result.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        JSONObject params = new JSONObject();
        params.put("attach", attachResult);
        params.put("orderNo", btradeNo);
        params.put("body", "示例能源加油钱包充值");
        // total_fee holds whole hundredths as a float, for example 1999.0 for 19.99.
        params.put("total_fee", totalFee);
        params.put("remoteAddr", spbill_create_ip);
        params.put("merId", EW_Constant.UNIONPAY_ID);

        OkhttpManager.getInstance().postNetNoEncrypt(ServerInterfaceDefinition.YINLIAN_PAY, params, new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException e) {
                dismissLoaddingDialog();
                LogUtil.getInstance().e("bugetest111", "onSuccess: " + e.toString());
                Toast.makeText(RechargeActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String result) {
                dismissLoaddingDialog();
                LogUtil.getInstance().e("bugtest111", "onSuccess: " + result);
                AliPayInfo payInfo = JsonUtil.parseJsonToBean(result, AliPayInfo.class);
                // A parsed reply that is not SUCCESS shows its msg; an unparsable reply only hides
                // the dialog.
                if (payInfo != null && payInfo.getCode().equals("SUCCESS")) {
                    orderInfo = payInfo.getMsg();
                    if (!TextUtils.isEmpty(orderInfo)) {
                        Utils.setPackageName(RechargeActivity.this.getPackageName());
                        Intent intent = new Intent(RechargeActivity.this, MainActivity.class);
                        intent.putExtra("orderInfo", orderInfo);
                        intent.putExtra("mode", EW_Constant.YINLIAN_ENVIRONMENT);
                        startActivity(intent);
                    }
                } else if (payInfo != null) {
                    Toast.makeText(RechargeActivity.this, payInfo.getMsg(), Toast.LENGTH_SHORT).show();
                }

            }

        });
    }

    /**
     * Receives the bank SDK's outcome; both callbacks only log, so no result screen is shown on
     * this path.
     */
    CcbPayResultListener listener = new CcbPayResultListener() {
        @Override
        public void onSuccess(Map<String, String> map) {
            Log.e(TAG, "接口请求成功 --" + map);
            for (Map.Entry<String, String> stringStringEntry : map.entrySet()) {
                Log.e(TAG, "key --" + stringStringEntry.getKey() + "  value --" + stringStringEntry.getValue());
            }
        }

        @Override
        public void onFailed(String s) {
            Log.e(TAG, "接口请求失败 --" + s);
        }
    };

    /**
     * Built in a field initializer, so it binds to the looper of the thread that constructs the
     * activity, the main thread, and turns Alipay results posted from the worker thread into
     * screen changes.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == SDK_PAY_FLAG) {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // The delayed runnable is posted on this same handler, so onDestroy cancels it.
                // Any status other than 9000, including a missing one, opens the failure screen.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            Intent intent = new Intent(RechargeActivity.this, RechargeSuccessActivity.class);
                            intent.putExtra("isJumpformOther", isJumpformOther);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(RechargeActivity.this, RechargeFailureActivity.class);
                            intent.putExtra("isJumpformOther", isJumpformOther);
                            startActivity(intent);
                        }
                    }
                }, 500);

            }
        }
    };

    /**
     * Message code shared by the Alipay worker thread and mHandler; messages with any other what
     * are ignored.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Same two-step shape as the other channels, with THDMCH_yufu_CODE as channel code and key
     * prefix: register a charge order, then call requesYUFUAction when the decrypted reply has an
     * approveid. Unlike the UnionPay path, errors while parsing the decrypted reply are caught and
     * only printed.
     */
    public void requestYuFu() {
        showLoaddingDialog();
        String format = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        String btradeNo = format + getNumber6FromRandom();
        String paychannlenum = EW_Constant.THDMCH_yufu_CODE;
        String attach = paychannlenum + "," + EW_Constant.MCH_CODE + "," + EW_Constant.getSysUserCode() + ",bjeaccount";
        String key = paychannlenum + btradeNo;
        String attachResult = "";
        try {
            // Key is the channel code plus the trade number; the output is lowercase hex, or the
            // empty string if encryption throws.
            byte[] encrypt = Blowfish.encrypt(attach.getBytes("UTF-8"), key.getBytes());
            char[] encodeHex = Hex.encodeHex(encrypt);
            StringBuffer result = new StringBuffer();
            for (int i = 0; i < encodeHex.length; i++) {
                result.append(encodeHex[i]);
            }
            attachResult = result.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The amount is captured once, so the charge order and the second step carry the same
        // hundredths.
        Float acountInt = rechargeValue;
        showLoaddingDialog();
        JSONObject loginInfo = new JSONObject();
        loginInfo.put("thdMchCode", EW_Constant.THDMCH_yufu_CODE);
        loginInfo.put("mchCode", EW_Constant.MCH_CODE);
        loginInfo.put("btradeNo", btradeNo);
        loginInfo.put("payType", "06");
        loginInfo.put("amount", Math.round(acountInt * 100));
        loginInfo.put("tradeMean", "01");
        loginInfo.put("chargeType", "01");
        loginInfo.put("sysUserCode", EW_Constant.getSysUserCode());
        loginInfo.put("accId", myAccountInfo.getAccId());
        loginInfo.put("attach", attachResult);
        loginInfo.put("appId", EW_Constant.APP_ID);
        JSONObject subItem = new JSONObject();
        subItem.put("data", loginInfo);
        // 获取预支付订单并下单
        final String finalAttachResult = attach;
        final String finalBtradeNo = btradeNo;
        final Float finalAcountInt = acountInt;
        OkhttpManager.getInstance().postNet(ServerInterfaceDefinition.CREAT_CHARGE_ORDER, subItem, new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException e) {
                dismissLoaddingDialog();
                Toast.makeText(RechargeActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String result) {
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(result);

                String sysKey = jsonObject.getString("sysKey");

                String data = jsonObject.getString("data");

                String decrypt = DecryptEncryptUtil.decrypt(sysKey, data);

                try {
                    com.alibaba.fastjson.JSONObject parseObject = JSON.parseObject(decrypt);

                    if (!TextUtils.isEmpty(parseObject.getString("approveid"))) {
                        // 如果可以获取预支付订单则继续发起支付
                        requesYUFUAction(finalAttachResult, finalBtradeNo, Math.round(finalAcountInt * 100));
                    } else {
                        dismissLoaddingDialog();
                        Toast.makeText(RechargeActivity.this, "申请预支付单失败", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }
    /**
     * Sends the re-encrypted attach, order number, amount in hundredths, client IP, redirect
     * address and trade_type MWEB unencrypted to YU_FU_PAY. Only a parsed reply with code SUCCESS
     * and a non-empty msg goes on, handing msg to RechargeWebH5Activity; every other reply shows
     * the same failure toast, while a network failure only hides the dialog.
     */
    private void requesYUFUAction(String attach, String btradeNo, float totalFee) {
        String key = EW_Constant.THDMCH_yufu_CODE + btradeNo;
        String attachResult = "";
        try {
            byte[] encrypt = Blowfish.encrypt(attach.getBytes("UTF-8"), key.getBytes());
            char[] encodeHex = Hex.encodeHex(encrypt);
            StringBuffer result = new StringBuffer();
            for (int i = 0; i < encodeHex.length; i++) {
                result.append(encodeHex[i]);
            }
            attachResult = result.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        JSONObject params = new JSONObject();
        params.put("attach", attachResult);
        params.put("billpaytime", 10);
        params.put("body", "示例能源加油钱包充值");
        params.put("orderNo", btradeNo);
        params.put("spbill_create_ip", spbill_create_ip);
        params.put("redirecturl", "http://test/");//重定向地址
        params.put("total_fee", totalFee);
        params.put("trade_type", "MWEB");
        params.put("mchCode", EW_Constant.MCH_CODE);

        OkhttpManager.getInstance().postNetNoEncrypt(ServerInterfaceDefinition.YU_FU_PAY, params, new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException e) {
                dismissLoaddingDialog();
            }

            @Override
            public void onSuccess(String result) {
                dismissLoaddingDialog();
                Log.e("RechargeActivity", "onSuccess: " + result);
                YuFuBean payInfo = JsonUtil.parseJsonToBean(result, YuFuBean.class);
                if (payInfo != null) {
                    if (!payInfo.getCode().equals("SUCCESS")) {
                        Toast.makeText(RechargeActivity.this, "申请预支付单失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (TextUtils.isEmpty(payInfo.getMsg())) {
                        Toast.makeText(RechargeActivity.this, "申请预支付单失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Intent intent = new Intent(RechargeActivity.this, RechargeWebH5Activity.class);
                    intent.putExtra("msg",payInfo.getMsg());
                    startActivity(intent);

                } else {
                    Toast.makeText(RechargeActivity.this, "申请预支付单失败", Toast.LENGTH_SHORT).show();
                }

            }

        });

    }
    /**
     * Asks which payment types the merchant has enabled. A network failure or an unparsable reply
     * falls back to the fixed picker in showChoicePayTypeDialog; a parsed reply whose pdata list
     * is empty or unparsable shows a toast and no picker.
     */
    public void getPayConfigByMchCode() {
        showLoaddingDialog();
        UtilSoftKeyBoard.hideSoftKeyBoard(this);
        JSONObject params = new JSONObject();
        params.put("mchCode", EW_Constant.MCH_CODE);
        JSONObject data = new JSONObject();
        data.put("data", params);
        LogUtil.getInstance().e("bugtest", "requestOrderId: " + params.toJSONString());
        OkhttpManager.getInstance().postNet(ServerInterfaceDefinition.GET_PAY_CONFIG_BYMCHCODE, data, new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException e) {
                dismissLoaddingDialog();
                showChoicePayTypeDialog();
            }

            @Override
            public void onSuccess(String result) {
                dismissLoaddingDialog();
                LogUtil.getInstance().e("RechargeActivity", result);
                // pdata is itself a JSON string holding the list of ZhiFuType entries.
                RequestResultInfo requestResultInfo = JsonUtil.parseJsonToBean(result, RequestResultInfo.class);
                if (requestResultInfo != null) {
                    List<ZhiFuType> zhiFuTypeList = JsonUtil.parseJsonToList(requestResultInfo.getPdata(), new TypeToken<List<ZhiFuType>>() {
                    }.getType());
                    if (zhiFuTypeList != null && zhiFuTypeList.size() > 0) {
                        choicePayTypeDialog(zhiFuTypeList);
                    } else {
                        Toast.makeText(RechargeActivity.this, "没有获取到支付方式", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    showChoicePayTypeDialog();
                }
            }
        });
    }

    /**
     * Lists the configured types in a RecyclerView; the adapter keeps the selected row, with -1
     * meaning none. Any click inside the dialog ends by dismissing it, even when the no-selection
     * toast has just been shown.
     */
    public void choicePayTypeDialog(List<ZhiFuType> zhiFuTypeList) {
        final DialogPlusBuilder builder = DialogPlus.newDialog(this);
        View inflate = View.inflate(this, R.layout.dialog_choice_pay_type, null);
        RecyclerView rv_dialog = inflate.findViewById(R.id.rv_dialog);
        rv_dialog.setLayoutManager(new LinearLayoutManager(this));
        ChoicePayTypeAdpter adapter = new ChoicePayTypeAdpter(this, zhiFuTypeList);
        rv_dialog.setAdapter(adapter);
        builder.setContentHolder(new ViewHolder(inflate))
                .setCancelable(false).setGravity(Gravity.BOTTOM)
                .setOnClickListener((dialog, view) -> {
                    if (view.getId() == R.id.btn_sure) {
                        int index = adapter.getmPosition();
                        int mPosition = index;
                        if (mPosition == -1) {
                            Toast.makeText(mInstance, "请选择支付方式", Toast.LENGTH_SHORT).show();
                        } else {
                            // The position indexes zhiFuTypeList directly, so it stays valid only
                            // while the adapter is built from this same list, as it is above.
                            // Unknown Paytype codes match no branch and do nothing.
                            ZhiFuType zhiFuType = zhiFuTypeList.get(mPosition);
                            if (zhiFuType.getPaytype().equals("WXZF")) {
                                requestOrderId();
                            } else if (zhiFuType.getPaytype().equals("ZFBZF")) {
                                requestAliPayOrderId();
                            } else if (zhiFuType.getPaytype().equals("YLZF")) {
                                requestYinLianOrderId();
                            }
                            else if (zhiFuType.getPaytype().equals("YFZF")) {
                                requestYuFu();
                            } else if (zhiFuType.getPaytype().equals("JYKZF")) {
                                Intent intent = new Intent(this, LastTimeYhtotalWebViewActivity.class);
                                // The user id from EW_Constant.getUserId() is appended to the
                                // query as is, without URL encoding.
                                intent.putExtra("url", EW_Constant.APPLY_RETURNS + "/wma/htmlTransfer/newTransfer.action?tenantid=YOUR_TENANT_ID&userid=" + EW_Constant.getUserId());
                                intent.putExtra("name", "加油卡转入");
                                startActivity(intent);
                            }
                        }

                    }
                    dialog.dismiss();
                });
        builder.create().show();

    }

    /**
     * 申请预支付订单
     */
    public void requestOrderId() {
        // Trade number, attach text and key are built as in the other channels, here with the
        // literal WXPAY merchant code as channel code and key prefix.
        String format = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        String btradeNo = format + getNumber6FromRandom();
        String paychannlenum = "YOUR_WXPAY_MCH_ID";
        String attach = paychannlenum + "," + EW_Constant.MCH_CODE + "," + EW_Constant.getSysUserCode() + ",bjeaccount";
        String key = paychannlenum + btradeNo;
        String attachResult = "";
        try {
            byte[] encrypt = Blowfish.encrypt(attach.getBytes("UTF-8"), key.getBytes());
            char[] encodeHex = Hex.encodeHex(encrypt);
            StringBuffer result = new StringBuffer();
            for (int i = 0; i < encodeHex.length; i++) {
                result.append(encodeHex[i]);
            }
            attachResult = result.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Float acountInt = rechargeValue;
        showLoaddingDialog();
        JSONObject loginInfo = new JSONObject();
        loginInfo.put("thdMchCode", "YOUR_WXPAY_MCH_ID");
        loginInfo.put("mchCode", EW_Constant.MCH_CODE);
        loginInfo.put("btradeNo", btradeNo);
        loginInfo.put("payType", "01");
        // Rounded the same way as the other channels, so 19.99 is sent as 1999.
        loginInfo.put("amount", Math.round(acountInt * 100));
        loginInfo.put("tradeMean", "01");
        loginInfo.put("chargeType", "01");
        loginInfo.put("sysUserCode", EW_Constant.getSysUserCode());
        loginInfo.put("accId", myAccountInfo.getAccId());
        loginInfo.put("attach", attachResult);
        loginInfo.put("appId", EW_Constant.APP_ID);
        JSONObject subItem = new JSONObject();
        LogUtil.getInstance().e("bugtest", "testOkhttp: " + loginInfo.toJSONString());
        subItem.put("data", loginInfo);

        LogUtil.getInstance().e("bugtest", "requestOrderId: " + loginInfo.toJSONString());
        final String finalAttachResult = attach;
        final String finalBtradeNo = btradeNo;
        final Float finalAcountInt = acountInt;
        OkhttpManager.getInstance().postNet(ServerInterfaceDefinition.CREAT_CHARGE_ORDER, subItem, new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException e) {
                dismissLoaddingDialog();
                LogUtil.getInstance().e("RechargeActivity", "onFailed: " + e.toString());
                Toast.makeText(RechargeActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String result) {
                // This callback hides the dialog before checking approveid; requesteShopCartAction
                // builds its page URL locally, so no later callback would hide it.
                dismissLoaddingDialog();
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(result);

                String sysKey = jsonObject.getString("sysKey");

                String data = jsonObject.getString("data");

                String decrypt = DecryptEncryptUtil.decrypt(sysKey, data);

                try {
                    LogUtil.getInstance().e("bugtest", "onSuccess: " + data);

                    com.alibaba.fastjson.JSONObject parseObject = JSON.parseObject(decrypt);

                    // On success the flow continues without further network work.
                    if (!TextUtils.isEmpty(parseObject.getString("approveid"))) {
                        requesteShopCartAction(finalAttachResult, finalBtradeNo, Math.round(finalAcountInt * 100));
                    } else {
                        Toast.makeText(RechargeActivity.this, "申请预支付单失败", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });

    }


    /**
     * Alipay first step: the same charge-order request with its literal channel code as channel
     * and key prefix; with an approveid it continues to requesteShopAliPayCartAction, leaving the
     * loading dialog up for that request.
     */
    private void requestAliPayOrderId() {
        String format = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        String btradeNo = format + getNumber6FromRandom();
        String paychannlenum = "YOUR_ALIPAY_PID";
        String attach = paychannlenum + "," + EW_Constant.MCH_CODE + "," + EW_Constant.getSysUserCode() + ",bjeaccount";
        String key = paychannlenum + btradeNo;
        String attachResult = "";
        try {
            byte[] encrypt = Blowfish.encrypt(attach.getBytes("UTF-8"), key.getBytes());
            char[] encodeHex = Hex.encodeHex(encrypt);
            StringBuffer result = new StringBuffer();
            for (int i = 0; i < encodeHex.length; i++) {
                result.append(encodeHex[i]);
            }
            attachResult = result.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Float acountInt = rechargeValue;
        showLoaddingDialog();
        JSONObject loginInfo = new JSONObject();
        loginInfo.put("thdMchCode", "YOUR_ALIPAY_PID");
        loginInfo.put("mchCode", EW_Constant.MCH_CODE);
        loginInfo.put("btradeNo", btradeNo);
        loginInfo.put("payType", "02");
        loginInfo.put("amount", Math.round(acountInt * 100));
        loginInfo.put("tradeMean", "01");
        loginInfo.put("chargeType", "01");
        loginInfo.put("sysUserCode", EW_Constant.getSysUserCode());
        loginInfo.put("accId",myAccountInfo.getAccId());
        loginInfo.put("attach", attachResult);
        loginInfo.put("appId", EW_Constant.APP_ID);
        JSONObject subItem = new JSONObject();
        LogUtil.getInstance().e("bugtest", "testOkhttp: " + loginInfo.toJSONString());
        subItem.put("data", loginInfo);
        LogUtil.getInstance().e("bugtest", "requestOrderId: " + loginInfo.toJSONString());
        final String finalAttachResult = attach;
        final String finalBtradeNo = btradeNo;
        final Float finalAcountInt = acountInt;
        OkhttpManager.getInstance().postNet(ServerInterfaceDefinition.CREAT_CHARGE_ORDER, subItem, new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException e) {
                dismissLoaddingDialog();
                Log.i("RechargeActivity", "onFailed: " + e.getMessage());
                Toast.makeText(RechargeActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String result) {
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(result);
                String sysKey = jsonObject.getString("sysKey");
                String data = jsonObject.getString("data");
                String decrypt = DecryptEncryptUtil.decrypt(sysKey, data);
                LogUtil.getInstance().e("bugtest", "onSuccess: " + decrypt);
                com.alibaba.fastjson.JSONObject parseObject = JSON.parseObject(decrypt);
                if (!TextUtils.isEmpty(parseObject.getString("approveid"))) {
                    requesteShopAliPayCartAction(finalAttachResult, finalBtradeNo, Math.round(finalAcountInt * 100));
                } else {
                    dismissLoaddingDialog();
                    Toast.makeText(RechargeActivity.this, "申请预支付单失败", Toast.LENGTH_SHORT).show();
                }
            }

        });
    }

    // 随机生成4位随机数
    public static String getNumber6FromRandom() {
        // nextInt(9999) yields 0 to 9998 and values below 1000 are drawn again, so the result is
        // always four digits, from 1000 to 9998.
        Random rad = new Random();
        int result = rad.nextInt(9999);
        while (result < 1000) {
            result = rad.nextInt(9999);
        }

        String resultStr = String.valueOf(result);
        return resultStr;
    }

    // 微信充值
    private void requesteShopCartAction(String attach, String btradeNo, float totalFee) {
        // Re-encrypts attach with the same key as the charge order, then assembles the parameters
        // the WeiXinWebPayActivity page receives.
        String key = "YOUR_WXPAY_MCH_ID" + btradeNo;
        String attachResult = "";
        try {
            byte[] encrypt = Blowfish.encrypt(attach.getBytes("UTF-8"), key.getBytes());
            char[] encodeHex = Hex.encodeHex(encrypt);
            StringBuffer result = new StringBuffer();
            for (int i = 0; i < encodeHex.length; i++) {
                result.append(encodeHex[i]);
            }
            attachResult = result.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        JSONObject params = new JSONObject();
        params.put("attach", attachResult);
        params.put("billpaytime", 10);
        params.put("body", "示例能源加油钱包充值");
        params.put("orderNo", btradeNo);
        params.put("spbill_create_ip", spbill_create_ip);
        params.put("total_fee", totalFee);
        params.put("trade_type", "MWEB");
        params.put("mchCode", EW_Constant.MCH_CODE);

        // total_fee carries the amount captured when the order was created, while rechargeValue is
        // read now. An order for 50 carries 5000; if the field now holds 60 the comparison with
        // 6000 fails, a toast is shown and no page opens.
        if (params.getFloat("total_fee") != Math.round(rechargeValue * 100)) {
            Toast.makeText(mInstance, "充值金额和下单金额不符，请检查", Toast.LENGTH_SHORT).show();
            return;
        }
        LogUtil.getInstance().e("RechargeActivity", "requesteShopCartAction: " + params.toJSONString());

        String jsonString = params.toJSONString();
        // The payload key is the current time as ten digits of month, day, hour, minute and
        // second. The same ten characters are put in front of the Base64 text, so the key travels
        // with the data; if encryption throws, only the timestamp is sent.
        String format = new SimpleDateFormat("MMddHHmmss").format(new Date());
        String encrypt = "";
        try {
            encrypt = Base64.encodeToString(Blowfish.encrypt(jsonString.getBytes("UTF-8"), format.getBytes()), Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String data = format + encrypt;


        String encode = null;
        try {
            // Base64.DEFAULT output can contain '+', '/', '=' and line breaks, so the whole value
            // is URL-encoded before it becomes the data query parameter. UTF-8 is a required
            // charset in Java, so the catch below does not run in practice.
            encode = URLEncoder.encode(data, "UTF-8");
            String url = EW_Constant.WEIXIN_PAY_URL + "/html/692c7c42aebd4b19b1ff07b90f40c3eb.html?data=" + encode;
            Intent intent = new Intent(this, WeiXinWebPayActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }


    /**
     * Alipay second step: posts the re-encrypted attach, order number, amount and fixed account
     * and trade fields unencrypted to ALI_PAY. A SUCCESS reply with a non-empty msg becomes
     * orderInfo and starts a worker thread whose PayTask.payV2 call blocks until the user
     * finishes, then sends the result map to mHandler under SDK_PAY_FLAG.
     */
    private void requesteShopAliPayCartAction(String attach, String btradeNo, float totalFee) {
        String key = "YOUR_ALIPAY_PID" + btradeNo;
        String attachResult = "";
        try {
            byte[] encrypt = Blowfish.encrypt(attach.getBytes("UTF-8"), key.getBytes());
            char[] encodeHex = Hex.encodeHex(encrypt);
            StringBuffer result = new StringBuffer();
            for (int i = 0; i < encodeHex.length; i++) {
                result.append(encodeHex[i]);
            }
            attachResult = result.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        JSONObject params = new JSONObject();
        params.put("attach", attachResult);
        params.put("orderNo", btradeNo);
        params.put("accountId", "YOUR_WX_ACCOUNT_ID");
        params.put("body", "示例能源加油钱包充值");
        params.put("total_fee", totalFee);
        params.put("trade_type", "01");
        params.put("billpaytime", 10);

        OkhttpManager.getInstance().postNetNoEncrypt(ServerInterfaceDefinition.ALI_PAY, params, new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException e) {
                dismissLoaddingDialog();
                LogUtil.getInstance().e("bugetest111", "onSuccess: " + e.toString());
                Toast.makeText(RechargeActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String result) {
                dismissLoaddingDialog();
                LogUtil.getInstance().e("bugetest111", "onSuccess: " + result);
                AliPayInfo payInfo = JsonUtil.parseJsonToBean(result, AliPayInfo.class);
                // A parsed reply that is not SUCCESS shows its msg; an unparsable reply only hides
                // the dialog.
                if (payInfo != null && payInfo.getCode().equals("SUCCESS")) {
                    orderInfo = payInfo.getMsg();
                    if (!TextUtils.isEmpty(orderInfo)) {
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(RechargeActivity.this);
                                Map<String, String> result = alipay.payV2(orderInfo, true);
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                        };
                        // 必须异步调用
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }
                } else if (payInfo != null) {
                    Toast.makeText(RechargeActivity.this, payInfo.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

        });

    }

    /**
     * The back key repeats the title-bar back behaviour and consumes the event; every other key
     * returns false without calling super.onKeyDown.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isJumpformOther) {
                Intent intent = new Intent("PayResultBroadcaseReceiver");
                intent.putExtra("code", 9001);
                RechargeActivity.this.sendBroadcast(intent);
                if (RechargeActivity.mInstance != null) {
                    RechargeActivity.mInstance.finish();
                }
            }
            finish();
            return true;
        }
        return false;
    }

    /**
     * Runs after returning from any payment screen: refreshes the balance when an account is known
     * and, if the ChinaPay library holds a result, routes to a result screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (myAccountInfo!=null){
            getAccountInfo();
        }
        if (Utils.getResultInfo() != null) {
            ResultInfo resultInfo = Utils.getResultInfo();
            if (resultInfo != null) {
                Log.e(TAG, "onResume: " + resultInfo.getRespDesc() + resultInfo.getRespCode());
            }
            if (resultInfo.getRespCode() != null && !resultInfo.getRespCode().equals("")) {
                // Code 0000 opens the success screen only when ResultInfo.getOrderInfo() is
                // non-null; any other non-empty code opens the failure screen, and an empty or
                // null code opens nothing.
                if (resultInfo.getRespCode().equals("0000")) {
                    //支付成功
                    String orderInfo = ResultInfo.getOrderInfo();
                    if (orderInfo != null) {
                        Intent intent = new Intent(this, RechargeSuccessActivity.class);
                        intent.putExtra("isJumpformOther", isJumpformOther);
                        startActivity(intent);
                    }
                } else {
                    //支付失败
                    Intent intent = new Intent(this, RechargeFailureActivity.class);
                    intent.putExtra("isJumpformOther", isJumpformOther);
                    startActivity(intent);
                }
            }
            // Called whenever a result was present, after the routing decision above.
            CPGlobalInfo.init();
        }
    }

    /**
     * 支付宝支付业务
     */
    private void aliPay() {

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(RechargeActivity.this);
                Map<String, String> result = alipay.payV2("测试参数", true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 监听软键盘
     */
    private class KeyboardOnGlobalChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * Runs on every layout pass of the decor view. The gap between screen height and the
         * bottom of the visible frame stands for the keyboard height, and more than a fifth of the
         * screen counts as the keyboard showing. On a 2000 px screen a visible bottom of 1200
         * gives 800, above 400, so rlo is shown; a bottom of 1950 gives 50 and rlo is hidden.
         */
        @Override
        public void onGlobalLayout() {

            //获取当前界面可视部分
            Rect rect = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

            //获取屏幕的高度
            int height = getScreenHeight();

            int compareHeight = Math.abs(height - rect.bottom);

            if (compareHeight > height / 5) {

                rlo.setVisibility(View.VISIBLE);

            } else {
                rlo.setVisibility(View.GONE);
            }
        }


        /**
         * 获取手机屏幕宽度
         */
        private int getScreenWidth() {
            return getWindowManager().getDefaultDisplay().getWidth();
        }

        /**
         * 获取手机屏幕高度
         */
        private int getScreenHeight() {
            return getWindowManager().getDefaultDisplay().getHeight();
        }

    }
}
