/*
 * Shows one fuel station on a Baidu map together with its name, address, distance, opening hours,
 * discount and fuel prices, starting from a station and device position passed in the Intent.
 * initView reads the extras, binds the views and sets up the map. Map setup checks GPS and asks
 * for permissions, then starts a location client whose callbacks move the map and place the
 * station marker. initData then sends two independent requests: one replaces the shown station
 * with fresh server data and redraws the discount section, the other fills a horizontal price
 * list. The buttons start navigation in an installed map app, hand the station to the next screen
 * over EventBus, or open the dialer.
 */
package com.mellavan.mssclient.noninductiveaddoil;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.google.gson.reflect.TypeToken;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.adapter.BaiduMarkerAdapter;
import com.mellavan.mssclient.bean.MyCarNoInfo;
import com.mellavan.mssclient.bean.NearbyStationInfo;
import com.mellavan.mssclient.bean.OilPriceInfo;
import com.mellavan.mssclient.bean.ResultInfo;
import com.mellavan.mssclient.constants.EW_Constant;
import com.mellavan.mssclient.http.OkhttpManager;
import com.mellavan.mssclient.http.ServerInterfaceDefinition;
import com.mellavan.mssclient.ui.MyBaseActivity;
import com.mellavan.mssclient.utils.DistanceCalculationUtils;
import com.mellavan.mssclient.utils.GPSUtil;
import com.mellavan.mssclient.utils.JsonUtil;
import com.mellavan.mssclient.utils.LogUtil;
import com.mellavan.mssclient.utils.MapAppInstallUtils;
import com.mellavan.mssclient.utils.MyCountDownUtil;
import com.mellavan.mssclient.utils.OpenLocalMapUtil;
import com.mellavan.mssclient.utils.StringReplaceUtils;
import com.mellavan.mssclient.view.dialogplus.DialogPlus;
import com.mellavan.mssclient.view.dialogplus.DialogPlusBuilder;
import com.mellavan.mssclient.view.dialogplus.OnClickListener;
import com.mellavan.mssclient.view.dialogplus.ViewHolder;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

/**
 * The Activity is its own listener for location fixes and for map status, click and marker events.
 * Only the location callback does any work; the map callbacks are left empty.
 */
public class NearbyOilStationDetailActivity extends MyBaseActivity implements BDLocationListener, BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMapClickListener, BaiduMap.OnMarkerClickListener {
    private static final int BAIDU_READ_PHONE_STATE = 2;

    private TextureMapView mMapView;
    private BaiduMap mBaiduMap;

    /**
     * Device position, first taken from the Intent extras (0 when absent), then overwritten by
     * each accepted network or GPS fix. It is used for the distance text, the marker bounds and
     * the start point of Baidu navigation.
     */
    private double mLatitude;
    private double mLongtitude;
    /**
     * Address and city from the last accepted fix, used only by Baidu navigation. Both stay null
     * until the first fix arrives.
     */
    private String mCurrentAddress;
    private String mCity;

    private LocationClient mClient;

    /**
     * Package names of installed map apps, refreshed by checkMapApplication each time before
     * mapNavi or showNavigationDialog reads it.
     */
    private List<String> mapApplications;

    /**
     * Stays true until the first accepted fix, so the map recentres on the device and draws the
     * station marker only once; later fixes only move the location dot.
     */
    private boolean isFirstLocated = true;
    private RxPermissions rxPermissions;

    private TextView tv_oilstation_name, tv_oilstation_address, tv_distance, tv_business_hours/*营业时间*/, tv_distance_message;
    private Button btn_naivation, btn_go_addoil, btn_contact_store;

    /**
     * Station on screen, first taken from the extras and later replaced by the server response.
     * initData, addMapMarker and the button handlers read it without a null check, so callers must
     * pass it.
     */
    private NearbyStationInfo nearbyStationInfo;
    private NestedScrollView nested_scrollview;
    private LinearLayout llo_downtime_layout;
    private TextView tv_hour, tv_minute, tv_second, tv_day;
    private LinearLayout llo_timedown, llo_youhui_layout;
    private TextView tv_youhui_time_message;
    private TextView tv_youhui_message;

    /**
     * Optional vehicle choice; when present its fuel code, plate number and the phone time are
     * added to the station request.
     */
    private MyCarNoInfo selectCarNo;
    private BaiduMarkerAdapter baiduMarkerAdapter;

    private RecyclerView rv_oiltype_price;

