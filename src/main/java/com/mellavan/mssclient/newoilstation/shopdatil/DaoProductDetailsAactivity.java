/*
 * Shows one station-shop product in two tabs and keeps a bottom cart bar in step with the current
 * cart, then runs checkout through two server checks before opening the order-filling screen. The
 * cart starts from the "map" intent extra and is later replaced by EventBus cart events. oneKey
 * decides which of the two cart maps is active, for the bar, the popup and checkout. A click on
 * checkout builds a SKU-to-quantity JSON array and passes it through getStnStatus to testingShop,
 * which forwards the surviving cart to DaoCheShopFillOrderActivity. The product tabs are built
 * only after the presenter returns the product through getProductDetails. EventBus registration in
 * initView is paired with unregistration in onDestroy.
 */
package com.mellavan.mssclient.newoilstation.shopdatil;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.lxj.xpopup.core.BasePopupView;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.bean.AddOilPullinInfo;
import com.mellavan.mssclient.constants.EW_Constant;
import com.mellavan.mssclient.http.OkhttpManager;
import com.mellavan.mssclient.newoilstation.adapter.CarAdapter;
import com.mellavan.mssclient.newoilstation.adapter.ItemTitlePagerAdapter;
import com.mellavan.mssclient.newoilstation.base.MvpActivity;
import com.mellavan.mssclient.newoilstation.bean.MapSerializable;
import com.mellavan.mssclient.newoilstation.bean.NewGoodList2;
import com.mellavan.mssclient.newoilstation.bean.NewGoodsBase;
import com.mellavan.mssclient.newoilstation.bean.StationNotShopBean;
import com.mellavan.mssclient.newoilstation.bean.StnStatusBean;
import com.mellavan.mssclient.newoilstation.daocheshopfillorder.DaoCheShopFillOrderActivity;
import com.mellavan.mssclient.newoilstation.event.EventStationBean;
import com.mellavan.mssclient.newoilstation.util.EmptyUtils;
import com.mellavan.mssclient.newoilstation.util.NoDoubleClickUtils;
import com.mellavan.mssclient.newoilstation.util.OilStationUtil;
import com.mellavan.mssclient.newoilstation.util.TimeUtils;
import com.mellavan.mssclient.newoilstation.view.NoScrollViewPager;
import com.mellavan.mssclient.newoilstation.view.ShopCarView;
import com.mellavan.mssclient.newoilstation.view.SlidingTabLayout;
import com.mellavan.mssclient.utils.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品详情activity
 */

public class DaoProductDetailsAactivity extends MvpActivity<ProductDetailsPresenter> implements ProductDetailsContract.View {

    /**
     * Fragment order here must match the order of titles, because the pager adapter pairs them by
     * index.
     */
    private List<Fragment> baseSupportFragments = new ArrayList<>();

    /**
     * Index 0 labels the product-show fragment and index 1 labels the product-info fragment.
     */
    private String[] titles = {"商品", "详情"};
    NoScrollViewPager noScrollViewPager;

    SlidingTabLayout stlTabs;

    Toolbar toolbar;

    DaoProductShowFragment productShowFragment;

    DaoProductInfoFragment productInfoFragment;

    /**
     * Stays null until the presenter calls getProductDetails, and the tabs are built only when it
     * arrives non-null.
     */
    NewGoodsBase.NewGoodBean newGoodBean;

    public CoordinatorLayout rootview;
    /**
     * Static, so the value is shared by every instance of this activity; initView reassigns it and
     * the cart popup receives it.
     */
    public static RelativeLayout car_mainfl;
    public static CarAdapter carAdapter;
    private TextView car_nonselect;
    private LinearLayout amount_container;//合计的那个背景色
    private ShopCarView shopCarView;
    private ImageView iv_shop_car;
    private TextView tv_amount;
    private TextView tv_car_youhui;
    private TextView car_limit;
    private TextView car_shop_badge;
    /**
     * Holds the last cart popup opened, so setBottomCarUI can dismiss it once the cart becomes
     * empty.
     */
    BasePopupView basePopupView;
    public BottomSheetBehavior behavior;
    TextView tvTitle;
    /**
     * Taken from the intent and forwarded unchanged to the product-show fragment.
     */
    MapSerializable mapSerializable;
    /**
     * Active only when oneKey is 1; checkout, the popup and the bar read this map in that mode.
     */
    Map<String, NewGoodList2.NewGoodData.NewGoodItems> mapCarList;//购物车实体类

    /**
     * Used whenever oneKey is not 1; initView and updateCarInfo send every other value here,
     * including the default 0.
     */
    Map<String, NewGoodList2.NewGoodData.NewGoodItems> mapCarList2;//车购物车实体类

