/*
 * Shows the goods from a map keyed by goods number as RecyclerView rows, one row per map entry,
 * each with name, package text, price, count and picture. The constructor copies the map's values
 * into goodsList once, and getItemCount and onBindViewHolder then read only that list.
 * onCreateViewHolder inflates a row and ViewHolder caches its views. onBindViewHolder fills those
 * views and uses changTVsize to enlarge the price digits before the decimal point.
 */
package com.mellavan.mssclient.newoilstation.daocheshopfillorder;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mellavan.mssclient.R;
import com.mellavan.mssclient.glide.ImageUtils;
import com.mellavan.mssclient.newoilstation.bean.NewGoodList2;
import com.mellavan.mssclient.newoilstation.util.EmptyUtils;
import com.mellavan.mssclient.newoilstation.util.StationUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 到车加油界面添加的商品的数量
 */
public class ShopGoodsBottomDialogAdapter extends RecyclerView.Adapter<ShopGoodsBottomDialogAdapter.ViewHolder> {

    /**
     * Snapshot of mapCarList's values. Entries added to or removed from the map later do not
     * change the rows, but changes made to the same item objects show on their next bind.
     */
    List<NewGoodList2.NewGoodData.NewGoodItems> goodsList;

    Context mContext;
    LayoutInflater inflater;
    private CloseDialog closeDialog = null;
    Map<String, NewGoodList2.NewGoodData.NewGoodItems> mapCarList;//商品编号对应的商品

    /**
     * mapCarList must not be null, since keySet is called on it. Row order is the map's iteration
     * order, e.g. insertion order for a LinkedHashMap but unspecified for a HashMap.
     */
    public ShopGoodsBottomDialogAdapter(Context context, Map<String, NewGoodList2.NewGoodData.NewGoodItems> mapCarList) {
        this.mContext = context;
        this.mapCarList = mapCarList;
        inflater = LayoutInflater.from(context);
        goodsList = new ArrayList<>();
        Set<String> goodNameSet = mapCarList.keySet();
        for (String name : goodNameSet) {
            goodsList.add(mapCarList.get(name));
        }
    }

    //改变输入价格的大小
    public static SpannableString changTVsize(String str) {
        // Enlarges the characters from index 1 up to the first '.' by 1.5x, leaving the first
        // character and the decimals at normal size. For "$12.50" the span covers "12". Text
        // without a '.' is returned with no span.
        SpannableString spannableString = new SpannableString(str);
        if (str.contains(".")) {
            RelativeSizeSpan sizeSpan;
            sizeSpan = new RelativeSizeSpan(1.5f);
            spannableString.setSpan(sizeSpan, 1, str.indexOf("."), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the row gets layout params suited to it.
        View view = inflater.inflate(R.layout.shop_fill_order_dao_rv_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Name, and later the image, are only written when present.
        if (EmptyUtils.isNotEmpty(goodsList.get(position).getName())) {
            StationUtils.setText4GoodsTile(mContext, holder.tv_commodityName, goodsList.get(position).getName());
        }
        if (EmptyUtils.isNotEmpty(goodsList.get(position).getPackageMdu())) {
            holder.tv_container.setVisibility(View.VISIBLE);
            // E.g. a package value of "500ml" shows as "1x500ml". With no value, GONE removes the
            // view from the layout.
            holder.tv_container.setText("1x" + goodsList.get(position).getPackageMdu());
        } else {
            holder.tv_container.setVisibility(View.GONE);
        }
        // StationUtils' prefix comes first, so changTVsize skips it and enlarges only the price's
        // integer digits.
        SpannableString spannableString = changTVsize(StationUtils.getYen() + goodsList.get(position).getMarketPrice());
        holder.tv_money.setText(spannableString);
        holder.tv_num.setText("x" + goodsList.get(position).getShopNum());
        if (EmptyUtils.isNotEmpty(goodsList.get(position).getImage())) {
            // draw_ic_nor is shown if loading fails. With no image value, no load is started.
            ImageUtils.loadImageWithError(goodsList.get(position).getImage(),R.drawable.draw_ic_nor,holder.iv_shopPic);
        }

        holder.ll_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_commodityName;
        TextView tv_self;
        TextView tv_global;
        TextView tv_container;
        TextView tv_money;
        TextView tv_num;
        ImageView iv_shopPic;
        LinearLayout ll_goods;

        /**
         * Looks up the views by id in the row inflated from shop_fill_order_dao_rv_item.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tv_commodityName = itemView.findViewById(R.id.tv_commodityName);
            tv_self = itemView.findViewById(R.id.tv_self);
            tv_container = itemView.findViewById(R.id.tv_container);
            tv_money = itemView.findViewById(R.id.tv_money);
            tv_num = itemView.findViewById(R.id.tv_num);
            iv_shopPic = itemView.findViewById(R.id.iv_shopPic);
            ll_goods = itemView.findViewById(R.id.ll_goods);
        }
    }

    public interface CloseDialog {
        void closeDialog();
    }

    public void setCloseDialog(CloseDialog closeDialog) {
        this.closeDialog = closeDialog;
    }


}
