/*
 * Static helpers that open the station screens' dialogs and popups and the insurance quote page.
 * Plain Android Dialogs are inflated from layouts for coupons, goods that can't be bought and
 * stations not in service. XPopup popups cover the group list and the package picker, and an
 * intent opens the quote page in a web view. Each Dialog helper builds a fresh Dialog and wires a
 * close control to dismiss it, passing a user action to the optional callback first. The two
 * XPopup helpers keep their popup in a static field, so each call toggles it: a call while it is
 * open closes it, and the next call opens a new one.
 */
package com.mellavan.mssclient.newoilstation.util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.constants.EW_Constant;
import com.mellavan.mssclient.glide.ImageUtils;
import com.mellavan.mssclient.newoilstation.adapter.Discouponcouponadapter;
import com.mellavan.mssclient.newoilstation.adapter.shop.CommentAdapter;
import com.mellavan.mssclient.newoilstation.bean.DaoDianRedBean;
import com.mellavan.mssclient.newoilstation.bean.NewGoodList2;
import com.mellavan.mssclient.newoilstation.bean.NewGoodsBase;
import com.mellavan.mssclient.newoilstation.bean.StationNotShopBean;
import com.mellavan.mssclient.newoilstation.view.CustomAddCarView;
import com.mellavan.mssclient.newoilstation.view.CustomPartShadowPopupView;
import com.mellavan.mssclient.noninductiveaddoil.LastTimeYhtotalWebViewActivity;
import com.mellavan.mssclient.view.WsbListView;

import java.util.List;
import java.util.Map;