    private AddOilPullinInfo addOilPullinInfo;
    String amount;
    String shop_id = "";
    /**
     * Defaults to 0 when the intent has no "oneKey" extra.
     */
    private int oneKey = 0; //1 配送到车   2 进店提货

    @Override
    protected void initPresenter() {
        super.initPresenter();
        mPresenter = new ProductDetailsPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_details;
    }

    @Override
    public void initView() {
        //注册EventBus，用在更改购物车数量时的回调
        EventBus.getDefault().register(this);
        // All extras are read before the request below, because the request needs the station code
        // and shop id.
        oneKey = getIntent().getIntExtra("oneKey",0);
        shop_id=getIntent().getStringExtra("shop_id");
        addOilPullinInfo = getIntent().getParcelableExtra("addOilPullinInfo");
        mapSerializable = (MapSerializable)getIntent().getSerializableExtra("map");
        amount = getIntent().getStringExtra("price");
        showLoaddingDialog();
        // The addOilPullinInfo extra is required, since its station code is dereferenced at once.
        // The loading dialog is closed in getProductDetails.
        mPresenter.getProductDetails(addOilPullinInfo.getStncode(), shop_id);
        findViewById(R.id.toolbar_back).setOnClickListener(v -> finish());
        stlTabs = findViewById(R.id.stl_tabs);
        toolbar = findViewById(R.id.tool_bar);
        rootview = findViewById(R.id.rootview);
        car_nonselect = findViewById(R.id.car_nonselect);
        amount_container = findViewById(R.id.amount_container);
        tv_amount = findViewById(R.id.tv_amount);
        tv_car_youhui = findViewById(R.id.tv_car_youhui);
        car_limit = findViewById(R.id.car_limit);
        iv_shop_car = findViewById(R.id.iv_shop_car);
        car_shop_badge=findViewById(R.id.car_shop_badge);
        car_mainfl = findViewById(R.id.car_mainfl);
        noScrollViewPager = findViewById(R.id.vp_content);
        tvTitle = findViewById(R.id.tv_title);
        // Without the map extra the bar is not drawn here and keeps its layout state until an
        // EventBus cart event arrives.
        if (EmptyUtils.isNotEmpty(mapSerializable)) {

            // The same map goes into a different field depending on mode, and the checkout button
            // label is set to match.
            if (oneKey == 1) {
                mapCarList = mapSerializable.getMapCarList();
                setBottomCarUI(mapCarList);
                car_limit.setText("配送到车");
            } else {
                mapCarList2 = mapSerializable.getMapCarList();
                setBottomCarUI(mapCarList2);
                car_limit.setText("进店提货");
            }
        }
        iv_shop_car.setOnClickListener(new View.OnClickListener() {
            // Opens the cart popup only when the active cart has items. Both maps are passed, and
            // oneKey tells the popup which one applies.
            @Override
            public void onClick(View v) {
                if (oneKey == 1) {
                    if (mapCarList != null && mapCarList.size() > 0) {
                        basePopupView = OilStationUtil.showPopDialog(DaoProductDetailsAactivity.this, car_mainfl, mapCarList, mapCarList2, oneKey);
                    }
                } else if (oneKey == 2) {
                    if (mapCarList2 != null && mapCarList2.size() > 0) {
                        basePopupView = OilStationUtil.showPopDialog(DaoProductDetailsAactivity.this, car_mainfl, mapCarList, mapCarList2, oneKey);
                    }
                }
            }
        });
        car_limit.setOnClickListener(new View.OnClickListener() {
            // Guarded against repeated taps so that two status and stock request chains cannot
            // start at once.
            @Override
            public void onClick(View v) {
                if (NoDoubleClickUtils.avoidRepeatClick(v)) {
                    if (oneKey == 1) {

                        JSONArray array = new JSONArray();
                        JSONObject jsonObject = null;
                        // Builds one single-key object per cart entry, giving a shape like
                        // [{"SKU1":12},{"SKU2":3}], keyed by SKU code.
                        for (String key : mapCarList.keySet()) {
                            NewGoodList2.NewGoodData.NewGoodItems newGoodItems = mapCarList.get(key);
                            // When packageMdu is set, the quantity is counted in base units:
                            // shopNum 2 with packageMdu "6" sends 12. packageMdu must parse as an
                            // integer or Integer.valueOf throws.
                            if ((newGoodItems.getPackageMdu() != null) && !newGoodItems.getPackageMdu().equals("")) {
                                Map<String, Object> map = new HashMap();
                                map.put(newGoodItems.getSkuCode(), (newGoodItems.getShopNum() * (Integer.valueOf(newGoodItems.getPackageMdu()))));
                                jsonObject = new JSONObject(map);//得到每个对象
                                array.add(jsonObject);//将每个对象放进JSONArray
                            } else {
                                Map<String, Object> map = new HashMap();
                                map.put(newGoodItems.getSkuCode(), newGoodItems.getShopNum());
                                jsonObject = new JSONObject(map);//得到每个对象
                                array.add(jsonObject);//将每个对象放进JSONArray
                            }
                        }
                        // Checkout first checks the station's service status, and only then the
                        // stock check runs with this array.
                        getStnStatus(addOilPullinInfo.getStncode(), array.toJSONString());

                    } else if (oneKey == 2) {
                        // Same construction as the branch above, applied to mapCarList2 for mode
                        // 2.
                        JSONArray array = new JSONArray();
                        JSONObject jsonObject = null;
                        for (String key : mapCarList2.keySet()) {
                            NewGoodList2.NewGoodData.NewGoodItems newGoodItems = mapCarList2.get(key);
                            if ((newGoodItems.getPackageMdu() != null) && !newGoodItems.getPackageMdu().equals("")) {
                                Map<String, Object> map = new HashMap();
                                map.put(newGoodItems.getSkuCode(), (newGoodItems.getShopNum() * (Integer.valueOf(newGoodItems.getPackageMdu()))));
                                jsonObject = new JSONObject(map);//得到每个对象
                                array.add(jsonObject);//将每个对象放进JSONArray
                            } else {
                                Map<String, Object> map = new HashMap();
                                map.put(newGoodItems.getSkuCode(), newGoodItems.getShopNum());
                                jsonObject = new JSONObject(map);//得到每个对象
                                array.add(jsonObject);//将每个对象放进JSONArray
                            }
                        }
                        getStnStatus(addOilPullinInfo.getStncode(), array.toJSONString());
                    }
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onClickEvent(View view) {

    }

    /**
     * Asks the server which of the given products cannot be supplied at the station, then forwards
     * the remaining cart to the order screen.
     */
    public void testingShop(String stnCode, String productCodes) {
        showLoaddingDialog();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("stnCode", stnCode);
        jsonObject.put("tenantid", "YOUR_TENANT_ID");
        jsonObject.put("productCodes", productCodes);
        OkhttpManager.getInstance().postNetNoEncrypt(EW_Constant.TESTING_GOODS_SHOP, jsonObject, new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException e) {
                dismissLoaddingDialog();
                // Shows the IOException text itself to the user.
                Toast.makeText(DaoProductDetailsAactivity.this, e.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String response) {
                dismissLoaddingDialog();
                StationNotShopBean result = JSON.parseObject(response, StationNotShopBean.class);
                // A 200 response with null data closes the loading dialog and does nothing more.
                if (result.getCode() == 200) {
                    if (result.getData() != null) {
                        List<StationNotShopBean.NotShopBean.ProductStockList> productStockList = result.getData().getProductStockList();
                        // A non-empty list names the products that cannot be supplied. A dialog
                        // lists them, and the cart is pruned only after the user dismisses it.
                        if ((productStockList != null) && (productStockList.size() > 0)) {
                            OilStationUtil.ShowDialogNotShop(DaoProductDetailsAactivity.this, productStockList,
                                    new OilStationUtil.DialogDismissListener() {
                                        @Override
                                        public void dismiss() {
                                            if (oneKey == 1) {
                                                for (int i = 0; i < productStockList.size(); i++) {
                                                    // Removal matches each stock entry's productId
                                                    // against the cart map keys, so the cart must be
                                                    // keyed by product id for pruning to take effect.
                                                    if (mapCarList.containsKey(productStockList.get(i).getProductId())) {//集合包含此key
                                                        mapCarList.remove(productStockList.get(i).getProductId());
                                                    }
                                                }
                                                // If items remain, checkout continues with the
                                                // pruned cart. If every item was removed, the bar is
                                                // redrawn as empty, which also dismisses any open
                                                // popup.
                                                if (mapCarList.size() > 0) {
                                                    MapSerializable mapSerializable = new MapSerializable();
                                                    mapSerializable.setMapCarList(mapCarList);
                                                    Intent intent = new Intent(DaoProductDetailsAactivity.this, DaoCheShopFillOrderActivity.class);
                                                    intent.putExtra("map", mapSerializable);
                                                    intent.putExtra("oneKey", oneKey);
                                                    intent.putExtra("addOilPullinInfo", addOilPullinInfo);
                                                    startActivity(intent);
                                                } else {
                                                    setBottomCarUI(mapCarList);
                                                }

                                            } else if (oneKey == 2) {
                                                // Mirrors the mode 1 pruning on mapCarList2.
                                                for (int j = 0; j < productStockList.size(); j++) {
                                                    if (mapCarList2.containsKey(productStockList.get(j).getProductId())) {//集合包含此key
                                                        mapCarList2.remove(productStockList.get(j).getProductId());//移除对应的项
                                                    }
                                                }
                                                if (mapCarList2.size() > 0) {
                                                    MapSerializable mapSerializable = new MapSerializable();
                                                    mapSerializable.setMapCarList(mapCarList2);
                                                    Intent intent = new Intent(DaoProductDetailsAactivity.this, DaoCheShopFillOrderActivity.class);
                                                    intent.putExtra("map", mapSerializable);
                                                    intent.putExtra("oneKey", oneKey);
                                                    intent.putExtra("addOilPullinInfo", addOilPullinInfo);
                                                    startActivity(intent);
                                                } else {
                                                    setBottomCarUI(mapCarList2);
                                                }

                                            }
                                        }
                                    });
                        } else {
                            // An empty stock list means everything is available, so the whole
                            // active cart is sent. Any oneKey other than 1 sends mapCarList2.
                            MapSerializable mapSerializable = new MapSerializable();
                            if (oneKey == 1) {
                                mapSerializable.setMapCarList(mapCarList);
                            } else {
                                mapSerializable.setMapCarList(mapCarList2);
                            }
                            Intent intent = new Intent(DaoProductDetailsAactivity.this, DaoCheShopFillOrderActivity.class);
                            intent.putExtra("map", mapSerializable);
                            intent.putExtra("oneKey", oneKey);
                            intent.putExtra("addOilPullinInfo", addOilPullinInfo);
                            startActivity(intent);
                        }
                    }

                } else {
                    // A non-200 code shows the server message and leaves the cart unchanged.
                    Toast.makeText(DaoProductDetailsAactivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    //购物车数量，计算总价
    private void setBottomCarUI(Map<String, NewGoodList2.NewGoodData.NewGoodItems> map) {
        // A non-empty map shows the totals and checkout controls. A null or empty map shows the
        // empty-cart state.
        if (map != null && map.size() > 0) {
            iv_shop_car.setImageResource(R.mipmap.ew_shop_car);
            car_nonselect.setVisibility(View.GONE);
            amount_container.setVisibility(View.VISIBLE);
            tv_amount.setVisibility(View.VISIBLE);
            tv_car_youhui.setVisibility(View.VISIBLE);
            car_limit.setVisibility(View.VISIBLE);

            car_shop_badge.setVisibility(View.VISIBLE);

            // price and num total the money and coin amounts, and nums totals item counts for the
            // badge.
            double price = 0;
            double num = 0;
            int nums = 0;
            for (String key : map.keySet()) {
                NewGoodList2.NewGoodData.NewGoodItems productSkuBean = map.get(key);
                //单价按照包装量乘以数量计算
                if(productSkuBean.getPackageMdu()!=null&&!productSkuBean.getPackageMdu().equals("")){
                    int BigvolumeStr = Integer.valueOf(productSkuBean.getPackageMdu());
                    price = price + productSkuBean.getCurrPrice() * (BigvolumeStr * productSkuBean.getShopNum());
                }else {
                    price = price + productSkuBean.getCurrPrice() * productSkuBean.getShopNum();
                }


                // The badge counts shopNum, not base units, so the package item above adds 2 to
                // the badge.
                nums = nums + productSkuBean.getShopNum();
                // The coin figure sums each item's coinNum as is, without multiplying it by
                // quantity.
                num = num + productSkuBean.getCoinNum();
            }
            car_shop_badge.setText(nums+"");
            tv_amount.setText("合计: ¥ " + EmptyUtils.dealData(price));
            tv_car_youhui.setText("使用易捷币可省 ¥ " + EmptyUtils.dealData(num));
        } else {
            // The popup is closed first, because with nothing in the cart it has no items left to
            // list.
            if (basePopupView != null) {
                basePopupView.dismiss();
            }
            iv_shop_car.setImageResource(R.mipmap.ew_shop_car_empty);
            car_nonselect.setVisibility(View.VISIBLE);
            amount_container.setVisibility(View.GONE);
            tv_amount.setVisibility(View.GONE);
            tv_car_youhui.setVisibility(View.GONE);
            car_limit.setVisibility(View.GONE);
            car_shop_badge.setVisibility(View.GONE);
        }
    }

    /**
     * 加载viewpager 和tablayout
     */
    private void initTablayoutAndViewPager() {
        // Each call appends two fragments to baseSupportFragments, so the method expects to run
        // once per activity, after newGoodBean is set.
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", newGoodBean);
        // oneKey is boxed into an Integer so it can be stored with putSerializable.
        bundle.putSerializable("oneKey", oneKey);
        bundle.putSerializable("map", mapSerializable);
        productShowFragment = DaoProductShowFragment.newInstance(bundle);

        Bundle bundle1 = new Bundle();
        // The info tab receives only the product id, unlike the show tab, which receives the full
        // product, the mode and the cart.
        bundle1.putString("id", newGoodBean.getId());
        productInfoFragment = DaoProductInfoFragment.newInstance(bundle1);

        baseSupportFragments.add(productShowFragment);
        baseSupportFragments.add(productInfoFragment);

        noScrollViewPager.setAdapter(new ItemTitlePagerAdapter(getSupportFragmentManager(), baseSupportFragments, titles));
        stlTabs.setViewPager(noScrollViewPager);
        // Starts on the product tab.
        noScrollViewPager.setCurrentItem(0);
    }



    @Override
    public void error(String errorMsg) {
        // Called by the presenter on failure and shown as a short toast.
        ToastUtils.showToast_short(this, errorMsg);
    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void complete() {

    }

    @Override
    public void finish() {
        super.finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCarInfo(EventStationBean eventStationBean) {
        if (eventStationBean.getType() == 1) {
            if (oneKey == 1) {
                mapCarList = eventStationBean.getGoodsCarList();
                setBottomCarUI(mapCarList);
            } else {
                mapCarList2 = eventStationBean.getGoodsCarList();
                setBottomCarUI(mapCarList2);
            }
        }
    }
    //取消EventBus的注册
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView. Without it EventBus would keep a reference to
        // the destroyed activity and keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getProductDetails(NewGoodsBase.NewGoodBean dataBean) {
        dismissLoaddingDialog();
        newGoodBean = dataBean;
        if (newGoodBean != null){
            initTablayoutAndViewPager();

        }
    }

    /**
     * Posts the station code, tenant and the current time formatted as "yyyy-MM-dd HH:mm:ss".
     * productIds is not sent here; it is carried forward to testingShop.
     */
    public void getStnStatus(String stnCode, String productIds) {
        showLoaddingDialog();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("stnCode", stnCode);
        jsonObject.put("tenantId", "YOUR_TENANT_ID");
        jsonObject.put("dateTime", TimeUtils.dateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));
        OkhttpManager.getInstance().postNetNoEncrypt(EW_Constant.getStnStatus, jsonObject, new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException e) {
                // On network failure the dialog closes silently, and checkout stops without a
                // message.
                dismissLoaddingDialog();
            }

            @Override
            public void onSuccess(String response) {
                dismissLoaddingDialog();
                StnStatusBean stnStatusBean = JSON.parseObject(response, StnStatusBean.class);
                // A null parse result or null data ends the flow with no feedback.
                if (stnStatusBean != null) {
                    if (stnStatusBean.getCode() == 200) {
                        StnStatusBean.StnStatusItemBean dataBean = stnStatusBean.getData();
                        if (dataBean != null) {
                            if (oneKey == 1) {
                                // A status of 0 shows the server's message, and dismissing that
                                // dialog closes this activity. Any other value continues to the
                                // stock check.
                                if (dataBean.getDcstatus() == 0) {
                                    OilStationUtil.ShowDialogNotServer(DaoProductDetailsAactivity.this, dataBean.getDcmsg(),
                                            new OilStationUtil.DialogDismissListener() {
                                                @Override
                                                public void dismiss() {
                                                    finish();
                                                }
                                            });
                                } else {
                                    testingShop(addOilPullinInfo.getStncode(), productIds);
                                }
                            } else if (oneKey == 2) {
                                // Mode 2 reads its own status and message fields, but otherwise
                                // follows the same rule as mode 1.
                                if (dataBean.getDtstatus() == 0) {
                                    OilStationUtil.ShowDialogNotServer(DaoProductDetailsAactivity.this, dataBean.getDtmsg(),
                                            new OilStationUtil.DialogDismissListener() {
                                                @Override
                                                public void dismiss() {
                                                    finish();
                                                }
                                            });
                                } else {
                                    testingShop(addOilPullinInfo.getStncode(), productIds);
                                }
                            }

                        }
                    } else {
                        // A non-200 code shows the server message and does not start the stock
                        // check.
                        Toast.makeText(DaoProductDetailsAactivity.this, stnStatusBean.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }
}
