/*
 * Lists a station's goods in a two-column grid and keeps a cart of them, summarised in tvCarInfo.
 * initView reads the station and purchase mode and wires the clicks, and initData loads the goods
 * by station code and user id. The cart map mapCarList is handed to DaoProductDetailsAactivity
 * inside a MapSerializable when a good is tapped. updateCarInfo then replaces it with the map an
 * EventStationBean brings back. Every change to the cart is followed by setCarInfo to redraw the
 * count and total.
 */
package com.mellavan.mssclient.newoilstation;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mellavan.mssclient.R;
import com.mellavan.mssclient.bean.AddOilPullinInfo;
import com.mellavan.mssclient.constants.EW_Constant;
import com.mellavan.mssclient.http.OkhttpManager;
import com.mellavan.mssclient.newoilstation.adapter.ShopInfoAdapter;
import com.mellavan.mssclient.newoilstation.bean.MapSerializable;
import com.mellavan.mssclient.newoilstation.bean.NewGoodList2;
import com.mellavan.mssclient.newoilstation.event.EventStationBean;
import com.mellavan.mssclient.newoilstation.shopdatil.DaoProductDetailsAactivity;
import com.mellavan.mssclient.newoilstation.ui.order.details.EW_OrderCommonUtils;
import com.mellavan.mssclient.newoilstation.util.EmptyUtils;
import com.mellavan.mssclient.ui.MyBaseActivity;
import com.mellavan.mssclient.utils.JsonUtil;
import com.mellavan.mssclient.utils.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 到店商城首页: the goods of the station in the "addOilPullinInfo" extra, bought the way the
 * "oneKey" extra says (1 配送到车, 2 进店提货). "+" puts a good in the cart, keyed by its skuCode
 * as the product page keys it; a tap opens the good on the product page with the cart, and the
 * cart comes back as the product page and the order page post it (EventStationBean type 1).
 * "我的订单" opens the shop's orders (all of them first), "退款/售后" the after-sale applications.
 */
public class NewOilStationActivity extends MyBaseActivity {

    private AddOilPullinInfo addOilPullinInfo;
    private int oneKey;
    private ShopInfoAdapter shopInfoAdapter;
    private TextView tvCarInfo;
    /**
     * The cart, keyed by skuCode. LinkedHashMap keeps goods in the order they were first added.
     * Values are the adapter's own item objects, and each one's shopNum is its count in the cart.
     */
    private Map<String, NewGoodList2.NewGoodData.NewGoodItems> mapCarList = new LinkedHashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_oil_station;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void initView() {
        addOilPullinInfo = getIntent().getParcelableExtra("addOilPullinInfo");
        // Without the extra, the mode is 2 (进店提货).
        oneKey = getIntent().getIntExtra("oneKey", 2);
        setTitleName(addOilPullinInfo.getShortName());
        tvCarInfo = (TextView) findViewById(R.id.tv_car_info);
        findViewById(R.id.tv_shop_orders).setOnClickListener(this);
        findViewById(R.id.tv_shop_refunds).setOnClickListener(this);
        RecyclerView rvGoods = (RecyclerView) findViewById(R.id.rv_goods);
        rvGoods.setLayoutManager(new GridLayoutManager(this, 2));
        shopInfoAdapter = new ShopInfoAdapter();
        rvGoods.setAdapter(shopInfoAdapter);
        // The adapter passes null for a good that cannot be added, which is reported as sold out.
        shopInfoAdapter.setOnAddClick(item -> {
            if (item == null) {
                ToastUtils.showToast_short(this, getString(R.string.shop_sold_out));
            } else {
                addToCar(item);
            }
        });
        shopInfoAdapter.setOnItemClickListener((adapter, view, position) -> {
            MapSerializable mapSerializable = new MapSerializable();
            mapSerializable.setMapCarList(mapCarList);
            Intent intent = new Intent(this, DaoProductDetailsAactivity.class);
            // The tapped good's id identifies it on the product page, which also receives the
            // station, the mode and the current cart.
            intent.putExtra("shop_id", shopInfoAdapter.getData().get(position).getId());
            intent.putExtra("addOilPullinInfo", addOilPullinInfo);
            intent.putExtra("oneKey", oneKey);
            intent.putExtra("map", mapSerializable);
            startActivity(intent);
        });
        // Draws the empty-cart text before any goods arrive.
        setCarInfo();
    }

