/*
 * Lists fuel orders that can still be invoiced, lets the user pick some of them and an invoice
 * title, and then submits one merged electronic invoice request. Pages of orders come from
 * requestAddOilRecord. showData either builds the adapter or merges into it, depending on the
 * shared state field (initial, refresh or load more). Every selection change goes through
 * updateUi, which recomputes the count, the amount and the comma-joined id string, and the submit
 * dialog and openInvoiceById then read those values. The invoice title comes from
 * findAllCusInvoice on first load, or from MyInvoiceActivity through onActivityResult. An EventBus
 * message of type 0 reloads the list.
 */
package com.mellavan.mssclient.noninductiveaddoil;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.bean.MergeOpenInvoiceResultBean;
import com.mellavan.mssclient.bean.MessageEvent;
import com.mellavan.mssclient.bean.MyInvoiceInfo;
import com.mellavan.mssclient.bean.QueryOrderInfo;
import com.mellavan.mssclient.constants.EW_Constant;
import com.mellavan.mssclient.http.OkhttpManager;
import com.mellavan.mssclient.http.ServerInterfaceDefinition;
import com.mellavan.mssclient.invoice.MyInvoiceActivity;
import com.mellavan.mssclient.utils.JsonUtil;
import com.mellavan.mssclient.utils.LogUtil;
import com.mellavan.mssclient.utils.LongLogUtils;
import com.mellavan.mssclient.utils.ScreenHeightWidth;
import com.mellavan.mssclient.utils.ScreenUtil;
import com.mellavan.mssclient.view.EWMessageDialog;
import com.mellavan.mssclient.view.widget.materialrefreshlayout.MaterialRefreshLayout;
import com.mellavan.mssclient.view.widget.materialrefreshlayout.MaterialRefreshListener;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 申请开票 —— 电子发票
 */

public class OpenApplyElectronicInvoiceFragment extends BaseFragment implements View.OnClickListener {


    /**
     * Request modes kept in the state field. showData, finishFailedRequest and the empty-page
     * branch check them to decide whether to build the adapter, replace its rows or append to
     * them.
     */
    private static final int STATE_NORMAL = 0;
    private static final int STATE_REFRESH = 1;
    private static final int STATE_LOADMORE = 2;
    private RecyclerView rv_addoil_order;
    private QueryOrderInfo queryOrderInfo;
    /**
     * One-based page index sent as pageNumber. A refresh resets it to 1, and a load more
     * increments it before the request.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private MaterialRefreshLayout materialRefreshLayout;
    private List<QueryOrderInfo.MsgBean> msgList;
    private AddOilOrderAdapter myAdapter;
    private int state = STATE_NORMAL;
    private TextView tv_next;
    /**
     * Makes only the very first list request show the loading dialog. Refreshes and load-mores
     * rely on the refresh layout's own indicator.
     */
    private boolean isFirst = true;
    /**
     * Adapter positions of the checked rows, rebuilt from scratch on every updateUi call.
     */
    private ArrayList<Integer> selectedList;
    private TextView tv_record_number;
    private TextView tv_total_account;
    /**
     * Ids of the checked orders joined with commas, for example "11,12". It is null after an empty
     * refresh and empty when nothing is checked, and both cases block the next button.
     */
    private String saleNoIdTotal;
    private TextView tv_tax_name;
    private TextView tv_tax_tariff;
    private LinearLayout llo_choice_invoice_info;
    private LinearLayout llo_tax_invoice_info;
    private TextView tv_tax_type;
    /**
     * Invoice title chosen for the request. The next button refuses to continue while this is
     * null.
     */
    private MyInvoiceInfo myInvoiceInfo;
    /**
     * Request code for MyInvoiceActivity. onActivityResult also requires result code 2 before it
     * reads the returned title.
     */
    private static final int REQUESTCODE = 1;
    private ProgressDialog progressDialog;
    private Dialog openDialog;
    /**
     * Sum of the checked orders divided by 100, kept as a string for the confirm dialog's amount
     * line.
     */
    private String totalSstotal;
    private LinearLayout llo_select_all;
    private TextView tv_tips_message;
    private ImageView iv_select_all;
    /**
     * Mirrors the select-all icon. updateUi sets it to true only when every row in the adapter is
     * checked.
     */
    private boolean isSelectAll = false;
    private EWMessageDialog myDialog;

    public static OpenApplyElectronicInvoiceFragment newInstance() {
        return new OpenApplyElectronicInvoiceFragment();
    }

