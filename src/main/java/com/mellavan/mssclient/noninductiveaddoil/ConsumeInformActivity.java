/*
 * Shows one pushed refuelling order and lets the member confirm its deduction. initView reads the
 * order number (saleno) from the intent, and initData fetches the member's latest orders and
 * passes the match to showOrder, which fills the views and sets the status text. Tapping the
 * confirm button posts saleno to the server. On success, the order number is stored in the
 * "configs" preferences, ConsumeSuccessActivity opens and this screen finishes.
 */
package com.mellavan.mssclient.noninductiveaddoil;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.mellavan.mssclient.R;
import com.mellavan.mssclient.bean.MemberInboxInfo;
import com.mellavan.mssclient.bean.QueryOrderInfo;
import com.mellavan.mssclient.constants.EW_Constant;
import com.mellavan.mssclient.http.OkhttpManager;
import com.mellavan.mssclient.http.ServerInterfaceDefinition;
import com.mellavan.mssclient.ui.MyBaseActivity;
import com.mellavan.mssclient.utils.JsonUtil;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 消费通知（加油数据推送）：订单 saleno 的加油数据，待确认的在此确认扣款；
 * 已扣款的订单记入 configs 的 saleno，同一订单的推送不再打开界面
 */
public class ConsumeInformActivity extends MyBaseActivity {

    /**
     * Order number from the "saleno" extra. It picks the order out of the fetched list, goes with
     * the confirmation and is stored once handled. If the extra is missing it is null, no order
     * matches, and the "not found" toast shows.
     */
    private String saleno;
    private TextView tv_stnname;
    private TextView tv_dill_time;
    private TextView tv_oil_type;
    private TextView tv_prc;
    private TextView tv_vol;
    private TextView tv_sstotal;
    private TextView tv_order_status;
    /**
     * showOrder makes this visible only for statuses 4 and 10; a click on it sends the
     * confirmation.
     */
    private Button btn_confrim;

    @Override
    public int getLayoutId() {
        return R.layout.activity_consume_inform;
    }

    @Override
    public void initView() {
        setTitleName("消费通知");
        saleno = getIntent().getStringExtra("saleno");
        tv_stnname = (TextView) findViewById(R.id.tv_stnname);
        tv_dill_time = (TextView) findViewById(R.id.tv_dill_time);
        tv_oil_type = (TextView) findViewById(R.id.tv_oil_type);
        tv_prc = (TextView) findViewById(R.id.tv_prc);
        tv_vol = (TextView) findViewById(R.id.tv_vol);
        tv_sstotal = (TextView) findViewById(R.id.tv_sstotal);
        tv_order_status = (TextView) findViewById(R.id.tv_order_status);
        btn_confrim = (Button) findViewById(R.id.btn_confrim);
        btn_confrim.setOnClickListener(this);
    }

    @Override
    public void initData() {
        queryOrderInfo();
    }

    @Override
    protected void onClickEvent(View v) {
        if (v.getId() == R.id.btn_confrim) {
            requestConfrimOrderInfo();
        }
    }

    /**
     * Both requests start from these member fields, the tenant id and the member card number from
     * EW_Constant.getSysUserCode(). A new list is built on each call, so each request can add its
     * own fields without affecting the other.
     */
    private List<OkhttpManager.Param> memberParams() {
        List<OkhttpManager.Param> params = new ArrayList<>();
        params.add(new OkhttpManager.Param("tenantid", "YOUR_TENANT_ID"));
        params.add(new OkhttpManager.Param("memcardnum", EW_Constant.getSysUserCode()));
        return params;
    }

