/*
 * Lets the user turn invoicing on or off, pick one of their saved invoice entries and report the
 * choice back through EventBus before closing. The list comes from a server call in
 * getInvoiceList, which runs on every onResume, so an entry created on the AddMyInvoiceActivity
 * screen appears on return. An entry passed in the launching intent is preselected by matching
 * custinvId, and bean holds the current selection that the confirm button sends. A long press
 * opens a confirmation dialog whose confirm button calls deleteCusInvoice, which removes the entry
 * on the server and then from the shared list shown by the adapter.
 */
package com.mellavan.mssclient.newoilstation.daocheshopfillorder;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.bean.MyInvoiceInfo;
import com.mellavan.mssclient.constants.EW_Constant;
import com.mellavan.mssclient.http.OkhttpManager;
import com.mellavan.mssclient.invoice.AddMyInvoiceActivity;
import com.mellavan.mssclient.newoilstation.adapter.daocheshopfillorder.DaoCheInvoiceAdapter;
import com.mellavan.mssclient.newoilstation.bean.InvoiceBean;
import com.mellavan.mssclient.newoilstation.bean.shop.Event;
import com.mellavan.mssclient.newoilstation.util.EmptyUtils;
import com.mellavan.mssclient.ui.MyBaseActivity;
import com.mellavan.mssclient.utils.EWSharedPreferencesUtil;
import com.mellavan.mssclient.utils.JsonUtil;
import com.mellavan.mssclient.utils.LogUtil;
import com.mellavan.mssclient.utils.ScreenHeightWidth;

import java.io.IOException;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts Event 1 with the chosen entry on confirm, Event 2 when the switch is turned on and Event 3
 * when it is turned off.
 */
public class DaoCheInvoiceActivity extends MyBaseActivity {

    private Switch switchInvoice;

    private TextView addInvoice;

    private RelativeLayout rlInvoice ,rlInvoiceEmpty;

    private RecyclerView rvInvoice;
    private Button btnYes;

    private LinearLayoutManager linearLayoutManager;

    private List<InvoiceBean> mInvoiceList;
    /**
     * Selection sent with Event 1; set either by the intent preselection or by a checked item
     * click, and kept across list reloads.
     */
    private MyInvoiceInfo bean;

    private DaoCheInvoiceAdapter shopFillOrderInvoiceAdapter;
    /**
     * List from the last successful fetch; the adapter shows this same list, and both the
     * long-press position lookup and deletion use it.
     */
    private List<MyInvoiceInfo> myInvoiceInfos;

    /**
     * Entry passed in by the launching screen, used only to mark the matching row as checked; when
     * null, no row is preselected.
     */
    private MyInvoiceInfo invoiceInfo;

    String phone = "";


    @Override
    public int getLayoutId() {
        return R.layout.activity_dao_invoice;
    }

    @Override
    public void initView() {
        setTitleName(getString(R.string.invoice_setting));
        // Reads the "invoiceInfo" extra and casts it to MyInvoiceInfo.
        invoiceInfo = (MyInvoiceInfo)getIntent().getExtras().get("invoiceInfo");
        findView();
    }

    @Override
    public void initData() {

    }

    private void findView() {
        switchInvoice = (Switch) findViewById(R.id.switch_invoice);
        addInvoice = (TextView) findViewById(R.id.tv_add_invoice);
        rlInvoice = (RelativeLayout) findViewById(R.id.rl_invoice);
        rlInvoiceEmpty = (RelativeLayout) findViewById(R.id.rl_invoice_Empty);
        rvInvoice = (RecyclerView) findViewById(R.id.rv_invoice);
        btnYes = (Button) findViewById(R.id.btn_yes);
        btnYes.setOnClickListener(this);
        addInvoice.setOnClickListener(this);
        // The visible list and checked switch are set before the listener is attached, so this
        // initial state posts no event.
        rlInvoice.setVisibility(View.VISIBLE);
        switchInvoice.setChecked(true);
        switchInvoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    rlInvoice.setVisibility(View.VISIBLE);
                    getInvoiceList();
                    // Event 2 is posted right after the reload request starts, not after it
                    // returns.
                    EventBus.getDefault().post(new Event(2, null));
                }else {
                    rlInvoice.setVisibility(View.GONE);
                    EventBus.getDefault().post(new Event(3, null));
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initData is empty, so this is also where the first load happens, and each return to the
        // screen repeats it.
        getInvoiceList();
    }

