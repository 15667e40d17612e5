/*
 * Feeds a RecyclerView with one row per order, or with a single placeholder row when the order
 * list is null or empty. For each order, onBindViewHolder fills in the shop name, the products
 * (one detailed block, or a horizontal image strip when there are several), the product count and
 * the split total price. It then routes on the order status code to one of three setup methods,
 * which decide which bottom buttons show and what they do. The buttons do not act on their own:
 * they pass the row position to callbacks the host registers through the setters, and delete and
 * cancel first ask for confirmation in an OrderListDialog.
 */
package com.mellavan.mssclient.newoilstation.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.newoilstation.bean.NewOrderListBean;
import com.mellavan.mssclient.newoilstation.bean.order.OcOrderdetailsBean;
import com.mellavan.mssclient.newoilstation.util.EmptyUtils;
import com.mellavan.mssclient.newoilstation.util.StationUtils;
import com.mellavan.mssclient.newoilstation.view.OrderListDialog;
import com.mellavan.mssclient.view.dialogplus.DialogPlus;
import com.mellavan.mssclient.view.dialogplus.DialogPlusBuilder;

import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Kept by reference from the constructor and read again at every bind, so changes the caller
     * makes to this list appear once the adapter is notified.
     */
    private List<NewOrderListBean.OrderDataBean.OrderListInfoBean> data;
    /**
     * The order status constants are compared against getOrderstatus(), while WAIT_TAKE_PICK0 and
     * WAIT_TAKE_PICK1 are compared against the pickup type, so "00" means a different thing in
     * each group.
     */
    private String WAIT_PAY = "00";//待付款
    private String WAIT_TAKE_GOODS = "05";//待取货
    private String WAIT_TAKE_PICK0 = "00";//待配送
    private String WAIT_TAKE_PICK1 = "01";//待自提
    private String ORDER_OVER = "06";//已完成
    private String ORDER_CANCLE = "08";//已取消
    private String ORDER_CLOSE = "09";//已关闭

    /**
     * Each callback is stored by its setter and called from a click handler without a null check,
     * so the host has to register every callback whose button can appear before rows are shown.
     */
    private OnSureClickListener onItemClickListener; //接口回调,点击
    private OnSureClickListener deleteClickListener; //接口回调,点击
    private OnSureClickListener cancleClickListener; //接口回调,点击
    OnDetailsClickListener onDetailsClickListener;
    OnPayClickListener onPayClickListener;
    OnRefundClickListener onRefundClickListener;
    OnStnClickListener onStnClickListener;
    OnApplyAfterClickListener onApplyAfterClickListener;
    OnApplyInvoiceClickListener onApplyInvoiceClickListener;
    OnInvoiceDetailClickListener onInvoiceDetailClickListener;
    OnChangeInvoiceClickListener onChangeInvoiceClickListener;
    OnChangeInvoiceDetailClickListener onChangeInvoiceDetailClickListener;

    private Dialog mShareDialog;
    private DialogPlus dialogPlus;
    /**
     * Row count reported when there is no data, which leaves room for exactly one empty-layout
     * placeholder row.
     */
    private int size = 1;
    private int status = 1;//有无数据的状态
    /**
     * View type for the placeholder row; it differs from the 0 that the base getItemViewType
     * returns for normal order rows.
     */
    private static final int EMPTY = 1;//空布局状态

    public interface OnChangeInvoiceDetailClickListener {
        void onClick(int position);
    }

    public interface OnChangeInvoiceClickListener {
        void onClick(int position);
    }

    public interface OnInvoiceDetailClickListener {
        void onClick(int position);
    }

    public interface OnApplyInvoiceClickListener {
        void onClick(int position);
    }

    public interface OnApplyAfterClickListener {
        void onClick(int position);
    }

    public interface OnSureClickListener {
        void onClick(int position);
    }

    /**
     * The delete callback receives the position only after the user confirms in showDeleteDialog,
     * never straight from a button tap.
     */
    public void setOnDeleteClickListener(OnSureClickListener onItemClickListener) {
        this.deleteClickListener = onItemClickListener;
    }

    public interface OnStnClickListener {
        void onClick(int position);
    }

    public void setOnStnClickListener(OnStnClickListener stnClickListener) {
        this.onStnClickListener = stnClickListener;
    }

    /**
     * The reason is an empty string when the refund button is tapped directly in
     * initWaitTakeGoodsLayout, and one of the fixed reason labels when it comes from the reason
     * dialog.
     */
    public interface OnRefundClickListener {
        void onClick(int position, String reason);
    }

    public void setOnRefundClickListener(OnRefundClickListener refundClickListener) {
        this.onRefundClickListener = refundClickListener;
    }

    public void setOnApplyAfterClickListener(OnApplyAfterClickListener refundClickListener) {
        this.onApplyAfterClickListener = refundClickListener;
    }

    public void setOnApplyInvoiceClickListener(OnApplyInvoiceClickListener applyInvoiceClickListener) {
        this.onApplyInvoiceClickListener = applyInvoiceClickListener;
    }

    public void setOnInvoiceDetailClickListener(OnInvoiceDetailClickListener invoiceDetailClickListener) {
        this.onInvoiceDetailClickListener = invoiceDetailClickListener;
    }

    public void setOnChangeInvoiceClickListener(OnChangeInvoiceClickListener changeInvoiceClickListener) {
        this.onChangeInvoiceClickListener = changeInvoiceClickListener;
    }

    public void setOnChangeInvoiceDetailClickListener(OnChangeInvoiceDetailClickListener changeInvoiceDetailClickListener) {
        this.onChangeInvoiceDetailClickListener = changeInvoiceDetailClickListener;
    }

    public interface OnDetailsClickListener {
        void onClick(int position);
    }

    public interface OnPayClickListener {
        void onClick(int position);
    }

    public void setOnDetailsClickListener(OnDetailsClickListener onItemClickListener) {
        this.onDetailsClickListener = onItemClickListener;
    }

    public void setOnPayClickListener(OnPayClickListener onItemClickListener) {
        this.onPayClickListener = onItemClickListener;
    }

    /**
     * Like delete, the cancel callback is reached only through the confirmation in
     * showCancleDialog.
     */
    public void setOnCancleClickListener(OnSureClickListener onItemClickListener) {
        this.cancleClickListener = onItemClickListener;
    }


    public OrderListAdapter(Context context, List<NewOrderListBean.OrderDataBean.OrderListInfoBean> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Chooses the layout from the view type that getItemViewType produced: the empty layout for
     * EMPTY, and the order row layout for everything else.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == EMPTY) {
            View view = LayoutInflater.from(context).inflate(R.layout.ew_orderlist_empty_layout, parent, false);
            return new EmptyViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_orderlist, parent, false);
            return new ViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The placeholder has no data to bind, so it keeps whatever the empty layout shows.
        if (holder instanceof EmptyViewHolder) {

        } else if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // The status setup methods change text, backgrounds, text colours and visibility
            // without resetting every view, so a reused holder could carry another order's
            // buttons; keeping holders out of the recycle pool means each bind starts from a
            // freshly inflated row.
            viewHolder.setIsRecyclable(false);
            NewOrderListBean.OrderDataBean.OrderListInfoBean bean = data.get(position);
            initListener(viewHolder, position);
            viewHolder.tv_order_shop.setText(bean.getStnname());
            viewHolder.tv_order_status.setText(bean.getOrderStatusHint());
            // The number of detail lines picks the product layout; with an empty list neither
            // branch runs and both areas stay as the layout inflated them.
            List<OcOrderdetailsBean> list = data.get(position).getOcOrderdetails();
            if (list.size() > 1) {
                viewHolder.lay_more.setVisibility(View.VISIBLE);
                viewHolder.lay_single.setVisibility(View.GONE);
                // With several products, a nested horizontal list shows their images, and tapping
                // either the strip or an image opens the order details.
                initRecy(viewHolder, list, position);
                viewHolder.lay_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDetailsClickListener.onClick(position);
                    }
                });
            } else if (list.size() == 1) {
                viewHolder.lay_more.setVisibility(View.GONE);
                viewHolder.lay_single.setVisibility(View.VISIBLE);
                // Glide loads the first product's picture asynchronously into the row image, bound
                // to the adapter's context.
                Glide.with(context).load(list.get(0).getProductpic()).into(viewHolder.iv_order_img);
                StationUtils.setText4GoodsTile(context, viewHolder.tv_order_name, EmptyUtils.isEmpty(list.get(0).getProductdesc()) ? "" : list.get(0).getProductdesc());
                // The sale price is shown through doubleValue(), so 12.50 appears as "12.5"; a
                // missing price leaves the field blank.
                viewHolder.tv_order_price.setText(EmptyUtils.isNotEmpty(list.get(0).getSaleprice()) ? list.get(0).getSaleprice().doubleValue() + "" : "");
                viewHolder.tv_order_num.setText("x" + list.get(0).getQuantity());
                viewHolder.tv_order_unit.setText(list.get(0).getUnits());
                viewHolder.lay_single.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDetailsClickListener.onClick(position);
                    }
                });
            }


            // Routes on the status code: "00" gives the pay and cancel buttons, "01" to "05" the
            // pickup and refund layout, and "06" to "09" the finished or closed layout. Any other
            // code leaves the bottom buttons as inflated.
            if (data.get(position).getOrderstatus().equals(WAIT_PAY)) {//待付款
                initWaitPayLayout(viewHolder, position);
            } else if (data.get(position).getOrderstatus().equals("01")
                    || data.get(position).getOrderstatus().equals("02")
                    || data.get(position).getOrderstatus().equals("03")
                    || data.get(position).getOrderstatus().equals("04")
                    || data.get(position).getOrderstatus().equals("05")) {//待配送/自提
                initWaitTakeGoodsLayout(viewHolder, position);

            } else if (data.get(position).getOrderstatus().equals(ORDER_OVER)
                    || data.get(position).getOrderstatus().equals("07")
                    || data.get(position).getOrderstatus().equals(ORDER_CANCLE)
                    || data.get(position).getOrderstatus().equals(ORDER_CLOSE)) {//已完成/已取消/已关闭
                initOrderOver(viewHolder, position);
            }
            // Shows how many detail lines the order has, not the sum of their quantities.
            viewHolder.tv_goods_num.setText(list.size() + "");
            // 总价拆成整数部分和小数部分分别显示
            String[] split = String.valueOf(bean.getSstotal().doubleValue()).split("\\.");
            // The total is split at the decimal point so the two parts can be styled apart; for
            // example 35.5 becomes "35" and ".5", and 20.0 becomes "20" and ".0".
            if (split.length == 2) {
                viewHolder.tv_goods_totalprice.setText(split[0]);
                viewHolder.tv_goods_totalprice1.setText("." + split[1]);
            } else {
                // Double.toString normally yields exactly one dot, so this fallback, which shows
                // the total amount followed by ".00", applies only when the split does not give
                // two parts.
                viewHolder.tv_goods_totalprice.setText(bean.getTotalamount() + "");
                viewHolder.tv_goods_totalprice1.setText(".00");
            }

        }
    }

    /**
     * Tapping the shop header reports the row position so the host can open that station.
     */
    private void initListener(ViewHolder holder, final int position) {
        holder.lay_stnname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onStnClickListener.onClick(position);
            }
        });
    }

    //取货方式
    private String coverPickStatus(String status) {
        // Maps the pickup type to a label: "00" gives 待配送, "01" gives 待自提, and any other value,
        // null included, gives an empty label instead of throwing.
        if (WAIT_TAKE_PICK0.equals(status)) {
            return "待配送";
        } else if (WAIT_TAKE_PICK1.equals(status)) {
            return "待自提";
        } else {
            return "";
        }
    }

    //订单状态
    private String coverStatus(String status) {
        if (status.equals(WAIT_PAY)) {
            return "待付款";
        } else if (status.equals(ORDER_OVER)) {
            return "已完成";
        } else if (status.equals(ORDER_CANCLE)) {
            return "已取消";
        } else if (status.equals(ORDER_CLOSE)) {
            return "已关闭";
        }
        return "";
    }

    /**
     * Sets up finished ("06"), cancelled and closed orders ("07" to "09"), and always shows the
     * after-sale status line beside the main status.
     */
    private void initOrderOver(final ViewHolder holder, final int position) {
        holder.tv_order_status2.setVisibility(View.VISIBLE);
        // CoverRefundStatus calls equals on the refund status, so every order that reaches this
        // method must carry a non-null refund status.
        holder.tv_order_status2.setText(CoverRefundStatus(data.get(position).getRefundStatus()));
        holder.tv_bottom_left.setVisibility(View.GONE);
        if (data.get(position).getOrderstatus().equals("06")) {//已完成
            // The after-sale button is offered only while the return flag is false, i.e. no return
            // has been started yet.
            if (!data.get(position).isReturnflag()) {
                holder.tv_bottom_right2.setText("申请售后");
                holder.tv_bottom_right2.setVisibility(View.VISIBLE);
            } else {
                holder.tv_bottom_right2.setVisibility(View.GONE);
            }

            holder.tv_bottom_right3.setText("申请开票");
            holder.tv_bottom_right4.setText("换开发票");
            // A zero total hides the apply-invoice button, but the newInvoice check below runs
            // afterwards and sets this button's visibility again.
            if (data.get(position).getSstotal().doubleValue() == 0) {
                holder.tv_bottom_right3.setVisibility(View.GONE);
            } else {
                holder.tv_bottom_right3.setVisibility(View.VISIBLE);
            }
            // The change-invoice button needs both an issued invoice (newInvoice "1") and
            // againInvoice "3"; any other combination hides it.
            if (data.get(position).getNewInvoice().equals("1")
                    && data.get(position).getAgainInvoice().equals("3")) {
                holder.tv_bottom_right4.setVisibility(View.VISIBLE);
            } else {
                holder.tv_bottom_right4.setVisibility(View.GONE);
            }
            // This block runs last, so it decides the final state: when an invoice exists, the
            // invoice detail button shows and apply-invoice hides; otherwise detail hides and
            // apply-invoice shows.
            if (data.get(position).getNewInvoice().equals("1")) {
                holder.tv_bottom_right1.setText("发票详情");
                holder.tv_bottom_right1.setVisibility(View.VISIBLE);
                holder.tv_bottom_right3.setVisibility(View.GONE);
            } else {
                holder.tv_bottom_right1.setVisibility(View.GONE);
                holder.tv_bottom_right3.setVisibility(View.VISIBLE);
            }
            holder.tv_bottom_right1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onChangeInvoiceDetailClickListener.onClick(position);
                }
            });
            holder.tv_bottom_right2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onApplyAfterClickListener.onClick(position);
                }
            });
            holder.tv_bottom_right3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onApplyInvoiceClickListener.onClick(position);
                }
            });
            holder.tv_bottom_right4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onChangeInvoiceClickListener.onClick(position);
                }
            });
        } else if (data.get(position).getOrderstatus().equals("07") ||
                data.get(position).getOrderstatus().equals(ORDER_CANCLE) ||
                data.get(position).getOrderstatus().equals(ORDER_CLOSE)) {//已取消/已关闭
            // Cancelled and closed orders reuse the first button as a delete button, which opens a
            // confirmation dialog before calling the delete callback.
            holder.tv_bottom_right1.setText("删除订单");
            holder.tv_bottom_right2.setVisibility(View.GONE);
            holder.tv_bottom_right1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDeleteDialog(position);
                }
            });
        }
    }

    //售后状态
    private String CoverRefundStatus(String status) {
        // Maps the after-sale status codes "00" to "05" to their labels and returns an empty
        // string for any other non-null code.
        if (status.equals("00")) {
            return "待处理";
        } else if (status.equals("01")) {
            return "待验收";
        } else if (status.equals("02")) {
            return "退款中";
        } else if (status.equals("03")) {
            return "已退款";
        } else if (status.equals("04")) {
            return "已拒绝";
        } else if (status.equals("05")) {
            return "已关闭";
        }

        return "";
    }

    private void initWaitTakeGoodsLayout(final ViewHolder holder, final int position) {
        // Replaces the status text set in onBindViewHolder with the pickup label, so for a pickup
        // type other than "00" or "01" the status line ends up blank.
        holder.tv_order_status.setText(coverPickStatus(data.get(position).getPickuptype()));
        holder.tv_order_status2.setVisibility(View.GONE);
        holder.tv_bottom_left.setVisibility(View.VISIBLE);
        holder.tv_bottom_left.setText(data.get(position).getOrderReminder());
        // The refund button appears only when no return is already recorded for the order.
        if (!data.get(position).isReturnflag()) {
            holder.tv_bottom_right1.setText("申请退款");
            holder.tv_bottom_right1.setVisibility(View.VISIBLE);
        } else {
            holder.tv_bottom_right1.setVisibility(View.GONE);
        }
        holder.tv_bottom_right2.setVisibility(View.GONE);
        holder.tv_bottom_right1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A direct refund tap sends an empty reason; choosing a reason is left to the
                // host.
                onRefundClickListener.onClick(position, "");
            }
        });
    }

    private void initWaitTakeGoodsLayout1(final ViewHolder holder, final int position) {
        holder.tv_order_status2.setVisibility(View.GONE);
        holder.tv_bottom_left.setVisibility(View.GONE);
        holder.tv_bottom_right1.setText("申请退款");
        holder.tv_bottom_right2.setVisibility(View.GONE);
        holder.tv_bottom_right1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChoicePayTypeDialog(position);
            }
        });
    }

    /**
     * Unpaid orders get a pay button and a cancel button; paying goes straight to the callback,
     * while cancelling asks for confirmation first.
     */
    private void initWaitPayLayout(final ViewHolder holder, final int position) {
        holder.tv_order_status2.setVisibility(View.GONE);
        holder.tv_bottom_left.setVisibility(View.GONE);
        holder.tv_bottom_right1.setText("立即支付");
        holder.tv_bottom_right2.setText("取消订单");
        // Gives the pay button a red background with white text so it stands out from the other
        // buttons.
        holder.tv_bottom_right1.setBackgroundResource(R.drawable.red_btn_shape);
        holder.tv_bottom_right1.setTextColor(Color.WHITE);
        holder.tv_bottom_right1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPayClickListener.onClick(position);
            }
        });
        holder.tv_bottom_right2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCancleDialog(position);
            }
        });
    }

    /**
     * Builds a new horizontal layout manager and a new OrderImageAdapter on every bind; the data
     * parameter here is the order's product list, which hides the adapter's own order list inside
     * this method.
     */
    private void initRecy(ViewHolder viewHolder, final List<OcOrderdetailsBean> data, final int position) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        viewHolder.order_recyclerview.setLayoutManager(layoutManager);
        OrderImageAdapter adapter = new OrderImageAdapter(context, data);
        viewHolder.order_recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new OrderImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick() {
                onDetailsClickListener.onClick(position);
            }
        });
    }


    /**
     * Looks up every row view once, by id, from the adapter_orderlist layout; the bind methods
     * then change these references directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout lay_stnname;
        public TextView tv_order_shop;
        public TextView tv_order_status;
        public RelativeLayout lay_single;
        public ImageView iv_order_img;
        public TextView tv_order_name;
        public TextView tv_order_unit;
        public TextView tv_order_price;
        public TextView tv_order_num;
        public TextView tv_order_status2;
        public LinearLayout lay_more;
        public RecyclerView order_recyclerview;
        public TextView tv_goods_num;
        public TextView tv_goods_totalprice;
        public TextView tv_goods_totalprice1;
        public LinearLayout lay_bottom;
        public TextView tv_bottom_left;
        public TextView tv_bottom_right2;
        public TextView tv_bottom_right1;
        public TextView tv_bottom_right3;
        public TextView tv_bottom_right4;


        public ViewHolder(View view) {
            super(view);
            lay_stnname = view.findViewById(R.id.lay_stnname);
            tv_order_shop = view.findViewById(R.id.tv_order_shop);
            tv_order_status = view.findViewById(R.id.tv_order_status);
            lay_single = view.findViewById(R.id.lay_single);
            iv_order_img = view.findViewById(R.id.iv_order_img);
            tv_order_name = view.findViewById(R.id.tv_order_name);
            tv_order_unit = view.findViewById(R.id.tv_order_unit);
            tv_order_price = view.findViewById(R.id.tv_order_price);
            tv_order_num = view.findViewById(R.id.tv_order_num);
            tv_order_status2 = view.findViewById(R.id.tv_order_status2);
            lay_more = view.findViewById(R.id.lay_more);
            order_recyclerview = view.findViewById(R.id.order_recyclerview);
            tv_goods_num = view.findViewById(R.id.tv_goods_num);
            tv_goods_totalprice = view.findViewById(R.id.tv_goods_totalprice);
            tv_goods_totalprice1 = view.findViewById(R.id.tv_goods_totalprice1);
            lay_bottom = view.findViewById(R.id.lay_bottom);
            tv_bottom_left = view.findViewById(R.id.tv_bottom_left);
            tv_bottom_right2 = view.findViewById(R.id.tv_bottom_right2);
            tv_bottom_right1 = view.findViewById(R.id.tv_bottom_right1);
            tv_bottom_right3 = view.findViewById(R.id.tv_bottom_right3);
            tv_bottom_right4 = view.findViewById(R.id.tv_bottom_right4);
        }
    }

    /**
     * Holds the placeholder row, which is never bound with data.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getItemCount() {

        // With a null or empty list this reports size (1), so the list shows one placeholder row;
        // with 3 orders it reports 3.
        return (data == null || data.size() == 0) ? size : data.size();
    }

    private void showDialog() {

        if (mShareDialog == null) {
            initShareDialog();
        }
        mShareDialog.show();
    }

    private void initShareDialog() {
        mShareDialog = new Dialog(context, R.style.dialog_bottom_full);
        mShareDialog.setCanceledOnTouchOutside(true);
        mShareDialog.setCancelable(true);
        Window window = mShareDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.share_animation);
        View view = View.inflate(context, R.layout.dialog_refund, null);
        view.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShareDialog != null && mShareDialog.isShowing()) {
                    mShareDialog.dismiss();
                }

            }
        });
        window.setContentView(view);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Builds a fresh confirmation dialog on each call. Its right button reports the position
     * captured when the row was bound, then closes the dialog.
     */
    public void showDeleteDialog(final int position) {
        final OrderListDialog dialog = new OrderListDialog(context);
        dialog.setMessage("确认删除该订单?");
        dialog.setOnRightClickListener(new OrderListDialog.OnRightClickListener() {
            @Override
            public void onClick() {
                deleteClickListener.onClick(position);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * State shared between the reason dialog's radio listener, which writes it, and its confirm
     * button, which reads it; it is reset each time that dialog opens.
     */
    private String refundReason = "";

    /**
     * Works like showDeleteDialog, but routes the confirmed position to the cancel callback.
     */
    public void showCancleDialog(final int position) {
        final OrderListDialog dialog = new OrderListDialog(context);
        dialog.setMessage("确认取消该订单?");
        dialog.setOnRightClickListener(new OrderListDialog.OnRightClickListener() {
            @Override
            public void onClick() {
                cancleClickListener.onClick(position);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Shows a bottom sheet with refund reasons as radio buttons and reports the chosen reason
     * together with the position when the user confirms.
     */
    private void showChoicePayTypeDialog(final int position) {
        // Preset to the first reason, matching dialog_reason_rb1, so confirming without changing
        // the selection still sends a reason.
        refundReason = "商品与页面描述不同";
        DialogPlusBuilder dialogPlusBuilder = DialogPlus.newDialog(context);
        final View dialogViewPayType = View.inflate(context, R.layout.dialog_refund_reason, null);

        final RadioGroup rg = dialogViewPayType.findViewById(R.id.dialog_reason_rg);
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.dialog_reason_rb1) {
                    refundReason = "商品与页面描述不同";
                } else if (checkedId == R.id.dialog_reason_rb2) {
                    refundReason = "不想要了";
                } else if (checkedId == R.id.dialog_reason_rb3) {
                    refundReason = "商品损坏";
                } else if (checkedId == R.id.dialog_reason_rb4) {
                    refundReason = "商品降价";
                } else if (checkedId == R.id.dialog_reason_rb5) {
                    refundReason = "其他";
                }
            }
        });

        // The content is the inflated reason layout; the dialog can be cancelled, sits at the
        // bottom, and dims the screen behind it.
        dialogPlusBuilder.setContentHolder(new com.mellavan.mssclient.view.dialogplus.ViewHolder(dialogViewPayType))
                .setCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .setOverlayBackgroundResource(R.color.dialogplus_black_overlay)
                .setOnClickListener(new com.mellavan.mssclient.view.dialogplus.OnClickListener() {
                    @Override
                    public void onClick(com.mellavan.mssclient.view.dialogplus.DialogPlus dialog, View view) {
                        if (view.getId() == R.id.dialog_refund_reason_close) {//关闭
                            dialog.dismiss();
                        } else if (view.getId() == R.id.dialog_reason_btn_ok) {//确定
                            dialog.dismiss();
                            onRefundClickListener.onClick(position, refundReason);
                        }
                    }
                });
        dialogPlus = dialogPlusBuilder.create();
        dialogPlus.show();
    }

    //无数据时使用空布局
    @Override
    public int getItemViewType(int position) {
        // Must agree with getItemCount: when there is no data, the single row is the EMPTY type,
        // so onCreateViewHolder inflates the empty layout for it.
        if (data == null || data.size() == 0) {
            return EMPTY;
        }

        return super.getItemViewType(position);
    }
}
