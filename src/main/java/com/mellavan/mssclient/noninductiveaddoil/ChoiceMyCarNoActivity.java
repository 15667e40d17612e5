/*
 * Shows the user's authorized licence plates, fetched from the server, and hands the tapped one
 * back to the calling screen. Each onResume shows a progress dialog and posts a findCarAccredit
 * service call. When the response code is 0, its "success" string is parsed into a MyCarNoInfo
 * list and bound to a new MyCarNoAdapter. Tapping a row returns that item with result code 3 and
 * closes the screen; the title-bar back area closes it without setting a result.
 */
package com.mellavan.mssclient.noninductiveaddoil;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.bean.MyCarNoInfo;
import com.mellavan.mssclient.constants.EW_Constant;
import com.mellavan.mssclient.http.OkhttpManager;
import com.mellavan.mssclient.utils.JsonUtil;
import com.mellavan.mssclient.utils.LogUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.Request;

public class ChoiceMyCarNoActivity extends AppCompatActivity implements View.OnClickListener {
    private ListView lv_my_carno;
    private MyCarNoAdapter myCarNoAdapter;
    private List<MyCarNoInfo> myCarInfoList;
    /**
     * Created on the first load and reused on every later refresh.
     */
    private ProgressDialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_my_car_no);
        initView();
    }
    /**
     * The call is wrapped twice: the inner JSON with tenant and user id is serialized to a string
     * under "data", and serviceCode names the backend method. The whole envelope is posted to
     * WEB_HTTP_URL.
     */
    private void getFindCarAccredit(){
        if(progressDialog==null){
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("请稍后");
        }
        progressDialog.show();

        final JSONObject paramJson = new JSONObject();
        paramJson.put("tenantid", "YOUR_TENANT_ID");
        paramJson.put("userid", EW_Constant.getUserId());



        JSONObject param = new JSONObject();
        param.put("data", paramJson.toJSONString());
        param.put("serviceCode", "com.ptpec.mobile.service.bjhttp.BjCarService,findCarAccredit");
        OkhttpManager.getInstance().postNetNoEncrypt(EW_Constant.WEB_HTTP_URL, param, new OkhttpManager.ResultCallback() {

            @Override
            public void onFailed(Request request, IOException e) {
                // A failed call only closes the dialog, so any list already shown stays on screen.
                dismissDialog();
            }

            @Override
            public void onSuccess(String response) {
                dismissDialog();
                LogUtil.getInstance().e("bugtest", response);
                JSONObject temp= JSON.parseObject(response);
                // The response carries an integer "code", where 0 means success. The "success"
                // field holds the plate list as a JSON string, which Gson parses using the
                // TypeToken.
                int code = (int)temp.get("code");
                if(code==0){
                    String data = (String)temp.get("success");
                    myCarInfoList = JsonUtil.parseJsonToList(data,new TypeToken<List<MyCarNoInfo>>(){}.getType());
                    // A null list keeps the current adapter; each successful load otherwise builds
                    // a fresh adapter instead of updating the old one.
                    if(myCarInfoList!=null){
                        myCarNoAdapter = new MyCarNoAdapter(ChoiceMyCarNoActivity.this);
                        myCarNoAdapter.setData(myCarInfoList);
                        lv_my_carno.setAdapter(myCarNoAdapter);
                    }

                }else {
                    Toast.makeText(ChoiceMyCarNoActivity.this,"获取我的车牌信息失败",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * Dismisses only when the dialog exists and is showing, so either callback can call it without
     * checking first.
     */
    private void dismissDialog(){
        if(progressDialog!=null&&progressDialog.isShowing())
            progressDialog.dismiss();
    }
    private void initView(){
        TextView titlebar_center = findViewById(R.id.tv_titlebar_center);
        titlebar_center.setText("我的车牌");
        findViewById(R.id.layout_titlebar_left).setOnClickListener(this);
        lv_my_carno= findViewById(R.id.lv_my_carno);
        lv_my_carno.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItemAtPosition goes through the adapter's getItem, which gives the
                // MyCarNoInfo in that row.
                MyCarNoInfo carNoInfo = (MyCarNoInfo) parent.getItemAtPosition(position);
                Intent intent = new Intent();
                intent.putExtra("myCarNoInfo",carNoInfo);
                // The caller receives result code 3, with the chosen plate under the extra key
                // "myCarNoInfo".
                setResult(3,intent);
                finish();
            }
        });
    }
    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.layout_titlebar_left){
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list reloads every time the screen resumes, including the first show after onCreate.
        getFindCarAccredit();
    }

    public static class MyCarNoAdapter extends BaseAdapter {
        private Context mContext;
        private List<MyCarNoInfo> mData;

        public MyCarNoAdapter(Context context) {
            this.mContext = context;
        }

        @Override
        public int getCount() {
            // Until setData runs, mData is null and the list shows no rows.
            return mData == null ? 0 : mData.size();
        }

        @Override
        public Object getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; the click listener relies on position, not on this id.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Recycled rows reuse the holder kept in the view tag, so findViewById runs only when
            // a row is first inflated.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_my_carno_layout, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.tv_car_no = (TextView) convertView.findViewById(R.id.tv_car_no);
                viewHolder.tv_oil_type = (TextView) convertView.findViewById(R.id.tv_oil_type);
                convertView.setTag(viewHolder);

            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            MyCarNoInfo myCarNoInfo = mData.get(position);
            viewHolder.tv_car_no.setText(myCarNoInfo.getCarNum());
            viewHolder.tv_oil_type.setText("油品型号："+myCarNoInfo.getOilTypeName());
            return convertView;
        }

        /**
         * Replaces the list reference rather than copying it, then redraws the rows.
         */
        public void setData(List<MyCarNoInfo> mData) {
            this.mData = mData;
            notifyDataSetChanged();
        }

        public class ViewHolder{
           private TextView tv_car_no,tv_oil_type;
        }
    }
}