    @Override
    public void initView() {
        // Must be created here, before initBaiDuMap, because showCheckPermissions uses it during
        // map setup.
        rxPermissions = new RxPermissions(this);
        selectCarNo = getIntent().getParcelableExtra("selectCarNo");
        nearbyStationInfo = getIntent().getParcelableExtra("nearbyStationInfo");
        // A missing extra gives 0, and a 0,0 position then feeds the distance calculation and the
        // marker bounds until a real fix arrives.
        mLatitude = getIntent().getDoubleExtra("mLatitude", 0);
        mLongtitude = getIntent().getDoubleExtra("mLongtitude", 0);
        nearbyStationInfo = getIntent().getParcelableExtra("nearbyStationInfo");
        setTitleName("油站详情");
        tv_oilstation_name = findViewById(R.id.tv_oilstation_name);
        tv_distance_message = findViewById(R.id.tv_distance_message);
        tv_oilstation_address = findViewById(R.id.tv_oilstation_address);
        tv_distance = findViewById(R.id.tv_distance);
        btn_naivation = findViewById(R.id.btn_naivation);
        btn_go_addoil = findViewById(R.id.btn_go_addoil);
        btn_contact_store = findViewById(R.id.btn_contact_store);
        nested_scrollview = findViewById(R.id.nested_scrollview);
        llo_downtime_layout = findViewById(R.id.llo_downtime_layout);
        tv_hour = findViewById(R.id.tv_hour);
        tv_minute = findViewById(R.id.tv_minute);
        tv_second = findViewById(R.id.tv_second);
        tv_day = findViewById(R.id.tv_day);
        llo_timedown = findViewById(R.id.llo_timedown);
        tv_youhui_time_message = findViewById(R.id.tv_youhui_time_message);
        tv_business_hours = findViewById(R.id.tv_business_hours);
        btn_contact_store = findViewById(R.id.btn_contact_store);

        ImageView iv_location = findViewById(R.id.iv_location);
        llo_youhui_layout = findViewById(R.id.llo_youhui_layout);
        tv_youhui_message = findViewById(R.id.tv_youhui_message);

        rv_oiltype_price = findViewById(R.id.rv_oiltype_price);
        // Horizontal layout so the fuel grades sit in one row that scrolls sideways.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        rv_oiltype_price.setLayoutManager(linearLayoutManager);

        tv_distance_message.setText("*可行驶至油站进行加油");
        tv_distance_message.setTextColor(0xffdc2828);
        iv_location.setOnClickListener(this);
        btn_naivation.setOnClickListener(this);
        btn_go_addoil.setOnClickListener(this);
        btn_contact_store.setOnClickListener(this);

        // Fills the text views from the extras only; the server refresh later changes the discount
        // section and marker but does not rewrite these views. Empty opening hours show a fixed
        // fallback text.
        if (nearbyStationInfo != null) {
            tv_oilstation_name.setText(nearbyStationInfo.getShortname());
            tv_oilstation_address.setText(nearbyStationInfo.getAddress());
            tv_distance.setText(nearbyStationInfo.getDistance());
            if (!TextUtils.isEmpty(nearbyStationInfo.getHours())) {
                tv_business_hours.setText(nearbyStationInfo.getHours());
            } else {
                tv_business_hours.setText("未获取到营业时间");
            }

        }

        // The marker adapter has to exist before initBaiDuMap starts location, because the first
        // fix calls addMapMarker, which builds the marker icon with it.
        baiduMarkerAdapter = new BaiduMarkerAdapter(this);
        initBaiDuMap();

    }

