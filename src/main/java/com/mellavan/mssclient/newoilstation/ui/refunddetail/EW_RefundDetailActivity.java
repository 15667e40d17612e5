/*
 * Shows one refund or return request. The refund number comes from the launching intent into the
 * shared EW_RefundDataHelper, and the presenter fetches the details. onGetOrderRefundDetail stores
 * the result in that helper, then fills the title, goods list, summary text and store address. The
 * buttons read back from the helper to reapply for after-sale, revoke the request, or call the
 * store after a phone-permission check. A successful revoke reloads the details, and an
 * EventRefundRefresh event closes the screen.
 */
package com.mellavan.mssclient.newoilstation.ui.refunddetail;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.constants.EW_Constant;
import com.mellavan.mssclient.newoilstation.adapter.refund.EW_RefundMoneyAdapter;
import com.mellavan.mssclient.newoilstation.bean.refund.RefundDetailsBean;
import com.mellavan.mssclient.newoilstation.event.EventRefundRefresh;
import com.mellavan.mssclient.newoilstation.ui.order.details.EW_OrderCommonUtils;
import com.mellavan.mssclient.newoilstation.util.EmptyUtils;
import com.mellavan.mssclient.newoilstation.util.xpopcommon.XPopUtils;
import com.mellavan.mssclient.newoilstation.view.pop.StorePopup;
import com.mellavan.mssclient.rxutils.RxDeviceTool;

import org.greenrobot.eventbus.Subscribe;

/**
 * 退款详情
 */
public class EW_RefundDetailActivity extends EW_RefundBaseActivity<EW_RefundDetailPresenter> implements EW_RefundDetailContract.View {
    private static final int BAIDU_READ_PHONE_STATE = 2;
    private EW_RefundMoneyAdapter goodsAdapter;
    /**
     * Set to true after a successful revoke; read by notifyRefundListUpdateOneItemByRefundNo.
     */
    private boolean isCancelApplySucc = false;


    /**
     * Obtained from EW_RefundDataHelper.getInstance() in initWidget; holds the refund number,
     * type, details and order lines that the display and click handlers read.
     */
    private EW_RefundDataHelper refundDataHelper;


    @Override
    public void initView() {
        tvOrderStatus = (TextView) findViewById(R.id.ew_tv_orderStatus);
        tvTime = (TextView) findViewById(R.id.ew_tv_Time);
        rlRefundStatus = (RelativeLayout) findViewById(R.id.ew_rl_refund_status);
        tvReturnMessage = (TextView) findViewById(R.id.ew_tv_return_message);
        svRefundgoods = (RecyclerView) findViewById(R.id.ew_sv_refundgoods);
        tvRefundDetailAllText = (TextView) findViewById(R.id.ew_tvRefundDetailAllText);
        tvApplyRefundMoney = (TextView) findViewById(R.id.ew_tvApplyRefundMoney);
        tvRevoke = (TextView) findViewById(R.id.ew_tvRevoke);
        tvContactCustser = (TextView) findViewById(R.id.ew_tvContactCustser);
        dividerTipAndGoods = findViewById(R.id.ew_dividerTipAndGoods);
        tvUserAddress = (TextView) findViewById(R.id.ew_tv_userAddress);
        tvUserName = (TextView) findViewById(R.id.ew_tv_userName);
        tvTitle = (TextView) findViewById(R.id.ew_tvTitle);
        findViewById(R.id.ew_iv_back).setOnClickListener(this);
        tvApplyRefundMoney.setOnClickListener(this);
        tvRevoke.setOnClickListener(this);
        tvContactCustser.setOnClickListener(this);


    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ew_activity_refund_detail;
    }

    @Override
    public void initData() {
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .titleBar(R.id.ew_rl_order)
                .statusBarDarkFont(true, 0.2f)
                .keyboardEnable(true)
                .init();
    }

    /**
     * Only the refund number is taken from the intent, under "key_refund_no"; without extras the
     * helper keeps the number it already held. The type is read from the helper: "0" gives the
     * refund-money title, "1" the refund title, and any other value leaves the layout's title.
     */
    protected void initVariables() {
        Intent intent = getIntent();
        if (EmptyUtils.isNotEmpty(intent.getExtras())){
            refundDataHelper.setRefundNo(intent.getExtras().getString("key_refund_no"));
        }

        if("0".equals(refundDataHelper.getRefundType())){
            tvTitle.setText(R.string.tv_refund_money_detail);
        }else if("1".equals(refundDataHelper.getRefundType())){
            tvTitle.setText(R.string.tv_refund_detail);
        }
    }

