/*
 * Binds goods items to rows that show the name, the image, the prices and an add button. When an
 * item has a positive coin amount, the row shows the current price with the saved amount beside
 * the market price; otherwise it shows only the market price. The stock count switches an
 * out-of-stock badge and the add button's image. A tap on the button passes the item to the
 * registered listener, or null when no stock is left.
 */
package com.mellavan.mssclient.newoilstation.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.glide.ImageUtils;
import com.mellavan.mssclient.newoilstation.bean.NewGoodList2;
import com.mellavan.mssclient.newoilstation.util.EmptyUtils;
import com.mellavan.mssclient.newoilstation.util.StationUtils;

public class ShopInfoAdapter extends BaseQuickAdapter<NewGoodList2.NewGoodData.NewGoodItems, BaseViewHolder> {

    /**
     * Optional; taps on the add button do nothing while it is null.
     */
    public OnAddiGoodsClick onAddiGoodsClick;


    public ShopInfoAdapter() {
        super(R.layout.item_home_good);

    }

    @Override
    protected void convert(BaseViewHolder helper, final NewGoodList2.NewGoodData.NewGoodItems item) {
        TextView tvLess = helper.getView(R.id.tvLess);
        ImageView ivNoShock = helper.getView(R.id.ivNoShock);
        LinearLayout lyPrice = helper.getView(R.id.ly_price);
        TextView tvPrice1 = helper.getView(R.id.tv_price_1);
        TextView tvHandPrice = helper.getView(R.id.tv_handPrice);
        TextView tvCoinNum = helper.getView(R.id.tv_coinNum);
        TextView tvHandPrice2 = helper.getView(R.id.tv_handPrice_2);
        ImageView imgAdd = helper.getView(R.id.img_add);
        //商品名
        TextView tvGoodsName = helper.getView(R.id.tv_googs_name);
        // Both branches set the visibility of both price layouts, so a recycled row never shows
        // the two layouts at once.
        if (item.getCoinNum() > 0) {//可以领取油币
            tvHandPrice2.setVisibility(View.GONE);
            lyPrice.setVisibility(View.VISIBLE);
            // Html.fromHtml("&yen") yields the yen/yuan sign, prefixed to each price text.
            tvPrice1.setText("" + Html.fromHtml("&yen") + EmptyUtils.dealData(item.getCurrPrice()));
            // The saved amount follows the current price as a "/省" suffix with the same currency
            // sign.
            tvCoinNum.setText("/省" + Html.fromHtml("&yen") + EmptyUtils.dealData(item.getCoinNum()));
            EmptyUtils.setPriceStyle(tvHandPrice, EmptyUtils.dealData(item.getMarketPrice()), 12, 17);
        } else {//不可以领取油币
            lyPrice.setVisibility(View.GONE);
            tvHandPrice2.setVisibility(View.VISIBLE);
            EmptyUtils.setPriceStyle(tvHandPrice2, EmptyUtils.dealData(item.getMarketPrice()), 12, 17);
        }
        StationUtils.setText4GoodsTile(tvGoodsName.getContext(), tvGoodsName, item.getName());
        ImageView ivGoodsImage = helper.getView(R.id.iv_googs_image);
        // An empty or null image URL skips loading and shows the placeholder straight away.
        if (!TextUtils.isEmpty(item.getImage())) {
            ImageUtils.loadImageWithError(item.getImage(), R.drawable.ic_img_nor, ivGoodsImage);
        } else {
            ivGoodsImage.setImageResource(R.drawable.ic_img_nor);
        }
        //按钮绑定当前商品
        imgAdd.setTag(item);
        // Only a count of exactly zero shows the badge and the greyed button. The click handler
        // below treats any count not above zero as unavailable, so a negative count looks in stock
        // but still reports null.
        if (item.getStockNum() == 0) {//无货
            ivNoShock.setVisibility(View.VISIBLE);
            imgAdd.setImageResource(R.drawable.icon_station_not_click);
        } else {
            ivNoShock.setVisibility(View.GONE);
            imgAdd.setImageResource(R.drawable.icon_red_btn);
        }

        imgAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item comes from the tag set during this bind, so it matches the row's
                // current data.
                NewGoodList2.NewGoodData.NewGoodItems itemTag = (NewGoodList2.NewGoodData.NewGoodItems) v.getTag();
                if (itemTag.getStockNum() > 0) {
                    if (onAddiGoodsClick != null) onAddiGoodsClick.onClick(itemTag);
                } else {
                    // A null argument tells the listener that the tapped item has no stock.
                    if (onAddiGoodsClick != null) onAddiGoodsClick.onClick(null);
                }
            }
        });
    }

    public void setOnAddClick(OnAddiGoodsClick click) {
        this.onAddiGoodsClick = click;
    }

    public interface OnAddiGoodsClick {
        void onClick(NewGoodList2.NewGoodData.NewGoodItems item);
    }
}
