/*
 * Shows a fill-order goods section in an ExpandableListView: one group row with the shop name, and
 * at most one child row that sums up every good in the map. The child layout is chosen from the
 * map size. A single good gets a detailed row with picture, name, package and quantity, while two
 * or more get a strip of up to four thumbnails plus a total count. getGroupView and getChildView
 * both reuse recycled views through holders kept in the view tag, so a holder must always match
 * the layout it was inflated with. The map is kept by reference and read at bind time, so its
 * current contents decide what each rebind shows.
 */
package com.mellavan.mssclient.newoilstation.adapter.daocheshopfillorder;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mellavan.mssclient.R;
import com.mellavan.mssclient.glide.ImageUtils;
import com.mellavan.mssclient.newoilstation.bean.NewGoodList2;
import com.mellavan.mssclient.newoilstation.util.EmptyUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 道车商品  自定义 adapter
 */

public class DaoCheShopFillOrderAdapter extends BaseExpandableListAdapter {
    /**
     * Used only to build the inflater in the constructor.
     */
    private Context mContext;
    /**
     * Goods to show. getChildView reads its size and its values in iteration order, while getChild
     * looks entries up by the string keys "1", "2" and so on. getChildrenCount treats null as
     * having no child.
     */
    private Map<String, NewGoodList2.NewGoodData.NewGoodItems> mapCarList;
    private LayoutInflater mInflater;
    /**
     * Text for the one group row, set once in the constructor.
     */
    private String shopName;

    public DaoCheShopFillOrderAdapter(Context context, Map<String, NewGoodList2.NewGoodData.NewGoodItems> mapCarList, String shopName) {
        this.mContext = context;
        this.mapCarList = mapCarList;
        this.mInflater = LayoutInflater.from(mContext);
        this.shopName = shopName;
    }

    @Override
    public int getGroupCount() {
        // Always a single group: the whole list sits under one shop header.
        return 1;
    }

    @Override
    public int getChildrenCount(int i) {
        // The child count is 0 or 1, never the number of goods, because one child row stands for
        // all of them. For example, 3 goods give 1 child that shows three thumbnails.
        if(mapCarList != null){
            return  mapCarList.size() > 0 ? 1 : 0;
        }else {
            return 0;
        }

    }

    @Override
    public Object getGroup(int i) {
        return i;
    }

    @Override
    public Object getChild(int i, int i1) {
        // Turns the child index into a string key one higher, e.g. child 0 → key "1". getChildView
        // does not call this; it takes goods by iteration order instead.
        return   mapCarList.get(""+(i1 + 1));
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        // Ids here are plain positions, so they are reported as not stable across data changes.
        return false;
    }

