/*
 * Lists the user's past invoice requests page by page from FIND_CUSTDRAW_INVOICE_INFOBYPARAM.
 * initData sends the first request, for page 1. Pull-to-refresh resets to page 1 and load-more
 * asks for the next page; each sets state before calling findCustDrawInvoiceInfoByParam. The reply
 * handler uses state to decide whether showData builds the adapter, replaces its list or appends
 * to it, and it rolls pageNumber back on errors or empty load-more pages. Tapping a row opens
 * MergeOpenedInvoiceDetailActivity with its custdrawinvoiceid, and a RefreshInvoiceDetail event
 * starts a refresh.
 */
package com.mellavan.mssclient.noninductiveaddoil;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.bean.InvoiceHistoryInfos;
import com.mellavan.mssclient.bean.RefreshInvoiceDetail;
import com.mellavan.mssclient.constants.EW_Constant;
import com.mellavan.mssclient.http.OkhttpManager;
import com.mellavan.mssclient.http.ServerInterfaceDefinition;
import com.mellavan.mssclient.ui.MyBaseActivity;
import com.mellavan.mssclient.utils.EWalletDateTimeUtil;
import com.mellavan.mssclient.utils.JsonUtil;
import com.mellavan.mssclient.utils.LogUtil;
import com.mellavan.mssclient.utils.ScreenUtil;
import com.mellavan.mssclient.view.widget.materialrefreshlayout.MaterialRefreshLayout;
import com.mellavan.mssclient.view.widget.materialrefreshlayout.MaterialRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.Subscribe;

/**
 * 开票历史
 */
public class MergeOpenInvoiceHistoryActivity extends MyBaseActivity {

    /**
     * Marks which kind of request is in flight; showData and finishIndicator read it to choose
     * between building, replacing or appending the list, and to pick which indicator to stop.
     */
    private static final int STATE_NORMAL = 0;
    private static final int STATE_REFRESH = 1;
    private static final int STATE_LOADMORE = 2;
    private RecyclerView rv_invoice;
    private InvoiceHistoryAdapter invoiceHistoryAdapter;
    /**
     * 1-based page index sent with every request; load-more raises it before sending and the error
     * paths lower it again, so a failed page is requested again next time.
     */
    private int pageNumber = 1;
    private int pageSize = 10;
    /**
     * Makes the blocking loading dialog appear only for the first request; refresh and load-more
     * rely on the layout's own indicators.
     */
    private boolean isFirst = true;
    private InvoiceHistoryInfos invoiceHistoryInfos;
    private int state = STATE_NORMAL;
    private MaterialRefreshLayout refresh;

    @Override
    public void initView() {
        setTitleName("开票历史");
        refresh = this.findViewById(R.id.refresh);

        rv_invoice = this.findViewById(R.id.rv_invoice);
        rv_invoice.setLayoutManager(new LinearLayoutManager(this));

        refresh.setLoadMore(true);
        refresh.setRefresh(true);

        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                state = STATE_REFRESH;
                pageNumber = 1;
                findCustDrawInvoiceInfoByParam();
            }

