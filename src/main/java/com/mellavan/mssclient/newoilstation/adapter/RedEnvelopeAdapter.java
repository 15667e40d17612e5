/*
 * Renders red envelopes in a look set by one status that is fixed for the whole adapter when it is
 * built, not by each item. For each row, convert shows or hides a status stamp and picks the
 * colors of the currency symbol and the price. A click callback can be stored through
 * setOrderClick.
 */
package com.mellavan.mssclient.newoilstation.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.newoilstation.bean.OrderListBean;
import com.mellavan.mssclient.newoilstation.bean.RedEnvelope;

import java.util.List;

/**
 * 红包Adapter
 */
public class RedEnvelopeAdapter extends BaseQuickAdapter<RedEnvelope.RedEnvelopeBean, BaseViewHolder> {
    /**
     * Compared with equals against the TYPE constants, so it must be non-null. Any other value
     * leaves the row's views exactly as the layout or an earlier bind left them.
     */
    String type;//0/1/2 已领/已使用/已过期  ---TYPE_UNUSED/TYPE_USED/TYPE_EXPIRED
    OnOrderClick onOrderClick;

    /**
     * Status codes passed as the constructor's type: unused, used and expired.
     */
    public static String TYPE_UNUSED = "0";
    public static String TYPE_USED = "1";
    public static String TYPE_EXPIRED = "2";

    public RedEnvelopeAdapter(List<RedEnvelope.RedEnvelopeBean> data, String type) {
        super(R.layout.item_envelope, data);
        this.type = type;
    }

    public void setOrderClick(OnOrderClick click) {
        this.onOrderClick = click;
    }

    @Override
    protected void convert(BaseViewHolder helper, RedEnvelope.RedEnvelopeBean item) {
        ImageView imgStauts = helper.getView(R.id.img);
        TextView tvSymbol = helper.getView(R.id.tv_symbol);
        TextView tvPrice = helper.getView(R.id.tv_price);
        // An unused envelope hides the stamp and takes its own two colors, one for the symbol and
        // one for the price.
        if (type.equals(TYPE_UNUSED)) {//未使用
            imgStauts.setVisibility(View.GONE);
            tvSymbol.setTextColor(ContextCompat.getColor(helper.itemView.getContext(), R.color.red_unused));
            tvPrice.setTextColor(ContextCompat.getColor(helper.itemView.getContext(), R.color.red_unused1));
        } else if (type.equals(TYPE_USED)) {//已使用
            imgStauts.setVisibility(View.VISIBLE);
            imgStauts.setImageResource(R.mipmap.ew_ic_used);
            tvSymbol.setTextColor(ContextCompat.getColor(helper.itemView.getContext(), R.color.red_used));
            tvPrice.setTextColor(ContextCompat.getColor(helper.itemView.getContext(), R.color.red_used1));
        } else if (type.equals(TYPE_EXPIRED)) {//已过期
            // Expired rows use the used-state symbol color for the price too, while used rows take
            // a second color for the price.
            imgStauts.setVisibility(View.VISIBLE);
            imgStauts.setImageResource(R.mipmap.ew_ic_expired);
            tvSymbol.setTextColor(ContextCompat.getColor(helper.itemView.getContext(), R.color.red_used));
            tvPrice.setTextColor(ContextCompat.getColor(helper.itemView.getContext(), R.color.red_used));
        }

    }

    /**
     * Each method receives one entry of the order list. The adapter only keeps the implementation
     * that setOrderClick hands it.
     */
    public interface OnOrderClick {
        void goPay(OrderListBean.DataBean orderListBean);

        void getDetil(OrderListBean.DataBean orderListBean);

        void cacelPay(OrderListBean.DataBean orderListBean);

        void returnCode(OrderListBean.DataBean orderListBean);

        void returnGoods(OrderListBean.DataBean orderListBean);

    }
}
