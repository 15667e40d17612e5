/*
 * Shows the amount due for an order, loads the user's wallet balance and the payment channels, and
 * starts a wallet or WeChat payment for the selected channel. initData reads the order from the
 * intent and then calls getPrice. The channel list is requested only inside getPrice's callback,
 * so the adapter is built after the balance has been stored. The presenter answers through
 * getPayList and getPay, and getPay uses the payment name the presenter passes back to choose
 * between walletPay and wxPay. The close action and walletPay's result screens pass oneKey and
 * addOilPullinInfo on to the next screen.
 */
package com.mellavan.mssclient.newoilstation.daocheshopfillorder;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Dimension;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.bean.AddOilPullinInfo;
import com.mellavan.mssclient.bean.MyAccountInfo;
import com.mellavan.mssclient.constants.EW_Constant;
import com.mellavan.mssclient.manger.IGetAccountInfo;
import com.mellavan.mssclient.newoilstation.NewOilStationActivity;
import com.mellavan.mssclient.newoilstation.adapter.daocheshopfillorder.Paychannladapter;
import com.mellavan.mssclient.newoilstation.base.BaseRefshActivity;
import com.mellavan.mssclient.newoilstation.bean.shop.PayChannelBean;
import com.mellavan.mssclient.newoilstation.bean.shop.PayOrderBean;
import com.mellavan.mssclient.newoilstation.bean.shop.PlaceOnOrderBackBean;
import com.mellavan.mssclient.newoilstation.bean.shop.RestfulBean;
import com.mellavan.mssclient.newoilstation.event.EventFinishActivityBean;
import com.mellavan.mssclient.newoilstation.util.ActivityTool;
import com.mellavan.mssclient.newoilstation.util.ArithUtils;
import com.mellavan.mssclient.newoilstation.util.EmptyUtils;
import com.mellavan.mssclient.newoilstation.util.MyUtils;
import com.mellavan.mssclient.newoilstation.util.StationUtils;
import com.mellavan.mssclient.paycallback.PayCallback;
import com.mellavan.mssclient.utils.Base64;
import com.mellavan.mssclient.utils.EWalletPayUtils;
import com.mellavan.mssclient.utils.GetAccountInfoUtils;
import com.mellavan.mssclient.utils.ScreenHeightWidth;
import com.mellavan.mssclient.view.dialogplus.DialogPlus;
import com.mellavan.mssclient.view.dialogplus.DialogPlusBuilder;
import com.mellavan.mssclient.view.dialogplus.OnClickListener;
import com.mellavan.mssclient.view.dialogplus.ViewHolder;
import com.mellavan.mssclient.view.widget.materialrefreshlayout.MaterialRefreshLayout;
import com.mellavan.mssclient.wxapi.WXWebOderPayActivity;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DaoChePayActivity extends BaseRefshActivity<DaoChePayPresenter, PayChannelBean> implements DaoChePayContract.View {
    private RelativeLayout back;
    private TextView tvClose;
    private TextView tvAmounts;
    private Button btnConfirmPay;


    /**
     * Bill number sent with the pay request. It comes from the "key_order_no" extra, or from
     * placeBean when that extra is empty.
     */
    private String orderNo;
    /**
     * Wallet balance in hundredths of a yuan, as the account service returns it. It stays zero
     * until getPrice succeeds, so any comparison made before then treats the balance as empty.
     */
    private BigDecimal mBalance = new BigDecimal(0);
    private Paychannladapter mPaychannladapter;
    private String mAccId;
    private float mBalances;
    private String payName;
    private RecyclerView payrecy;
    private DialogPlus dialogPlus;
    /**
     * Last channel list the presenter delivered. It is null until getPayList receives a non-null
     * bean, and the pay button does nothing while it is null.
     */
    private PayChannelBean PayChannelBean;
    private PlaceOnOrderBackBean placeBean;
    private AddOilPullinInfo addOilPullinInfo = null;//一键加油时
    private int oneKey; //是否是"一键加油"购物车页面
    /**
     * Amount due in yuan, read from the "place" extra. It is compared with mBalance moved two
     * places left, and it is turned into hundredths for the wallet call.
     */
    private BigDecimal place = new BigDecimal(0);
    private boolean isNeedRefresh;

    @Override
    public void showError(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        mPresenter = new DaoChePayPresenter(this);
    }

    @Override
    public void initView() {
        setTitleName(getString(R.string.title_pay));
        back = findViewById(R.id.layout_titlebar_left);
        tvClose = findViewById(R.id.tv_titlebar_right);
        tvAmounts = findViewById(R.id.tv_amounts);
        btnConfirmPay = findViewById(R.id.btn_confirm_pay);
        payrecy = findViewById(R.id.payrecy);

        tvClose.setText(getString(R.string.title_close));

        back.setOnClickListener(this);
        tvClose.setOnClickListener(this);
        btnConfirmPay.setOnClickListener(this);
        EventBus.getDefault().register(this);


    }

    @Override
    public void initData() {
        SpannableString spannableString;

        // oneKey falls back to 0 when the extra is absent.
        oneKey = getIntent().getIntExtra("oneKey", 0);
        addOilPullinInfo = getIntent().getParcelableExtra("addOilPullinInfo");

        placeBean = getIntent().getParcelableExtra("placeBean");
        // The "place" extra must be a BigDecimal and must be present, because the amount label and
        // every later balance comparison read it.
        place = (BigDecimal) getIntent().getExtras().get("place");//价格
        orderNo = getIntent().getExtras().getString("key_order_no");

        // The bill number from placeBean is used only when the intent carried none.
        if (EmptyUtils.isEmpty(orderNo) && EmptyUtils.isNotEmpty(placeBean)) {
            orderNo = placeBean.getData().getBillno();
        }
        spannableString = MyUtils.changTVsize(StationUtils.getYen() + MyUtils.MoneyToString(place.doubleValue()));
        tvAmounts.setText(spannableString);

        // Shows the amount first, then starts the balance request, which in turn loads the channel
        // list.
        getPrice();
    }


    @Override
    protected void onClickEvent(View v) {
        // The back arrow asks for confirmation instead of leaving at once.
        if (v.getId() == R.id.layout_titlebar_left) {
            showBackDialog();

        }
        //关闭
        else if (v.getId() == R.id.tv_titlebar_right) {
            // Unlike confirming the back dialog, close opens the station screen with oneKey and
            // addOilPullinInfo and then finishes this one.
            Intent intent = new Intent();
            intent.setClass(DaoChePayActivity.this, NewOilStationActivity.class);
            intent.putExtra("addOilPullinInfo", addOilPullinInfo);
            intent.putExtra("oneKey", oneKey);
            startActivity(intent);
            finish();

        }
        //支付
        else if (v.getId() == R.id.btn_confirm_pay) {
            if (EmptyUtils.isNotEmpty(PayChannelBean)) {
                // Only the exact label "去开通" opens wallet activation, and its callback is empty,
                // so nothing more happens here afterwards. Any other label, including "去充值", falls
                // through to the payment branch.
                if ("去开通".equals(btnConfirmPay.getText().toString())) {
                    isNeedRefresh = true;
                    EWalletPayUtils.getInstance(DaoChePayActivity.this).openEwallet(EW_Constant.getUserId(), EW_Constant.getMobilePhone(), resultCode -> {
                    });


                } else {
                    if (EmptyUtils.isNotEmpty(PayChannelBean)) {
                        // A payment is requested for each selected row whose name matches the
                        // wallet or WeChat constant. Rows with other names are ignored.
                        for (int i = 0; i < PayChannelBean.getData().size(); i++) {
                            if (PayChannelBean.getData().get(i).isSelect()) {
                                String sysUserCode = EW_Constant.getSysUserCode();
                                if (EW_Constant.PAY_WALLTER.equals(PayChannelBean.getData().get(i).getName())) {
                                    mPresenter.getPay(orderNo, EW_Constant.PAY_WALLTER, EW_Constant.getUserId(), sysUserCode, "YOUR_FROM_ID");
                                } else if (EW_Constant.PAY_WX.equals(PayChannelBean.getData().get(i).getName())) {
                                    mPresenter.getPay(orderNo, EW_Constant.PAY_WX, EW_Constant.getUserId(), sysUserCode, "YOUR_FROM_ID");
                                }
                            }
                        }

                    } else {
                        ToastUtils.showShort("未获取到支付方式");

                    }

                }

            }

        }


    }


    /**
     * Runs only when a bill number is set. s is the msg field of the pay response, and it is sent
     * Base64-encoded as the pay content.
     */
    private void walletPay(String s) {
        if(EmptyUtils.isNotEmpty(orderNo)) {
            String userId = EW_Constant.getUserId();
            String mobilePhone = EW_Constant.getMobilePhone();
            String paycontent = Base64.encode(s.getBytes());
            // Yuan to fen, rounded to the nearest fen, for example 12.34 becomes 1234.
            int amount = place.movePointRight(2).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
            EWalletPayUtils.getInstance(DaoChePayActivity.this).payEwallet(userId,
                    mobilePhone, orderNo, paycontent, amount,
                    new PayCallback() {
                        // 9000 is the success code checked here. On success the result page opens
                        // with payState "1" and this screen finishes. On any other code the page
                        // opens with payState "0" and this screen stays underneath it.
                        @Override
                        public void callback(int paySuccessCode) {
                            //支付成功
                            if (paySuccessCode == 9000) {
                                Intent intent = new Intent(DaoChePayActivity.this, PaySuccessActivity.class);
                                intent.putExtra("billNo", orderNo);
                                intent.putExtra("payState", "1");
                                intent.putExtra("oneKey", oneKey);
                                intent.putExtra("addOilPullinInfo", addOilPullinInfo);
                                startActivity(intent);
                                finish();
                            } else {
                                //支付失败也跳入支付结果页面
                                Intent intent = new Intent(DaoChePayActivity.this, PaySuccessActivity.class);
                                intent.putExtra("billNo", orderNo);
                                intent.putExtra("payState", "0");
                                intent.putExtra("oneKey", oneKey);
                                intent.putExtra("addOilPullinInfo", addOilPullinInfo);
                                startActivity(intent);
                            }
                        }
                    });
        }
    }

    /**
     * s is the web pay address from the server.
     */
    private void wxPay(String s) {
      //跳微信支付
        Intent intent = new Intent();
        // Opens the web pay screen with the bill number and the address. This screen is not
        // finished, so it stays on the back stack.
        intent.setClass(DaoChePayActivity.this, WXWebOderPayActivity.class);
        intent.putExtra("billNo", orderNo);
        intent.putExtra("url", s);
        intent.putExtra("addOilPullinInfo",addOilPullinInfo);
        startActivity(intent);

    }

    /**
     * A null bean, from a network or parse failure, is ignored and the list stays empty. Each
     * channel flagged istop is preselected before setAdapter builds a new adapter; the notify call
     * only reaches an adapter left from an earlier delivery.
     */
    @Override
    public void getPayList(PayChannelBean bean) {
        if (bean != null) {
            this.PayChannelBean = bean;
            for (PayChannelBean.DataBean dataBean : bean.getData()) {
                if (dataBean.isIstop()) {
                    dataBean.setSelect(true);
                    if (EmptyUtils.isNotEmpty(mPaychannladapter)){
                        mPaychannladapter.notifyDataSetChanged();
                    }

                }
            }
            setAdapter(bean);


        }

    }

    /**
     * bean is null after a network or parse failure and is dropped without a message. With code
     * 200, the payment name picks the flow: the wallet uses the data's msg and WeChat uses its web
     * address. Any other code shows the server's message.
     */
    @Override
    public void getPay(PayOrderBean bean,String payment) {


        if (bean == null) {
            return;
        }
        if (bean.getCode() == 200) {
            PayOrderBean.DataBean dataBean = bean.getData();

            if (dataBean != null) {
                if(EW_Constant.PAY_WALLTER.equals(payment)){
                    walletPay(dataBean.getMsg());
                }else if(EW_Constant.PAY_WX.equals(payment)){
                    wxPay(dataBean.getWeb());
                }


            }


        } else {
            ToastUtils.showShort(bean.getMessage());
        }


    }

    /**
     * On success this screen is replaced by the result page with no extras. On failure only a
     * toast is shown.
     */
    @Override
    public void testPay(boolean isSuccess, String errorMsg) {
        if (isSuccess) {
            ActivityTool.skipActivityAndFinish(DaoChePayActivity.this, PaySuccessActivity.class);
        } else {
            ToastUtils.showShort(errorMsg);
        }

    }


    /**
     * Rebuilds the adapter on each delivery and hands it the current mBalance. The row listener
     * changes the button label only when the wallet row is tapped; tapping any other row keeps the
     * previous label.
     */
    private void setAdapter(PayChannelBean data) {

        mPaychannladapter = new Paychannladapter(this, data, mBalance);
        payrecy.setLayoutManager(new LinearLayoutManager(this));
        payrecy.setAdapter(mPaychannladapter);
        mPaychannladapter.setonliicklistener((view, position) -> {
            if (EmptyUtils.isNotEmpty(PayChannelBean)) {
                String name = PayChannelBean.getData().get(position).getName();

                if (EW_Constant.PAY_WALLTER.equals(name)) {
                    TextView tv_price = findViewById(R.id.tv_wallet_balance);
                    String ss = tv_price.getText().toString();
                    if (ss != null) {
                        // Compares the balance, turned from hundredths into yuan, with place; the
                        // wallet label's text is only checked for null, never parsed.
                        BigDecimal sub = ArithUtils.sub(mBalance.movePointLeft(2), place);
                        if (sub.doubleValue() >= 0) {
                            btnConfirmPay.setText("去支付");


                        } else {
                            btnConfirmPay.setText("去充值");
                        }

                    }
                }


            } else {
                btnConfirmPay.setText("去支付");
            }


        });
    }

    /**
     * When the response code is 0, the server message is shown and the balance keeps its earlier
     * value. Otherwise the balance and account id are stored and compare sets the label. In both
     * cases the channel list is requested afterwards.
     */
    public void getPrice() {
        GetAccountInfoUtils.getAccountList(EW_Constant.getUserId(), new IGetAccountInfo() {
            @Override
            public void getAcctountInfo(String data) {
                //解析

                RestfulBean restfulBean = JSON.parseObject(data, RestfulBean.class);
                if (restfulBean.getCode() == 0) {
                    String msg = restfulBean.getMsg();
                    ToastUtils.showShort(msg);

                } else {
                    MyAccountInfo myAccountInfo = JSON.parseObject(restfulBean.getData(), MyAccountInfo.class);
                    long amount = myAccountInfo.getAmount();
                    double l = amount / (double) 100;

                    if (l > 10000) {
                        BigDecimal b1 = new BigDecimal(l / 10000);
                        String b2 = String.valueOf(b1.setScale(2, BigDecimal.ROUND_HALF_UP));

                    } else {
                        DecimalFormat df = new DecimalFormat("#0.00");
                        String format = df.format(l);

                    }
                    // The raw amount is kept in hundredths, and compare moves it two places left.
                    // For example, 12345 becomes 123.45 yuan.
                    mBalance = new BigDecimal(myAccountInfo.getAmount());
                    mAccId = myAccountInfo.getAccId();


                    compare();
                }

                //列表
                mPresenter.getPayList();

            }
        });
    }

    /**
     * With a balance of 12345 and place 100.00, the result is 123.45 − 100.00 = 23.45, so the
     * label reads "去支付". With place 150.00 it is −26.55, so the label reads "去充值". Equal amounts
     * count as enough.
     */
    public void compare() {
        BigDecimal result = ArithUtils.sub(mBalance.movePointLeft(2), place);
        if (result.doubleValue() < 0) {
            btnConfirmPay.setText("去充值");
        } else {
            btnConfirmPay.setText("去支付");
        }
    }

    /**
     * Used by both the back arrow and the system back key. The cancel button only dismisses the
     * dialog. The OK button dismisses it and finishes this screen without opening another one.
     */
    private void showBackDialog() {
        DialogPlusBuilder dialogPlusBuilder = DialogPlus.newDialog(this);
        View dialogView = View.inflate(this, R.layout.dialog_contact, null);
        TextView tvTitle = dialogView.findViewById(R.id.dialog_contact_title);
        TextView tvPhone = dialogView.findViewById(R.id.dialog_contact_phone);
        TextView tvCancel = dialogView.findViewById(R.id.dialog_contact_cancel);
        TextView tvOK = dialogView.findViewById(R.id.dialog_contact_ok);
        tvTitle.setText("确认取消支付吗？");
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        tvTitle.setTextSize(Dimension.SP, 20);
        tvPhone.setText("您可在订单列表中继续支付");
        tvPhone.setTypeface(Typeface.DEFAULT);
        tvPhone.setTextSize(Dimension.SP, 16);
        tvCancel.setText("继续支付");
        tvOK.setText("确认取消");

        dialogPlusBuilder.setContentHolder(new ViewHolder(dialogView))
                .setCancelable(true)
                .setGravity(Gravity.CENTER)
                .setOverlayBackgroundResource(R.color.dialogplus_black_overlay)
                .setContentBackgroundResource(R.drawable.bg_new_station_dao_car_dialog_phone)
                .setContentWidth(ScreenHeightWidth.getSrceenWidth(this) - 100)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        if (view.getId() == R.id.dialog_contact_cancel) {
                            dialog.dismiss();
                        } else if (view.getId() == R.id.dialog_contact_ok) {
                            dialog.dismiss();
                            finish();
                        }
                    }
                });

        dialogPlus = dialogPlusBuilder.create();
        dialogPlus.show();
    }

    /**
     * super is not called, so the back key never leaves this screen without the dialog.
     */
    @Override
    public void onBackPressed() {
        showBackDialog();
    }

    /**
     * Runs on the main thread. Any event with a non-empty message closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(EventFinishActivityBean eb) {
        if (!TextUtils.isEmpty(eb.getMessage())) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The registration is made in initView. The check avoids unregistering a subscriber that
        // was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dao_pay;
    }


    @Override
    public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {

    }

    @Override
    public void onfinish() {

    }


}
