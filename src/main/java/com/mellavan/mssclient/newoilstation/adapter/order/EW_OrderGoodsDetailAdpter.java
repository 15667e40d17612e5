/*
 * Renders one goods line of an order through the BaseQuickAdapter row pattern. convert registers
 * the tappable child views, then setData fills in the picture, the title taken from the product
 * description, and the price. Order-level context, such as status, shop type and the refund or
 * invoice deadlines, is pushed in through the public setOrderStatus and kept in fields shared by
 * all rows. The private setOrderStatus overload turns that status plus a refund status into the
 * set of visible action buttons, and setGoodsNum builds the quantity and specification label;
 * convert calls neither.
 */
package com.mellavan.mssclient.newoilstation.adapter.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.glide.ImageUtils;
import com.mellavan.mssclient.newoilstation.bean.order.GoodsListBean;
import com.mellavan.mssclient.newoilstation.bean.order.OcOrderdetailsBean;
import com.mellavan.mssclient.newoilstation.util.CommonUtils;
import com.mellavan.mssclient.newoilstation.util.EmptyUtils;

public class EW_OrderGoodsDetailAdpter extends BaseQuickAdapter<OcOrderdetailsBean, BaseViewHolder> {


    String orderStatus, shopType, extractMethod;
    boolean refundOverTime, invoiceOverTime;

    Integer orderType;

    /**
     * Stores order-level values for every row. Call it before setNewData so that rows bound
     * afterwards see them, since this method triggers no refresh.
     */
    public void setOrderStatus(String extractMethod, boolean refundOverTime, boolean invoiceOverTime, String orderStatus, String shopType, Integer orderType) {
        this.shopType = shopType;
        this.orderStatus = orderStatus;
        this.orderType = orderType;
        this.refundOverTime = refundOverTime;
        this.invoiceOverTime = invoiceOverTime;
        this.extractMethod = extractMethod;

    }

    public EW_OrderGoodsDetailAdpter() {
        super(R.layout.ew_item_order_goods_detail);
    }


    @Override
    protected void convert(BaseViewHolder helper, OcOrderdetailsBean goodsBean) {
        helper.getAdapterPosition();
        setOnclick(helper);
        setData(helper, goodsBean);

    }

    /**
     * Registers the ids with the library so taps on these children reach the adapter's item-child
     * click listener instead of the whole row.
     */
    private void setOnclick(BaseViewHolder helper) {
        helper.addOnClickListener(R.id.iv_goods, R.id.tv_applyService, R.id.tv_wait_process,
                R.id.tv_refunding, R.id.tv_evaluation, R.id.tv_refunded, R.id.tv_no, R.id.tvDelete,
                R.id.tv_close);
    }

    /**
     * Hides six of the action buttons; the refunded label is not among them and keeps its current
     * visibility.
     */
    private void setGone(TextView tvApplyService, TextView tvEvaluation, TextView tvrefunding, TextView tv_wait_process, TextView tv_no, TextView tv_close) {
        tvApplyService.setVisibility(View.GONE);
        tvEvaluation.setVisibility(View.GONE);
        tv_wait_process.setVisibility(View.GONE);
        tvrefunding.setVisibility(View.GONE);
        tv_no.setVisibility(View.GONE);
        tv_close.setVisibility(View.GONE);
    }

