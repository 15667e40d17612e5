/*
 * Shows the chosen goods in an XPopup drop-down popup with a shadowed backdrop. The user can
 * change each item's count or clear all items, and changes are reported through EventBus. The
 * constructor picks one of two caller-owned maps by type and copies its values into
 * newGoodItemsList, which onCreate hands to CarAdapter. The row buttons and the clear dialog edit
 * the item objects and the chosen map in place. Edits that pass the stock check then post an
 * EventStationBean with type 1 that carries the whole map, not just the change.
 */
package com.mellavan.mssclient.newoilstation.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.glide.ImageUtils;
import com.mellavan.mssclient.newoilstation.bean.NewGoodList2;
import com.mellavan.mssclient.newoilstation.event.EventStationBean;
import com.mellavan.mssclient.newoilstation.util.EmptyUtils;
import com.mellavan.mssclient.newoilstation.util.StationUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CustomPartShadowPopupView extends PartShadowPopupView {

    TextView textView;
    RecyclerView wsbListView;
    /**
     * Two carts keyed by skuCode + packageMdu, plus morePackageNum when it is non-null. Only the
     * one chosen by type is read and edited. Both are the caller's own map objects, so removals
     * and puts here are visible to whoever passed them in.
     */
    Map<String, NewGoodList2.NewGoodData.NewGoodItems> mapCarList;
    Map<String, NewGoodList2.NewGoodData.NewGoodItems> mapCarList2;

    Context context;
    View view;

    /**
     * Rows shown by the adapter, in the chosen map's key iteration order. Entries are the same
     * objects held as map values, so setShopNum on a row also changes that map value.
     */
    List<NewGoodList2.NewGoodData.NewGoodItems> newGoodItemsList = new ArrayList<>();
    /**
     * 1 selects mapCarList, and the constructor treats every other value as mapCarList2. The clear
     * dialog and row buttons only edit a map for 1 or 2; for any other value they post an event
     * with no list set.
     */
    Integer type = 0;

    public CustomPartShadowPopupView(Context context, Map<String, NewGoodList2.NewGoodData.NewGoodItems> mapCarList, Map<String, NewGoodList2.NewGoodData.NewGoodItems> mapCarList2, Integer type) {
        super(context);
        this.mapCarList = mapCarList;
        this.mapCarList2 = mapCarList2;
        this.context = context;
        this.type = type;

        // Type 1 copies mapCarList and anything else copies mapCarList2; e.g. type 2 with a
        // two-entry mapCarList2 yields a two-row list.
        if(type == 1) {
            for (String key : mapCarList.keySet()) {
                newGoodItemsList.add(mapCarList.get(key));
            }
        }else{
            for (String key : mapCarList2.keySet()) {
                newGoodItemsList.add(mapCarList2.get(key));
            }
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        textView = findViewById(R.id.clean);
        wsbListView = findViewById(R.id.wsbListView);

        final LinearLayoutManager myLayoutManager = new LinearLayoutManager(context);

        CarAdapter adapter = new CarAdapter();

        // Draws a divider line between rows of the vertical list.
        wsbListView.addItemDecoration(new DividerItemDecoration(context,
                DividerItemDecoration.VERTICAL));
        wsbListView.setLayoutManager(myLayoutManager);
        wsbListView.setAdapter(adapter);

        // The adapter is given newGoodItemsList itself, which the clear handler later empties
        // before calling notifyDataSetChanged.
        adapter.setNewData(newGoodItemsList);

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing must be confirmed first; the negative button only closes the dialog and
                // leaves both maps untouched.
                new AlertDialog.Builder(context).setTitle("温馨提示")
                        .setMessage("你确定要清空选中的商品么？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Type 1 on the bean is set for every cart change posted from this
                                // popup, clear-all included.
                                EventStationBean bean = new EventStationBean();
                                bean.setType(1);

                                if(type == 1) {
                                    // The map is emptied in place rather than replaced, so the
                                    // caller's reference sees the empty cart and the posted bean
                                    // carries that same object.
                                    mapCarList.clear();
                                    newGoodItemsList.clear();
                                    // notifyDataSetChanged is needed because the list was emptied
                                    // directly, without going through adapter methods.
                                    wsbListView.getAdapter().notifyDataSetChanged();
                                    bean.setGoodsCarList(mapCarList);
                                }else if(type == 2) {
                                    mapCarList2.clear();
                                    newGoodItemsList.clear();
                                    wsbListView.getAdapter().notifyDataSetChanged();
                                    bean.setGoodsCarList(mapCarList2);
                                }

                                // Posted even when type is neither 1 nor 2, in which case nothing
                                // was cleared and no list is set on the bean.
                                EventBus.getDefault().post(bean);
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create().show();
            }
        });



    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    @Override
    protected int getImplLayoutId() {
        // Content layout inflated inside the popup; it must contain the clean and wsbListView ids
        // looked up in onCreate.
        return R.layout.new_station_pop_list_layout;
    }

    /**
     * Binds one cart row per item and holds the minus/plus logic. It reads the outer type, maps
     * and context, so it only works as an inner class of this popup.
     */
    class CarAdapter extends BaseQuickAdapter<NewGoodList2.NewGoodData.NewGoodItems, BaseViewHolder> {
        public CarAdapter() {
            super(R.layout.new_item_car);
        }

        int shopAddNum = 1;

        @Override
        protected void convert(final BaseViewHolder helper, NewGoodList2.NewGoodData.NewGoodItems items) {
            ImageView shopImg = helper.getView(R.id.shop_img);
            TextView tvShopName = helper.getView(R.id.tvShopName);
            TextView tvHandPrice = helper.getView(R.id.tv_handPrice);
            TextView tvCoinNum = helper.getView(R.id.tv_coinNum);
            ImageView imgJian = helper.getView(R.id.img_jian);
            TextView tvCarNum = helper.getView(R.id.tv_car_num);
            ImageView img_add = helper.getView(R.id.img_add);
            // A null or empty image URL falls back to the default picture, and a failed load shows
            // the same drawable as its error image.
            if(!TextUtils.isEmpty(items.getImage())){
                ImageUtils.loadImageWithError(items.getImage(), R.drawable.ic_img_nor, shopImg);
            }else {
                shopImg.setImageResource(R.drawable.ic_img_nor);
            }

            // The saved-amount label appears only when coinNum is positive; the price is styled
            // the same way in both branches.
            if (items.getCoinNum() > 0) {
                tvCoinNum.setVisibility(View.VISIBLE);
                tvCoinNum.setText("/省 ¥ " + EmptyUtils.dealData(items.getCoinNum()));
                EmptyUtils.setPriceStyle(tvHandPrice, EmptyUtils.dealData(items.getCurrPrice()), 12, 17);
            } else {
                tvCoinNum.setVisibility(View.GONE);
                EmptyUtils.setPriceStyle(tvHandPrice, EmptyUtils.dealData(items.getCurrPrice()), 12, 17);
            }
            // Appending an empty string turns the count into text, since setText with an int would
            // be read as a resource id.
            tvCarNum.setText(items.getShopNum() + "");
            StationUtils.setText4GoodsTile(tvShopName.getContext(), tvShopName, items.getName());

            // Each button carries the item it was bound to, so a click reads the row's current
            // item from the view rather than from a captured variable.
            imgJian.setTag(items);
            img_add.setTag(items);
            // Minus button: decrements the count, or removes the row at the last unit. Both paths
            // update the chosen map and post the event.
            imgJian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewGoodList2.NewGoodData.NewGoodItems tag = ((NewGoodList2.NewGoodData.NewGoodItems)v.getTag());

                    // Only a count of exactly 1 is treated as the last unit; e.g. count 1 removes
                    // the row, while count 3 drops to 2.
                    if(tag.getShopNum() - 1 == 0) {
                        // 数量减到 0 时从列表中移除
                        CarAdapter.this.remove(helper.getLayoutPosition());
                        CarAdapter.this.notifyDataSetChanged();

                        EventStationBean bean = new EventStationBean();
                        bean.setType(1);

                        // The map key is skuCode + packageMdu, with morePackageNum appended when
                        // it is non-null. E.g. "S", "B" and 3 give "SB3", while a null
                        // morePackageNum gives "SB". An entry is only removed if that exact key is
                        // present.
                        if(type == 1) {
                            if(tag.getMorePackageNum() != null) {
                                if (mapCarList.containsKey(tag.getSkuCode() + tag.getPackageMdu() + tag.getMorePackageNum())) {
                                    mapCarList.remove(tag.getSkuCode() + tag.getPackageMdu() + tag.getMorePackageNum());
                                }
                            }else{
                                if (mapCarList.containsKey(tag.getSkuCode() + tag.getPackageMdu())) {
                                    mapCarList.remove(tag.getSkuCode() + tag.getPackageMdu());
                                }
                            }

                            bean.setGoodsCarList(mapCarList);
                            EventBus.getDefault().post(bean);
                        }else if(type == 2) {
                            if(tag.getMorePackageNum() != null) {
                                if (mapCarList2.containsKey(tag.getSkuCode() + tag.getPackageMdu() + tag.getMorePackageNum())) {
                                    mapCarList2.remove(tag.getSkuCode() + tag.getPackageMdu() + tag.getMorePackageNum());
                                }
                            }else{
                                if (mapCarList2.containsKey(tag.getSkuCode() + tag.getPackageMdu())) {
                                    mapCarList2.remove(tag.getSkuCode() + tag.getPackageMdu());
                                }
                            }
                            bean.setGoodsCarList(mapCarList2);
                            EventBus.getDefault().post(bean);
                        }
                    }else{
                        // The item is edited in place. Since map values are these same objects,
                        // the put below only re-stores the entry under its existing key, and adds
                        // nothing when the key is absent.
                        tag.setShopNum(tag.getShopNum() - 1);
                        CarAdapter.this.notifyItemChanged(helper.getLayoutPosition(), tag);

                        EventStationBean bean = new EventStationBean();
                        bean.setType(1);
                        if(type == 1) {
                            if(tag.getMorePackageNum() != null) {
                                if (mapCarList.containsKey(tag.getSkuCode() + tag.getPackageMdu() + tag.getMorePackageNum())) {
                                    mapCarList.put(tag.getSkuCode() + tag.getPackageMdu() + tag.getMorePackageNum(), tag);
                                }
                            }else{
                                if (mapCarList.containsKey(tag.getSkuCode() + tag.getPackageMdu())) {
                                    mapCarList.put(tag.getSkuCode() + tag.getPackageMdu(), tag);
                                }
                            }

                            bean.setGoodsCarList(mapCarList);
                        }else if(type == 2) {
                            if(tag.getMorePackageNum() != null) {
                                if (mapCarList2.containsKey(tag.getSkuCode() + tag.getPackageMdu() + tag.getMorePackageNum())) {
                                    mapCarList2.put(tag.getSkuCode() + tag.getPackageMdu() + tag.getMorePackageNum(), tag);
                                }
                            }else{
                                if (mapCarList2.containsKey(tag.getSkuCode() + tag.getPackageMdu())) {
                                    mapCarList2.put(tag.getSkuCode() + tag.getPackageMdu(), tag);
                                }
                            }
                            bean.setGoodsCarList(mapCarList2);
                        }
                        EventBus.getDefault().post(bean);
                    }
                    img_add.setImageResource(R.drawable.icon_red_btn); // 每次点击都设置成可点击样式
                }
            });
            // Plus button: raises the count by one unless that would go past stockNum.
            img_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewGoodList2.NewGoodData.NewGoodItems tag = ((NewGoodList2.NewGoodData.NewGoodItems)v.getTag());

                    int shopNum = tag.getShopNum();
                    int shopNum1 = shopNum + 1;

                    // E.g. stockNum 5 and count 5: 6 > 5, so the count stays 5, a toast warns the
                    // user, the button is greyed out and no event is posted. Count 4 would instead
                    // go to 5 and be posted.
                    if (shopNum1 > tag.getStockNum()) {
                        tag.setShopNum(tag.getStockNum());
                        CarAdapter.this.notifyItemChanged(helper.getLayoutPosition(), tag);

                        Toast.makeText(context, "超出存库", Toast.LENGTH_SHORT).show();
                        img_add.setImageResource(R.drawable.icon_station_not_click);
                    } else {
                        tag.setShopNum(shopNum1);
                        CarAdapter.this.notifyItemChanged(helper.getLayoutPosition(), tag);

                        EventStationBean bean = new EventStationBean();
                        bean.setType(1);

                        // Uses the same key rule as the minus button; the put only re-stores the
                        // already edited item under an existing key.
                        if(type == 1) {
                            if(tag.getMorePackageNum() != null) {
                                if (mapCarList.containsKey(tag.getSkuCode() + tag.getPackageMdu() + tag.getMorePackageNum())) {
                                    mapCarList.put(tag.getSkuCode() + tag.getPackageMdu() + tag.getMorePackageNum(), tag);
                                }
                            }else{
                                if (mapCarList.containsKey(tag.getSkuCode() + tag.getPackageMdu())) {
                                    mapCarList.put(tag.getSkuCode() + tag.getPackageMdu(), tag);
                                }
                            }

                            bean.setGoodsCarList(mapCarList);
                        }else if(type == 2) {
                            if(tag.getMorePackageNum() != null) {
                                if (mapCarList2.containsKey(tag.getSkuCode() + tag.getPackageMdu() + tag.getMorePackageNum())) {
                                    mapCarList2.put(tag.getSkuCode() + tag.getPackageMdu() + tag.getMorePackageNum(), tag);
                                }
                            }else{
                                if (mapCarList2.containsKey(tag.getSkuCode() + tag.getPackageMdu())) {
                                    mapCarList2.put(tag.getSkuCode() + tag.getPackageMdu(), tag);
                                }
                            }
                            bean.setGoodsCarList(mapCarList2);
                        }
                        EventBus.getDefault().post(bean);
                    }
                }
            });
        }
    }

}