    @Override
    protected void initWidget() {
        // Must run before initVariables, which uses the helper at once.
        refundDataHelper = EW_RefundDataHelper.getInstance();
        initVariables();
        initRecyclerView();

        super.initWidget();
    }



    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
        svRefundgoods.setLayoutManager(new LinearLayoutManager(this));
        goodsAdapter = new EW_RefundMoneyAdapter();
        svRefundgoods.setAdapter(goodsAdapter);

    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        mPresenter = new EW_RefundDetailPresenter(this);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The reply arrives in onGetOrderRefundDetail, with null on error or network failure.
        mPresenter.getOrderRefundDetail(EW_Constant.getUserId(),refundDataHelper.getRefundNo());
    }

    @Override
    protected void onClickEvent(View v) {
        int id = v.getId();
        if (id == R.id.ew_iv_back) {
            finish();
        } else if (id == R.id.ew_tvApplyRefundMoney) {
            // Reapplying passes the order lines plus the bill number and total amount of the
            // loaded detail, so it expects a detail response to have been stored.
            EW_OrderCommonUtils.skipToApplyAfterSaleActivityFromWhole(this,refundDataHelper.getOcOrderdetailsBeans(),refundDataHelper.getRefundDetailsBean().getBillno(),refundDataHelper.getRefundDetailsBean().getTotalamount());
        } else if (id == R.id.ew_tvRevoke) {
            // Only the confirm action posts the revoke, with the user id taken from the loaded
            // detail rather than EW_Constant; cancel does nothing.
            new XPopUtils.Builder(this)
                    .asConfirm("", "确认撤销申请吗？", "取消","确认" ,
                            ()->{
                                mPresenter.postOrderRefundRevoke(refundDataHelper.getRefundNo(),refundDataHelper.getRefundDetailsBean().getUserid());
                            },
                            ()->{

                            },false)
                    .show();
        } else if (id == R.id.ew_tvContactCustser) {
            // The popup gets the store phone number, and its callback goes through
            // checkPermissions before any call is placed.
            new XPopup.Builder(this).autoOpenSoftInput(true)
                    .asCustom(
                            new StorePopup(refundDataHelper.getRefundDetailsBean().getMdphone(),this,(value)-> {
                                checkPermissions();
                            } )
                    )
                    .show();
        }
    }

    @Override
    public void showError(String errorMsg) {
    }


    @Override
    public void onGetOrderRefundDetail(RefundDetailsBean refundDetailsBean) {
        // An empty result, including the null the presenter sends on failure, returns early and
        // leaves the previous display in place.
        if (EmptyUtils.isEmpty(refundDetailsBean)){
            return;
        }

        // Stored first because each setter below reads the detail back from the helper.
        refundDataHelper.setRefundDetailsBean(refundDetailsBean);
        setRefundTitle();
        setShopList();
        setRefundDetail();
        setRefundAddress();


        setRefundStatus();
    }

    private void setRefundAddress() {
        gone( R.id.ew_tv_userPhone  );
        tvUserName.setText(refundDataHelper.getRefundDetailsBean().getStnname());
        tvUserAddress.setText(refundDataHelper.getRefundDetailsBean().getMdaddress());
    }

    private void setRefundDetail() {
        String applyRefund = getString(R.string.str_apply_refund);
        String dealtAmount = EmptyUtils.dealData(refundDataHelper.getRefundDetailsBean().getTotalamount().doubleValue());
        // Format arguments are positional: apply label, return cause, formatted amount, refund
        // count as text, creation time, refund number and car number, matching the placeholders in
        // tv_refund_details_all_text.
        String allText = getString(R.string.tv_refund_details_all_text,applyRefund,
                refundDataHelper.getRefundDetailsBean().getReturncause(),dealtAmount,
                refundDataHelper.getRefundCound()+""
                ,refundDataHelper.getRefundDetailsBean().getCreatetime(),refundDataHelper.getRefundNo(),refundDataHelper.getRefundDetailsBean().getCarno());
        tvRefundDetailAllText.setText(allText);
    }



    private void setShopList() {
        goodsAdapter.setNewData(refundDataHelper.getOcOrderdetailsBeans());
    }


    /**
     * Overwrites the title from initVariables with fixed text: type "0" gives the refund title,
     * any other type, null included, the return title.
     */
    private void setRefundTitle() {
        String refundTitle = "";
        if ("0".equals(refundDataHelper.getRefundType())){
            refundTitle = "退款详情";
        }else {
            refundTitle = "退货详情";
        }
        tvTitle.setText(refundTitle);
    }




    @Override
    public void onPostOrderRefundRevoke(boolean isSuccess, String code) {
        // Success reloads the details so the new status shows, then sets the flag; failure toasts
        // the message passed as code.
        if (isSuccess){
            ToastUtils.showShort(R.string.msg_cancel_apply_succ);
            loadData();
            isCancelApplySucc = true;
        }else {
            ToastUtils.showShort(code);
        }

    }

    protected void setFinishOnclick() {
        notifyRefundListUpdateOneItemByRefundNo();
    }

    private void notifyRefundListUpdateOneItemByRefundNo() {
        if (isCancelApplySucc ){
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        notifyRefundListUpdateOneItemByRefundNo();
    }

    public void  checkPermissions(){
        // Without CALL_PHONE the call waits for the permission dialog and continues in
        // onRequestPermissionsResult; with it the store number is dialled at once.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.CALL_PHONE},BAIDU_READ_PHONE_STATE);
        }else {
            RxDeviceTool.callPhone(this,refundDataHelper.getRefundDetailsBean().getMdphone());
        }
    }

    @Override
    public void  onRequestPermissionsResult(int requestCode,String[] permissions,int[] grantResults){
        super.onRequestPermissionsResult(requestCode,permissions,grantResults);
        switch (requestCode){
            case BAIDU_READ_PHONE_STATE:
                // Only the first result is checked because one permission was requested; an empty
                // array, as when the request is interrupted, counts as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    RxDeviceTool.callPhone(this,refundDataHelper.getRefundDetailsBean().getMdphone());
                }else {
                    Toast.makeText(this,"需要先开启打电话权限~",Toast.LENGTH_SHORT).show();
                }
                break;
            default:
        }
    }

    @Subscribe
    public void refundRefresh(EventRefundRefresh event){
        // Any EventRefundRefresh delivered here closes the screen, whichever refund it concerns.
        finish();
    }





}