    private void setOrderStatus(BaseViewHolder helper, String shopType1, String orderStatus1, String refundStatus,
                                final GoodsListBean goodsListBean, Integer orderType,
                                int evaCount, int extCount, boolean isSubscribe1) {
        TextView tv_close = helper.getView(R.id.tv_close);
        TextView tvApplyService = helper.getView(R.id.tv_applyService);
        TextView tv_wait_process = helper.getView(R.id.tv_wait_process);
        TextView tvrefunding = helper.getView(R.id.tv_refunding);
        TextView tvEvaluation = helper.getView(R.id.tv_evaluation);
        TextView tvRefunded = helper.getView(R.id.tv_refunded);
        TextView tv_no = helper.getView(R.id.tv_no);
        // Branches test the orderStatus field from the public setter, not the orderStatus1
        // argument. Statuses "09", "00" and "04" hide every button; past these checks the field
        // must be non-null or equals throws.
        if ("09".equals(orderStatus)) {
            setGone(tvApplyService, tvEvaluation, tvrefunding, tv_wait_process, tv_no, tv_close);
        } else if ("00".equals(orderStatus)) {
            setGone(tvApplyService, tvEvaluation, tvrefunding, tv_wait_process, tv_no, tv_close);
        } else if ("04".equals(orderStatus)) {
            setGone(tvApplyService, tvEvaluation, tvrefunding, tv_wait_process, tv_no, tv_close);
        } else {
            if (orderStatus.equals("06")) {
                setGone(tvApplyService, tvEvaluation, tvrefunding, tv_wait_process, tv_no, tv_close);
                // In status "06", after-sale is offered while evaCount is at most zero or, when
                // EmptyUtils accepts it, still below extCount. For example, evaCount 1 with
                // extCount 3 shows it, while 3 with 3 hides it.
                if (evaCount <= 0) {
                    tvApplyService.setVisibility(View.VISIBLE);
                }
                if (EmptyUtils.isNotEmpty(evaCount)) {
                    if (evaCount > 0 && evaCount < extCount) {
                        tvApplyService.setVisibility(View.VISIBLE);
                    }
                }

            } else if (orderStatus.equals("08")) {
                setGone(tvApplyService, tvEvaluation, tvrefunding, tv_wait_process, tv_no, tv_close);
                // Refund statuses "03" and "04" show the refunded label, and "05" shows the closed
                // one.
                if (EmptyUtils.isNotEmpty(refundStatus)) {
                    if (EmptyUtils.isNotEmpty(refundStatus) && refundStatus.equals("03")) {
                        tvRefunded.setVisibility(View.VISIBLE);
                    } else if (refundStatus.equals("05")) {
                        tv_close.setVisibility(View.VISIBLE);
                    } else if (refundStatus.equals("04")) {
                        tvRefunded.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        //------------------其他订单状态可操作项------------------------

        if (EmptyUtils.isNotEmpty(refundStatus)) {
            if (refundStatus.equals("00")) {
                tvApplyService.setVisibility(View.GONE);
                tv_wait_process.setVisibility(View.VISIBLE);
            } else if (refundStatus.equals("603") || refundStatus.equals("604") ||
                    refundStatus.equals("606") || refundStatus.equals("608") ||
                    refundStatus.equals("609")) {
                tvApplyService.setVisibility(View.GONE);
                tvrefunding.setVisibility(View.VISIBLE);
            } else if (refundStatus.equals("602")) {
                //如果等于商品数量，则按钮不显示，如果不等于则可以显示
                tvApplyService.setVisibility(View.GONE);
                int userCount = goodsListBean.getRefundNum();
                int number = goodsListBean.getNumber();
                // A partial refund leaves after-sale open: refundNum 1 of number 3 shows it, while
                // 3 of 3 hides it.
                if (EmptyUtils.isNotEmpty(userCount) && userCount < number) {
                    tvApplyService.setVisibility(View.VISIBLE);
                } else
                    tvApplyService.setVisibility(View.GONE);
            } else {
                // Any other refund status hides after-sale unless isSubscribe1 is true.
                if (!isSubscribe1) {
                    tvApplyService.setVisibility(View.GONE);
                }
            }

        }


    }


    private void setData(BaseViewHolder helper, OcOrderdetailsBean item) {
        ImageView ivIcon = helper.getView(R.id.iv_goods);
        TextView tvPrice = helper.getView(R.id.tv_price);

        ImageUtils.loadImageView(item.getProductpic(), ivIcon);
        setGoodsTitle(helper, shopType, item.getProductdesc(), shopType);
        // The price is the yen sign from CommonUtils followed by saleprice formatted by
        // EmptyUtils.dealData; getSaleprice must be non-null for doubleValue.
        tvPrice.setText(String.format("%s%s", CommonUtils.getYen(), EmptyUtils.dealData(item.getSaleprice().doubleValue())));


    }


    private void setGoodsNum(BaseViewHolder helper, boolean b, String goodsNum, String goodsNumSpecification, String orderNumSpecification) {
        TextView tvNumSpecification = helper.getView(R.id.tv_num_specification);
        // Covers four cases, shown here for goodsNum 2 and orderNumSpecification 6. An empty spec
        // with b true gives "数量：2  规格：1x6", and with b false gives "数量：2". A spec "500ml" with b
        // gives "数量：2  规格：1x6,500ml", and without b gives "数量：2  规格：500ml".
        tvNumSpecification.setText(EmptyUtils.isEmpty(goodsNumSpecification) ? b ? "数量：" + goodsNum + "  规格：1x" + orderNumSpecification : "数量：" + goodsNum : b ? "数量：" + goodsNum + "  规格：1x" + orderNumSpecification + "," + goodsNumSpecification : "数量：" + goodsNum + "  规格：" + goodsNumSpecification);

    }

    private void setGoodsTitle(BaseViewHolder helper, String tradeModel, String name, String isReservation) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        // Only name is shown; tradeModel and isReservation are not read.
        tvTitle.setText(name);
    }
}