    @Override
    public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Inflates the header only when there is no view to recycle; otherwise the holder cached
        // in the tag avoids another findViewById.
        if (view == null) {
            view = mInflater.inflate(R.layout.daoche_shop_group_item, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Every group view gets the same shopName because there is only ever one group.
        viewHolder.shopName.setText(shopName);
        return view;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean b, View view, ViewGroup viewGroup) {
        // Exactly one of these holders is set, either on a newly inflated view or read back from
        // the tag of a recycled view.
        SelfViewHolder   selfViewHolder = null;
        ThirdViewHolder   thirdViewHolder = null;
        //单件商品用单品布局，多件商品用缩略图布局
        if(view == null  && EmptyUtils.isNotEmpty(mapCarList)){
            if(mapCarList.size() == 1){
                view = mInflater.inflate(R.layout.shop_fill_order_dao_self_item, null);
                selfViewHolder = new SelfViewHolder(view);
                view.setTag(selfViewHolder);
            }else  if(mapCarList.size() > 1){
                view = mInflater.inflate(R.layout.shop_fill_order_dao_third_item, null);
                thirdViewHolder = new ThirdViewHolder(view);
                view.setTag(thirdViewHolder);
            }
        } else if (view != null) {
            // A recycled view keeps the layout it was first inflated with, so its holder type is
            // found with instanceof rather than from the current map size.
            Object tag = view.getTag();
            if (tag instanceof SelfViewHolder) {
                selfViewHolder = (SelfViewHolder) tag;
            } else if (tag instanceof ThirdViewHolder) {
                thirdViewHolder = (ThirdViewHolder) tag;
            }
        }

        // The binding below reads the holder created or read back just above.
        if (EmptyUtils.isNotEmpty(mapCarList)) {
            // The map is keyed by SKU code, so the goods are taken by position in the map's order.
            List<NewGoodList2.NewGoodData.NewGoodItems> goods = new ArrayList<>(mapCarList.values());
            // With one good the single-item holder is bound. An empty image string shows the
            // placeholder drawable directly, and loadImageWithError gets the same drawable for
            // loads that fail.
            if (mapCarList.size() == 1) {
                if (EmptyUtils.isNotEmpty(goods.get(0).getImage())) {
                    ImageUtils.loadImageWithError(goods.get(0).getImage(), R.drawable.draw_ic_nor, selfViewHolder.ivShopPic);
                } else {
                    selfViewHolder.ivShopPic.setImageResource(R.drawable.draw_ic_nor);
                }
                //商品名称
                selfViewHolder.tvCommodityName.setText(goods.get(0).getName());
                //容量
                selfViewHolder.tvContainer.setText(goods.get(0).getPackageMdu());
                //数量
                selfViewHolder.tvNum.setText(goods.get(0).getShopNum());
                //留言
                selfViewHolder.etRemarks.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });

            } else if (mapCarList.size() > 1) {

                // Thumbnail slots fill from the front and unused slots are hidden. For example, 2
                // goods → slots 1–2 get pictures and slots 3–4 are set GONE.
                if (mapCarList.size() == 2) {
                    if (EmptyUtils.isNotEmpty(goods.get(0).getImage())) {
                        ImageUtils.loadImageWithError(goods.get(0).getImage(), R.drawable.draw_ic_nor, thirdViewHolder.ivPicFirstCommodity);
                    } else {
                        thirdViewHolder.ivPicFirstCommodity.setImageResource(R.drawable.draw_ic_nor);
                    }
                    if (EmptyUtils.isNotEmpty(goods.get(1).getImage())) {
                        ImageUtils.loadImageWithError(goods.get(1).getImage(), R.drawable.draw_ic_nor, thirdViewHolder.ivPicSecondCommodity);
                    } else {
                        thirdViewHolder.ivPicSecondCommodity.setImageResource(R.drawable.draw_ic_nor);
                    }
                    thirdViewHolder.ivThirdCommodity.setVisibility(View.GONE);
                    thirdViewHolder.ivFourthCommodity.setVisibility(View.GONE);
                } else if (mapCarList.size() == 3) {
                    if (EmptyUtils.isNotEmpty(goods.get(0).getImage())) {
                        ImageUtils.loadImageWithError(goods.get(0).getImage(), R.drawable.draw_ic_nor, thirdViewHolder.ivPicFirstCommodity);
                    } else {
                        thirdViewHolder.ivPicFirstCommodity.setImageResource(R.drawable.draw_ic_nor);
                    }
                    if (EmptyUtils.isNotEmpty(goods.get(1).getImage())) {
                        ImageUtils.loadImageWithError(goods.get(1).getImage(), R.drawable.draw_ic_nor, thirdViewHolder.ivPicSecondCommodity);
                    } else {
                        thirdViewHolder.ivPicSecondCommodity.setImageResource(R.drawable.draw_ic_nor);
                    }
                    if (EmptyUtils.isNotEmpty(goods.get(2).getImage())) {
                        ImageUtils.loadImageWithError(goods.get(2).getImage(), R.drawable.draw_ic_nor, thirdViewHolder.ivThirdCommodity);
                    } else {
                        thirdViewHolder.ivThirdCommodity.setImageResource(R.drawable.draw_ic_nor);
                    }
                    thirdViewHolder.ivFourthCommodity.setVisibility(View.GONE);
                } else if (mapCarList.size() >= 4) {
                    if (EmptyUtils.isNotEmpty(goods.get(0).getImage())) {
                        ImageUtils.loadImageWithError(goods.get(0).getImage(), R.drawable.draw_ic_nor, thirdViewHolder.ivPicFirstCommodity);
                    } else {
                        thirdViewHolder.ivPicFirstCommodity.setImageResource(R.drawable.draw_ic_nor);
                    }
                    if (EmptyUtils.isNotEmpty(goods.get(1).getImage())) {
                        ImageUtils.loadImageWithError(goods.get(1).getImage(), R.drawable.draw_ic_nor, thirdViewHolder.ivPicSecondCommodity);
                    } else {
                        thirdViewHolder.ivPicSecondCommodity.setImageResource(R.drawable.draw_ic_nor);
                    }
                    if (EmptyUtils.isNotEmpty(goods.get(2).getImage())) {
                        ImageUtils.loadImageWithError(goods.get(2).getImage(), R.drawable.draw_ic_nor, thirdViewHolder.ivThirdCommodity);
                    } else {
                        thirdViewHolder.ivThirdCommodity.setImageResource(R.drawable.draw_ic_nor);
                    }
                    if (EmptyUtils.isNotEmpty(goods.get(3).getImage())) {
                        ImageUtils.loadImageWithError(goods.get(3).getImage(), R.drawable.draw_ic_nor, thirdViewHolder.ivFourthCommodity);
                    } else {
                        thirdViewHolder.ivFourthCommodity.setImageResource(R.drawable.draw_ic_nor);
                    }
                }
                // The count uses the full map size, not the number of thumbnails drawn.
                thirdViewHolder.tvCommodityNum.setText("共" + mapCarList.size() + "件");
            }
        }

