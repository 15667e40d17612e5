/*
 * Shows one product: an image banner, the title and prices, up to three service labels with a
 * popup, and a plus/minus quantity stepper. A WebView below shows the detail page. onCreate reads
 * the bean, the cart map holder and oneKey from the arguments and registers with EventBus;
 * onDestroy unregisters. initWidget builds the views, picks one of two cart map fields by oneKey
 * and requests the detail URL. Each stepper change edits the chosen cart map and posts it whole as
 * a type 1 EventStationBean. A received type 2 event resets the stepper to hidden and zero.
 */
package com.mellavan.mssclient.newoilstation.shopdatil;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.lxj.xpopup.XPopup;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.bean.BannerInfo;
import com.mellavan.mssclient.constants.EW_Constant;
import com.mellavan.mssclient.http.OkhttpManager;
import com.mellavan.mssclient.newoilstation.GoodsMobileDetailBean;
import com.mellavan.mssclient.newoilstation.bean.MapSerializable;
import com.mellavan.mssclient.newoilstation.bean.NewGoodList2;
import com.mellavan.mssclient.newoilstation.bean.NewGoodsBase;
import com.mellavan.mssclient.newoilstation.event.EventStationBean;
import com.mellavan.mssclient.newoilstation.util.EmptyUtils;
import com.mellavan.mssclient.newoilstation.util.OilStationUtil;
import com.mellavan.mssclient.newoilstation.util.StationUtils;
import com.mellavan.mssclient.newoilstation.view.CustomServicePopupView;
import com.mellavan.mssclient.noninductiveaddoil.EWBannerDetailActivity;
import com.mellavan.mssclient.utils.GlideImageLoader;
import com.mellavan.mssclient.utils.ToastUtils;
import com.mellavan.mssclient.view.banner.Banner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DaoProductShowFragment extends Fragment {

    View mRootView = null;
    LinearLayout ly_smalls;
    TextView tv_more, tv_car_num;
    ImageView img_jian, img_add;//加减号
    public NewGoodsBase.NewGoodBean goodsBaseBean;
    /**
     * Quantity shown on the stepper. Zero means the stepper is hidden, and the next add reloads
     * the count from the cart entry for this SKU.
     */
    int shopNum = 0;
    /**
     * Only one of the two cart map fields below is filled from this holder, chosen by oneKey; the
     * other stays null.
     */
    MapSerializable mapSerializable;
    public String id;
    CustomServicePopupView basePopupView = null;
    /**
     * Selects the cart map: 1 uses mapCarList and 2 uses mapCarList2. With any other value, the
     * stepper changes only its label and posts no event.
     */
    int oneKey;
    Map<String, NewGoodList2.NewGoodData.NewGoodItems> mapCarList;//购物车map,oneKey=1
    Map<String, NewGoodList2.NewGoodData.NewGoodItems> mapCarList2;//购物车map,oneKey=2
    TextView tv_discount;//易捷币抵扣
    LinearLayout llYJ;
    TextView tv_goods_title;//商品描述名称
    TextView tvGoods;//商品描述价格
    TextView tvPrice;//商品描述市场价
    TextView tvService, tvService1, tvService2;
    View llService;
    /**
     * Service names passed to the popup. It stays null when the bean has none.
     */
    List<NewGoodsBase.NewGoodBean.ServiceNames> list;

    WebView webView;

    /**
     * The inputs are the fragment's arguments, so each instance keeps its own, also when restored.
     * "oneKey" defaults to 2 when absent. A missing "bean" entry throws in onCreate at getId.
     */
    public static DaoProductShowFragment newInstance(Bundle bundle) {
        DaoProductShowFragment fragment = new DaoProductShowFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        goodsBaseBean = (NewGoodsBase.NewGoodBean) bundle.getSerializable("bean");
        mapSerializable = (MapSerializable) bundle.getSerializable("map");
        oneKey = bundle.getInt("oneKey", 2);
        id = goodsBaseBean.getId();
        // Registered here and unregistered in onDestroy, so updateCarInfo receives events for the
        // whole life of the fragment, not just of its view.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.ew_fragment_product_show, container, false);

        initWidget();

        return mRootView;

    }

    /**
     * initView must come first, because initBanner and initService write into the views it looks
     * up.
     */
    public void initWidget() {
        initView();
        if (goodsBaseBean != null) {
            initBanner();
            if (EmptyUtils.isNotEmpty(goodsBaseBean.getServiceNames())) {
                list = goodsBaseBean.getServiceNames();
                initService(goodsBaseBean.getServiceNames());

            }
        }

        // The click listeners read these map fields at click time, so assigning them after
        // initView has set the listeners still takes effect.
        if (oneKey == 1) {
            mapCarList = mapSerializable.getMapCarList();
        } else if (oneKey == 2) {
            mapCarList2 = mapSerializable.getMapCarList();
        }
        //根据商品ID获取详情→拿到详情里的URL
        goodsmobiledetail(goodsBaseBean.getId());
    }

    //标题直接填充
    protected void initView() {
        ly_smalls = (LinearLayout) mRootView.findViewById(R.id.ly_smalls);
        tv_more = (TextView) mRootView.findViewById(R.id.tv_more);
        img_jian = (ImageView) mRootView.findViewById(R.id.img_jian);
        tv_car_num = (TextView) mRootView.findViewById(R.id.tv_car_num);
        img_add = (ImageView) mRootView.findViewById(R.id.img_add);
        llYJ = (LinearLayout) mRootView.findViewById(R.id.llYJ);
        tvGoods = (TextView) mRootView.findViewById(R.id.tvGoods);
        tvPrice = (TextView) mRootView.findViewById(R.id.tvPrice);
        tv_discount = (TextView) mRootView.findViewById(R.id.tv_discount);
        tv_goods_title = (TextView) mRootView.findViewById(R.id.tv_goods_title);
        tvService = (TextView) mRootView.findViewById(R.id.tvService);
        tvService1 = (TextView) mRootView.findViewById(R.id.tvService1);
        tvService2 = (TextView) mRootView.findViewById(R.id.tvService2);
        llService = mRootView.findViewById(R.id.ll_service);
        // Tapping the service row opens the popup with the service list. The popup's dismiss
        // callback closes it through the stored basePopupView reference.
        llService.setOnClickListener(view -> basePopupView = (CustomServicePopupView) new XPopup.Builder(getActivity())
                .asCustom(new CustomServicePopupView(getActivity(), list, new CustomServicePopupView.CustomAddCarViewOnClick() {
                    @Override
                    public void onDismiss() {
                        if (basePopupView != null)
                            basePopupView.dismiss();
                    }
                }, 1))
                .show());

        img_jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shopNum--;
                // When the count reaches zero, only this SKU is removed from the selected cart map,
                // and an event is posted.
                if (shopNum == 0) {
                    img_jian.setVisibility(View.GONE);
                    tv_car_num.setVisibility(View.GONE);
                    EventStationBean ev = new EventStationBean();
                    ev.setType(1);
                    if (oneKey == 1) {
                        mapCarList.remove(goodsBaseBean.getSkucode());
                        ev.setGoodsCarList(mapCarList);
                    } else if (oneKey == 2) {
                        mapCarList2.remove(goodsBaseBean.getSkucode());
                        ev.setGoodsCarList(mapCarList2);
                    }
                    EventBus.getDefault().post(ev);
                } else {
                    // Above zero, the new count goes to the label and to the cart entry, but only
                    // if this SKU is already in the map. The whole map is posted either way.
                    tv_car_num.setText(shopNum + "");
                    EventStationBean ev = new EventStationBean();
                    ev.setType(1);
                    if (oneKey == 1) {
                        if (mapCarList.containsKey(goodsBaseBean.getSkucode())) {
                            mapCarList.get(goodsBaseBean.getSkucode()).setShopNum(shopNum);
                        }
                        ev.setGoodsCarList(mapCarList);
                    } else if (oneKey == 2) {
                        if (mapCarList2.containsKey(goodsBaseBean.getSkucode())) {
                            mapCarList2.get(goodsBaseBean.getSkucode()).setShopNum(shopNum);
                        }
                        ev.setGoodsCarList(mapCarList2);
                    }
                    EventBus.getDefault().post(ev);

                }
            }
        });
        img_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shopNum == 0) {
                    // Any oneKey other than 1 picks mapCarList2 here. A null map or an absent SKU
                    // leaves the count at 0, so the first add starts at 1.
                    Map<String, NewGoodList2.NewGoodData.NewGoodItems> carMap = oneKey == 1 ? mapCarList : mapCarList2;
                    if (carMap != null && carMap.containsKey(goodsBaseBean.getSkucode())) {
                        shopNum = carMap.get(goodsBaseBean.getSkucode()).getShopNum();
                    }
                }
                shopNum++;
                // The count never goes above the stock. For example, with stock 5 and a count of
                // 5, a tap gives 6, which is above 5, so the count returns to 5, the label shows 5
                // and a toast appears. The cart is not changed and no event is posted. With stock
                // 0, the first tap gives 1, which is above 0, so the count goes back to 0.
                if (shopNum > goodsBaseBean.getStockNum()) {//大于库存
                    shopNum--;
                    tv_car_num.setText(goodsBaseBean.getStockNum() + "");
                    ToastUtils.showToast_short(getActivity(), "超出存库");
                } else {
                    img_jian.setVisibility(View.VISIBLE);
                    tv_car_num.setVisibility(View.VISIBLE);
                    tv_car_num.setText(shopNum + "");
                    if (oneKey == 1) {
                        if (mapCarList.containsKey(goodsBaseBean.getSkucode())) {
                            // On the first add, the local count already starts from the cart's
                            // existing quantity before the stock check. For example, a cart
                            // holding 3 becomes 4, and the label shows 4.
                            if (shopNum == 1) {
                                shopNum = mapCarList.get(goodsBaseBean.getSkucode()).getShopNum() + 1;
                            }
                            mapCarList.get(goodsBaseBean.getSkucode()).setShopNum(shopNum);
                        } else {
                            // A SKU not yet in the cart gets a new entry keyed by its skucode,
                            // with quantity 1. The entry copies the bean's prices, coin amount and
                            // stock, and its image is the first image, or "" when there are none.
                            NewGoodList2.NewGoodData.NewGoodItems tt = new NewGoodList2.NewGoodData.NewGoodItems();
                            tt.setName(goodsBaseBean.getName());
                            tt.setShopNum(1);
                            tt.setId(goodsBaseBean.getId());
                            tt.setMarketPrice(goodsBaseBean.getMarketPrice());
                            tt.setCurrPrice(goodsBaseBean.getCurrPrice());
                            tt.setCoinNum(goodsBaseBean.getCoinNum());
                            tt.setStockNum(goodsBaseBean.getStockNum());
                            tt.setSkuCode(goodsBaseBean.getSkucode());
                            if (goodsBaseBean.getImages() != null && goodsBaseBean.getImages().size() > 0) {
                                tt.setImage(goodsBaseBean.getImages().get(0));
                            } else {
                                tt.setImage("");
                            }
                            mapCarList.put(goodsBaseBean.getSkucode(), tt);
                        }


                        // Each add that passes the stock check posts the whole cart map, not just
                        // this item.
                        EventStationBean ev = new EventStationBean();
                        ev.setType(1);
                        ev.setGoodsCarList(mapCarList);
                        EventBus.getDefault().post(ev);


                    } else if (oneKey == 2) {
                        if (mapCarList2.containsKey(goodsBaseBean.getSkucode())) {
                            if (shopNum == 1) {
                                shopNum = mapCarList2.get(goodsBaseBean.getSkucode()).getShopNum() + 1;
                            }
                            mapCarList2.get(goodsBaseBean.getSkucode()).setShopNum(shopNum);
                        } else {
                            NewGoodList2.NewGoodData.NewGoodItems tt = new NewGoodList2.NewGoodData.NewGoodItems();
                            tt.setName(goodsBaseBean.getName());
                            tt.setShopNum(1);
                            tt.setId(goodsBaseBean.getId());
                            tt.setMarketPrice(goodsBaseBean.getMarketPrice());
                            tt.setCurrPrice(goodsBaseBean.getCurrPrice());
                            tt.setCoinNum(goodsBaseBean.getCoinNum());
                            tt.setStockNum(goodsBaseBean.getStockNum());
                            tt.setSkuCode(goodsBaseBean.getSkucode());
                            if (goodsBaseBean.getImages() != null && goodsBaseBean.getImages().size() > 0) {
                                tt.setImage(goodsBaseBean.getImages().get(0));
                            } else {
                                tt.setImage("");
                            }
                            mapCarList2.put(goodsBaseBean.getSkucode(), tt);
                        }

                        EventStationBean ev = new EventStationBean();
                        ev.setType(1);
                        ev.setGoodsCarList(mapCarList2);
                        EventBus.getDefault().post(ev);
                    }
                }
            }
        });
        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Goods with several specs or packages use this dialog instead of the stepper. It
                // receives both maps and oneKey, so it can edit the same cart.
                OilStationUtil.showAddCarDialog(getActivity(), oneKey, goodsBaseBean, mapCarList, mapCarList2, 1);
            }
        });
        initWebView();
        StationUtils.setText4GoodsTile(getActivity(), tv_goods_title, goodsBaseBean.getName());
        // When the coin amount is positive, the coin row is shown, tvGoods shows the current price
        // after a currency sign built from the "&yen" entity, and tvPrice shows the market price.
        // Otherwise the coin row is hidden and tvGoods shows the market price.
        if (goodsBaseBean.getCoinNum() > 0d) {
            llYJ.setVisibility(View.VISIBLE);
            tv_discount.setText("/易捷币抵扣 " + Html.fromHtml("&yen") + EmptyUtils.dealData(goodsBaseBean.getCoinNum()));
            String priceSign = Html.fromHtml("&yen").toString();
            tvGoods.setText(priceSign + EmptyUtils.dealData(goodsBaseBean.getCurrPrice()));
            EmptyUtils.setPriceStyle(tvPrice, EmptyUtils.dealData(goodsBaseBean.getMarketPrice()), 16, 25);

        } else {
            llYJ.setVisibility(View.GONE);
            EmptyUtils.setPriceStyle(tvGoods, EmptyUtils.dealData(goodsBaseBean.getMarketPrice()), 16, 25);

        }

        // The stepper appears only when both the specs flag and the package flag are 0; otherwise
        // the "more" button replaces it. An out-of-stock item only gets a different add icon, and
        // the stock check in the add listener still holds its count at 0.
        if (goodsBaseBean.getMultiSpecs() == 0 && goodsBaseBean.getMultiPackage() == 0) {
            ly_smalls.setVisibility(View.VISIBLE);
            tv_more.setVisibility(View.GONE);

            if (goodsBaseBean.getStockNum() > 0) {
                img_add.setImageResource(R.drawable.icon_car_add);
            } else {
                img_add.setImageResource(R.drawable.icon_station_not_click);
            }
        } else {
            tv_more.setVisibility(View.VISIBLE);
            ly_smalls.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //设置服务
    private void initService(List<NewGoodsBase.NewGoodBean.ServiceNames> list) {

        // At most three names are shown, in list order. For example, five services fill the three
        // labels with the first three names and make all three visible.
        if (EmptyUtils.isNotEmpty(list)) {
            setServiceShow(list.size());
            int length = 3;
            if (list.size() < 3) {
                length = list.size();
            }
            for (int i = 0; i < length; i++) {
                String str = list.get(i).getName();

                if (i == 0) {
                    tvService.setText(str);
                } else if (i == 1) {
                    tvService1.setText(str);
                } else if (i == 2) {
                    tvService2.setText(str);
                }
            }

        }
    }

    /**
     * A count of 0 changes no visibility; initService calls this only with a non-empty list.
     */
    private void setServiceShow(int count) {
        if (count >= 3) {
            tvService.setVisibility(View.VISIBLE);
            tvService1.setVisibility(View.VISIBLE);
            tvService2.setVisibility(View.VISIBLE);
        } else if (count == 1) {
            tvService.setVisibility(View.VISIBLE);
            tvService1.setVisibility(View.GONE);
            tvService2.setVisibility(View.GONE);
        } else if (count == 2) {
            tvService.setVisibility(View.VISIBLE);
            tvService1.setVisibility(View.VISIBLE);
            tvService2.setVisibility(View.GONE);
        }
    }

    /**
     * Each image URL serves as both the picture path and the tap target. When the bean has no
     * image list, the banner is never started.
     */
    private void initBanner() {
        List<BannerInfo> bannerInfoList = new ArrayList<>();

        if (goodsBaseBean != null && goodsBaseBean.getImages() != null) {
            List<String> images = goodsBaseBean.getImages();

            bannerInfoList = new ArrayList<>();
            for (int i = 0; i < images.size(); i++) {
                BannerInfo bannerInfo = new BannerInfo();
                bannerInfo.setImgPath(images.get(i));
                bannerInfo.setImgUrl(images.get(i));
                bannerInfoList.add(bannerInfo);
            }
            // The lambda below needs an effectively final variable, and bannerInfoList is assigned
            // twice, so this copy is what it captures.
            List<BannerInfo> finalBannerInfoList = bannerInfoList;
            Banner injoysBanner = (Banner) mRootView.findViewById(R.id.mybanner);
            injoysBanner
                    //设置图片集合
                    .setImages(bannerInfoList)
                    .setOnBannerListener(position -> {
                        // A tap opens the banner detail screen only when the item's URL is not
                        // blank after trimming.
                        if (finalBannerInfoList.get(position).getImgUrl() != null && !"".equals(finalBannerInfoList.get(position).getImgUrl().trim())) {
                            Intent intent = new Intent(getActivity(), EWBannerDetailActivity.class);
                            // BannerInfo must implement Parcelable, or this cast throws
                            // ClassCastException.
                            intent.putExtra("bannerinfo", (Parcelable) finalBannerInfoList.get(position));
                            getActivity().startActivity(intent);
                        }
                    })
                    //设置图片加载器
                    .setImageLoader(new GlideImageLoader())
                    //banner设置方法全部调用完毕时最后调用
                    .start();

        }
    }

    void initWebView() {
        webView = (WebView) mRootView.findViewById(R.id.ps_web_view);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        // The fallback address loads at once, so the WebView shows a page until the detail
        // response replaces it.
        webView.loadUrl("http://www.baidu.com");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCarInfo(EventStationBean event) {
        // Type 2 hides the stepper and zeroes the local count without touching the cart map, so
        // the next add resumes from the cart's stored quantity.
        if (event.getType() == 2) {
            img_jian.setVisibility(View.GONE);
            tv_car_num.setVisibility(View.GONE);
            shopNum = 0;

        }

    }

    //根据商品ID获取详情→拿到详情里的URL
    public void goodsmobiledetail(String id) {
        OkhttpManager.Param param = new OkhttpManager.Param("productid", id);
        List<OkhttpManager.Param> params = new ArrayList<>();
        params.add(param);

        OkhttpManager.getInstance().getNetParams(EW_Constant.goodsmobiledetail, params, new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException e) {

            }

            @Override
            public void onSuccess(String response) {
                // Same handling as the info fragment: the html URL is loaded on success, the
                // fallback address when the URL is empty, and nothing when isSuccess is false or
                // data is null.
                GoodsMobileDetailBean result = JSON.parseObject(response, GoodsMobileDetailBean.class);
                if (result.isSuccess()) {
                    GoodsMobileDetailBean.GoodsDetailItemBean goodsDetailItemBean = result.getData();
                    if (goodsDetailItemBean != null) {
                        goodsDetailItemBean.getHtml();
                        if (goodsDetailItemBean.getHtml() != null && !goodsDetailItemBean.getHtml().equals("")) {
                            webView.loadUrl(goodsDetailItemBean.getHtml());
                        } else {
                            webView.loadUrl("http://www.baidu.com");
                        }
                    }
                }
            }
        });
    }
}