            @Override
            public void onfinish() {

            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                state = STATE_LOADMORE;
                // With no adapter yet nothing has been shown, so load-more asks for page 1;
                // otherwise a shown page 2 becomes a request for page 3.
                pageNumber = invoiceHistoryAdapter == null ? 1 : pageNumber + 1;
                findCustDrawInvoiceInfoByParam();
            }
        });
    }

    @Override
    public void initData() {
        findCustDrawInvoiceInfoByParam();
    }


    /**
     * Posts one page query without encryption; both callbacks read the current state field to pick
     * their branch.
     */
    private void findCustDrawInvoiceInfoByParam() {

        // 显示dialog
        if (isFirst) {
            isFirst = false;
            showLoaddingDialog();
        }

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("tenantid", "YOUR_TENANT_ID");
        jsonObject.put("memcardnum", EW_Constant.getSysUserCode());
        // Page size and number are sent as strings, e.g. "10" and "1" for the first request.
        jsonObject.put("pageSize", pageSize + "");
        jsonObject.put("pageNumber", pageNumber + "");

        OkhttpManager.getInstance().postNetNoEncrypt(ServerInterfaceDefinition.FIND_CUSTDRAW_INVOICE_INFOBYPARAM, jsonObject, new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException e) {
                // A failed request finishes the refresh or load-more indicator, and a failed
                // load-more undoes its pageNumber increment.
                LogUtil.getInstance().e("bugtest", "onSuccess: " + e.toString());
                dismissLoaddingDialog();
                if (state == STATE_LOADMORE) {
                    pageNumber--;
                }
                finishIndicator();
                Toast.makeText(MergeOpenInvoiceHistoryActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String jsonObject) {
                // The dialog is dismissed on every reply, even when this request did not show it.
                dismissLoaddingDialog();
                LogUtil.getInstance().e("bugtest", "onSuccess: " + jsonObject);
                invoiceHistoryInfos = JsonUtil.parseJsonToBean(jsonObject, InvoiceHistoryInfos.class);
                if (invoiceHistoryInfos != null) {
                    if (invoiceHistoryInfos.isSuccess()) {
                        // For load-more, an empty or missing page rolls pageNumber back, stops the
                        // load-more indicator and skips showData, so the current rows stay. For
                        // other requests the toast is shown and showData still runs: a refresh
                        // clears the list and the adapter falls back to its empty-page row.
                        if (invoiceHistoryInfos.getMsg() == null || invoiceHistoryInfos.getMsg().size() <= 0) {
                            if (state == STATE_LOADMORE) {
                                pageNumber--;
                                Toast.makeText(MergeOpenInvoiceHistoryActivity.this, "没有更多数据啦", Toast.LENGTH_SHORT).show();
                                refresh.finishRefreshLoadMore();
                                return;
                            }
                            Toast.makeText(MergeOpenInvoiceHistoryActivity.this, "没有查询到开票记录", Toast.LENGTH_SHORT).show();
                        }
                        showData();
                    } else {
                        // A reply whose success flag is false rolls back a load-more page, stops
                        // the indicator and shows errormsg, leaving the rows unchanged.
                        if (state == STATE_LOADMORE) {
                            pageNumber--;
                        }
                        finishIndicator();
                        Toast.makeText(MergeOpenInvoiceHistoryActivity.this, invoiceHistoryInfos.getErrormsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Applies invoiceHistoryInfos.getMsg() according to state; state is never reset to
     * STATE_NORMAL, so the adapter is built only once, on the first response that reaches here.
     */
    public void showData() {

        if (state == STATE_NORMAL || invoiceHistoryAdapter == null) {
            // A null message list becomes an empty list in the constructor, so the empty-page row
            // is shown.
            invoiceHistoryAdapter = new InvoiceHistoryAdapter(MergeOpenInvoiceHistoryActivity.this, invoiceHistoryInfos.getMsg());
            rv_invoice.setAdapter(invoiceHistoryAdapter);
            finishIndicator();

            // The handler reads the adapter's current list at tap time, so it also covers rows
            // added later by refresh or load-more.
            invoiceHistoryAdapter.setOnItemClick(new onItemClikListener() {
                @Override
                public void onItemClick(int position) {

                    InvoiceHistoryInfos.MsgBean msgBean = invoiceHistoryAdapter.getmData().get(position);
                    String custdrawinvoiceid = msgBean.getCustdrawinvoiceid();

                    Intent intent = new Intent(MergeOpenInvoiceHistoryActivity.this, MergeOpenedInvoiceDetailActivity.class);
                    intent.putExtra("custdrawinvoiceid", custdrawinvoiceid);
                    MergeOpenInvoiceHistoryActivity.this.startActivity(intent);

                }
            });


        } else if (state == STATE_REFRESH) {
            if (invoiceHistoryAdapter != null) {
                // The list is emptied and refilled in place on the existing adapter rather than
                // replaced, so the click listener set when it was built stays attached.
                invoiceHistoryAdapter.clearData();
                if (invoiceHistoryInfos.getMsg() != null) {
                    invoiceHistoryAdapter.addData(0, invoiceHistoryInfos.getMsg());
                }
            }
            refresh.finishRefresh();
        } else if (state == STATE_LOADMORE) {
            // getMsg() is non-empty here, because an empty load-more reply returns before
            // showData; the new page goes after the rows already held.
            invoiceHistoryAdapter.addData(invoiceHistoryAdapter.getmData().size(), invoiceHistoryInfos.getMsg());
            refresh.finishRefreshLoadMore();
        }


    }

    /**
     * Stops whichever pull indicator matches state; STATE_NORMAL has none to stop.
     */
    private void finishIndicator() {
        if (state == STATE_REFRESH) {
            refresh.finishRefresh();
        } else if (state == STATE_LOADMORE) {
            refresh.finishRefreshLoadMore();
        }
    }

    @Override
    protected void onClickEvent(View v) {

    }

    /**
     * Shows a single full-height empty-page row when its list is empty; addData and clearData
     * change that list in place and notify a full data change.
     */
    class InvoiceHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<InvoiceHistoryInfos.MsgBean> mData;
        private Context mContext;

        private static final int NO_EMPTY_PAGE = 1;
        private static final int EMPTY_PAGE = 0;
        private onItemClikListener onItemClick;

        public InvoiceHistoryAdapter(Context mContext, List<InvoiceHistoryInfos.MsgBean> mData) {
            super();
            this.mContext = mContext;
            this.mContext = mContext;
            // A null list is replaced with an empty one, so mData is never null for clearData,
            // addData or getmData callers.
            if (mData == null) {
                this.mData = new ArrayList<InvoiceHistoryInfos.MsgBean>();
            } else {
                this.mData = mData;
            }
        }

        public void setOnItemClick(onItemClikListener onItemClick) {
            this.onItemClick = onItemClick;
        }

        public void clearData() {
            if (mData != null) {
                mData.clear();
            }
            notifyDataSetChanged();
        }

        public void addData(int position, List<InvoiceHistoryInfos.MsgBean> data) {
            mData.addAll(position, data);
            notifyDataSetChanged();
        }

        public List<InvoiceHistoryInfos.MsgBean> getmData() {
            return mData;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == EMPTY_PAGE) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.ew_item_empty_layout, parent, false);
                // The empty-page view is given the height that ScreenUtil.getHeight reports for
                // this context.
                view.getLayoutParams().height = ScreenUtil.getHeight(mContext);
                return new EmptyPageViewHolder(view);
            }
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_invoice_history, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            if (holder instanceof EmptyPageViewHolder) {

            } else if (holder instanceof MyViewHolder) {
                MyViewHolder myHolder = (MyViewHolder) holder;
                InvoiceHistoryInfos.MsgBean msgBean = mData.get(position);
                myHolder.tv_open_time.setText(EWalletDateTimeUtil.formatTime(msgBean.getPrinttime(), null));
                myHolder.tv_invoice_account.setText("¥" + msgBean.getTaxamount());

                // Audit status values 0 to 3 pick the label and colour; any other value leaves the
                // status view as it was.
                if (msgBean.getAuditingstatus() == 0) {
                    myHolder.tv_invoice_status.setText("已开票");
                    myHolder.tv_invoice_status.setTextColor(0xFF666666);
                } else if (msgBean.getAuditingstatus() == 1) {
                    myHolder.tv_invoice_status.setText("正在审核");
                    myHolder.tv_invoice_status.setTextColor(0xFFFD8D32);
                } else if (msgBean.getAuditingstatus() == 2) {
                    myHolder.tv_invoice_status.setText("审核拒绝");
                    myHolder.tv_invoice_status.setTextColor(0xFFF5343C);
                } else if (msgBean.getAuditingstatus() == 3) {
                    myHolder.tv_invoice_status.setText("审核成功");
                    myHolder.tv_invoice_status.setTextColor(0xFF1FB922);
                }

                // The listener captures the position this row was bound with and passes it to the
                // activity's onItemClikListener, which indexes getmData() with it.
                myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClick != null) {
                            onItemClick.onItemClick(position);
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            LogUtil.getInstance().e("bugtest", mData.size());
            // An empty list still reports one item so the empty-page row can be drawn;
            // getItemViewType marks that item EMPTY_PAGE.
            return (mData == null || mData.size() == 0) ? 1 : mData.size();
        }

        @Override
        public int getItemViewType(int position) {
            return (mData == null || mData.size() == 0) ? EMPTY_PAGE : NO_EMPTY_PAGE;
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_open_time;
        private TextView tv_invoice_name;
        private TextView tv_invoice_account;
        private TextView tv_invoice_status;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_open_time = itemView.findViewById(R.id.tv_open_time);
            tv_invoice_name = itemView.findViewById(R.id.tv_invoice_name);
            tv_invoice_account = itemView.findViewById(R.id.tv_invoice_account);
            tv_invoice_status = itemView.findViewById(R.id.tv_invoice_status);

        }
    }

    class EmptyPageViewHolder extends RecyclerView.ViewHolder {

        public EmptyPageViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Callback the adapter uses to pass a tapped row's position back to the activity.
     */
    public interface onItemClikListener {

        void onItemClick(int position);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice_history;
    }

    @Subscribe
    public void onMessageEvent(RefreshInvoiceDetail refreshInvoiceDetail) {
        if (refreshInvoiceDetail != null) {
            refresh.autoRefresh();
        }
    }
}
