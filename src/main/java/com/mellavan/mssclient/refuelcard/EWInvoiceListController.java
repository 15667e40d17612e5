/*
 * Lists the user's saved invoice titles for the phone number passed in the intent, lets the user
 * switch invoicing on or off and pick one title, and then closes. Each onResume fetches the list
 * through findAllCusInvoice and binds it to MyInvoiceAdapter, with the row whose id matches the
 * stored cid shown as checked. A long press opens a confirmation dialog that calls
 * deleteCusInvoice. The switch, the adapter's select icon and setValue share state through
 * preference keys made of phone plus "switch_type", "cid", "name" and "isCheck". When the extra
 * choice_car_no is "9090", leaving the screen broadcasts a ResultMode as JSON on action
 * "MyInvoiceActivity".
 */
package com.mellavan.mssclient.refuelcard;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.bean.MyInvoiceInfo;
import com.mellavan.mssclient.constants.EW_Constant;
import com.mellavan.mssclient.http.OkhttpManager;
import com.mellavan.mssclient.invoice.AddMyInvoiceActivity;
import com.mellavan.mssclient.ui.MyBaseActivity;
import com.mellavan.mssclient.utils.EWSharedPreferencesUtil;
import com.mellavan.mssclient.utils.JsonUtil;
import com.mellavan.mssclient.utils.LogUtil;
import com.mellavan.mssclient.utils.ScreenHeightWidth;
import com.mellavan.mssclient.utils.ToastUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Request;

public class EWInvoiceListController extends MyBaseActivity {

    Switch switch_yijie;
    TextView tv_miaoshu;
    LinearLayout llo_add_invoice;
    ListView lv_my_invoice;
    LinearLayout ly_ok, ly_view;
    RelativeLayout cl_error;
    private MyInvoiceAdapter myInvoiceAdapter;
    /**
     * Holds the list from the latest fetch. The same list object is handed to the adapter, so
     * removing an item here also removes it from the adapter's data.
     */
    private List<MyInvoiceInfo> myInvoiceInfos;
    /**
     * Holds the "choice_car_no" extra. The screen broadcasts a result only when this equals
     * "9090".
     */
    private String myInvoiceString;
    /**
     * Holds the title name stored under phone + "name" when the screen starts. A non-empty value
     * means a title was confirmed earlier, and the switch starts on.
     */
    String switch_type = "";
    String phone = "";


    @Override
    public int getLayoutId() {
        return R.layout.new_my_invoice;
    }

