/*
 * Binds a list of ShopCouponBean coupons into rows of a selection dialog. onCreateViewHolder
 * inflates the item layout, and ViewHolder looks up its views once. onBindViewHolder picks the
 * background and expiry images from the ticket mode and the coupon's codes, then fills the amount,
 * threshold, shop, time and message. Each row's checkbox mirrors the bean's isChick flag and
 * cannot be toggled by the user. Taps on the row or card only report the opposite state to the
 * registered OnClickListenterModel, which must update the bean and rebind. The constructor stores
 * the caller's list itself rather than a copy, so changes to it need the usual notify calls.
 */
package com.mellavan.mssclient.newoilstation.adapter.daocheshopfillorder;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.mellavan.mssclient.R;
import com.mellavan.mssclient.newoilstation.bean.shop.ShopCouponBean;
import com.mellavan.mssclient.newoilstation.util.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券列表适配器
 */
public class ShopFillOrderCouponDialogAdapter extends RecyclerView.Adapter<ShopFillOrderCouponDialogAdapter.ViewHolder> {

    Context mContext;
    List<ShopCouponBean> shopCouponBeans;
    LayoutInflater inflater;
    ArrayList<Integer> isChack = new ArrayList<>();
    private String dollarSign;
    /**
     * Display mode fixed at construction: 0 draws coupons with their range and expiry colours, and
     * 1 draws every row on the alternate background. onBindViewHolder sets images only for these
     * two values.
     */
    private int ticket;
    /**
     * Shared by every row's card listener, so it only holds the value computed for the latest card
     * tap.
     */
    private boolean checked;
    /**
     * Must be set through setOnClickListenterModel before any row is tapped, because both click
     * handlers call it directly.
     */
    private ShopFillOrderCouponDialogAdapter.OnClickListenterModel onClickListenterModel = null;

