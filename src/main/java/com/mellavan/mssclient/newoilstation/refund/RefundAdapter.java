/*
 * Binds each refund entry to a list row. convert picks a status icon, title and explanation from
 * the order status code and decides which action buttons show. It then fills either a
 * single-product block or a nested product list built with RefundGoodsAdapter. Button visibility
 * is set in a fixed order: defaults first, then the status, then the order type, which can hide
 * all three. Clicks on the row's action views are registered with the library so the host's
 * item-child click listener receives them. updateUI holds a second status table keyed on both
 * order type and status, with its own wording.
 */
package com.mellavan.mssclient.newoilstation.refund;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.newoilstation.util.StationUtils;

import java.util.List;

/**
 * Each row binds one RefundListBean.DataBean; the caller passes in the layout resource.
 */
public class RefundAdapter extends BaseQuickAdapter<RefundListBean.DataBean, BaseViewHolder> {
    public RefundAdapter(int layoutResId, List<RefundListBean.DataBean> data) {
        super(layoutResId, data);
    }

    /**
     * The library calls this for each visible row, including rows reused from an earlier item, so
     * every view whose state depends on the item must be set here.
     */
    @Override
    protected void convert(BaseViewHolder helper, final RefundListBean.DataBean item) {
        helper.setText(R.id.item_refund_order_id, "服务单号：" + item.getReturnbillno());
        ImageView statusImg = helper.getView(R.id.item_refund_state_img);
        final TextView statusTv = helper.getView(R.id.item_refund_state_tv);
        final TextView statusDesc = helper.getView(R.id.item_refund_state_desc);
        TextView applyRefundBtn = helper.getView(R.id.item_refund_apply);
        TextView applyAfterSaleBtn = helper.getView(R.id.item_refund_apply_after_sale);
        TextView returnRefundBtn = helper.getView(R.id.item_refund_apply_back);

        // The defaults match the in-progress refund state; statuses 02 and 06 keep them and change
        // only the icon.
        String desc = "订单退款金额将在1-3个工作日返回原支付账户，请注意查收";
        String str = "退款中";
        // Visibility is reset before the status branches because the holder may come from a row
        // whose buttons were shown; without this reset a revoke or reapply button left over from
        // that row could appear.
        applyRefundBtn.setVisibility(View.GONE);
        returnRefundBtn.setVisibility(View.GONE);
        applyAfterSaleBtn.setVisibility(View.VISIBLE);
        // Status codes are compared as strings, so orderstatus must not be null. For example, "04"
        // shows the failure icon and a rejection message, shows the reapply button and hides
        // revoke.
        if (item.getOrderstatus().equals("00")) {
            statusImg.setImageResource(R.mipmap.yj_icon_refund_wait);
            // Only a pending request (00) offers the revoke button.
            returnRefundBtn.setVisibility(View.VISIBLE);
            applyRefundBtn.setVisibility(View.GONE);
            desc = "您的退款请求已提交，等待商家处理";
            str = "待商家处理";
        } else if (item.getOrderstatus().equals("01")) {
            statusImg.setImageResource(R.mipmap.yj_icon_refund_wait);
            desc = "请到购买门店进行退货退款操作";
            str = "待验收";
        } else if (item.getOrderstatus().equals("02")) {
            statusImg.setImageResource(R.mipmap.yj_icon_refund_ing);
        } else if (item.getOrderstatus().equals("03")) {
            statusImg.setImageResource(R.mipmap.yj_icon_refund_success);
            desc = "您的退款已到账，如有问题请联系门店";
            str = "已退款";
        } else if (item.getOrderstatus().equals("04")) {
            statusImg.setImageResource(R.mipmap.yj_icon_refund_failure);
            applyRefundBtn.setVisibility(View.VISIBLE);
            returnRefundBtn.setVisibility(View.GONE);
            desc = "您的退款请求商家已拒绝";
            str = "商家已拒绝";
        } else if (item.getOrderstatus().equals("05")) {
            statusImg.setImageResource(R.mipmap.yj_icon_shut_down);
            applyRefundBtn.setVisibility(View.VISIBLE);
            returnRefundBtn.setVisibility(View.GONE);
            desc = "您已撤销退款申请";
            str = "已关闭";
        } else if (item.getOrderstatus().equals("06")) {
            statusImg.setImageResource(R.mipmap.yj_icon_refund_ing);
        } else {
            // Unknown codes clear the icon and both texts, so no status from a previous row
            // remains.
            statusImg.setImageDrawable(null);
            desc = "";
            str = "";
        }
        statusTv.setText(str);
        statusDesc.setText(desc);

        LinearLayout simpleLayout = helper.getView(R.id.item_refund_good_layout1);
        LinearLayout multipleLayout = helper.getView(R.id.item_refund_good_layout2);
        // This runs after the status table, so its hiding wins: a type 1 order with status 04
        // shows no action buttons, while a type 0 order keeps what the status chose. ordertype
        // must not be null.
        if (item.getOrdertype().equals("0")) {
            helper.setText(R.id.item_refund_type, "仅退款");
        } else if (item.getOrdertype().equals("1")) {
            helper.setText(R.id.item_refund_type, "退货退款");
            applyRefundBtn.setVisibility(View.GONE);
            returnRefundBtn.setVisibility(View.GONE);
            applyAfterSaleBtn.setVisibility(View.GONE);
        }
        // One product gets the inline image and description; two or more switch to the nested
        // list.
        if (item.getDetail() != null && item.getDetail().size() > 0) {
            if (item.getDetail().size() == 1) {
                simpleLayout.setVisibility(View.VISIBLE);
                multipleLayout.setVisibility(View.GONE);
                ImageView goodImage = helper.getView(R.id.item_refund_img_goods);
                TextView goodsDetail = helper.getView(R.id.item_refund_detail_goods);
                // Caching is off both on disk and in memory, so the picture is fetched again on
                // every bind; the same default drawable shows while loading and on error.
                RequestOptions options = RequestOptions.errorOf(R.mipmap.ic_img_nor)
                        .placeholder(R.mipmap.ic_img_nor)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true);
                // mContext is the context held by the library's base adapter.
                Glide.with(mContext)
                        .load(item.getDetail().get(0).getProductpic())
                        .apply(options).into(goodImage);
                StationUtils.setText4GoodsTile(mContext, goodsDetail,
                        item.getDetail().get(0).getProductdesc());
            } else {
                simpleLayout.setVisibility(View.GONE);
                multipleLayout.setVisibility(View.VISIBLE);
                RecyclerView recyclerView = helper.getView(R.id.item_refund_goods_rv);
                // A new child adapter is created on every bind and replaces the previous one on
                // the nested RecyclerView.
                RefundGoodsAdapter adapter = new RefundGoodsAdapter(item.getDetail());
                recyclerView.setAdapter(adapter);
                // Image taps inside the nested list arrive here because RefundGoodsAdapter
                // registers that view id as a clickable child.
                adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        switch (view.getId()) {
                            case R.id.item_refund_goods_item_img:
                                break;
                        }
                    }
                });
            }
        }
        //撤销申请
        helper.addOnClickListener(R.id.item_refund_apply_back);
        //申请售后
        helper.addOnClickListener(R.id.item_refund_apply);
        //联系商家
        helper.addOnClickListener(R.id.item_refund_contact);
        //订单点击
        helper.addOnClickListener(R.id.item_refund_order_ll);
        //售后详情
        helper.addOnClickListener(R.id.item_refund_apply_after_sale);
    }

    /**
     * A second mapping keyed on both order type and status. Unlike convert, it only ever makes
     * buttons visible and never hides them, so callers must hide them first. str starts as the
     * refunded label, which is what status 03 shows because that branch leaves str alone.
     */
    private void updateUI(String ordertype, String orderstatus, ImageView statusImg, TextView statusTv, TextView statusDesc, TextView applyRefundBtn, TextView applyAfterSaleBtn, TextView returnRefundBtn) {
        String desc = "", str = "已退款";
        if (ordertype.equals("0")) {
            if (orderstatus.equals("00")) {
                statusImg.setImageResource(R.mipmap.yj_icon_refund_wait);
                returnRefundBtn.setVisibility(View.VISIBLE);
                desc = "您的退款请求已提交，等待商家处理";
                str = "待处理";
            }
            //待验收
            else if (orderstatus.equals("01")) {
                // Refund-only orders at status 01 get an empty title and description and keep
                // whatever icon was already set.
                str = "";
            }
            //退款申请中
            else if (orderstatus.equals("02")) {
                statusImg.setImageResource(R.mipmap.yj_icon_refund_ing);
                desc = "订单退款金额将在1-3个工作日返回原支付账户，请注意查收";
                str = "退款中";
            }
            //已退款
            else if (orderstatus.equals("03")) {
                statusImg.setImageResource(R.mipmap.yj_icon_refund_success);
                desc = "您的退款已到账，如有问题请联系门店";
            }
            //拒绝退款
            else if (orderstatus.equals("04")) {
                statusImg.setImageResource(R.mipmap.yj_icon_refund_failure);
                applyRefundBtn.setVisibility(View.VISIBLE);
                desc = "您的退款请求商家已拒绝";
                str = "已拒绝";
            }
            //关闭
            else if (orderstatus.equals("05")) {
                statusImg.setImageResource(R.mipmap.yj_icon_shut_down);
                applyRefundBtn.setVisibility(View.VISIBLE);
                str = "已关闭";
                desc = "您已撤销本次退款申请，如有问题仍未解决，售后保障期内，您可以重新发起售后申请";
            }
            //退款处理中
            else if (orderstatus.equals("06")) {
                statusImg.setImageResource(R.mipmap.yj_icon_refund_ing);
                desc = "订单退款金额将在1-3个工作日返回原支付账户，请注意查收";
                str = "退款中";
            } else {
                str = "";
            }
        } else if (ordertype.equals("1")) {
            if (orderstatus.equals("00")) {
                statusImg.setImageResource(R.mipmap.yj_icon_refund_wait);
                returnRefundBtn.setVisibility(View.VISIBLE);
                desc = "等待商家审核处理";
                str = "待处理";
            }
            //待验收
            else if (orderstatus.equals("01")) {
                statusImg.setImageResource(R.mipmap.yj_icon_refund_wait);
                desc = "请到购买门店进行退货退款操作";
                str = "待验收";
            }
            //退款申请中
            else if (orderstatus.equals("02")) {
                statusImg.setImageResource(R.mipmap.yj_icon_refund_ing);
                desc = "订单退款金额将在1-3个工作日返回原支付账户，请注意查收";
                str = "退款中";
            }
            //已退款
            else if (orderstatus.equals("03")) {
                statusImg.setImageResource(R.mipmap.yj_icon_refund_success);
                desc = "您的退款已到账，如有问题请联系门店";
            }
            //拒绝退款
            else if (orderstatus.equals("04")) {
                statusImg.setImageResource(R.mipmap.yj_icon_refund_failure);
                // For return orders, the rejected, closed and 06 states show the after-sale button
                // instead of the reapply button used for refund-only orders.
                applyAfterSaleBtn.setVisibility(View.VISIBLE);
                desc = "商家已拒绝您的退货请求";
                str = "已拒绝";
            }
            //关闭
            else if (orderstatus.equals("05")) {
                statusImg.setImageResource(R.mipmap.yj_icon_shut_down);
                applyAfterSaleBtn.setVisibility(View.VISIBLE);
                desc = "您已撤销本次退款申请，如有问题仍未解决，售后保障期内，您可以重新发起售后申请";
                str = "已关闭";
            }
            else if (orderstatus.equals("06")) {
                // For return orders, status 06 describes a failed refund and is titled as
                // rejected, while for type 0 the same code reads as refund in progress.
                statusImg.setImageResource(R.mipmap.yj_icon_refund_ing);
                applyAfterSaleBtn.setVisibility(View.VISIBLE);
                desc = "退款失败，如有问题请您拨打加油站售后电话";
                str = "已拒绝";
            } else {
                str = "";
            }
        } else {
            // Any order type other than 0 or 1 clears the title and leaves the icon and buttons
            // untouched.
            str = "";
        }
        // Both texts are always written, so an unmatched combination ends with empty labels.
        statusTv.setText(str);
        statusDesc.setText(desc);
    }
}