    @Override
    public void initView() {
        super.initView();
        // Registration is paired with the unregister in onDestroy, so onMessageEvent receives
        // events only while the fragment exists.
        EventBus.getDefault().register(this);
        rv_addoil_order = (RecyclerView) mRootView.findViewById(R.id.rv_addoil_order);
        tv_next = (TextView) mRootView.findViewById(R.id.tv_next);
        tv_record_number = (TextView) mRootView.findViewById(R.id.tv_record_number);
        tv_total_account = (TextView) mRootView.findViewById(R.id.tv_total_account);
        tv_tax_name = (TextView) mRootView.findViewById(R.id.tv_tax_name);
        tv_tax_tariff = (TextView) mRootView.findViewById(R.id.tv_tax_tariff);
        tv_tax_type = (TextView) mRootView.findViewById(R.id.tv_tax_type);
        llo_choice_invoice_info = (LinearLayout) mRootView.findViewById(R.id.llo_choice_invoice_info);
        llo_tax_invoice_info = (LinearLayout) mRootView.findViewById(R.id.llo_tax_invoice_info);
        llo_select_all = (LinearLayout) mRootView.findViewById(R.id.llo_select_all);
        tv_tips_message = (TextView) mRootView.findViewById(R.id.tv_tips_message);
        iv_select_all = (ImageView) mRootView.findViewById(R.id.iv_select_all);
        // Counters start at zero until updateUi or an empty refresh rewrites them.
        tv_record_number.setText(Html.fromHtml("已选 <font color='#FF0000'>" + 0 + "</font> 条记录"));
        // The chosen-title panel stays hidden until updateInvoiceUi or onActivityResult has a
        // title to show, and the choose-title panel shows in its place.
        llo_tax_invoice_info.setVisibility(View.GONE);

        tv_next.setOnClickListener(this);
        llo_choice_invoice_info.setOnClickListener(this);
        llo_tax_invoice_info.setOnClickListener(this);
        llo_select_all.setOnClickListener(this);

        rv_addoil_order.setLayoutManager(new LinearLayoutManager(mContext));
        materialRefreshLayout = (MaterialRefreshLayout) mRootView.findViewById(R.id.refresh);
        // Only load more is enabled on the layout. Page 1 is reloaded through autoRefresh or an
        // EventBus message rather than by the user pulling down.
        materialRefreshLayout.setLoadMore(true);
        materialRefreshLayout.setRefresh(false);
        tv_total_account.setText(Html.fromHtml("共 <font color='#FF0000'>" + 0 + "</font> 元"));
        materialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // A refresh restarts at page 1, and showData will then replace the adapter's rows
                // instead of appending.
                state = STATE_REFRESH;
                pageNo = 1;
                requestAddOilRecord();
            }

