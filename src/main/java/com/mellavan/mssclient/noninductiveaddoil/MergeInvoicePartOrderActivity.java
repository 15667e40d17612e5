/*
 * Shows the fuel orders covered by one merged invoice, taken from the launching Intent. initView
 * reads the order list and print time from extras and closes the screen when the list is missing
 * or empty. It then fills a header and hands the list to InvoiceAdapter. The adapter divides each
 * order's integer price, volume and total fields by 100 with BigDecimal and binds the results into
 * MyViewHolder rows with the checkbox hidden, so the list is display only. Nothing is fetched from
 * the network.
 */
package com.mellavan.mssclient.noninductiveaddoil;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mellavan.mssclient.R;
import com.mellavan.mssclient.bean.MergeInvoiceInfo;
import com.mellavan.mssclient.ui.MyBaseActivity;
import com.mellavan.mssclient.utils.EWalletDateTimeUtil;

import java.math.BigDecimal;
import java.util.List;

public class MergeInvoicePartOrderActivity extends MyBaseActivity {

    private RecyclerView rv_invoice_order;

    @Override
    public void initView() {
        // The list arrives as a Parcelable extra under "orderInfoListData"; the print time
        // defaults to 1000 when the "printtime" extra is absent.
        List<MergeInvoiceInfo.MsgBean.OrderInfoListDataBean> orderInfoListData = this.getIntent().getParcelableArrayListExtra("orderInfoListData");
        long printtime = this.getIntent().getLongExtra("printtime",1000);

        // Returning right after finish() stops the rest of initView from binding views, so the
        // adapter is only ever built with at least one order.
        if (orderInfoListData == null || orderInfoListData.size() == 0) {
            Toast.makeText(this, "没有获取到订单信息", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        setTitleName("已开票记录");

        TextView tv_order_no = findViewById(R.id.tv_order_no);
        TextView tv_invoice_time = findViewById(R.id.tv_invoice_time);

        // The order count sits inside a font tag so Html.fromHtml renders it in red within the
        // sentence, e.g. "以下3条加油记录已开具发票" with the 3 coloured.
        tv_order_no.setText(Html.fromHtml("以下<font color='#FF0000'>"+orderInfoListData.size()+"</font>条加油记录已开具发票"));
        tv_invoice_time.setText(EWalletDateTimeUtil.formatTime(printtime, null));

        rv_invoice_order = this.findViewById(R.id.rv_invoice_order);
        rv_invoice_order.setLayoutManager(new LinearLayoutManager(this));

        InvoiceAdapter invoiceAdapter = new InvoiceAdapter(this, orderInfoListData);
        rv_invoice_order.setAdapter(invoiceAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_merge_invoice_part_order;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onClickEvent(View v) {

    }

    /**
     * Keeps a reference to the caller's list instead of a copy, so clearData and addData change
     * that same list.
     */
    class InvoiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<MergeInvoiceInfo.MsgBean.OrderInfoListDataBean> mData;
        private Context mContext;


        public InvoiceAdapter(Context mContext, List<MergeInvoiceInfo.MsgBean.OrderInfoListDataBean> mListData) {
            this.mContext = mContext;
            this.mData = mListData;
        }

        public void clearData() {
            if (mData != null) {
                mData.clear();
            }
            notifyDataSetChanged();
        }

        public void addData(int position, List<MergeInvoiceInfo.MsgBean.OrderInfoListDataBean> data) {
            mData.addAll(position, data);
            notifyDataSetChanged();
        }

        public List<MergeInvoiceInfo.MsgBean.OrderInfoListDataBean> getmData() {
            return mData;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(mContext).inflate(R.layout.item_addoil_record_open_invoice_layout, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            MyViewHolder myHolder = (MyViewHolder) holder;
            MergeInvoiceInfo.MsgBean.OrderInfoListDataBean orderInfoListDataBean = mData.get(position);

            // Values are divided by 100 exactly, so trailing zeros are not padded: a prc of 650
            // gives "6.5", and 700 gives "7".
            String unitPrice = new BigDecimal(orderInfoListDataBean.getPrc()).divide(new BigDecimal(100)).toString();
            String vol = new BigDecimal(orderInfoListDataBean.getVol()).divide(new BigDecimal(100)).toString();

            int bktotal = orderInfoListDataBean.getBktotal();
            int sstotal = orderInfoListDataBean.getSstotal();
            // The two totals are added before scaling, e.g. bktotal 30000 plus sstotal 1500 is
            // 31500, shown as "315元".
            String amout = new BigDecimal(bktotal + sstotal).divide(new BigDecimal(100)).toString();

            // When the oil grade is empty, the text view keeps whatever text it already had.
            if (!TextUtils.isEmpty(orderInfoListDataBean.getOilno())) {
                myHolder.tv_oil_type.setText(orderInfoListDataBean.getOilno());
            }

            myHolder.tv_consumer_no.setText(amout + "元");
            myHolder.tv_oil_price.setText("（¥" + unitPrice + "/L）");
            myHolder.tv_vol.setText(vol + "L");
            // The shared row layout has a selection checkbox, which is hidden on every bind.
            myHolder.checkbox.setVisibility(View.GONE);

            myHolder.tv_addoil_time.setText(EWalletDateTimeUtil.formatTime(orderInfoListDataBean.getFinaltime(), null));

            // An empty station name falls back to a fixed station label.
            if (TextUtils.isEmpty(orderInfoListDataBean.getStnname())) {
                myHolder.tv_addoil_station_name.setText("中国石化加油站");
            } else {
                myHolder.tv_addoil_station_name.setText(orderInfoListDataBean.getStnname());
            }

        }

        @Override
        public int getItemCount() {
            // Reports one row when the list is null or empty, otherwise one row per order.
            return (mData == null || mData.size() == 0) ? 1 : mData.size();
        }
    }

    /**
     * Looks up the row's views once per inflated row; onBindViewHolder here writes to only some of
     * them.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        CheckBox checkbox;
        TextView tv_consumer_no;
        TextView tv_oil_price;
        TextView tv_addoil_station_name;
        TextView tv_addoil_time;
        TextView tv_vol;
        TextView tv_addoil_detail;
        TextView tv_cousumer;
        TextView tv_oil_type;
        TextView tv_go_open_invoice;
        TextView tv_open_invoice_fail;
        LinearLayout llo_item_view_show;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_consumer_no = itemView.findViewById(R.id.tv_consumer_no);
            tv_oil_price = itemView.findViewById(R.id.tv_oil_price);
            tv_addoil_station_name = itemView.findViewById(R.id.tv_addoil_station_name);
            tv_addoil_time = itemView.findViewById(R.id.tv_addoil_time);
            tv_vol = itemView.findViewById(R.id.tv_vol);
            tv_addoil_detail = itemView.findViewById(R.id.tv_addoil_detail);
            tv_cousumer = itemView.findViewById(R.id.tv_cousumer);
            tv_oil_type = itemView.findViewById(R.id.tv_oil_type);

            // 去开票
            tv_go_open_invoice = itemView.findViewById(R.id.tv_go_open_invoice);
            tv_open_invoice_fail = itemView.findViewById(R.id.tv_open_invoice_fail);

            // checkbox
            checkbox = itemView.findViewById(R.id.checkbox);

            llo_item_view_show = itemView.findViewById(R.id.llo_item_view_show);


        }
    }
}
