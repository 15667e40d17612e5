/*
 * Shows the member's wallet state and balance and links to the wallet's other screens. getCsrInfo
 * asks the wallet service for the member record of the session's sysUserCode. An empty reply marks
 * the wallet unopened. Exactly one decrypted record sets the static flags in EW_Constant, stores
 * the name and certificate number, and chains to getAccountList, which decrypts the accounts,
 * stores the first one's id and name and shows its balance. The refresh runs on first load, on
 * each return via onRestart, and on a RefreshMainPager event. The loading dialog opened in
 * getCsrInfo is closed by whichever callback ends the chain.
 */
package com.mellavan.mssclient.ewallet;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.bean.CsrInfo;
import com.mellavan.mssclient.bean.MyAccountInfo;
import com.mellavan.mssclient.bean.RefreshMainPager;
import com.mellavan.mssclient.bean.RequestResultInfo;
import com.mellavan.mssclient.constants.EW_Constant;
import com.mellavan.mssclient.http.DecryptEncryptUtil;
import com.mellavan.mssclient.http.OkhttpManager;
import com.mellavan.mssclient.http.ServerInterfaceDefinition;
import com.mellavan.mssclient.invoice.MyInvoiceActivity;
import com.mellavan.mssclient.noninductiveaddoil.ArriveStationAddOilActivity;
import com.mellavan.mssclient.ui.MyBaseActivity;
import com.mellavan.mssclient.utils.EWSharedPreferencesUtil;
import com.mellavan.mssclient.utils.JsonUtil;
import com.mellavan.mssclient.utils.LogUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;

import okhttp3.Request;

/**
 * 钱包首页：会员信息、开通状态与账户余额；未开通时去开通钱包；变更手机号
 */
public class EWalletMainActivity extends MyBaseActivity {

