/*
 * Renders coupon rows. The background depends on whether the scheme lists goods, and the amount is
 * a half-size currency symbol before a whole number. The threshold, name, validity range and
 * remark follow. Tapping the choose button hands the row's coupon, kept in the button's tag, to
 * the registered DiscouponcouponOnClick.
 */
package com.mellavan.mssclient.newoilstation.adapter;

import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.newoilstation.bean.DaoDianRedBean;
import com.mellavan.mssclient.newoilstation.util.TimeUtils;

import java.text.DecimalFormat;

public class Discouponcouponadapter extends BaseQuickAdapter<DaoDianRedBean.DaoDianRedListBean, BaseViewHolder> {

    public Discouponcouponadapter() {
        super(R.layout.item_recycler_coupon);
    }

    /**
     * Reassigned from the current row on every convert, so these fields point only at the row
     * bound last.
     */
    private ImageView mOrangeback;
    private TextView mMoney, mUsingthreshold, mTv_coupon_message, mTv_time, mTv_choice, mBody;

    @Override
    protected void convert(BaseViewHolder helper, DaoDianRedBean.DaoDianRedListBean item) {
        mOrangeback = helper.itemView.findViewById(R.id.backgroup);
        mMoney = helper.itemView.findViewById(R.id.tv_money);
        mUsingthreshold = helper.itemView.findViewById(R.id.usingthreshold);
        mTv_coupon_message = helper.itemView.findViewById(R.id.tv_coupon_message);
        mTv_time = helper.itemView.findViewById(R.id.tv_time);
        mTv_choice = helper.itemView.findViewById(R.id.tv_choice);
        mBody = helper.itemView.findViewById(R.id.body);



        // A non-empty goods list gets the icon_bg_jin background; a null or empty list gets the
        // orange one.
        if (item.getEcscheme().getGoodsData()!=null && item.getEcscheme().getGoodsData().size()>0) {
            mOrangeback.setImageResource(R.drawable.icon_bg_jin);
        } else {
            mOrangeback.setImageResource(R.drawable.bg_coupon_orange);
        }
        String code = Html.fromHtml("&yen").toString();
        // The "0" pattern rounds to a whole number, so 19.6 shows as 20, and the span below halves
        // the size of only the first character, the currency symbol.
        String moneyNum = code + new DecimalFormat("0").format(Double.valueOf(item.getPrsentnum()));
        SpannableString spannableString = new SpannableString(moneyNum);
        spannableString.setSpan(new RelativeSizeSpan(0.5f), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mMoney.setText(spannableString);



        // An empty threshold means no minimum; otherwise "100.00" renders as 满100可用, and a
        // non-numeric value makes Double.valueOf throw NumberFormatException.
        if (!TextUtils.isEmpty(item.getEcscheme().getConsuAmount())) {
            String consuAmount = new DecimalFormat("0").format(Double.valueOf(item.getEcscheme().getConsuAmount()));
            mUsingthreshold.setText("满" + consuAmount + "可用");
        } else {
            mUsingthreshold.setText("无金额门槛");
        }

        mTv_coupon_message.setText(item.getPresentname());

        String starttime = "";
        String endtime = "";

        // A timestamp of zero or less leaves that side blank, so the label can read "  -  " with
        // one or both ends empty.
        if (item.getEcscheme().getBeginTime() > 0) {
            starttime = TimeUtils.getTime(item.getEcscheme().getBeginTime(), "yyyy-MM-dd");
        }

        if (item.getEndtime() > 0) {
            endtime = TimeUtils.getTime(item.getEcscheme().getEndTime(), "yyyy-MM-dd");
        }
        mTv_time.setText(starttime + "  -  " + endtime);



        // A null or empty remark blanks the body text, and the view stays visible either way.
        if (item.getEcscheme().getRemark() != null && !item.getEcscheme().getRemark().equals("")) {
            mBody.setText(item.getEcscheme().getRemark().trim());
        } else {
            mBody.setText("");
            mBody.setVisibility(View.VISIBLE);
        }




        helper.addOnClickListener(R.id.tv_choice);
        // The tag carries this row's coupon, so the shared handler reports the bound item rather
        // than a position.
        mTv_choice.setTag(item);
        mTv_choice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DaoDianRedBean.DaoDianRedListBean tag = (DaoDianRedBean.DaoDianRedListBean) view.getTag();
                if (discouponcouponOnClick  != null) {
                    discouponcouponOnClick.onClick(tag);
                }
            }
        });
    }

    DiscouponcouponOnClick discouponcouponOnClick;

    public void setDiscouponcouponOnClick(DiscouponcouponOnClick discouponcouponOnClick) {
        this.discouponcouponOnClick = discouponcouponOnClick;
    }

    public interface DiscouponcouponOnClick {
        void onClick(DaoDianRedBean.DaoDianRedListBean item);
    }
}
