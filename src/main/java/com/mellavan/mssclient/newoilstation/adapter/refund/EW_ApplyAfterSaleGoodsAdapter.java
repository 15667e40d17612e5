/*
 * Lists order items for an after-sale request with picture, title, ordered quantity and spec. When
 * type is "1", each row gets plus and minus buttons that move a chosen count between 1 and the
 * ordered quantity. The count is kept per bean and reported with the unit sale price through
 * OnButtonClick so the caller can total the amount.
 */
package com.mellavan.mssclient.newoilstation.adapter.refund;

import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.glide.ImageUtils;
import com.mellavan.mssclient.newoilstation.bean.order.OcOrderdetailsBean;
import com.mellavan.mssclient.newoilstation.util.EmptyUtils;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * 申请售后商品列表
 */
public class EW_ApplyAfterSaleGoodsAdapter extends BaseQuickAdapter<OcOrderdetailsBean , BaseViewHolder> {
    OnButtonClick onButtonClick;
    private String type ;
    /**
     * Keyed by bean identity, not equals, so two equal beans keep separate counts; once new bean
     * objects are set the counts start over, and entries are never removed.
     */
    private final Map<OcOrderdetailsBean, Integer> selectedNum = new IdentityHashMap<>();
    public EW_ApplyAfterSaleGoodsAdapter(List<OcOrderdetailsBean> data, String type) {
        super(R.layout.ew_item_apply_after_sale_goods, data);
        this.type = type ;
    }

    @Override
    protected void convert(BaseViewHolder helper, OcOrderdetailsBean item) {
        helper.addOnClickListener(R.id.ew_btn_add);
        ImageView imageView= helper.getView(R.id.ew_iv_pic);
        ImageUtils.loadImageView(item.getProductpic(),imageView);
        TextView productdesc = helper.getView(R.id.ew_tvGoodsTitle);
        productdesc.setText(item.getProductdesc());
        helper.setText(R.id.ew_tv_goodsNum, "数量：" + item.getQuantity());
        Integer selected = selectedNum.get(item);
        // A row with no stored count shows the full ordered quantity, so every item starts at its
        // maximum.
        String quantity = (selected != null ? selected : item.getQuantity())+"";
        helper.setText(R.id.ew_btn_num, quantity );
        if(EmptyUtils.isNotEmpty(item.getSkuinfo())){
            helper.setVisible(R.id.ew_tv_goodsSpecs,true);
            helper.setText(R.id.ew_tv_goodsSpecs, "规格：1x1," + item.getSkuinfo());
        }else{
            helper.setVisible(R.id.ew_tv_goodsSpecs,true);
            helper.setText(R.id.ew_tv_goodsSpecs, null);
        }
        TextView text_num = helper.getView(R.id.ew_btn_num);

        // type must be non-null; any value other than "1" leaves both buttons without these
        // listeners.
        if (type.equals("1")){
            // The count is read back from the TextView; each change is also kept per row so a
            // rebind shows the chosen count.
            helper.getView(R.id.ew_btn_add).setOnClickListener(v -> {
                String s = text_num.getText().toString().trim();
                Integer integer = Integer.valueOf(s);
                // Cap: with quantity 3 and the text showing 3, a press only shows the toast and
                // the callback is not called.
                if (integer >= item.getQuantity()){
                    ToastUtils.showShort("商品数已经是最大了");
                    return;
                }
                integer++ ;
                selectedNum.put(item, integer);
                text_num.setText("" + integer);

                // onButtonClick must be set before the first press; it receives the new count and
                // the unit price, not a total.
                onButtonClick.add(integer ,item.getSaleprice().doubleValue());
            });
        }

        if (type.equals("1")){
            helper.getView(R.id.ew_btn_minus).setOnClickListener(v -> {
                String s = text_num.getText().toString().trim();
                Integer integer = Integer.valueOf(s);
                // Floor: this button never takes the count below 1.
                if (integer == 1){
                    ToastUtils.showShort("最少选择一件商品");
                    return;
                }
                integer--;
                selectedNum.put(item, integer);
                text_num.setText("" + integer);
                onButtonClick.minus(integer , item.getSaleprice().doubleValue());
            });
        }

    }

    public void setOnButtonClick(OnButtonClick onButtonClick) {
        this.onButtonClick = onButtonClick;
    }

    /**
     * Called after each successful step with that row's new count and its unit sale price.
     */
    public interface OnButtonClick{
        void add(int num ,double saleprice);
        void minus(int num ,double saleprice);
    }
}
