/*
 * Shows an order list grouped under titles, filled from sample entries built in code rather than
 * from a request. infoBeans is one list shared by the activity, OrderListAdapter and
 * TitleItemDecoration. setDateInfo fills it with two groups at start; pull-to-refresh clears it
 * and rebuilds it through setAddDateInfo and setInfo. Load-more adds a new "测试3" group the first
 * time, and afterwards adds an entry to each existing "测试3" group. Each row is one group, whose
 * entries appear in a WsbListView backed by OrderInfoAdapter.
 */
package com.mellavan.mssclient.privatecitizensoilstation;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mellavan.mssclient.R;
import com.mellavan.mssclient.adapter.OrderInfoAdapter;
import com.mellavan.mssclient.ui.MyBaseActivity;
import com.mellavan.mssclient.view.WsbListView;
import com.mellavan.mssclient.view.widget.materialrefreshlayout.MaterialRefreshLayout;
import com.mellavan.mssclient.view.widget.materialrefreshlayout.MaterialRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class PrivateOrderListActivity extends MyBaseActivity {
    private MaterialRefreshLayout mMaterialRefreshLayout;
    private RecyclerView mRecyclerview;
    private TitleItemDecoration mDecoration;
    private OrderListAdapter orderListAdapter;
    /**
     * Single backing list: the adapter and the decoration hold this same object, so changes made
     * in place here reach both.
     */
    private List<InfoBean> infoBeans=new LinkedList<>();
    private Map<String, List<InfoBean>>map=new HashMap<>();
    /**
     * 0 until the first load-more and never reset, not even by refresh, so only the first
     * load-more adds a group and later ones only add entries.
     */
    private int page=0;


    @Override
    public int getLayoutId() {
        return R.layout.order_list_layout;
    }

    @Override
    public void initView() {
        setTitleName("我的订单");
        mMaterialRefreshLayout = (MaterialRefreshLayout) findViewById(R.id.refresh);
        mRecyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerview.setLayoutManager(layoutManager);//为RecyclerView指定布局管理器,纵向排列
        mMaterialRefreshLayout.setLoadMore(true);
        mMaterialRefreshLayout.setRefresh(true);
        mMaterialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onfinish() {

            }

            @Override
            public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {

                // View.postDelayed runs the block on the UI thread after 1500 ms, so the list is
                // changed and redrawn on the main thread.
                materialRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //加载完毕后在UI线程结束下拉刷新
                        materialRefreshLayout.finishRefresh();
                        // Clearing in place, rather than assigning a new list, keeps the object
                        // the adapter and decoration already hold.
                        if ((infoBeans != null) && (infoBeans.size() > 0)) {
                            infoBeans.clear();
                        }
                        // After a refresh, setAddDateInfo leaves one "测试3" group with entries
                        // 13:02 and 13:07, and setInfo adds 13:06 to it, so the list shows one
                        // group with three entries.
                        orderListAdapter.setInfoBeanList(setInfo(setAddDateInfo()));
                        orderListAdapter.notifyDataSetChanged();

                    }
                }, 1500);

            }

            @Override
            public void onRefreshLoadMore(final MaterialRefreshLayout materialRefreshLayout) {

                materialRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        materialRefreshLayout.finishRefreshLoadMore();
                        if (page == 0) {
                            // The first load-more appends another "测试3" group with two entries. A
                            // later load-more gives every "测试3" group one more 13:06 entry.
                            orderListAdapter.setInfoBeanList(setAddDateInfo());
                            page = 1;
                        } else {
                            orderListAdapter.setInfoBeanList(setInfo(infoBeans));
                        }

                        orderListAdapter.notifyDataSetChanged();

                    }
                }, 1500);

            }
        });
        // orderListAdapter is created here. The refresh and load-more callbacks above dereference
        // it, so this must run before either of them can fire.
        setDateInfo();
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onClickEvent(View view) {

    }

    /**
     * 向已有标题添加内容
     */
    private List<InfoBean> setInfo(List<InfoBean> infoBeanList) {
        // Builds one sample entry and appends that same Info object to every group in the given
        // list titled "测试3". If no title matches, nothing changes.
        List<InfoBean.Info> list = new ArrayList<>();
        InfoBean.Info info = new InfoBean.Info();
        info.setPayType("微信支付");
        info.setPrice("350.00");
        info.setTime("13:06");
        info.setMiaoshu("交易成功");
        list.add(info);

        InfoBean infoBean = new InfoBean();
        infoBean.setTitleName("测试3");
        infoBean.setList(list);

        for (int i = 0; i < infoBeanList.size(); i++) {
            if (infoBeanList.get(i).getTitleName().equals("测试3")) {
                infoBeanList.get(i).getList().addAll(list);
            }

        }

        // Returns the same list it was given, changed in place, not a copy.
        return infoBeanList;

    }


    /**
     * 添加标题的内容
     */
    private List<InfoBean> setAddDateInfo() {

        // Appends one new "测试3" group holding two sample entries to infoBeans and returns
        // infoBeans itself, so calling it twice adds two groups.
        List<InfoBean.Info> list = new ArrayList<>();
        InfoBean.Info info = new InfoBean.Info();
        info.setPayType("微信支付");
        info.setPrice("300.00");
        info.setTime("13:02");
        info.setMiaoshu("交易成功");
        InfoBean.Info info1 = new InfoBean.Info();
        info1.setPayType("支付宝支付");
        info1.setPrice("111.00");
        info1.setTime("13:07");
        info1.setMiaoshu("交易成功");
        list.add(info);
        list.add(info1);
        InfoBean infoBean = new InfoBean();
        infoBean.setTitleName("测试3");
        infoBean.setList(list);
        infoBeans.add(infoBean);

        return infoBeans;

    }


    /**
     * 加载数据
     */
    private void setDateInfo() {
        List<InfoBean.Info> list = new ArrayList<>();
        InfoBean.Info info = new InfoBean.Info();
        info.setPayType("微信支付");
        info.setPrice("300.00");
        info.setTime("13:01");
        info.setMiaoshu("交易成功");
        InfoBean.Info info1 = new InfoBean.Info();
        info1.setPayType("微信支付");
        info1.setPrice("300.00");
        info1.setTime("13:04");
        info1.setMiaoshu("交易成功");
        InfoBean.Info info2 = new InfoBean.Info();
        info2.setPayType("微信支付");
        info2.setPrice("300.00");
        info2.setTime("13:05");
        info2.setMiaoshu("交易失败");
        list.add(info);
        list.add(info1);
        list.add(info2);
        InfoBean infoBean = new InfoBean();
        infoBean.setTitleName("测试一");
        infoBean.setList(list);
        // Both starting groups are given the same `list` object, so an entry added to one group's
        // list also appears in the other.
        infoBeans.add(infoBean);
        InfoBean infoBean2 = new InfoBean();
        infoBean2.setTitleName("测试2");
        infoBean2.setList(list);
        infoBeans.add(infoBean2);

        // The adapter and decoration both take a reference to infoBeans rather than a copy, which
        // is why refresh and load-more change the list in place and then call
        // notifyDataSetChanged.
        orderListAdapter = new OrderListAdapter(PrivateOrderListActivity.this, infoBeans);
        mRecyclerview.setAdapter(orderListAdapter);

        /*设置悬浮头部信息*/
        mDecoration = new TitleItemDecoration(PrivateOrderListActivity.this, infoBeans);
        mRecyclerview.addItemDecoration(mDecoration);

    }





    /**
     * One row per group: a header TextView and a WsbListView that shows the group's entries.
     */
    class OrderListTitleViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_sticky_header_view;
        private WsbListView mWsbListView;

        public OrderListTitleViewHolder(View itemView) {
            super(itemView);
            tv_sticky_header_view = (TextView) itemView.findViewById(R.id.tv_sticky_header_view);
            mWsbListView = (WsbListView) itemView.findViewById(R.id.wsbListView);
        }
    }

    class OrderListAdapter extends RecyclerView.Adapter {
        Context context;
        List<InfoBean> infoBeanList;

        public List<InfoBean> getInfoBeanList() {
            return infoBeanList;
        }

        public void setInfoBeanList(List<InfoBean> infoBeanList) {
            this.infoBeanList = infoBeanList;
        }

        public OrderListAdapter(Context context, List<InfoBean> infoBeanList) {
            this.context = context;
            this.infoBeanList = infoBeanList;
        }

        public Context getContext() {
            return context;
        }

        public void setContext(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(context).inflate(R.layout.order_list_title_layout, viewGroup, false);
            return new OrderListTitleViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            OrderListTitleViewHolder holder = (OrderListTitleViewHolder) viewHolder;
            // Each bound row hides its own header text view.
            holder.tv_sticky_header_view.setVisibility(View.GONE);
            // A new OrderInfoAdapter is created on every bind, over the entry list of the group at
            // position i.
            OrderInfoAdapter orderListAdapter = new OrderInfoAdapter(context, infoBeanList.get(i).getList());
            holder.mWsbListView.setAdapter(orderListAdapter);

        }

        @Override
        public int getItemCount() {
            // Row count equals the number of groups, not the number of entries.
            return infoBeanList.size();
        }
    }


    //实体类
    public static class InfoBean {

        List<Info> list;

        public List<Info> getList() {
            return list;
        }

        public void setList(List<Info> list) {
            this.list = list;
        }

        String titleName;

        public String getTitleName() {
            return titleName;
        }

        public void setTitleName(String titleName) {
            this.titleName = titleName;
        }

        /**
         * One order entry held as four strings, with the price kept as text such as "300.00".
         */
        public static class Info {
            private String payType;
            private String price;
            private String time;

            private String miaoshu;

            public String getPayType() {
                return payType;
            }

            public void setPayType(String payType) {
                this.payType = payType;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getMiaoshu() {
                return miaoshu;
            }

            public void setMiaoshu(String miaoshu) {
                this.miaoshu = miaoshu;
            }
        }


    }

}
