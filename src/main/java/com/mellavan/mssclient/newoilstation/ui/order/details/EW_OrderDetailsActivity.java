/*
 * Shows one order's details and offers actions on it: delete, cancel, pay, refund or after-sale,
 * invoice, copying the bill number and phoning the station. initWidget stores the bill number in
 * the shared EW_OrderDataHelper. loadData passes that number to the presenter, whose result
 * arrives in getOrderDetails, which fills the helper and then renders each section from it. Click
 * handlers and the phone call read ids, totals and the phone number from the helper, so they
 * depend on a details response having arrived. Delete and cancel results close the screen and post
 * EventOrderRefresh; receiving that event here reloads the order.
 */
package com.mellavan.mssclient.newoilstation.ui.order.details;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.newoilstation.adapter.order.EW_OrderStoreAdapter;
import com.mellavan.mssclient.newoilstation.bean.order.OrderListDomain;
import com.mellavan.mssclient.newoilstation.event.EventOrderRefresh;
import com.mellavan.mssclient.newoilstation.util.ActivityTool;
import com.mellavan.mssclient.newoilstation.util.AppsUtils;
import com.mellavan.mssclient.newoilstation.util.ClipboardUtils;
import com.mellavan.mssclient.newoilstation.util.CommonUtils;
import com.mellavan.mssclient.newoilstation.util.EmptyUtils;
import com.mellavan.mssclient.newoilstation.util.TimeUtils;
import com.mellavan.mssclient.newoilstation.util.xpopcommon.XPopUtils;
import com.mellavan.mssclient.newoilstation.view.pop.StorePopup;
import com.mellavan.mssclient.rxutils.RxDeviceTool;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EW_OrderDetailsActivity extends EW_OrderBaseActivity<EW_OrderDetailsPresenter>
        implements EW_OrderDetailsContract.View {

    /**
     * 权限
     */
    private static final int BAIDU_READ_PHONE_STATE = 2;

    /**
     * Callers are expected to put the bill number in data under "key_order_no", which initWidget
     * reads.
     */
    public static void start(Context context, Bundle data) {
        ActivityTool.skipActivity(context, EW_OrderDetailsActivity.class, data);
    }

    private EW_OrderStoreAdapter orderStoreAdapter;
    /**
     * The same process-wide instance other order screens use; it is null until initWidget assigns
     * it.
     */
    private EW_OrderDataHelper orderDataHelper;
    private TextView tv_userName, tv_userPhone, tv_userAddress, tv_orderNumber, tv_orderTime, tv_payChannelCode,
            tv_payTime, tv_orderTotal, tv_orderFreight, tv_orderDiscount,
            tv_coin, tv_card, tv_voucher, tv_payMoney,ew_tv_invoiceContent,ew_tv_invoiceType,ew_tv_invoiceHead,
            ew_tv_invoiceInfo,tv_bag;

    private View rl_address,ew_ll_coin,ew_ll_card,ew_ll_coupon;
    private RecyclerView mRv;

    @Override
    public int getLayoutId() {
        return R.layout.ew_activity_order_detail;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        tvDeleteOrder = findViewById(R.id.ew_tv_deleteOrder);
        tv_applyRefundMoney = findViewById(R.id.ew_tv_applyRefundMoney);
        tv_cancleOrder = findViewById(R.id.ew_tv_cancleOrder);
        tv_toPay = findViewById(R.id.ew_tv_toPay);
        tv_applyService = findViewById(R.id.ew_tv_applyService);
        tv_applyInvoice = findViewById(R.id.ew_tv_applyInvoice);
        tv_orderStatus = findViewById(R.id.ew_tv_orderStatus);
        tv_Time = findViewById(R.id.ew_tv_Time);
        tv_userName = findViewById(R.id.ew_tv_userName);
        tv_userPhone = findViewById(R.id.ew_tv_userPhone);
        tv_userAddress = findViewById(R.id.ew_tv_userAddress);
        iv_orderStatus = findViewById(R.id.ew_iv_orderStatus);
        rl_address = findViewById(R.id.ew_rl_address);
        mRv = findViewById(R.id.ew_mRv);
        tv_orderNumber = findViewById(R.id.ew_tv_orderNumber);
        tv_orderTime = findViewById(R.id.ew_tv_orderTime);
        tv_payChannelCode = findViewById(R.id.ew_tv_payChannelCode);
        tv_payTime = findViewById(R.id.ew_tv_payTime);
        ew_tv_invoiceType = findViewById(R.id.ew_tv_invoiceType);
        ew_tv_invoiceContent = findViewById(R.id.ew_tv_invoiceContent);
        ew_tv_invoiceInfo = findViewById(R.id.ew_tv_invoiceInfo);
        ew_tv_invoiceHead = findViewById(R.id.ew_tv_invoiceHead);
        tv_orderTotal = findViewById(R.id.ew_tv_orderTotal);
        tv_orderFreight = findViewById(R.id.ew_tv_orderFreight);
        tv_orderDiscount = findViewById(R.id.ew_tv_orderDiscount);
        tv_coin = findViewById(R.id.ew_tv_coin);
        tv_card = findViewById(R.id.ew_tv_card);
        tv_voucher = findViewById(R.id.ew_tv_voucher);
        tv_payMoney = findViewById(R.id.ew_tv_payMoney);
        tv_bag = findViewById(R.id.ew_tv_bag);
        ew_ll_coin = findViewById(R.id.ew_ll_coin);
        ew_ll_card = findViewById(R.id.ew_ll_card);
        ew_ll_coupon = findViewById(R.id.ew_ll_coupon);
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .titleBar(R.id.ew_rl_order)
                .statusBarDarkFont(true, 0.2f)
                .keyboardEnable(true)
                .init();
    }

    @Override
    protected boolean onClickBtnReload(View view) {
        // Reloads only when the base class accepts the click, and always returns true.
        if (super.onClickBtnReload(view)) {
            loadData();
        }
        return true;
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Sends whatever bill number the shared helper holds at this moment.
        mPresenter.getOrderDetails(orderDataHelper.getBillno());
    }

    @Override
    public void complete() {
        hideLoading();
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        mPresenter = new EW_OrderDetailsPresenter(this);
    }

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
        orderStoreAdapter = new EW_OrderStoreAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        //设置线性布局
        mRv.setLayoutManager(manager);
        //设置Adapter
        mRv.setAdapter(orderStoreAdapter);

        // Only the service row reacts. Its popup callback ignores the phone it receives and goes
        // through checkPermissions, which dials the station phone held in the helper.
        orderStoreAdapter.setOnItemChildClickListener((adapter, view, position) ->
        {
            if (view.getId() == R.id.ew_rlService) {
                new XPopup.Builder(this).autoOpenSoftInput(true)
                        .asCustom(new StorePopup(orderDataHelper.getOcOrder().getStnPhone(),
                                this, phone->{
                            checkPermissions();
                        }))
                        .show();

            }
        });
    }

    @Override
    protected void initWidget() {
        orderDataHelper = EW_OrderDataHelper.getInstance();

        Bundle extras = getIntent().getExtras();
        // Without extras, billno keeps the value the shared helper already held, so the previous
        // order's number is reused.
        if (EmptyUtils.isNotEmpty(extras)) {
            String billno = extras.getString("key_order_no");
            orderDataHelper.setBillno(billno);
        }
        initRecyclerView();
        // tvDeleteOrder and the other fields used here come from initView, which must already have
        // run.
        tvDeleteOrder.setOnClickListener(this);
        findViewById(R.id.ew_iv_back).setOnClickListener(this);
        findViewById(R.id.ew_tv_applyRefundMoney).setOnClickListener(this);
        findViewById(R.id.ew_tv_cancleOrder).setOnClickListener(this);
        findViewById(R.id.ew_tv_copy).setOnClickListener(this);
        tv_applyInvoice.setOnClickListener(this);
        tv_toPay.setOnClickListener(this);
        // The base class setup runs last, after the helper, adapter and listeners are ready.
        super.initWidget();
    }

    @Override
    protected void onClickEvent(View v) {
        int viewId = v.getId();

        // Delete and cancel both ask for confirmation. Only the confirm action calls the
        // presenter, passing the order and user ids from the last details response; the cancel
        // action does nothing.
        if (viewId == R.id.ew_tv_deleteOrder) {
            new XPopUtils.Builder(this)
                    .asConfirm("", "确认删除该笔订单？", "取消", "确认",
                            (() -> mPresenter.deleteOrder(orderDataHelper.getOrderId(),
                                    orderDataHelper.getUserId())
                            ), () -> {
                    }, false)
                    .show();

        } else if (viewId == R.id.ew_iv_back) {
            finish();
        } else if (viewId == R.id.ew_tv_applyRefundMoney) {
            // 申请退款
            skipToApplyAfterSaleActivity();
        } else if (viewId == R.id.ew_tv_cancleOrder) {
            new XPopUtils.Builder(this)
                    .asConfirm("", "确认取消该订单？", "取消", "确认",
                            (() ->
                                    mPresenter.cancelOrder(orderDataHelper.getOrderId(),
                                            orderDataHelper.getUserId())
                            ), () -> {
                    }, false)
                    .show();

        } else if (viewId == R.id.ew_tv_copy) {

            ClipboardUtils.copyText(orderDataHelper.getBillno());
            ToastUtils.showShort(AppsUtils.getString(R.string.str_copy_succ));

        } else if (viewId == R.id.ew_tv_applyService) {
            // 申请售后
            skipToApplyAfterSaleActivity();
        } else if (viewId == R.id.ew_tv_toPay) {
            // Pays the amount in sstotal for the stored bill number.
            EW_OrderCommonUtils.skipToPayActivity(this, orderDataHelper.getBillno(),
                    orderDataHelper.getOcOrder().getSstotal());
        } else if (viewId == R.id.ew_tv_applyInvoice) {

            // Status 3 opens the existing invoice's details. Any other value opens the invoice
            // request with type 0, sstotal as a double, the bill number and an empty shop title.
            if (orderDataHelper.getInvoiceStatus() == 3) {
                //跳转发票信息页
                EW_OrderCommonUtils.skipToInvoiceDetailActivity(this, orderDataHelper.getOrderId());
            }
            //申请发票进入
            else {
                String orderId = orderDataHelper.getOrderId();

                String shopTitle = "";
                String orderNo = orderDataHelper.getBillno();
                EW_OrderCommonUtils.skipToInvoiceActivity(this, 0, orderId,
                        orderDataHelper.getOcOrder().getSstotal().doubleValue(), orderNo, shopTitle);
            }
        }
    }

    private void skipToApplyAfterSaleActivity() {
        // Passes the whole detail list together with the bill number and the sstotal amount.
        EW_OrderCommonUtils.skipToApplyAfterSaleActivityFromWhole(
                this, orderDataHelper.getOcOrderdetails(),
                orderDataHelper.getBillno(), orderDataHelper.getOcOrder().getSstotal()
        );
    }

    /**
     * Only non-empty parts of the response replace helper data, so an empty part leaves earlier
     * values in place. Ids and invoice info are copied only when the order list is present, and
     * invoice info is then stored even if it is null. The render steps run after all of this
     * because each one reads the helper just filled.
     */
    @Override
    public void getOrderDetails(OrderListDomain orderListDomain) {
        if (EmptyUtils.isNotEmpty(orderListDomain.getOcOrderdetails())) {
            orderDataHelper.setOcOrderdetails(orderListDomain.getOcOrderdetails());
        }
        if (EmptyUtils.isNotEmpty(orderListDomain.getOcOrderdiscounts())) {
            orderDataHelper.setOcOrderdiscounts(orderListDomain.getOcOrderdiscounts());
        }
        if (EmptyUtils.isNotEmpty(orderListDomain.getOcOrder())) {
            orderDataHelper.setOcOrder(orderListDomain.getOcOrder());
            // Runs after setOcOrder and reads the same first entry, so the bill number, order id
            // and user id match the current order.
            orderDataHelper.setBillno(orderListDomain.getOcOrder().get(0).getBillno());
            orderDataHelper.setOrderId(orderListDomain.getOcOrder().get(0).getOrderid());
            orderDataHelper.setUserId(orderListDomain.getOcOrder().get(0).getUserid());
            orderDataHelper.setOcInvoiceinfo1(orderListDomain.getOcInvoiceinfo1());
        }
        // 设置收货信息
        setReceivingInfo();

        // 设置订单状态
        setOrderStatus();

        // 设置订单商品列表
        setOrderGoodsList();

        // 设置订单价格
        setOrderPrice();

        setInvoiceMess();
    }

    private void setInvoiceMess() {
        // With no invoice record, only the single info line is shown and the three detail lines
        // are hidden; otherwise the reverse.
        if (EmptyUtils.isEmpty(orderDataHelper.getOcInvoiceinfo1())) {
            ew_tv_invoiceInfo.setText("发票信息：不开发票");
            ew_tv_invoiceContent.setVisibility(View.GONE);
            ew_tv_invoiceType.setVisibility(View.GONE);
            ew_tv_invoiceHead.setVisibility(View.GONE);
            ew_tv_invoiceInfo.setVisibility(View.VISIBLE);
            return;
        }
        ew_tv_invoiceInfo.setVisibility(View.GONE);
        ew_tv_invoiceContent.setVisibility(View.VISIBLE);
        ew_tv_invoiceType.setVisibility(View.VISIBLE);
        ew_tv_invoiceHead.setVisibility(View.VISIBLE);

        // Content code "1" picks the first content text and any other code the second. Likewise
        // invtype 0 picks the first title-type label and any other value the second.
        ew_tv_invoiceContent.setText("发票内容：" + (
                orderDataHelper.getOcInvoiceinfo1().getConnents().equals("1")
                        ? "非图书发票内容：明细、办公用品、电脑配件" : "图书发票内容：明细、图书、资料、教材、音像")
        );
        ew_tv_invoiceType.setText("抬头类型：" + ((orderDataHelper.getOcInvoiceinfo1().getInvtype() == 0)
                ? "普通发票" : "电子发票"));
        ew_tv_invoiceHead.setText("发票抬头：" + orderDataHelper.getOcInvoiceinfo1().getTitle());
    }

    private void setOrderGoodsList() {
        // The adapter receives the order list itself, one entry per row.
        orderStoreAdapter.setNewData(orderDataHelper.getOcOrderBeanList());
    }

    private void setOrderPrice() {
        tv_orderNumber.setText("订单编号：" + orderDataHelper.getBillno());
        tv_orderTime.setText("下单时间：" + orderDataHelper.getOcOrder().getCreatedate());

        // Combines the order's transaction date and time into one string through TimeUtils.
        String payTime = TimeUtils.getTimeYear(orderDataHelper.getOcOrder().getTransdate(),
                orderDataHelper.getOcOrder().getTranstime());

        // For forward values 1, 4 and 5 the pay time and pay channel rows are hidden; their text
        // is still set below.
        if (orderDataHelper.getOrderStatusForward() == 1
                || orderDataHelper.getOrderStatusForward() == 4
                || orderDataHelper.getOrderStatusForward() == 5) {
            tv_payTime.setVisibility(View.GONE);
            tv_payChannelCode.setVisibility(View.GONE);
        }
        tv_payTime.setText("付款时间：" + payTime);
        tv_payChannelCode.setText("支付方式：" + orderDataHelper.getPayType());

        // 订单金额
        String orderTotal = EmptyUtils.dealData(orderDataHelper.
                getOcOrder().getYdtotal().doubleValue());
        tv_orderTotal.setText(orderTotal);

        // 配送费
        String orderFreight = EmptyUtils.dealData(orderDataHelper.getOcOrder().getFee().doubleValue());
        tv_orderFreight.setText(orderFreight);

        // 实际支付
        String payMoney = EmptyUtils.dealData(orderDataHelper.getOcOrder().getSstotal().doubleValue());
        tv_payMoney.setText("" + payMoney);


        //麦币抵扣
        String coin = EmptyUtils.dealData(orderDataHelper.getOcOrder().getCoindiscount().doubleValue());
        tv_coin.setText(CommonUtils.getYen() + coin);

        //优惠券抵扣
        String discount = EmptyUtils.dealData(orderDataHelper.getOcOrder().getCoupondiscount().doubleValue());
        tv_orderDiscount.setText(CommonUtils.getYen() + discount);

        //现金券抵扣
        String card = EmptyUtils.dealData(orderDataHelper.getOcOrder().getCashcoupondiscount().doubleValue());
        tv_card.setText(CommonUtils.getYen() + card);

        // Each deduction row is shown only when EmptyUtils.isNotBigEmpty accepts its amount;
        // otherwise it is hidden.
        if(EmptyUtils.isNotBigEmpty(orderDataHelper.getOcOrder().getCoindiscount())){
            ew_ll_coin.setVisibility(View.VISIBLE);
        }else{
            ew_ll_coin.setVisibility(View.GONE);
        }
        if(EmptyUtils.isNotBigEmpty(orderDataHelper.getOcOrder().getCashcoupondiscount())){
            ew_ll_card.setVisibility(View.VISIBLE);
        }else{
            ew_ll_card.setVisibility(View.GONE);
        }
        if(EmptyUtils.isNotBigEmpty(orderDataHelper.getOcOrder().getCoupondiscount())){
            ew_ll_coupon.setVisibility(View.VISIBLE);
        }else{
            ew_ll_coupon.setVisibility(View.GONE);
        }
    }

    private void setReceivingInfo() {
        // Guarded because setOcOrder runs only when the response contained an order list.
        if (EmptyUtils.isNotEmpty(orderDataHelper.getOcOrder())) {
            tv_userName.setText(orderDataHelper.getOcOrder().getName());
            tv_userPhone.setText(orderDataHelper.getOcOrder().getPhone());
            tv_userAddress.setText(orderDataHelper.getOcOrder().getAddress());
        }
    }

    @Override
    public void deleteOrder(boolean isDelete, String message) {
        // 提示结果并刷新订单列表
        refreshOrderList(message);
    }

    @Override
    public void cancelOrder(boolean isCancle, String message) {
        // 提示结果并刷新订单列表
        refreshOrderList(message);
    }


    /**
     * 检查权限是否添加
     */
    public void checkPermissions() {
        // If CALL_PHONE is already granted, the call starts at once. Otherwise the answer to the
        // request arrives in onRequestPermissionsResult under BAIDU_READ_PHONE_STATE.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CALL_PHONE},
                    BAIDU_READ_PHONE_STATE);
        } else {
            RxDeviceTool.callPhone(this, orderDataHelper.getOcOrder().getStnPhone());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case BAIDU_READ_PHONE_STATE:
                // An empty result array counts as refused and shows the toast, like a denial does.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    RxDeviceTool.callPhone(this, orderDataHelper.getOcOrder().getStnPhone());
                } else {
                    Toast.makeText(this, "需要先开启打电话权限~", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Shows the presenter's message, finishes this screen, then posts EventOrderRefresh(true) for
     * subscribers to reload.
     */
    private void refreshOrderList(String message) {
        ToastUtils.showShort(message);
        finish();
        EventBus.getDefault().post(new EventOrderRefresh(true));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshOrder(EventOrderRefresh eventOrderRefresh) {
        // Fetches the shared helper again if the field is still empty. It then replaces the bill
        // number with the event's id and reloads through the presenter.
        if (EmptyUtils.isEmpty(orderDataHelper)) {
            orderDataHelper = EW_OrderDataHelper.getInstance();
        }
        orderDataHelper.setBillno(eventOrderRefresh.getBoillId());

        loadData();
    }
}