    private TextView tv_user_name;
    private TextView tv_mobile;
    private TextView tv_open_state;
    private TextView tv_acc_name;
    private TextView tv_balance;
    /**
     * The account shown last; handed to the recharge screen and null until getAccountList has
     * found an account.
     */
    private MyAccountInfo myAccountInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ewallet_main;
    }

    @Override
    protected boolean useEventBus() {
        // true opts this screen into EventBus so onRefreshMainPager can receive events.
        return true;
    }

    @Override
    public void initView() {
        initTitleBar("我的钱包");
        tv_user_name = (TextView) findViewById(R.id.tv_user_name);
        tv_mobile = (TextView) findViewById(R.id.tv_mobile);
        tv_open_state = (TextView) findViewById(R.id.tv_open_state);
        tv_acc_name = (TextView) findViewById(R.id.tv_acc_name);
        tv_balance = (TextView) findViewById(R.id.tv_balance);
        findViewById(R.id.btn_open_wallet).setOnClickListener(this);
        findViewById(R.id.tv_replace_phone).setOnClickListener(this);
        findViewById(R.id.tv_my_car_no).setOnClickListener(this);
        findViewById(R.id.tv_my_invoice).setOnClickListener(this);
        findViewById(R.id.tv_arrive_station).setOnClickListener(this);
        findViewById(R.id.tv_free_confirm).setOnClickListener(this);
        findViewById(R.id.tv_recharge).setOnClickListener(this);
        findViewById(R.id.tv_account_detail).setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The phone stored at login; the name comes later from getCsrInfo.
        tv_mobile.setText(EW_Constant.getMobilePhone());
        getCsrInfo();
    }

    /** back from a recharge (or any screen above): the balance may have changed */
    @Override
    protected void onRestart() {
        super.onRestart();
        getCsrInfo();
    }

    /**
     * EventBus calls this on the main thread, whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshMainPager(RefreshMainPager event) {
        getCsrInfo();
    }

    @Override
    protected void onClickEvent(View v) {
        if (v.getId() == R.id.btn_open_wallet) {
            startActivity(new Intent(this, RegistEWalletActivity.class));
        } else if (v.getId() == R.id.tv_replace_phone) {
            startActivity(new Intent(this, ReplacePhoneNoActivity.class));
        } else if (v.getId() == R.id.tv_my_car_no) {
            startActivity(new Intent(this, MyCarNoActivity.class));
        } else if (v.getId() == R.id.tv_my_invoice) {
            startActivity(new Intent(this, MyInvoiceActivity.class));
        } else if (v.getId() == R.id.tv_arrive_station) {
            startActivity(new Intent(this, ArriveStationAddOilActivity.class));
        } else if (v.getId() == R.id.tv_free_confirm) {
            Intent intent = new Intent(this, VerifyPasswordActivity.class);
            intent.putExtra("type", VerifyPasswordActivity.ADD_OIL_NO_CONFIRM_ACTION);
            // isFreeConfirm holds the value getCsrInfo last read, or 0 before any member record
            // has loaded.
            intent.putExtra("isFreeConfrim", EW_Constant.isFreeConfirm);
            startActivity(intent);
        } else if (v.getId() == R.id.tv_recharge) {
            Intent intent = new Intent(this, RechargeActivity.class);
            // May be null, or an earlier account, if getAccountList has not found one.
            intent.putExtra("myAccountInfo", myAccountInfo);
            startActivity(intent);
        } else if (v.getId() == R.id.tv_account_detail) {
            startActivity(new Intent(this, MyEWalletAccountDetailActivity.class));
        }
    }

    /** {"data":{"mchCode","sysUserCode"}} of the member in session */
    private static JSONObject memberRequest() {
        JSONObject data = new JSONObject();
        data.put("mchCode", EW_Constant.MCH_CODE);
        data.put("sysUserCode", EW_Constant.getSysUserCode());
        JSONObject params = new JSONObject();
        // A new object is built on each call, so it always carries the sysusercode stored at that
        // moment; unlike the login gateway, data is a nested object, not text.
        params.put("data", data);
        return params;
    }

    private void getCsrInfo() {
        showLoaddingDialog();
        OkhttpManager.getInstance().postNet(ServerInterfaceDefinition.GET_CSRINFO, memberRequest(), new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException e) {
                dismissLoaddingDialog();
                Toast.makeText(EWalletMainActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String response) {
                RequestResultInfo requestResultInfo = JsonUtil.parseJsonToBean(response, RequestResultInfo.class);
                // A null envelope or empty data is read as no wallet: isOpened becomes false, the
                // name from login is shown and the open button appears, and the account call is
                // skipped.
                if (requestResultInfo == null || requestResultInfo.getData() == null || requestResultInfo.getData().equals("")) {
                    dismissLoaddingDialog();
                    EW_Constant.isOpened = false;
                    tv_user_name.setText(EW_Constant.getUserName());
                    tv_open_state.setText("未开通钱包");
                    visible(R.id.btn_open_wallet);
                    return;
                }
                // data is decrypted with the sysKey sent in the same reply.
                String decrypt = DecryptEncryptUtil.decrypt(requestResultInfo.getSysKey(), requestResultInfo.getData());
                // The (String) cast expects resultList inside the decrypted object to be JSON
                // text, which is parsed a second time into CsrInfo objects.
                List<CsrInfo> csrInfoList = JsonUtil.parseJsonToList((String) JSON.parseObject(decrypt).get("resultList"),
                        new TypeToken<List<CsrInfo>>() {
                        }.getType());
                // Both zero and several records count as an error; only exactly one identifies the
                // member.
                if (csrInfoList == null || csrInfoList.size() != 1) {
                    dismissLoaddingDialog();
                    Toast.makeText(EWalletMainActivity.this, "获取用户信息错误", Toast.LENGTH_SHORT).show();
                    return;
                }
                CsrInfo csrInfo = csrInfoList.get(0);
                EW_Constant.isOpened = true;
                // isVeriFace 1 enables face verification and any other value disables it; these
                // flags live only in memory and are rebuilt on every refresh.
                EW_Constant.isOpenedVeriFace = csrInfo.getIsVeriFace() == 1;
                EW_Constant.isFreeConfirm = csrInfo.getIsFreeConfirm();
                EWSharedPreferencesUtil.putData("username", csrInfo.getName());
                EWSharedPreferencesUtil.putData("certno", csrInfo.getCertNo());
                tv_user_name.setText(csrInfo.getName());
                tv_open_state.setText("已开通钱包");
                gone(R.id.btn_open_wallet);
                // The dialog stays open; getAccountList's callbacks close it.
                getAccountList();
            }
        });
    }

    private void getAccountList() {
        OkhttpManager.getInstance().postNet(ServerInterfaceDefinition.GET_ACCOUNT_LIST, memberRequest(), new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException e) {
                dismissLoaddingDialog();
                Toast.makeText(EWalletMainActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String response) {
                dismissLoaddingDialog();
                JSONObject object = JSON.parseObject(response);
                // Decrypted the same way as the member record, with this reply's own sysKey.
                String decrypt = DecryptEncryptUtil.decrypt(object.getString("sysKey"), object.getString("data"));
                LogUtil.getInstance().e("bugtest", "getAccountList: " + decrypt);
                List<MyAccountInfo> accountInfoList = JsonUtil.parseJsonToList((String) JSON.parseObject(decrypt).get("resultList"),
                        new TypeToken<List<MyAccountInfo>>() {
                        }.getType());
                // With no account the name reads 暂无账户, while the balance text and myAccountInfo
                // keep their earlier values.
                if (accountInfoList == null || accountInfoList.isEmpty()) {
                    tv_acc_name.setText("暂无账户");
                    return;
                }
                // Only the first account is used; its id and name become the session's accid and
                // accname.
                MyAccountInfo accountInfo = accountInfoList.get(0);
                myAccountInfo = accountInfo;
                EWSharedPreferencesUtil.putData("accid", accountInfo.getAccId());
                EWSharedPreferencesUtil.putData("accname", accountInfo.getAccName());
                tv_acc_name.setText(accountInfo.getAccName());
                // The amount is divided by 100 and given two decimals. For a whole amount, 12345
                // shows as 123.45元 and 100 as 1.00元. Dividing by 100 always ends, so divide needs
                // no rounding mode.
                tv_balance.setText("余额：" + new BigDecimal(accountInfo.getAmount()).divide(new BigDecimal(100)).setScale(2) + "元");
            }
        });
    }
}
