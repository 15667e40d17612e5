/*
 * Shows the outcome of a payment as a success screen or a failure screen and lets the user leave
 * it. The bill number and an optional pay state come in through the launching intent. A given
 * state of 0 or 1 picks the layout directly; otherwise the presenter queries the server and
 * setOrderPayState picks it. setSuccess and setFailed are the two layouts, and they switch the
 * icon, title, notice and retry button. The buttons close the screen, some after posting EventBus
 * events that other screens can use to finish or refresh.
 */
package com.mellavan.mssclient.newoilstation.daocheshopfillorder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.bean.AddOilPullinInfo;
import com.mellavan.mssclient.constants.EW_Constant;
import com.mellavan.mssclient.newoilstation.base.MvpActivity;
import com.mellavan.mssclient.newoilstation.event.EventFinishActivityBean;
import com.mellavan.mssclient.newoilstation.event.EventOrderRefresh;

import org.greenrobot.eventbus.EventBus;

public class PaySuccessActivity extends MvpActivity<PayOrderStatePresenter> implements PayOrderStateContact.View {

    private RelativeLayout leftBack;
    private TextView tvRight;
    private TextView tvType;
    private TextView tv_notice;
    private LinearLayout recommend;
    private ImageView iv;
    private RecyclerView svShopRecommend;
    private TextView tvGoHome;
    private TextView tvPayAgain;
    private String billNo;
    private String payState = "";
    private AddOilPullinInfo addOilPullinInfo = null;
    private int oneKey;

    @Override
    public void initView() {
        leftBack = (RelativeLayout) findViewById(R.id.layout_titlebar_left);
        // The title-bar back arrow is hidden, and the right title button set up below is shown in
        // its place.
        leftBack.setVisibility(View.GONE);
        setTitleName(getString(R.string.title_pay));
        tvRight = (TextView) findViewById(R.id.tv_titlebar_right);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(getString(R.string.shop_over));
        iv = (ImageView) findViewById(R.id.iv);
        svShopRecommend = (RecyclerView) findViewById(R.id.sv_shop_recommend);
        tvGoHome = (TextView) findViewById(R.id.tv_go_home);
        tvPayAgain = (TextView) findViewById(R.id.tv_pay_again);
        tvType = (TextView) findViewById(R.id.tv_type);
        tv_notice = (TextView) findViewById(R.id.tv_notice);
        recommend = (LinearLayout) findViewById(R.id.recommend);

        // The activity itself listens for clicks, and these three ids are the ones handled in
        // onClickEvent.
        tvGoHome.setOnClickListener(this);
        tvPayAgain.setOnClickListener(this);
        tvRight.setOnClickListener(this);

        // The query in initData needs billNo, and oneKey defaults to 0 when the intent carries no
        // such extra.
        billNo = getIntent().getStringExtra("billNo");
        addOilPullinInfo = getIntent().getParcelableExtra("addOilPullinInfo");
        oneKey = getIntent().getIntExtra("oneKey",0);
    }

    @Override
    public void initData() {
        //有传入支付状态时直接显示，否则查询订单支付状态
        if(!TextUtils.isEmpty(getIntent().getStringExtra("payState"))){
            payState = getIntent().getStringExtra("payState");
            // Only 0 and 1 are recognised; any other non-empty value calls neither layout, so the
            // screen keeps its inflated default.
            if(payState.equals("0")){
                setFailed();
            }else if (payState.equals("1")){
                setSuccess();
            }
        }else {
            // This call depends on mPresenter, which initPresenter creates.
            mPresenter.getOrderPayState(EW_Constant.getUserId(),billNo);
        }

    }


    /**
     * The success layout hides the retry button and shows the notice, and setFailed does the
     * reverse, so each call fully replaces the state the other set.
     */
    private void setSuccess() {
        iv.setImageResource(R.drawable.draw_paysuccess_icon);
        tvPayAgain.setVisibility(View.GONE);
        tv_notice.setVisibility(View.VISIBLE);
        tvType.setText(getString(R.string.str_paysuccess_title));
        tvGoHome.setBackground(getResources().getDrawable(R.drawable.bg_cancle_circle_red));
    }

    private void setFailed() {
        iv.setImageResource(R.drawable.draw_paymentfailure);
        tvPayAgain.setVisibility(View.VISIBLE);
        tv_notice.setVisibility(View.GONE);
        tvType.setText(getString(R.string.str_pay_failed));
        tvGoHome.setBackground(getResources().getDrawable(R.drawable.bg_cancle_circle));

    }



    @Override
    protected void onClickEvent(View view) {
        if (view.getId() == R.id.tv_go_home) {
            // Go home posts the finish event and an order-refresh event before closing. Pay again
            // only closes this screen, and the right title button posts the finish event without
            // the refresh.
            EventBus.getDefault().post(new EventFinishActivityBean("finishActivity"));
            EventBus.getDefault().post(new EventOrderRefresh(true));
            finish();
        } else if (view.getId() == R.id.tv_pay_again) {
            finish();
        } else if (view.getId() == R.id.tv_titlebar_right){
            EventBus.getDefault().post(new EventFinishActivityBean("finishActivity"));
            finish();
        }
    }

    @Override
    public void showLoading() {
        showLoaddingDialog();
    }

    @Override
    public void hideLoading() {
        dismissLoaddingDialog();
    }

    @Override
    public void setOrderPayState(PayOrderState payState) {
        // Success needs code 200 and data equal to the string true. Code 200 with data false, code
        // 500, or a null state all give the failure layout.
        if (payState != null){
            if (payState.getCode().equals("200")){
                if (payState.getData().equals("true")){
                    //支付成功
                    setSuccess();
                }else {
                    //支付失败
                    setFailed();
                }
            }else {
                setFailed();
            }
        }else {
            setFailed();
        }
    }

    @Override
    public void showError(String e) {
        // On a network error the presenter calls this method and then setOrderPayState(null), so
        // the toast shows the exception text and the failure layout is applied twice.
        ToastUtils.showShort(e);
        setFailed();
    }


    @Override
    protected void initPresenter() {
        super.initPresenter();
        // super runs first, and then the presenter is bound to this activity as its view.
        mPresenter = new PayOrderStatePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dao_pay_success;
    }


}
