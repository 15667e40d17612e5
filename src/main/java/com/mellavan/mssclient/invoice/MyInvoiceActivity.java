/*
 * Shows the signed-in user's saved invoice headers, loads them from the server each time the
 * activity resumes, and offers add, edit, pick and delete actions. When the "choice_car_no" extra
 * equals "9090", a pick and every exit send an in-package broadcast with action
 * "MyInvoiceActivity". Otherwise a pick returns the entry to the caller through setResult. The
 * myInvoiceInfos list is shared state: the query callback replaces it, the row click handlers read
 * it, and the delete callback removes from it. onResume re-runs the query after the add or edit
 * screens close.
 */
package com.mellavan.mssclient.invoice;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.bean.MyInvoiceInfo;
import com.mellavan.mssclient.constants.EW_Constant;
import com.mellavan.mssclient.http.OkhttpManager;
import com.mellavan.mssclient.refuelcard.ResultMode;
import com.mellavan.mssclient.ui.MyBaseActivity;
import com.mellavan.mssclient.utils.JsonUtil;
import com.mellavan.mssclient.utils.LogUtil;
import com.mellavan.mssclient.utils.ScreenHeightWidth;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Request;

public class MyInvoiceActivity extends MyBaseActivity {


    private LinearLayout llo_add_invoice;
    private ListView lv_my_invoice;
    private MyInvoiceAdapter myInvoiceAdapter;
    /**
     * Value of the "choice_car_no" extra, read once in initView; null when the extra is absent.
     * Only the exact value "9090" switches the exit and pick paths to broadcasting.
     */
    private String myInvoiceString;
    /**
     * Latest list parsed from the server. Row listeners read this field rather than a local copy,
     * so they always see whichever list was loaded most recently.
     */
    private List<MyInvoiceInfo> myInvoiceInfos;


