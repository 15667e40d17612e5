/*
 * Shows one row per OcOrderBean with the node name, a remark block only when the remark is
 * non-empty, and a nested vertical list of goods handled by EW_OrderGoodsDetailAdpter. The nested
 * data comes from the EW_OrderDataHelper singleton rather than from the bound bean, so every row
 * shows the same goods. View references are kept in fields and overwritten on each bind, so they
 * point at the last bound row.
 */
package com.mellavan.mssclient.newoilstation.adapter.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.newoilstation.bean.order.GoodsListBean;
import com.mellavan.mssclient.newoilstation.bean.order.OcOrderBean;
import com.mellavan.mssclient.newoilstation.bean.order.OcOrderdetailsBean;
import com.mellavan.mssclient.newoilstation.ui.order.details.EW_OrderDataHelper;
import com.mellavan.mssclient.newoilstation.util.EmptyUtils;

import java.util.List;

public class EW_OrderStoreAdapter extends BaseQuickAdapter<OcOrderBean, BaseViewHolder> {

    TextView tvExtractMethod;
    RecyclerView recyclerView;
    TextView tvRemark;
    LinearLayout llRemark;
    OnItemClick onItemClick;
    boolean refundOverTime, invoiceOverTime;
    /**
     * Replaced on every convert call, so it refers to the nested adapter of the most recently
     * bound row.
     */
    public EW_OrderGoodsDetailAdpter receivedItemGoodsDetailAdapter;


    public EW_OrderStoreAdapter() {
        super(R.layout.ew_commen_usergoods_layout_two);
    }

    @Override
    protected void convert(BaseViewHolder helper, final OcOrderBean storeBean) {
        // Taps on these two areas go to the adapter's item-child click listener rather than the
        // row click.
        helper.addOnClickListener(R.id.ew_rlService);
        helper.addOnClickListener(R.id.ew_rlShop);
        tvExtractMethod = helper.getView(R.id.ew_tv_extractMethod);//商家名称
        recyclerView = helper.getView(R.id.ew_rv);//商品list

        tvRemark = helper.getView(R.id.ew_tv_remark);
        llRemark = helper.getView(R.id.ew_ll_remark);
        tvExtractMethod.setText(storeBean.getNodename());
        // Visibility is set in both branches because rows are recycled and would otherwise keep
        // the previous order's state.
        if(EmptyUtils.isNotEmpty(storeBean.getRemark())){
            llRemark.setVisibility(View.VISIBLE);
        }else{
            llRemark.setVisibility(View.GONE);
        }
        tvRemark.setText(storeBean.getRemark());


        // A fresh nested adapter and layout manager are created on every bind and attached to this
        // row's RecyclerView.
        receivedItemGoodsDetailAdapter = new EW_OrderGoodsDetailAdpter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(receivedItemGoodsDetailAdapter);
        List<OcOrderdetailsBean> ocOrderdetailsBeans = EW_OrderDataHelper.getInstance().getOcOrderdetails();

        receivedItemGoodsDetailAdapter.setNewData(ocOrderdetailsBeans);

    }

    public interface OnItemClick {
        void onItemClick(View view, GoodsListBean goodsListBean
                , int position, int click);
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Only stores the flags; convert neither reads them nor passes them to the nested adapter.
     */
    public void setOverTime(boolean refundOverTime, boolean invoiceOverTime) {
        this.refundOverTime = refundOverTime;
        this.invoiceOverTime = invoiceOverTime;
    }
}
