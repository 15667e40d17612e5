/*
 * Shows the user's in-store refund and after-sales list in a pull-to-refresh, load-more
 * RecyclerView, and handles the actions on each row. List loads go through RefundPresenter, which
 * calls back into setRefundList, applyRefund or returnRefund. setRefundList reads the shared
 * pageStart to decide whether to replace or append rows and which refresh indicator to close. Row
 * buttons open DialogPlus dialogs that either dial the store or ask the presenter to withdraw an
 * application. An EventBus refresh event reloads the list from page 1, and a successful apply or
 * withdraw response closes the screen.
 */
package com.mellavan.mssclient.newoilstation.refund;

import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.constants.EW_Constant;
import com.mellavan.mssclient.newoilstation.base.MvpActivity;
import com.mellavan.mssclient.newoilstation.bean.BaseBean;
import com.mellavan.mssclient.newoilstation.event.EventRefundRefresh;
import com.mellavan.mssclient.newoilstation.ui.order.details.EW_OrderCommonUtils;
import com.mellavan.mssclient.utils.ScreenHeightWidth;
import com.mellavan.mssclient.view.dialogplus.DialogPlus;
import com.mellavan.mssclient.view.dialogplus.DialogPlusBuilder;
import com.mellavan.mssclient.view.dialogplus.OnClickListener;
import com.mellavan.mssclient.view.dialogplus.ViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 我的到店退款/售后页面
 */
public class RefundOnlyActivity extends MvpActivity<RefundPresenter> implements RefundListContract.View, BaseQuickAdapter.OnItemChildClickListener {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private RefundAdapter adapter;
    /**
     * Last dialog built by showContactDialog, showChoicePayTypeDialog or showApplyBackDialog; each
     * of them overwrites it.
     */
    private DialogPlus dialogPlus;

    /**
     * Page number of the most recent list request, starting at 1. Refresh and the event handler
     * reset it, load-more increments it before requesting, and a failed load steps it back so the
     * same page is asked for again.
     */
    private int pageStart = 1;
    /**
     * Expected page length. setRefundList treats a shorter page as the last one, so this has to
     * match the "pagesize" value the presenter sends, which is also 20.
     */
    private int pageSize = 20;
    /**
     * Read once when the activity instance is created, then reused for every request this screen
     * makes.
     */
    private String userId = EW_Constant.getUserId();
    /**
     * Reason text for the reason dialog; the radio listener overwrites it and the confirm button
     * sends it.
     */
    private String refundReason = "";

