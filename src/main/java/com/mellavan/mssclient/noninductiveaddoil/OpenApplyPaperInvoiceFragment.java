/*
 * Lists the user's fuel orders that the server reports as invoiceable, lets the user tick one and
 * pick an invoice header, then submits a paper invoice application for that order. Loading starts
 * in lazyLoadData, which fetches the user's invoice headers and the first page of orders as two
 * separate requests. Pull-up loading and refreshes reuse requestAddOilRecord, and the state field
 * tells showData whether to build, replace or append the adapter data. Each row click rewrites the
 * order flags and calls updateUi, which derives saleNoIdTotal and totalSstotal; onClick and the
 * confirmation dialog read those two fields, so updateUi must run before a submission. A
 * MessageEvent of type 0 received through EventBus triggers the same reload as a refresh.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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

public class OpenApplyPaperInvoiceFragment extends BaseFragment implements View.OnClickListener {
    private RecyclerView rv_addoil_order;
    private AddOilOrderAdapter myAdapter;
    private MaterialRefreshLayout materialRefreshLayout;
    private QueryOrderInfo queryOrderInfo;
    private List<QueryOrderInfo.MsgBean> msgList;
    /**
     * pageNo is 1-based and is sent as pageNumber. Load-more advances it before the request, and
     * finishFailedRequest steps it back when that request fails, so the next pull asks for the
     * same page again.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    //刷新
    private final static int STATE_NORMAL = 0;
    private final static int STATE_REFRESH = 1;
    private final static int STATE_LOADMORE = 2;
    /**
     * Only the first load runs in STATE_NORMAL. The refresh and load-more listeners and
     * onMessageEvent set REFRESH or LOADMORE, and nothing in this class sets it back, so showData
     * builds a fresh adapter from the NORMAL branch only once.
     */
    private int state = STATE_NORMAL;
    private TextView tv_next, tv_record_number, tv_total_account, tv_tax_type, tv_tax_name, tv_tax_tariff, tv_tips_message;
    private MyInvoiceInfo myInvoiceInfo;
    /**
     * Request code used by both header rows when opening MyInvoiceActivity; onActivityResult
     * accepts a header only when this code arrives together with result code 2.
     */
    private static final int REQUESTCODE = 1;
    private LinearLayout llo_tax_invoice_info, llo_choice_invoice_info;
    /**
     * Cleared on the first requestAddOilRecord call, so the blocking loading dialog appears only
     * for the initial load; later loads rely on the refresh layout's own indicators.
     */
    private boolean isFirst = true; //是否第一次调接口
    private Dialog openDialog;
    private ProgressDialog progressDialog;

    private EWMessageDialog myDialog;

    /**
     * Takes no arguments; all views and data are set up later in initView and lazyLoadData.
     */
    public static OpenApplyPaperInvoiceFragment newInstance() {
        OpenApplyPaperInvoiceFragment mergeOpenInvoiceRecordedFragment = new OpenApplyPaperInvoiceFragment();
        return mergeOpenInvoiceRecordedFragment;
    }

    @Override
    public void initView() {
        super.initView();
        // This registration pairs with the unregister in onDestroy; between the two,
        // onMessageEvent can reload the list.
        EventBus.getDefault().register(this);
        rv_addoil_order = mRootView.findViewById(R.id.rv_addoil_order);
        tv_next = mRootView.findViewById(R.id.tv_next);
        tv_record_number = mRootView.findViewById(R.id.tv_record_number);
        tv_total_account = mRootView.findViewById(R.id.tv_total_account);
        tv_tax_name = mRootView.findViewById(R.id.tv_tax_name);
        tv_tax_tariff = mRootView.findViewById(R.id.tv_tax_tariff);
        tv_tax_type = mRootView.findViewById(R.id.tv_tax_type);
        llo_choice_invoice_info = mRootView.findViewById(R.id.llo_choice_invoice_info);
        llo_tax_invoice_info = mRootView.findViewById(R.id.llo_tax_invoice_info);
        tv_tips_message = mRootView.findViewById(R.id.tv_tips_message);
        // Both summary labels start at zero. They are rewritten by updateUi, or reset when a first
        // or refreshed query returns no orders.
        tv_record_number.setText(Html.fromHtml("已选 <font color='#FF0000'>0</font> 条记录"));
        llo_tax_invoice_info.setVisibility(View.GONE);
        tv_next.setOnClickListener(this);
        llo_choice_invoice_info.setOnClickListener(this);
        llo_tax_invoice_info.setOnClickListener(this);
        rv_addoil_order.setLayoutManager(new LinearLayoutManager(mContext));
        materialRefreshLayout = mRootView.findViewById(R.id.refresh);
        materialRefreshLayout.setLoadMore(true);
        materialRefreshLayout.setRefresh(false);
        tv_total_account.setText(Html.fromHtml("共 <font color='#FF0000'>0</font> 元"));
        materialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // A refresh always restarts from page 1, and showData then replaces the adapter
                // contents instead of appending to them.
                state = STATE_REFRESH;
                pageNo = 1;
                requestAddOilRecord();
            }

            @Override
            public void onfinish() {

            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Example: once pages 1 and 2 are shown, pageNo is 2, so this asks for page 3. If
                // that request fails, finishFailedRequest returns pageNo to 2.
                state = STATE_LOADMORE;
                pageNo = pageNo + 1;
                requestAddOilRecord();
            }
        });
    }

    @Override
    protected void lazyLoadData() {
        // The two requests run independently, so the default header and the order list may arrive
        // in either order.
        super.lazyLoadData();
        //查询所有发票信息
        findAllCusInvoice();
        //查询加油订单接口
        requestAddOilRecord();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_titlebar_right) {
            startActivity(new Intent(mContext, MergeOpenInvoiceHistoryActivity.class));
        } else if (v.getId() == R.id.tv_next) {
            // saleNoIdTotal is null before any selection and after an empty result, and empty when
            // updateUi finds nothing ticked; both cases stop here. A header must also be held
            // before the dialog opens, because the dialog and openInvoiceById read myInvoiceInfo
            // without null checks.
            if (TextUtils.isEmpty(saleNoIdTotal)) {
                Toast.makeText(mContext, "请选择加油订单", Toast.LENGTH_SHORT).show();
            } else if (myInvoiceInfo == null) {
                Toast.makeText(mContext, "请选择发票抬头", Toast.LENGTH_SHORT).show();
            } else {
                showCloseAddOilNoNotifyDialog();
            }
        } else if (v.getId() == R.id.llo_choice_invoice_info) {
            // Both header rows open the same picker, and its choice comes back through
            // onActivityResult.
            startActivityForResult(new Intent(mContext, MyInvoiceActivity.class), REQUESTCODE);
        } else if (v.getId() == R.id.llo_tax_invoice_info) {
            startActivityForResult(new Intent(mContext, MyInvoiceActivity.class), REQUESTCODE);
        }
    }

    /**
     * 更新已选发票抬头的显示
     */
    private void updateInvoiceUi(MyInvoiceInfo myInvoiceInfo) {
        // Swaps the choose-header row for the details row. drawType 0 is shown as personal and any
        // other value as company, and only the company case shows the tax number. A null argument
        // leaves both rows unchanged.
        if (myInvoiceInfo != null) {
            llo_tax_invoice_info.setVisibility(View.VISIBLE);
            llo_choice_invoice_info.setVisibility(View.GONE);
            if (myInvoiceInfo.getDrawType() == 0) {
                //个人
                tv_tax_tariff.setVisibility(View.GONE);
                tv_tax_type.setText("发票类型：个人");
                tv_tax_name.setText("抬头：" + myInvoiceInfo.getTaxName());
            } else {
                //企业
                tv_tax_tariff.setVisibility(View.VISIBLE);
                tv_tax_type.setText("发票类型：企业");
                tv_tax_name.setText("抬头：" + myInvoiceInfo.getTaxName());
                tv_tax_tariff.setText("税号：" + myInvoiceInfo.getTaxTariff());
            }
        }
    }


    /**
     * 使用Dialog 开票流程
     */
    private void showCloseAddOilNoNotifyDialog() {
        // A new dialog is built on each tap of tv_next. It is not cancelable, so only its two
        // buttons close it.
        openDialog = new Dialog(mContext, R.style.dialog);
        openDialog.setCancelable(false);
        View view = View.inflate(mContext, R.layout.ew_dialog_apply_open_invoice_new, null);
        view.setBackgroundResource(R.drawable.ew_corners_rectangle);
        TextView tv_message = view.findViewById(R.id.tv_message);
        TextView tv_invoice_type = view.findViewById(R.id.tv_invoice_type);
        TextView tv_invoice_title = view.findViewById(R.id.tv_invoice_title);
        TextView tv_invoice_tariff = view.findViewById(R.id.tv_invoice_tariff);
        TextView tv_invoice_account = view.findViewById(R.id.tv_invoice_account);
        tv_message.setText("【纸质发票开具仅支持当前消费加油站30分钟内的订单】请仔细核对开票信息");
        LinearLayout llo_invoice_tariff = (LinearLayout) view.findViewById(R.id.llo_invoice_tariff);
        // Same drawType split as updateInvoiceUi: the tax number row appears only for non-zero
        // types.
        if (myInvoiceInfo.getDrawType() == 0) {
            //个人
            tv_invoice_type.setText("个人");
            llo_invoice_tariff.setVisibility(View.GONE);
        } else {
            //企业
            tv_invoice_type.setText("企业");
            llo_invoice_tariff.setVisibility(View.VISIBLE);
            tv_invoice_tariff.setText(myInvoiceInfo.getTaxTariff());
        }
        tv_invoice_title.setText(myInvoiceInfo.getTaxName());
        // totalSstotal is the yuan string computed by updateUi, e.g. "82.5" for 8250 hundredths.
        tv_invoice_account.setText("¥" + totalSstotal);
        openDialog.setContentView(view);
        Button bt_content = view.findViewById(R.id.bt_create);
        Button bt_tariff = view.findViewById(R.id.bt_cancel);
        bt_content.setOnClickListener(this);
        bt_tariff.setOnClickListener(this);
        // These listeners replace the fragment listener assigned just above, so taps on the two
        // buttons are handled here rather than in onClick.
        bt_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request starts before this dialog closes. Its progress dialog and callbacks
                // do not use this dialog.
                openInvoiceById();
                openDialog.dismiss();
            }
        });
        bt_tariff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDialog.dismiss();
            }
        });
        ScreenHeightWidth.getSrceenHeight(mContext);
        int width = ScreenHeightWidth.getSrceenWidth(mContext);
        WindowManager.LayoutParams params = openDialog.getWindow().getAttributes();
        // The dialog takes 80% of the screen width, e.g. 864 px on a 1080 px wide screen.
        params.width = (int) (width * 0.8);
        openDialog.getWindow().setAttributes(params);
        openDialog.show();
    }

    /**
     * 提交开票申请
     */
    private void openInvoiceById() {
        // The progress dialog is created once and reused by later submissions. Neither a touch
        // outside nor the back key dismisses it; only the request callbacks do.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(mContext);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("请稍后");
        }
        // Pressing back while the progress dialog shows also finishes
        // MergeOpenInvoiceApplyActivity when its static instance is set; see onKeyListener.
        progressDialog.setOnKeyListener(onKeyListener);
        progressDialog.show();
        com.alibaba.fastjson.JSONObject jSONObject = new com.alibaba.fastjson.JSONObject();
        // orderId carries the comma-joined ids built by updateUi. Because the row click handler
        // keeps at most one order ticked, it normally holds a single id.
        jSONObject.put("orderId", saleNoIdTotal);
        jSONObject.put("custinvId", myInvoiceInfo.getCustinvId());
        jSONObject.put("sysType", "Android");

        // The tax number goes into the request only for drawType 1. drawtype and invoicetype are
        // sent as decimal strings, e.g. 1 becomes "1".
        if (myInvoiceInfo.getDrawType() == 1)
            jSONObject.put("taxTariff", myInvoiceInfo.getTaxTariff());

        jSONObject.put("drawtype", myInvoiceInfo.getDrawType() + "");
        jSONObject.put("invoicetype", myInvoiceInfo.getInvoiceType() + "");
        OkhttpManager.getInstance().postNetNoEncrypt(ServerInterfaceDefinition.OPEN_PAPER_INVOICE, jSONObject, new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException e) {
                LogUtil.getInstance().e("bugtest", "onSuccess: " + e.toString());
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Toast.makeText(mContext, e.toString(), Toast.LENGTH_SHORT).show();
                // The order list is asked to refresh after a failure, just as it is after a reply.
                materialRefreshLayout.autoRefresh();
            }

            @Override
            public void onSuccess(String content) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                LogUtil.getInstance().e("bugtest", "onSuccess: " + content);
                try {
                    MergeOpenInvoiceResultBean mergeOpenInvoiceResultBean = JsonUtil.parseJsonToBean(content, MergeOpenInvoiceResultBean.class);
                    // Any reply that parses into a result bean counts as a successful application
                    // and opens the success screen, with the bean passed under "invoiceresult". A
                    // null parse result shows the failure toast instead.
                    if (mergeOpenInvoiceResultBean != null) {
                        //跳转申请成功界面
                        materialRefreshLayout.autoRefresh();
                        Intent jump_showsuccess_viewint = new Intent(mContext, MergeOpenInvoiceSuccessActivity.class);
                        jump_showsuccess_viewint.putExtra("invoiceresult", mergeOpenInvoiceResultBean);
                        startActivity(jump_showsuccess_viewint);
                    } else {
                        materialRefreshLayout.autoRefresh();
                        Toast.makeText(mContext, "发票申请失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * 查询发票抬头接口
     */
    private void findAllCusInvoice() {
        com.alibaba.fastjson.JSONObject jSONObject = new com.alibaba.fastjson.JSONObject();
        // The query parameters are serialised to a string and nested under "data", next to
        // serviceCode, which names the server operation. Both are posted to the shared
        // WEB_HTTP_URL endpoint.
        jSONObject.put("tenantid", "YOUR_TENANT_ID");
        jSONObject.put("userId", EW_Constant.getUserId());
        com.alibaba.fastjson.JSONObject jSONObject_1 = new com.alibaba.fastjson.JSONObject();
        jSONObject_1.put("data", jSONObject.toJSONString());
        jSONObject_1.put("serviceCode", "com.ptpec.mobile.service.bjhttp.CusInvoiceInfoService,findAllCusInvoice");
        LogUtil.getInstance().e("bugtest", "saveOrEditCusInvoice0: " + jSONObject_1.toJSONString());
        OkhttpManager.getInstance().postNetNoEncrypt(EW_Constant.WEB_HTTP_URL, jSONObject_1, new OkhttpManager.ResultCallback() {
            @Override
            public void onSuccess(String content) {
                LogUtil.getInstance().e("bugtest", content);
                com.alibaba.fastjson.JSONObject json = JSON.parseObject(content);
                if (json == null)
                    return;
                // code 0 marks success. The headers then arrive as a JSON array string in the
                // success field.
                int code = (int) json.get("code");
                if (code == 0) {
                    //成功
                    List<MyInvoiceInfo> myInvoiceInfoList = JsonUtil.parseJsonToList(json.getString("success"), new TypeToken<List<MyInvoiceInfo>>() {
                    }.getType());
                    if (myInvoiceInfoList != null && myInvoiceInfoList.size() > 0) {
                        // The first header flagged isDefault 1 wins. It replaces any header
                        // already held, including one picked in MyInvoiceActivity before this
                        // reply arrived.
                        for (int i = 0; i < myInvoiceInfoList.size(); i++) {
                            MyInvoiceInfo myInvoiceInfo_item = myInvoiceInfoList.get(i);
                            if (myInvoiceInfo_item.getIsDefault() == 1) {
                                //默认抬头
                                myInvoiceInfo = myInvoiceInfo_item;
                                updateInvoiceUi(myInvoiceInfo);
                                break;
                            }
                        }
                        // Without a default, the first header is used, but only when no header is
                        // held yet. An empty or unparsable list leaves the current selection as it
                        // was.
                        if (myInvoiceInfo == null) {
                            //选取第一个
                            myInvoiceInfo = myInvoiceInfoList.get(0);
                            updateInvoiceUi(myInvoiceInfo);
                            return;
                        }
                    }
                }
            }

            @Override
            public void onFailed(Request request, IOException e) {
            }
        });
    }

    /**
     * 查询订单记录
     */
    private void requestAddOilRecord() {
        if (isFirst) {
            isFirst = false;
            // Only the first call shows the loading dialog, but both callbacks dismiss it on every
            // call.
            showLoaddingDialog();
        }
        com.alibaba.fastjson.JSONObject jSONObjec_1 = new com.alibaba.fastjson.JSONObject();
        jSONObjec_1.put("tenantid", "YOUR_TENANT_ID");
        // Orders are looked up by the user's member code. invoiceflag, pageSize and pageNo all go
        // out as decimal strings.
        jSONObjec_1.put("memcardnum", EW_Constant.getSysUserCode());
        jSONObjec_1.put("invoiceflag", "1");
        jSONObjec_1.put("pageSize", pageSize + "");
        jSONObjec_1.put("pageNumber", pageNo + "");
        OkhttpManager.getInstance().postNetNoEncrypt(ServerInterfaceDefinition.QUERY_ALLOW_INVOICE_ORDERINFO, jSONObjec_1, new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException e) {
                LogUtil.getInstance().e("bugtest", "onSuccess: " + e.toString());
                dismissLoaddingDialog();
                Toast.makeText(mContext, e.toString(), Toast.LENGTH_SHORT).show();
                // After a network failure, a refresh only stops its spinner, while a load-more
                // also rolls pageNo back.
                finishFailedRequest();
            }

            @Override
            public void onSuccess(String content) {
                dismissLoaddingDialog();
                LogUtil.getInstance().e("bugtest", "onSuccess: " + content);
                LongLogUtils.e("bugtest", content);
                queryOrderInfo = JsonUtil.parseJsonToBean(content, QueryOrderInfo.class);
                if (queryOrderInfo != null && queryOrderInfo.isSuccess()) {
                    // The server notice is shown on every successful reply, whether or not the
                    // reply holds orders.
                    tv_tips_message.setVisibility(View.VISIBLE);
                    tv_tips_message.setText(queryOrderInfo.getNotice());
                    if (queryOrderInfo.getMsg() != null && queryOrderInfo.getMsg().size() > 0) {
                        LogUtil.getInstance().e("addoil", "onSuccess: " + queryOrderInfo.getMsg().size());
                    } else {
                        //没有数据判断
                        if (state == STATE_LOADMORE) {
                            Toast.makeText(mContext, "没有更多数据啦", Toast.LENGTH_SHORT).show();
                            materialRefreshLayout.finishRefreshLoadMore();
                            return;
                        }
                        // An empty first or refreshed page resets both labels and clears the
                        // selected ids, so tv_next reports that no order is chosen. showData then
                        // shows the empty-page row.
                        tv_record_number.setText(Html.fromHtml("已选 <font color='#FF0000'>0</font> 条记录"));
                        tv_total_account.setText(Html.fromHtml("共 <font color='#FF0000'>0</font> 元"));
                        saleNoIdTotal = null;

                    }
                    // Reached for pages with orders and for empty first or refreshed pages.
                    showData();
                } else if (queryOrderInfo != null && !queryOrderInfo.isSuccess()) {
                    Toast.makeText(mContext, queryOrderInfo.getErrormsg(), Toast.LENGTH_SHORT).show();
                    finishFailedRequest();
                } else {
                    // A reply that does not parse only stops the active spinner and leaves pageNo
                    // as it was.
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
     * Undoes the pageNo step taken by the load-more listener, so a retried pull asks for the same
     * page. A refresh needs no rollback because it always starts at page 1.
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
     * Merges the last parsed page into the adapter according to state. STATE_NORMAL installs a new
     * adapter backed directly by the page list, REFRESH empties the adapter and inserts the page
     * at index 0, and LOADMORE appends after the current last item. queryOrderInfo must hold the
     * latest reply before this runs.
     */
    public void showData() {
        msgList = queryOrderInfo.getMsg();
        if (state == STATE_NORMAL) {
            myAdapter = new AddOilOrderAdapter(mContext, msgList);
            rv_addoil_order.setAdapter(myAdapter);
        } else if (state == STATE_REFRESH) {
            // If the first load never built an adapter, a refresh only stops its spinner. Nothing
            // is shown until a load-more creates an adapter.
            if (myAdapter != null) {
                myAdapter.clearData();
                if (msgList != null) {
                    myAdapter.addData(0, msgList);
                }
                updateUi();
            }
            materialRefreshLayout.finishRefresh();
        } else if (state == STATE_LOADMORE) {
            // Load-more creates the adapter if the first load did not.
            if (myAdapter == null) {
                myAdapter = new AddOilOrderAdapter(mContext, msgList);
                rv_addoil_order.setAdapter(myAdapter);
            } else {
                // Appending at the current size keeps earlier pages and their ticked flags.
                // notifyDataSetChanged in addData rebinds every row, which also renumbers the row
                // ids used by the click handler.
                myAdapter.addData(myAdapter.getmData().size(), msgList);
            }
            materialRefreshLayout.finishRefreshLoadMore();
            updateUi();
        }
    }

    /**
     * Indexes into the adapter data of the ticked orders, rebuilt on every updateUi call.
     */
    private ArrayList<Integer> selectedList;

    /**
     * Recomputes the selection summary from the adapter's ischecked flags. Amounts are in
     * hundredths: ticked orders with sstotal 5000, bktotal 0 and sstotal 3000, bktotal 250 sum to
     * 8250, shown as "82.5". Ticked ids 101 and 205 give saleNoIdTotal "101,205".
     */
    private void updateUi() {
        selectedList = new ArrayList<>();
        // With no adapter or no data, the method stops right after resetting selectedList. The
        // labels, tv_next and saleNoIdTotal keep their previous values.
        if (myAdapter == null)
            return;
        List<QueryOrderInfo.MsgBean> msgBeanList = myAdapter.getmData();
        if (msgBeanList == null || msgBeanList.size() == 0)
            return;
        for (int i = 0; i < msgBeanList.size(); i++) {
            if (msgBeanList.get(i).ischecked()) {
                selectedList.add(i);
            }
        }
        String str_selected_record_number = "已选 <font color='#FF0000'>" + selectedList.size() + "</font> 条记录";
        tv_record_number.setText(Html.fromHtml(str_selected_record_number));
        int sstotal = 0;
        StringBuffer saleNoIdTotal_buffer = new StringBuffer();
        if (selectedList.size() > 0) {
            // tv_next is enabled only while at least one order is ticked.
            tv_next.setEnabled(true);
            for (int i = 0; i < selectedList.size(); i++) {
                QueryOrderInfo.MsgBean msgBean = msgBeanList.get(selectedList.get(i));
                int sstotal_data = msgBean.getSstotal();
                sstotal = sstotal + sstotal_data + msgBean.getBktotal();
                saleNoIdTotal_buffer.append(msgBean.getId()).append(",");
            }
        } else {
            tv_next.setEnabled(false);
        }
        // Dividing by 100 always terminates, so BigDecimal.divide without a rounding mode cannot
        // throw here. The result keeps only the decimals it needs, e.g. 12400 gives "124" and
        // 12345 gives "123.45".
        totalSstotal = new BigDecimal(sstotal).divide(new BigDecimal(100)).toString();
        if (saleNoIdTotal_buffer.length() > 0) {
            // Drops the trailing comma left by the loop. When no order is ticked the result is an
            // empty string, which onClick treats the same as null.
            saleNoIdTotal = saleNoIdTotal_buffer.deleteCharAt(saleNoIdTotal_buffer.length() - 1).toString();
        } else {
            saleNoIdTotal = "";
        }
        String str_divide = "共 <font color='#FF0000'>" + totalSstotal + "</font> 元";
        tv_total_account.setText(Html.fromHtml(str_divide));
    }

    /**
     * Written by updateUi and set to null by an empty first or refreshed query; read by onClick
     * and openInvoiceById.
     */
    private String saleNoIdTotal; //点击的加油单集合
    /**
     * Yuan amount string from updateUi, shown in the confirmation dialog.
     */
    private String totalSstotal; //总共金额

    /**
     * Adapter over the order list that also holds the ischecked flags shown in each row. An empty
     * list is rendered as a single full-height empty-page row. The list passed in is kept as is,
     * so clearData and addData change the caller's list object too.
     */
    class AddOilOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<QueryOrderInfo.MsgBean> mData;
        //有数据
        private static final int NO_EMPTY_PAGE = 1;
        //没有数据
        private static final int EMPTY_PAGE = 0;
        private Context mContext;
        public SparseArray<Boolean> ischeckList;
        public SparseArray<CheckBox> boxList;
        private boolean selectedState = false;

        public AddOilOrderAdapter(Context mContext, List<QueryOrderInfo.MsgBean> stationList) {
            this.mContext = mContext;
            // A null list becomes an empty one, so getItemCount and addData never see null.
            if (stationList == null) {
                this.mData = new ArrayList<>();
            } else {
                this.mData = stationList;
            }
            ischeckList = new SparseArray<Boolean>();
            boxList = new SparseArray<CheckBox>();
        }

        /**
         * Clears the shared list and the check map in place. The next addData refills the same
         * list object.
         */
        public void clearData() {
            if (mData != null) {
                this.mData.clear();
            }
            if (ischeckList != null) {
                this.ischeckList.clear();
            }
            this.notifyDataSetChanged();
        }

        public SparseArray<Boolean> getIscheckList() {
            return ischeckList;
        }

        /**
         * position must lie between 0 and the current size, as List.addAll requires. showData
         * passes 0 after a clear, or the current size for an append.
         */
        public void addData(int position, List<QueryOrderInfo.MsgBean> data) {
            this.mData.addAll(position, data);
            this.notifyDataSetChanged();
        }

        public List<QueryOrderInfo.MsgBean> getmData() {
            return mData;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The empty-page row is stretched to the screen height minus 300 px, e.g. 1620 px on a
            // 1920 px tall screen.
            if (viewType == EMPTY_PAGE) {
                View emptyView = LayoutInflater.from(mContext).inflate(R.layout.ew_item_empty_layout, parent, false);
                emptyView.getLayoutParams().height = (ScreenUtil.getHeight(mContext) - 300);
                return new EmptyPageViewHolder(emptyView);
            } else {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_addoil_record_open_invoice_layout, parent, false);
                return new MyViewHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof EmptyPageViewHolder) {

            } else if (holder instanceof MyViewHolder) {
                final MyViewHolder myViewHolder = (MyViewHolder) holder;
                final QueryOrderInfo.MsgBean msgBean = mData.get(position);
                if (msgBean.getPayDetailDTOs() != null) {
                    Log.e("bugtest", "onBindViewHolder: ==============" + msgBean.getPayDetailDTOs().size());
                }
                // prc and vol are divided by 100 for display, e.g. prc 785 becomes "7.85" per
                // litre and vol 3210 becomes "32.1" L.
                String str_price = new BigDecimal(msgBean.getPrc()).divide(new BigDecimal(100)).toString();
                String str_vol = new BigDecimal(msgBean.getVol()).divide(new BigDecimal(100)).toString();
                // The row total adds bktotal to sstotal, the same sum updateUi builds for the
                // selection.
                int sstotaly = msgBean.getBktotal() + msgBean.getSstotal();
                //总金额
                String str_total = new BigDecimal(sstotaly).divide(new BigDecimal(100)).toString();
                if (!TextUtils.isEmpty(msgBean.getOilno())) {
                    myViewHolder.tv_oil_type.setText(msgBean.getOilno());
                }
                myViewHolder.tv_consumer_no.setText(str_total + "元");
                myViewHolder.tv_oil_price.setText("（¥" + str_price + "/L）");
                myViewHolder.tv_vol.setText(str_vol + "L");
                myViewHolder.tv_addoil_time.setText(msgBean.getFinaltime());
                if (TextUtils.isEmpty(msgBean.getStnname())) {
                    myViewHolder.tv_addoil_station_name.setText("中国石化加油站");
                } else {
                    myViewHolder.tv_addoil_station_name.setText(msgBean.getStnname());
                }
                // The clickable row's view id is overwritten with the adapter position so the
                // shared onclick listener can find the order. This depends on notifyDataSetChanged
                // rebinding every row whenever the list changes.
                myViewHolder.llo_item_view_show.setId(position);
                //2==补开申请生成失败
                if (msgBean.getIsopenbill() == 2) {
                    //会出现补开失败信息
                    myViewHolder.tv_open_invoice_fail.setVisibility(View.VISIBLE);
                } else {
                    //初始隐藏补开失败信息
                    myViewHolder.tv_open_invoice_fail.setVisibility(View.GONE);
                }
                // The box shows the ticked state through its background drawable, which is set
                // from the order's flag on every bind.
                if (msgBean.ischecked()) {
                    myViewHolder.checkbox.setBackgroundResource(R.drawable.ew_icon_selected);
                } else {
                    myViewHolder.checkbox.setBackgroundResource(R.drawable.ew_icon_no_select);
                }
                myViewHolder.llo_item_view_show.setOnClickListener(onclick);
                //开票失败的原因
                myViewHolder.tv_open_invoice_fail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showOpenInvoiceFailDialog(msgBean.getInvoiceerrcause());
                    }
                });
            }
        }

        @Override
        public int getItemViewType(int position) {
            // getItemViewType and getItemCount agree: an empty list reports one item of type
            // EMPTY_PAGE, so onBindViewHolder never reads mData in that case.
            if (mData == null || mData.size() == 0) {
                return EMPTY_PAGE;
            }
            return NO_EMPTY_PAGE;
        }

        @Override
        public int getItemCount() {
            if (mData == null || mData.size() == 0) {
                return 1;
            } else {
                return mData.size();
            }
        }

        /**
         * Shared row click handler. Ticking an order unticks every other order, and tapping a
         * ticked order unticks it, so this path leaves at most one order ticked. updateUi then
         * recomputes the totals and ids.
         */
        public View.OnClickListener onclick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 条目视图的 id 被设置为数据位置
                int data_position = v.getId();
                QueryOrderInfo.MsgBean msgBean = mData.get(data_position);
                if (!msgBean.ischecked()) {
                    msgBean.setIschecked(true);
                    //取消其余条目的选中
                    for (int i = 0; i < mData.size(); i++) {
                        QueryOrderInfo.MsgBean bean = mData.get(i);
                        // The tapped order is skipped by equals, so its new flag survives the
                        // loop.
                        if (!bean.equals(msgBean)) {
                            bean.setIschecked(false);
                        }
                    }
                } else {
                    msgBean.setIschecked(false);
                }
                AddOilOrderAdapter.this.notifyDataSetChanged();
                updateUi();
            }
        };

        //选中状态
        public void SetSelectedState(CheckBox checkBox, boolean isChecked) {
            // Sets only the background drawable, using the same two drawables as onBindViewHolder;
            // the box's own checked state is not touched.
            if (isChecked) {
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

    class EmptyPageViewHolder extends RecyclerView.ViewHolder {
        public EmptyPageViewHolder(View itemView) {
            super(itemView);
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_consumer_no, tv_oil_price, tv_addoil_station_name, tv_addoil_time, tv_vol,
                tv_addoil_detail, tv_cousumer, tv_oil_type, tv_go_open_invoice, tv_open_invoice_fail;
        CheckBox checkbox;
        LinearLayout llo_item_view_show;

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
     * Runs on the main thread. Type 0 reloads page 1 with the same state change as a refresh;
     * other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent.type == 0) {
            state = STATE_REFRESH;
            pageNo = 1;
            requestAddOilRecord();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_apply_open_paper_invoice;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 2 marks a header chosen in MyInvoiceActivity, which arrives as a Parcelable
        // under "myInvoiceInfo". If the extra is absent, the held header becomes null, and onClick
        // asks for a header again.
        if (resultCode == 2 && requestCode == REQUESTCODE) {
            myInvoiceInfo = data.getParcelableExtra("myInvoiceInfo");
            if (myInvoiceInfo != null) {
                llo_choice_invoice_info.setVisibility(View.GONE);
                llo_tax_invoice_info.setVisibility(View.VISIBLE);
                // Same drawType split as updateInvoiceUi: only non-zero types show the tax number.
                if (myInvoiceInfo.getDrawType() == 0) {
                    //个人
                    tv_tax_type.setText("发票类型：个人");
                    tv_tax_name.setText("抬头：" + myInvoiceInfo.getTaxName());
                    tv_tax_tariff.setVisibility(View.GONE);
                } else {
                    //企业
                    tv_tax_type.setText("发票类型：企业");
                    tv_tax_tariff.setVisibility(View.VISIBLE);
                    tv_tax_tariff.setText("税号：" + myInvoiceInfo.getTaxTariff());
                    tv_tax_name.setText("抬头：" + myInvoiceInfo.getTaxName());
                }
            }
        }
    }

    /**
     * Returns false, so the key still reaches the dialog's own handling. The progress dialog is
     * not cancelable, so it stays up until a request callback dismisses it.
     */
    private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (MergeOpenInvoiceApplyActivity.instance != null) {
                    MergeOpenInvoiceApplyActivity.instance.finish();
                }
            }
            return false;
        }
    };

    /**
     * Replaces any failure dialog that is still showing with a new one carrying the order's
     * server-supplied error cause. Both buttons only dismiss it.
     */
    public void showOpenInvoiceFailDialog(String message) {
        if (myDialog != null && myDialog.isShowing()) {
            myDialog.dismiss();
        }
        myDialog = new EWMessageDialog(mContext, R.style.EWMessageDialog);
        myDialog.setTitle("开票失败原因");
        myDialog.setMessage(message);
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
