/*
 * Builds the order-filling screen for goods picked from a station shop cart. It reads the cart map
 * and the station and plate info from the launching Intent, shows either a single-item card or a
 * thumbnail strip, and asks the presenter for a price quote. Each change of coupon, voucher, coin
 * switch or shopping bag rebuilds a ShopDataBean from mapCarList and the selection lists and
 * requests a new quote; the getData callback then refreshes the labels and stores sstotal and
 * discountamount. Submitting turns the same shared state into a PlaceOnOrderBean, and
 * getPlaceAnOrder clears the cart, broadcasts it over EventBus and opens the pay or success
 * screen. Invoice choices come back as EventBus events from the invoice screen.
 */
package com.mellavan.mssclient.newoilstation.daocheshopfillorder;

import android.content.Intent;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lxj.xpopup.XPopup;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.bean.AddOilPullinInfo;
import com.mellavan.mssclient.bean.MyInvoiceInfo;
import com.mellavan.mssclient.constants.EW_Constant;
import com.mellavan.mssclient.glide.ImageUtils;
import com.mellavan.mssclient.newoilstation.adapter.daocheshopfillorder.DaoCheShopFillOrderAdapter;
import com.mellavan.mssclient.newoilstation.adapter.daocheshopfillorder.DaoCheShoppingBagAdapter;
import com.mellavan.mssclient.newoilstation.adapter.daocheshopfillorder.ShopFillOrderCouponDialogAdapter;
import com.mellavan.mssclient.newoilstation.base.BaseRefshActivity;
import com.mellavan.mssclient.newoilstation.bean.MapSerializable;
import com.mellavan.mssclient.newoilstation.bean.NewGoodList2;
import com.mellavan.mssclient.newoilstation.bean.shop.Event;
import com.mellavan.mssclient.newoilstation.bean.shop.PlaceOnOrderBackBean;
import com.mellavan.mssclient.newoilstation.bean.shop.PlaceOnOrderBean;
import com.mellavan.mssclient.newoilstation.bean.shop.ShopCouponBean;
import com.mellavan.mssclient.newoilstation.bean.shop.ShopingBagBean;
import com.mellavan.mssclient.newoilstation.event.EventStationBean;
import com.mellavan.mssclient.newoilstation.util.EmptyUtils;
import com.mellavan.mssclient.newoilstation.util.MyUtils;
import com.mellavan.mssclient.newoilstation.util.OilStationUtil;
import com.mellavan.mssclient.newoilstation.util.StationUtils;
import com.mellavan.mssclient.newoilstation.view.NoDoubleClickButton;
import com.mellavan.mssclient.newoilstation.view.dialog.BottomFullDialog;
import com.mellavan.mssclient.utils.ToastUtils;
import com.mellavan.mssclient.view.widget.materialrefreshlayout.MaterialRefreshLayout;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 到车商城订购信息填写
 */
public class DaoCheShopFillOrderActivity extends BaseRefshActivity<DaoCheShopFillOrderPresenter, AddressBean> implements DaoCheShopFillOrderContract.View {
    private ImageView thirdImg, thirdImg2, thirdImg3, thirdImg4, selfImg;
    private TextView thirdShopName, selfShopName, selfGoodsName, selfContainer, selfGoodsNum, tvGoodsMoney, tvOrderMoney;
    private TextView thirdGoodsNum, tvHaveYijiebi, tvUseYijiebi, tvBackYijiebi, tvYijieDeduction, tvYijieCard, tvVouDeduction, tvCardDeduction;
    private TextView tvMoney, tvCoupon, tvVoucher, tvUseYijieCardNum, tvInvoice, tvPlateNum, tvShoppingBag, tvCouDiscounts, tvHint;
    /**
     * Clickable rows for the goods list, coupon, voucher, card, invoice and shopping bag; findView
     * routes their clicks to onClickEvent, which dispatches on the view id.
     */
    private LinearLayout thirdLvShowGoods, llCoupon, llVoucher, llCoin, llYijieCard, llInvoiceAll, llInvoice, llShoppingBag;
    private EditText selfRemarks, thirdRemarks;
    private RelativeLayout rlCoupon, rlVoucher, rlYijie, rlYijieCard, rlPlateNum, rlShoppingBag;
    /**
     * Deduction rows in the price summary. getData shows the coupon, coin and voucher rows only
     * when their amount is non-zero.
     */
    private LinearLayout llYijieDeduction, llCouDiscounts, llVouDeduction, llYijieCardDeduction;
    private BottomFullDialog bottomFullDialog;
    /**
     * The two included card layouts. Exactly one is made visible: initShelfData shows the first
     * for a one-entry cart, and initThireData shows the second for larger carts.
     */
    private View inSelfe, inThire;
    private String shopName;
    private TextView tvNotUseCoin;
    // 到车下单传过来可以判断是单品还是多品的key，key=1属于单品；其它的属于多品
    private int key = 1;
    /**
     * Coin-use switch. A toggle stores its state in isYiJB and requests a new quote, and turning
     * it on also drops the chosen coupon.
     */
    private Switch switchYijie;
    private boolean isYiJB = false;//优惠券选择的是否使用了易捷币(切换使用易捷币之后，选择优惠券需要需要去除)
    private NoDoubleClickButton btnSubmitOrder;
    /**
     * Selection state of the shopping bag inside the bag dialog. One flag is enough because
     * getShoppingBag puts a single entry in shopBagList. Each tap on an item child flips it.
     */
    private boolean isChoice = false;
    private DaoCheShopFillOrderAdapter shopFillOrderAdapter;

    @Override
    protected void initPresenter() {
        super.initPresenter();
        // The presenter is built with this view, so its answers come back through getData,
        // getPlaceAnOrder and getShoppingBag below.
        mPresenter = new DaoCheShopFillOrderPresenter(this);
    }

    @Override
    public void initView() {
        setTitleName(getString(R.string.shop_fill_order));
        findViewById(R.id.view_top).setVisibility(View.GONE);
        //注册订阅者
        EventBus.getDefault().register(this);
        // The launcher must supply a MapSerializable under "map", the station and plate info under
        // "addOilPullinInfo" and an Integer under "oneKey". Without "oneKey" the int unboxing
        // fails, and without "map" the getMapCarList call fails.
        Intent intent = getIntent();
        mShopList = (MapSerializable) intent.getSerializableExtra("map");
        addOilPullinInfo = intent.getParcelableExtra("addOilPullinInfo");
        // key 1 marks a single-item order. setOnOrder later sends it as the order type and uses it
        // to pick the pickup type.
        key = (int) (intent.getExtras().get("oneKey"));
        // mapCarList is the working cart for this screen. The shopping bag is put into it and
        // taken out again, withdrawn goods are deleted from it, and every quote and order body is
        // built from it. initData reads it, so it has to be set here first.
        mapCarList = mShopList.getMapCarList();
        if (EmptyUtils.isNotEmpty(addOilPullinInfo)) {
            // shopName is filled only when station info arrived. Otherwise the shop-name labels
            // keep the text from the layout.
            shopName = addOilPullinInfo.getShortName();
        }
        findView();
    }