    /**
     * 最近的加油订单中找到 saleno
     */
    private void queryOrderInfo() {
        showLoaddingDialog();
        List<OkhttpManager.Param> params = memberParams();
        // Only the first page of ten orders is fetched, so an order older than the ten most recent
        // is reported as not found.
        params.add(new OkhttpManager.Param("pageSize", "10"));
        params.add(new OkhttpManager.Param("pageNumber", "1"));
        OkhttpManager.getInstance().postNetNoEncryptParams(ServerInterfaceDefinition.QUERY_ORDER_INFO, params, new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException e) {
                dismissLoaddingDialog();
                Toast.makeText(ConsumeInformActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String response) {
                dismissLoaddingDialog();
                QueryOrderInfo queryOrderInfo = JsonUtil.parseJsonToBean(response, QueryOrderInfo.class);
                // An unparsable reply shows a fixed message; a parsed but unsuccessful one shows
                // the server's errormsg.
                if (queryOrderInfo == null || !queryOrderInfo.isSuccess()) {
                    Toast.makeText(ConsumeInformActivity.this, queryOrderInfo == null ? "获取订单失败" : queryOrderInfo.getErrormsg(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The first order whose saleno matches is shown and the search stops there.
                for (QueryOrderInfo.MsgBean msgBean : queryOrderInfo.getMsg()) {
                    if (msgBean.getSaleno().equals(saleno)) {
                        showOrder(msgBean);
                        return;
                    }
                }
                Toast.makeText(ConsumeInformActivity.this, "未查询到该订单", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showOrder(QueryOrderInfo.MsgBean msgBean) {
        tv_stnname.setText(msgBean.getStnname());
        tv_dill_time.setText(msgBean.getFinaltime());
        tv_oil_type.setText(msgBean.getOilno());
        // Price and volume arrive in hundredths and are divided by 100: a price of 750 shows as
        // 7.5元/L, a volume of 3000 as 30L.
        tv_prc.setText(new BigDecimal(msgBean.getPrc()).divide(new BigDecimal(100)) + "元/L");
        tv_vol.setText(new BigDecimal(msgBean.getVol()).divide(new BigDecimal(100)) + "L");
        // The total combines sstotal and bktotal and is scaled by 100 in the same way.
        tv_sstotal.setText(new BigDecimal(msgBean.getSstotal() + msgBean.getBktotal()).divide(new BigDecimal(100)) + "元");
        // Statuses 4 and 10 await confirmation, 15 awaits an extra deduction for over-fuelling,
        // and 13 is completed. Any other status leaves the status text and button as they were.
        if (msgBean.getOrderstatus() == 4 || msgBean.getOrderstatus() == 10) {
            tv_order_status.setText("待确认");
            btn_confrim.setVisibility(View.VISIBLE);
        } else if (msgBean.getOrderstatus() == 15) {
            tv_order_status.setText("加超待补扣");
        } else if (msgBean.getOrderstatus() == 13) {
            tv_order_status.setText("已完成");
            // A completed order is recorded here too, even though it was not confirmed on this
            // screen.
            saveHandledSaleno();
        }
    }

    private void saveHandledSaleno() {
        // Only one order number is kept: each save overwrites the previous one. apply() writes in
        // the background.
        getSharedPreferences("configs", Context.MODE_PRIVATE).edit().putString("saleno", saleno).apply();
    }

    private void requestConfrimOrderInfo() {
        showLoaddingDialog();
        List<OkhttpManager.Param> params = memberParams();
        params.add(new OkhttpManager.Param("saleno", saleno));
        // The confirmation sends the member fields plus saleno.
        OkhttpManager.getInstance().postNetNoEncryptParams(ServerInterfaceDefinition.CONFIRM_ORDER_INFO, params, new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException e) {
                dismissLoaddingDialog();
                Toast.makeText(ConsumeInformActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String result) {
                dismissLoaddingDialog();
                MemberInboxInfo memberInboxInfo = JsonUtil.parseJsonToBean(result, MemberInboxInfo.class);
                // On success the order is recorded before the success screen opens, and finish()
                // keeps Back from returning to this order.
                if (memberInboxInfo != null && memberInboxInfo.isSuccess()) {
                    saveHandledSaleno();
                    startActivity(new Intent(ConsumeInformActivity.this, ConsumeSuccessActivity.class));
                    finish();
                } else {
                    Toast.makeText(ConsumeInformActivity.this, memberInboxInfo == null ? "确认请求失败" : memberInboxInfo.getErrormsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
