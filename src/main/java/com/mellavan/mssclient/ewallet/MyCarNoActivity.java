/*
 * Shows the car plates bound to the current user and lets a caller either pick one or manage them.
 * Each onResume fetches the list again through an unencrypted post to EW_Constant.WEB_HTTP_URL, so
 * plates added or edited in BindingCarNoActivity appear on return. The parsed list is held in
 * myCarInfoList and shared by reference with MyCarNoAdapter, which keeps row positions aligned
 * with list indexes for the item click handler. What a row tap does depends on the choice_car_no
 * extra: return the plate as an activity result, broadcast it, or open it for editing.
 */
package com.mellavan.mssclient.ewallet;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.bean.MyCarNoInfo;
import com.mellavan.mssclient.bean.ResultInfo;
import com.mellavan.mssclient.constants.EW_Constant;
import com.mellavan.mssclient.http.OkhttpManager;
import com.mellavan.mssclient.ui.MyBaseActivity;
import com.mellavan.mssclient.utils.JsonUtil;
import com.mellavan.mssclient.utils.LogUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.Request;

public class MyCarNoActivity extends MyBaseActivity {
    private LinearLayout llo_add_carno;
    private ListView lv_my_carno;
    private List<MyCarNoInfo> myCarInfoList;
    private MyCarNoAdapter myCarNoAdapter;
    /**
     * Mode flag taken from the launching intent; initView replaces the "" default with the extra,
     * which can be null, so every comparison checks null first.
     */
    private String choicecarno = "";


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_car_no;
    }

    @Override
    public void initView() {
        choicecarno = getIntent().getStringExtra("choice_car_no");
        setTitleName("车牌");
        ImageView iv_titlebar_right = (ImageView) findViewById(R.id.iv_titlebar_right);//右上角的添加车牌图标
        iv_titlebar_right.setVisibility(View.VISIBLE);
        iv_titlebar_right.setImageResource(R.drawable.ew_icon_addcar_no);
        llo_add_carno = (LinearLayout) findViewById(R.id.llo_add_carno);
        llo_add_carno.setOnClickListener(this);
        iv_titlebar_right.setOnClickListener(this);
        lv_my_carno = (ListView) findViewById(R.id.lv_my_carno);
        // Position i indexes myCarInfoList directly; this holds because the adapter was given that
        // same list instance.
        lv_my_carno.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Picker mode: hands the chosen plate back to the caller with result code 3 and
                // closes.
                if (choicecarno != null && choicecarno.equals("choice_car_no")) {
                    MyCarNoInfo myCarNoInfo = myCarInfoList.get(i);
                    Intent intent = new Intent();
                    intent.putExtra("myCarNoInfo", myCarNoInfo);
                    setResult(3, intent);
                    finish();
                }else if(choicecarno != null && choicecarno.equals("9090")) {
                    MyCarNoInfo myCarNoInfo = myCarInfoList.get(i);
                    Intent intent = new Intent("CarResultBroadcaseReceiver");
                    intent.putExtra("car_info", JSON.toJSONString(myCarNoInfo));
                    sendBroadcast(intent);
                    finish();
                } else {
                    MyCarNoInfo myCarNoInfo = myCarInfoList.get(i);
                    Intent intent = new Intent(MyCarNoActivity.this, BindingCarNoActivity.class);
                    intent.putExtra("myCarNoInfo", myCarNoInfo);
                    startActivity(intent);
                }

            }
        });
    }

    @Override
    public void initData() {

    }

    /**
     * 根据userid获取车牌信息：
     */
    private void getFindCarAccredit() {
        showLoaddingDialog();
        JSONObject paramsdata = new JSONObject();
        String tenantid = "YOUR_TENANT_ID";
        paramsdata.put("tenantid", tenantid);
        paramsdata.put("userid", EW_Constant.getUserId());
        JSONObject params = new JSONObject();
        // The inner data goes as a JSON string, not a nested object, and serviceCode names the
        // server-side method, unlike the "0000" endpoints used elsewhere.
        params.put("data", paramsdata.toJSONString());
        params.put("serviceCode", "com.ptpec.mobile.service.bjhttp.BjCarService,findCarAccredit");
        OkhttpManager.getInstance().postNetNoEncrypt(EW_Constant.WEB_HTTP_URL, params, new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException e) {
                // A network failure only closes the dialog; the previous list and adapter stay as
                // they were, with no message.
                dismissLoaddingDialog();
            }

            @Override
            public void onSuccess(String result) {
                dismissLoaddingDialog();
                LogUtil.getInstance().e("bugtest", result);
                ResultInfo resultInfo = JsonUtil.parseJsonToBean(result, ResultInfo.class);
                if (resultInfo != null) {
                    // This endpoint reports success as integer 0, with the plate array as a JSON
                    // string in the success field.
                    if (resultInfo.getCode() == 0) {
                        String resultdata = resultInfo.getSuccess();
                        // An empty success payload changes nothing: no toast, and the current
                        // adapter keeps its rows.
                        if (!TextUtils.isEmpty(resultdata)) {
                            myCarInfoList = JsonUtil.parseJsonToList(resultdata, new TypeToken<List<MyCarNoInfo>>() {
                            }.getType());
                            // A fresh adapter is created on every refresh; an empty list is still
                            // set on it so old rows are cleared before the "no plates bound"
                            // toast.
                            if (myCarInfoList != null && (myCarInfoList.size() >= 0)) {
                                myCarNoAdapter = new MyCarNoAdapter(MyCarNoActivity.this);
                                myCarNoAdapter.setData(myCarInfoList);
                                lv_my_carno.setAdapter(myCarNoAdapter);
                                if (myCarInfoList.size() == 0) {
                                    Toast.makeText(MyCarNoActivity.this, "您还没绑定车牌,请绑定车牌", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(MyCarNoActivity.this, "您还没绑定车牌,请绑定车牌", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        Toast.makeText(MyCarNoActivity.this, resultInfo.getError(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(MyCarNoActivity.this, "获取我的车牌信息失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onClickEvent(View view) {
        // Both the add row and the title-bar icon open BindingCarNoActivity with no plate extra.
        if (view.getId() == R.id.llo_add_carno || view.getId() == R.id.iv_titlebar_right) {
            Intent intent = new Intent(MyCarNoActivity.this, BindingCarNoActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in initData reloads the list on first show and on every return
        // to this screen.
        getFindCarAccredit();
    }

    public static class MyCarNoAdapter extends BaseAdapter {
        private List<MyCarNoInfo> mData;
        private Context mContext;

        public MyCarNoAdapter(Context mContext) {
            this.mContext = mContext;
        }

        /**
         * Stores the caller's list without copying, so later changes to that list show up after
         * the next notify.
         */
        public void setData(List<MyCarNoInfo> mData) {
            this.mData = mData;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Returns 0 while no data is set, so the ListView stays empty before the first
            // successful fetch.
            return mData == null ? 0 : mData.size();
        }

        @Override
        public Object getItem(int i) {
            return mData.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0; the click handler uses the position, not this id.
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // Inflates and caches child views only for a new row; recycled rows reuse the
            // ViewHolder from their tag.
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_my_carno_layout, viewGroup, false);
                holder = new ViewHolder();
                holder.tv_car_no = (TextView) view.findViewById(R.id.tv_car_no);
                holder.tv_oil_type = (TextView) view.findViewById(R.id.tv_oil_type);
                holder.iv_mycar_editor = (ImageView) view.findViewById(R.id.iv_mycar_editor);
                holder.tv_item_state = (TextView) view.findViewById(R.id.tv_item_state);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            final MyCarNoInfo myCarNoInfo = mData.get(i);
            // isdefault == 1 marks the default plate, shown in gold (0xffcfad5b) with a "【默认】"
            // suffix; other plates use dark grey.
            if (myCarNoInfo.getIsdefault() == 1) {
                holder.tv_car_no.setTextColor(0xffcfad5b);
                holder.tv_car_no.setText(myCarNoInfo.getCarNum() + "【默认】");
            } else {
                holder.tv_car_no.setTextColor(0xff333333);
                holder.tv_car_no.setText(myCarNoInfo.getCarNum());
            }
            holder.tv_oil_type.setText("油品型号：" + myCarNoInfo.getOilTypeName());
            String brand, model;
            // A null brand or model is replaced by the placeholder "请选择", which the state text
            // below tests for.
            if (myCarNoInfo.getCarBrandName() != null) {
                brand = myCarNoInfo.getCarBrandName();
            } else {
                brand = "请选择";
            }
            if (myCarNoInfo.getCarTypeName() != null) {
                model = myCarNoInfo.getCarTypeName();
            } else {
                model = "请选择";
            }

            String vechColor = myCarNoInfo.getVechColor();
            // With both missing the row reads "未维护"; with only the model missing it reads
            // brand/colour, e.g. "Audi/白"; a missing brand with a model present gives "请选择/A4/白".
            if (brand.equals("请选择") && model.equals("请选择")) {
                holder.tv_item_state.setText("未维护");
            } else if (model.equals("请选择")) {
                holder.tv_item_state.setText(brand + "/" + vechColor);
            } else {
                holder.tv_item_state.setText(brand + "/" + model + "/" + vechColor);
            }
            // The listener is set on every bind so a recycled row's edit icon opens the plate now
            // shown, not the one it first held.
            holder.iv_mycar_editor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, BindingCarNoActivity.class);
                    intent.putExtra("myCarNoInfo", myCarNoInfo);
                    mContext.startActivity(intent);
                }
            });
            return view;
        }

        public class ViewHolder {
            private TextView tv_car_no;
            private TextView tv_oil_type;
            private ImageView iv_mycar_editor;
            private TextView tv_item_state;
        }
    }
}