    /**
     * Binds every view and wires the listeners. initData writes into these views, so this binding
     * has to happen first. The method ends by attaching the remark watcher.
     */
    private void findView() {
        //不同购物车填写的
        selfShopName = (TextView) findViewById(R.id.tv_shopType);
        selfImg = (ImageView) findViewById(R.id.iv_shopPic);
        selfGoodsName = (TextView) findViewById(R.id.tv_commodityName);
        selfContainer = (TextView) findViewById(R.id.tv_container);
        selfGoodsNum = (TextView) findViewById(R.id.tv_shop_num);
        selfRemarks = (EditText) findViewById(R.id.et_remarks_message);
        tvGoodsMoney = (TextView) findViewById(R.id.tv_shop_money);
        //一件代购
        thirdShopName = (TextView) findViewById(R.id.tv_third_shopType);
        thirdImg = (ImageView) findViewById(R.id.iv_pic_firstCommodity);
        thirdImg2 = (ImageView) findViewById(R.id.iv_pic_secondCommodity);
        thirdImg3 = (ImageView) findViewById(R.id.iv_thirdCommodity);
        thirdImg4 = (ImageView) findViewById(R.id.iv_fourthCommodity);
        thirdGoodsNum = (TextView) findViewById(R.id.tv_commodityNum);
        thirdLvShowGoods = (LinearLayout) findViewById(R.id.lv_third_detailed);
        thirdRemarks = (EditText) findViewById(R.id.et_remarks_message);
        //相同的
        //判断哪个购物车的填写
        inSelfe = findViewById(R.id.include_selfe);
        inThire = findViewById(R.id.include_third);
//        1 优惠券
        rlCoupon = (RelativeLayout) findViewById(R.id.rl_coupon);
        llCoupon = (LinearLayout) findViewById(R.id.ll_coupon);
        tvCoupon = (TextView) findViewById(R.id.tv_coupon);
//      2 易捷币
        rlYijie = (RelativeLayout) findViewById(R.id.rl_yijie);
        switchYijie = (Switch) findViewById(R.id.switch_yijie);
        llCoin = (LinearLayout) findViewById(R.id.ll_coin);
        tvHaveYijiebi = (TextView) findViewById(R.id.tv_Information_money);
        tvUseYijiebi = (TextView) findViewById(R.id.tv_for_now_money);
        tvBackYijiebi = (TextView) findViewById(R.id.tv_for_back_money);
        tvNotUseCoin = (TextView) findViewById(R.id.tv_coin);
//      3 代金券
        rlVoucher = (RelativeLayout) findViewById(R.id.rl_voucher);
        llVoucher = (LinearLayout) findViewById(R.id.ll_voucher);
        tvVoucher = (TextView) findViewById(R.id.tv_voucher);
//        4 易捷卡
        rlYijieCard = (RelativeLayout) findViewById(R.id.rl_tv_yijieCard);
        tvUseYijieCardNum = (TextView) findViewById(R.id.tv_yijieCard_num);
        llYijieCard = (LinearLayout) findViewById(R.id.ll_yijiecard);
        tvYijieCard = (TextView) findViewById(R.id.tv_yijieCard);
//        5 是否开发票选择
        llInvoiceAll = (LinearLayout) findViewById(R.id.ll_invoice_all);
        llInvoice = (LinearLayout) findViewById(R.id.ll_invoice);
        tvInvoice = (TextView) findViewById(R.id.tv_invoice);
//        11 购物袋选择
        rlShoppingBag = (RelativeLayout) findViewById(R.id.rl_shopping_bag);
        llShoppingBag = (LinearLayout) findViewById(R.id.ll_shopping_bag);
        tvShoppingBag = (TextView) findViewById(R.id.tv_shopping_bag);
//        6 车牌号
        rlPlateNum = (RelativeLayout) findViewById(R.id.rl_plate_num);
        tvPlateNum = (TextView) findViewById(R.id.tv_plate_num);
//        7 商品总额
        tvOrderMoney = (TextView) findViewById(R.id.tv_orderMoney);
//        8 优惠券优惠
        llCouDiscounts = (LinearLayout) findViewById(R.id.ll_discounts);
        tvCouDiscounts = (TextView) findViewById(R.id.tv_discounts);
//        9 易捷币抵扣
        llYijieDeduction = (LinearLayout) findViewById(R.id.ll_yijie_deduction);
        tvYijieDeduction = (TextView) findViewById(R.id.tv_yijie_deduction);
//        10 代金券抵扣
        llVouDeduction = (LinearLayout) findViewById(R.id.ll_yijie_deduction_ticket);
        tvVouDeduction = (TextView) findViewById(R.id.tv_yijie_deduction_ticket);
//        10 易捷卡抵扣
        llYijieCardDeduction = (LinearLayout) findViewById(R.id.ll_yijieCard_deduction);
        tvCardDeduction = (TextView) findViewById(R.id.tv_yijieCard_deduction);
//        待付款
        tvMoney = (TextView) findViewById(R.id.tv_order_money);
//        提交
        btnSubmitOrder = (NoDoubleClickButton) findViewById(R.id.btn_submit_order);
        tvHint = (TextView) findViewById(R.id.tv_hint);

        // The summary starts with the discount rows hidden, so a cart with no discounts shows only
        // the totals. The card row is hidden here as well.
        llCouDiscounts.setVisibility(View.GONE);
        llVouDeduction.setVisibility(View.GONE);
        llYijieCardDeduction.setVisibility(View.GONE);
        rlYijieCard.setVisibility(View.GONE);

        thirdLvShowGoods.setOnClickListener(this);
        llCoupon.setOnClickListener(this);
        llVoucher.setOnClickListener(this);
        llYijieCard.setOnClickListener(this);
        llInvoice.setOnClickListener(this);
        llShoppingBag.setOnClickListener(this);
        btnSubmitOrder.setOnClickListener(this);

        // The switch is set off before its listener is attached, so this initial state does not
        // fire a quote request.
        switchYijie.setChecked(false);
        switchYijie.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isYiJB follows the switch in both directions. setDataBean and setOnOrder read
                // it, and the request below goes out on every toggle.
                isYiJB = isChecked;
                // Coin use and coupons exclude each other. Turning coins on empties couList and
                // resets the coupon label to the "available" text if coupons were offered, or to
                // the grey "none" text if they were not.
                if (isChecked) {
                    if (EmptyUtils.isNotEmpty(couList)) {
                        couList.clear();
                        if (EmptyUtils.isNotEmpty(coupons)) {
                            tvCoupon.setText(getString(R.string.shop_discount_have));
                            tvCoupon.setTextColor(getResources().getColor(R.color.black));
                        } else {
                            tvCoupon.setText(getString(R.string.shop_discount_empty));
                            tvCoupon.setTextColor(getResources().getColor(R.color.color_898989));
                        }
                    }
                }
                // Passes false, unlike the first request from initData, which passes true.
                mPresenter.getData(setDataBean(false));
            }
        });
        getRemark();
    }

    /**
     * One watcher serves both remark fields. After any edit, non-blank text from selfRemarks and
     * then from thirdRemarks is copied into mRemark, so thirdRemarks wins when both hold text.
     * setOnOrder sends mRemark as the order remark.
     */
    private void getRemark() {
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (EmptyUtils.isNotEmpty(selfRemarks.getText().toString().trim())) {
                    mRemark = selfRemarks.getText().toString().trim();
                }
                if (EmptyUtils.isNotEmpty(thirdRemarks.getText().toString().trim())) {
                    mRemark = thirdRemarks.getText().toString().trim();
                }
            }
        };
        selfRemarks.addTextChangedListener(textWatcher);
        thirdRemarks.addTextChangedListener(textWatcher);
    }

    @Override
    public void initData() {
        // Chooses the layout by cart size. One entry gives the single-item card, two or more give
        // the thumbnail strip, and an empty or null map finishes the activity.
        if (EmptyUtils.isNotEmpty(mapCarList) && mapCarList.size() == 1) {
            initShelfData();
        } else if (EmptyUtils.isNotEmpty(mapCarList) && mapCarList.size() > 1) {
            initThireData();
        } else {
            finish();
        }
        tvInvoice.setText(getString(R.string.invoice_head));
        //获取后台订单商品校验信息数据
        mPresenter.getData(setDataBean(true));
        // deleteInvalidGoods also calls initData, so after goods are removed the layout is redrawn
        // and the quote and bag requests go out again.
        tvPlateNum.setText(addOilPullinInfo.getCarNum());

        // The answer comes back in getShoppingBag, which fills shopBagList.
        mPresenter.getShoppingBag(addOilPullinInfo.getStncode(), "YOUR_TENANT_ID");
    }

    /**
     * 获取发票信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void invoiceBean(Event event) {
        //不管点击确认和取消还是清空，都会有数据，有数据需要设置到TV中,表头判断是公司/个人
        if (EmptyUtils.isNotEmpty(event)) {
            // Receives the invoice screen's result on the main thread. invoiceInfo is stored for
            // every event type, so the next visit to DaoCheInvoiceActivity opens with it. Type 1
            // with info is a confirm: the label shows the individual or company prefix by drawType
            // (0 is individual, any other value is company) plus the tax name, and the invoice
            // fields for the order are set. Type 1 without info and type 2 turn invoicing off and
            // show invoice_head. Type 3 also turns it off but shows invoice_head_no.
            invoiceInfo = event.getInfo();
            //此种情况是确认
            if (event.getType() == 1) {
                //获取发票数据返回到界面
                if (EmptyUtils.isNotEmpty(invoiceInfo)) {
                    //将拿到的数据显示在TV中
                    //0个人、1单位
                    if (invoiceInfo.getDrawType() == 0) {
                        tvInvoice.setText("个人" + "-" + invoiceInfo.getTaxName());
                    } else {
                        tvInvoice.setText("公司" + "-" + invoiceInfo.getTaxName());
                    }
                    // orderInvoice becomes the invoice body that setOnOrder sends, and custinvid
                    // keeps the chosen invoice id.
                    orderInvoice = MyUtils.setOrderInvoice(invoiceInfo);
                    custinvid = invoiceInfo.getCustinvId();
                    isUseInvoice = true;
                } else {
                    custinvid = null;
                    isUseInvoice = false;
                    tvInvoice.setText(getString(R.string.invoice_head));
                }
            } else if (event.getType() == 2) {
                custinvid = null;
                isUseInvoice = false;
                tvInvoice.setText(getString(R.string.invoice_head));
            } else if (event.getType() == 3) {
                custinvid = null;
                isUseInvoice = false;
                tvInvoice.setText(getString(R.string.invoice_head_no));
            }
        }
    }

    //--------------------------------------Data布局----------------------------

    private void initShelfData() {
        // Fills the single-item card. initData calls this only for a one-entry map.
        inSelfe.setVisibility(View.VISIBLE);
        inThire.setVisibility(View.GONE);
        if (EmptyUtils.isNotEmpty(shopName)) {
            selfShopName.setText(shopName); //店铺名称
        }
        // The loop makes a new list for each key, so the list ends up holding the last key. With a
        // one-entry map that is the only key, and index 0 is therefore safe.
        List<String> listGoodsName = null;  //商品的key
        Set<String> keySet = mapCarList.keySet();
        for (String key : keySet) {
            listGoodsName = new ArrayList<>();
            listGoodsName.add(key);
        }
        if (listGoodsName != null) {
            //商品图片
            if (EmptyUtils.isNotEmpty(mapCarList.get(listGoodsName.get(0)).getImage())) {
                ImageUtils.loadImageWithError(mapCarList.get(listGoodsName.get(0)).getImage(), R.drawable.draw_ic_nor, selfImg);
            } else {
                selfImg.setImageResource(R.drawable.draw_ic_nor);
            }
            //商品名称
            StationUtils.setText4GoodsTile(this, selfGoodsName, mapCarList.get(listGoodsName.get(0)).getName());

            //规格
            if (EmptyUtils.isNotEmpty(mapCarList.get(listGoodsName.get(0)).getPackageMdu())) {
                // The spec line reads "1x" plus getPackageMdu, for example "1x6" for a pack of
                // six. With no pack size the spec line is hidden.
                selfContainer.setText("1x" + mapCarList.get(listGoodsName.get(0)).getPackageMdu());
            } else {
                selfContainer.setVisibility(View.GONE);
            }
            //数量：X，金额
            selfGoodsNum.setText("x" + mapCarList.get(listGoodsName.get(0)).getShopNum());
            SpannableString in = MyUtils.changTVsize(StationUtils.getYen() + MyUtils.MoneyToString(mapCarList.get(listGoodsName.get(0)).getCurrPrice()));
            tvGoodsMoney.setText(in);
        }
    }


    //商品图片：二 三 四 个商品
    private void initThireData() {
        // Shows the images of the first two, three or four entries in the map's key-iteration
        // order and hides the unused image slots. A cart of five or more still shows four images.
        inSelfe.setVisibility(View.GONE);
        inThire.setVisibility(View.VISIBLE);
        if (mapCarList.size() == 2) {
            thirdImg.setVisibility(View.VISIBLE);
            thirdImg2.setVisibility(View.VISIBLE);
            thirdImg3.setVisibility(View.GONE);
            thirdImg4.setVisibility(View.GONE);
            List<String> listGoodsName = new ArrayList<>();
            Set<String> keySet = mapCarList.keySet();
            for (String key : keySet) {
                listGoodsName.add(key);
            }
            if (EmptyUtils.isNotEmpty(listGoodsName) && listGoodsName.size() == 2) {
                if (EmptyUtils.isNotEmpty(mapCarList.get(listGoodsName.get(0)).getImage())) {
                    ImageUtils.loadImageWithError(mapCarList.get(listGoodsName.get(0)).getImage(), R.drawable.draw_ic_nor, thirdImg);
                } else {
                    thirdImg.setImageResource(R.drawable.draw_ic_nor);
                }
                if (EmptyUtils.isNotEmpty(mapCarList.get(listGoodsName.get(1)).getImage())) {
                    ImageUtils.loadImageWithError(mapCarList.get(listGoodsName.get(1)).getImage(), R.drawable.draw_ic_nor, thirdImg2);
                } else {
                    thirdImg2.setImageResource(R.drawable.draw_ic_nor);
                }
            }
        } else if (mapCarList.size() == 3) {
            thirdImg.setVisibility(View.VISIBLE);
            thirdImg2.setVisibility(View.VISIBLE);
            thirdImg3.setVisibility(View.VISIBLE);
            thirdImg4.setVisibility(View.GONE);
            List<String> listGoodsName = new ArrayList<>();
            Set<String> keySet = mapCarList.keySet();
            for (String key : keySet) {
                listGoodsName.add(key);
            }
            if (EmptyUtils.isNotEmpty(listGoodsName) && listGoodsName.size() == 3) {
                if (EmptyUtils.isNotEmpty(mapCarList.get(listGoodsName.get(0)).getImage())) {
                    ImageUtils.loadImageWithError(mapCarList.get(listGoodsName.get(0)).getImage(), R.drawable.draw_ic_nor, thirdImg);
                } else {
                    thirdImg.setImageResource(R.drawable.draw_ic_nor);
                }
                if (EmptyUtils.isNotEmpty(mapCarList.get(listGoodsName.get(1)).getImage())) {
                    ImageUtils.loadImageWithError(mapCarList.get(listGoodsName.get(1)).getImage(), R.drawable.draw_ic_nor, thirdImg2);
                } else {
                    thirdImg2.setImageResource(R.drawable.draw_ic_nor);
                }
                if (EmptyUtils.isNotEmpty(mapCarList.get(listGoodsName.get(2)).getImage())) {
                    ImageUtils.loadImageWithError(mapCarList.get(listGoodsName.get(2)).getImage(), R.drawable.draw_ic_nor, thirdImg3);
                } else {
                    thirdImg3.setImageResource(R.drawable.draw_ic_nor);
                }
            }
        } else if (mapCarList.size() >= 4) {
            thirdImg.setVisibility(View.VISIBLE);
            thirdImg2.setVisibility(View.VISIBLE);
            thirdImg3.setVisibility(View.VISIBLE);
            thirdImg4.setVisibility(View.VISIBLE);
            List<String> listGoodsName = new ArrayList<>();
            Set<String> keySet = mapCarList.keySet();
            for (String key : keySet) {
                listGoodsName.add(key);
            }
            if (EmptyUtils.isNotEmpty(listGoodsName) && listGoodsName.size() >= 4) {
                if (EmptyUtils.isNotEmpty(mapCarList.get(listGoodsName.get(0)).getImage())) {
                    ImageUtils.loadImageWithError(mapCarList.get(listGoodsName.get(0)).getImage(), R.drawable.draw_ic_nor, thirdImg);
                } else {
                    thirdImg.setImageResource(R.drawable.draw_ic_nor);
                }
                if (EmptyUtils.isNotEmpty(mapCarList.get(listGoodsName.get(1)).getImage())) {
                    ImageUtils.loadImageWithError(mapCarList.get(listGoodsName.get(1)).getImage(), R.drawable.draw_ic_nor, thirdImg2);
                } else {
                    thirdImg2.setImageResource(R.drawable.draw_ic_nor);
                }
                if (EmptyUtils.isNotEmpty(mapCarList.get(listGoodsName.get(2)).getImage())) {
                    ImageUtils.loadImageWithError(mapCarList.get(listGoodsName.get(2)).getImage(), R.drawable.draw_ic_nor, thirdImg3);
                } else {
                    thirdImg3.setImageResource(R.drawable.draw_ic_nor);
                }
                if (EmptyUtils.isNotEmpty(mapCarList.get(listGoodsName.get(3)).getImage())) {
                    ImageUtils.loadImageWithError(mapCarList.get(listGoodsName.get(3)).getImage(), R.drawable.draw_ic_nor, thirdImg4);
                } else {
                    thirdImg4.setImageResource(R.drawable.draw_ic_nor);
                }
            }
        }
        //店铺名
        if (EmptyUtils.isNotEmpty(shopName)) {
            thirdShopName.setText(shopName);
        }
        //共几件商品
        int shopSum = 0;
        Set<String> set = mapCarList.keySet();
        for (String key : set) {
            shopSum += mapCarList.get(key).getShopNum();
        }
        thirdGoodsNum.setText("共" + shopSum + "件");
    }

    //--------------------------------------谈窗----------------------------

    @Override
    protected void onClickEvent(View view) {
        // The goods list opens only for more than one entry. The coupon and voucher dialogs open
        // only when the last quote offered some. The bag dialog opens only after getShoppingBag
        // has built shopBagList. Submit sends setOnOrder to the presenter, and the reply arrives
        // in getPlaceAnOrder.
        if (view.getId() == R.id.lv_third_detailed) {
            if (EmptyUtils.isNotEmpty(mapCarList) && mapCarList.size() > 1) {
                showGoods(mapCarList);
            }
        } else if (view.getId() == R.id.ll_coupon) {
            if (EmptyUtils.isNotEmpty(coupons)) {
                showCouponList(0);
            }
        } else if (view.getId() == R.id.ll_voucher) {
            if (EmptyUtils.isNotEmpty(voupons)) {
                showCouponList(1);
            }
        } else if (view.getId() == R.id.ll_yijiecard) {
            showCardList();
        } else if (view.getId() == R.id.ll_invoice) {
            //跳转到发票信息
            Intent intent = new Intent();
            intent.setClass(DaoCheShopFillOrderActivity.this, DaoCheInvoiceActivity.class);
            // Passes the last invoice choice so the invoice screen can show it. The screen's
            // result comes back through invoiceBean.
            intent.putExtra("invoiceInfo", invoiceInfo);
            startActivity(intent);
        } else if (view.getId() == R.id.ll_shopping_bag) {
            if (shopBagList != null) {
                showShoppingbag();
            }
        } else if (view.getId() == R.id.btn_submit_order) {
            mPresenter.getPlaceAnOrder(setOnOrder());
        }
    }

    /**
     * Entries are keyed by product id. deleteInvalidGoods matches withdrawn product ids against
     * the keys, and the shopping bag is stored under its product id.
     */
    private Map<String, NewGoodList2.NewGoodData.NewGoodItems> mapCarList;
    private MapSerializable mShopList;
    private AddOilPullinInfo addOilPullinInfo;      // 站点及车牌信息

    //商品选择弹窗
    private void showGoods(Map<String, NewGoodList2.NewGoodData.NewGoodItems> map) {
        // Opens a read-only list of the cart in a BottomFullDialog of kind 1. It closes on an
        // outside touch, on the close button or through the adapter's closeDialog callback, but
        // not on back press.
        bottomFullDialog = (BottomFullDialog) new XPopup.Builder(DaoCheShopFillOrderActivity.this)
                .dismissOnTouchOutside(true)
                .dismissOnBackPressed(false)
                .asCustom(new BottomFullDialog(DaoCheShopFillOrderActivity.this, 1));
        bottomFullDialog.show();
        bottomFullDialog.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomFullDialog.dismiss();
            }
        });
        ShopGoodsBottomDialogAdapter shopGoodsBottomDialogAdapter = new ShopGoodsBottomDialogAdapter(DaoCheShopFillOrderActivity.this, map);
        RecyclerView rvCone = (RecyclerView) bottomFullDialog.findViewById(R.id.rv_shop_bottom_dialog);
        rvCone.setLayoutManager(new LinearLayoutManager(DaoCheShopFillOrderActivity.this));
        rvCone.setAdapter(shopGoodsBottomDialogAdapter);
        shopGoodsBottomDialogAdapter.setCloseDialog(new ShopGoodsBottomDialogAdapter.CloseDialog() {
            @Override
            public void closeDialog() {
                bottomFullDialog.dismiss();
            }
        });
    }

    //购物袋
    private void showShoppingbag() {
        if (bottomFullDialog != null) {
            bottomFullDialog = null;
        }
        // The bag dialog is kind 4 and ignores outside touches and back press, so it can only be
        // left through close or confirm. Close discards the taps made in the dialog.
        bottomFullDialog = (BottomFullDialog) new XPopup.Builder(DaoCheShopFillOrderActivity.this)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(new BottomFullDialog(DaoCheShopFillOrderActivity.this, 4));
        bottomFullDialog.setTitle(getString(R.string.shopping_bag));
        bottomFullDialog.show();
        bottomFullDialog.findViewById(R.id.btn_close).setOnClickListener(view -> bottomFullDialog.dismiss());
        // Confirm applies the bag choice to the cart. A selected entry is put into mapCarList
        // under its product id with quantity 1, its price is shown, and its id goes to
        // shoppingBagId, which flags it in requests, and to shopBagId, which lets a later confirm
        // remove it. When no entry is selected, num reaches the list size, the earlier bag entry
        // is removed from the cart and the label is reset. With the single entry from
        // getShoppingBag, an unselected bag gives num 1, which equals size 1, so the bag is
        // removed; a selected bag leaves num at 0.
        bottomFullDialog.findViewById(R.id.btn_comfirm).setOnClickListener(view -> {
            int num = 0;
            for (ShopingBagBean.DataBean dataBean : shopBagList) {
                if (dataBean.isChoice()) {
                    tvShoppingBag.setText(StationUtils.getYen() + dataBean.getCurrPrice() + "元");
                    NewGoodList2.NewGoodData.NewGoodItems myGood = new NewGoodList2.NewGoodData.NewGoodItems();
                    myGood.setId(dataBean.getProductid() + "");
                    myGood.setPackageMdu(dataBean.getPackingcoef());
                    myGood.setCurrPrice(dataBean.getCurrPrice().doubleValue());
                    myGood.setSkuCode(dataBean.getSkuCode());
                    myGood.setShopNum(1);
                    shoppingBagId = dataBean.getProductid() + "";
                    mapCarList.put(dataBean.getProductid() + "", myGood);
                    shopBagId = dataBean.getProductid() + "";
                } else {
                    num++;
                }
                int nextNum = num + 1;
                if (num == shopBagList.size()) {
                    if (shopBagId != null) {
                        // Removal goes through the iterator, so the key set can change during the
                        // walk without a ConcurrentModificationException.
                        for (Iterator<String> it = mapCarList.keySet().iterator(); it.hasNext(); ) {
                            String next = it.next();
                            if (shopBagId.equals(next)) {
                                it.remove();
                            }
                        }
                    }
                    shoppingBagId = null;
                    tvShoppingBag.setText(getString(R.string.shop_fill_order_goChoice));
                }
                num = nextNum;
            }
            // Re-quotes with the new cart, whether the bag was added or removed.
            mPresenter.getData(setDataBean(false));
            bottomFullDialog.dismiss();
        });
        DaoCheShoppingBagAdapter shoppingBagAdapter = new DaoCheShoppingBagAdapter(shopBagList);
        RecyclerView rvCone = (RecyclerView) bottomFullDialog.findViewById(R.id.rv_shopping_bottom_dialog);
        rvCone.setLayoutManager(new LinearLayoutManager(DaoCheShopFillOrderActivity.this));
        rvCone.setAdapter(shoppingBagAdapter);
        // Each child tap flips isChoice and copies it to the tapped entry. Nothing reaches the
        // cart until confirm.
        rvCone.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                if (isChoice) {
                    isChoice = false;
                    shopBagList.get(position).setChoice(false);
                } else {
                    isChoice = true;
                    shopBagList.get(position).setChoice(true);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    /**
     * Product id of the last bag put into the cart. It is kept after shoppingBagId is cleared, so
     * a confirm with nothing selected can still find the entry to take out of mapCarList.
     */
    private String shopBagId = null;

    //易捷卡
    private void showCardList() {
        // Opens a card dialog of kind 3. Its close and confirm buttons both only dismiss it.
        if (bottomFullDialog != null) {
            bottomFullDialog = null;
        }
        bottomFullDialog = (BottomFullDialog) new XPopup.Builder(DaoCheShopFillOrderActivity.this)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(new BottomFullDialog(DaoCheShopFillOrderActivity.this, 3));
        bottomFullDialog.setTitle(getString(R.string.shop_fill_yijiecard));
        bottomFullDialog.show();
        bottomFullDialog.findViewById(R.id.btn_close).setOnClickListener(view -> bottomFullDialog.dismiss());
        bottomFullDialog.findViewById(R.id.btn_comfirm).setOnClickListener(view -> {
            bottomFullDialog.dismiss();
        });
    }

    //优惠券选择(0代表优惠券，1代表代金券)
    private void showCouponList(int type) {
        // Type 0 builds the dialog rows from coupons, using couList and conId to mark the current
        // picks. Type 1 builds them from voupons and vouList. Coupons are single-choice and turn
        // off coin use. Vouchers can be picked several at a time. Both confirm paths rebuild their
        // selection list from the checked rows and request a new quote.
        int finalTicket = type;
        if (finalTicket == 0) {
            // shopCouponBeans is shared by the adapter, the tap handler and confirm, and is
            // replaced each time a dialog opens.
            shopCouponBeans = MyUtils.setCou(coupons, couList, conId);
        } else if (finalTicket == 1) {
            shopCouponBeans = MyUtils.setVou(voupons, vouList);
        }
        if (bottomFullDialog != null) {
            bottomFullDialog = null;
        }
        bottomFullDialog = (BottomFullDialog) new XPopup.Builder(DaoCheShopFillOrderActivity.this)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(new BottomFullDialog(DaoCheShopFillOrderActivity.this, 2));
        if (finalTicket == 0) {
            bottomFullDialog.setTitle(getString(R.string.coupon));
        } else if (finalTicket == 1) {
            bottomFullDialog.setTitle(getString(R.string.voupon));
        }
        bottomFullDialog.show();
        bottomFullDialog.findViewById(R.id.btn_close).setOnClickListener(view -> bottomFullDialog.dismiss());
        bottomFullDialog.findViewById(R.id.btn_comfirm).setOnClickListener(view -> {
            // couList is emptied first, so the checked rows replace the earlier pick instead of
            // adding to it.
            if (finalTicket == 0) {
                if (EmptyUtils.isNotEmpty(couList)) {
                    couList.clear();
                }
                if (EmptyUtils.isNotEmpty(shopCouponBeans)) {
                    int num = 0;
                    for (int i = 0; i < shopCouponBeans.size(); i++) {
                        if (shopCouponBeans.get(i).isChick()) {
                            couList.add(shopCouponBeans.get(i));
                            // Shows the checked coupon's amount with two decimals, for example a
                            // money value of "5" becomes 5.00 after the yen sign.
                            tvCoupon.setText("优惠" + " " + StationUtils.getYen() + ( new DecimalFormat( "0.00" ).format ( Double.parseDouble(shopCouponBeans.get(i).getMoney()))));
                            isYiJB = false;
                            // If the switch is on, setChecked(false) fires its listener, which
                            // stores isYiJB and requests the quote. Otherwise the quote is
                            // requested directly, so one request goes out either way.
                            if (switchYijie.isChecked()) {
                                switchYijie.setChecked(false);
                            } else {
                                mPresenter.getData(setDataBean(false));
                            }
                        } else {
                            num++;
                        }
                    }
                    // When no row is checked, couList stays empty, the label reverts to the
                    // "available" text and a quote without a coupon is requested.
                    if (num == shopCouponBeans.size()) {
                        if (EmptyUtils.isNotEmpty(couList)) {
                            couList.clear();
                        }
                        tvCoupon.setText(getString(R.string.shop_discount_have));
                        mPresenter.getData(setDataBean(false));
                    }
                }
            } else if (finalTicket == 1) {
                // Voucher confirm keeps every checked row in vouList. When none is checked the
                // label reverts to the "available" text. A new quote is requested in both cases.
                if (EmptyUtils.isNotEmpty(vouList)) {
                    vouList.clear();
                }
                int num = 0;
                for (ShopCouponBean shopCouponBean : shopCouponBeans) {
                    if (shopCouponBean.isChick()) {
                        vouList.add(shopCouponBean);
                    } else {
                        num++;
                    }
                }
                if (num == shopCouponBeans.size()) {
                    tvVoucher.setText(getString(R.string.shop_discount_have));
                    if (EmptyUtils.isNotEmpty(vouList)) {
                        vouList.clear();
                    }
                }
                mPresenter.getData(setDataBean(false));
            }
            bottomFullDialog.dismiss();
        });

        ShopFillOrderCouponDialogAdapter shopFillOrderCouponDialogAdapter = new ShopFillOrderCouponDialogAdapter(DaoCheShopFillOrderActivity.this, shopCouponBeans, finalTicket);
        RecyclerView rvCone = (RecyclerView) bottomFullDialog.findViewById(R.id.rv_shop_bottom_dialog);
        rvCone.setLayoutManager(new LinearLayoutManager(this));
        rvCone.setAdapter(shopFillOrderCouponDialogAdapter);
        shopFillOrderCouponDialogAdapter.setOnClickListenterModel(new ShopFillOrderCouponDialogAdapter.OnClickListenterModel() {
            @Override
            public void onItemClick(boolean flag, View v, ShopCouponBean item, int potion) {
                if (finalTicket == 0) {
                    // A tap changes the rows only when MyUtils.canUserCon allows it for the
                    // current couList and sstotal. Checking a row marks it and unchecks all the
                    // others. Unchecking clears every row. The choice stays in shopCouponBeans
                    // until confirm.
                    if (MyUtils.canUserCon(couList, sstotal)) {
                        if (flag) {
                            if (EmptyUtils.isNotEmpty(shopCouponBeans)) {
                                shopCouponBeans.get(potion).setChick(true);
                                for(int i = 0; i < shopCouponBeans.size(); i++){
                                    if(i != potion){
                                        shopCouponBeans.get(i).setChick(false);
                                    }
                                }
                            }
                        } else {
                            for(int i = 0; i < shopCouponBeans.size(); i++){
                                shopCouponBeans.get(i).setChick(false);
                            }
                        }
                        shopFillOrderCouponDialogAdapter.notifyDataSetChanged();
                    }
                } else if (finalTicket == 1) {
                    // Each tapped voucher row takes the flag on its own, so several can be
                    // checked, provided MyUtils.canUserVon allows it for vouList and sstotal.
                    if (MyUtils.canUserVon(vouList, sstotal)) {
                        shopCouponBeans.get(potion).setChick(flag);
                        shopFillOrderCouponDialogAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    private int ticket = 0;
    private List<ShopFillOrderBackBean.Coupons> coupons = new ArrayList<>();// 优惠券列表
    private List<ShopFillOrderBackBean.CashCoupons> voupons = new ArrayList<>();//代金券列表
    private List<ShopDataBean.OrderCoupons> cou = new ArrayList<>();//接口需要参数优惠券集合
    private List<PlaceOnOrderBean.OrderCoupons> couOrder = new ArrayList<>();//接口需要参数集合
    /**
     * Set by a confirmed invoice event and cleared when invoicing is turned off.
     */
    private String custinvid;//发票id
    /**
     * setOnOrder sends it only when it is non-empty.
     */
    private String mInvoiceId = null; //可用发票的主键id
    /**
     * Filled by the remark watcher. It stays null until some non-blank remark is typed.
     */
    private String mRemark = null; //备注

    /**
     * -------------------------------------Dialog-----------接口数据---------
     */
    private List<ShopCouponBean> shopCouponBeans;                   // 优惠券代金券列表数据
    /**
     * Amount to pay from the latest successful quote. It starts at zero and is used by the coupon
     * and voucher tap checks, the order body and the extra passed to the pay screen.
     */
    private BigDecimal sstotal = new BigDecimal(0);                 // 待付款金额
    /**
     * Discount total from the latest successful quote, sent with the order.
     */
    private BigDecimal discountamount = new BigDecimal(0);          //折扣
    private PlaceOnOrderBean.OrderInvoice orderInvoice;             //发票信息
    private MyInvoiceInfo invoiceInfo;                               // 选择的发票抬头
    /**
     * Sent as the order's isinvoice flag.
     */
    private boolean isUseInvoice = false;                           // 是否选择发票
    /**
     * Null until getShoppingBag receives data, and then it holds one entry.
     */
    private List<ShopingBagBean.DataBean> shopBagList;

    /**
     * Builds the quote request from the shared state and opens the loading dialog that getData
     * closes. Station and user fields are filled only when addOilPullinInfo is present. The
     * loadDicount flag ends up as the argument same, because it is set again after that block:
     * true for the first request from initData and false for re-quotes.
     */
    public ShopDataBean setDataBean(boolean same) {
        showLoaddingDialog();
        ShopDataBean shopDataBean = new ShopDataBean();
        if (EmptyUtils.isNotEmpty(addOilPullinInfo)) {
            shopDataBean.setCardnumber(EW_Constant.getSysUserCode());
            shopDataBean.setStncode(addOilPullinInfo.getStncode());
            shopDataBean.setTenantId("YOUR_TENANT_ID");
            shopDataBean.setUserid(EW_Constant.getUserId());
            shopDataBean.setUseYJB(isYiJB);                              //是否选择易捷币
            shopDataBean.setLoadDicount(true);
        }
        shopDataBean.setLoadDicount(same);
        if (EmptyUtils.isNotEmpty(mapCarList)) {
            List<ShopDataBean.Commoditys> commodityList = new ArrayList<>();
            List<String> list = new ArrayList<>();
            Set<String> keySet = mapCarList.keySet();
            for (String key : keySet) {
                list.add(key);
            }
            for (String key : list) {
                //请求网络上送的商品参数
                ShopDataBean.Commoditys commodity = new ShopDataBean.Commoditys();
                // getId must parse as an int. An empty getPackageMdu is sent as packing 1, while
                // "6" is sent as 6. The entry whose id equals shoppingBagId is flagged as the
                // shopping bag.
                commodity.setProductid(Integer.parseInt(mapCarList.get(key).getId()));
                if (EmptyUtils.isNotEmpty(mapCarList.get(key).getPackageMdu())) {
                    commodity.setPackingcoef(Integer.parseInt(mapCarList.get(key).getPackageMdu()));
                } else {
                    commodity.setPackingcoef(Integer.parseInt("1"));
                }
                commodity.setQuantity(mapCarList.get(key).getShopNum());
                commodity.setSkuCode(mapCarList.get(key).getSkuCode());
                if (shoppingBagId != null && shoppingBagId.equals(mapCarList.get(key).getId())) {
                    commodity.setShoppingBag(true);
                }
                commodityList.add(commodity);
            }
            shopDataBean.setCommoditys(commodityList);  //数据
            // Coupons and vouchers are merged into one list by MyUtils.setOrderCou. They are sent
            // only when the cart is non-empty.
            shopDataBean.setOrderCoupons(MyUtils.setOrderCou(couList, vouList));//优惠券
        }

        return shopDataBean;
    }

    /**
     * Builds the order body from the same cart and selections as setDataBean, plus the last
     * quote's sstotal and discountamount, the invoice fields, the remark and the coin flag. It
     * also opens the loading dialog that getPlaceAnOrder closes.
     */
    public PlaceOnOrderBean setOnOrder() {
        showLoaddingDialog();
        PlaceOnOrderBean placeOnOrderBean = new PlaceOnOrderBean();
        if (EmptyUtils.isNotEmpty(addOilPullinInfo)) {
            placeOnOrderBean.setCardNo(addOilPullinInfo.getCarNum());  //车牌还是车牌的id数据
        }
        placeOnOrderBean.setCardnumber(EW_Constant.getSysUserCode());
        placeOnOrderBean.setStncode(addOilPullinInfo.getStncode());
        placeOnOrderBean.setTenantId("YOUR_TENANT_ID");
        placeOnOrderBean.setTransId("TransId");
        // The order type is key as text, so key 1 gives "1".
        placeOnOrderBean.setOrdertype(String.valueOf(key));   //通过到车下单传过来的key得到的类型值
        placeOnOrderBean.setUserid(EW_Constant.getUserId());
        placeOnOrderBean.setMobile(EW_Constant.getMobilePhone());
        placeOnOrderBean.setSstotal(sstotal);
        placeOnOrderBean.setDiscountamount(discountamount);

        placeOnOrderBean.setIsinvoice(isUseInvoice);//是否开发票
        placeOnOrderBean.setName(EW_Constant.getUserName()); //联系人姓名，车主姓名
        //查询原来的发票，判断发票ID可用
        if (EmptyUtils.isNotEmpty(mInvoiceId)) {
            placeOnOrderBean.setInvoiceId(mInvoiceId);
        }
        //查询发票内容
        if (EmptyUtils.isNotEmpty(orderInvoice)) {
            placeOnOrderBean.setOrderInvoice(orderInvoice);
        }
        // key 1 sends pickup "00" and any other key sends "01".
        if (key == 1) {
            placeOnOrderBean.setPickuptype("00");  // 提货方式；00-自提;01-邮寄;02-配送
        } else {
            placeOnOrderBean.setPickuptype("01");
        }
        placeOnOrderBean.setIsUseYJB(isYiJB);       //是否使用易捷币
        placeOnOrderBean.setRemark(mRemark);
        if (EmptyUtils.isNotEmpty(mapCarList)) {
            List<PlaceOnOrderBean.CommoditysBean> commoditysList = new ArrayList<>();
            List<String> list = new ArrayList<>();
            Set<String> keySet = mapCarList.keySet();
            for (String key : keySet) {
                list.add(key);
            }
            for (String key : list) {
                PlaceOnOrderBean.CommoditysBean commoditysBean = new PlaceOnOrderBean.CommoditysBean();
                commoditysBean.setProductid(Integer.parseInt(mapCarList.get(key).getId()));
                if (EmptyUtils.isEmpty(mapCarList.get(key).getPackageMdu())) {
                    commoditysBean.setPackingcoef(1);
                } else {
                    commoditysBean.setPackingcoef(Integer.parseInt(mapCarList.get(key).getPackageMdu()));
                }
                if (shoppingBagId != null && shoppingBagId.equals(mapCarList.get(key).getId())) {
                    commoditysBean.setShoppingBag(true);
                }
                commoditysBean.setQuantity(mapCarList.get(key).getShopNum());
                commoditysBean.setSkuCode(mapCarList.get(key).getSkuCode());
                commoditysList.add(commoditysBean);
            }
            placeOnOrderBean.setCommoditys(commoditysList);  //数据
            // Unlike the quote, MyUtils.setPlaceCou also receives conId, the default coupon code
            // from the last quote.
            placeOnOrderBean.setOrderCoupons(MyUtils.setPlaceCou(couList, vouList, conId));
        }
        return placeOnOrderBean;
    }

    private void setFillOrder() {

    }

    //获取后台填写订单页面数据
    @Override
    public void getData(ShopFillOrderBackBean shopFillOrderBackBean) {
        // Handles each quote. Code 201 shows the server message. Code 202 lists the problem goods,
        // and once that dialog is dismissed deleteInvalidGoods drops them and reruns initData.
        // Code 200 refreshes the coupon and voucher labels, the totals and the deduction rows, and
        // stores sstotal and discountamount for the order. Any other code, or a null body, only
        // closes the loading dialog.
        dismissLoaddingDialog();
        if (shopFillOrderBackBean != null) {
            if (shopFillOrderBackBean.getCode() == 201) {
                ToastUtils.showToast_short(DaoCheShopFillOrderActivity.this, shopFillOrderBackBean.getMessage());
            } else if (shopFillOrderBackBean.getCode() == 202) {
                OilStationUtil.ShowDialogNotShop(DaoCheShopFillOrderActivity.this, MyUtils.productStockLists(shopFillOrderBackBean, null),
                        new OilStationUtil.DialogDismissListener() {
                            @Override
                            public void dismiss() {
                                deleteInvalidGoods(shopFillOrderBackBean.getData(), null);//返回填写界面
                            }
                        });
            } else if (shopFillOrderBackBean.getCode() == 200) {
                // A server default coupon is recorded and added to couList, so later quotes send
                // it back; it is added only when couList does not already hold that code.
                if (EmptyUtils.isNotEmpty(shopFillOrderBackBean.getData().getDefaultSelectionCoupon())) {
                    conId = shopFillOrderBackBean.getData().getDefaultSelectionCoupon();
                    tvCoupon.setText("优惠 " + StationUtils.getYen() + MyUtils.MoneyToString(shopFillOrderBackBean.getData().getCouponDiscount().doubleValue()));
                    if (EmptyUtils.isNotEmpty(shopFillOrderBackBean.getData().getCoupons())) {
                        for (ShopFillOrderBackBean.Coupons coupons : shopFillOrderBackBean.getData().getCoupons()) {
                            if (conId.equals(coupons.getRechargePwd()) && !hasCouponCode(conId)) {
                                ShopCouponBean shopCouponBean = new ShopCouponBean();
                                shopCouponBean.setCouponCode(conId);
                                couList.add(shopCouponBean);
                            }
                        }
                    }
                } else {
                    // Without a default coupon conId is cleared, so setPlaceCou and the coupon
                    // dialog no longer see an older default.
                    conId = null;
                }
                //**************************优惠券代金券的逻辑显示******************************************************
                if (EmptyUtils.isNotEmpty(shopFillOrderBackBean.getData().getCoupons())) {
                    //有优惠券，不管点有没点，去数据对比中找，找到了就显示，没找到就显示”有N张可用”
                    coupons = shopFillOrderBackBean.getData().getCoupons();
                    // With no pick and no default the label shows the "available" text. Otherwise
                    // it shows the quote's coupon discount.
                    if (EmptyUtils.isEmpty(couList) && conId == null) {
                        tvCoupon.setText(getString(R.string.shop_discount_have));
                    } else {
                        tvCoupon.setText("优惠 " + StationUtils.getYen() + MyUtils.MoneyToString(shopFillOrderBackBean.getData().getCouponDiscount().doubleValue()));
                    }
                } else {
                    //没有可用优惠券，显示”暂无可用”文字灰色显示
                    tvCoupon.setText(getString(R.string.shop_discount_empty));
                    tvCoupon.setTextColor(getResources().getColor(R.color.color_898989));
                }
                if (EmptyUtils.isNotEmpty(shopFillOrderBackBean.getData().getCashCoupons())) {
                    // voupons is likewise replaced only by a non-empty list. When a later quote
                    // returns none but an earlier one did, the label still shows the discount if
                    // vouList holds picks, and the "available" text if it does not.
                    voupons = shopFillOrderBackBean.getData().getCashCoupons();
                    //有代金券，不管点有没点，去数据对比中找，找到了就显示，没找到就显示”有N张可用”
                    if (EmptyUtils.isEmpty(vouList)) {
                        tvVoucher.setText(getString(R.string.shop_discount_have));
                    } else {
                        tvVoucher.setText("优惠 " + StationUtils.getYen() + MyUtils.MoneyToString(shopFillOrderBackBean.getData().getCashCouponDiscount().doubleValue()));
                    }
                } else {
                    if (EmptyUtils.isEmpty(voupons)) {
                        tvVoucher.setText(getString(R.string.shop_discount_empty));
                        tvVoucher.setTextColor(getResources().getColor(R.color.color_898989));
                    } else {
                        if (vouList.size() != 0) {
                            tvVoucher.setText("优惠 " + StationUtils.getYen() + MyUtils.MoneyToString(shopFillOrderBackBean.getData().getCashCouponDiscount().doubleValue()));
                        } else {
                            tvVoucher.setText(getString(R.string.shop_discount_have));
                        }
                    }
                }
                //**************************优惠券代金券的逻辑显示******************************************************
                //待付款
                SpannableString s = MyUtils.changTVsize(StationUtils.getYen() + MyUtils.MoneyToString(shopFillOrderBackBean.getData().getSstotal().doubleValue()));
                tvMoney.setText(s);
                sstotal = shopFillOrderBackBean.getData().getSstotal(); //赋值
                discountamount = shopFillOrderBackBean.getData().getDiscountAmount();
                //商品总额
                tvOrderMoney.setText(StationUtils.getYen() + MyUtils.MoneyToString(shopFillOrderBackBean.getData().getTotalAmount().doubleValue()));
                //优惠券优惠(有优惠显示，没有不显示)
                if (shopFillOrderBackBean.getData().getCouponDiscount().doubleValue() != 0.0) {
                    llCouDiscounts.setVisibility(View.VISIBLE);
                    tvCouDiscounts.setText("-" + StationUtils.getYen() + MyUtils.MoneyToString(shopFillOrderBackBean.getData().getCouponDiscount().doubleValue()));
                } else {
                    llCouDiscounts.setVisibility(View.GONE);
                }
                //易捷币抵扣(有优惠显示，没有不显示)
                if (shopFillOrderBackBean.getData().getYjbDiscount().doubleValue() != 0.0) {
                    llYijieDeduction.setVisibility(View.VISIBLE);
                    tvYijieDeduction.setText("-" + StationUtils.getYen() + MyUtils.MoneyToString(shopFillOrderBackBean.getData().getYjbDiscount().doubleValue()));
                } else {
                    llYijieDeduction.setVisibility(View.GONE);
                }
                //易捷币
                tvHaveYijiebi.setText(MyUtils.MoneyToString(shopFillOrderBackBean.getData().getYjbTotalAmount().doubleValue()));
                tvBackYijiebi.setText(MyUtils.MoneyToString(shopFillOrderBackBean.getData().getYjbBackAmount().doubleValue()));
                tvUseYijiebi.setText(MyUtils.MoneyToString(shopFillOrderBackBean.getData().getYjbDiscount().doubleValue()));
                //代金券抵扣(有优惠显示，没有不显示)
                if (shopFillOrderBackBean.getData().getCashCouponDiscount().doubleValue() != 0.0) {
                    llVouDeduction.setVisibility(View.VISIBLE);
                    tvVouDeduction.setText("-" + StationUtils.getYen() + MyUtils.MoneyToString(shopFillOrderBackBean.getData().getCashCouponDiscount().doubleValue()));
                } else {
                    llVouDeduction.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Removes from mapCarList each withdrawn product id returned by a quote (first argument) or by
     * an order attempt (second argument), walking the keys with an iterator so removal is allowed.
     * It then calls initData: an emptied cart finishes the activity, and any other cart is redrawn
     * and quoted again. getInvalidCommodity must be non-null for the loop to run.
     */
    private void deleteInvalidGoods(ShopFillOrderBackBean.DataBean dataBean, PlaceOnOrderBackBean.DataBean dataBean1) {   //商品下架提示
        if (dataBean != null) {
            //下架商品ID
            List<ShopFillOrderBackBean.InvalidCommodity> invalidCommodityList = dataBean.getInvalidCommodity();
            for (ShopFillOrderBackBean.InvalidCommodity invalidCommodity : invalidCommodityList) {
                String productid = invalidCommodity.getProductId();
                for (Iterator<String> it = mapCarList.keySet().iterator(); it.hasNext(); ) {
                    String next = it.next();
                    if (productid.equals(next)) {
                        it.remove();
                    }
                }
            }
        } else if (dataBean1 != null) {
            //下架商品ID
            List<PlaceOnOrderBackBean.InvalidCommodity> invalidCommodityList = dataBean1.getInvalidCommodity();
            for (PlaceOnOrderBackBean.InvalidCommodity invalidCommodity : invalidCommodityList) {
                String productid = invalidCommodity.getProductId();
                for (Iterator<String> it = mapCarList.keySet().iterator(); it.hasNext(); ) {
                    String next = it.next();
                    if (productid.equals(next)) {
                        it.remove();
                    }
                }
            }
        }
        initData();
    }

    //获取后台下订单页面数据
    @Override
    public void getPlaceAnOrder(PlaceOnOrderBackBean place) {
        // Handles the order reply. Code 201 shows the message, and code 202 removes withdrawn
        // goods as getData does. On code 200 a zero-purchase order opens PaySuccessActivity with
        // the bill number, and any other order opens DaoChePayActivity with the reply and sstotal.
        // Both intents carry addOilPullinInfo and oneKey, and this screen then finishes.
        dismissLoaddingDialog();
        if (place != null) {
            if (place.getCode() == 201) {
                ToastUtils.showToast_short(DaoCheShopFillOrderActivity.this, place.getMessage());
            } else if (place.getCode() == 202) {
                OilStationUtil.ShowDialogNotShop(DaoCheShopFillOrderActivity.this, MyUtils.productStockLists(null, place),
                        new OilStationUtil.DialogDismissListener() {
                            @Override
                            public void dismiss() {
                                deleteInvalidGoods(null, place.getData());//返回填写界面
                            }
                        });
            } else if (place.getCode() == 200) {
                Intent intent = new Intent();
                //********************商品下单成功，清空通过到车商城已经选中的商品集合********************
                EventStationBean eventBean = new EventStationBean();
                eventBean.setType(1);
                // The map is cleared before it is posted, so EventBus subscribers receive an
                // EventStationBean of type 1 carrying an empty cart.
                mapCarList.clear();
                eventBean.setGoodsCarList(mapCarList);
                EventBus.getDefault().post(eventBean);

                if (place.getData().isZeroPurchase()) {
                    intent.setClass(this, PaySuccessActivity.class);
                    intent.putExtra("billNo", place.getData().getBillno());
                    intent.putExtra("addOilPullinInfo", addOilPullinInfo);
                    intent.putExtra("oneKey", key);
                } else {
                    //跳转到支付界面
                    intent.setClass(DaoCheShopFillOrderActivity.this, DaoChePayActivity.class);
                    intent.putExtra("addOilPullinInfo", addOilPullinInfo);
                    intent.putExtra("placeBean", place);
                    intent.putExtra("place", sstotal);
                    intent.putExtra("oneKey", key);
                }
                startActivity(intent);
                finish();
            }
        }

    }

    @Override
    public void getShoppingBag(ShopingBagBean bag) {
        // A null response or null data shows the withdrawn text in grey and leaves shopBagList
        // unset, so tapping the bag row does nothing. Otherwise shopBagList is rebuilt with the
        // one returned bag and the label invites a choice in black.
        if (EmptyUtils.isNotEmpty(bag)) {
            if (bag.getData() == null) {
                tvShoppingBag.setText("已下架");
                tvShoppingBag.setTextColor(getResources().getColor(R.color.color_898989));
            } else {
                tvShoppingBag.setText(getString(R.string.shop_fill_order_goChoice));
                tvShoppingBag.setTextColor(getResources().getColor(R.color.black));
                shopBagList = new ArrayList<>();
                shopBagList.add(bag.getData());
            }
        } else {
            tvShoppingBag.setText("已下架");
            tvShoppingBag.setTextColor(getResources().getColor(R.color.color_898989));
        }
    }

    @Override
    public int getLayoutId() {
        // Layout holding both cart includes, the discount rows, the summary and the submit button
        // bound in findView.
        return R.layout.activity_daoche_shop_fill_order;
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void complete() {

    }

    @Override
    protected void onDestroy() {
        // Unregistering pairs with the register call in initView, so invoice events stop reaching
        // this screen once it is destroyed.
        super.onDestroy();
        //取消注册
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {

    }

    @Override
    public void onfinish() {

    }

    /**
     * Vouchers picked in the voucher dialog, sent with every quote and order. They are emptied
     * when a voucher confirm has no checked row.
     */
    private List<ShopCouponBean> vouList = new ArrayList<>();
    /**
     * Coupons in use: either the dialog pick or the server default that getData adds. The list is
     * emptied when coins are switched on, because coins and coupons exclude each other.
     */
    private List<ShopCouponBean> couList = new ArrayList<>();
    /**
     * Default coupon code from the last successful quote, or null when that quote names none.
     * showCouponList uses it to pre-mark rows, and setOnOrder sends it.
     */
    private String conId = null;
    /**
     * Product id of the bag currently in the cart, or null when there is none. It flags the
     * matching commodity as the shopping bag in both quotes and orders.
     */
    private String shoppingBagId = null;

    /**
     * Returns true at the first couList entry whose getCouponCode equals code, and false for an
     * empty list or no match. code must not be null, because equals is called on it.
     */
    private boolean hasCouponCode(String code) {
        for (ShopCouponBean bean : couList) {
            if (code.equals(bean.getCouponCode())) {
                return true;
            }
        }
        return false;
    }
}