    @Override
    public void initView() {

        setTitleName("到店退款/售后");
        recyclerView = (RecyclerView) findViewById(R.id.refund_rv);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refund_refresh);
        initRefresh();
    }

    private void initRefresh(){

        // Load-more stays off while the rows don't fill the screen, so a short first page can't
        // trigger a second request.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Turns load-more back on, because an earlier short or empty page switched it off.
                refreshLayout.setEnableLoadMore(true);
                pageStart = 1;
                getRefundList(userId,pageStart);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // Incremented before the request so that setRefundList sees a value above 1 and
                // appends instead of replacing; a failed load decrements it again.
                pageStart++;
                getRefundList(userId,pageStart);
            }
        });
    }

    @Override
    public void initData() {

        // Starts with no rows; the first page arrives later through setRefundList. This needs
        // recyclerView, which initView looks up.
        adapter = new RefundAdapter(R.layout.item_refund,null);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);

        // Page 1 matches the starting pageStart value, so the response replaces the empty data
        // set.
        getRefundList(userId, 1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_refunds;
    }

    @Override
    protected void initPresenter() {

        super.initPresenter();
        // The presenter holds this activity as its view and calls back into it from its network
        // callbacks.
        mPresenter = new RefundPresenter(this);
    }

    @Override
    protected boolean useEventBus() {
        // Opts into EventBus so that refundRefresh can receive EventRefundRefresh posts.
        return true;
    }

    @Override
    protected void onClickEvent(View v) {

    }

    /**
     * The second argument is the page number, which the presenter sends as "startno".
     */
    private void getRefundList(String userId,int stateNum){

        mPresenter.getRefundList(userId,stateNum);
    }

    private void applyRefund(String userId,String billNo,String remark,String reason){

        mPresenter.applyRefund(userId,billNo,remark,reason);
    }

    private void returnRefund(String userId,String returnBillNo){

        mPresenter.returnRefund(userId,returnBillNo);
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
    public void setRefundList(RefundListBean bean) {

        // Runs first, while pageStart still names the requested page, so the matching indicator
        // stops: refresh for page 1, load-more for later pages.
        finishRefresh();
        if(bean != null){
            if(bean.getCode() == 200){
                if(bean.getData().size()>0){

                    List<RefundListBean.DataBean> data = bean.getData();
                    // A page shorter than pageSize counts as the last one. For example, 7 rows
                    // against a pageSize of 20 turns off load-more and shows the no-more-data
                    // footer. A last page of exactly 20 rows is caught on the next request, which
                    // comes back empty and takes the else branch.
                    if(data.size()<pageSize){
                        refreshLayout.setEnableLoadMore(false);
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }

                    // Page 1 (first load, pull-to-refresh or refresh event) replaces the rows; any
                    // later page is appended.
                    if(pageStart == 1){
                        adapter.setNewData(data);
                    }else {
                        adapter.addData(data);
                    }

                }else {
                    refreshLayout.setEnableLoadMore(false);
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }else {
                // A rejected load-more steps the page back. For example, a failed page 3 leaves
                // pageStart at 2, so the next pull asks for page 3 again; the page never drops
                // below 1.
                if(pageStart > 1){
                    pageStart--;
                }
                Toast.makeText(RefundOnlyActivity.this,bean.getMessage(),Toast.LENGTH_SHORT).show();
            }
        }else {
            // A null bean means the request failed or its response couldn't be parsed. On a
            // network failure the presenter has already called showError before this point.
            if(pageStart > 1){
                pageStart--;
            }
            Toast.makeText(RefundOnlyActivity.this, R.string.refund_msg_error,Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void applyRefund(BaseBean bean) {

        // The server message is shown whatever the code, and only code 200 closes the screen.
        if(bean != null){
            Toast.makeText(RefundOnlyActivity.this,bean.getMessage(),Toast.LENGTH_SHORT).show();
            if(bean.getCode() == 200){
                finish();
            }
        }else {
            Toast.makeText(RefundOnlyActivity.this, R.string.refund_msg_error,Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void returnRefund(BaseBean bean) {

        // Same handling as applyRefund: the message is always shown, and code 200 finishes the
        // activity.
        if(bean != null){
            Toast.makeText(RefundOnlyActivity.this,bean.getMessage(),Toast.LENGTH_SHORT).show();
            if(bean.getCode() == 200){
                finish();
            }
        }else {
            Toast.makeText(RefundOnlyActivity.this, R.string.refund_msg_error,Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showError(String msg) {

        // Stops whichever indicator is running, so a failed load doesn't leave it spinning.
        finishRefresh();
        Toast.makeText(RefundOnlyActivity.this,msg,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // The listener is registered on this screen's RefundAdapter, so its rows are
        // RefundListBean.DataBean; a null row is ignored.
        RefundListBean.DataBean itemBean = (RefundListBean.DataBean) adapter.getData().get(position);
        if(itemBean == null){
            return;
        }

        // Each child view id maps to one action, and the order-status row has none.
        if(view.getId() == R.id.item_refund_apply_back){ //撤销申请

            // Withdrawing asks for confirmation first; the request is sent only from the dialog's
            // confirm button.
            showApplyBackDialog(itemBean.getReturnbillno());

        }else if(view.getId() == R.id.item_refund_apply){ //我要售后

            EW_OrderCommonUtils.applyAfterForList(RefundOnlyActivity.this,itemBean.getReturnbillno());

        }else if(view.getId() == R.id.item_refund_contact){ //联系门店

            showContactDialog(itemBean.getMdphone());
        }else if(view.getId() == R.id.item_refund_state_ll){ //订单状态

        }else if(view.getId() == R.id.item_refund_order_ll){ //查看售后

            EW_OrderCommonUtils.skipRefundDetailActivity(RefundOnlyActivity.this,itemBean.getReturnbillno());
        }
    }

    public void callPhone(String phoneNum) {

        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    private void showContactDialog(final String phone){

        DialogPlusBuilder builder = DialogPlus.newDialog(this);

        View view = View.inflate(this, R.layout.dialog_contact, null);
        TextView contactPhone = (TextView) view.findViewById(R.id.dialog_contact_phone);
        TextView contactCancel = (TextView) view.findViewById(R.id.dialog_contact_cancel);
        TextView contactOk = (TextView) view.findViewById(R.id.dialog_contact_ok);

        contactPhone.setText(phone);
        ViewHolder holderTitle = new ViewHolder(view);

        // A centered card as wide as the screen minus 100 pixels, which can be cancelled. The
        // listener acts only on the cancel and ok ids.
        builder.setContentHolder(holderTitle)
                .setCancelable(true)
                .setGravity(Gravity.CENTER)
                .setOverlayBackgroundResource(R.color.dialogplus_black_overlay)
                .setContentBackgroundResource(R.drawable.bg_new_station_dao_car_dialog_phone)
                .setContentWidth(ScreenHeightWidth.getSrceenWidth(RefundOnlyActivity.this)-100)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {

                        if(view.getId() == R.id.dialog_contact_cancel){
                            dialog.dismiss();
                        }else if(view.getId() == R.id.dialog_contact_ok){
                            // The dialog is dismissed before the dialer activity starts.
                            dialog.dismiss();
                            callPhone(phone);
                        }
                    }
                });

        dialogPlus = builder.create();
        dialogPlus.show();
    }

    private void showChoicePayTypeDialog(final String billNo){

        // Reset to the first option's text each time the dialog opens. This way a reason from an
        // earlier dialog isn't carried over, and confirming without touching the radio group still
        // sends a reason.
        refundReason = "商品与页面描述不同";
        DialogPlusBuilder builder = DialogPlus.newDialog(this);

        View view = View.inflate(this, R.layout.dialog_refund_reason, null);
        RadioGroup reason_rg = (RadioGroup) view.findViewById(R.id.dialog_reason_rg);
        reason_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if(checkedId == R.id.dialog_reason_rb1){
                    refundReason = "商品与页面描述不同";
                }else if(checkedId == R.id.dialog_reason_rb2){
                    refundReason = "不想要了";
                }else if(checkedId == R.id.dialog_reason_rb3){
                    refundReason = "商品损坏";
                }else if(checkedId == R.id.dialog_reason_rb4){
                    refundReason = "商品降价";
                }else if(checkedId == R.id.dialog_reason_rb5){
                    refundReason = "其他";
                }
            }
        });

        ViewHolder holderTitle = new ViewHolder(view);

        builder.setContentHolder(holderTitle)
                .setCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .setOverlayBackgroundResource(R.color.dialogplus_black_overlay)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {

                        if(view.getId() == R.id.dialog_refund_reason_close){
                            dialog.dismiss();
                        }else if(view.getId() == R.id.dialog_reason_btn_ok){

                            dialog.dismiss();
                            // The remark is sent empty; only the chosen reason goes to the
                            // presenter.
                            applyRefund(userId,billNo,"",refundReason);
                        }
                    }
                });

        dialogPlus = builder.create();
        dialogPlus.show();
    }

    private void showApplyBackDialog(final String returnBillNo){

        DialogPlusBuilder builder = DialogPlus.newDialog(this);

        // Reuses the contact-dialog layout as a confirmation prompt: the title is replaced, the
        // phone line is hidden and the ok button is relabelled.
        View view = View.inflate(this, R.layout.dialog_contact, null);
        TextView title = (TextView) view.findViewById(R.id.dialog_contact_title);
        TextView contactPhone = (TextView) view.findViewById(R.id.dialog_contact_phone);
        TextView contactCancel = (TextView) view.findViewById(R.id.dialog_contact_cancel);
        TextView contactOk = (TextView) view.findViewById(R.id.dialog_contact_ok);

        title.setText("确认撤销申请吗");
        contactPhone.setVisibility(View.GONE);
        contactOk.setText("确认");

        ViewHolder holderTitle = new ViewHolder(view);

        builder.setContentHolder(holderTitle)
                .setCancelable(true)
                .setGravity(Gravity.CENTER)
                .setOverlayBackgroundResource(R.color.dialogplus_black_overlay)
                .setContentBackgroundResource(R.drawable.bg_new_station_dao_car_dialog_phone)
                .setContentWidth(ScreenHeightWidth.getSrceenWidth(RefundOnlyActivity.this)-100)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {

                        if(view.getId() == R.id.dialog_contact_cancel){
                            dialog.dismiss();
                        }else if(view.getId() == R.id.dialog_contact_ok){

                            dialog.dismiss();
                            // Sends the withdraw request; the response comes back in returnRefund.
                            returnRefund(userId,returnBillNo);
                        }
                    }
                });

        dialogPlus = builder.create();
        dialogPlus.show();

    }

    /**
     * Closes the indicator that matches the current page: page 1 came from the first load,
     * pull-to-refresh or an event, and higher pages came from load-more. The null check covers
     * calls made before initView has run.
     */
    private void finishRefresh(){

        if(refreshLayout == null){
            return;
        }

        if(pageStart == 1){
            refreshLayout.finishRefresh();
        }else {
            refreshLayout.finishLoadMore();
        }
    }

    @Subscribe
    public void refundRefresh(EventRefundRefresh refresh){

        // An external refresh discards the loaded pages and reloads from page 1, which replaces
        // the rows.
        pageStart = 1;
        getRefundList(userId, 1);
    }
}
