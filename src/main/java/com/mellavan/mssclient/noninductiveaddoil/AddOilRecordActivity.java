/*
 * Shows the signed-in member's fuel orders in a paged pull-to-refresh list and lets the member
 * confirm pending charges. initView registers with EventBus and wires the refresh and load-more
 * gestures; each gesture sets state and pageNo, then calls requestAddOilRecord, and initData makes
 * the first call in STATE_NORMAL. A successful response is parsed into queryOrderInfo and its
 * station names are rewritten. showData then uses state to decide whether to build a new adapter,
 * replace the rows or append them. Failures go through finishFailedRequest, which stops the
 * spinner and rolls back pageNo after a failed load-more. The confirm button on a row opens a
 * dialog whose OK posts the order's saleno, and a MessageEvent of type 0 reloads from page one.
 */
package com.mellavan.mssclient.noninductiveaddoil;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mellavan.mssclient.R;
import com.mellavan.mssclient.bean.MemberInboxInfo;
import com.mellavan.mssclient.bean.MessageEvent;
import com.mellavan.mssclient.bean.QueryOrderInfo;
import com.mellavan.mssclient.constants.EW_Constant;
import com.mellavan.mssclient.http.OkhttpManager;
import com.mellavan.mssclient.http.ServerInterfaceDefinition;
import com.mellavan.mssclient.ui.MyBaseActivity;
import com.mellavan.mssclient.utils.JsonUtil;
import com.mellavan.mssclient.utils.LogUtil;
import com.mellavan.mssclient.utils.LongLogUtils;
import com.mellavan.mssclient.utils.ScreenHeightWidth;
import com.mellavan.mssclient.utils.ScreenUtil;
import com.mellavan.mssclient.utils.StringReplaceUtils;
import com.mellavan.mssclient.view.dialogplus.DialogPlus;
import com.mellavan.mssclient.view.dialogplus.DialogPlusBuilder;
import com.mellavan.mssclient.view.dialogplus.OnClickListener;
import com.mellavan.mssclient.view.dialogplus.ViewHolder;
import com.mellavan.mssclient.view.widget.materialrefreshlayout.MaterialRefreshLayout;
import com.mellavan.mssclient.view.widget.materialrefreshlayout.MaterialRefreshListener;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能描述: 加油记录
 */

public class AddOilRecordActivity extends MyBaseActivity {
    /**
     * Shows one row per order, or a single full-screen placeholder when there are none.
     */
    private RecyclerView rv_addoil_order;
    /**
     * Created on the first successful load and then reused. Refresh and load-more change its list
     * in place instead of replacing it.
     */
    private AddOilOrderAdapter myAdapter;
    /**
     * Assigned in showAddOilingDialog before show, so the click listener can dismiss the dialog
     * through this field.
     */
    private DialogPlus dialogPlus;
    /**
     * Holds the most recent parsed response; showData reads its list, so it must be set before
     * showData runs.
     */
    private QueryOrderInfo queryOrderInfo;
    private MaterialRefreshLayout materialRefreshLayout;
    /**
     * One-based page sent as pageNumber. Load-more raises it before the request, and refresh or a
     * type 0 event sets it back to 1.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Tells showData and finishFailedRequest which gesture the pending request belongs to. Only
     * the first load uses STATE_NORMAL, because nothing sets it back after a gesture.
     */
    private int state = STATE_NORMAL;
    private static final int STATE_NORMAL = 0;
    private static final int STATE_REFRESH = 1;
    private static final int STATE_LOADMORE = 2;
    /**
     * Makes sure only the very first request shows the blocking loading dialog; later ones rely on
     * the refresh layout's own spinner.
     */
    private boolean isFirst = true;

    @Override
    public void initView() {
        // The matching unregister is in onDestroy; without it the activity would keep receiving
        // events after it is gone.
        EventBus.getDefault().register(this);
        setTitleName("加油记录");
        rv_addoil_order = findViewById(R.id.rv_addoil_order);
        rv_addoil_order.setLayoutManager(new LinearLayoutManager(this));
        materialRefreshLayout = findViewById(R.id.refresh);
        // Both the top pull and the bottom pull are enabled, and they feed the two callbacks
        // below.
        materialRefreshLayout.setLoadMore(true);
        materialRefreshLayout.setRefresh(true);
        materialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onfinish() {

            }

            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Starts again from page one; showData then clears the adapter and puts in only
                // this page.
                state = STATE_REFRESH;
                pageNo = 1;
                requestAddOilRecord();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                state = STATE_LOADMORE;
                // The page number is raised before the request. If the request fails,
                // finishFailedRequest lowers it again, so after a failed fetch of page 3 the next
                // pull asks for page 3 again.
                pageNo++;
                requestAddOilRecord();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_addoil_record;
    }

