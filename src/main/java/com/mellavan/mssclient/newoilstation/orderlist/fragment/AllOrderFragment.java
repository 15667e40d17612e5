/*
 * Shows one filtered list of orders with pull-to-refresh and paging, and opens the detail,
 * payment, after-sale and invoice screens for a tapped row. Loads start from visibility
 * (setUserVisibleHint and onResume go through lazyLoad), from pull gestures, or from EventBus
 * events, and all of them end in requestData, which asks OrderListPresenter for a page. The
 * presenter answers through the view callbacks: showView fills the shared data list behind the
 * adapter, pageAdd moves to the next page, loadMoreFalse stops paging. The fields page and
 * refresh_status carry the state between a request and its answer: status 1 replaces the list,
 * status 2 appends to it.
 */
package com.mellavan.mssclient.newoilstation.orderlist.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mellavan.mssclient.R;
import com.mellavan.mssclient.bean.AddOilPullinInfo;
import com.mellavan.mssclient.newoilstation.adapter.OrderListAdapter;
import com.mellavan.mssclient.newoilstation.base.BaseFragment;
import com.mellavan.mssclient.newoilstation.bean.NewOrderListBean;
import com.mellavan.mssclient.newoilstation.bean.shop.PlaceOnOrderBackBean;
import com.mellavan.mssclient.newoilstation.daocheshopfillorder.DaoChePayActivity;
import com.mellavan.mssclient.newoilstation.event.EventOrderListBean;
import com.mellavan.mssclient.newoilstation.event.EventOrderRefresh;
import com.mellavan.mssclient.newoilstation.orderlist.OrderListContract;
import com.mellavan.mssclient.newoilstation.orderlist.OrderListPresenter;
import com.mellavan.mssclient.newoilstation.ui.order.details.EW_OrderCommonUtils;
import com.mellavan.mssclient.utils.LogUtil;
import com.mellavan.mssclient.utils.ToastUtils;
import com.mellavan.mssclient.view.widget.materialrefreshlayout.MaterialRefreshLayout;
import com.mellavan.mssclient.view.widget.materialrefreshlayout.MaterialRefreshListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AllOrderFragment extends BaseFragment<OrderListPresenter> implements MaterialRefreshListener, OrderListContract.View {

    private MaterialRefreshLayout refresh;
    private RecyclerView fragment_order_recycler;

    /**
     * Backs the adapter directly, so every change here must be followed by notifyDataSetChanged;
     * click handlers read rows from it by adapter position.
     */
    private List<NewOrderListBean.OrderDataBean.OrderListInfoBean> data = new ArrayList<>();
    private OrderListAdapter adapter;
    /**
     * 1 loads orders from the presenter; 0 shows an empty list without a request (see
     * requestData).
     */
    private int tab = 1;
    /**
     * Picks the filter code sent with each request; only 0 to 3 are mapped.
     */
    private int status = 0;
    private int page = 1;
    private int refresh_status = 1;//1刷新2加载更多
    private ProgressDialog progressDialog;
    /**
     * Set from the visibility hint; loads and list updates only happen while it is true.
     */
    public boolean isVisible = false;
    /**
     * Cleared by the first showView that runs while visible; the presenter reads it through
     * isFirstRequest.
     */
    public boolean isFirst = true;

    public AllOrderFragment() {
    }

    /**
     * Also copies tab and status into the arguments, so onCreate can restore them when the system
     * recreates the fragment through the empty constructor.
     */
    public AllOrderFragment(int tab, int status) {
        this.tab = tab;
        this.status = status;
        Bundle arguments = new Bundle();
        arguments.putInt("tab", tab);
        arguments.putInt("status", status);
        setArguments(arguments);
        LogUtil.getInstance().e("status=" + status);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            tab = getArguments().getInt("tab");
            status = getArguments().getInt("status");
        }
    }

    @Override
    public void initVariables() {
        super.initVariables();
        refresh = mRootView.findViewById(R.id.refresh);
        fragment_order_recycler = mRootView.findViewById(R.id.fragment_order_recycler);
        fragment_order_recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new OrderListAdapter(getContext(), data);
        initListener();
        fragment_order_recycler.setAdapter(adapter);
        // Load-more stays off until the presenter calls pageAdd after a page arrives.
        refresh.setLoadMore(false);
        refresh.setRefresh(true);
        refresh.setMaterialRefreshListener(this);
    }

    private void initListener() {

        //站点
        adapter.setOnStnClickListener(new OrderListAdapter.OnStnClickListener() {
            @Override
            public void onClick(int position) {
            }
        });


        // Rows without an order id are ignored here, while the cancel handler below sends its ids
        // without that check.
        adapter.setOnDeleteClickListener(new OrderListAdapter.OnSureClickListener() {
            @Override
            public void onClick(int position) {
                String orderid = data.get(position).getOrderid();
                String userid = data.get(position).getUserid();
                if (TextUtils.isEmpty(orderid)) {
                    return;
                }
                mPresenter.deleteOrder(orderid, userid);
            }
        });
        adapter.setOnCancleClickListener(new OrderListAdapter.OnSureClickListener() {
            @Override
            public void onClick(int position) {
                String orderid = data.get(position).getOrderid();
                String userid = data.get(position).getUserid();
                mPresenter.cancleOrder(orderid, userid);
            }
        });

        //查看详情
        adapter.setOnDetailsClickListener(position -> {
            if (!data.get(position).isReturnflag()) {
                String billno = data.get(position).getBillno();
                EW_OrderCommonUtils.startOrderDetails(getActivity(), billno);
            } else {
                String returnBillNo = data.get(position).getReturnBillNo();
                LogUtil.getInstance().e("refund =" + returnBillNo);
                EW_OrderCommonUtils.skipRefundDetailActivity(getActivity(), returnBillNo);

            }
        });
        //支付
        adapter.setOnPayClickListener(position -> {
            EW_OrderCommonUtils.skipToPayActivity(getActivity(), data.get(position).getBillno(), data.get(position).getSstotal());
        });
        //退款
        adapter.setOnRefundClickListener(new OrderListAdapter.OnRefundClickListener() {
            @Override
            public void onClick(int position, String orderId) {
                EW_OrderCommonUtils.skipToApplyAfterSaleActivityFromWhole(getActivity(), data.get(position).getOcOrderdetails(), data.get(position).getBillno(), data.get(position).getSstotal());
            }
        });
        //申请售后
        adapter.setOnApplyAfterClickListener(new OrderListAdapter.OnApplyAfterClickListener() {
            @Override
            public void onClick(int position) {
                EW_OrderCommonUtils.skipToApplyAfterSaleActivityFromWhole(getActivity(), data.get(position).getOcOrderdetails(), data.get(position).getBillno(), data.get(position).getSstotal());
            }
        });
        //申请发票
        adapter.setOnApplyInvoiceClickListener(new OrderListAdapter.OnApplyInvoiceClickListener() {
            @Override
            public void onClick(int position) {
                String orderid = data.get(position).getOrderid();
                String billno = data.get(position).getBillno();
                BigDecimal sstotal = data.get(position).getSstotal();
                // Applying for an invoice passes 0 as the second argument; the change-invoice
                // handler below passes 1 with otherwise identical values.
                EW_OrderCommonUtils.skipToInvoiceActivity(getActivity(), 0, orderid, sstotal.doubleValue(), billno, "");
            }
        });
        //开票详情
        adapter.setOnChangeInvoiceDetailClickListener(new OrderListAdapter.OnChangeInvoiceDetailClickListener() {
            @Override
            public void onClick(int position) {

                String orderid = data.get(position).getOrderid();

                EW_OrderCommonUtils.skipToInvoiceDetailActivity(getActivity(), orderid);
            }
        });
        //换开发票
        adapter.setOnChangeInvoiceClickListener(new OrderListAdapter.OnChangeInvoiceClickListener() {
            @Override
            public void onClick(int position) {
                String orderid = data.get(position).getOrderid();
                String billno = data.get(position).getBillno();
                BigDecimal sstotal = data.get(position).getSstotal();
                EW_OrderCommonUtils.skipToInvoiceActivity(getActivity(), 1, orderid, sstotal.doubleValue(), billno, "");
            }
        });
    }

    /**
     * Builds a station-info object and an order-result object from the row and starts
     * DaoChePayActivity with both plus the row's total amount.
     */
    private void initPay(int position) {
        AddOilPullinInfo pullinInfo = initAddOilPullinInfo(position);
        PlaceOnOrderBackBean bean = initPlaceBean(position);
        String pickuptype = data.get(position).getPickuptype();
        if (TextUtils.isEmpty(pickuptype)) {

        } else if (pickuptype.equals("00")) {

        } else if (pickuptype.equals("01")) {

        }

        Intent intent = new Intent(getActivity(), DaoChePayActivity.class);
        intent.putExtra("addOilPullinInfo", pullinInfo);
        intent.putExtra("placeBean", bean);
        intent.putExtra("place", data.get(position).getTotalamount());
        getActivity().startActivity(intent);

    }

    private PlaceOnOrderBackBean initPlaceBean(int position) {
        PlaceOnOrderBackBean placeOnOrderBackBean = new PlaceOnOrderBackBean();
        PlaceOnOrderBackBean.DataBean dataBean = new PlaceOnOrderBackBean.DataBean();
        dataBean.setBillno(data.get(position).getBillno());
        dataBean.setOrderId(data.get(position).getOrderid());
        dataBean.setUserId(data.get(position).getUserid());
        placeOnOrderBackBean.setData(dataBean);
        return placeOnOrderBackBean;
    }

    private AddOilPullinInfo initAddOilPullinInfo(int position) {
        AddOilPullinInfo addOilPullinInfo = new AddOilPullinInfo();
        addOilPullinInfo.setAccessid("");
        addOilPullinInfo.setStncode(data.get(position).getStncode());
        addOilPullinInfo.setShortName("");
        addOilPullinInfo.setCarNum(data.get(position).getCarno());
        addOilPullinInfo.setOilTypeName("");
        addOilPullinInfo.setStationAddress(data.get(position).getAddress());
        addOilPullinInfo.setOilcode("");
        return addOilPullinInfo;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility is read back from getUserVisibleHint after the super call, and lazyLoad still
        // checks that the view exists, because this hint can arrive before the view is created.
        if (this.getUserVisibleHint()) {
            isVisible = true;
            lazyLoad();
        } else {
            isVisible = false;
        }
    }

    @Override
    protected void lazyLoad() {
        // Both conditions are needed: onResume also calls this, and a hidden page or one without
        // its view must not request data.
        if (this.getView() != null && isVisible) {
            this.lazyLoadData();
        }
    }


    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
        LogUtil.getInstance().e("app", "懒加载进来了..." + status);
        // Every lazy load restarts from page 1 and replaces the list.
        page = 1;
        refresh_status = 1;
        requestData();
    }

    @Override
    protected void initPresenter() {
        mPresenter = new OrderListPresenter();
        mPresenter.attach(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EventOrderListBean bean) {
        // Takes the tab from the event but keeps this fragment's status filter, then reloads page
        // 1; a reply that arrives while hidden is dropped by showView.
        tab = bean.getTab();
        page = 1;
        refresh_status = 1;
        requestData();

    }


    /**
     * Maps status to a filter code: 0 sends an empty code, 1 sends "00", 2 sends "03", 3 sends
     * "11"; any other status, or a tab other than 0 or 1, sends nothing. With tab 0,
     * refresh_status is forced to 1 so the empty result clears the list.
     */
    protected void requestData() {
        LogUtil.getInstance().e("requestData tab status =" + tab + "," + status);
        if (tab == 1) {
            if (status == 0) {
                mPresenter.startAllOrder(tab, "", page);
            } else if (status == 1) {
                mPresenter.startAllOrder(tab, "00", page);
            } else if (status == 2) {
                mPresenter.startAllOrder(tab, "03", page);
            } else if (status == 3) {
                mPresenter.startAllOrder(tab, "11", page);
            }
        } else if (tab == 0) {
            refresh_status = 1;
            showView(new ArrayList<>());
        }
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showToast_short(getActivity(), msg);
        // Both indicators are stopped, since the failed request may have been a refresh or a
        // load-more.
        refresh.finishRefresh();
        refresh.finishRefreshLoadMore();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.detach();
    }

    @Override
    public void onfinish() {

    }

    @Override
    public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
        refresh_status = 1;
        page = 1;
        requestData();

    }

    /**
     * Keeps the current page, which pageAdd has already moved past the last loaded page. For
     * example, after page 1 loads and pageAdd sets page to 2, pulling up requests page 2 and
     * appends it.
     */
    @Override
    public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
        refresh_status = 2;
        requestData();

    }

    @Override
    public void showLoading() {
        // One dialog is created lazily and then reused; if the fragment has no activity yet,
        // nothing is shown.
        if (progressDialog == null) {
            if (getActivity() != null) {
                progressDialog = new ProgressDialog(getActivity());
                progressDialog.setMessage("请稍后...");
                progressDialog.show();
            }
        } else {
            progressDialog.show();

        }

    }

    @Override
    public void disLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showView(List<NewOrderListBean.OrderDataBean.OrderListInfoBean> list) {

        // Results that arrive while the page is hidden are discarded, but the refresh indicators
        // are still stopped below.
        if (isVisible) {
            isFirst = false;
            if (refresh_status == 1) {
                // A refresh or first load clears the old rows before the new page is added; a
                // load-more keeps them and appends.
                data.clear();
                adapter.notifyDataSetChanged();
            }
            data.addAll(list);
            adapter.notifyDataSetChanged();
        }
        refresh.finishRefresh();
        refresh.finishRefreshLoadMore();
    }

    @Override
    public void pageAdd() {
        // Re-enables load-more and advances the page number, so the next load-more request fetches
        // the following page.
        refresh.setLoadMore(true);
        page++;
    }


    @Override
    public void loadMoreFalse() {
        refresh.setLoadMore(false);
    }

    @Override
    public boolean isFirstRequest() {
        return isFirst;
    }


    @Override
    public void showSuccess(String msg) {
        // After a successful action, the list is reloaded from page 1 so it shows the changed
        // order state, and then the message is shown.
        refresh_status = 1;
        page = 1;
        requestData();
        ToastUtils.showToast_short(getActivity(), msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderRefresh(EventOrderRefresh event) {
        // Goes through lazyLoadData rather than lazyLoad, so the reload is requested even when the
        // page is not visible.
        lazyLoadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 each time the fragment resumes while visible with its view present.
        lazyLoad();
    }
}
