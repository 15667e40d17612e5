package com.mellavan.mssclient.noninductiveaddoil;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mellavan.mssclient.R;
import com.mellavan.mssclient.adapter.CarNoAdapter;
import com.mellavan.mssclient.bean.MyCarNoInfo;
import com.mellavan.mssclient.bean.NearbyStationInfo;
import com.mellavan.mssclient.ui.MyBaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 到站加油：附近油站中选的油站（先由 EventBus 发来，再启动本界面）与加油车辆（从我的车牌中选）
 */
public class ArriveStationAddOilActivity extends MyBaseActivity {

    public static ArriveStationAddOilActivity instance;
    private static final int REQUEST_CHOICE_CAR = 1;
    private TextView tv_station_name;
    private TextView tv_station_address;
    private CarNoAdapter carNoAdapter;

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
        showStation(null);
        RecyclerView rv_car_no = (RecyclerView) findViewById(R.id.rv_car_no);
        rv_car_no.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        carNoAdapter = new CarNoAdapter(this, new ArrayList<MyCarNoInfo>());
        carNoAdapter.setOnItemClick(new CarNoAdapter.onItemClikListener() {
            @Override
            public void onItemClick(int position) {
                choiceCar();
            }
        });
        rv_car_no.setAdapter(carNoAdapter);
        findViewById(R.id.tv_choice_car).setOnClickListener(this);
        findViewById(R.id.tv_open_invoice).setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onClickEvent(View v) {
        if (v.getId() == R.id.tv_choice_car) {
            choiceCar();
        } else if (v.getId() == R.id.tv_open_invoice) {
            startActivity(new Intent(this, MergeOpenInvoiceApplyActivity.class));
        }
    }

    private void choiceCar() {
        startActivityForResult(new Intent(this, ChoiceMyCarNoActivity.class), REQUEST_CHOICE_CAR);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CHOICE_CAR && resultCode == 3 && data != null) {
            MyCarNoInfo carNoInfo = data.getParcelableExtra("myCarNoInfo");
            carNoInfo.setSelected(true);
            carNoAdapter.addData(Collections.singletonList(carNoInfo));
        }
    }

    /**
     * 附近油站列表选中的油站
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNearbyStation(NearbyStationInfo nearbyStationInfo) {
        showStation(nearbyStationInfo);
    }

    private void showStation(NearbyStationInfo nearbyStationInfo) {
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
        setIntent(intent);
        // type "1"：民营油站的订单已撤销并退款，回到本界面重新选择油站下单
        if ("1".equals(intent.getStringExtra("type"))) {
            showStation(null);
        }
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