    @Override
    public void initView() {
        setTitleName("发票信息");
        myInvoiceString = getIntent().getStringExtra("choice_car_no");
        // The phone extra prefixes every preference key. If the extra is null, Java string
        // concatenation makes the keys start with "null".
        phone = getIntent().getStringExtra("phone");
        switch_yijie = (Switch) findViewById(R.id.switch_yijie);
        tv_miaoshu = (TextView) findViewById(R.id.tv_miaoshu);
        llo_add_invoice = (LinearLayout) findViewById(R.id.llo_add_invoice);
        lv_my_invoice = (ListView) findViewById(R.id.lv_my_invoice);
        ly_ok = (LinearLayout) findViewById(R.id.ly_ok);
        ly_view = (LinearLayout) findViewById(R.id.ly_view);
        cl_error = (RelativeLayout) findViewById(R.id.cl_error);
        SpannableString spannableString = new SpannableString("电子发票的法律效力、基本用途、使用规定同纸质发票,推荐使用电子发票，不易丢失，方便环保。");
        // The description is colored in two spans. Indices 0 to 23 are gray and index 25 to the
        // end is red, so the character at index 24 keeps the default text color.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF898989")), 0, 24, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFDC2828")), 25, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_miaoshu.setText(spannableString);

        // The initial switch state comes from the stored name, not from switch_type. This runs
        // before the listener is attached, so the setChecked calls below do not fire
        // onCheckedChanged.
        switch_type = (String) EWSharedPreferencesUtil.getData(phone + "name", "");
        if (!switch_type.equals("")) {
            switch_yijie.setChecked(true);
            ly_view.setVisibility(View.VISIBLE);
        } else {
            switch_yijie.setChecked(false);
            // With no confirmed title, switch_type is reset to 0, so setValue takes its "off"
            // branch unless the user turns the switch on.
            EWSharedPreferencesUtil.putData(phone + "switch_type", 0);
            ly_view.setVisibility(View.INVISIBLE);
        }
        switch_yijie.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    EWSharedPreferencesUtil.putData(phone + "switch_type", 1);
                    ly_view.setVisibility(View.VISIBLE);
                } else {
                    // Turning the switch off clears the stored cid and name. The next fetch then
                    // checks no row, and the next start shows the switch off.
                    EWSharedPreferencesUtil.putData(phone + "switch_type", 0);
                    EWSharedPreferencesUtil.putData(phone + "cid", "");
                    EWSharedPreferencesUtil.putData(phone + "name", "");
                    ly_view.setVisibility(View.INVISIBLE);
                }
            }
        });
        llo_add_invoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(EWInvoiceListController.this, AddMyInvoiceActivity.class));
            }
        });
        ly_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setValue();
            }
        });

        findViewById(R.id.layout_titlebar_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title-bar back button sends code "9000" without invoice data when opened
                // with "9090". The system back key does the same in onKeyDown.
                if (myInvoiceString != null && !myInvoiceString.equals("") && myInvoiceString.equals("9090")) {
                    ResultMode resultMode = new ResultMode();
                    resultMode.setCode("9000");
                    Intent intent_car = new Intent("MyInvoiceActivity");
                    intent_car.putExtra("car_info", JSON.toJSONString(resultMode));
                    sendBroadcast(intent_car);

                }
                finish();
            }
        });

    }

    /**
     * Runs when the confirm button is pressed. With switch_type above 0, the user must have a
     * non-empty list and must have tapped a row's select icon, or a toast is shown and the screen
     * stays open. Otherwise the stored selection is cleared.
     */
    public void setValue() {
        if ((Integer) EWSharedPreferencesUtil.getData(phone + "switch_type", 0) > 0) {
            if (myInvoiceAdapter == null) {
                ToastUtils.showToast_short(EWInvoiceListController.this, "您目前还没有开具发票");
                return;
            }
            if (myInvoiceAdapter.getmData() == null || myInvoiceAdapter.getmData().size() == 0) {
                ToastUtils.showToast_short(EWInvoiceListController.this, "您目前还没有开具发票");
                return;
            }
            // isCheck is set to 1 by the adapter's select-icon handler. It is reset to 0 by
            // findAllCusInvoice when no cid is stored.
            if ((int) EWSharedPreferencesUtil.getData(phone + "isCheck", 0) == 0) {
                ToastUtils.showToast_short(EWInvoiceListController.this, "您还没选开具发票");
                return;
            }
            // The select-icon handler unchecks the other rows. For each checked row, this stores
            // its id and tax name so that later fetches and starts restore the choice, broadcasts
            // code "0000" with isOpenInvoice 1 and the invoice, and finishes.
            for (int i = 0; i < myInvoiceAdapter.getmData().size(); i++) {
                if (myInvoiceAdapter.getmData().get(i).isCheck()) {
                    MyInvoiceInfo myInvoiceInfo = myInvoiceAdapter.getmData().get(i);
                    EWSharedPreferencesUtil.putData(phone + "cid", myInvoiceInfo.getCustinvId());
                    EWSharedPreferencesUtil.putData(phone + "name", myInvoiceInfo.getTaxName());
                    if (myInvoiceString != null && !myInvoiceString.equals("") && myInvoiceString.equals("9090")) {
                        ResultMode resultMode = new ResultMode();
                        resultMode.setIsOpenInvoice(1);
                        resultMode.setCode("0000");
                        resultMode.setDate(myInvoiceInfo);
                        Intent intent_car = new Intent("MyInvoiceActivity");
                        intent_car.putExtra("car_info", JSON.toJSONString(resultMode));
                        sendBroadcast(intent_car);

                    }
                    finish();
                }
            }
        } else {
            // With invoicing off, the stored choice is wiped and code "9000" is broadcast when
            // opened with "9090".
            EWSharedPreferencesUtil.putData(phone + "cid", "");
            EWSharedPreferencesUtil.putData(phone + "name", "");
            if (myInvoiceString != null && !myInvoiceString.equals("") && myInvoiceString.equals("9090")) {
                ResultMode resultMode = new ResultMode();
                resultMode.setCode("9000");
                Intent intent_car = new Intent("MyInvoiceActivity");
                intent_car.putExtra("car_info", JSON.toJSONString(resultMode));
                sendBroadcast(intent_car);
            }
            finish();
        }

    }

    @Override
    protected void onClickEvent(View v) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (myInvoiceString != null && !myInvoiceString.equals("") && myInvoiceString.equals("9090")) {
                ResultMode resultMode = new ResultMode();
                resultMode.setCode("9000");
                Intent intent_car = new Intent("MyInvoiceActivity");
                intent_car.putExtra("car_info", JSON.toJSONString(resultMode));
                sendBroadcast(intent_car);
            }
            finish();
            // Returning true consumes the back key, so the default handling in super does not run
            // a second time.
            return true;// 返回真表示返回键被屏蔽掉
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is fetched on every resume, so titles added or edited in AddMyInvoiceActivity
        // appear when the user returns here.
        findAllCusInvoice();
    }


    /**
     * Builds the request envelope used by both server calls. "data" carries the inner JSON
     * serialized as a string, and "serviceCode" names the server service and method. The envelope
     * is posted unencrypted to WEB_HTTP_URL. A failure, a non-zero code or an empty list shows the
     * error layout instead of the list.
     */
    private void findAllCusInvoice() {
        showLoaddingDialog();
        JSONObject mJsonObject = new JSONObject();
        mJsonObject.put("tenantid", "YOUR_TENANT_ID");
        mJsonObject.put("userId", EW_Constant.getUserId());
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("data", mJsonObject.toJSONString());
        jsonObject.put("serviceCode", "com.ptpec.mobile.service.bjhttp.CusInvoiceInfoService,findAllCusInvoice");
        LogUtil.getInstance().e("bugtest", "saveOrEditCusInvoice0: " + jsonObject.toJSONString());
        OkhttpManager.getInstance().postNetNoEncrypt(EW_Constant.WEB_HTTP_URL, jsonObject, new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException e) {
                dismissLoaddingDialog();
                cl_error.setVisibility(View.VISIBLE);
                lv_my_invoice.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(String response) {
                dismissLoaddingDialog();
                LogUtil.getInstance().e("bugtest", response);
                JSONObject json = JSON.parseObject(response);
                // A code of 0 means success. The invoice array then arrives in the "success" field
                // as a JSON string and is parsed with a Gson TypeToken into MyInvoiceInfo objects.
                int code = (int) json.get("code");
                if (code == 0) {
                    String success = json.getString("success");
                    myInvoiceInfos = (List<MyInvoiceInfo>) JsonUtil.parseJsonToList(success, new TypeToken<List<MyInvoiceInfo>>() {
                    }.getType());

                    if (myInvoiceInfos != null && myInvoiceInfos.size() > 0) {
                        cl_error.setVisibility(View.GONE);
                        lv_my_invoice.setVisibility(View.VISIBLE);
                        // Restores the checked row from the cid saved by setValue. If no cid is
                        // stored, isCheck is reset, so setValue refuses to confirm until a row is
                        // tapped again.
                        String newcid = (String) EWSharedPreferencesUtil.getData(phone + "cid", "");
                        if (!newcid.equals("")) {
                            for (int i = 0; i < myInvoiceInfos.size(); i++) {
                                if (myInvoiceInfos.get(i).getCustinvId().equals(newcid)) {
                                    myInvoiceInfos.get(i).setCheck(true);
                                }
                            }
                        } else {
                            EWSharedPreferencesUtil.putData(phone + "isCheck", 0);
                        }
                        // A new adapter is built on each successful fetch, replacing any earlier
                        // one.
                        myInvoiceAdapter = new MyInvoiceAdapter(EWInvoiceListController.this, myInvoiceInfos, phone);
                        lv_my_invoice.setAdapter(myInvoiceAdapter);
                        lv_my_invoice.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                            @Override
                            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                                // position indexes myInvoiceInfos directly. This matches the rows
                                // because the adapter renders this same list.
                                showDelectDialog(myInvoiceInfos.get(position));
                                return true;
                            }
                        });
                    } else {
                        cl_error.setVisibility(View.VISIBLE);
                        lv_my_invoice.setVisibility(View.GONE);
                    }
                } else {
                    cl_error.setVisibility(View.VISIBLE);
                    lv_my_invoice.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 删除已添加的发票信息
     */
    private void showDelectDialog(final MyInvoiceInfo myInvoiceInfo) {
        // Not cancelable, so only the two buttons close the dialog.
        final Dialog dialog1 = new Dialog(EWInvoiceListController.this, R.style.dialog);//在java代码添加自己的style
        dialog1.setCancelable(false);
        View inflate = View.inflate(EWInvoiceListController.this, R.layout.dialog_createfolder, null);//为Dialog对象指定布局文件

        TextView tv_message = (TextView) inflate.findViewById(R.id.tv_message);
        tv_message.setText("确定删除此发票信息吗？");
        inflate.setBackgroundResource(R.drawable.ew_corners_rectangle);

        dialog1.setContentView(inflate);
        Button createBt = (Button) inflate.findViewById(R.id.bt_create);
        Button cancelBt = (Button) inflate.findViewById(R.id.bt_cancel);

        // These listeners are replaced by the anonymous listeners set next, because a view keeps
        // only its last click listener.
        createBt.setOnClickListener(EWInvoiceListController.this);
        cancelBt.setOnClickListener(EWInvoiceListController.this);

        createBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteCusInvoice(myInvoiceInfo);
                dialog1.dismiss();
            }
        });
        cancelBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();

            }
        });
        ScreenHeightWidth.getSrceenHeight(EWInvoiceListController.this);
        int srceenWidth = ScreenHeightWidth.getSrceenWidth(EWInvoiceListController.this);

        WindowManager.LayoutParams params = dialog1.getWindow().getAttributes();
        // Makes the dialog 80% of the screen width. For example, a 1080 px wide screen gives 864.
        params.width = (int) (srceenWidth * 0.8);
        dialog1.getWindow().setAttributes(params);
        dialog1.show();
    }

    /**
     * Asks the server to delete the title by custinvId for the current user. On failure only the
     * loading dialog is closed and the list is left as it was.
     */
    private void deleteCusInvoice(final MyInvoiceInfo myInvoiceInfo) {
        showLoaddingDialog();
        JSONObject mJsonObject = new JSONObject();
        mJsonObject.put("custinvId", myInvoiceInfo.getCustinvId());
        mJsonObject.put("userId", EW_Constant.getUserId());
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("data", mJsonObject.toJSONString());
        jsonObject.put("serviceCode", "com.ptpec.mobile.service.bjhttp.CusInvoiceInfoService,deleteCusInvoice");
        LogUtil.getInstance().e("bugtest", "saveOrEditCusInvoice0: " + jsonObject.toJSONString());
        OkhttpManager.getInstance().postNetNoEncrypt(EW_Constant.WEB_HTTP_URL, jsonObject, new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException e) {
                dismissLoaddingDialog();
            }

            @Override
            public void onSuccess(String response) {
                dismissLoaddingDialog();
                LogUtil.getInstance().e("bugtest", response);
                JSONObject json = JSON.parseObject(response);
                int code = (int) json.get("code");
                if (code == 0) {
                    Toast.makeText(EWInvoiceListController.this, "删除成功", Toast.LENGTH_SHORT).show();
                    if (myInvoiceInfos != null && myInvoiceInfos.size() > 0) {
                        // Removes the same instance the long press passed in. notifyDataSetChanged
                        // then redraws from the shared list, and the error layout is shown once no
                        // rows remain.
                        myInvoiceInfos.remove(myInvoiceInfo);
                        myInvoiceAdapter.notifyDataSetChanged();
                    }
                    if (myInvoiceAdapter.getmData().size() == 0) {
                        cl_error.setVisibility(View.VISIBLE);
                        lv_my_invoice.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Renders invoice rows from the list it is given, keeping a reference to it rather than a
     * copy. Selection is kept in each item's check flag, while phone is used only to build the
     * isCheck preference key.
     */
    public static class MyInvoiceAdapter extends BaseAdapter {
        private Context mContext;
        private List<MyInvoiceInfo> mData;
        private String phone;

        public List<MyInvoiceInfo> getmData() {
            return mData;
        }

        public MyInvoiceAdapter(Context context, List<MyInvoiceInfo> mData, String phone) {
            this.mContext = context;
            this.mData = mData;
            this.phone = phone;
        }

        private String brand;

        private String model;

        @Override
        public int getCount() {
            // A null list counts as zero rows, so the ListView shows nothing.
            return mData == null ? 0 : mData.size();
        }

        @Override
        public Object getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0. Nothing in this file reads row ids.
            return 0;
        }

        /**
         * Swaps in a new list and redraws immediately.
         */
        public void setData(List<MyInvoiceInfo> mData) {
            this.mData = mData;
            this.notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows reuse the ViewHolder stored in the view's tag, avoiding repeated
            // findViewById calls while scrolling.
            ViewHolder viewHolder = null;

            if (convertView == null) {
                convertView = LayoutInflater.from(this.mContext).inflate(R.layout.new_item_my_invoice_layout, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.tv_invoice_title = (TextView) convertView.findViewById(R.id.tv_invoice_title);
                viewHolder.tv_invoice_type = (TextView) convertView.findViewById(R.id.tv_invoice_type);
                viewHolder.llo_invoice_edit = (LinearLayout) convertView.findViewById(R.id.llo_invoice_edit);
                viewHolder.tv_invoice_type_new = (TextView) convertView.findViewById(R.id.tv_invoice_type_new);
                viewHolder.img_select = (ImageView) convertView.findViewById(R.id.img_select);


                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            final MyInvoiceInfo myInvoiceInfo = mData.get(position);
            viewHolder.tv_invoice_title.setText(myInvoiceInfo.getTaxName());
            // An isDefault value of 1 shows the extra label. A drawType of 0 labels the row
            // personal (个人), and any other value labels it enterprise (企业).
            if (myInvoiceInfo.getIsDefault() == 1) {
                viewHolder.tv_invoice_type_new.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tv_invoice_type_new.setVisibility(View.GONE);
            }
            if (myInvoiceInfo.getDrawType() == 0) {
                viewHolder.tv_invoice_type.setText("个人");
            } else {
                viewHolder.tv_invoice_type.setText("企业");
            }

            // The edit area opens AddMyInvoiceActivity with this row's object as an extra. The
            // list reloads in onResume after that screen closes.
            viewHolder.llo_invoice_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, AddMyInvoiceActivity.class);
                    intent.putExtra("myInvoiceInfo", myInvoiceInfo);
                    mContext.startActivity(intent);
                }
            });
            // Every row sets both its image and listeners on each bind, so a recycled view never
            // keeps the previous row's state.
            if (myInvoiceInfo.isCheck()) {
                viewHolder.img_select.setImageResource(R.drawable.yjjy_ticket_selct_selct);
            } else {
                viewHolder.img_select.setImageResource(R.drawable.yjjy_ticket_selct_default);
            }
            // The tag carries the row's item to the click handler, so the handler acts on the
            // invoice currently shown in this recycled view.
            viewHolder.img_select.setTag(myInvoiceInfo);
            viewHolder.img_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Marks the tapped invoice, records isCheck 1 for setValue and unchecks the
                    // rows whose ids differ. The cid itself is stored only when setValue confirms.
                    MyInvoiceInfo myInvoiceInfos = (MyInvoiceInfo) v.getTag();
                    myInvoiceInfos.setCheck(true);
                    EWSharedPreferencesUtil.putData(phone + "isCheck", 1);
                    for (int i = 0; i < mData.size(); i++) {
                        if (myInvoiceInfos.getCustinvId() != mData.get(i).getCustinvId()) {
                            mData.get(i).setCheck(false);
                        }
                    }
                    notifyDataSetChanged();
                }
            });
            return convertView;

        }

        /**
         * Caches the child views of one row layout and is stored as the row view's tag.
         */
        public class ViewHolder {
            private ImageView img_select;
            private TextView tv_invoice_title;
            private TextView tv_invoice_type;
            private LinearLayout llo_invoice_edit;
            private TextView tv_invoice_type_new;
        }


    }
}