public class OilStationUtil {
    /**
     * Builds the quote page address by joining the car number with the current user's name, phone,
     * id and certificate number taken from EW_Constant as query values. It then starts
     * LastTimeYhtotalWebViewActivity with the page title under "name" and the address under "url".
     */
    public static void jumpWebViewActivitiy(Context context, String carNum) {
        String url = EW_Constant.BUSINESS_URL + "/appInterface/toInsuranceOfferJsp.action?tenantId=YOUR_TENANT_ID&carNum=" + carNum + "&userName=" + EW_Constant.getUserName() + "&mobilePhone=" + EW_Constant.getMobilePhone() + "&userId=" + EW_Constant.getUserId() + "&certType=1&certNum=" + EW_Constant.getCertNo();
        Intent intent = new Intent(context, LastTimeYhtotalWebViewActivity.class);
        // The title passed to the web view reads "insurance quote".
        intent.putExtra("name", "保险报价");
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * 展示优惠券图片弹框
     *
     * @param context
     */
    public static void showDialogDiscountsInfo(Context context, List<DaoDianRedBean.DaoDianRedListBean> daoDianRedList) {
        // Shows a coupon image in the dialog style; tapping the redPacket image closes the dialog.
        final Dialog showDialog = new Dialog(context, R.style.dialog);
        View layout = View.inflate(context, R.layout.new_station_discount_dialog, null);
        //贴图layout里面的view赋值
        ImageView iv = layout.findViewById(R.id.redPacket);

        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog.dismiss();
            }
        });
        showDialog.setContentView(layout);
        showDialog.show();
    }

    /**
     * 展示优惠券图片
     * @param context
     * @param title 标题
     * @param stationRedList 网点优惠券
     */
    public static void ShowDialogDiscountsCoupon(Context context, String title, List<DaoDianRedBean.DaoDianRedListBean> stationRedList, Discouponcouponadapter.DiscouponcouponOnClick discouponcouponOnClick) {
        // Lists the station's coupons in a RecyclerView under the given title, each row bound by
        // Discouponcouponadapter.
        final Dialog showDialog = new Dialog(context, R.style.dialog);
        View layout = View.inflate(context, R.layout.new_station_coupon_dialog, null);
        //贴图layout里面的view赋值
        TextView tvTitle = layout.findViewById(R.id.title);
        ImageView iv = layout.findViewById(R.id.img_cancle);
        RecyclerView wsbListView = layout.findViewById(R.id.wsbListView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        wsbListView.setLayoutManager(layoutManager);
        Discouponcouponadapter couponadapter = new Discouponcouponadapter();
        // The list is handed to the adapter as given, so its order is the row order.
        couponadapter.setNewData(stationRedList);
        couponadapter.setDiscouponcouponOnClick(new Discouponcouponadapter.DiscouponcouponOnClick() {
            @Override
            public void onClick(DaoDianRedBean.DaoDianRedListBean daoDianRedListBean) {
                // The caller's callback is forwarded only when the coupon's scheme lists exactly
                // one goods entry. For example, with goods data of size 3, or null or empty goods
                // data, a tap just closes the dialog.
                if(daoDianRedListBean.getEcscheme().getGoodsData() != null && daoDianRedListBean.getEcscheme().getGoodsData().size() > 0 ){
                    if(daoDianRedListBean.getEcscheme().getGoodsData().size() == 1){ //优惠券的规则只有单品的时候才会去选
                        if(discouponcouponOnClick != null) {
                            discouponcouponOnClick.onClick(daoDianRedListBean);
                        }
                    }
                }
                // Dismissal happens on every row tap, after the optional callback, whether or not
                // it fired.
                showDialog.dismiss();
            }
        });

        wsbListView.setAdapter(couponadapter);
        tvTitle.setText(title);
        // The close icon only dismisses and never reaches the coupon callback.
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog.dismiss();
            }
        });
        showDialog.setContentView(layout);
        showDialog.show();
    }

    /**
     * 暂时售卖的商品弹框
     *
     * @param otherlist
     * @param dialogDismissListener
     */
    public static void ShowDialogNotShop(Context context, List<StationNotShopBean.NotShopBean.ProductStockList> otherlist, DialogDismissListener dialogDismissListener) {
        // Lists goods that can't be bought right now in a WsbListView, each row inflated from
        // lose_rv_item and filled by the anonymous CommentAdapter below.
        final Dialog showDialog = new Dialog(context, R.style.dialog);
        View layout = View.inflate(context, R.layout.new_station_not_shop_dialog, null);
        //贴图layout里面的view赋值
        TextView tvTitle = layout.findViewById(R.id.title);
        ImageView iv = layout.findViewById(R.id.img_cancle);
        WsbListView wsbListView = layout.findViewById(R.id.wsbListView);


        CommentAdapter adapter = new CommentAdapter<StationNotShopBean.NotShopBean.ProductStockList>(context, otherlist, R.layout.lose_rv_item) {
            @Override
            protected void setItem(View convertView, final StationNotShopBean.NotShopBean.ProductStockList item, int position) {
                ImageView iv_shopPic = convertView.findViewById(R.id.iv_shopPic);
                TextView tv_lose = convertView.findViewById(R.id.tv_lose);
                TextView tvName = convertView.findViewById(R.id.tv_lose_name);
                // Stock status 1 labels the row sold out and 2 labels it delisted; any other value
                // leaves the label text as it is.
                if (item.getStockStatus() == 1) {
                    tv_lose.setText("已售罄");
                } else if (item.getStockStatus() == 2) {
                    tv_lose.setText("已下架");
                }
                // A null or empty picture URL sets the default image directly; otherwise the
                // loader gets that same drawable as its error fallback.
                if (!TextUtils.isEmpty(item.getProductPic())) {
                    ImageUtils.loadImageWithError(item.getProductPic(), R.drawable.ic_img_nor, iv_shopPic);
                } else {
                    iv_shopPic.setImageResource(R.drawable.ic_img_nor);
                }
                // The name goes through StationUtils, so it shows the rounded self-support badge
                // before the product name.
                StationUtils.setText4GoodsTile(tvName.getContext(), tvName, item.getProductName());
            }
        };

        wsbListView.setAdapter(adapter);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is told before the dialog closes, and only from the close icon.
                if (dialogDismissListener != null) {
                    dialogDismissListener.dismiss();
                }
                showDialog.dismiss();
            }
        });
        showDialog.setContentView(layout);
        showDialog.show();
    }

    /**
     * Popup from the last showPopDialog call, shared by all callers and contexts; null means no
     * popup is tracked.
     */
    static BasePopupView basePopupView;

    //群组弹框
    public static BasePopupView showPopDialog(Context context, View v, Map<String, NewGoodList2.NewGoodData.NewGoodItems> carStringListMap, Map<String, NewGoodList2.NewGoodData.NewGoodItems> collectMap, Integer position) {
        // A popup closed by back press or an outside touch leaves a stale reference. Clearing it
        // here makes the next call open a fresh popup instead of only resetting the field.
        if (basePopupView != null && basePopupView.isDismiss()) {
            basePopupView = null;
        }

        if (basePopupView == null) {
            //创建弹窗对象
            basePopupView = new XPopup.Builder(context)
                    .atView(v)
                    .dismissOnBackPressed(true)
                    //点击背景是否关闭弹窗 (默认为true)
                    .dismissOnTouchOutside(true)
                    .asCustom(new CustomPartShadowPopupView(context,
                            carStringListMap,collectMap, position)).show();

        } else {
            //关闭弹窗
            basePopupView.dismiss();
            basePopupView = null;//重置basePopupView为空
        }
        // Returns the new popup when this call opened one, or null when it closed the open one.
        // For example, the first call opens a popup and returns it, and a second call while it is
        // showing dismisses it and returns null.
        return basePopupView;

    }

    /**
     * Package-picker popup tracked across showAddCarDialog calls, using the same toggle as
     * basePopupView.
     */
    static CustomAddCarView customAddCarView;
    // 选择套餐弹窗
    public static void showAddCarDialog(Context context, int type, NewGoodsBase.NewGoodBean currentGoods, Map<String, NewGoodList2.NewGoodData.NewGoodItems> newGoodItemsToCar, Map<String, NewGoodList2.NewGoodData.NewGoodItems> collectMap, int notshopCar) {

        // A popup already closed by back press or an outside touch is forgotten, so this call
        // opens a new one instead of just clearing the field.
        if (customAddCarView != null && customAddCarView.isDismiss()) {
            customAddCarView = null;
        }

        if (customAddCarView != null) {
            //关闭弹窗
            customAddCarView.dismiss();
            customAddCarView = null;//重置customAddCarView为空
            // Returning here means a call made while the picker is open never opens a second one.
            return;
        } else {
            //创建弹窗对象
            customAddCarView = (CustomAddCarView) new XPopup.Builder(context)
                    .dismissOnBackPressed(true)
                    //点击背景是否关闭弹窗 (默认为true)
                    .dismissOnTouchOutside(true)
                    .asCustom(new CustomAddCarView(context,
                            type, new CustomAddCarView.CustomAddCarViewOnClick() {

                        @Override
                        public void onDismiss() {
                            // The view's own dismiss callback closes the popup through the static
                            // field. The reference stays set and is cleared on the next call by
                            // the isDismiss check.
                            if (customAddCarView != null) {
                                customAddCarView.dismiss();
                            }
                        }
                    }, 1, currentGoods, newGoodItemsToCar, collectMap, notshopCar)).show();
        }
    }

    /**
     * 当前没有上线的网点
     *
     * @param context
     * @param dialogDismissListener
     */
    public static void ShowDialogNotServer(Context context, String content, DialogDismissListener dialogDismissListener) {
        // Shows the given message for a station not yet in service, with one OK button that tells
        // the listener and then closes the dialog.
        final Dialog showDialog = new Dialog(context, R.style.dialog);
        View layout = View.inflate(context, R.layout.new_station_not_server_dialog, null);
        //贴图layout里面的view赋值
        TextView tvTitle = layout.findViewById(R.id.tvTitle);
        TextView tvButton = layout.findViewById(R.id.tv_ok);
        tvTitle.setText(content);
        tvButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogDismissListener != null) {
                    dialogDismissListener.dismiss();
                }
                showDialog.dismiss();

            }
        });
        showDialog.setContentView(layout);
        showDialog.show();
    }

    /**
     * Callback run when the user closes one of these dialogs through its close icon or OK button.
     */
    public interface DialogDismissListener {
        void dismiss();
    }

}