    /**
     * 初始化地图基本数据
     */
    private void initBaiDuMap() {
        // Map setup runs in three steps: configure the map view and listeners, check GPS, then
        // start location either after the permission request or directly.
        mMapView = (TextureMapView) findViewById(R.id.bmapView);
        mMapView.showZoomControls(false);//不显示放大缩小Button
        mMapView.showScaleControl(false);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);//开启定位图层
        // Level 15 is only the starting zoom; addMapMarker later zooms to fit the station and the
        // device.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(15));
        mBaiduMap.setOnMarkerClickListener(this);
        mBaiduMap.setOnMapClickListener(this);
        mBaiduMap.setOnMapStatusChangeListener(this);
        // The map sits inside a NestedScrollView. While a finger is down, the scroll view is told
        // not to intercept, so drags pan the map instead of scrolling the page.
        mBaiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {


                // On ACTION_UP the scroll view may intercept again, so vertical swipes outside the
                // map scroll the page.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    nested_scrollview.requestDisallowInterceptTouchEvent(false);
                } else {
                    nested_scrollview.requestDisallowInterceptTouchEvent(true);

                }
            }
        });
        // The GPS dialog does not block. The permission request and location start run right after
        // it, whether or not GPS gets turned on.
        initGPS();
        // From Android 6.0 the location permissions must be granted at runtime before the client
        // starts; older versions start at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            showCheckPermissions();
        } else {
            initLocation();
        }
    }


    private void initGPS() {

        LocationManager locationManager = (LocationManager) this
                .getSystemService(Context.LOCATION_SERVICE);
        // 判断GPS是否正常启动
        if (!GPSUtil.isOPen(getApplicationContext())) {
            // 返回开启GPS导航设置界面
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // The dialog appears only when GPSUtil reports GPS off. "设置" opens the system location
            // settings and "取消" just closes the dialog.
            builder.setTitle("请打开GPS连接");
            builder.setMessage("为获取附近加油站，请先打开GPS");
            builder.setPositiveButton("设置",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            // 转到手机设置界面，用户设置GPS
                            Intent intent = new Intent(
                                    Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(intent, 0); // 设置完成后返回到原来的界面
                        }

                    });
            builder.setNegativeButton("取消",
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            dialog.dismiss();
                        }
                    });
            builder.show();
        }
    }


    /**
     * 检查权限
     */
    public void showCheckPermissions() {
        // Asks for location and phone-state permissions together. A denial calls this method
        // again while the system can still show the prompt for a denied permission.
        rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE).subscribe(granted -> {
            // RxPermissions emits one boolean for the three permissions, and it is true only when
            // all three are granted. If a permission is denied with "don't ask again", no branch
            // matches, so nothing is shown and location never starts.
            if (granted) { // 在android 6.0之前会默认返回true

                // 已经获取权限
                initLocation();
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(NearbyOilStationDetailActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION)
                    || ActivityCompat.shouldShowRequestPermissionRationale(NearbyOilStationDetailActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)
                    || ActivityCompat.shouldShowRequestPermissionRationale(NearbyOilStationDetailActivity.this, Manifest.permission.READ_PHONE_STATE)) {
                showCheckPermissions();
            }
        });
    }

    /**
     * 初始化locationclientoption
     */
    private void initLocation() {
        // The client is created only here, so mClient stays null until the permissions are granted
        // or on devices older than 6.0.
        mClient = new LocationClient(getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        /*
         * 高精度（混合定位）的location_mode会优先使用GPS定位
         *
         * */
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setOpenGps(true);
        // bd09ll matches the map's own coordinates, so fixes can go straight into MyLocationData
        // and LatLng with no conversion.
        option.setCoorType("bd09ll");
        // Requests a fix every 3000 ms, so onReceiveLocation keeps firing until onDestroy stops
        // the client.
        option.setScanSpan(3000);
        // Without address data, getAddrStr and getCity return nothing, and Baidu navigation would
        // get no start address or city.
        option.setIsNeedAddress(true);
        mClient.setLocOption(option);
        // The listener is registered before start so the first fix is delivered to
        // onReceiveLocation.
        mClient.registerLocationListener(this);
        mClient.start();

    }

    @Override
    public void initData() {
        // The two requests run at the same time, and each shows and dismisses the loading dialog
        // on its own. Both read nearbyStationInfo.
        requestNearbyOilStation();
        queryOilPrice();
    }

    /**
     * 获取附近油站
     */
    private void requestNearbyOilStation() {
        // The lookup is centred on the station's own coordinates, not the device's, with "num" set
        // to "1". Vehicle fields are added only when a car was passed in.
        showLoaddingDialog();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("tenantid", "YOUR_TENANT_ID");
        jsonObject.put("latitude", nearbyStationInfo.getLatitude());
        jsonObject.put("longitude", nearbyStationInfo.getLongitude());
        jsonObject.put("dttype", "bd");
        jsonObject.put("num", "1");
        jsonObject.put("memcardnum", EW_Constant.getSysUserCode());
        jsonObject.put("mobilephone", EW_Constant.getMobilePhone());
        if (selectCarNo != null) {
            jsonObject.put("oilcode", selectCarNo.getOilTypeCode());
            jsonObject.put("carnumber", selectCarNo.getCarNum());
            jsonObject.put("phonetime", System.currentTimeMillis());
        }
        JSONObject postJsonObject = new JSONObject();
        // The inner object is sent as a JSON string under "data", next to a serviceCode that names
        // the server method to run.
        postJsonObject.put("data", jsonObject.toJSONString());
        postJsonObject.put("serviceCode", "com.ptpec.mobile.service.bjhttp.BjCarService,findStnInfoNew");

        OkhttpManager.getInstance().postNetNoEncrypt(EW_Constant.WEB_HTTP_URL, postJsonObject, new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException e) {
                LogUtil.getInstance().e("bugtest", "onSuccess: " + e.toString());
                dismissLoaddingDialog();
            }

            @Override
            public void onSuccess(String response) {
                dismissLoaddingDialog();
                LogUtil.getInstance().e("bugtest", response);
                // A null parse result, a non-zero code (its error text is shown) and an empty list
                // each end in a toast, and the shown station stays as it is.
                ResultInfo resultInfo = JsonUtil.parseJsonToBean(response, ResultInfo.class);
                if (resultInfo != null) {
                    if (resultInfo.getCode() == 0) {
                        List<NearbyStationInfo> stationInfoList = JsonUtil.parseJsonToList(resultInfo.getSuccess(), new TypeToken<List<NearbyStationInfo>>() {
                        }.getType());
                        if (stationInfoList != null && stationInfoList.size() > 0) {
                            List<NearbyStationInfo> arrayList = new ArrayList<>();
                            // Each returned station gets its short name rewritten and its distance
                            // set. Only stations with a non-null address and station name go into
                            // arrayList, and those entries are the same objects, so they keep the
                            // changes.
                            for (int i = 0; i < stationInfoList.size(); i++) {
                                NearbyStationInfo stationInfo = stationInfoList.get(i);
                                if (stationInfoList.get(i).getAddress() != null && stationInfoList.get(i).getStnname() != null) {
                                    arrayList.add(stationInfoList.get(i));
                                }
                                stationInfo.setShortname(StringReplaceUtils.repalceStationShortName(stationInfo.getShortname()));
                                // Longitude comes before latitude here, measured from the current
                                // device position. The km value is joined as a raw double, so 1.5
                                // becomes "1.5km".
                                double distanceKilometre = DistanceCalculationUtils.getDistanceKilometre(mLongtitude, mLatitude, stationInfo.getLongitude(), stationInfo.getLatitude());
                                stationInfo.setDistance(distanceKilometre + "km");
                            }
                            // Only the first kept station replaces the shown one. If every station
                            // lacks an address or name, nothing changes and no message appears.
                            if (arrayList.size() > 0) {
                                nearbyStationInfo = arrayList.get(0);
                                updateUi();
                            }
                        } else {
                            Toast.makeText(NearbyOilStationDetailActivity.this, "没有获取到附近加油站", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(NearbyOilStationDetailActivity.this, resultInfo.getError(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(NearbyOilStationDetailActivity.this, "获取附近加油站失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void updateUi() {

        // Four cases. An empty discount hides the whole block and skips the marker redraw. A
        // countdown with a non-zero end time shows a live timer. A countdown with end time 0 hides
        // the block. A non-countdown with a non-zero end time shows the time-scope text without
        // the timer row.
        if (TextUtils.isEmpty(nearbyStationInfo.getDisAmount())) {
            llo_downtime_layout.setVisibility(View.GONE);
        } else {
            llo_downtime_layout.setVisibility(View.VISIBLE);
            llo_timedown.setVisibility(View.VISIBLE);
            llo_youhui_layout.setVisibility(View.VISIBLE);
            tv_youhui_message.setText(nearbyStationInfo.getDisAmount());
            Log.e("bugtest22222", "onSuccess: " + nearbyStationInfo.getScopeEndTime());
            // Only the value 1 selects the countdown. Any other value takes the static time-scope
            // branch.
            if (nearbyStationInfo.getIsCountDown() == 1) {//倒计时
                if (nearbyStationInfo.getScopeEndTime() != 0) {
                    if (!TextUtils.isEmpty(nearbyStationInfo.getRemark())) {
                        tv_youhui_time_message.setText(nearbyStationInfo.getRemark());
                    }

                    showTimeDownlayout(nearbyStationInfo.getCheckTime(), nearbyStationInfo.getScopeEndTime());
                } else {
                    llo_downtime_layout.setVisibility(View.GONE);
                }


            } else {
                // For a non-countdown discount, a zero end time still hides the block, even though
                // the discount text was just set.
                if (nearbyStationInfo.getScopeEndTime() != 0) {
                    tv_youhui_time_message.setText(nearbyStationInfo.getTimeScope());
                    llo_timedown.setVisibility(View.GONE);
                    //隐藏倒计时
                } else {
                    llo_downtime_layout.setVisibility(View.GONE);
                }


            }
            // The marker is redrawn only in this branch, so its label picks up the discount text.
            // An empty discount keeps the marker drawn earlier.
            addMapMarker();
        }
    }

    /**
     * Holds the one running countdown so onDestroy can stop it.
     */
    private MyCountDownUtil countDownUtil;

    /**
     * Each call builds a new MyCountDownUtil and stores it in countDownUtil, which is the instance
     * onDestroy stops. The callbacks update the day, hour, minute and second views as the time
     * between the station's check time and end time runs down.
     */
    private void showTimeDownlayout(long startTime, long endTime) {
        if (countDownUtil != null) {
            countDownUtil = new MyCountDownUtil();
        }
        countDownUtil = new MyCountDownUtil();
        // Example tick: 1 day, 5 h, 7 min, 30 s shows "1天", "05", "07", "30". A day count of 0
        // hides the day view instead of showing "0天".
        countDownUtil.start(startTime, endTime, new MyCountDownUtil.OnCountDownCallBack() {
            @Override
            public void onProcess(int day, int hour, int minute, int second) {
                if (day == 0) {
                    tv_day.setVisibility(View.GONE);
                } else {
                    tv_day.setVisibility(View.VISIBLE);
                    tv_day.setText(day + "天");
                }

                // Pads single digits with a leading zero so each field always has two characters,
                // e.g. 9 becomes "09".
                if (hour < 10) {
                    tv_hour.setText("0" + hour);
                } else {
                    tv_hour.setText("" + hour);
                }
                if (minute < 10) {
                    tv_minute.setText("0" + minute);
                } else {
                    tv_minute.setText("" + minute);
                }
                if (second < 10) {
                    tv_second.setText("0" + second);
                } else {
                    tv_second.setText("" + second);
                }
            }

            @Override
            public void onFinish() {
                llo_timedown.setVisibility(View.GONE);
                llo_youhui_layout.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(nearbyStationInfo.getTimeScope())) {
                    tv_youhui_time_message.setText(nearbyStationInfo.getTimeScope());
                }
            }
        });
    }

    /**
     * Sends the tenant and station code as form parameters rather than a JSON body. A failure
     * shows the exception text as a toast.
     */
    private void queryOilPrice() {
        showLoaddingDialog();
        OkhttpManager.Param param1 = new OkhttpManager.Param("tenantid", "YOUR_TENANT_ID");
        OkhttpManager.Param param2 = new OkhttpManager.Param("stncode", nearbyStationInfo.getStncode());
        List<OkhttpManager.Param> params = new ArrayList<OkhttpManager.Param>();
        params.add(param1);
        params.add(param2);
        OkhttpManager.getInstance().postNetNoEncryptParams(ServerInterfaceDefinition.QUERY_OIL_PRICE, params, new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException e) {
                LogUtil.getInstance().e("bugtest", "onSuccess: " + e.toString());
                dismissLoaddingDialog();
                Toast.makeText(NearbyOilStationDetailActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String response) {
                dismissLoaddingDialog();
                // A null result or an empty price list leaves the RecyclerView without an adapter,
                // so the price row stays empty.
                OilPriceInfo resultInfo = JsonUtil.parseJsonToBean(response, OilPriceInfo.class);
                if (resultInfo != null) {
                    if (resultInfo.getMsg() != null && resultInfo.getMsg().size() > 0) {
                        MyRecyclerViewAdapger myRecyclerViewAdapger = new MyRecyclerViewAdapger(NearbyOilStationDetailActivity.this, resultInfo.getMsg());
                        rv_oiltype_price.setAdapter(myRecyclerViewAdapger);
                    }
                }
            }
        });

    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // Only network-based and GPS fixes update the position, the map dot and the stored address
        // and city. Other location types are ignored, so mLatitude and mLongtitude keep their
        // previous values.
        if (bdLocation.getLocType() == BDLocation.TypeNetWorkLocation
                || bdLocation.getLocType() == BDLocation.TypeGpsLocation) {
            // Radius and direction come from the fix, so the location dot shows its accuracy
            // circle and heading.
            MyLocationData locationData = new MyLocationData
                    .Builder()
                    .accuracy(bdLocation.getRadius())
                    .direction(bdLocation.getDirection())
                    .latitude(bdLocation.getLatitude())
                    .longitude(bdLocation.getLongitude())
                    .build();
            //获得当前的经纬度信息
            mLatitude = bdLocation.getLatitude();
            mLongtitude = bdLocation.getLongitude();
            mCurrentAddress = bdLocation.getAddrStr();
            mCity = bdLocation.getCity();
            LogUtil.getInstance().e("WashCarMapActivity", "定位latitude:" + mLatitude);
            LogUtil.getInstance().e("WashCarMapActivity", "定位longitude:" + mLongtitude);
            mBaiduMap.setMyLocationData(locationData);
            // Fires on the first accepted fix only: the map animates to the device and
            // addMapMarker then fits the station and the real device position.
            if (isFirstLocated) {
                LatLng ll = new LatLng(mLatitude, mLongtitude);
                LatLng latLng = new LatLng(mLatitude, mLongtitude);
                MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(latLng).build());
                isFirstLocated = false;
                mBaiduMap.animateMapStatus(update);
                addMapMarker();
            }
        } else {
            int locType = bdLocation.getLocType();
        }
    }


    /**
     * Rebuilds the map overlays from the current station and device position. It is called from
     * the first fix and from updateUi.
     */
    private void addMapMarker() {
        // clear removes every overlay, so repeated calls leave exactly one station marker; the
        // location dot is a separate layer set with setMyLocationData.
        mBaiduMap.clear();
        LatLng llA = new LatLng(nearbyStationInfo.getLatitude(), nearbyStationInfo.getLongitude());


        // Removes one fixed substring from the short name and adds the discount after two spaces,
        // e.g. name "A站" with discount "减0.3" gives "A站  减0.3".
        String shortname = nearbyStationInfo.getShortname().replace("中国石化", "");
        if (!TextUtils.isEmpty(nearbyStationInfo.getDisAmount())) {
            shortname += "  " + nearbyStationInfo.getDisAmount();
        }
        // The icon is a bitmap the adapter draws from the drawable and label. The marker title is
        // a fixed string, not the station name.
        OverlayOptions ooA = new MarkerOptions().position(llA).zIndex(0).title("加油站").icon(baiduMarkerAdapter.getBitmapDescriptor(false, R.drawable.ew_mellavan_circle_log, shortname));

        Marker marker = (Marker) mBaiduMap.addOverlay(ooA);
        // The device point is read now, on the calling thread. A device still at 0,0 puts that
        // point into the bounds.
        LatLng myllA = new LatLng(mLatitude, mLongtitude);

        // After a 500 ms sleep on a new thread, the map zooms to bounds holding both the station
        // and the device.
        new Thread(new Runnable() {
            @Override
            public void run() {
                SystemClock.sleep(500);
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                builder.include(llA);
                builder.include(myllA);
                LatLngBounds build = builder.build();

                // The bounds are fitted into an area 200 px smaller than the map view on each
                // side, e.g. 1080×600 fits into 880×400, which leaves room around the marker icon.
                MapStatusUpdate update = MapStatusUpdateFactory.newLatLngBounds(build, mMapView.getWidth() - 200, mMapView.getHeight() - 200);
                mBaiduMap.animateMapStatus(update);
            }
        }).start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_nearby_oil_station_detail;
    }

    @Override
    protected void onClickEvent(View v) {
        // requestLocation only asks for a new fix, which arrives later in onReceiveLocation. The
        // recentre below uses the position stored from the previous fix.
        if (v.getId() == R.id.iv_location) {//回到我的位置
            mClient.requestLocation();
            // Moves the centre only and keeps the current zoom level.
            MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(new LatLng(mLatitude, mLongtitude));
            mBaiduMap.animateMapStatus(update);
        } else if (v.getId() == R.id.btn_naivation) {//导航
            if (nearbyStationInfo == null) {
                Toast.makeText(NearbyOilStationDetailActivity.this, "没有获取到当前定位，请重新进入界面", Toast.LENGTH_SHORT).show();
            } else {
                checkMapApplication();
            }

        } else if (v.getId() == R.id.btn_go_addoil) {
            // The next screen gets the station through EventBus; the Intent that follows carries
            // no extras.
            EventBus.getDefault().post(nearbyStationInfo);
            Intent intent = new Intent(this, ArriveStationAddOilActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.btn_contact_store) {
            // Uses the phone number of the station shown right now, which may be the refreshed one
            // from the server.
            callPhone(nearbyStationInfo.getPhone());
        }
    }


    /**
     * ACTION_DIAL opens the dialer with the number filled in and does not place the call, so no
     * call permission is needed.
     */
    public void callPhone(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * 检测手机安装的地图应用
     */
    private void checkMapApplication() {

        // An empty list shows a toast and stops; otherwise mapNavi chooses the app.
        mapApplications = MapAppInstallUtils.getInstance(getApplicationContext()).getMapApplications();
        if (mapApplications.size() == 0) {
            Toast.makeText(NearbyOilStationDetailActivity.this, "未检测到手机中安装地图应用，无法进行导航", Toast.LENGTH_SHORT).show();
            return;
        }
        mapNavi();
    }

    private void mapNavi() {
        // With exactly one app it launches that app directly, matched by package name. A single
        // package that is not one of the three does nothing. Two or more apps open the chooser
        // dialog.
        if (mapApplications.size() == 1) {
            if (mapApplications.get(0).equals("com.baidu.BaiduMap")) {
                baiDuMapNavi();
            } else if (mapApplications.get(0).equals("com.autonavi.minimap")) {
                gaoDeMapNavi();
            } else if (mapApplications.get(0).equals("com.tencent.map")) {
                tencentMapNavi();
            }
        } else {
            showNavigationDialog();
        }
    }


    /**
     * 百度地图导航
     */
    private void baiDuMapNavi() {

        // The station coordinates go through unchanged because they are already in Baidu's
        // coordinate system. Address and city are null if no fix has come yet.
        openBaiduMap(mLatitude, mLongtitude, mCurrentAddress,
                nearbyStationInfo.getLatitude(), nearbyStationInfo.getLongitude(),
                nearbyStationInfo.getShortname(), mCity);
    }

    /**
     * 高德地图导航
     */

    private void gaoDeMapNavi() {
        openGaoDeMap();

    }

    /**
     * 系统默认的高德app应用打开
     */

    private void openGaoDeMap() {

        // Converts the station from bd09 to WGS-84 first; ds[0] is latitude and ds[1] is
        // longitude.
        double[] ds = OpenLocalMapUtil.bd09_To_gps84(nearbyStationInfo.getLatitude(), nearbyStationInfo.getLongitude());

        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.addCategory(Intent.CATEGORY_DEFAULT);

        // The URI carries a fixed source name and POI name plus the converted lat/lon, with dev=1
        // and style=2.
        StringBuilder builder = new StringBuilder("androidamap://navi?sourceApplication=");
        builder.append("appname");
        builder.append("&poiname=").append("fangheng");
        builder.append("&lat=").append(ds[0]);
        builder.append("&lon=").append(ds[1]);
        builder.append("&dev=1").append("&style=2");
        Uri uri = Uri.parse(builder.toString());
        intent.setData(uri);
        startActivity(intent);

    }

    /**
     * 系统默认的百度地图
     *
     * @param currentLatitude  当前设备的纬度
     * @param currentLongitude 当前设备的经度
     * @param currentAddress   当前地址
     * @param StationLatitude  目的地的纬度
     * @param stationLongitude 目的地的经度
     * @param stationName      目的地的名称
     * @param city             当前城市
     */

    private void openBaiduMap(double currentLatitude, double currentLongitude, String currentAddress, double StationLatitude, double stationLongitude, String stationName, String city) {

        try {
            // Any failure while building or starting the Baidu URI intent is printed and dropped,
            // so the user sees nothing happen.
            Intent intent = Intent.parseUri(OpenLocalMapUtil.getBaiduMapUri(String.valueOf(currentLatitude), String.valueOf(currentLongitude),
                    currentAddress, String.valueOf(StationLatitude), String.valueOf(stationLongitude), stationName, city, "")
                    , 0);
            startActivity(intent); //启动调用
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 系统默认的腾讯地图
     */

    private void tencentMapNavi() {
        // Converts the station with bdToGaoDe, then sends it as "tocoord=lat,lng" in a driving
        // route request to the app behind the qqmap scheme.
        double[] ds = OpenLocalMapUtil.bdToGaoDe(nearbyStationInfo.getLatitude(), nearbyStationInfo.getLongitude());
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        StringBuilder builder = new StringBuilder("qqmap://map/routeplan");
        builder.append("?type=drive");
        builder.append("&to=").append("我的目的地");
        builder.append("&tocoord=").append(ds[0]);
        builder.append(",").append(ds[1]);
        Uri data = Uri.parse(builder.toString());
        intent.setData(data);
        // resolveActivity checks whether any app handles the qqmap URI before launching, and shows
        // a toast if none does.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            Toast.makeText(this, "您尚未安装腾讯地图", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * 展示一个地图导航弹窗
     */

    private void showNavigationDialog() {
        // Builds a bottom sheet with one button per supported map app.
        DialogPlusBuilder dialogPlusBuilder = DialogPlus.newDialog(this);
        View contentView = View.inflate(this, R.layout.dialog_ew_navigation, null);
        Button btn_baidu_map = (Button) contentView.findViewById(R.id.btn_baidu_map);
        Button btn_gaode_map = (Button) contentView.findViewById(R.id.btn_gaode_map);
        Button btn_tencent_map = (Button) contentView.findViewById(R.id.btn_tencent_map);
        // Each button is set visible only when its package is in mapApplications.
        if (mapApplications.contains("com.baidu.BaiduMap")) {
            btn_baidu_map.setVisibility(View.VISIBLE);
        }
        if (mapApplications.contains("com.autonavi.minimap")) {
            btn_gaode_map.setVisibility(View.VISIBLE);
        }
        if (mapApplications.contains("com.tencent.map")) {
            btn_tencent_map.setVisibility(View.VISIBLE);
        }

        // Tapping outside closes the sheet. Every click runs the chosen navigation, then dismisses
        // the sheet.
        dialogPlusBuilder.setContentHolder(new ViewHolder(contentView))
                .setCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .setMargin(20, 20, 20, 20)
                .setOverlayBackgroundResource(R.color.dialogplus_black_overlay)

                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialogPlus, View view) {
                        if (view.getId() == R.id.btn_baidu_map) {
                            baiDuMapNavi();
                        } else if (view.getId() == R.id.btn_gaode_map) {
                            gaoDeMapNavi();
                        } else if (view.getId() == R.id.btn_tencent_map) {
                            tencentMapNavi();
                        }
                        dialogPlus.dismiss();
                    }
                });
        // The sheet is shown 500 ms later, and runOnUiThread returns the show call to the main
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                SystemClock.sleep(500);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialogPlusBuilder.create().show();
                    }
                });
            }
        }).start();


    }

    @Override
    protected void onPause() {
        super.onPause();
        // The map view must receive the Activity's pause and resume so its rendering stops and
        // restarts with the screen.
        mMapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Turns off the location layer, stops location updates, destroys the map view and stops
        // the countdown. The client check is needed because mClient is null when permissions were
        // never granted.
        mBaiduMap.setMyLocationEnabled(false);
        if (mClient != null) {
            mClient.unRegisterLocationListener(this);
            mClient.stop();
        }
        mMapView.onDestroy();
        if (countDownUtil != null) {
            countDownUtil.onDestroy();
        }

    }

    /**
     * Map status, click and POI callbacks are required by the interfaces but do nothing.
     */
    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {


    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {


    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public void onMapPoiClick(MapPoi mapPoi) {

    }

    /**
     * Returning false leaves the marker tap unconsumed, so the map's default marker handling still
     * runs.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }


    /**
     * Binds one price entry per item for the horizontal list, using the list from the price
     * response as given.
     */
    class MyRecyclerViewAdapger extends RecyclerView.Adapter<MyViewHolder> {
        private List<OilPriceInfo.MsgBean> mData;

        private Context mContext;

        public MyRecyclerViewAdapger(Context context, List<OilPriceInfo.MsgBean> list) {
            mContext = context;
            mData = list;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(
                    R.layout.item_nearby_oilsatation_price_layout, parent, false);
            MyViewHolder viewHolder = new MyViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            OilPriceInfo.MsgBean msgBean = mData.get(position);
            // The price arrives as an int in hundredths. BigDecimal division by 100 is exact, so
            // 689 becomes "6.89" and 700 becomes "7", shown as "¥6.89/L".
            int price = msgBean.getPrice();
            String gname = msgBean.getOilSpecificationDTO().getGname();
            BigDecimal price_bigDecimal = new BigDecimal(price);
            String priceNumber = price_bigDecimal.divide(new BigDecimal(100)).toString();
            // Replaces "号" with "#" in the grade name, so "92号" becomes "92#".
            holder.tv_oil_type.setText(gname.replace("号", "#"));
            holder.btn_oil_price1.setText("¥" + priceNumber + "/L");
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero items.
            return mData == null ? 0 : mData.size();
        }
    }


    /**
     * Caches the grade and price views of one item layout.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {


        private TextView tv_oil_type;
        private Button btn_oil_price1;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_oil_type = itemView.findViewById(R.id.tv_oil_type);
            btn_oil_price1 = itemView.findViewById(R.id.btn_oil_price1);


        }
    }
}