    @Override
    public void initData() {
        List<OkhttpManager.Param> params = new ArrayList<>();
        params.add(new OkhttpManager.Param("stncode", addOilPullinInfo.getStncode()));
        params.add(new OkhttpManager.Param("userid", EW_Constant.getUserId()));
        showLoaddingDialog();
        OkhttpManager.getInstance().postNetNoEncryptParams(EW_Constant.GOODSAPP_PAGES, params, new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException e) {
                dismissLoaddingDialog();
                ToastUtils.showToast_short(NewOilStationActivity.this, getString(R.string.shop_goods_failed));
            }

            @Override
            public void onSuccess(String result) {
                dismissLoaddingDialog();
                NewGoodList2 goodList = JsonUtil.parseJsonToBean(result, NewGoodList2.class);
                // A reply that does not parse, or that lacks data or items, gets the same message
                // as a network failure.
                if (goodList != null && goodList.getData() != null && goodList.getData().getItems() != null) {
                    shopInfoAdapter.setNewData(goodList.getData().getItems());
                } else {
                    ToastUtils.showToast_short(NewOilStationActivity.this, getString(R.string.shop_goods_failed));
                }
            }
        });
    }

    /**
     * One more of the good, as far as its stock goes.
     */
    private void addToCar(NewGoodList2.NewGoodData.NewGoodItems item) {
        // A good not yet in the cart enters with a count of 1. One already there goes up by one
        // while its count is below stockNum. With stockNum 3, taps give 1, 2, 3, then "超出库存".
        NewGoodList2.NewGoodData.NewGoodItems carItem = mapCarList.get(item.getSkuCode());
        if (carItem == null) {
            item.setShopNum(1);
            mapCarList.put(item.getSkuCode(), item);
        } else if (carItem.getShopNum() < carItem.getStockNum()) {
            carItem.setShopNum(carItem.getShopNum() + 1);
        } else {
            ToastUtils.showToast_short(this, "超出库存");
        }
        setCarInfo();
    }

    private void setCarInfo() {
        int nums = 0;
        double price = 0;
        for (NewGoodList2.NewGoodData.NewGoodItems item : mapCarList.values()) {
            // packageMdu, when present, is a numeric string that multiplies the unit price; when
            // absent it counts as 1. Example: currPrice 2.5, packageMdu "6" and shopNum 2 add 30.0
            // to the total and 2 to the count.
            int packageMdu = EmptyUtils.isNotEmpty(item.getPackageMdu()) ? Integer.parseInt(item.getPackageMdu()) : 1;
            nums = nums + item.getShopNum();
            price = price + item.getCurrPrice() * packageMdu * item.getShopNum();
        }
        // The count sums each good's shopNum, not the units inside its packages.
        if (nums == 0) {
            tvCarInfo.setText(getString(R.string.shop_car_empty));
        } else {
            tvCarInfo.setText("已选 " + nums + " 件  合计: ¥ " + EmptyUtils.dealData(price));
        }
    }

    /**
     * The cart as the product page or the order page changed it; emptied once an order is placed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCarInfo(EventStationBean eventStationBean) {
        // Only type 1 events that carry a cart are taken. The incoming map replaces the current
        // one outright, so goods removed on another page leave this cart too.
        if (eventStationBean.getType() == 1 && eventStationBean.getGoodsCarList() != null) {
            mapCarList = eventStationBean.getGoodsCarList();
            setCarInfo();
        }
    }

    @Override
    protected void onClickEvent(View v) {
        if (v.getId() == R.id.tv_shop_orders) {
            EW_OrderCommonUtils.skipToOrderListActivity(this, 1, 0);
        } else if (v.getId() == R.id.tv_shop_refunds) {
            EW_OrderCommonUtils.skipToRefundActivity(this);
        }
    }
}