    @Override
    public void initView() {
        setTitleName("我的发票抬头");
        myInvoiceString = getIntent().getStringExtra("choice_car_no");
        llo_add_invoice = (LinearLayout) findViewById(R.id.llo_add_invoice);
        llo_add_invoice.setOnClickListener(this);
        lv_my_invoice = (ListView) findViewById(R.id.lv_my_invoice);

        findViewById(R.id.layout_titlebar_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same exit rule as the back key in onKeyDown. In "9090" mode a ResultMode with
                // code "9000" is broadcast first; any other value, or no extra, just finishes.
                if (myInvoiceString != null && !myInvoiceString.equals("") ) {
                    if(myInvoiceString.equals("9090"))
                    {
                        ResultMode resultMode=new ResultMode();
                        resultMode.setCode("9000");
                        Intent myIntent = new Intent("MyInvoiceActivity");
                        // setPackage limits delivery to receivers inside this app that registered
                        // for the "MyInvoiceActivity" action.
                        myIntent.setPackage(MyInvoiceActivity.this.getPackageName());
                        myIntent.putExtra("car_info", JSON.toJSONString(resultMode));
                        sendBroadcast(myIntent);
                    }
                }

                finish();



            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_invoice;
    }

    @Override
    public void initData() {
    }


    /**
     * Returning true consumes the back key, so the default back handling does not also run after
     * finish(). Other keys fall through to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //监听手机返回按键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (myInvoiceString != null && !myInvoiceString.equals("") ) {
                if(myInvoiceString.equals("9090"))
                {
                    ResultMode resultMode=new ResultMode();
                    resultMode.setCode("9000");
                    Intent myIntent = new Intent("MyInvoiceActivity");
                    myIntent.setPackage(getPackageName());
                    myIntent.putExtra("car_info", JSON.toJSONString(resultMode));
                    sendBroadcast(myIntent);
                }

            }
            finish();
            return true;
        }


        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.llo_add_invoice:
                // No result is requested here; the new header appears because onResume queries the
                // list again when this screen comes back.
                Intent addInoviceInfo = new Intent(MyInvoiceActivity.this, AddMyInvoiceActivity.class);
                startActivity(addInoviceInfo);
                break;

        }


    }


    @Override
    protected void onResume() {
        super.onResume();
        // The query runs on every resume, including the first, so entries added or edited in
        // AddMyInvoiceActivity show up on return.
        findAllCusInvoice();

    }

//    查询我的发票信息
    private void findAllCusInvoice() {
        // The loading dialog shown here is dismissed in both the failure and the success callback.
        showLoaddingDialog();
        JSONObject params = new JSONObject();
        params.put("tenantid", "YOUR_TENANT_ID");
        params.put("userId", EW_Constant.getUserId());



        JSONObject jsonObject = new JSONObject();
        // "data" carries the parameters as a serialized JSON string nested inside the outer
        // object, not as a child object. "serviceCode" names the remote service and, after the
        // comma, its method.
        jsonObject.put("data", params.toJSONString());
        jsonObject.put("serviceCode", "com.ptpec.mobile.service.bjhttp.CusInvoiceInfoService,findAllCusInvoice");

        LogUtil.getInstance().e("bugtest", "saveOrEditCusInvoice0: " + jsonObject.toJSONString());


        OkhttpManager.getInstance().postNetNoEncrypt(EW_Constant.WEB_HTTP_URL, jsonObject, new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException e) {

                dismissLoaddingDialog();

            }

            @Override
            public void onSuccess(String json) {

                dismissLoaddingDialog();

                LogUtil.getInstance().e("bugtest", json);

                JSONObject jsonObject = JSON.parseObject(json);
                // The response must hold an integer "code"; a missing code fails on unboxing. Any
                // nonzero code is ignored and leaves the shown list as it was.
                if ((int) jsonObject.get("code") == 0) {

                    String string = jsonObject.getString("success");
                    // The list arrives as JSON text under "success". The anonymous TypeToken
                    // subclass keeps the generic element type so Gson can build MyInvoiceInfo
                    // objects.
                    Type type = new TypeToken<List<MyInvoiceInfo>>() {
                    }.getType();

                    myInvoiceInfos = (List<MyInvoiceInfo>) JsonUtil.parseJsonToList(string, type);
                    // An empty list clears the rows already shown; an unparsable list leaves the
                    // previous adapter and listeners in place.
                    if (myInvoiceInfos != null && myInvoiceInfos.size() > 0) {
                        // Each non-empty load builds a fresh adapter around the same list object.
                        // That lets deleteCusInvoice remove from the field and refresh the adapter
                        // directly.
                        myInvoiceAdapter = new MyInvoiceAdapter(MyInvoiceActivity.this, myInvoiceInfos);
                        lv_my_invoice.setAdapter(myInvoiceAdapter);
                        lv_my_invoice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // In "9090" mode the tapped entry is broadcast as JSON under
                                // "car_info". Otherwise it is returned with result code 2 under
                                // "myInvoiceInfo". Both paths finish the screen.
                                if (myInvoiceString != null && !myInvoiceString.equals("") ) {
                                    if(myInvoiceString.equals("9090"))
                                    {
                                        MyInvoiceInfo myInvoiceInfo = myInvoiceInfos.get(position);
                                        ResultMode resultMode=new ResultMode();
                                        resultMode.setCode("0000");
                                        resultMode.setDate(myInvoiceInfo);
                                        Intent myIntent = new Intent("MyInvoiceActivity");
                                        myIntent.setPackage(MyInvoiceActivity.this.getPackageName());
                                        myIntent.putExtra("car_info", JSON.toJSONString(myInvoiceInfo));
                                        sendBroadcast(myIntent);
                                    }
                                } else {

                                    Intent data = new Intent();
                                    // The cast requires MyInvoiceInfo to implement Parcelable;
                                    // otherwise it throws ClassCastException on tap.
                                    data.putExtra("myInvoiceInfo", (Parcelable) myInvoiceInfos.get(position));
                                    setResult(2, data);
                                }


                                finish();
                            }
                        });
                        lv_my_invoice.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                            @Override
                            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                                showDelectDialog(myInvoiceInfos.get(position));
                                // Returning true marks the long press as handled, so the item
                                // click does not fire as well.
                                return true;
                            }
                        });
                    } else if (myInvoiceInfos != null && myInvoiceAdapter != null) {
                        myInvoiceAdapter.setData(myInvoiceInfos);
                    }


                }
            }
        });


    }

//    删除我的发票信息
    private void showDelectDialog(final MyInvoiceInfo myInvoiceInfo) {
        final Dialog delectDialog = new Dialog(this, R.style.dialog);
        // The dialog is not cancelable, so back or an outside touch will not close it; only the
        // two buttons do.
        delectDialog.setCancelable(false);
        View deleteView = View.inflate(this, R.layout.dialog_createfolder, null);
        TextView tv_message = (TextView) deleteView.findViewById(R.id.tv_message);
        tv_message.setText("确定删除此发票信息吗？");
        deleteView.setBackgroundResource(R.drawable.ew_corners_rectangle);
        delectDialog.setContentView(deleteView);
        Button bt_create = (Button) deleteView.findViewById(R.id.bt_create);
        Button bt_cancel = (Button) deleteView.findViewById(R.id.bt_cancel);
        bt_create.setOnClickListener(this);
        bt_cancel.setOnClickListener(this);
        // These listeners replace the ones set just above, so the activity's onClickEvent never
        // receives these two buttons.
        bt_create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete request starts before the dialog closes. The loading dialog then
                // covers the wait.
                deleteCusInvoice(myInvoiceInfo);
                delectDialog.dismiss();
            }
        });
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消
                delectDialog.dismiss();
            }
        });

        int swidth = ScreenHeightWidth.getSrceenHeight(this);


        int dwidth = ScreenHeightWidth.getSrceenWidth(this);

        WindowManager.LayoutParams attributes = delectDialog.getWindow().getAttributes();

        // The dialog takes 80% of the screen width; for example, 1080 px gives (int)(1080 * 0.8) =
        // 864 px.
        attributes.width = (int) (dwidth * 0.8);
        delectDialog.getWindow().setAttributes(attributes);
        delectDialog.show();

    }


    /**
     * Sends deleteCusInvoice with the row's custinvId and the user id, in the same envelope as the
     * query. On success it updates the list locally rather than re-querying.
     */
    private void deleteCusInvoice(final MyInvoiceInfo myInvoiceInfo) {
        showLoaddingDialog();
        JSONObject params = new JSONObject();

        params.put("custinvId", myInvoiceInfo.getCustinvId());//表id
        params.put("userId", EW_Constant.getUserId());



        JSONObject jsonObject = new JSONObject();
        jsonObject.put("data", params.toJSONString());
        jsonObject.put("serviceCode", "com.ptpec.mobile.service.bjhttp.CusInvoiceInfoService,deleteCusInvoice");

        LogUtil.getInstance().e("bugtest", "saveOrEditCusInvoice0: " + jsonObject.toJSONString());


        OkhttpManager.getInstance().postNetNoEncrypt(EW_Constant.WEB_HTTP_URL, jsonObject, new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException e) {

                dismissLoaddingDialog();

            }

            @Override
            public void onSuccess(String json) {

                dismissLoaddingDialog();
                LogUtil.getInstance().e("bugtest", json);

                JSONObject jsonObject = JSON.parseObject(json);
                // Same response contract as the query: an integer "code" where 0 means success.
                if ((int) jsonObject.get("code") == 0) {
                    Toast.makeText(MyInvoiceActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                    // A non-empty list means the branch that created myInvoiceAdapter has run, so
                    // the adapter is not null here.
                    if(myInvoiceInfos!=null&& myInvoiceInfos.size()>0)
                    {
                        // The argument came from this list through get(position), so
                        // remove(Object) finds that element and the row disappears after
                        // notifyDataSetChanged.
                        myInvoiceInfos.remove(myInvoiceInfo);
                        myInvoiceAdapter.notifyDataSetChanged();

                    }

                }
            }
        });

    }