            @Override
            public void onfinish() {

            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // pageNo is advanced before the request. If the request fails, finishFailedRequest
                // steps it back so the same page is retried.
                state = STATE_LOADMORE;
                pageNo++;
                requestAddOilRecord();
            }
        });
    }

    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
        // Both requests start together and finish independently. state is still STATE_NORMAL here,
        // so the first page makes showData create the adapter.
        findAllCusInvoice();
        requestAddOilRecord();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_titlebar_right) {
            startActivity(new Intent(mContext, MergeOpenInvoiceHistoryActivity.class));
        } else if (v.getId() == R.id.tv_next) {
            // saleNoIdTotal is empty or null when no order is checked. Both checks run before the
            // dialog, because the dialog reads myInvoiceInfo and totalSstotal directly.
            if (TextUtils.isEmpty(saleNoIdTotal)) {
                Toast.makeText(mContext, "请选择加油订单", Toast.LENGTH_SHORT).show();
                return;
            }

            if (myInvoiceInfo == null) {
                Toast.makeText(mContext, "请选择发票抬头", Toast.LENGTH_SHORT).show();
                return;
            }
            showCloseAddOilNoNotifyDialog();

        } else if (v.getId() == R.id.llo_choice_invoice_info) {
            Intent intent = new Intent(mContext, MyInvoiceActivity.class);
            startActivityForResult(intent, REQUESTCODE);
        } else if (v.getId() == R.id.llo_tax_invoice_info) {
            Intent intent = new Intent(mContext, MyInvoiceActivity.class);
            startActivityForResult(intent, REQUESTCODE);
        } else if (v.getId() == R.id.llo_select_all) {

            // The toggle only changes the MsgBean flags. updateUi then derives the count, amount,
            // ids and icon from those flags, and it may reset isSelectAll when the list is empty.
            if (isSelectAll) {
                isSelectAll = false;
                iv_select_all.setImageResource(R.drawable.ew_icon_no_select);

                if (myAdapter != null) {
                    List<QueryOrderInfo.MsgBean> data = myAdapter.getmData();
                    for (int i = 0; i < data.size(); i++) {
                        QueryOrderInfo.MsgBean msgBean = data.get(i);
                        msgBean.setIschecked(false);
                    }

                    myAdapter.notifyDataSetChanged();
                    updateUi();
                }
            } else {
                // Without an adapter there are no rows to check, so the flag and icon stay as they
                // are.
                if (myAdapter == null) {
                    return;
                }

                isSelectAll = true;
                iv_select_all.setImageResource(R.drawable.ew_icon_selected);
                List<QueryOrderInfo.MsgBean> data = myAdapter.getmData();
                for (int i = 0; i < data.size(); i++) {
                    QueryOrderInfo.MsgBean msgBean = data.get(i);
                    msgBean.setIschecked(true);
                }
                myAdapter.notifyDataSetChanged();
                updateUi();

            }
        }
    }

    /**
     * Swaps the choose-title panel for the chosen-title panel. A draw type of 0 shows the personal
     * layout without a tax number, and any other value shows the company layout with one. A null
     * title leaves the panels unchanged.
     */
    private void updateInvoiceUi(MyInvoiceInfo mInvoiceInfo) {
        if (mInvoiceInfo != null) {
            llo_tax_invoice_info.setVisibility(View.VISIBLE);
            llo_choice_invoice_info.setVisibility(View.GONE);
            if (mInvoiceInfo.getDrawType() == 0) {
                tv_tax_tariff.setVisibility(View.GONE);
                tv_tax_type.setText("发票类型：个人");
                tv_tax_name.setText("抬头：" + mInvoiceInfo.getTaxName());
            } else {
                tv_tax_tariff.setVisibility(View.VISIBLE);
                tv_tax_type.setText("发票类型：企业");
                tv_tax_name.setText("抬头：" + mInvoiceInfo.getTaxName());
                tv_tax_tariff.setText("税号：" + mInvoiceInfo.getTaxTariff());
            }
        }

    }


    /**
     * Builds a non-cancelable confirmation dialog from myInvoiceInfo and totalSstotal. It is
     * opened only from the next button, after both have been checked.
     */
    private void showCloseAddOilNoNotifyDialog() {
        openDialog = new Dialog(mContext, R.style.dialog);
        openDialog.setCancelable(false);
        View inflate = View.inflate(mContext, R.layout.ew_dialog_apply_open_invoice_new, null);
        inflate.setBackgroundResource(R.drawable.ew_corners_rectangle);
        TextView tv_invoice_type = (TextView) inflate.findViewById(R.id.tv_invoice_type);
        TextView tv_invoice_title = (TextView) inflate.findViewById(R.id.tv_invoice_title);
        TextView tv_invoice_tariff = (TextView) inflate.findViewById(R.id.tv_invoice_tariff);
        TextView tv_invoice_account = (TextView) inflate.findViewById(R.id.tv_invoice_account);
        LinearLayout llo_invoice_tariff = (LinearLayout) inflate.findViewById(R.id.llo_invoice_tariff);

        if (myInvoiceInfo.getDrawType() == 0) {
            tv_invoice_type.setText("个人");
            llo_invoice_tariff.setVisibility(View.GONE);
        } else {
            tv_invoice_type.setText("企业");
            llo_invoice_tariff.setVisibility(View.VISIBLE);
            tv_invoice_tariff.setText(myInvoiceInfo.getTaxTariff());
        }
        tv_invoice_title.setText(myInvoiceInfo.getTaxName());
        tv_invoice_account.setText("¥" + totalSstotal);

        openDialog.setContentView(inflate);
        Button bt_create = (Button) inflate.findViewById(R.id.bt_create);
        Button bt_cancel = (Button) inflate.findViewById(R.id.bt_cancel);

        bt_create.setOnClickListener(this);
        bt_cancel.setOnClickListener(this);

        // These listeners replace the fragment listener set just above. Create submits the request
        // and closes the dialog, and cancel only closes it.
        bt_create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openInvoiceById();
                openDialog.dismiss();
            }
        });

        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDialog.dismiss();
            }
        });


        ScreenHeightWidth.getSrceenHeight(mContext);
        int srceenWidth = ScreenHeightWidth.getSrceenWidth(mContext);
        WindowManager.LayoutParams lp = openDialog.getWindow().getAttributes();
        // Sets the dialog to 80% of the screen width. For example, a 1080-pixel-wide screen gives
        // a width of 864 pixels.
        lp.width = (int) (srceenWidth * 0.8); // 宽度
        openDialog.getWindow().setAttributes(lp);
        openDialog.show();
    }

    /**
     * Posts the merged invoice request for every id in saleNoIdTotal under the chosen title. A
     * blocking progress dialog is shown until the server answers. Either way, the list is then
     * refreshed so that submitted orders can drop out.
     */
    private void openInvoiceById() {

        if (progressDialog == null) {
            progressDialog = new ProgressDialog(mContext);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("请稍后");
        }
        // The progress dialog cannot be canceled, so this listener is the only reaction to Back.
        // It returns false, so the key event is not consumed.
        progressDialog.setOnKeyListener(onKeyListener);
        progressDialog.show();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("tenantid", "YOUR_TENANT_ID");
        jsonObject.put("memcardnum", EW_Constant.getSysUserCode());
        jsonObject.put("orderId", saleNoIdTotal);
        jsonObject.put("mobilephone", EW_Constant.getMobilePhone());
        jsonObject.put("custEmail", myInvoiceInfo.getEmail());
        jsonObject.put("custName", myInvoiceInfo.getTaxName());
        jsonObject.put("userId", EW_Constant.getUserId());
        jsonObject.put("custinvId", myInvoiceInfo.getCustinvId());

        jsonObject.put("sysType", "Android");

        // The tax number is sent only when the draw type is 1. The draw type and invoice type
        // themselves go as strings.
        if (myInvoiceInfo.getDrawType() == 1) {
            jsonObject.put("taxTariff", myInvoiceInfo.getTaxTariff());
        }

        jsonObject.put("drawtype", myInvoiceInfo.getDrawType() + "");
        jsonObject.put("invoicetype", myInvoiceInfo.getInvoiceType() + "");

        OkhttpManager.getInstance().postNetNoEncrypt(ServerInterfaceDefinition.MERGE_OPEN_INVOICE, jsonObject, new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException e) {
                LogUtil.getInstance().e("bugtest", "onSuccess: " + e.toString());
                // The callback can arrive after the host activity is closing. The guard keeps it
                // from touching dialogs or starting activities in that case.
                if (mActivity == null || mActivity.isFinishing()) {
                    return;
                }

                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                Toast.makeText(mContext, e.toString(), Toast.LENGTH_SHORT).show();
                // The list is refreshed even on a network failure, so the shown orders match the
                // server again.
                materialRefreshLayout.autoRefresh();
            }

            @Override
            public void onSuccess(String s) {
                if (mActivity == null || mActivity.isFinishing()) {
                    return;
                }
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                LogUtil.getInstance().e("bugtest", "onSuccess: " + s);
                try {
                    // Any bean the parser returns counts as success and opens
                    // MergeOpenInvoiceSuccessActivity with it. A null bean shows a failure toast.
                    // Parse exceptions are swallowed with no message.
                    MergeOpenInvoiceResultBean mergeOpenInvoiceResultBean = JsonUtil.parseJsonToBean(s, MergeOpenInvoiceResultBean.class);
                    if (mergeOpenInvoiceResultBean != null) {
                        materialRefreshLayout.autoRefresh();
                        Intent intent = new Intent(mContext, MergeOpenInvoiceSuccessActivity.class);
                        intent.putExtra("invoiceresult", mergeOpenInvoiceResultBean);
                        startActivity(intent);
                    } else {
                        materialRefreshLayout.autoRefresh();
                        Toast.makeText(mContext, "发票申请失败" , Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {

                }
            }
        });
    }


    /**
     * If Back is pressed while the submit progress dialog is up, the static
     * MergeOpenInvoiceApplyActivity instance is finished when it exists.
     */
    private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {//如果返回键按下
                if (MergeOpenInvoiceApplyActivity.instance != null) {
                    MergeOpenInvoiceApplyActivity.instance.finish();
                }
            }
            return false;
        }
    };

    /**
     * Loads the user's saved invoice titles and preselects one, preferring the title whose
     * isDefault is 1. Failures are ignored, which leaves the choose-title panel showing.
     */
    private void findAllCusInvoice() {

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("tenantid", "YOUR_TENANT_ID");
        jsonObject.put("userId", EW_Constant.getUserId());

        JSONObject param = new JSONObject();
        // This service expects the payload as a JSON string under data, together with a
        // serviceCode naming the remote method. That differs from the other two requests, which
        // post the object directly.
        param.put("data", jsonObject.toJSONString());
        param.put("serviceCode", "com.ptpec.mobile.service.bjhttp.CusInvoiceInfoService,findAllCusInvoice");
        LogUtil.getInstance().e("bugtest", "saveOrEditCusInvoice0: " + param.toJSONString());
        OkhttpManager.getInstance().postNetNoEncrypt(EW_Constant.WEB_HTTP_URL, param, new OkhttpManager.ResultCallback() {
            @Override
            public void onSuccess(String json) {
                LogUtil.getInstance().e("bugtest", json);
                JSONObject parse1 = JSON.parseObject(json);
                if (parse1 == null) {
                    return;
                }
                // A code of 0 means the saved titles are under success as a JSON array.
                int code = (int) parse1.get("code");
                if (code == 0) {
                    String dataList = parse1.getString("success");
                    List<MyInvoiceInfo> invoiceInfoList = JsonUtil.parseJsonToList(dataList, new TypeToken<List<MyInvoiceInfo>>() {
                    }.getType());
                    if (invoiceInfoList != null && invoiceInfoList.size() > 0) {
                        // The loop variable shadows the field, so the field is assigned explicitly
                        // through OpenApplyElectronicInvoiceFragment.this. The loop stops at the
                        // first default title.
                        for (int i = 0; i < invoiceInfoList.size(); i++) {
                            MyInvoiceInfo myInvoiceInfo = invoiceInfoList.get(i);
                            if (myInvoiceInfo.getIsDefault() == 1) {
                                OpenApplyElectronicInvoiceFragment.this.myInvoiceInfo = myInvoiceInfo;
                                updateInvoiceUi(OpenApplyElectronicInvoiceFragment.this.myInvoiceInfo);
                                break;
                            }
                        }

                        // This is the field again, because the loop variable is out of scope. When
                        // no default title was found and no title had been chosen before, the
                        // first saved title is used.
                        if (myInvoiceInfo == null) {
                            myInvoiceInfo = invoiceInfoList.get(0);
                            updateInvoiceUi(OpenApplyElectronicInvoiceFragment.this.myInvoiceInfo);
                        }
                    }
                }
            }

            @Override
            public void onFailed(Request request, IOException e) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_apply_open_electronic_invoice;
    }


    /**
     * Fetches one page of invoiceable orders at pageSize per page. The outcome is applied
     * according to state, and the refresh or load-more indicator is always ended, either here or
     * in showData.
     */
    private void requestAddOilRecord() {

        if (isFirst) {
            isFirst = false;
            showLoaddingDialog();
        }

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("tenantid", "YOUR_TENANT_ID");
        jsonObject.put("memcardnum", EW_Constant.getSysUserCode());
        jsonObject.put("invoiceflag", "0");
        jsonObject.put("pageSize", "" + pageSize);
        jsonObject.put("pageNumber", "" + pageNo);
        OkhttpManager.getInstance().postNetNoEncrypt(ServerInterfaceDefinition.QUERY_ALLOW_INVOICE_ORDERINFO, jsonObject, new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException e) {
                LogUtil.getInstance().e("bugtest", "onSuccess: " + e.toString());
                dismissLoaddingDialog();
                Toast.makeText(mContext, e.toString(), Toast.LENGTH_SHORT).show();
                finishFailedRequest();
            }

            @Override
            public void onSuccess(String s) {
                dismissLoaddingDialog();
                LogUtil.getInstance().e("bugtest", "onSuccess: " + s);
                LongLogUtils.e("bugtest", s);
                queryOrderInfo = JsonUtil.parseJsonToBean(s, QueryOrderInfo.class);

                // A successful answer always updates the notice text. An empty page is handled
                // differently by mode: for load more it only reports that there is no more data
                // and keeps the existing rows, while for other modes it clears the totals and
                // still calls showData, so the adapter shows its empty placeholder.
                if (queryOrderInfo != null && queryOrderInfo.isSuccess()) {
                    tv_tips_message.setVisibility(View.VISIBLE);
                    tv_tips_message.setText(queryOrderInfo.getNotice());
                    if (queryOrderInfo.getMsg() != null && queryOrderInfo.getMsg().size() > 0) {
                        LogUtil.getInstance().e("addoil", "onSuccess: " + queryOrderInfo.getMsg().size());
                    } else {
                        // Returning here skips showData, so the rows already loaded stay as they
                        // are.
                        if (state == STATE_LOADMORE) {
                            Toast.makeText(mContext, "没有更多数据啦", Toast.LENGTH_SHORT).show();
                            materialRefreshLayout.finishRefreshLoadMore();
                            return;
                        } else {

                            tv_record_number.setText(Html.fromHtml("已选 <font color='#FF0000'>" + 0 + "</font> 条记录"));
                            tv_total_account.setText(Html.fromHtml("共 <font color='#FF0000'>" + 0 + "</font> 元"));
                            // Setting this to null makes the next button refuse to continue until
                            // something is checked again.
                            saleNoIdTotal = null;
                        }
                    }
                    showData();
                } else if (queryOrderInfo != null && !queryOrderInfo.isSuccess()) {
                    Toast.makeText(mContext, queryOrderInfo.getErrormsg(), Toast.LENGTH_SHORT).show();
                    finishFailedRequest();
                } else {
                    if (state == STATE_REFRESH) {
                        materialRefreshLayout.finishRefresh();
                    } else if (state == STATE_LOADMORE) {
                        materialRefreshLayout.finishRefreshLoadMore();
                    }
                }
            }
        });
    }

    /**
     * Stops whichever indicator the current mode started. For load more it also undoes the
     * increment. For example, if page 3 fails, pageNo returns to 2, so the next pull asks for page
     * 3 again.
     */
    private void finishFailedRequest() {
        if (state == STATE_REFRESH) {
            materialRefreshLayout.finishRefresh();
        } else if (state == STATE_LOADMORE) {
            pageNo--;
            materialRefreshLayout.finishRefreshLoadMore();
        }
    }

    /**
     * Applies queryOrderInfo's rows to the list according to state. For the initial load it
     * creates the adapter. For a refresh it empties the adapter's rows and inserts the new page at
     * the front. For load more it appends the page at the end. Only the refresh and load-more
     * branches refresh the totals through updateUi.
     */
    public void showData() {
        msgList = queryOrderInfo.getMsg();
        if (state == STATE_NORMAL) {
            myAdapter = new AddOilOrderAdapter(mContext, msgList);
            rv_addoil_order.setAdapter(myAdapter);
        } else if (state == STATE_REFRESH) {
            if (myAdapter != null) {
                myAdapter.clearData();
                if (msgList != null) {
                    myAdapter.addData(0, msgList);
                }
                updateUi();
            }
            materialRefreshLayout.finishRefresh();
        } else if (state == STATE_LOADMORE) {
            if (myAdapter == null) {
                myAdapter = new AddOilOrderAdapter(mContext, msgList);
                rv_addoil_order.setAdapter(myAdapter);
            } else {
                myAdapter.addData(myAdapter.getmData().size(), msgList);
            }
            materialRefreshLayout.finishRefreshLoadMore();
            updateUi();
        }
    }

    /**
     * Derives every selection-dependent value from the MsgBean check flags. For an empty list or
     * no adapter, it returns after clearing selectedList and leaves the labels as they were.
     */
    private void updateUi() {
        selectedList = new ArrayList<>();
        if (myAdapter == null) {
            return;
        }
        List<QueryOrderInfo.MsgBean> msgBeanList = myAdapter.getmData();
        if (msgBeanList == null || msgBeanList.size() == 0) {
            return;
        }
        for (int i = 0; i < msgBeanList.size(); i++) {
            if (msgBeanList.get(i).ischecked()) {
                selectedList.add(i);
            }
        }
        String string = "已选 <font color='#FF0000'>" + selectedList.size() + "</font> 条记录";
        tv_record_number.setText(Html.fromHtml(string));
        // Each checked order adds its sstotal plus bktotal to the total, and its id plus a comma
        // to temp.
        StringBuffer temp = new StringBuffer();
        int total = 0;
        if (selectedList.size() > 0) {
            tv_next.setEnabled(true);
            for (int i = 0; i < selectedList.size(); i++) {
                QueryOrderInfo.MsgBean msgBean = msgBeanList.get(selectedList.get(i));
                int sstotal = msgBean.getSstotal();
                int bktotal = msgBean.getBktotal();
                total = total + sstotal + bktotal;
                temp.append(msgBean.getId()).append(",");
            }
        } else {
            tv_next.setEnabled(false);
        }

        // The summed amount is divided by 100 for display as 元. BigDecimal keeps the exact result,
        // so 1250 + 250 gives "15" and 12345 gives "123.45".
        BigDecimal bigDecimalTotal = new BigDecimal(total);
        totalSstotal = bigDecimalTotal.divide(new BigDecimal(100)).toString();

        if (temp.length() > 0) {
            // Drops the trailing comma, so ids 11 and 12 become "11,12".
            saleNoIdTotal = temp.deleteCharAt(temp.length() - 1).toString();
        } else {
            saleNoIdTotal = "";
        }

        String priceTotal = "共 <font color='#FF0000'>" + totalSstotal + "</font> 元";
        tv_total_account.setText(Html.fromHtml(priceTotal));

        // The select-all icon turns on only when every row is checked, whether rows were checked
        // one by one or through the select-all toggle.
        if (selectedList.size() == msgBeanList.size()) {
            iv_select_all.setImageResource(R.drawable.ew_icon_selected);
            isSelectAll = true;
        } else {
            iv_select_all.setImageResource(R.drawable.ew_icon_no_select);
            isSelectAll = false;
        }
    }

    /**
     * Shows the order rows, or a single full-screen placeholder when there are no rows. The
     * checked state of each row lives on its MsgBean, which binding reads and the row click
     * toggles, so the flags survive view recycling and refreshes of the totals.
     */
    class AddOilOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public AddOilOrderAdapter(Context mContext, List<QueryOrderInfo.MsgBean> msgList) {
            this.mContext = mContext;
            // A null list becomes an empty list, so later calls to addData and clearData always
            // have a list to work on. A non-null list is the same object the fragment holds in
            // msgList, not a copy.
            if (msgList == null) {
                this.mData = new ArrayList<>();
            } else {
                this.mData = msgList;
            }
            ischeckList = new SparseArray<Boolean>();
            boxList = new SparseArray<CheckBox>();
        }

        /**
         * Empties the shared row list in place and forgets the check map, so the next page
         * inserted at index 0 becomes the whole list.
         */
        public void clearData() {
            if (mData != null) {
                mData.clear();
            }
            if (ischeckList != null) {
                ischeckList.clear();
            }
            notifyDataSetChanged();
        }

        public SparseArray<Boolean> getIscheckList() {
            return ischeckList;
        }

        /**
         * Inserts the rows at the given index, which is 0 for a refresh and the current size for
         * load more. The whole list is then redrawn.
         */
        public void addData(int position, List<QueryOrderInfo.MsgBean> msg) {
            mData.addAll(position, msg);
            notifyDataSetChanged();
        }

        public List<QueryOrderInfo.MsgBean> getmData() {
            return mData;
        }

        private Context mContext;
        private List<QueryOrderInfo.MsgBean> mData;
        public SparseArray<CheckBox> boxList;
        private static final int EMPTY_PAGE = 0;
        private static final int NO_EMPTY_PAGE = 1;
        private boolean selectedState = false;
        public SparseArray<Boolean> ischeckList;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == NO_EMPTY_PAGE) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_addoil_record_open_invoice_layout, parent, false);
                return new MyViewHolder(view);
            } else {
                View view = LayoutInflater.from(mContext).inflate(R.layout.ew_item_empty_layout, parent, false);
                // The placeholder row is stretched to the screen height, so the empty view fills
                // the list area.
                view.getLayoutParams().height = ScreenUtil.getHeight(mContext);
                return new EmptyPageViewHolder(view);
            }

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            if (holder instanceof EmptyPageViewHolder) {

            } else if (holder instanceof MyViewHolder) {

                MyViewHolder myHolder = (MyViewHolder) holder;
                // The empty placeholder takes position 0 when mData is empty, so this lookup only
                // happens when there is real data.
                final QueryOrderInfo.MsgBean msgBean = mData.get(position);
                if (msgBean.getPayDetailDTOs() != null) {
                    Log.e("bugtest", "onBindViewHolder: ==============" + msgBean.getPayDetailDTOs().size());
                }

                // Price, volume and amount arrive as whole numbers in hundredths and are divided
                // by 100 for display. For example, prc 750 shows as "（¥7.5/L）" and vol 3200 shows
                // as "32L".
                BigDecimal bigDecimal1 = new BigDecimal(msgBean.getPrc());
                BigDecimal pric = bigDecimal1.divide(new BigDecimal(100));

                BigDecimal bigDecimal2 = new BigDecimal(msgBean.getVol());

                BigDecimal vol = bigDecimal2.divide(new BigDecimal(100));

                int bktotal = msgBean.getBktotal();
                int sstotal = msgBean.getSstotal();
                BigDecimal totalWork = new BigDecimal(bktotal + sstotal);
                BigDecimal amount = totalWork.divide(new BigDecimal(100));
                if (!TextUtils.isEmpty(msgBean.getOilno())) {
                    myHolder.tv_oil_type.setText(msgBean.getOilno());
                }
                myHolder.tv_consumer_no.setText(amount.toString() + "元");
                myHolder.tv_oil_price.setText("（¥" + pric.toString() + "/L）");
                myHolder.tv_vol.setText(vol.toString() + "L");
                myHolder.tv_addoil_time.setText(msgBean.getFinaltime());

                // An empty station name falls back to a fixed station label.
                if (TextUtils.isEmpty(msgBean.getStnname())) {
                    myHolder.tv_addoil_station_name.setText("中国石化加油站");
                } else {
                    myHolder.tv_addoil_station_name.setText(msgBean.getStnname());
                }

                // the item view id carries its adapter position for the click listener
                myHolder.llo_item_view_show.setId(position);

                // An isopenbill value of 2 shows the failure tag. Tapping it opens a dialog with
                // that order's invoiceerrcause.
                if (msgBean.getIsopenbill() == 2) {
                    myHolder.tv_open_invoice_fail.setVisibility(View.VISIBLE);
                } else {
                    myHolder.tv_open_invoice_fail.setVisibility(View.GONE);
                }


                // The check mark is drawn as the checkbox background from the bean flag. The
                // CheckBox's own checked state is not used.
                if (msgBean.ischecked()) {
                    myHolder.checkbox.setBackgroundResource(R.drawable.ew_icon_selected);
                } else {
                    myHolder.checkbox.setBackgroundResource(R.drawable.ew_icon_no_select);
                }

                myHolder.llo_item_view_show.setOnClickListener(onclick);
                myHolder.tv_open_invoice_fail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showOpenInvoiceFailDialog(msgBean.getInvoiceerrcause());
                    }
                });
            }
        }

        /**
         * Shared row click handler. It finds the row through the view id set during binding, flips
         * that order's flag, redraws the list and recomputes the totals in the outer fragment.
         */
        public View.OnClickListener onclick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int ccid = v.getId();
                QueryOrderInfo.MsgBean mbean = mData.get(ccid);
                if (!mbean.ischecked()) {
                    mbean.setIschecked(true);
                } else {
                    mbean.setIschecked(false);
                }

                notifyDataSetChanged();
                updateUi();

            }
        };

        @Override
        public int getItemViewType(int position) {
            // With no data, a single placeholder item is reported in getItemCount, and it is given
            // the empty view type here.
            if (mData == null || mData.size() == 0) {
                return EMPTY_PAGE;
            } else {
                return NO_EMPTY_PAGE;
            }
        }

        @Override
        public int getItemCount() {
            if (mData == null || mData.size() == 0) {
                return 1;
            }
            return mData.size();
        }

        /**
         * Draws the same two check-mark backgrounds that binding uses, on a CheckBox passed in.
         */
        public void SetSelectedState(CheckBox checkBox, boolean selected) {

            if (selected) {
                checkBox.setBackgroundResource(R.drawable.ew_icon_selected);
            } else {
                checkBox.setBackgroundResource(R.drawable.ew_icon_no_select);
            }
        }

        public boolean getIsSelectedState() {
            return selectedState;
        }

        public void setIsSelectedState(boolean selectedState) {
            this.selectedState = selectedState;
        }
    }

    /**
     * Holder for the full-height empty placeholder. It binds nothing.
     */
    class EmptyPageViewHolder extends RecyclerView.ViewHolder {

        public EmptyPageViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Caches the views of one order row. binding fills the text fields, the check mark and the
     * failure tag, and the row container takes the click listener.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_consumer_no;
        TextView tv_cousumer;
        TextView tv_oil_price;
        TextView tv_oil_type;
        TextView tv_vol;
        TextView tv_addoil_time;
        TextView tv_addoil_station_name;
        TextView tv_addoil_detail;
        TextView tv_go_open_invoice;
        TextView tv_open_invoice_fail;
        LinearLayout llo_item_view_show;
        CheckBox checkbox;

        public MyViewHolder(View view) {
            super(view);
            tv_consumer_no = view.findViewById(R.id.tv_consumer_no);
            tv_oil_price = view.findViewById(R.id.tv_oil_price);
            tv_addoil_station_name = view.findViewById(R.id.tv_addoil_station_name);
            tv_addoil_time = view.findViewById(R.id.tv_addoil_time);
            tv_vol = view.findViewById(R.id.tv_vol);
            tv_addoil_detail = view.findViewById(R.id.tv_addoil_detail);
            tv_cousumer = view.findViewById(R.id.tv_cousumer);
            tv_oil_type = view.findViewById(R.id.tv_oil_type);
            tv_go_open_invoice = view.findViewById(R.id.tv_go_open_invoice);
            tv_open_invoice_fail = view.findViewById(R.id.tv_open_invoice_fail);
            checkbox = view.findViewById(R.id.checkbox);
            llo_item_view_show = view.findViewById(R.id.llo_item_view_show);
        }
    }

    /**
     * Delivered on the main thread. A type 0 message reloads from page 1 in refresh mode, the same
     * as a pull-to-refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent.type == 0) {
            state = STATE_REFRESH;
            pageNo = 1;
            requestAddOilRecord();
        }
    }

    /**
     * Undoes the registration made in initView, so no events reach a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the title picker's answer with result code 2 is handled here. The returned title
        // replaces myInvoiceInfo, and the panels are redrawn with the same personal or company
        // rules as updateInvoiceUi.
        if (resultCode == 2 && requestCode == REQUESTCODE) {
            myInvoiceInfo = data.getParcelableExtra("myInvoiceInfo");
            if (myInvoiceInfo != null) {
                llo_choice_invoice_info.setVisibility(View.GONE);
                llo_tax_invoice_info.setVisibility(View.VISIBLE);
                if (myInvoiceInfo.getDrawType() == 0) {
                    tv_tax_type.setText("发票类型：个人");
                    tv_tax_name.setText("抬头：" + myInvoiceInfo.getTaxName());
                    tv_tax_tariff.setVisibility(View.GONE);
                } else {
                    tv_tax_type.setText("发票类型：企业");
                    tv_tax_tariff.setVisibility(View.VISIBLE);
                    tv_tax_tariff.setText("税号：" + myInvoiceInfo.getTaxTariff());
                    tv_tax_name.setText("抬头：" + myInvoiceInfo.getTaxName());
                }
            }
        }
    }

    /**
     * Shows the failure reason in a message dialog. Any dialog still open from an earlier tap is
     * closed first, so only one is shown at a time, and either button dismisses it.
     */
    public void showOpenInvoiceFailDialog(String reason) {
        if (myDialog != null && myDialog.isShowing()) {
            myDialog.dismiss();
        }
        myDialog = new EWMessageDialog(mContext, R.style.EWMessageDialog);
        myDialog.setTitle("开票失败原因");
        myDialog.setMessage(reason);
        myDialog.setYesOnclickListener("确定", new EWMessageDialog.onYesOnclickListener() {
            @Override
            public void onYesOnclick() {
                myDialog.dismiss();
            }
        });
        myDialog.setNoOnclickListener("", new EWMessageDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                myDialog.dismiss();
            }
        });
        myDialog.show();
    }
}