    public ShopFillOrderCouponDialogAdapter(final Context mContext, List<ShopCouponBean> shopCouponBeans, int ticket) {
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(mContext);
        this.shopCouponBeans = shopCouponBeans;
        this.ticket = ticket;
        // The yen HTML entity decodes to the currency sign that prefixes each amount; it is
        // computed once here rather than on every bind.
        this.dollarSign = Html.fromHtml("&yen").toString();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.shop_fill_order_bottom_dao_coupon_dialog_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Every visibility is set in both branches because holders are recycled; leaving one
        // untouched would show the previous coupon's image.
        if (ticket == 0) {
            // Range type "3" switches to the blue background; any other value, including null,
            // uses the default one.
            if ("3".equals(shopCouponBeans.get(position).getCouponRangeType())) {
                holder.ivBackGroup.setVisibility(View.GONE);
                holder.ivBackGroupFalse.setVisibility(View.GONE);
                holder.ivBackGroupBlue.setVisibility(View.VISIBLE);
            } else {
                holder.ivBackGroup.setVisibility(View.VISIBLE);
                holder.ivBackGroupFalse.setVisibility(View.GONE);
                holder.ivBackGroupBlue.setVisibility(View.GONE);
            }
            // Overdue "1" shows the expiring-soon badge, "2" shows the past-due badge plus its
            // background overlay, and any other value hides all three.
            if ("1".equals(shopCouponBeans.get(position).getOverdue())) {
                holder.ivBeabouttoexpire.setVisibility(View.VISIBLE);
                holder.ivPastdue.setVisibility(View.GONE);
                holder.ivBackPastdue.setVisibility(View.GONE);
            } else {
                if ("2".equals(shopCouponBeans.get(position).getOverdue())) {
                    holder.ivBeabouttoexpire.setVisibility(View.GONE);
                    holder.ivPastdue.setVisibility(View.VISIBLE);
                    holder.ivBackPastdue.setVisibility(View.VISIBLE);
                } else {
                    holder.ivBeabouttoexpire.setVisibility(View.GONE);
                    holder.ivPastdue.setVisibility(View.GONE);
                    holder.ivBackPastdue.setVisibility(View.GONE);
                }
            }

        } else if (ticket == 1) {
            holder.ivBackGroup.setVisibility(View.GONE);
            holder.ivBackGroupFalse.setVisibility(View.VISIBLE);
            holder.ivBackPastdue.setVisibility(View.GONE);
            holder.ivBackGroupBlue.setVisibility(View.GONE);
            holder.ivPastdue.setVisibility(View.GONE);
            if ("1".equals(shopCouponBeans.get(position).getOverdue())) {
                holder.ivBeabouttoexpire.setVisibility(View.VISIBLE);
                holder.ivPastdue.setVisibility(View.GONE);
            } else {
                if ("2".equals(shopCouponBeans.get(position).getOverdue())) {
                    holder.ivBeabouttoexpire.setVisibility(View.GONE);
                    holder.ivPastdue.setVisibility(View.VISIBLE);
                } else {
                    holder.ivBeabouttoexpire.setVisibility(View.GONE);
                    holder.ivPastdue.setVisibility(View.GONE);
                }
            }
        }


        // When money is empty tvMoney is cleared, so a recycled holder does not keep the
        // previous row's amount.
        if (EmptyUtils.isNotEmpty(shopCouponBeans.get(position).getMoney())) {
            SpannableString spannableString = new SpannableString(dollarSign + shopCouponBeans.get(position).getMoney());
            // The span covers index 0 only, which is the currency sign, and draws it at half size;
            // for money "20" the text is "¥20" with a half-height "¥".
            spannableString.setSpan(new RelativeSizeSpan(0.5f), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.tvMoney.setText(spannableString);
        } else {
            holder.tvMoney.setText("");
        }

        if (EmptyUtils.isNotEmpty(shopCouponBeans.get(position).getThresholdAmount())) {
            holder.tvMoneyMessage.setText(shopCouponBeans.get(position).getThresholdAmount());
        } else {
            // A missing threshold amount falls back to a localized string resource instead of
            // leaving the label empty.
            holder.tvMoneyMessage.setText(mContext.getResources().getString(R.string.no_amount_threshold));
        }
        holder.presentName.setText(shopCouponBeans.get(position).getShop());
        holder.tvTime.setText(shopCouponBeans.get(position).getTime());

        if (EmptyUtils.isNotEmpty(shopCouponBeans.get(position).getMessage())) {
            holder.body.setVisibility(View.VISIBLE);
            holder.body.setText(shopCouponBeans.get(position).getMessage());
        } else {
            // The hidden body still gets its text set, so the recycled view is overwritten rather
            // than carrying an old message.
            holder.body.setVisibility(View.GONE);
            holder.body.setText(shopCouponBeans.get(position).getMessage());
        }
        // The box shows the bean's isChick value and is disabled, so its state changes only
        // through a rebind after the listener updates the data.
        holder.choice.setChecked(shopCouponBeans.get(position).isChick());
        holder.choice.setEnabled(false);
        holder.rlThis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the negation of what is shown, so a checked row reports false; position
                // is the value captured at bind time.
                boolean isChainChic = !holder.choice.isChecked();
                onClickListenterModel.onItemClick(isChainChic, view, shopCouponBeans.get(position), position);
            }
        });
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle as the row click, computed through the shared checked field.
                checked = holder.choice.isChecked();
                if (checked) {
                    checked = false;
                } else {
                    checked = true;
                }
                onClickListenterModel.onItemClick(checked, v, shopCouponBeans.get(position), position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return shopCouponBeans.size();
    }

    public void setOnClickListenterModel(ShopFillOrderCouponDialogAdapter.OnClickListenterModel onClickListenterModel) {
        this.onClickListenterModel = onClickListenterModel;
    }

    public interface OnClickListenterModel {
        void onItemClick(boolean checked, View view, ShopCouponBean shopCouponBean, int position);
    }

    /**
     * Looks up every view once per inflated item, so onBindViewHolder can set them without
     * repeated findViewById calls; presentName receives the shop text.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvMoney, tvMoneyMessage, presentName, tvTime, body;
        CheckBox choice;
        RelativeLayout rl_root, rlThis;
        CardView cardView;

        ImageView ivBackGroup, ivBackGroupFalse, ivBackGroupBlue,ivBackPastdue;
        ImageView ivPastdue, ivBeabouttoexpire;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvMoney=  itemView.findViewById(R.id.tv_money);
            tvMoneyMessage= itemView.findViewById(R.id.tv_money_message);
            presentName= itemView.findViewById(R.id.tv_coupon_message);
            tvTime= itemView.findViewById(R.id.tv_time);
            body= itemView.findViewById(R.id.body);
            choice= itemView.findViewById(R.id.cb_chlid_choose);
            rl_root= itemView.findViewById(R.id.rl_root);
            rlThis= itemView.findViewById(R.id.rl_this);
            cardView= itemView.findViewById(R.id.cardview);
            ivBackGroup= itemView.findViewById(R.id.iv_back_group);
            ivBackGroupFalse= itemView.findViewById(R.id.iv_back_group_false);
            ivBackGroupBlue= itemView.findViewById(R.id.iv_back_group_blue);
            ivBackPastdue= itemView.findViewById(R.id.iv_back_pastdue);
            ivPastdue= itemView.findViewById(R.id.iv_pastdue);
            ivBeabouttoexpire= itemView.findViewById(R.id.iv_beabouttoexpire);
        }
    }
}
