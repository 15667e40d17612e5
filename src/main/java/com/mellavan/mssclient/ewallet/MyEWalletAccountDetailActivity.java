/*
 * Shows the session member's first e-wallet account with its balance and transactions, and opens
 * RechargeActivity for that account. Each onResume, and each RefreshMyEWalletAccountActivity event
 * on the main thread, runs getAccountList. Its success stores the account in myAccountInfo and
 * then chains into queryTransaction, and one loading dialog spans both requests. Both replies are
 * envelopes opened by DecryptEncryptUtil.decrypt, whose "resultList" text holds the rows. Amounts
 * arrive as whole fen and pass through yuan for display.
 */
package com.mellavan.mssclient.ewallet;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.bean.MyAccountInfo;
import com.mellavan.mssclient.bean.RefreshMyEWalletAccountActivity;
import com.mellavan.mssclient.constants.EW_Constant;
import com.mellavan.mssclient.http.DecryptEncryptUtil;
import com.mellavan.mssclient.http.OkhttpManager;
import com.mellavan.mssclient.http.ServerInterfaceDefinition;
import com.mellavan.mssclient.ui.MyBaseActivity;
import com.mellavan.mssclient.utils.JsonUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 我的账户：账户余额与交易明细，去充值
 */
public class MyEWalletAccountDetailActivity extends MyBaseActivity {

    /**
     * Static handle to the live screen so other code can reach it; set in initView and cleared in
     * onDestroy.
     */
    public static Activity mInstance;

    private TextView tv_acc_name;
    private TextView tv_balance;
    private TextView tv_no_transaction;
    private ListView lv_transaction;
    /**
     * The first account of the last list reply. It stays null until one arrives, which keeps the
     * recharge button inert, and it supplies the accId for queryTransaction.
     */
    private MyAccountInfo myAccountInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_ewallet_account_detail;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void initView() {
        mInstance = this;
        initTitleBar("我的账户");
        tv_acc_name = (TextView) findViewById(R.id.tv_acc_name);
        tv_balance = (TextView) findViewById(R.id.tv_balance);
        tv_no_transaction = (TextView) findViewById(R.id.tv_no_transaction);
        lv_transaction = (ListView) findViewById(R.id.lv_transaction);
        findViewById(R.id.btn_recharge).setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in initData reloads the balance each time the user returns, for
        // example from recharging.
        getAccountList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The handle is cleared only if it still points here, so destroying an older instance does
        // not drop a newer one that has replaced it.
        if (mInstance == this) {
            mInstance = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(RefreshMyEWalletAccountActivity event) {
        getAccountList();
    }

    @Override
    protected void onClickEvent(View v) {
        // A tap before the account loads, or when the member has none, does nothing.
        if (v.getId() == R.id.btn_recharge && myAccountInfo != null) {
            Intent intent = new Intent(this, RechargeActivity.class);
            intent.putExtra("myAccountInfo", myAccountInfo);
            startActivity(intent);
        }
    }

    /** {"data":{"mchCode","sysUserCode"[,"accId"]}} of the member in session */
    private static JSONObject memberRequest(String accId) {
        JSONObject data = new JSONObject();
        data.put("mchCode", EW_Constant.MCH_CODE);
        data.put("sysUserCode", EW_Constant.getSysUserCode());
        if (accId != null) {
            data.put("accId", accId);
        }
        JSONObject params = new JSONObject();
        params.put("data", data);
        return params;
    }

    /**
     * Converts fen to a two-decimal yuan string. Dividing by 100 is exact, so setScale(2) needs no
     * rounding: 1234 gives "12.34", 500 gives "5.00" and -250 gives "-2.50".
     */
    private static String yuan(int fen) {
        return new BigDecimal(fen).divide(new BigDecimal(100)).setScale(2).toString();
    }

    private void getAccountList() {
        // The dialog stays up across both requests. It is dismissed on a failure, on an empty
        // list, or by queryTransaction.
        showLoaddingDialog();
        OkhttpManager.getInstance().postNet(ServerInterfaceDefinition.GET_ACCOUNT_LIST, memberRequest(null), new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException e) {
                dismissLoaddingDialog();
                Toast.makeText(MyEWalletAccountDetailActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String response) {
                JSONObject object = JSON.parseObject(response);
                String decrypt = DecryptEncryptUtil.decrypt(object.getString("sysKey"), object.getString("data"));
                List<MyAccountInfo> accountInfoList = JsonUtil.parseJsonToList((String) JSON.parseObject(decrypt).get("resultList"),
                        new TypeToken<List<MyAccountInfo>>() {
                        }.getType());
                // With no account, the balance and transaction list keep what they showed before,
                // and queryTransaction is not called.
                if (accountInfoList == null || accountInfoList.isEmpty()) {
                    dismissLoaddingDialog();
                    tv_acc_name.setText("暂无账户");
                    return;
                }
                // Only the first account is shown and recharged; any further entries are ignored.
                myAccountInfo = accountInfoList.get(0);
                tv_acc_name.setText(myAccountInfo.getAccName());
                tv_balance.setText("余额：" + yuan(myAccountInfo.getAmount()) + "元");
                // This call must come after myAccountInfo is set, because its request carries that
                // account's accId.
                queryTransaction();
            }
        });
    }

    private void queryTransaction() {
        OkhttpManager.getInstance().postNet(ServerInterfaceDefinition.QUERY_TRANSACTION, memberRequest(myAccountInfo.getAccId()), new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException e) {
                dismissLoaddingDialog();
                Toast.makeText(MyEWalletAccountDetailActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String response) {
                dismissLoaddingDialog();
                JSONObject object = JSON.parseObject(response);
                String decrypt = DecryptEncryptUtil.decrypt(object.getString("sysKey"), object.getString("data"));
                JSONArray rows = JSON.parseArray((String) JSON.parseObject(decrypt).get("resultList"));
                List<String> items = new ArrayList<>();
                for (int i = 0; i < rows.size(); i++) {
                    JSONObject row = rows.getJSONObject(i);
                    int amount = row.getIntValue("amount");
                    // Each row has two lines: the trade name with its signed amount, then the time
                    // with the balance after the trade. Only positive amounts get a "+"; negatives
                    // carry their own "-" from yuan and zero gets no sign, so 150 shows "+1.50元"
                    // and -150 shows "-1.50元".
                    items.add(row.getString("tradeName") + "  " + (amount > 0 ? "+" : "") + yuan(amount) + "元\n"
                            + row.getString("tradeTime") + "  余额：" + yuan(row.getIntValue("balance")) + "元");
                }
                // The empty-list hint shows only when the reply held no rows; the list adapter is
                // replaced either way.
                tv_no_transaction.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
                lv_transaction.setAdapter(new ArrayAdapter<>(MyEWalletAccountDetailActivity.this,
                        android.R.layout.simple_list_item_1, items));
            }
        });
    }
}