    @Override
    public void initData() {
        requestAddOilRecord();
    }

    private void requestAddOilRecord() {
        // The flag is cleared before the request, so a failed first load does not bring the dialog
        // back on later pulls.
        if (isFirst) {
            isFirst = false;
            showLoaddingDialog();
        }
        OkhttpManager.Param tenant = new OkhttpManager.Param("tenantid", "YOUR_TENANT_ID");
        OkhttpManager.Param memcardnum = new OkhttpManager.Param("memcardnum", EW_Constant.getSysUserCode());
        // Both paging values are sent as strings, for example pageSize "10" and pageNumber "2" on
        // the first load-more.
        OkhttpManager.Param pageSizeParam = new OkhttpManager.Param("pageSize", pageSize + "");
        OkhttpManager.Param pageNumberParam = new OkhttpManager.Param("pageNumber", pageNo + "");
        List<OkhttpManager.Param> params = new ArrayList<>();
        params.add(tenant);
        params.add(memcardnum);
        params.add(pageSizeParam);
        params.add(pageNumberParam);
        // The callback reads state at the time the response arrives, so a second gesture made
        // before then changes how this response is shown.
        OkhttpManager.getInstance().postNetNoEncryptParams(ServerInterfaceDefinition.QUERY_ORDER_INFO, params, new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException e) {
                LogUtil.getInstance().e("bugtest", "onSuccess: " + e.toString());
                dismissLoaddingDialog();
                Toast.makeText(AddOilRecordActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
                // Stops whichever spinner the current state started.
                finishFailedRequest();
            }

            @Override
            public void onSuccess(String json) {
                dismissLoaddingDialog();
                LogUtil.getInstance().e("bugtest", "onSuccess: " + json);
                LongLogUtils.e("bugtest", json);
                // A null result, meaning the response could not be parsed, goes to the last
                // branch.
                queryOrderInfo = JsonUtil.parseJsonToBean(json, QueryOrderInfo.class);
                if (queryOrderInfo != null && queryOrderInfo.isSuccess()) {
                    if (queryOrderInfo.getMsg() != null && queryOrderInfo.getMsg().size() > 0) {
                        LogUtil.getInstance().e("addoil", "onSuccess: " + queryOrderInfo.getMsg().size());
                        // Station names are shortened in place before the rows reach the adapter,
                        // so the list and the detail screen both see the shortened name.
                        for (int i = 0; i < queryOrderInfo.getMsg().size(); i++) {
                            QueryOrderInfo.MsgBean msgBean = queryOrderInfo.getMsg().get(i);
                            String stnname = StringReplaceUtils.repalceStationShortName(msgBean.getStnname());
                            msgBean.setStnname(stnname);
                        }
                    } else {
                        // An empty page during load-more keeps the rows already shown and returns
                        // without calling showData. pageNo stays raised, so after an empty page 3
                        // the next pull asks for page 4.
                        if (state == STATE_LOADMORE) {
                            Toast.makeText(AddOilRecordActivity.this, "没有更多数据啦", Toast.LENGTH_SHORT).show();
                            materialRefreshLayout.finishRefreshLoadMore();
                            return;
                        }
                        // In normal or refresh state, an empty result still falls through to
                        // showData, where the adapter turns a null or empty list into the single
                        // placeholder row.
                        Toast.makeText(AddOilRecordActivity.this, "没有查询到加油记录", Toast.LENGTH_SHORT).show();
                    }
                    showData();
                } else if (queryOrderInfo != null && !queryOrderInfo.isSuccess()){
                    Toast.makeText(AddOilRecordActivity.this,queryOrderInfo.getErrormsg(),Toast.LENGTH_SHORT).show();
                    finishFailedRequest();
                } else {
                    Toast.makeText(AddOilRecordActivity.this, "没有查询到加油记录", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void finishFailedRequest() {
        // STATE_NORMAL has no spinner to stop and no page to roll back.
        if (state == STATE_REFRESH) {
            materialRefreshLayout.finishRefresh();
        } else if (state == STATE_LOADMORE) {
            pageNo--;
            materialRefreshLayout.finishRefreshLoadMore();
        }
    }

    /**
     * Must run on the main thread after queryOrderInfo has been set. Under LOADMORE it appends to
     * myAdapter, building it first if no earlier load did.
     */
    public void showData() {
        // The new adapter keeps a reference to the response's list rather than a copy, so later
        // clears and additions change that list.
        if (state == STATE_NORMAL) {
            myAdapter = new AddOilOrderAdapter(this, queryOrderInfo.getMsg());
            rv_addoil_order.setAdapter(myAdapter);
        } else if (state == STATE_REFRESH) {
            // Clearing first and then inserting at index 0 leaves exactly the fetched page in the
            // list.
            if (myAdapter != null) {
                myAdapter.clearData();
                // Under REFRESH, if no adapter exists yet, one is built for the fetched rows.
                if (queryOrderInfo.getMsg() != null) {
                    myAdapter.addData(0, queryOrderInfo.getMsg());
                }
            } else {
                myAdapter = new AddOilOrderAdapter(this, queryOrderInfo.getMsg());
                rv_addoil_order.setAdapter(myAdapter);
            }
            // Runs on both adapter paths, so the pull-down spinner always stops after a successful
            // refresh.
            materialRefreshLayout.finishRefresh();
        } else if (state == STATE_LOADMORE) {
            // This branch covers a load-more that succeeds before any earlier load has built the
            // adapter.
            if (myAdapter == null) {
                myAdapter = new AddOilOrderAdapter(this, queryOrderInfo.getMsg());
                rv_addoil_order.setAdapter(myAdapter);
            } else {
                // Inserting at the current size appends, so 10 rows plus a page of 10 puts the new
                // rows at indexes 10 to 19. onSuccess only gets here with a non-empty list, which
                // addAll needs.
                myAdapter.addData(myAdapter.getmData().size(), queryOrderInfo.getMsg());
            }
            materialRefreshLayout.finishRefreshLoadMore();
        }
    }

    @Override
    protected void onClickEvent(View v) {
    }


    /**
     * Lists order rows and shows one placeholder item whenever the list is empty.
     */
    class AddOilOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The view types decide which holder onCreateViewHolder inflates.
         */
        private static final int EMPTY_PAGE = 0;
        private static final int NO_EMPTY_PAGE = 1;
        private List<QueryOrderInfo.MsgBean> mData;
        private Context mContext;

        public AddOilOrderAdapter(Context mContext, List<QueryOrderInfo.MsgBean> mData) {
            this.mContext = mContext;
            // A null list becomes an empty list, so mData is never null afterward and clearData
            // and addData can use it directly.
            if (mData == null) {
                this.mData = new ArrayList<>();
            } else {
                this.mData = mData;
            }
        }

        public void clearData() {
            if (mData != null) {
                mData.clear();
            }
            // Redraws the placeholder once the list is empty.
            notifyDataSetChanged();
        }

        public void addData(int position, List<QueryOrderInfo.MsgBean> data) {
            // position must be between 0 and the current size. A null data argument would make
            // addAll throw, which is why showData checks for null first.
            mData.addAll(position, data);
            notifyDataSetChanged();
        }

        public List<QueryOrderInfo.MsgBean> getmData() {
            return mData;
        }

        @Override
        public int getItemCount() {
            // Returns 1 when the list is empty, so the placeholder row is still drawn.
            if (mData != null && mData.size() != 0) {
                return mData.size();
            }
            return 1;
        }

        @Override
        public int getItemViewType(int position) {
            // The type depends only on whether the list is empty, not on position, so the list
            // never mixes data rows with the placeholder.
            if (mData != null && mData.size() != 0) {
                return NO_EMPTY_PAGE;
            }
            return EMPTY_PAGE;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == EMPTY_PAGE) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.ew_item_empty_layout, parent, false);
                // Stretched to the full screen height so the empty layout fills the visible area.
                view.getLayoutParams().height = ScreenUtil.getHeight(mContext);
                EmptyPageViewHolder viewHolder = new EmptyPageViewHolder(view);
                return viewHolder;
            } else {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_addoil_record_layout_new, parent, false);
                MyViewHolder viewHolder = new MyViewHolder(view);
                return viewHolder;
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof EmptyPageViewHolder) {

            } else if (holder instanceof MyViewHolder) {
                final MyViewHolder myViewHolder = (MyViewHolder) holder;
                final QueryOrderInfo.MsgBean msgBean = mData.get(position);
                // Prices, volumes and amounts arrive in hundredths and are divided by 100. For
                // example, a prc of 650 becomes "6.5", and 600 becomes "6". Dividing by 100 always
                // ends, so the exact divide() cannot throw.
                BigDecimal price = new BigDecimal(msgBean.getPrc());
                BigDecimal rate = new BigDecimal(100);
                String realprice = price.divide(rate).toString();
                String vol = new BigDecimal(msgBean.getVol()).divide(new BigDecimal(100)).toString();
                int bktotal = msgBean.getBktotal();
                int sstotal = msgBean.getSstotal();
                // For example, an sstotal of 35000 becomes "350元". Status 13 below replaces this
                // text.
                String SHOULDPAYAMT = new BigDecimal(sstotal).divide(new BigDecimal(100)).toString();
                myViewHolder.tv_consumer_no.setText(SHOULDPAYAMT + "元");
                if (!TextUtils.isEmpty(msgBean.getOilno())) {
                    myViewHolder.tv_oil_type.setText(msgBean.getOilno());
                }
                myViewHolder.tv_oil_price.setText("（¥" + realprice + "/L）");
                myViewHolder.tv_vol.setText(vol + "L");
                //油站展示客户看的懂的名称
                if (TextUtils.isEmpty(msgBean.getStnname())) {
                    // A blank station name is replaced by a fixed generic station label.
                    myViewHolder.tv_addoil_station_name.setText("中国石化加油站");
                } else {
                    myViewHolder.tv_addoil_station_name.setText(msgBean.getStnname());
                }
                // Statuses 4 and 10 show the confirm button. The other branches hide it. Any other
                // status clears the status text.
                if (msgBean.getOrderstatus() == 4 || msgBean.getOrderstatus() == 10) {
                    myViewHolder.tv_addoil_status.setText("待确认");
                    myViewHolder.tv_addoil_status.setTextColor(-2349016);
                    myViewHolder.tv_cousumer.setVisibility(View.VISIBLE);
                } else if (msgBean.getOrderstatus() == 15) {
                    myViewHolder.tv_cousumer.setVisibility(View.GONE);
                    myViewHolder.tv_addoil_status.setText("加超待补扣");
                    myViewHolder.tv_addoil_status.setTextColor(-2349016);
                } else if (msgBean.getOrderstatus() == 13) {
                    // Completed orders show the two amounts together. For example, an sstotal of
                    // 30000 and a bktotal of 1500 give 31500, shown as "315元".
                    int bkTool = bktotal + sstotal;
                    String bkTotolStr = new BigDecimal(bkTool).divide(new BigDecimal(100)).toString();
                    myViewHolder.tv_consumer_no.setText(bkTotolStr + "元");
                    myViewHolder.tv_addoil_status.setText("已完成");
                    myViewHolder.tv_addoil_status.setTextColor(0xFF999999);
                    myViewHolder.tv_cousumer.setVisibility(View.GONE);
                } else {
                    myViewHolder.tv_addoil_status.setText("");
                    myViewHolder.tv_cousumer.setVisibility(View.GONE);
                }
                // An isopenbill of 1 shows the invoicing label, and any other value hides it.
                if (msgBean.getIsopenbill() == 1) {
                    myViewHolder.tv_go_open_invoice.setText("正在开票");
                    myViewHolder.tv_go_open_invoice.setVisibility(View.VISIBLE);
                } else {
                    myViewHolder.tv_go_open_invoice.setVisibility(View.GONE);
                }

                myViewHolder.tv_addoil_time.setText(msgBean.getCreatetime());
                // New listeners are set on every bind, so a recycled holder always acts on the row
                // it currently shows.
                myViewHolder.tv_addoil_detail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(AddOilRecordActivity.this, AddOilRecordDetailActivity.class);
                        // The whole row object goes to the detail screen as an extra named
                        // msgBean.
                        intent.putExtra("msgBean", msgBean);
                        startActivity(intent);
                    }
                });
                myViewHolder.tv_cousumer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only reachable for statuses 4 and 10, the only ones that make this
                        // button visible.
                        showAddOilingDialog(msgBean);
                    }
                });
            }
        }
    }

    class EmptyPageViewHolder extends RecyclerView.ViewHolder {

        public EmptyPageViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Looks up every row view once when the holder is created, so binding only sets values.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_oil_type;
        TextView tv_consumer_no;
        TextView tv_oil_price;
        TextView tv_addoil_station_name;
        TextView tv_addoil_time;
        TextView tv_vol;
        TextView tv_addoil_detail;
        TextView tv_cousumer;
        TextView tv_go_open_invoice;
        TextView tv_addoil_status;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_consumer_no = itemView.findViewById(R.id.tv_consumer_no);
            tv_oil_price = itemView.findViewById(R.id.tv_oil_price);
            tv_addoil_station_name = itemView.findViewById(R.id.tv_addoil_station_name);
            tv_addoil_time = itemView.findViewById(R.id.tv_addoil_time);
            tv_vol = itemView.findViewById(R.id.tv_vol);
            tv_addoil_detail = itemView.findViewById(R.id.tv_addoil_detail);
            tv_cousumer = itemView.findViewById(R.id.tv_cousumer);
            tv_oil_type = itemView.findViewById(R.id.tv_oil_type);
            tv_addoil_status = itemView.findViewById(R.id.tv_addoil_status);
            tv_go_open_invoice = itemView.findViewById(R.id.tv_go_open_invoice);
        }
    }

    /**
     * Reuses the low-balance dialog layout with new text. btn_recharge becomes Cancel and
     * btn_continue_addoil becomes Confirm. The dialog is half the screen width tall and the screen
     * width minus 100 pixels wide.
     */
    public void showAddOilingDialog(final QueryOrderInfo.MsgBean msgBean) {
        DialogPlusBuilder dialogPlusBuilder = DialogPlus.newDialog(this);
        View contenView = View.inflate(this, R.layout.dialog_balance_not_enough_content, null);
        TextView tv_message = contenView.findViewById(R.id.tv_message);
        Button btn_recharge = contenView.findViewById(R.id.btn_recharge);
        Button btn_continue_addoil = contenView.findViewById(R.id.btn_continue_addoil);
        tv_message.setText("确认此次加油扣款吗？");
        btn_recharge.setText("取消");
        btn_continue_addoil.setText("确定");
        dialogPlusBuilder.setContentHolder(new ViewHolder(contenView))
                .setCancelable(true)
                .setGravity(Gravity.CENTER)
                .setOverlayBackgroundResource(R.color.dialogplus_black_overlay)
                .setContentBackgroundResource(R.drawable.ew_corner_background)
                .setContentHeight(ScreenHeightWidth.getSrceenWidth(this) / 2)
                .setContentWidth(ScreenHeightWidth.getSrceenWidth(this) - 100)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        // Clicks are told apart by view id, and a click on any other view does
                        // nothing.
                        if (view.getId() == R.id.btn_recharge) {
                            dialogPlus.dismiss();
                        } else if (view.getId() == R.id.btn_continue_addoil) {
                            // The request is sent before the dismiss. The request only uses
                            // msgBean, so the dialog being gone does not affect it.
                            requestConfrimOrderInfo(msgBean);
                            dialogPlus.dismiss();
                        }
                    }
                });
        dialogPlus = dialogPlusBuilder.create();
        dialogPlus.show();
    }

    /**
     * Confirms the charge for one order by posting its saleno together with the tenant and member
     * card number.
     */
    private void requestConfrimOrderInfo(QueryOrderInfo.MsgBean msgBean) {
        showLoaddingDialog();
        OkhttpManager.Param tenant = new OkhttpManager.Param("tenantid", "YOUR_TENANT_ID");
        OkhttpManager.Param mem = new OkhttpManager.Param("memcardnum", EW_Constant.getSysUserCode());
        OkhttpManager.Param saleno = new OkhttpManager.Param("saleno", msgBean.getSaleno());
        List<OkhttpManager.Param> params = new ArrayList<>();
        params.add(tenant);
        params.add(mem);
        params.add(saleno);
        OkhttpManager.getInstance().postNetNoEncryptParams(ServerInterfaceDefinition.CONFIRM_ORDER_INFO, params, new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException e) {
                LogUtil.getInstance().e("bugtest", "onSuccess: " + e.toString());
                dismissLoaddingDialog();
                Toast.makeText(AddOilRecordActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String json) {
                dismissLoaddingDialog();
                LogUtil.getInstance().e("bugtest", "onSuccess: " + json);
                // Only isSuccess and getErrormsg are used from the parsed reply.
                MemberInboxInfo memberInboxInfo = JsonUtil.parseJsonToBean(json, MemberInboxInfo.class);
                if (memberInboxInfo != null) {
                    if (memberInboxInfo.isSuccess()) {
                        Toast.makeText(AddOilRecordActivity.this, "加油成功", Toast.LENGTH_SHORT).show();
                        // On success this screen opens the success screen and closes itself, so
                        // its list is not reloaded here.
                        Intent intent = new Intent(AddOilRecordActivity.this, ConsumeSuccessActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(AddOilRecordActivity.this, memberInboxInfo.getErrormsg(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(AddOilRecordActivity.this, "确认请求失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * ThreadMode.MAIN delivers the event on the main thread, so the request and showData start
     * there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Only type 0 reloads the list, as a refresh from page one; other types are ignored.
        if (messageEvent.type == 0) {
            state = STATE_REFRESH;
            pageNo = 1;
            requestAddOilRecord();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }
}
