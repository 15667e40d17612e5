/*
 * Shows the station chosen in the nearby list, received through EventBus, and one car chosen from
 * the user's plates. From there it links to records, invoices, the nearby list and the station
 * shop. On start it checks whether the device was replaced. If so, it sends the user to
 * verification; otherwise it looks for a pending order and opens its confirmation.
 */
package com.mellavan.mssclient.noninductiveaddoil;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.adapter.CarNoAdapter;
import com.mellavan.mssclient.bean.AddOilPullinInfo;
import com.mellavan.mssclient.bean.MyCarNoInfo;
import com.mellavan.mssclient.bean.NearbyStationInfo;
import com.mellavan.mssclient.bean.QueryOrderInfo;
import com.mellavan.mssclient.bean.ReplacDeviceInfo;
import com.mellavan.mssclient.bean.RequestResultInfo;
import com.mellavan.mssclient.constants.EW_Constant;
import com.mellavan.mssclient.ewallet.AddingExceedActivity;
import com.mellavan.mssclient.ewallet.VerifyPasswordActivity;
import com.mellavan.mssclient.http.DecryptEncryptUtil;
import com.mellavan.mssclient.http.OkhttpManager;
import com.mellavan.mssclient.http.ServerInterfaceDefinition;
import com.mellavan.mssclient.newoilstation.NewOilStationActivity;
import com.mellavan.mssclient.ui.MyBaseActivity;
import com.mellavan.mssclient.utils.DeviceUtils;
import com.mellavan.mssclient.utils.JsonUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Request;

/**
 * 到站加油：附近油站中选的油站（先由 EventBus 发来，再启动本界面）与加油车辆（从我的车牌中选）
 */
public class ArriveStationAddOilActivity extends MyBaseActivity {

    /**
     * Set in initView and cleared in onDestroy only if it still points here, so an older instance
     * being destroyed does not wipe a newer one.
     */
    public static ArriveStationAddOilActivity instance;
    private static final int REQUEST_CHOICE_CAR = 1;
    private TextView tv_station_name;
    private TextView tv_station_address;
    private CarNoAdapter carNoAdapter;
    private View tv_station_shop;
    /**
     * Null until an event arrives or after reset; the shop button is hidden while null, which
     * keeps station.getStncode from running on null.
     */
    private NearbyStationInfo station;
    /**
     * Null until a car comes back from the chooser; it decides the oneKey value sent to the shop.
     */
    private MyCarNoInfo car;

