/*
 * Lists the payment channels of a PayChannelBean in a RecyclerView. Each bind reads the channel at
 * its position to set the balance text, the recommended badge, an icon and the description. It
 * shows the divider on every row but the last. A tap on the row or on its select icon leaves only
 * that channel selected in the shared bean. It then rebinds all rows with notifyDataSetChanged and
 * reports the position through the setonlick callback.
 */
package com.mellavan.mssclient.newoilstation.adapter.daocheshopfillorder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mellavan.mssclient.R;
import com.mellavan.mssclient.constants.EW_Constant;
import com.mellavan.mssclient.glide.ImageUtils;
import com.mellavan.mssclient.newoilstation.bean.shop.PayChannelBean;
import com.mellavan.mssclient.newoilstation.daocheshopfillorder.DaoChePayActivity;

import java.math.BigDecimal;

/**
 * 道车支付
 */
public class Paychannladapter extends RecyclerView.Adapter {
    private final DaoChePayActivity mContext;
    /**
     * Wallet balance, shown divided by 100 on the wallet channel's row.
     */
    private final BigDecimal mBalances;
    /**
     * Public, so code that holds the adapter sees the select flags written on each tap.
     */
    public PayChannelBean PayChannelBean;
    private String TAG = "Paychannladapter";
    /**
     * Row view from the last tap on a row body. The select-icon listener passes it on, so it is
     * null until a row body has been tapped.
     */
    private View mView;

    public Paychannladapter(DaoChePayActivity context, PayChannelBean payChannelBean, BigDecimal balances) {
        mContext = context;
        PayChannelBean = payChannelBean;
        mBalances = balances;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.dao_item_pay, null);
        viewholder viewholder = new viewholder(view);
        return viewholder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        viewholder viewholder = (viewholder) holder;
        if (EW_Constant.PAY_WALLTER.equals(PayChannelBean.getData().get(position).getName())) {
            //如果是钱包支付--显示余额
            viewholder.mTvwalletbalance.setText("余额:" + mBalances.doubleValue() / 100);
        } else {
            viewholder.mTvwalletbalance.setText("");
        }
        // The istop flag alone decides whether the recommended badge shows.
        if (PayChannelBean.getData().get(position).isIstop()) {
            viewholder.mTuijian.setVisibility(View.VISIBLE);
        } else {
            viewholder.mTuijian.setVisibility(View.GONE);
        }
        /*有网络图片就加载网络图片，否则按支付方式显示本地图标*/
        String pic = PayChannelBean.getData().get(position).getPic();
        if (!TextUtils.isEmpty(pic)) {
            ImageUtils.loadImageWithError(pic, R.drawable.ic_img_nor, viewholder.mTitleimg);
        } else {
            // Without a picture URL, the icon is chosen by channel name: wallet, WeChat, or a
            // generic placeholder for any other name.
            if (EW_Constant.PAY_WALLTER.equals(PayChannelBean.getData().get(position).getName())) {
                viewholder.mTitleimg.setImageResource(R.drawable.draw_pay_ewallet_icon);
            } else if (EW_Constant.PAY_WX.equals(PayChannelBean.getData().get(position).getName())) {
                viewholder.mTitleimg.setImageResource(R.drawable.draw_pay_wx_icon);
            } else {
                viewholder.mTitleimg.setImageResource(R.drawable.ic_img_nor);
            }
        }
        viewholder.mWallet.setText(PayChannelBean.getData().get(position).getDescs());
        if (PayChannelBean.getData().get(position).isSelect()) {
            viewholder.mIvwalletpayselect.setSelected(true);
        } else {
            viewholder.mIvwalletpayselect.setSelected(false);
        }
        // position is captured at bind time; because every tap calls notifyDataSetChanged and
        // rebinds all rows, the captured values stay in step with the list.
        viewholder.mIvwalletpayselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //处理当前选中的item
                for (int i = 0; i < PayChannelBean.getData().size(); i++) {
                    if (position == i) {
                        PayChannelBean.getData().get(position).setSelect(true);
                    } else {
                        PayChannelBean.getData().get(i).setSelect(false);
                    }
                }
                // Rebinds all rows so both the old and the new select icons redraw.
                // setonliicklistener must be called before the first tap, since onlicks is used
                // without a null check.
                notifyDataSetChanged();
                onlicks.setclick(mView, position);

            }
        });
        // Hides the divider under the last row only, e.g. 3 channels → row 2 has none.
        if (position + 1 == getItemCount()) {
            viewholder.include.setVisibility(View.GONE);
        } else {
            viewholder.include.setVisibility(View.VISIBLE);
        }


        viewholder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keeps this row view so a later tap on a select icon can pass it to the callback.
                Paychannladapter.this.mView = v;
                //处理当前选中的item
                for (int i = 0; i < PayChannelBean.getData().size(); i++) {
                    if (position == i) {
                        PayChannelBean.getData().get(position).setSelect(true);
                    } else {
                        PayChannelBean.getData().get(i).setSelect(false);
                    }
                }
                notifyDataSetChanged();
                onlicks.setclick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is the size of the bean's data list, which must be non-null before the
        // RecyclerView asks for it.
        return PayChannelBean.getData().size();
    }

    private setonlick onlicks;

    /**
     * Called with the tapped view and position after the select flags have been updated.
     */
    public interface setonlick {
        void setclick(View v, int position);
    }

    public void setonliicklistener(setonlick onlickss) {
        this.onlicks = onlickss;
    }

    /**
     * include holds the view_line divider that onBindViewHolder hides on the last row.
     */
    class viewholder extends RecyclerView.ViewHolder {
        private final ImageView mTitleimg;
        private final TextView mWallet;
        private final TextView mTuijian;
        private final TextView mTvwalletbalance;
        private final ImageView mIvwalletpayselect;
        private View include;

        public viewholder(View inflate) {
            super(inflate);
            mTitleimg = inflate.findViewById(R.id.iv_wallet_pay);
            mWallet = inflate.findViewById(R.id.wallet);
            mTuijian = inflate.findViewById(R.id.tuijian);
            mTvwalletbalance = inflate.findViewById(R.id.tv_wallet_balance);
            mIvwalletpayselect = inflate.findViewById(R.id.iv_wallet_pay_select);
            include = inflate.findViewById(R.id.view_line);

        }
    }
}