    @Override
    protected void onClickEvent(View v) {
        if (v.getId() == R.id.tv_add_invoice){
            startActivity(new Intent(this,AddMyInvoiceActivity.class));
        }else if (v.getId() == R.id.btn_yes){
            // Sends the current selection as event 1 and closes; bean may be null when nothing was
            // tapped or preselected.
            EventBus.getDefault().post(new Event(1, bean));
            finish();
        }
    }

    /**
     * Builds the request body, posts it unencrypted and rebuilds the list from the reply; both
     * callbacks dismiss the loading dialog started here.
     */
    public void getInvoiceList() {
        showLoaddingDialog();
        //参数
        JSONObject json = new JSONObject();
        json.put("tenantid", "YOUR_TENANT_ID");
        json.put("userId", EW_Constant.getUserId());

        JSONObject params = new JSONObject();
        // The inner parameters are sent as a JSON string under "data", not as a nested object.
        params.put("data", json.toJSONString());
        params.put("serviceCode", "com.ptpec.mobile.service.bjhttp.CusInvoiceInfoService,findAllCusInvoice");

        LogUtil.getInstance().e("bugtest", "saveOrEditCusInvoice0: " + params.toJSONString());
        OkhttpManager.getInstance().postNetNoEncrypt(EW_Constant.WEB_HTTP_URL, params, new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException e) {
                dismissLoaddingDialog();
                rlInvoiceEmpty.setVisibility(View.VISIBLE);
                rvInvoice.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(String json) {
                dismissLoaddingDialog();
                LogUtil.getInstance().e("bugtest", json);
                JSONObject jsonObject = JSON.parseObject(json);
                // Any code other than 0 shows the empty placeholder in place of the list.
                if ((int)jsonObject.get("code") == 0) {
                    rlInvoiceEmpty.setVisibility(View.GONE);
                    rvInvoice.setVisibility(View.VISIBLE);
                    String str = jsonObject.getString("success");
                    // The "success" field carries the list as a JSON string, parsed with a Gson
                    // type token into MyInvoiceInfo objects.
                    myInvoiceInfos = (List<MyInvoiceInfo>) JsonUtil.parseJsonToList(str, new TypeToken<List<MyInvoiceInfo>>() {
                    }.getType());
                    if(myInvoiceInfos != null && myInvoiceInfos.size() > 0){
                        String id = (String) EWSharedPreferencesUtil.getData(phone + "cid", "");
                        // Every row whose custinvId matches the passed entry is marked checked,
                        // but bean takes only the first match and only while it is still null. For
                        // example, if the user tapped entry B and the screen resumes, the reload
                        // marks the preselected row again but bean stays B.
                        if (EmptyUtils.isNotEmpty(invoiceInfo)){
                            String custinvId =invoiceInfo.getCustinvId();
                            for (MyInvoiceInfo myInvoiceInfo:myInvoiceInfos){
                                if (custinvId.equals(myInvoiceInfo.getCustinvId())){
                                    myInvoiceInfo.setCheck(true);
                                    if (bean == null){
                                        bean = myInvoiceInfo;
                                    }
                                }
                            }
                        }
                        // A new adapter and layout manager are created on every successful load,
                        // so the listeners below are registered again each time.
                        shopFillOrderInvoiceAdapter = new DaoCheInvoiceAdapter(DaoCheInvoiceActivity.this, myInvoiceInfos);
                        linearLayoutManager = new LinearLayoutManager(DaoCheInvoiceActivity.this);
                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        rvInvoice.setLayoutManager(linearLayoutManager);
                        rvInvoice.setAdapter(shopFillOrderInvoiceAdapter);
                        shopFillOrderInvoiceAdapter.setOnLongClickListenter(new DaoCheInvoiceAdapter.OnLongClickListenter() {
                            @Override
                            public void onLongItemClick(int position) {
                                // position indexes myInvoiceInfos, the same list the adapter was
                                // built from.
                                showDelectDialog(myInvoiceInfos.get(position));
                            }
                        });
                        shopFillOrderInvoiceAdapter.setOnClickListenterModel(new DaoCheInvoiceAdapter.OnClickListenterModel() {
                            @Override
                            public void onItemClick(boolean ischeck, View view, MyInvoiceInfo info, int position) {
                                if (ischeck){
                                    // Only a checked click updates bean; unchecking an item leaves
                                    // the previous selection in place, and bean stays null until
                                    // the user taps an item unless one was preselected from the
                                    // intent.
                                    bean =info;
                                }
                            }
                        });
                    }else {
                        // A null or empty list shows the empty placeholder.
                        rlInvoiceEmpty.setVisibility(View.VISIBLE);
                        rvInvoice.setVisibility(View.GONE);
                    }
                }else {
                    rlInvoiceEmpty.setVisibility(View.VISIBLE);
                    rvInvoice.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Shows a non-cancelable confirmation dialog; only its confirm button starts the server
     * delete, and both buttons close the dialog.
     */
    private void showDelectDialog(MyInvoiceInfo myInvoiceInfo) {
        final Dialog delectDialog = new Dialog(this, R.style.dialog);
        delectDialog.setCancelable(false);
        View dialog_view = View.inflate(this, R.layout.dialog_createfolder, null);
        ((TextView) dialog_view.findViewById(R.id.tv_message)).setText("确定删除此发票信息吗？");
        dialog_view.setBackgroundResource(R.drawable.ew_corners_rectangle);
        delectDialog.setContentView(dialog_view);
        Button bt_create = (Button) dialog_view.findViewById(R.id.bt_create);
        Button bt_cancel = (Button) dialog_view.findViewById(R.id.bt_cancel);
        bt_create.setOnClickListener(this);
        bt_cancel.setOnClickListener(this);
        bt_create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The delete starts before the dialog closes; its result arrives later in the
                // network callback.
                deleteCusInvoice(myInvoiceInfo);
                delectDialog.dismiss();
            }
        });
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                delectDialog.dismiss();
            }
        });
        ScreenHeightWidth.getSrceenHeight(this);
        int width = ScreenHeightWidth.getSrceenWidth(this);
        WindowManager.LayoutParams params = delectDialog.getWindow().getAttributes();
        // The dialog is 80% of the screen width, so a 1080-pixel-wide screen gives 864.
        params.width = (int) (width * 0.8);
        delectDialog.getWindow().setAttributes(params);
        delectDialog.show();
    }

    /**
     * Sends the entry's custinvId and the user id to the delete service, then updates the shown
     * list only when the reply code is 0.
     */
    private void deleteCusInvoice(MyInvoiceInfo myInvoiceInfo) {
        showLoaddingDialog();
        //参数
        JSONObject json = new JSONObject();
        json.put("custinvId", myInvoiceInfo.getCustinvId());
        json.put("userId", EW_Constant.getUserId());

        JSONObject params = new JSONObject();
        params.put("data", json.toJSONString());
        params.put("serviceCode", "com.ptpec.mobile.service.bjhttp.CusInvoiceInfoService,deleteCusInvoice");

        LogUtil.getInstance().e("bugtest", "saveOrEditCusInvoice0: " + params.toJSONString());
        OkhttpManager.getInstance().postNetNoEncrypt(EW_Constant.WEB_HTTP_URL, params, new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException e) {
                // On failure the loading dialog is closed and the list is left unchanged.
                dismissLoaddingDialog();
            }

            @Override
            public void onSuccess(String json) {
                dismissLoaddingDialog();
                LogUtil.getInstance().e("bugtest", json);
                JSONObject jsonObject = JSON.parseObject(json);
                // The code is cast to int before the check, as in getInvoiceList.
                int code = (int)jsonObject.get("code");
                if (code == 0){
                    Toast.makeText(DaoCheInvoiceActivity.this,"删除成功",Toast.LENGTH_SHORT).show();
                    if(myInvoiceInfos != null && myInvoiceInfos.size() > 0){
                        // Removes the same object that was long-pressed from the shared list, then
                        // refreshes the adapter that shows it.
                        myInvoiceInfos.remove(myInvoiceInfo);
                        shopFillOrderInvoiceAdapter.notifyDataSetChanged();
                    }
                    // When the last entry was deleted, the empty placeholder replaces the list.
                    if (shopFillOrderInvoiceAdapter.getItemCount() == 0){
                        rlInvoiceEmpty.setVisibility(View.VISIBLE);
                        rvInvoice.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

}
