/*
 * Shows oil stations near the user on a Baidu map and in a scrolling list below it. Starting
 * coordinates come from the launching intent; if they are absent, a repeating Baidu location
 * client, started once runtime permissions are granted, supplies the first fix. The shared
 * isFirstLocated flag lets only one of these paths send the station query. The filtered response
 * is stored in tempList, which feeds both the list adapter and the map markers, and each marker's
 * z-index equals its list index. Tapping a station either passes it over EventBus to the
 * arrive-and-refuel screen or puts it as an extra for the detail screen.
 */
package com.mellavan.mssclient.noninductiveaddoil;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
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
import com.mellavan.mssclient.constants.EW_Constant;
import com.mellavan.mssclient.http.OkhttpManager;
import com.mellavan.mssclient.ui.MyBaseActivity;
import com.mellavan.mssclient.utils.DistanceCalculationUtils;
import com.mellavan.mssclient.utils.GPSUtil;
import com.mellavan.mssclient.utils.GPS_Interface;
import com.mellavan.mssclient.utils.GPS_Presenter;
import com.mellavan.mssclient.utils.JsonUtil;
import com.mellavan.mssclient.utils.LogUtil;
import com.mellavan.mssclient.utils.StringReplaceUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class NearbyOilStationActivity extends MyBaseActivity implements BDLocationListener, BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMapClickListener, BaiduMap.OnMarkerClickListener, GPS_Interface {

    private RecyclerView recyclerview;
    private TextureMapView mMapView;
    private LocationClient mClient;
    /**
     * Current position in bd09ll degrees. It is seeded from the intent, where 0 means not
     * supplied, and overwritten by every accepted fix.
     */
    private double mLatitude;
    private double mLongtitude;
    /**
     * Cleared by whichever of initData or the first location fix runs first, so the station query
     * and the map recentring happen only once.
     */
    private boolean isFirstLocated = true;
    private TextView nameView;
    private View markerView;
    private BaiduMap mBaiduMap;
    /**
     * Stations that passed filtering. Its index order is shared by the adapter positions and the
     * marker z-indexes, and a new list replaces it on each successful response.
     */
    private List<NearbyStationInfo> tempList;
    private BitmapDescriptor stationIcon = null;

    /**
     * Flips with the zoom direction in onMapStatusChangeFinish. A redraw of the markers happens
     * only when it changes value.
     */
    private boolean isShowMarkerName = true;

    private static final int BAIDU_READ_PHONE_STATE = 2;
    private TextView tv_nearby_station_no;
    private RxPermissions rxPermissions;
    private BaiduMarkerAdapter baiduMarkerAdapter;
    /**
     * Baseline zoom taken from the first finished map status change; later zoom levels are
     * compared against it.
     */
    private float mZoom;
    private boolean isFirst = true;
    private GPS_Presenter gps_presenter;
    private LinearLayout llo_open_loaction;
    private Button btn_open_location;
    private NestedScrollView nested_scrollview;
    /**
     * Optional car chosen by the caller. It is forwarded to the detail screen only when present.
     */
    private MyCarNoInfo selectCarNo;

    @Override
    public void initView() {
        rxPermissions = new RxPermissions(this);
        gps_presenter = new GPS_Presenter(this, this);
        // A missing extra gives 0, which initData reads as no starting position.
        mLatitude = getIntent().getDoubleExtra("mLatitude", 0);
        mLongtitude = getIntent().getDoubleExtra("mLongtitude", 0);
        selectCarNo = getIntent().getParcelableExtra("selectCarNo");
        setTitleName("附近油站");
        stationIcon = BitmapDescriptorFactory.fromResource(R.drawable.ew_icon_oilstation_address);
        nested_scrollview = findViewById(R.id.nested_scrollview);

        recyclerview = findViewById(R.id.recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(linearLayoutManager);
        // The list sits inside a NestedScrollView, so its own nested scrolling is turned off and
        // the outer view scrolls the whole page.
        recyclerview.setNestedScrollingEnabled(false);

        ImageView iv_location = findViewById(R.id.iv_location);
        iv_location.setOnClickListener(this);
        tv_nearby_station_no = findViewById(R.id.tv_nearby_station_no);
        llo_open_loaction = findViewById(R.id.llo_open_loaction);
        btn_open_location = findViewById(R.id.btn_open_location);
        btn_open_location.setOnClickListener(this);

        // One inflated marker layout is kept for the life of the screen. Its label view has
        // drawing cache enabled so it can be rendered to a bitmap.
        markerView = View.inflate(this, R.layout.ew_gasstation_map_maker, null);
        nameView = markerView.findViewById(R.id.maker_name);
        nameView.setDrawingCacheEnabled(true);

        baiduMarkerAdapter = new BaiduMarkerAdapter(this);

        initBaiDuMap();
    }

    /**
     * Map setup must come before the location client starts, because the first fix writes location
     * data into mBaiduMap and animates it.
     */
    private void initBaiDuMap(){
        mMapView = (TextureMapView) findViewById(R.id.bmapView);
        mMapView.showZoomControls(false);
        mMapView.showScaleControl(false);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(15.0f));

        mBaiduMap.setOnMarkerClickListener(this);
        mBaiduMap.setOnMapClickListener(this);
        mBaiduMap.setOnMapStatusChangeListener(this);
        // While a finger is down or moving on the map, the outer scroll view is told not to
        // intercept, so a drag pans the map instead of scrolling the page. On ACTION_UP
        // interception is allowed again.
        mBaiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
            if (motionEvent.getAction()== MotionEvent.ACTION_UP){
                nested_scrollview.requestDisallowInterceptTouchEvent(false);
            }else{
                nested_scrollview.requestDisallowInterceptTouchEvent(true);
            }
            }
        });

        initGPS();
        // From API 23 location permissions are granted at runtime, so the client starts only after
        // the request succeeds; older versions start it directly.
        if (Build.VERSION.SDK_INT>=23){
            showCheckPermissions();
        }else{
            initLocation();
        }
    }

    /**
     * Only prompts: when GPS is off, the dialog offers the system location settings with request
     * code 0. Permission checks and the location client do not wait for this dialog.
     */
    private void initGPS() {
        LocationManager processOK = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
       if (!GPSUtil.isOPen(getApplicationContext())){
           AlertDialog.Builder builder = new AlertDialog.Builder(this);
           builder.setTitle("请打开GPS连接");
           builder.setMessage("为获取附近加油站，请先打开GPS");
           builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
               @Override
               public void onClick(DialogInterface arg0, int arg1) {
                   Intent intent = new Intent(
                           Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                   startActivityForResult(intent, 0); // 设置完成后返回到原来的界面
               }
           });
           builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
               @Override
               public void onClick(DialogInterface dialog, int which) {
                   dialog.dismiss();
               }
           });
           builder.show();
       }
    }

    public  void showCheckPermissions(){
        // All three permissions are requested together, and the consumer receives one Boolean that
        // is true only if every one was granted.
        rxPermissions.request( Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.READ_PHONE_STATE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // A refusal re-requests the permissions straight away while the system
                        // can still prompt, so the location client does not start until every
                        // permission is granted.
                        if(aBoolean){
                            initLocation();
                        }else if (canAskAgain()){
                            showCheckPermissions();
                        }
                    }
                });
    }

    /**
     * True if the system can still show a rationale for at least one of the three permissions. If
     * the user has denied all three permanently this returns false and the retry loop stops.
     */
    private boolean canAskAgain(){
        return ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)
                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE);
    }

    private void initLocation(){
        LogUtil.getInstance().e("bugtest","定位方法==================");
        mClient = new LocationClient(getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setOpenGps(true);
        // bd09ll puts fixes in the same coordinate system as the Baidu map, so they can be used as
        // marker and camera positions without conversion.
        option.setCoorType("bd09ll");
        // Asks for a fix every 3000 ms. Each fix arrives in onReceiveLocation through the listener
        // registered below.
        option.setScanSpan(3000);
        option.setIsNeedAddress(true);
        mClient.setLocOption(option);
        mClient.registerLocationListener(this);
        mClient.start();
    }

    @Override
    public void initData() {

        LogUtil.getInstance().e("bugtest", "initData: =======================================" );
        // Zero in either coordinate counts as "no position passed in". In that case the request
        // waits for the first network or GPS fix in onReceiveLocation.
        if (mLatitude!=0&&mLongtitude!=0){

            if (isFirstLocated){
                isFirstLocated=false;
                requestNearbyOilStation();
            }
        }
    }

    /**
     * Sends one station query for the current mLatitude and mLongtitude, asking for up to 50
     * results. The result reaches the list and the map through the callback.
     */
    private void requestNearbyOilStation(){
        showLoaddingDialog();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("tenantid", "YOUR_TENANT_ID");
        jsonObject.put("latitude", mLatitude);
        jsonObject.put("longitude", mLongtitude);
        jsonObject.put("dttype", "bd");
        if (EW_Constant.isOpenedMinYing){
            jsonObject.put("isprivate", "11111");
        }

        jsonObject.put("num","50");
        JSONObject postJson = new JSONObject();
        // The inner query object goes in as a JSON string, not a nested object, next to the
        // service code that picks the server handler.
        postJson.put("data",jsonObject.toJSONString());
        postJson.put("serviceCode","com.ptpec.mobile.service.bjhttp.BjCarService,findStnInfoNew");
        OkhttpManager.getInstance().postNetNoEncrypt(EW_Constant.WEB_HTTP_URL, postJson, new OkhttpManager.ResultCallback() {
            private NearbyStationInfo nearbyStationInfo;

            @Override
            public void onFailed(Request request, IOException e) {
                dismissLoaddingDialog();
                LogUtil.getInstance().e("bugtest", "onSuccess: "+e.toString());
            }

            @Override
            public void onSuccess(String response) {
                dismissLoaddingDialog();
                LogUtil.getInstance().e("bugtest",response);
                JSONObject jsonObject = JSON.parseObject(response);
                // A successful reply carries an integer code, and 0 means success. The station
                // array is then a JSON string in the success field, parsed a second time into a
                // typed list.
                int code = (int) jsonObject.get("code");
                if (code==0){
                    List<NearbyStationInfo> nearbyStationInfos = JsonUtil.parseJsonToList((String) jsonObject.get("success"), new TypeToken<List<NearbyStationInfo>>() {
                    }.getType());

                    tempList = new ArrayList<NearbyStationInfo>();
                    if (nearbyStationInfos!=null&&nearbyStationInfos.size()>0){
                        // The count shown is the size of the list as received, taken before the
                        // filtering below removes any entries.
                        tv_nearby_station_no.setText("附近 " + nearbyStationInfos.size() + " 家油站");
                        for (int i=0;i<nearbyStationInfos.size();i++){
                            // Entries with an empty station code are skipped, neither added nor
                            // removed. Entries with a code but no address or short name are
                            // removed from the received list. Example: for [A, B, C] where B lacks
                            // an address, index 1 removes B, i goes back to 1, and C is read next,
                            // so tempList becomes [A, C].
                            if (!TextUtils.isEmpty(nearbyStationInfos.get(i).getStncode())){
                                nearbyStationInfo = nearbyStationInfos.get(i);

                                if (!TextUtils.isEmpty(nearbyStationInfo.getAddress())&&!TextUtils.isEmpty(nearbyStationInfo.getShortname())){
                                    String stationName = StringReplaceUtils.repalceStationShortName(nearbyStationInfo.getShortname());
                                    nearbyStationInfo.setShortname(stationName);
                                    double distanceMeterSquare = DistanceCalculationUtils.getDistanceKilometre(mLongtitude,mLatitude,nearbyStationInfo.getLongitude(),nearbyStationInfo.getLatitude());
                                    // The stored distance is the kilometre value with "km"
                                    // appended. This string is what the list row shows later.
                                    nearbyStationInfo.setDistance(distanceMeterSquare+"km");
                                    tempList.add(nearbyStationInfo);
                                }else{
                                    nearbyStationInfos.remove(nearbyStationInfo);
                                    // the following item moved into this index
                                    i--;
                                }
                            }
                        }
                        MyRecyclerViewAdapger myRecyclerViewAdapger = new MyRecyclerViewAdapger(NearbyOilStationActivity.this,tempList);
                        recyclerview.setAdapter(myRecyclerViewAdapger);
                        // A row tap hands the station to the next screen through the default
                        // EventBus instead of the intent, then opens the arrive-and-refuel screen.
                        myRecyclerViewAdapger.setOnItemClick(new onItemClikListener() {
                            @Override
                            public void onItemClick(int position) {
                                NearbyStationInfo nearbyStationInfo = tempList.get(position);
                                EventBus.getDefault().post(nearbyStationInfo);
                                NearbyOilStationActivity.this.startActivity(new Intent(NearbyOilStationActivity.this,ArriveStationAddOilActivity.class));
                            }
                        });
                        // true asks addMapMarker to fit the camera around the nearest stations and
                        // the user once the markers are drawn.
                        addMapMarker(tempList,true);
                    }else{
                        Toast.makeText(NearbyOilStationActivity.this,"没有获取到附近加油站",Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(NearbyOilStationActivity.this,"获取附近加油站失败",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void addMapMarker(List<NearbyStationInfo> tempList,boolean isAnimtar){
        // Removes every overlay before redrawing, so repeated calls from zoom changes do not stack
        // duplicate markers.
        mBaiduMap.clear();
        for (int i = 0;i<tempList.size();i++){
            NearbyStationInfo nearbyStationInfo = tempList.get(i);
            BitmapDescriptor bitmap =   BitmapDescriptorFactory.fromView(markerView);
            LatLng latLng = new LatLng(nearbyStationInfo.getLatitude(),nearbyStationInfo.getLongitude());
            // A fixed brand prefix is stripped from the label. When a discount amount is present
            // it is appended after two spaces.
            String labText = nearbyStationInfo.getShortname().replace("中国石化","");
            if (!TextUtils.isEmpty(nearbyStationInfo.getDisAmount())){
                labText=labText+"  "+nearbyStationInfo.getDisAmount();
            }
            // zIndex is set to the list index so onMarkerClick can read it back as the tempList
            // position. Example: the fourth station gets zIndex 3 and a tap on it resolves to
            // tempList.get(3).
            OverlayOptions overlayOptions = new MarkerOptions().position(latLng).zIndex(i).title(nearbyStationInfo.getShortname())
                    .icon(baiduMarkerAdapter.getBitmapDescriptor(false,R.drawable.ew_mellavan_circle_log,labText));
            mBaiduMap.addOverlay(overlayOptions);

        }
        LatLng myLatLng = new LatLng(mLatitude,mLongtitude);
        if (isAnimtar){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    LatLngBounds.Builder builder = new LatLngBounds.Builder();

                    for (int i=0;i<tempList.size();i++){

                        // Only the first five stations feed the bounds. With eight stations,
                        // indexes 0 to 4 plus the user's own position make six points for the
                        // camera to fit.
                        if (i<5){
                            builder.include(new LatLng(tempList.get(i).getLatitude(),tempList.get(i).getLongitude()));
                        }else{
                            break;
                        }
                    }
                    builder.include(myLatLng);
                    // The bounds are fitted to the current pixel size of the map view, so the
                    // chosen points stay inside the visible area.
                    MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngBounds(builder.build(),mMapView.getWidth(),mMapView.getHeight());
                    mBaiduMap.animateMapStatus(mapStatusUpdate);
                }
            }).start();
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_nearby_oil_station;
    }

    @Override
    protected void onClickEvent(View view) {
        if (view.getId() == R.id.iv_location) {
            // mClient is null until permissions were granted and initLocation ran. The camera
            // still moves to the last stored position either way.
            if (mClient!=null){
                mClient.requestLocation();
            }
            // The camera goes to the coordinates held now; the fresh fix requested above updates
            // the location dot when it arrives but does not recentre the map.
            MapStatusUpdate  mapStatusUpdate = MapStatusUpdateFactory.newLatLng(new LatLng(mLatitude,mLongtitude));
            mBaiduMap.animateMapStatus(mapStatusUpdate);
        }else if (view.getId()==R.id.btn_open_location){
            Intent intent = new Intent(
                    Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivityForResult(intent, 0); // 设置完成后返回到原来的界面
        }
    }

    /**
     * 查看GPS开启状态
     */
    @Override
    public void gpsSwitchState(boolean b) {
        // Called through GPS_Interface by the presenter created in initView. The prompt to open
        // location settings is visible only while the reported state is false.
        if (b){
            llo_open_loaction.setVisibility(View.GONE);
        }else{
            llo_open_loaction.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Coming back from the location settings screen, opened with request code 0, triggers only
        // the base-class handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // Network-type and GPS-type fixes are used. Other fix types change nothing.
        if (bdLocation.getLocType() == BDLocation.TypeNetWorkLocation || bdLocation.getLocType() == BDLocation.TypeGpsLocation) {
            // Accuracy radius and direction come from the fix, so the location layer draws the
            // accuracy circle and heading as well as the point.
            MyLocationData myLocationData = new MyLocationData.Builder().accuracy(bdLocation.getRadius())
                    .direction(bdLocation.getDirection())
                    .latitude(bdLocation.getLatitude())
                    .longitude(bdLocation.getLongitude()).build();
            mLatitude = bdLocation.getLatitude();
            mLongtitude = bdLocation.getLongitude();
            String addr = bdLocation.getAddrStr();
            String cityname = bdLocation.getCity();
            LogUtil.getInstance().e("WashCarMapActivity", "定位latitude:" + mLatitude);
            LogUtil.getInstance().e("WashCarMapActivity", "定位longitude:" + mLongtitude);
            mBaiduMap.setMyLocationData(myLocationData);
            LatLng latLng = null;
            // Only the first fix recentres the map and queries stations. Later fixes every
            // 3000 ms just move the location dot and update the stored coordinates.
            if (isFirstLocated) {
                isFirstLocated = false;
                latLng = new LatLng(mLatitude,mLongtitude);
                latLng = new LatLng(mLatitude,mLongtitude);

                // The new map status keeps the current zoom and only changes its target to the
                // fixed position.
                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(latLng).build());
                mBaiduMap.animateMapStatus(mapStatusUpdate);
                requestNearbyOilStation();
            }
        }else if(bdLocation.getLocType()== BDLocation.TypeGpsLocation){

        }
    }



    @Override
    protected void onPause() {
        super.onPause();
        // The map view is driven through the activity lifecycle, so its rendering pauses and
        // resumes together with the screen.
        mMapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }


    @Override
    protected void onDestroy() {
        // Teardown order: the presenter is released, the location layer is turned off, and the
        // listener is unregistered and the client stopped. This happens before the map view is
        // destroyed, so no late fix writes into a destroyed map.
        if (gps_presenter!=null){
            gps_presenter.onDestroy();
        }
        mBaiduMap.setMyLocationEnabled(false);
        if (mClient != null) {
            mClient.unRegisterLocationListener(this);
            mClient.stop();
        }
        mMapView.onDestroy();
        super.onDestroy();
    }




    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {

    }

    /**
     * The first finished change only records the baseline zoom. Example with baseline 15:
     * finishing at 16 keeps the flag true with no redraw; then 14 sets it false and redraws; then
     * 14.5 sets it true and redraws again.
     */
    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        float currentZoom = mapStatus.zoom;
        if (isFirst){
            isFirst=false;
            mZoom = currentZoom;
        }else{
            if (currentZoom>mZoom){
                if (!isShowMarkerName){
                    isShowMarkerName=true;
                    // Markers are redrawn only when stations exist, and false keeps the camera
                    // where the user left it.
                    if (tempList!=null&&tempList.size()>0){
                        addMapMarker(tempList,false);
                    }
                }
            }else{
                if (isShowMarkerName){
                    isShowMarkerName=false;
                    if (tempList!=null&&tempList.size()>0){
                        addMapMarker(tempList,false);
                    }
                }
            }
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public void onMapPoiClick(MapPoi mapPoi) {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(marker.getPosition());
        mBaiduMap.setMapStatus(mapStatusUpdate);
        int position = marker.getZIndex();
        NearbyStationInfo nearbyStationInfo = tempList.get(position);
        Intent intent = new Intent(this,NearbyOilStationDetailActivity.class);
        intent.putExtra("nearbyStationInfo",nearbyStationInfo);
        if (selectCarNo!=null){
            intent.putExtra("selectCarNo", selectCarNo);
        }
        startActivity(intent);
        return true;
    }

    /**
     * Binds tempList rows. The distance text comes from the string stored during response parsing,
     * not from the value computed during binding.
     */
    class MyRecyclerViewAdapger extends RecyclerView.Adapter<MyViewHolder>{
        private Context mContext;
        private List<NearbyStationInfo> mData;
        private onItemClikListener onItemClick;


        public MyRecyclerViewAdapger(Context mContext, List<NearbyStationInfo> mData) {
            this.mContext = mContext;
            this.mData = mData;
        }

        public void setOnItemClick(onItemClikListener onItemClick){
            this.onItemClick = onItemClick;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_nearby_oilsatation_layout,parent,false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            NearbyStationInfo nearbyStationInfo = mData.get(position);
            // This metre value is only logged; the row shows the kilometre string computed
            // earlier.
            double distanceMeterSquare = DistanceCalculationUtils.getDistance(mLongtitude,mLatitude,nearbyStationInfo.getLongitude(),nearbyStationInfo.getLatitude());
            LogUtil.getInstance().e("bugtest","getView: "+distanceMeterSquare);
            holder.tv_oilstation_name.setText(nearbyStationInfo.getShortname());
            holder.tv_oilstation_address.setText(nearbyStationInfo.getAddress());
            holder.tv_distance.setText(nearbyStationInfo.getDistance());
            if (!TextUtils.isEmpty(nearbyStationInfo.getHours())){
                holder.tv_business_hours.setText(nearbyStationInfo.getHours());
            }else{
                holder.tv_business_hours.setText("未获取到营业时间");
            }

            // The first row is labelled as the nearest station in red with the refuel icon. Every
            // other row gets the grey text and the navigation icon. This follows the order of the
            // list as returned by the server.
            if(position==0){
                holder.tv_friend_message.setText("*离你最近，进站可加油");
                holder.tv_friend_message.setTextColor(0xFFDC2828);
                holder.iv_nearby_station_navi.setImageResource(R.drawable.ew_icon_go_addoil);
            }else {
                holder.tv_friend_message.setText("*可行驶至油站进行加油");
                holder.tv_friend_message.setTextColor(0xFF999999);
                holder.iv_nearby_station_navi.setImageResource(R.drawable.ew_icon_nearbaystation_nvi);
            }
            if (!TextUtils.isEmpty(nearbyStationInfo.getOiltypes())){
                // Oil types are rewritten for display, and the text is set only when the field is
                // not empty.
                holder.tv_oiltype_price.setText(StringReplaceUtils.repalceOilType(nearbyStationInfo.getOiltypes()));
            }

            holder.iv_nearby_station_navi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // For the first row the icon takes the same route as a row tap, through
                    // EventBus to the arrive-and-refuel screen. For other rows it opens the detail
                    // screen, just as a marker tap does.
                    if (position==0){
                        EventBus.getDefault().post(nearbyStationInfo);
                        NearbyOilStationActivity.this.startActivity(new Intent(NearbyOilStationActivity.this,ArriveStationAddOilActivity.class));
                    }else{
                        Intent intent = new Intent(NearbyOilStationActivity.this,NearbyOilStationDetailActivity.class);
                        intent.putExtra("nearbyStationInfo",nearbyStationInfo);
                        if (selectCarNo!=null){
                            intent.putExtra("selectCarNo", selectCarNo);
                        }
                        NearbyOilStationActivity.this.startActivity(intent);
                    }
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The row click is passed to the listener the activity set. With no listener
                    // the tap does nothing.
                    if (onItemClick!=null){
                        onItemClick.onItemClick(position);
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, so the RecyclerView shows no rows.
            return mData==null?0:mData.size();
        }
    }

    /**
     * Holds the row's views, looked up once per inflated layout and reused on each bind.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{

        private TextView tv_oilstation_address;
        private TextView tv_oilstation_name;
        private TextView tv_distance;
        private TextView tv_friend_message;
        private TextView tv_business_hours;
        private ImageView iv_nearby_station_navi;
        private TextView tv_oiltype_price;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_oilstation_address = itemView.findViewById(R.id.tv_oilstation_address);
            tv_oilstation_name = itemView.findViewById(R.id.tv_oilstation_name);
            tv_distance = itemView.findViewById(R.id.tv_distance);
            tv_friend_message = itemView.findViewById(R.id.tv_friend_message);
            tv_business_hours = itemView.findViewById(R.id.tv_business_hours);
            iv_nearby_station_navi = itemView.findViewById(R.id.iv_nearby_station_navi);
            tv_oiltype_price = itemView.findViewById(R.id.tv_oiltype_price);
        }
    }

    /**
     * Receives the adapter position of the tapped row, which is also its index in tempList.
     */
    public interface onItemClikListener{
        void onItemClick(int position);
    }
}