        return view;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Returning true lets taps on the summary row reach the list's child click handling.
        return true;
    }

    public void setEditTextListenter(OnEditTextListenter onEditTextListenter) {
        this.onEditTextListenter = onEditTextListenter;
    }

    private DaoCheShopFillOrderAdapter.OnEditTextListenter onEditTextListenter;

    /**
     * Declares no methods, so a listener set through setEditTextListenter offers nothing to call.
     */
    public interface OnEditTextListenter {
    }

    //分组（店铺）
    private class ViewHolder {
        //店铺名称
        TextView shopName;

        public ViewHolder(View view) {

            shopName = view.findViewById(R.id.tv_shopName);
        }
    }
    //单件商品
    private class SelfViewHolder {
        //横线
        View view_line;
        //类型
        TextView tvShopType;
        //商品名称
        TextView tvCommodityName;
        //商品金额
        TextView tvMoney;
        //商品数量
        TextView tvNum;
        //商品容量
        TextView tvContainer;
        //货运
        TextView tvGlobal;
        //自提
        TextView tvSelf;
        //配送费
        TextView tvExpress;
        //全国
        TextView tvExpressGlobal;
        //税价
        TextView tvTaxation;
        //留言
        EditText etRemarks;
        //机打
        RelativeLayout rlTaxation;
        //商品图片
        ImageView ivShopPic;
        //详情
        LinearLayout llGoods;


        /**
         * Looks up only these views; tvGlobal, tvSelf, tvExpress, tvExpressGlobal, tvTaxation and
         * rlTaxation stay null.
         */
        public SelfViewHolder(View view) {
            view_line = view.findViewById(R.id.view_line);
            tvShopType = view.findViewById(R.id.tv_shopType);
            tvCommodityName = view.findViewById(R.id.tv_commodityName);
            tvMoney = view.findViewById(R.id.tv_shop_money);
            tvNum = view.findViewById(R.id.tv_shop_num);
            tvContainer = view.findViewById(R.id.tv_container);
            ivShopPic = view.findViewById(R.id.iv_shopPic);
            llGoods = view.findViewById(R.id.ll_goods);
            etRemarks = view.findViewById(R.id.et_remarks_message);
        }
    }
    //多件商品
    private class ThirdViewHolder implements View.OnClickListener {
        //横线
        View view_line;
        //商品类型
        TextView tvShopType;
        //商品数量
        TextView tvCommodityNum;
        //第一件商品
        ImageView ivPicFirstCommodity;
        //第二件商品
        ImageView ivPicSecondCommodity;
        //第三件商品
        ImageView ivThirdCommodity;
        //第四件商品
        ImageView ivFourthCommodity;
        //信息
        ImageView ivInformation;
        //配送费
        TextView tvExpressMoney;
        //全国
        TextView tvExpressGlobal;
        //税价
        TextView tvTaxation;
        //留言
        EditText etRemarks;
        //详情
        LinearLayout lvThirdDetailed;
        //机打
        RelativeLayout rlTaxation;

        /**
         * Only these views are looked up; the express, taxation and remarks views stay null.
         */
        public ThirdViewHolder(View view) {
            view_line = view.findViewById(R.id.view_line);
            tvShopType = view.findViewById(R.id.tv_shopType);
            tvCommodityNum = view.findViewById(R.id.tv_commodityNum);
            ivPicFirstCommodity = view.findViewById(R.id.iv_pic_firstCommodity);
            ivPicSecondCommodity = view.findViewById(R.id.iv_pic_secondCommodity);
            ivThirdCommodity = view.findViewById(R.id.iv_thirdCommodity);
            ivFourthCommodity = view.findViewById(R.id.iv_fourthCommodity);
            //信息
            ivInformation = view.findViewById(R.id.iv_information);
            lvThirdDetailed = view.findViewById(R.id.lv_third_detailed);
            // Makes the holder itself the detail row's click handler; onClick below has an empty
            // body, so a tap there runs no code.
            lvThirdDetailed.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

        }
    }

}
