/*
 * A bottom sheet for choosing a package value, spec options and a quantity for one goods item,
 * then adding it to a cart map. The constructor builds `helpBeanList`, with one option group for
 * the "包装系数" values and one per spec template, and sorts the SKU list. `onCreate` binds the views,
 * preselects the first SKU's options and shows its price and stock. Its adapter keeps `map` (group
 * name to chosen value) current as the user taps chips. On confirm, `setShopBaozhi` turns `map`
 * into a key part, and `setDataInfo` or `setDataInfo2` merges the item into the cart map picked by
 * `type`, then posts that map on EventBus.
 */
package com.mellavan.mssclient.newoilstation.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mellavan.mssclient.R;
import com.mellavan.mssclient.glide.ImageUtils;
import com.mellavan.mssclient.newoilstation.adapter.shop.CommentAdapter;
import com.mellavan.mssclient.newoilstation.bean.NewGoodList2;
import com.mellavan.mssclient.newoilstation.bean.NewGoodsBase;
import com.mellavan.mssclient.newoilstation.bean.shop.ShopDetilHelpBean;
import com.mellavan.mssclient.newoilstation.event.EventStationBean;
import com.mellavan.mssclient.newoilstation.util.EmptyUtils;
import com.mellavan.mssclient.newoilstation.view.dialog.BottomView;
import com.mellavan.mssclient.view.WsbListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CustomAddCarView extends BottomView {

    /**
     * Picks which cart map the confirm button writes into: 1 means `mapCarList`, and any other
     * value means `mapCarList2`.
     */
    int type = 0;

    ImageView ivGoods;
    TextView tv_price, tv_curr_price, tvMdu;
    RelativeLayout rl_close;
    TextView tvNo, tvAdd, tvBuy, tvSure;
    LinearLayout ly_add;
    TextView tv_sub, tv_number, tv_add;
    WsbListView wsbListView;

    /**
     * Renders `helpBeanList` into `wsbListView`, one row per option group; created in `onCreate`
     * because it needs the inflated list view.
     */
    private CommentAdapter<ShopDetilHelpBean> specModeCommentAdapter;
    /**
     * Option groups in display order: the "包装系数" group always comes first (`setShopInfo` adds it
     * before any spec template), followed by one group per spec template.
     */
    List<ShopDetilHelpBean> helpBeanList = new LinkedList<>();
    /**
     * Chosen value per group name. Insertion order is kept and a re-put does not move a key, so
     * spec values are later joined in the order their groups were first stored. Rows bind in list
     * order, so that is normally row order, and it must line up with how SKU `ownSpec` strings are
     * joined.
     */
    Map<String, String> map = new LinkedHashMap<>();
    /**
     * Quantity counter behind `tv_number`; starts at 1 and is changed only by the plus and minus
     * handlers.
     */
    int shopAddNum = 1;

    CustomAddCarViewOnClick customAddCarViewOnClick;
    NewGoodsBase.NewGoodBean newGoodBean;
    /**
     * Cart maps passed in by the caller and mutated in place. Keys are built by `setDataInfo`
     * (skuCode + package value + SKU id) or `setDataInfo2` (skuCode + package value).
     */
    Map<String, NewGoodList2.NewGoodData.NewGoodItems> mapCarList;
    Map<String, NewGoodList2.NewGoodData.NewGoodItems> mapCarList2;
    List<NewGoodList2.NewGoodData.NewGoodItems> daoShopItemsList,daoCarItemsList;
    List<NewGoodsBase.NewGoodBean.GoodsSKUDTOList> goodsSKUDTOListList;
    Context context;
    /**
     * Chooses the type posted on `EventStationBean`: 1 posts type 1, and any other value posts
     * type 3.
     */
    int redType = 1;

    public CustomAddCarView(Context context, int type, CustomAddCarViewOnClick doctorView, int style, NewGoodsBase.NewGoodBean newGoodBean, Map<String, NewGoodList2.NewGoodData.NewGoodItems> mapCarList, Map<String, NewGoodList2.NewGoodData.NewGoodItems> mapCarList2, int redType) {
        super(context, style);
        this.redType = redType;
        this.mapCarList = mapCarList;
        this.mapCarList2 = mapCarList2;
        this.context = context;
        this.type = type;
        this.newGoodBean = newGoodBean;
        this.customAddCarViewOnClick = doctorView;
        // The SKU list is held by reference, so the sort below reorders the goods bean's own list.
        // `setShopInfo` reads only the package and spec fields, so it does not depend on that
        // order.
        this.goodsSKUDTOListList = newGoodBean.getGoodsSKUDTOList();
        setShopInfo(newGoodBean);
        if(goodsSKUDTOListList != null && goodsSKUDTOListList.size() > 0){
            // Sorts SKUs ascending by the integer part of their market price. Index 0, which
            // `onCreate` preselects, is therefore the cheapest SKU by whole units. For example,
            // 12.9 and 12.1 both compare as 12 and are treated as equal, and `Collections.sort`
            // keeps equal items in their original order.
            Collections.sort(goodsSKUDTOListList,new Comparator<NewGoodsBase.NewGoodBean.GoodsSKUDTOList>() {
                @Override
                public int compare(NewGoodsBase.NewGoodBean.GoodsSKUDTOList o1, NewGoodsBase.NewGoodBean.GoodsSKUDTOList o2) {
                    return (int) o1.getMarketPrice() - (int) o2.getMarketPrice();
                }
            });
        }
    }

    /**
     * Fills `helpBeanList` from the goods bean; does nothing on null. `packageMdu` "1,6,12"
     * becomes three options named "1", "6" and "12" with types "0", "1" and "2". A value without a
     * comma becomes one option with no type, and an empty value becomes a single option "1". Each
     * option's group string is set so a click can store it under the right key in `map`.
     */
    private void setShopInfo(NewGoodsBase.NewGoodBean scholarshipJsonBean) {
        if (scholarshipJsonBean != null) {
            ShopDetilHelpBean shopDetilHelpBean = new ShopDetilHelpBean();
            shopDetilHelpBean.setName("包装系数");

            List<ShopDetilHelpBean.SpecBean> stringList = new ArrayList<>();
            if(!TextUtils.isEmpty(scholarshipJsonBean.getPackageMdu())){
                if(scholarshipJsonBean.getPackageMdu().contains(",")){
                    String[] splitList = scholarshipJsonBean.getPackageMdu().split(",");
                    for (int i = 0; i < splitList.length; i++) {
                        ShopDetilHelpBean.SpecBean specBean = new ShopDetilHelpBean.SpecBean();
                        specBean.setName(splitList[i]);
                        specBean.setType(i + "");
                        specBean.setGroupStr("包装系数");
                        stringList.add(specBean);
                    }
                    shopDetilHelpBean.setStringList(stringList);
                }else{
                    ShopDetilHelpBean.SpecBean specBean = new ShopDetilHelpBean.SpecBean();
                    specBean.setName(scholarshipJsonBean.getPackageMdu());
                    specBean.setGroupStr("包装系数");
                    stringList.add(specBean);
                    shopDetilHelpBean.setStringList(stringList);
                }
                helpBeanList.add(shopDetilHelpBean);
            }else{
                ShopDetilHelpBean.SpecBean specBean = new ShopDetilHelpBean.SpecBean();
                specBean.setName("1");
                specBean.setGroupStr("包装系数");
                stringList.add(specBean);
                shopDetilHelpBean.setStringList(stringList);
                helpBeanList.add(shopDetilHelpBean);
            }

            // Adds one group per spec template, named by its key, with one option per selected
            // value. A template with no selected values still adds a group with an empty option
            // list.
            if (scholarshipJsonBean.getSpecTemplate() != null && scholarshipJsonBean.getSpecTemplate().size() > 0) {
                for (int i = 0; i < scholarshipJsonBean.getSpecTemplate().size(); i++) {
                    NewGoodsBase.NewGoodBean.SpecTemplate model = scholarshipJsonBean.getSpecTemplate().get(i);
                    ShopDetilHelpBean dd = new ShopDetilHelpBean();
                    dd.setName(model.getKey());
                    List<ShopDetilHelpBean.SpecBean> stringList2 = new ArrayList<>();
                    if(model.getSelected() != null && model.getSelected().size() > 0){
                        for (int j = 0; j < model.getSelected().size(); j++) {
                            ShopDetilHelpBean.SpecBean specBean = new ShopDetilHelpBean.SpecBean();
                            specBean.setName(model.getSelected().get(j));
                            specBean.setType(j + "");
                            specBean.setGroupStr(model.getKey());
                            stringList2.add(specBean);
                        }
                    }

                  dd.setStringList(stringList2);
                    helpBeanList.add(dd);
                }
            }
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        ivGoods = (ImageView) findViewById(R.id.ivGoods);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_curr_price = (TextView) findViewById(R.id.tv_curr_price);
        tvMdu = (TextView) findViewById(R.id.tvMdu);
        rl_close = (RelativeLayout) findViewById(R.id.rl_close);
        tvNo = (TextView) findViewById(R.id.tvNo);
        ly_add = (LinearLayout) findViewById(R.id.ly_add);
        tvAdd = (TextView) findViewById(R.id.tvAdd);
        tvBuy = (TextView) findViewById(R.id.tvBuy);
        tvSure = (TextView) findViewById(R.id.tvSure);
        wsbListView = (WsbListView) findViewById(R.id.wsbListView);
        tv_sub = (TextView) findViewById(R.id.tv_sub);
        tv_number = (TextView) findViewById(R.id.tv_number);
        tv_add = (TextView) findViewById(R.id.tv_add);

        rl_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (customAddCarViewOnClick != null)
                    customAddCarViewOnClick.onDismiss();
            }
        });

        // Confirm is made visible here; the stock checks below then enable or disable it and set
        // its text and background.
        tvSure.setVisibility(View.VISIBLE);

        // -1 means "not computed yet". The first package option sets `stockMaxNum`; once it is
        // zero or more, the next pass hits the `break`. So normally only the first "包装系数" option
        // is evaluated and preselected.
        int stockMaxNum = -1;
        for (int i = 0; i < helpBeanList.size(); i++) {

            ShopDetilHelpBean shopDetilHelpBean = helpBeanList.get(i);
            if(shopDetilHelpBean.getName().equals("包装系数")){

                List<ShopDetilHelpBean.SpecBean> specBeanList = shopDetilHelpBean.getStringList();
                for (int j = 0; j < specBeanList.size(); j++) {

                    // The option name is parsed as a whole number. The default "1" from
                    // `setShopInfo` parses, and a non-numeric value would make `Integer.valueOf`
                    // throw `NumberFormatException`.
                    int  packageMdu = Integer.valueOf(specBeanList.get(j).getName());
                    if(stockMaxNum < 0){
                        if (goodsSKUDTOListList != null && goodsSKUDTOListList.size() > 0){
                            if(goodsSKUDTOListList.size() > 0){

                                NewGoodsBase.NewGoodBean.GoodsSKUDTOList goodShopItems = goodsSKUDTOListList.get(0);

                                // Stock is counted in whole packages. For example, stock 25 with
                                // package value 6 gives 25 / 6 = 4, shown as "仅剩 4 件". Stock 60
                                // with value 6 gives 10, which reaches the threshold and shows
                                // "库存充足".
                                stockMaxNum = goodShopItems.getGoodsStock() / packageMdu;

                                if(stockMaxNum > 0){

                                    if(!TextUtils.isEmpty(goodShopItems.getImage())){
                                        ImageUtils.loadImageWithError(goodShopItems.getImage(),R.drawable.ic_img_nor,ivGoods);
                                    }else{
                                        ivGoods.setImageResource(R.drawable.ic_img_nor);
                                    }

                                    // With a positive coin price, the market price is shown with
                                    // the coin price after "/省 ". Otherwise only the current price
                                    // is shown and the second label is cleared.
                                    if(goodShopItems.getCoinPrice()>0){
                                        tv_price.setText(Html.fromHtml("&yen").toString() + EmptyUtils.dealData(goodShopItems.getMarketPrice()));
                                        tv_curr_price.setText("/省 "+Html.fromHtml("&yen").toString() + EmptyUtils.dealData(goodShopItems.getCoinPrice()));
                                    }else{
                                        tv_price.setText(Html.fromHtml("&yen").toString() + EmptyUtils.dealData(goodShopItems.getCurrPrice()));
                                        tv_curr_price.setText("");
                                    }

                                    if (stockMaxNum >= 10) {
                                        tvMdu.setText("库存充足");
                                    } else {
                                        tvMdu.setText("仅剩 " + stockMaxNum + " 件");
                                    }

                                    // Marks the package option selected in the model only.
                                    // `setItem` reads this flag when rows bind, which is how the
                                    // preselection is drawn and copied into `map`.
                                    specBeanList.get(j).setSelect(true);
                                    tvSure.setEnabled(true);
                                    tvSure.setText("确认");
                                    tvSure.setBackground(tvSure.getContext().getResources().getDrawable(R.drawable.bg_ew_btn_next));

                                    // Preselects the first SKU's spec values. Its comma-separated
                                    // `ownSpec` is split, and every option in every group whose
                                    // name equals a part is marked selected, including options in
                                    // the "包装系数" group if a name happens to match.
                                    String ownSpec = goodShopItems.getOwnSpec();

                                    String[] ownSpecList = ownSpec.split(",");
                                    for (int k = 0; k < ownSpecList.length; k++) {
                                        String stringStr = ownSpecList[k];
                                        for (int l = 0; l < helpBeanList.size(); l++) {
                                            List<ShopDetilHelpBean.SpecBean> specBeanList2 = helpBeanList.get(l).getStringList();
                                            for (int m = 0; m < specBeanList2.size(); m++) {
                                                ShopDetilHelpBean.SpecBean specBean = specBeanList2.get(m);
                                                if(specBean.getName().equals(stringStr)){
                                                    specBean.setSelect(true);
                                                }
                                            }
                                        }
                                    }

                                }else{

                                    // Zero-or-less whole packages: the image and package selection
                                    // are still shown, but confirm is disabled and greyed. The
                                    // price labels are not set in this branch.
                                    if(!TextUtils.isEmpty(goodShopItems.getImage())){
                                        ImageUtils.loadImageWithError(goodShopItems.getImage(),R.drawable.ic_img_nor,ivGoods);
                                    }else{
                                        ivGoods.setImageResource(R.drawable.ic_img_nor);
                                    }

                                    specBeanList.get(j).setSelect(true);
                                    tvMdu.setText("库存不足");
                                    tvSure.setEnabled(false);
                                    tvSure.setText("商品已售罄");
                                    tvSure.setBackground(tvSure.getContext().getResources().getDrawable(R.drawable.bg_ew_btn_next_hui));

                                }
                            }
                        }else{

                            // Without SKUs, the goods-level stock, first image and prices are
                            // used. Here a positive coin number shows the market price with the
                            // current price after "/省 ".
                            stockMaxNum = newGoodBean.getStockNum() / packageMdu;

                            if(newGoodBean.getImages() != null && newGoodBean.getImages().size()>0){
                                ImageUtils.loadImageWithError(newGoodBean.getImages().get(0),R.drawable.ic_img_nor,ivGoods);
                            }else{
                                ivGoods.setImageResource(R.drawable.ic_img_nor);
                            }

                            if (newGoodBean.getCoinNum() >0) {
                                tv_price.setText(Html.fromHtml("&yen").toString() + EmptyUtils.dealData(newGoodBean.getMarketPrice()));
                                tv_curr_price.setText("/省 "+Html.fromHtml("&yen").toString() + EmptyUtils.dealData(newGoodBean.getCurrPrice()));
                            }else{
                                tv_price.setText(Html.fromHtml("&yen").toString() + EmptyUtils.dealData(newGoodBean.getCurrPrice()));
                                tv_curr_price.setText("");
                            }

                            if(stockMaxNum > 0){
                                if (stockMaxNum >= 10) {
                                    tvMdu.setText("库存充足");
                                } else {
                                    tvMdu.setText("仅剩 " + stockMaxNum + " 件");
                                }
                                tvSure.setEnabled(true);
                                tvSure.setText("确认");
                                tvSure.setBackground(tvSure.getContext().getResources().getDrawable(R.drawable.bg_ew_btn_next));

                            }else{
                                tvMdu.setText("库存不足");
                                tvSure.setEnabled(false);
                                tvSure.setText("商品已售罄");
                                tvSure.setBackground(tvSure.getContext().getResources().getDrawable(R.drawable.bg_ew_btn_next_hui));
                            }

                            specBeanList.get(j).setSelect(true);

                        }
                    } else {
                        break;
                    }
                }
            }
        }

        // Each bind rebuilds a group's chips from the model. Every selected chip is highlighted
        // and written into `map` under its group string. Because `map` is filled only this way or
        // by a click, `setShopBaozhi` sees a selection only after its row has been bound.
        specModeCommentAdapter = new CommentAdapter<ShopDetilHelpBean>(context, helpBeanList, R.layout.shop_datile_pop_layout) {
            @Override
            protected void setItem(View convertView, final ShopDetilHelpBean item, int position) {

                TextView tvName = (TextView) convertView.findViewById(R.id.tvName);
                FlowLayout specFlowLayout = (FlowLayout) convertView.findViewById(R.id.fl_norms);

                tvName.setText(item.getName());
                specFlowLayout.removeAllViews();
                if (item.getStringList() != null && item.getStringList().size() > 0) {
                    for (int i = 0; i < item.getStringList().size(); i++) {
                        ShopDetilHelpBean.SpecBean spceBean = item.getStringList().get(i);
                        TextView text = (TextView) LayoutInflater.from(CustomAddCarView.this.context).inflate(R.layout.biao_qian_layout, specFlowLayout, false);

                        text.setText(spceBean.getName());
                        if (spceBean.isSelect()) {
                            text.setBackgroundResource(R.drawable.biao_qian_select);
                            text.setTextColor(getResources().getColor(R.color.open_red));
                            map.put(spceBean.getGroupStr(), spceBean.getName());
                        }
                        specFlowLayout.addView(text);
                    }
                }

                // Keeps one selection per group: every other chip in this row is cleared in both
                // the model and the view, and the tapped one is selected and stored in `map`. This
                // relies on chip indexes matching the indexes in the group's option list, which
                // holds because `setItem` adds one chip per option in order.
                specFlowLayout.setOnItemClickListener(new FlowLayout.OnItemClickListener() {
                    @Override
                    public void click(View v, int pos) {

                        for (int i = 0; i < specFlowLayout.getChildCount(); i++) {
                            if (i != pos) {
                                item.getStringList().get(i).setSelect(false);
                                TextView textView = (TextView) specFlowLayout.getChildAt(i);
                                textView.setBackgroundResource(R.drawable.biao_qian_unselect);
                                textView.setTextColor(getResources().getColor(R.color.color_4a4a4a));
                            } else {
                                item.getStringList().get(i).setSelect(true);

                                TextView textView = (TextView) specFlowLayout.getChildAt(i);

                                map.put(item.getStringList().get(pos).getGroupStr(), item.getStringList().get(pos).getName());

                                Log.e("map",map.toString());
                                textView.setBackgroundResource(R.drawable.biao_qian_select);
                                textView.setTextColor(getResources().getColor(R.color.open_red));
                            }
                        }

                        StringBuilder sb = new StringBuilder();
                        int stockMaxNum = -1;
                        String mdu = "";
                        // More than one entry means at least one spec group is stored besides the
                        // package value. Spec values are joined with commas and the trailing comma
                        // is dropped. For example, {包装系数=6, colour=red, size=L} gives mdu "6" and
                        // the spec string "red,L", which must equal a SKU's `ownSpec` exactly.
                        if (map.size() > 1) {

                            for (String groupStr : map.keySet()) {

                                if (groupStr.contains("包装系数")) {
                                    mdu = map.get(groupStr);
                                } else {
                                    sb.append(map.get(groupStr)).append(",");
                                }
                            }
                            String russetStr = sb.toString();
                            String selectMdu = russetStr.substring(0, russetStr.length() - 1);

                            if (goodsSKUDTOListList != null && goodsSKUDTOListList.size() > 0) {

                                // Every SKU whose `ownSpec` matches updates the labels; if none
                                // matches, the image, prices, stock text and confirm state all
                                // stay as they were.
                                for (int j = 0; j < goodsSKUDTOListList.size(); j++) {

                                    NewGoodsBase.NewGoodBean.GoodsSKUDTOList goodShopItems = goodsSKUDTOListList.get(j);

                                    if(goodShopItems.getOwnSpec().equals(selectMdu)){

                                        if(!TextUtils.isEmpty(goodShopItems.getImage())){
                                            ImageUtils.loadImageWithError(goodShopItems.getImage(),R.drawable.ic_img_nor,ivGoods);
                                        }else{
                                            ivGoods.setImageResource(R.drawable.ic_img_nor);
                                        }

                                        if(goodShopItems.getCoinPrice()>0){
                                            tv_price.setText(Html.fromHtml("&yen").toString() + EmptyUtils.dealData(goodShopItems.getMarketPrice()));
                                            tv_curr_price.setText("/省"+Html.fromHtml("&yen") + EmptyUtils.dealData(goodShopItems.getCoinPrice()));
                                        }else{
                                            tv_price.setText(Html.fromHtml("&yen").toString() + EmptyUtils.dealData(goodShopItems.getCurrPrice()));
                                            tv_curr_price.setText("");
                                        }

                                        // Same whole-package count as the preselection, using the
                                        // package value chosen in `map`.
                                        stockMaxNum = goodShopItems.getGoodsStock() / Integer.valueOf(mdu);

                                        if(stockMaxNum > 0){

                                            if (stockMaxNum >= 10) {
                                                tvMdu.setText("库存充足");
                                            } else {
                                                tvMdu.setText("仅剩 " +stockMaxNum + " 件");
                                            }

                                            tvSure.setEnabled(true);
                                            tvSure.setText("确认");
                                            tvSure.setBackground(tvSure.getContext().getResources().getDrawable(R.drawable.bg_ew_btn_next));

                                        }else{
                                            tvMdu.setText("库存不足");
                                            tvSure.setEnabled(false);
                                            tvSure.setText("商品已售罄");
                                            tvSure.setBackground(tvSure.getContext().getResources().getDrawable(R.drawable.bg_ew_btn_next_hui));
                                        }
                                    }
                                }
                            }

                        }else {
                            // Only the package group is stored, so goods-level stock is divided by
                            // the chosen package value and no SKU lookup happens.
                            for (String groupStr : map.keySet()) {
                                if (groupStr.contains("包装系数")) {
                                    mdu = map.get(groupStr);
                                }
                            }

                            stockMaxNum = newGoodBean.getStockNum() / Integer.valueOf(mdu);


                            if(stockMaxNum > 0){

                                if (stockMaxNum >= 10) {
                                    tvMdu.setText("库存充足");
                                } else {
                                    tvMdu.setText("仅剩 " +stockMaxNum + " 件");
                                }

                                tvSure.setEnabled(true);
                                tvSure.setText("确认");
                                tvSure.setBackground(tvSure.getContext().getResources().getDrawable(R.drawable.bg_ew_btn_next));

                            }else{
                                tvMdu.setText("库存不足");
                                tvSure.setEnabled(false);
                                tvSure.setText("商品已售罄");
                                tvSure.setBackground(tvSure.getContext().getResources().getDrawable(R.drawable.bg_ew_btn_next_hui));
                            }
                        }
                    }
                });
            }
        };

        wsbListView.setAdapter(specModeCommentAdapter);

        // Reads the selection and the displayed quantity. A two-element result selects a SKU by
        // exact `ownSpec` match and calls `setDataInfo` once for each matching SKU. A one-element
        // result uses the goods-level entry through `setDataInfo2`. `type` decides which cart map
        // receives the item.
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String[] goodMapInfo = setShopBaozhi();

                int shopNum = Integer.valueOf(tv_number.getText().toString().trim());

                if(goodMapInfo.length == 2){
                    if (goodsSKUDTOListList != null && goodsSKUDTOListList.size() > 0) {
                        for (int i = 0; i < goodsSKUDTOListList.size(); i++) {

                            NewGoodsBase.NewGoodBean.GoodsSKUDTOList goodShopItems = goodsSKUDTOListList.get(i);

                            if (goodShopItems.getOwnSpec().equals(goodMapInfo[1])) {

                                if(type == 1){
                                    setDataInfo(goodMapInfo, shopNum, goodShopItems, mapCarList);
                                }else{
                                    setDataInfo(goodMapInfo, shopNum, goodShopItems, mapCarList2);
                                }
                            }
                        }
                    }
                }else{

                    if(type == 1){
                        setDataInfo2(goodMapInfo, shopNum, mapCarList);
                    }else{
                        setDataInfo2(goodMapInfo, shopNum, mapCarList2);
                    }
                }
            }
        });

        // Decrements the counter; at 1 the minus button is disabled so the counter cannot go lower
        // through this handler. Plus is always re-enabled afterwards.
        tv_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shopAddNum--;
                if (shopAddNum == 1) {
                    tv_number.setText("1");
                    tv_sub.setEnabled(false);
                } else {
                    tv_number.setText(shopAddNum + "");
                }
                tv_add.setEnabled(true);
            }
        });

        // Increments first, then checks the new count against the SKU's `goodsStock`, or the goods
        // `stockNum` when there are no spec groups. When it is exceeded, a toast is shown, plus is
        // disabled and the stock figure is displayed, while `shopAddNum` keeps its incremented
        // value.
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shopAddNum++;

                String[] goodMapInfo = setShopBaozhi();

                if(goodMapInfo.length == 2){
                    if (goodsSKUDTOListList != null && goodsSKUDTOListList.size() > 0){
                        for (int i = 0; i < goodsSKUDTOListList.size(); i++) {

                            NewGoodsBase.NewGoodBean.GoodsSKUDTOList goodShopItems = goodsSKUDTOListList.get(i);

                            if (goodShopItems.getOwnSpec().equals(goodMapInfo[1])) {

                                if (shopAddNum > goodShopItems.getGoodsStock()) {

                                    Toast.makeText(context, "超出库存", Toast.LENGTH_SHORT).show();
                                    tv_add.setEnabled(false);
                                    tv_number.setText(goodShopItems.getGoodsStock() + "");
                                } else {
                                    tv_number.setText(shopAddNum + "");
                                }
                            }
                        }
                    }
                }else{

                    if (shopAddNum > newGoodBean.getStockNum()) {

                        Toast.makeText(context, "超出库存", Toast.LENGTH_SHORT).show();
                        tv_add.setEnabled(false);
                        tv_number.setText(newGoodBean.getStockNum() + "");
                    } else {
                        tv_number.setText(shopAddNum + "");
                    }
                }

                tv_sub.setEnabled(true);
            }
        });
    }

    /**
     * Returns {package value, joined spec values} when `map` has more than one entry, and {package
     * value} otherwise. The package value is "" if no key contains "包装系数". The array length tells
     * callers whether to look up a SKU.
     */
    private String[] setShopBaozhi() {

        String mdu = "";
        StringBuilder sb = new StringBuilder();
        String goodMapInfo[] = null;
        if(map.size() > 1){

            goodMapInfo = new String[2];
            for (String groupStr : map.keySet()) {

                if (groupStr.contains("包装系数")) {
                    mdu = map.get(groupStr);
                } else {
                    sb.append(map.get(groupStr)).append(",");
                }
            }
            String russetStr = sb.toString();
            String selectMdu2 = russetStr.substring(0, russetStr.length() - 1);

            goodMapInfo[0] = mdu;
            goodMapInfo[1] = selectMdu2;

        }else{

            goodMapInfo = new String[1];
            for (String groupStr : map.keySet()) {
                if (groupStr.contains("包装系数")) {
                    mdu = map.get(groupStr);
                }
            }
            goodMapInfo[0] = mdu;
        }

        return goodMapInfo;
    }

    /**
     * The cart key is skuCode + package value + SKU id, so the same SKU with different package
     * values gets separate entries. For an existing entry, both branches add `shopNum` to the
     * stored count. The total is checked against the SKU's `goodsStock`; when it is over, only a
     * toast is shown and the map, the event and the sheet stay unchanged.
     */
    private void setDataInfo(String[] goodMapInfo, int shopNum, NewGoodsBase.NewGoodBean.GoodsSKUDTOList goodShopItems,  Map<String, NewGoodList2.NewGoodData.NewGoodItems> mapCarList) {

        if (mapCarList.containsKey(goodShopItems.getSkuCode() + goodMapInfo[0] +goodShopItems.getId())) { //商品已存在

            int num = 0;
            if (shopNum == 1) {
                num = mapCarList.get(goodShopItems.getSkuCode() + goodMapInfo[0] +goodShopItems.getId()).getShopNum() + 1;
            } else {
                num = shopNum + mapCarList.get(goodShopItems.getSkuCode() + goodMapInfo[0] +goodShopItems.getId()).getShopNum();
            }

            if (num > goodShopItems.getGoodsStock()) {
                Toast.makeText(context, "超出库存", Toast.LENGTH_SHORT).show();
            } else {

                // The entry is updated in place, so the caller's map sees the new count; the whole
                // map is then posted and the callback asked to dismiss.
                mapCarList.get(goodShopItems.getSkuCode() + goodMapInfo[0] +goodShopItems.getId()).setShopNum(num);

                EventStationBean stationBean = new EventStationBean();
                if(redType == 1){
                    stationBean.setType(1);
                }else{
                    stationBean.setType(3);
                }
                stationBean.setGoodsCarList(mapCarList);
                EventBus.getDefault().post(stationBean);

                if (customAddCarViewOnClick != null)
                    customAddCarViewOnClick.onDismiss();
            }

        } else {

            // New entry built from the goods name and id plus the SKU's prices, stock, skuCode and
            // spec string. The SKU id is stored as `morePackageNum`, and a null or empty SKU image
            // is stored as "".
            NewGoodList2.NewGoodData.NewGoodItems newGoodItems = new NewGoodList2.NewGoodData.NewGoodItems();
            newGoodItems.setShopNum(shopNum);
            newGoodItems.setName(newGoodBean.getName());
            newGoodItems.setId(newGoodBean.getId());
            newGoodItems.setMarketPrice(goodShopItems.getMarketPrice());
            newGoodItems.setCurrPrice(goodShopItems.getCurrPrice());
            newGoodItems.setCoinNum(goodShopItems.getCoinPrice());
            newGoodItems.setStockNum(goodShopItems.getGoodsStock());
            newGoodItems.setSkuCode(goodShopItems.getSkuCode());
            newGoodItems.setMorePackageNum(goodShopItems.getId());
            newGoodItems.setOwnSpec(goodMapInfo[1]);
            newGoodItems.setPackageMdu(goodMapInfo[0]);
            if(goodShopItems.getImage() != null && !goodShopItems.getImage().equals("")){
                newGoodItems.setImage(goodShopItems.getImage());
            }else{
                newGoodItems.setImage("");
            }

            // Stored under the same key format that the `containsKey` check above uses, so the
            // next add of this SKU and package value merges into this entry.
            mapCarList.put(goodShopItems.getSkuCode() + goodMapInfo[0] +goodShopItems.getId(), newGoodItems);

            EventStationBean stationBean = new EventStationBean();
            if(redType == 1){
                stationBean.setType(1);
            }else{
                stationBean.setType(3);
            }
            stationBean.setGoodsCarList(mapCarList);
            EventBus.getDefault().post(stationBean);

            if (customAddCarViewOnClick != null)
                customAddCarViewOnClick.onDismiss();
        }
    }

    /**
     * Goods-level counterpart of `setDataInfo`, used when no spec groups are stored. The key is
     * skuCode + package value with no SKU id, and the limit is the goods `stockNum`. A new entry
     * takes its prices, stock and first image from the goods bean.
     */
    private void setDataInfo2(String[] goodMapInfo, int shopNum, Map<String, NewGoodList2.NewGoodData.NewGoodItems> mapCarList) {

        if (mapCarList.containsKey(newGoodBean.getSkucode() + goodMapInfo[0] )) { //商品已存在

            int num = 0;
            if (shopNum == 1) {
                num = mapCarList.get(newGoodBean.getSkucode() + goodMapInfo[0]).getShopNum() + 1;
            } else {
                num = mapCarList.get(newGoodBean.getSkucode() + goodMapInfo[0]).getShopNum() + shopNum;
            }

            if (num > newGoodBean.getStockNum()) {
                Toast.makeText(context, "超出库存", Toast.LENGTH_SHORT).show();
            } else {

                // Existing entry found and within stock: the count is updated in place and the map
                // is posted with type 1 or 3 according to `redType`.
                mapCarList.get(newGoodBean.getSkucode() + goodMapInfo[0]).setShopNum(num);

                EventStationBean stationBean = new EventStationBean();
                if(redType == 1){
                    stationBean.setType(1);
                }else{
                    stationBean.setType(3);
                }
                stationBean.setGoodsCarList(mapCarList);
                EventBus.getDefault().post(stationBean);

                if (customAddCarViewOnClick != null)
                    customAddCarViewOnClick.onDismiss();
            }

        } else {

            // New goods-level entry; no spec string or `morePackageNum` is set here, unlike
            // entries made by `setDataInfo`.
            NewGoodList2.NewGoodData.NewGoodItems newGoodItems = new NewGoodList2.NewGoodData.NewGoodItems();
            newGoodItems.setShopNum(shopNum);
            newGoodItems.setName(newGoodBean.getName());
            newGoodItems.setId(newGoodBean.getId());
            newGoodItems.setMarketPrice(newGoodBean.getMarketPrice());
            newGoodItems.setCurrPrice(newGoodBean.getCurrPrice());
            newGoodItems.setCoinNum(newGoodBean.getCoinNum());
            newGoodItems.setStockNum(newGoodBean.getStockNum());
            newGoodItems.setSkuCode(newGoodBean.getSkucode());
            newGoodItems.setPackageMdu(goodMapInfo[0]);
            if(newGoodBean.getImages() != null && newGoodBean.getImages().size()>0){
                newGoodItems.setImage(newGoodBean.getImages().get(0));
            }else{
                newGoodItems.setImage("");
            }

            mapCarList.put(newGoodBean.getSkucode() + goodMapInfo[0] , newGoodItems);

            EventStationBean stationBean = new EventStationBean();
            if(redType == 1){
                stationBean.setType(1);
            }else{
                stationBean.setType(3);
            }
            stationBean.setGoodsCarList(mapCarList);
            EventBus.getDefault().post(stationBean);

            if (customAddCarViewOnClick != null)
                customAddCarViewOnClick.onDismiss();
        }
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    /**
     * Only style 1 has a layout; any other style returns -1.
     */
    @Override
    protected int getLayout(int style) {
        switch (style) {
            case 1:
                return R.layout.new_station_pop_add_car_layout;
        }
        return -1;
    }

    // 点击事件监听接口
    public interface CustomAddCarViewOnClick {
        /**
         * Called when the close area is tapped and after each successful cart update. This view
         * does not dismiss itself in those paths, so the implementer has to hide it.
         */
        void onDismiss();
    }
}