    /**
     * Binds each MyInvoiceInfo to a row showing its tax name and a type label. Each row's edit
     * area opens AddMyInvoiceActivity with that entry.
     */
    public static class MyInvoiceAdapter extends BaseAdapter {

        private List<MyInvoiceInfo> mData;
        private Context mContext;
        private String brand, model;

        public MyInvoiceAdapter(Context mContext, List<MyInvoiceInfo> mData) {
            super();
            this.mContext = mContext;
            this.mData = mData;
        }

        @Override
        public int getCount() {
            // A null list shows as zero rows instead of throwing.
            return mData == null ? 0 : mData.size();
        }

        @Override
        public Object getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0. Click handlers identify rows by position instead.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Inflates each row once and caches its child views in the view tag, so recycled rows
            // skip findViewById.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_my_invoice_layout, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.tv_invoice_title = (TextView) convertView.findViewById(R.id.tv_invoice_title);
                viewHolder.tv_invoice_type = (TextView) convertView.findViewById(R.id.tv_invoice_type);
                viewHolder.llo_invoice_edit = (LinearLayout) convertView.findViewById(R.id.llo_invoice_edit);


                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }


            final MyInvoiceInfo myInvoiceInfo = mData.get(position);
            viewHolder.tv_invoice_title.setText(myInvoiceInfo.getTaxName());
            // drawType 0 is labelled personal and 1 enterprise. isDefault 1 appends the
            // default-header marker and uses red 0xffdc2828; other values use dark grey
            // 0xff333333. Any other drawType leaves the label as it was last bound.
            if (myInvoiceInfo.getDrawType() == 0) {
                if (myInvoiceInfo.getIsDefault() == 1) {
                    viewHolder.tv_invoice_type.setText("个人【默认抬头】");
                    viewHolder.tv_invoice_type.setTextColor(0xffdc2828);

                } else {
                    viewHolder.tv_invoice_type.setText("个人");
                    viewHolder.tv_invoice_type.setTextColor(0xff333333);
                }
            } else if (myInvoiceInfo.getDrawType() == 1) {
                if (myInvoiceInfo.getIsDefault() == 1) {
                    viewHolder.tv_invoice_type.setText("企业【默认抬头】");
                    viewHolder.tv_invoice_type.setTextColor(0xffdc2828);

                } else {
                    viewHolder.tv_invoice_type.setText("企业");
                    viewHolder.tv_invoice_type.setTextColor(0xff333333);
                }
            }
            //点击编辑
            viewHolder.llo_invoice_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent acivityIntent = new Intent(mContext, AddMyInvoiceActivity.class);
                    acivityIntent.putExtra("myInvoiceInfo", myInvoiceInfo);
                    // Starting an activity from this context works because the activity passes
                    // itself as mContext.
                    mContext.startActivity(acivityIntent);
                }


            });


            return convertView;
        }

        public class ViewHolder {
            private TextView tv_invoice_title, tv_invoice_type;
            private LinearLayout llo_invoice_edit;

        }

        /**
         * Swaps in a new list and redraws; the query callback uses it when the server returns an
         * empty list.
         */
        public void setData(List<MyInvoiceInfo> mData) {
            this.mData = mData;
            notifyDataSetChanged();
        }
    }

}