    @Override
    public int getLayoutId() {
        return R.layout.activity_arrive_station_add_oil;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void initView() {
        instance = this;
        setTitleName("到站加油");
        tv_station_name = (TextView) findViewById(R.id.tv_station_name);
        tv_station_address = (TextView) findViewById(R.id.tv_station_address);
        tv_station_shop = findViewById(R.id.tv_station_shop);
        tv_station_shop.setOnClickListener(this);
        // Must run after the views are found; it sets the placeholder name and hides the shop
        // button.
        showStation(null);
        RecyclerView rv_car_no = (RecyclerView) findViewById(R.id.rv_car_no);
        rv_car_no.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Starts empty; after a choice it holds exactly one car.
        carNoAdapter = new CarNoAdapter(this, new ArrayList<MyCarNoInfo>());
        carNoAdapter.setOnItemClick(new CarNoAdapter.onItemClikListener() {
            @Override
            public void onItemClick(int position) {
                // Tapping the shown car opens the chooser again instead of selecting in place.
                choiceCar();
            }
        });
        rv_car_no.setAdapter(carNoAdapter);
        findViewById(R.id.tv_choice_car).setOnClickListener(this);
        findViewById(R.id.tv_addoil_record).setOnClickListener(this);
        findViewById(R.id.tv_nearby_station).setOnClickListener(this);
        findViewById(R.id.tv_open_invoice).setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The device check comes first; the pending-order query runs only if that check passes and
        // the device was not replaced.
        checkCsrReplacDevice();
    }

    /**
     * 换了设备（手机）先验证交易密码与短信，否则查有无待确认的加油订单
     */
    private void checkCsrReplacDevice() {
        // Dismissed in both callbacks, so a failure cannot leave it spinning.
        showLoaddingDialog();
        JSONObject data = new JSONObject();
        data.put("mchCode", EW_Constant.MCH_CODE);
        data.put("sysUserCode", EW_Constant.getSysUserCode());
        data.put("deviceId", DeviceUtils.getUniqueId(this));
        JSONObject param = new JSONObject();
        // The fields travel nested under "data".
        param.put("data", data);
        OkhttpManager.getInstance().postNet(ServerInterfaceDefinition.CHECK_CSRREPLAC_DEVICE, param, new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException e) {
                dismissLoaddingDialog();
                Toast.makeText(ArriveStationAddOilActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String response) {
                dismissLoaddingDialog();
                RequestResultInfo requestResultInfo = JsonUtil.parseJsonToBean(response, RequestResultInfo.class);
                // A reply that does not parse, or any code but "0000", shows a toast and stops
                // here; the pending-order query is skipped.
                if (requestResultInfo == null || !requestResultInfo.getCode().equals("0000")) {
                    Toast.makeText(ArriveStationAddOilActivity.this, requestResultInfo == null ? "获取设备信息失败" : requestResultInfo.getMsg(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The payload is decrypted with the reply's sysKey before parsing. If that parse
                // gives null, flow falls through to the pending-order query.
                ReplacDeviceInfo replacDeviceInfo = JsonUtil.parseJsonToBean(DecryptEncryptUtil.decrypt(requestResultInfo.getSysKey(), requestResultInfo.getData()), ReplacDeviceInfo.class);
                // Only isReplace 1 sends the user to verification; any other value goes on to the
                // order query.
                if (replacDeviceInfo != null && replacDeviceInfo.getIsReplace() == 1) {
                    Intent intent = new Intent(ArriveStationAddOilActivity.this, VerifyPasswordActivity.class);
                    intent.putExtra("type", VerifyPasswordActivity.DEVICE_PHONE_CHANGE_ACTION);
                    startActivity(intent);
                } else {
                    queryNotConfirmOrder();
                }
            }
        });
    }

    /**
     * 有待确认的加油订单时先去确认扣款
     */
    private void queryNotConfirmOrder() {
        List<OkhttpManager.Param> params = new ArrayList<>();
        params.add(new OkhttpManager.Param("tenantid", "YOUR_TENANT_ID"));
        params.add(new OkhttpManager.Param("memcardnum", EW_Constant.getSysUserCode()));
        // Sent as plain form parameters, without a loading dialog; a failure only shows a toast.
        OkhttpManager.getInstance().postNetNoEncryptParams(ServerInterfaceDefinition.QUERY_NOT_CONFIRM_ORDER, params, new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException e) {
                Toast.makeText(ArriveStationAddOilActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String response) {
                QueryOrderInfo queryOrderInfo = JsonUtil.parseJsonToBean(response, QueryOrderInfo.class);
                // Nothing happens when there is no pending order; with several, only the first is
                // passed on.
                if (queryOrderInfo != null && queryOrderInfo.isSuccess() && queryOrderInfo.getMsg() != null && queryOrderInfo.getMsg().size() > 0) {
                    Intent intent = new Intent(ArriveStationAddOilActivity.this, AddingExceedActivity.class);
                    intent.putExtra("msgBean", queryOrderInfo.getMsg().get(0));
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onClickEvent(View v) {
        if (v.getId() == R.id.tv_choice_car) {
            choiceCar();
        } else if (v.getId() == R.id.tv_addoil_record) {
            startActivity(new Intent(this, AddOilRecordActivity.class));
        } else if (v.getId() == R.id.tv_nearby_station) {
            // 位置未知（0）：附近油站自己定位；选中的车辆一并带去
            Intent intent = new Intent(this, NearbyOilStationActivity.class);
            intent.putExtra("mLatitude", 0d).putExtra("mLongtitude", 0d);
            // The list holds at most one car, so index 0 is the chosen one.
            if (!carNoAdapter.getmData().isEmpty()) {
                intent.putExtra("selectCarNo", carNoAdapter.getmData().get(0));
            }
            startActivity(intent);
        } else if (v.getId() == R.id.tv_open_invoice) {
            startActivity(new Intent(this, MergeOpenInvoiceApplyActivity.class));
        } else if (v.getId() == R.id.tv_station_shop) {
            // 到店商城：有加油车辆时配送到车(1)，否则进店提货(2)
            AddOilPullinInfo addOilPullinInfo = new AddOilPullinInfo();
            // station is not null here, since this button is visible only after showStation got a
            // station.
            addOilPullinInfo.setStncode(station.getStncode());
            addOilPullinInfo.setShortName(station.getShortname());
            if (car != null) {
                addOilPullinInfo.setCarNum(car.getCarNum());
            }
            Intent intent = new Intent(this, NewOilStationActivity.class);
            intent.putExtra("addOilPullinInfo", addOilPullinInfo);
            intent.putExtra("oneKey", car != null ? 1 : 2);
            startActivity(intent);
        }
    }

    private void choiceCar() {
        startActivityForResult(new Intent(this, ChoiceMyCarNoActivity.class), REQUEST_CHOICE_CAR);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 3 with data counts; any other result leaves the current car.
        if (requestCode == REQUEST_CHOICE_CAR && resultCode == 3 && data != null) {
            MyCarNoInfo carNoInfo = data.getParcelableExtra("myCarNoInfo");
            // Marked selected so the adapter draws it as chosen.
            carNoInfo.setSelected(true);
            car = carNoInfo;
            // Clearing first keeps a single car in the row.
            carNoAdapter.getmData().clear();
            carNoAdapter.addData(Collections.singletonList(carNoInfo));
            carNoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 附近油站列表选中的油站
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNearbyStation(NearbyStationInfo nearbyStationInfo) {
        // ThreadMode.MAIN delivers this on the UI thread, so the views can be touched directly.
        showStation(nearbyStationInfo);
    }

    private void showStation(NearbyStationInfo nearbyStationInfo) {
        station = nearbyStationInfo;
        tv_station_shop.setVisibility(nearbyStationInfo == null ? View.GONE : View.VISIBLE);
        if (nearbyStationInfo == null) {
            tv_station_name.setText("请选择加油站");
            tv_station_address.setText("");
        } else {
            tv_station_name.setText(nearbyStationInfo.getShortname());
            tv_station_address.setText(nearbyStationInfo.getAddress());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls see it rather than the one that first
        // started the screen.
        setIntent(intent);
        // type "1"：民营油站的订单已撤销并退款，回到本界面重新选择油站下单
        if ("1".equals(intent.getStringExtra("type"))) {
            // Only the station is reset; the chosen car stays.
            showStation(null);
        }
    }

    @Override
    protected void onDestroy() {
        // Guards against clearing a newer instance's reference.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
