/*
 * Runs the last step of opening the wallet: the user picks a preset amount or types one, picks a
 * payment method, and the activity creates a charge order and hands off to the flow for that
 * method. initData loads the user's first account and the device's public IP into fields that
 * later requests read. A tap on next parses the amount into rechargeValue, fetches the merchant's
 * enabled methods and shows a chooser, or a fixed chooser when that fetch fails. Each method makes
 * two calls: it creates a charge order and, only when the server returns an approveid, asks that
 * method's payment endpoint for the data that opens a web page, the Alipay SDK, the ChinaPay
 * activity or an H5 page. Alipay results come back through mHandler and ChinaPay results through
 * onResume.
 */
package com.mellavan.mssclient.refuelcard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.chinapay.mobilepayment.activity.MainActivity;
import com.chinapay.mobilepayment.global.CPGlobalInfo;
import com.chinapay.mobilepayment.global.ResultInfo;
import com.chinapay.mobilepayment.utils.Utils;
import com.google.gson.reflect.TypeToken;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.adapter.ChoicePayTypeAdpter;
import com.mellavan.mssclient.bean.AliPayInfo;
import com.mellavan.mssclient.bean.IpInfo;
import com.mellavan.mssclient.bean.MyAccountInfo;
import com.mellavan.mssclient.bean.PayResult;
import com.mellavan.mssclient.bean.RequestResultInfo;
import com.mellavan.mssclient.bean.YuFuBean;
import com.mellavan.mssclient.bean.ZhiFuType;
import com.mellavan.mssclient.constants.EW_Constant;
import com.mellavan.mssclient.ewallet.RechargeActivity;
import com.mellavan.mssclient.http.DecryptEncryptUtil;
import com.mellavan.mssclient.http.OkhttpManager;
import com.mellavan.mssclient.http.ServerInterfaceDefinition;
import com.mellavan.mssclient.noninductiveaddoil.LastTimeYhtotalWebViewActivity;
import com.mellavan.mssclient.privatecitizensoilstation.RechargeWebH5Activity;
import com.mellavan.mssclient.ui.MyBaseActivity;
import com.mellavan.mssclient.utils.Blowfish;
import com.mellavan.mssclient.utils.JsonUtil;
import com.mellavan.mssclient.utils.LogUtil;
import com.mellavan.mssclient.utils.UtilSoftKeyBoard;
import com.mellavan.mssclient.view.dialogplus.DialogPlus;
import com.mellavan.mssclient.view.dialogplus.DialogPlusBuilder;
import com.mellavan.mssclient.view.dialogplus.OnClickListener;
import com.mellavan.mssclient.view.dialogplus.ViewHolder;
import com.mellavan.mssclient.view.widget.PromptDialog;
import com.mellavan.mssclient.wxapi.WeiXinWebPayActivity;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.apache.commons.codec.binary.Hex;

/**
 * 开户第三步：选择充值金额并选择支付方式充值
 */
public class EWOpenAccountThirdStepViewController extends MyBaseActivity {

    /**
     * Amount field. A grid tap fills it, or the user types into it, and its text is read only when
     * next is tapped.
     */
    private EditText edit_view;
    private TextView tv_cancel;
    private TextView tv_next;
    private Context context;
    private GridView gridView;
    /**
     * Preset amounts shared with MyAdapter. Each bean's click flag drives its highlight, and a
     * grid tap leaves flagged only the beans whose amount text matches the tapped one.
     */
    private List<OpThridNumBean> beanList;
    MyAdapter myAdapter;
    /**
     * Amount parsed when next is tapped. Every order request turns it into cents with
     * Math.round(value * 100), so 25.5 becomes 2550, and requesteShopCartAction checks its total
     * against it again.
     */
    private float rechargeValue = 0;
    /**
     * Holds the fallback chooser so that its click listener can dismiss it. choicePayTypeDialog
     * keeps its own local dialog instead.
     */
    private DialogPlus dialogPlus;
    /**
     * Client IP sent with the web-page, prepaid and ChinaPay payment requests. It starts with a
     * fixed default and is replaced when requestLocationIP succeeds, so a payment started before
     * that reply sends the default.
     */
    private String spbill_create_ip = "203.0.113.10";
    /**
     * Read only by onKeyDown. When true, pressing back also broadcasts code 9001 and finishes
     * RechargeActivity's static instance.
     */
    private boolean isJumpformOther = false;
    /**
     * When set, the cancel button reports a completion JSON to it before the activity finishes.
     */
    private OpenEwalletListence openEwalletListence;
    /**
     * First account returned by getAccountInfo. It is null until that call succeeds, and
     * checkAccountInfo stops every charge-order request while it is null, because its accId goes
     * into each order.
     */
    private MyAccountInfo myAccountInfo;

    /**
     * Message code that marks an Alipay result posted from the payment thread to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    @Override
    public int getLayoutId() {
        return R.layout.ewopen_account_third_layout;
    }

    @Override
    public void initView() {
        // MyAdapter uses this context to inflate rows and to load drawables and colours.
        context = this;
        edit_view = (EditText) findViewById(R.id.edit_view);
        gridView = (GridView) findViewById(R.id.grid_view);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_next = (TextView) findViewById(R.id.tv_next);

        tv_cancel.setOnClickListener(this);
        tv_next.setOnClickListener(this);


        // The adapter keeps this same list object, so the flag changes made in the listeners below
        // show up after notifyDataSetChanged.
        beanList = OpThridNumBean.initInfo();
        myAdapter = new MyAdapter(beanList);
        gridView.setAdapter(myAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                OpThridNumBean bean = beanList.get(position);
                // Marks the tapped preset, then unmarks every preset whose amount text differs.
                // Presets that share the same amount text stay marked together.
                beanList.get(position).setClick(true);
                for (int i = 0; i < beanList.size(); i++) {
                    if (!bean.getNum().equals(beanList.get(i).getNum())) {
                        beanList.get(i).setClick(false);
                    }
                }

                // Focus is cleared before the amount is written in. The highlights are cleared
                // only when the field gains focus again, so the tapped tile stays marked while its
                // amount sits in the field.
                edit_view.clearFocus();
                edit_view.setText(bean.getNum());
                // Moves the cursor to the end of the inserted amount; for "100" it lands at index
                // 3.
                edit_view.setSelection(edit_view.getText().toString().length());
                myAdapter.notifyDataSetChanged();
            }
        });
        edit_view.setSelection(edit_view.getText().toString().length());
        // Focusing the field to type a custom amount unmarks all presets, so the grid stops
        // highlighting a value the user is about to replace.
        edit_view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    for (int i = 0; i < beanList.size(); i++) {
                        beanList.get(i).setClick(false);
                    }
                    if (myAdapter != null) {
                        myAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        // The two requests run independently. A payment started before they return is either
        // stopped by checkAccountInfo (no account yet) or sends the default IP.
        getAccountInfo();
        requestLocationIP();
    }

    @Override
    protected void onClickEvent(View v) {
        if (v.getId() == R.id.tv_cancel) {
            if (openEwalletListence != null) {
                // A registered listener receives a JSON with code 9000 before the activity closes.
                // Without a listener, the activity just closes.
                openEwalletListence.openEwalletResult("{\"code\":\"9000\",\"msg\":\"开户完成\"}");
                finish();
            } else {
                finish();
            }
        } else if (v.getId() == R.id.tv_next) {
            // The trimmed text is parsed as a float. Empty input stops with one prompt, and text
            // such as "12a" throws NumberFormatException and stops with another, so rechargeValue
            // only changes when the text is a valid number.
            String chongzhi_je = edit_view.getText().toString().trim();
            if (TextUtils.isEmpty(chongzhi_je)) {
                Toast.makeText(EWOpenAccountThirdStepViewController.this, "请输入或选择充值金额", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                rechargeValue = Float.valueOf(chongzhi_je);
            } catch (NumberFormatException e) {
                Toast.makeText(EWOpenAccountThirdStepViewController.this, "请输入正确的充值金额", Toast.LENGTH_SHORT).show();
                return;
            }
            // The method list is fetched only after a valid amount is stored, because every
            // payment branch reads rechargeValue later.
            getPayConfigByMchCode();
        }
    }

    //根据商户号获取当前支持的支付方式
    private void getPayConfigByMchCode() {
        // The loading dialog stays up until the reply arrives, and the keyboard is hidden before a
        // bottom sheet appears.
        showLoaddingDialog();
        UtilSoftKeyBoard.hideSoftKeyBoard(this);
        // The body is {data:{mchCode}} sent through postNet, the same call used for charge orders.
        // The payment endpoints further down use postNetNoEncrypt instead.
        JSONObject pdata = new JSONObject();
        pdata.put("mchCode", EW_Constant.MCH_CODE);

        JSONObject params = new JSONObject();
        params.put("data", pdata);
        LogUtil.getInstance().e("bugtest", "requestOrderId: " + pdata.toJSONString());
        OkhttpManager.getInstance().postNet(ServerInterfaceDefinition.GET_PAY_CONFIG_BYMCHCODE,
                params, new OkhttpManager.ResultCallback() {
                    @Override
                    public void onFailed(Request request, IOException e) {
                        // A network failure still lets the user pay, by falling back to the fixed
                        // chooser with its four built-in buttons.
                        dismissLoaddingDialog();
                        showChoicePayTypeDialog();

                    }

                    @Override
                    public void onSuccess(String result) {
                        dismissLoaddingDialog();
                        //解析返回的data中的数据
                        RequestResultInfo requestResultInfo = JsonUtil.parseJsonToBean(result, RequestResultInfo.class);
                        if (requestResultInfo != null) {
                            //解析pdata中的部分
                            List<ZhiFuType> zhiFuTypeList = JsonUtil.parseJsonToList(requestResultInfo.getPdata(), new TypeToken<List<ZhiFuType>>() {
                            }.getType());
                            if(zhiFuTypeList!=null && zhiFuTypeList.size()>0){
                                choicePayTypeDialog(zhiFuTypeList);
                            }else{
                                Toast.makeText(EWOpenAccountThirdStepViewController.this, "没有获取到支付方式", Toast.LENGTH_SHORT).show();
                            }
                        }else{
                            showChoicePayTypeDialog();
                        }
                    }
                });
    }

    /**
     * Grid adapter over the preset list. Each row's style comes from its bean's click flag, so
     * callers change flags and then call notifyDataSetChanged.
     */
    class MyAdapter extends BaseAdapter {

        List<OpThridNumBean> list;

        /**
         * Keeps the caller's list reference rather than a copy, so later flag changes to beanList
         * are what the grid shows.
         */
        public MyAdapter(List<OpThridNumBean> list1) {
            list = list1;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Hode hode;
            // Recycled rows reuse the Hode stored in their tag, so findViewById runs only when a
            // row is first inflated.
            if (null == convertView) {
                convertView = LayoutInflater.from(context).inflate(R.layout.province_grid_view_item_layout, null);
                hode = new Hode();
                hode.textView = (TextView) convertView.findViewById(R.id.text);
                convertView.setTag(hode);
            } else {
                hode = (Hode) convertView.getTag();
            }
            OpThridNumBean bean = list.get(position);
            // Each preset is shown as ¥ followed by its amount text, for example "¥100".
            hode.textView.setText("¥" + bean.getNum());
            // Both branches set the background and the text colour. This is needed because a
            // recycled row may still carry the other style.
            if (bean.isClick()) {
                hode.textView.setBackground(context.getResources().getDrawable(R.drawable.op_bg));
                hode.textView.setTextColor(context.getResources().getColor(R.color.open_red));

            } else {
                hode.textView.setBackground(context.getResources().getDrawable(R.drawable.op_un_bg));
                hode.textView.setTextColor(context.getResources().getColor(R.color.color_gray_deep));
            }
            return convertView;
        }


        class Hode {
            TextView textView;
        }

    }


    /**
     * Fetches the user's accounts and keeps the first one in myAccountInfo, which every charge
     * order needs for its accId.
     */
    public void getAccountInfo() {

        JSONObject pdata = new JSONObject();
        pdata.put("mchCode", EW_Constant.MCH_CODE);
        pdata.put("sysUserCode", EW_Constant.getSysUserCode());

        JSONObject params = new JSONObject();
        params.put("data", pdata);

        OkhttpManager.getInstance().postNet(ServerInterfaceDefinition.GET_ACCOUNT_LIST,
                params, new OkhttpManager.ResultCallback() {

                    @Override
                    public void onFailed(Request request, IOException e) {
                        // A failure only shows the exception text and leaves myAccountInfo null.
                        // onResume refreshes only once a value exists, so it does not retry a
                        // failed first load.
                        Toast.makeText(EWOpenAccountThirdStepViewController.this, e.toString(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(String result) {
                        // The reply carries sysKey and an encrypted data field.
                        // DecryptEncryptUtil.decrypt turns them into JSON whose resultList is a
                        // string that is parsed again as a list.
                        JSONObject jso = JSON.parseObject(result);
                        String sysKey = jso.getString("sysKey");
                        String data = jso.getString("data");
                        String dataStr = DecryptEncryptUtil.decrypt(sysKey, data);
                        try {
                            LogUtil.getInstance().e("bugtest", "onSuccess: " + data);
                            JSONObject jsonObject1 = JSON.parseObject(dataStr);
                            // A missing or non-string resultList, or any parse error, lands in the
                            // catch and leaves myAccountInfo as it was. An empty list also leaves
                            // it unchanged.
                            String result1 = (String) jsonObject1.get("resultList");
                            List<MyAccountInfo> closeEwalletInfos = JsonUtil.parseJsonToList(result1, new TypeToken<List<MyAccountInfo>>() {
                            }.getType());
                            if (closeEwalletInfos != null && closeEwalletInfos.size() > 0) {
                                myAccountInfo = closeEwalletInfos.get(0);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Guard called first by each charge-order method. It returns false with a toast while
     * myAccountInfo is null, so those methods never reach myAccountInfo.getAccId() with a null
     * account.
     */
    private boolean checkAccountInfo() {
        if (myAccountInfo == null) {
            Toast.makeText(this, "未获取到账户信息，请稍后重试", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * 支付方式选择dialog
     */
    public void choicePayTypeDialog(List<ZhiFuType> zhiFuTypeList) {
        // Non-cancelable bottom sheet listing the methods the server returned. The adapter tracks
        // the chosen row, with -1 meaning nothing is chosen yet.
        DialogPlusBuilder builder = DialogPlus.newDialog(this);
        View view = View.inflate(this, R.layout.dialog_choice_pay_type, null);
        RecyclerView rv_dialog = (RecyclerView) view.findViewById(R.id.rv_dialog);
        rv_dialog.setLayoutManager(new LinearLayoutManager(this));
        ChoicePayTypeAdpter adapter = new ChoicePayTypeAdpter(this, zhiFuTypeList);
        rv_dialog.setAdapter(adapter);
        builder.setContentHolder(new ViewHolder(view))
                .setCancelable(false)
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener((dialog, v) -> {
                    if (v.getId() == R.id.btn_sure) {
                        int getmPosition = adapter.getmPosition();
                        if (getmPosition == -1) {
                            Toast.makeText(EWOpenAccountThirdStepViewController.this, "请选择支付方式", Toast.LENGTH_SHORT).show();
                        } else {
                            // The pay type string picks the flow. A type matching none of the five
                            // branches does nothing beyond dismissing the sheet.
                            ZhiFuType zhiFuType = zhiFuTypeList.get(getmPosition);
                            if (zhiFuType.getPaytype().equals("WXZF")) {
                                //微信页面充值
                                requestOrderId();
                            } else if (zhiFuType.getPaytype().equals("ZFBZF")) {
                                //支付宝支付
                                requestAliPayOrderId();
                            } else if (zhiFuType.getPaytype().equals("YLZF")) {
                                //银联
                                requestYinLianOrderId();
                            } else if (zhiFuType.getPaytype().equals("YFZF")) {
                                //预付
                                requestYuFu();
                            } else if (zhiFuType.getPaytype().equals("JYKZF")) {
                                //加油卡转账
                                Intent intent = new Intent(EWOpenAccountThirdStepViewController.this, LastTimeYhtotalWebViewActivity.class);
                                // Card transfer creates no charge order here. The web page opens
                                // directly, with the user id appended as a query parameter.
                                intent.putExtra("url", EW_Constant.APPLY_RETURNS + "/wma/htmlTransfer/newTransfer.action?tenantid=YOUR_TENANT_ID&userid=" + EW_Constant.getUserId());
                                intent.putExtra("name", "加油卡转入");
                                startActivity(intent);
                            }
                        }
                    }
                    // Runs after any click inside the sheet, including a sure tap with nothing
                    // selected. After the toast, the user has to tap next again to reopen the
                    // sheet.
                    dialog.dismiss();
                });
        // This is a local dialog, not the field, so the field-based dismiss in
        // showChoicePayTypeDialog never closes this sheet.
        DialogPlus dialogPlus = builder.create();
        dialogPlus.show();
    }


    /**
     * Fixed fallback chooser used when the method list can't be fetched or parsed. Each method has
     * a button and a text view, and both start the same request.
     */
    private void showChoicePayTypeDialog() {
        UtilSoftKeyBoard.hideSoftKeyBoard(this);
        DialogPlusBuilder builder = DialogPlus.newDialog(this);
        builder.setContentHolder(new ViewHolder(R.layout.choice_paytype_dialog))
                .setCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .setMargin(20, 0, 20, 20)
                .setOverlayBackgroundResource(R.color.dialogplus_black_overlay)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        // Cancel does nothing itself and only falls through to the dismiss below.
                        if (view.getId() == R.id.btn_cancel_pay) {
                            //取消充值
                        } else if (view.getId() == R.id.btn_weixin_pay
                                || view.getId() == R.id.tv_weixin_text) {
                            //微信页面充值
                            requestOrderId();
                        } else if (view.getId() == R.id.btn_zhifubao_pay
                                || view.getId() == R.id.tv_zhifubao_text) {
                            //支付宝支付
                            requestAliPayOrderId();
                        } else if (view.getId() == R.id.btn_yinlian_pay
                                || view.getId() == R.id.tv_yinlian_text) {
                            //银联
                            requestYinLianOrderId();
                        } else if (view.getId() == R.id.btn_yufu_pay
                                || view.getId() == R.id.tv_yufu_text) {
                            //预付
                            requestYuFu();
                        }
                        // Dismisses through the field, which is assigned below before show, so any
                        // click arrives after it holds this dialog.
                        dialogPlus.dismiss();
                    }
                });

        dialogPlus = builder.create();
        dialogPlus.show();
    }

    /**
     * 通过接口获取本机公网IP
     */
    public void requestLocationIP() {
        JSONObject pdata = new JSONObject();
        // Posts an empty body with postNetNoEncrypt. Failures are ignored, so spbill_create_ip
        // keeps its default.
        OkhttpManager.getInstance().postNetNoEncrypt("http://pv.sohu.com/cityjson?ie=utf-8", pdata, new OkhttpManager.ResultCallback() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    // The reply is treated as script text of the form "name = {json};". The part
                    // after the first '=', with ';' removed, is parsed as IpInfo, so 'x =
                    // {"cip":"…"};' yields {"cip":"…"}.
                    String[] split = result.split("=");
                    // A reply with no '=' changes nothing. Only split[1] is read, so JSON
                    // containing another '=' would be cut at that character.
                    if (split != null && split.length > 1) {
                        IpInfo ipInfo = JsonUtil.parseJsonToBean(split[1].replace(";", ""), IpInfo.class);
                        if (ipInfo != null) {
                            spbill_create_ip = ipInfo.getCip();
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
     * First call of the web-page flow: creates a charge order with payType 01. Once the server
     * returns an approveid, requesteShopCartAction builds the page URL.
     */
    public void requestOrderId() {
        if (!checkAccountInfo()) return;
        DateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        final Date date = new Date();
        // Business number is the 14-digit local time yyyyMMddHHmmss followed by
        // getNumber6FromRandom(). It is the btradeNo here and the orderNo in the second call, so
        // both calls name the same order.
        final String besiness_no = format.format(date) + RechargeActivity.getNumber6FromRandom();
        final String thdMchCode = "YOUR_WXPAY_MCH_ID";
        // declar joins four comma-separated fields. It is Blowfish-encrypted with the key
        // thdMchCode plus the business number, so the key changes with every order.
        String declar = thdMchCode + "," + EW_Constant.MCH_CODE + "," + EW_Constant.getSysUserCode() + "," + "bjeaccount";
        String key = thdMchCode + besiness_no;
        String StringBuffer = "";
        try {
            // Hex.encodeHex gives two lowercase hex characters per byte, so 8 bytes give 16
            // characters, and the loop copies them into a string. If encryption throws, attach
            // stays empty and the order is still sent.
            char encodeHex[] = Hex.encodeHex(Blowfish.encrypt(declar.getBytes("UTF-8"), key.getBytes()));
            StringBuffer post_body = new StringBuffer();
            for (int i = 0; i < encodeHex.length; i++) {
                post_body.append(encodeHex[i]);
            }
            StringBuffer = post_body.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Captures the amount once, so both the order amount and the value passed to the second
        // step come from the same number.
        Float acountInt = rechargeValue;

        // The loading dialog appears only after attach is built. This flow dismisses it in the
        // first callback, before the second step runs.
        showLoaddingDialog();
        JSONObject pdata = new JSONObject();
        pdata.put("thdMchCode", thdMchCode);
        pdata.put("mchCode", EW_Constant.MCH_CODE);
        pdata.put("btradeNo", besiness_no);
        pdata.put("payType", "01");
        // Amount in cents, rounded to the nearest whole number, so 25.5 gives 2550. The second
        // step receives the same rounded value.
        pdata.put("amount", Math.round(acountInt * 100));
        pdata.put("tradeMean", "01");
        pdata.put("chargeType", "01");
        pdata.put("sysUserCode", EW_Constant.getSysUserCode());
        // myAccountInfo is non-null here because of the checkAccountInfo guard at the top of the
        // method.
        pdata.put("accId", myAccountInfo.getAccId());
        pdata.put("attach", StringBuffer);
        pdata.put("appId", EW_Constant.APP_ID);

        JSONObject params = new JSONObject();
        LogUtil.getInstance().e("bugtest", "testOkhttp: " + pdata.toJSONString());
        params.put("data", pdata);
        LogUtil.getInstance().e("bugtest", "requestOrderId: " + pdata.toJSONString());
        OkhttpManager.getInstance().postNet(ServerInterfaceDefinition.CREAT_CHARGE_ORDER,
                params, new OkhttpManager.ResultCallback() {
                    @Override
                    public void onFailed(Request request, IOException e) {
                        dismissLoaddingDialog();
                        Toast.makeText(EWOpenAccountThirdStepViewController.this, e.toString(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(String result) {
                        dismissLoaddingDialog();
                        // Same sysKey/data envelope as getAccountInfo. Only a non-empty approveid
                        // moves on, and a parse failure only prints a stack trace.
                        JSONObject jso = JSON.parseObject(result);
                        String sysKey = jso.getString("sysKey");
                        String data = jso.getString("data");
                        String dataStr = DecryptEncryptUtil.decrypt(sysKey, data);
                        try {
                            LogUtil.getInstance().e("bugtest", "onSuccess: " + data);
                            JSONObject jsonObject1 = JSON.parseObject(dataStr);
                            String approveId = jsonObject1.getString("approveid");
                            if (!TextUtils.isEmpty(approveId)) {
                                // declar is passed on so that the second call derives attach again
                                // from the same inputs. The cents value is widened from int to
                                // float.
                                requesteShopCartAction(declar, besiness_no, Math.round(acountInt * 100));
                            } else {
                                Toast.makeText(EWOpenAccountThirdStepViewController.this, "申请预支付单失败", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Second step of the web-page flow: builds the order JSON, encrypts it with a key taken from
     * the current time, and opens WeiXinWebPayActivity on a payment page URL that carries it.
     */
    private void requesteShopCartAction(String declar, String besiness_no, float totoal) {
        // Same key rule as requestOrderId: the merchant code followed by the business number.
        String key = "YOUR_WXPAY_MCH_ID" + besiness_no;
        String StringBuffer = "";
        try {
            char encodeHex[] = Hex.encodeHex(Blowfish.encrypt(declar.getBytes("UTF-8"), key.getBytes()));
            StringBuffer post_body = new StringBuffer();
            for (int i = 0; i < encodeHex.length; i++) {
                post_body.append(encodeHex[i]);
            }

            StringBuffer = post_body.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        JSONObject pdata = new JSONObject();
        pdata.put("attach", StringBuffer);
        pdata.put("billpaytime", 10);
        pdata.put("body", "北京石油加油钱包充值");
        pdata.put("orderNo", besiness_no);
        pdata.put("spbill_create_ip", spbill_create_ip);
        // total_fee holds the float passed in, for example 2550.0.
        pdata.put("total_fee", totoal);
        pdata.put("trade_type", "MWEB");
        pdata.put("mchCode", EW_Constant.MCH_CODE);
        // Reads total_fee back and compares it with rechargeValue converted again. If another tap
        // on next changed the amount after the order was created, for example 25.5 then 30, 2550
        // differs from 3000 and the page is not opened.
        float aFloat = pdata.getFloat("total_fee");
        if (aFloat != Math.round(rechargeValue * 100)) {
            Toast.makeText(EWOpenAccountThirdStepViewController.this,
                    "充值金额和下单金额不符，请检查", Toast.LENGTH_SHORT).show();
            return;
        }
        String json = pdata.toJSONString();
        // The key is the current time as MMddHHmmss, 10 characters. It is later prepended in
        // clear, so the first 10 characters of the data parameter are the key.
        String pas = new SimpleDateFormat("MMddHHmmss").format(new Date());

        String redies = "";
        try {
            // Base64.DEFAULT adds a newline after every 76 characters and at the end. URLEncoder
            // then encodes these as %0A, and encodes '+', '/' and '=' as %2B, %2F and %3D. If
            // encryption throws, only the key is sent.
            redies = Base64.encodeToString(Blowfish.encrypt(json.getBytes("UTF-8"), pas.getBytes()), Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String a = pas + redies;
        try {
            String encode = URLEncoder.encode(a, "UTF-8");
            String aliPayUrl = EW_Constant.WEIXIN_PAY_URL + "/html/692c7c42aebd4b19b1ff07b90f40c3eb.html?data=" + encode;
            Intent intent = new Intent(EWOpenAccountThirdStepViewController.this, WeiXinWebPayActivity.class);
            intent.putExtra("url", aliPayUrl);
            startActivity(intent);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    /**
     * Last payment string from the Alipay or ChinaPay second step. The Alipay thread reads this
     * field when it runs.
     */
    private String orderInfo;

    /**
     * Same first step as requestOrderId, but with payType 02 and the Alipay partner code. Unlike
     * requestOrderId, the loading dialog stays up until requesteShopAliPayCartAction answers, and
     * is dismissed here only on failure or on an exception.
     */
    private void requestAliPayOrderId() {
        if (!checkAccountInfo()) return;
        DateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        final Date date = new Date();
        final String besiness_no = format.format(date) + RechargeActivity.getNumber6FromRandom();
        final String thdMchCode = "YOUR_ALIPAY_PARTNER_ID";
        String declar = thdMchCode + "," + EW_Constant.MCH_CODE + "," + EW_Constant.getSysUserCode() + "," + "bjeaccount";
        String key = thdMchCode + besiness_no;
        String StringBuffer = "";
        try {
            char encodeHex[] = Hex.encodeHex(Blowfish.encrypt(declar.getBytes("UTF-8"), key.getBytes()));
            StringBuffer post_body = new StringBuffer();
            for (int i = 0; i < encodeHex.length; i++) {
                post_body.append(encodeHex[i]);
            }
            StringBuffer = post_body.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Float acountInt = rechargeValue;

        showLoaddingDialog();

        JSONObject pdata = new JSONObject();
        pdata.put("thdMchCode", thdMchCode);
        pdata.put("mchCode", EW_Constant.MCH_CODE);
        pdata.put("btradeNo", besiness_no);
        pdata.put("payType", "02");
        pdata.put("amount", Math.round(acountInt * 100));
        pdata.put("tradeMean", "01");
        pdata.put("chargeType", "01");
        pdata.put("sysUserCode", EW_Constant.getSysUserCode());
        pdata.put("accId", myAccountInfo.getAccId());
        pdata.put("attach", StringBuffer);
        pdata.put("appId", EW_Constant.APP_ID);

        JSONObject params = new JSONObject();
        LogUtil.getInstance().e("bugtest", "testOkhttp: " + pdata.toJSONString());
        params.put("data", pdata);
        LogUtil.getInstance().e("bugtest", "requestOrderId: " + pdata.toJSONString());
        OkhttpManager.getInstance().postNet(ServerInterfaceDefinition.CREAT_CHARGE_ORDER,
                params, new OkhttpManager.ResultCallback() {
                    @Override
                    public void onFailed(Request request, IOException e) {
                        dismissLoaddingDialog();
                        Toast.makeText(EWOpenAccountThirdStepViewController.this, e.toString(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject jso = JSON.parseObject(result);
                            String sysKey = jso.getString("sysKey");
                            String data = jso.getString("data");
                            String dataStr = DecryptEncryptUtil.decrypt(sysKey, data);
                            LogUtil.getInstance().e("bugtest", "onSuccess: " + dataStr);
                            JSONObject jsonObject1 = JSON.parseObject(dataStr);
                            String approveId = jsonObject1.getString("approveid");
                            if (!TextUtils.isEmpty(approveId)) {
                                requesteShopAliPayCartAction(declar, besiness_no, Math.round(acountInt * 100));
                            } else {
                                dismissLoaddingDialog();
                                Toast.makeText(EWOpenAccountThirdStepViewController.this, "申请预支付单失败", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            dismissLoaddingDialog();
                        }
                    }
                });
    }

    /**
     * 请求支付宝支付接口
     */
    private void requesteShopAliPayCartAction(String attach, String orderNo, float total_fee) {
        // attach is derived again from the passed declar using the same key rule as the first
        // step. The body is sent without the data wrapper to the ALI_PAY endpoint.
        String key = "YOUR_ALIPAY_PARTNER_ID" + orderNo;
        String StringBuffer = "";
        try {
            char encodeHex[] = Hex.encodeHex(Blowfish.encrypt(attach.getBytes("UTF-8"), key.getBytes()));
            StringBuffer post_body = new StringBuffer();
            for (int i = 0; i < encodeHex.length; i++) {
                post_body.append(encodeHex[i]);
            }

            StringBuffer = post_body.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        JSONObject pdata = new JSONObject();
        pdata.put("attach", StringBuffer);
        pdata.put("orderNo", orderNo);
        pdata.put("accountId", "YOUR_WX_ACCOUNT_ID");
        pdata.put("body", "北京石油加油钱包充值");
        pdata.put("total_fee", total_fee);
        pdata.put("trade_type", "01");
        pdata.put("billpaytime", 10);
        OkhttpManager.getInstance().postNetNoEncrypt(ServerInterfaceDefinition.ALI_PAY,
                pdata, new OkhttpManager.ResultCallback() {
                    @Override
                    public void onFailed(Request request, IOException e) {
                        dismissLoaddingDialog();
                        LogUtil.getInstance().e("bugetest111", "onSuccess: " + e.toString());
                        Toast.makeText(EWOpenAccountThirdStepViewController.this, e.toString(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(String result) {
                        dismissLoaddingDialog();
                        LogUtil.getInstance().e("bugetest111", "onSuccess: " + result);
                        AliPayInfo aliPayInfo = JsonUtil.parseJsonToBean(result, AliPayInfo.class);
                        // Only code SUCCESS with a non-empty msg starts payment, and that msg is
                        // the order string given to PayTask. Other codes show msg in a toast, and
                        // an unparsable reply shows nothing.
                        if (aliPayInfo != null && aliPayInfo.getCode().equals("SUCCESS")) {
                            orderInfo = aliPayInfo.getMsg();
                            if (!TextUtils.isEmpty(orderInfo)) {
                                // payV2 blocks until the Alipay flow ends, so it runs on a new
                                // thread and hands its result map to mHandler tagged with
                                // SDK_PAY_FLAG. The second argument lets the SDK show its own
                                // loading indicator.
                                Runnable payRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        PayTask aliPay = new PayTask(EWOpenAccountThirdStepViewController.this);
                                        Map<String, String> result = aliPay.payV2(orderInfo, true);
                                        Message msg = new Message();
                                        msg.what = SDK_PAY_FLAG;
                                        msg.obj = result;
                                        mHandler.sendMessage(msg);
                                    }
                                };
                                Thread payThread = new Thread(payRunnable);
                                payThread.start();
                            }
                        } else {
                            if (aliPayInfo != null) {
                                Toast.makeText(EWOpenAccountThirdStepViewController.this, aliPayInfo.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }


    /**
     * Created while the activity object is constructed, so it handles messages on the main looper
     * where dialogs can be shown. Only SDK_PAY_FLAG is handled.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {

                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // resultStatus 9000 counts as success and any other status as failure. The
                    // prompt dialog is posted 500 ms later.
                    final String resultStatus = payResult.getResultStatus();

                    mHandler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            // 判断resultStatus 为9000则代表支付成功
                            if (TextUtils.equals(resultStatus, "9000")) {
                                PromptDialog dialog = new PromptDialog(EWOpenAccountThirdStepViewController.this);
                                dialog.getDefaultBuilder().touchAble(true).round(3).loadingDuration(3000);
                                dialog.showSuccess("支付宝充值成功");
                            } else {
                                PromptDialog dialog = new PromptDialog(EWOpenAccountThirdStepViewController.this);
                                dialog.getDefaultBuilder().touchAble(true).round(3).loadingDuration(3000);
                                dialog.showSuccess("支付宝充值成功失败");
                            }
                        }
                    }, 500);
                    break;
                }
            }
        }
    };

    /**
     * Back is always consumed, so it never closes this screen by default. The cancel button closes
     * it instead.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isJumpformOther) {
                // With isJumpformOther set, sends a broadcast with action
                // PayResultBroadcaseReceiver and code 9001, and finishes RechargeActivity's static
                // instance if one exists.
                Intent intent = new Intent("PayResultBroadcaseReceiver");
                intent.putExtra("code", 9001);
                sendBroadcast(intent);
                if (RechargeActivity.mInstance != null) {
                    RechargeActivity.mInstance.finish();
                }
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * ChinaPay variant of the first step, with payType 04 and thdMchCode EW_Constant.UNIONPAY_ID.
     * When an approveid comes back, it calls requestUnionPay with the same business number and
     * leaves the loading dialog for that call to dismiss.
     */
    private void requestYinLianOrderId() {
        if (!checkAccountInfo()) return;
        DateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        final Date date = new Date();
        final String besiness_no = format.format(date) + RechargeActivity.getNumber6FromRandom();
        final String thdMchCode = EW_Constant.UNIONPAY_ID;
        String declar = thdMchCode + "," + EW_Constant.MCH_CODE + "," + EW_Constant.getSysUserCode() + "," + "bjeaccount";
        String key = thdMchCode + besiness_no;
        String StringBuffer = "";
        try {
            char encodeHex[] = Hex.encodeHex(Blowfish.encrypt(declar.getBytes("UTF-8"), key.getBytes()));
            StringBuffer post_body = new StringBuffer();
            for (int i = 0; i < encodeHex.length; i++) {
                post_body.append(encodeHex[i]);
            }
            StringBuffer = post_body.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Float acountInt = rechargeValue;

        showLoaddingDialog();
        JSONObject pdata = new JSONObject();
        pdata.put("thdMchCode", EW_Constant.UNIONPAY_ID);
        pdata.put("mchCode", EW_Constant.MCH_CODE);
        pdata.put("btradeNo", besiness_no);
        pdata.put("payType", "04");
        pdata.put("amount", Math.round(acountInt * 100));
        pdata.put("tradeMean", "01");
        pdata.put("chargeType", "01");
        pdata.put("sysUserCode", EW_Constant.getSysUserCode());
        pdata.put("accId", myAccountInfo.getAccId());
        pdata.put("attach", StringBuffer);
        pdata.put("appId", EW_Constant.APP_ID);

        JSONObject params = new JSONObject();
        LogUtil.getInstance().e("bugtest", "testOkhttp: " + pdata.toJSONString());
        params.put("data", pdata);
        LogUtil.getInstance().e("bugtest", "requestOrderId: " + pdata.toJSONString());
        OkhttpManager.getInstance().postNet(ServerInterfaceDefinition.CREAT_CHARGE_ORDER,
                params, new OkhttpManager.ResultCallback() {
                    @Override
                    public void onFailed(Request request, IOException e) {
                        dismissLoaddingDialog();
                        Toast.makeText(EWOpenAccountThirdStepViewController.this, e.toString(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject jso = JSON.parseObject(result);
                            String sysKey = jso.getString("sysKey");
                            String data = jso.getString("data");
                            String dataStr = DecryptEncryptUtil.decrypt(sysKey, data);
                            LogUtil.getInstance().e("bugtest", "onSuccess: " + dataStr);
                            JSONObject jsonObject1 = JSON.parseObject(dataStr);
                            String approveId = jsonObject1.getString("approveid");
                            if (!TextUtils.isEmpty(approveId)) {
                                requestUnionPay(declar, besiness_no, Math.round(acountInt * 100));
                            } else {
                                dismissLoaddingDialog();
                                Toast.makeText(EWOpenAccountThirdStepViewController.this, "申请预支付单失败", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            dismissLoaddingDialog();
                        }
                    }
                });
    }

    /**
     * Sends orderNo, the cents total, the client IP and the merchant id to YINLIAN_PAY, together
     * with the attach derived again from declar. No data wrapper is used.
     */
    private void requestUnionPay(String attach, String orderNo, float total_fee) {
        String key = EW_Constant.UNIONPAY_ID + orderNo;
        String StringBuffer = "";
        try {
            char encodeHex[] = Hex.encodeHex(Blowfish.encrypt(attach.getBytes("UTF-8"), key.getBytes()));
            StringBuffer post_body = new StringBuffer();
            for (int i = 0; i < encodeHex.length; i++) {
                post_body.append(encodeHex[i]);
            }

            StringBuffer = post_body.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        JSONObject pdata = new JSONObject();
        pdata.put("attach", StringBuffer);
        pdata.put("orderNo", orderNo);
        pdata.put("body", "北京石油加油钱包充值");
        pdata.put("total_fee", total_fee);
        pdata.put("remoteAddr", spbill_create_ip);
        pdata.put("merId", EW_Constant.UNIONPAY_ID);
        OkhttpManager.getInstance().postNetNoEncrypt(ServerInterfaceDefinition.YINLIAN_PAY,
                pdata, new OkhttpManager.ResultCallback() {
                    @Override
                    public void onFailed(Request request, IOException e) {
                        dismissLoaddingDialog();
                        LogUtil.getInstance().e("bugetest111", "onSuccess: " + e.toString());
                        Toast.makeText(EWOpenAccountThirdStepViewController.this, e.toString(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(String result) {
                        dismissLoaddingDialog();
                        LogUtil.getInstance().e("bugtest111", "onSuccess: " + result);
                        // The reply is parsed with the AliPayInfo bean too, and only its code and
                        // msg are read.
                        AliPayInfo aliPayInfo = JsonUtil.parseJsonToBean(result, AliPayInfo.class);
                        if (aliPayInfo != null && aliPayInfo.getCode().equals("SUCCESS")) {
                            orderInfo = aliPayInfo.getMsg();
                            if (!TextUtils.isEmpty(orderInfo)) {
                                // ChinaPay receives this app's package name before launch. Its
                                // outcome is read back in onResume through Utils.getResultInfo().
                                Utils.setPackageName(getPackageName());
                                Intent intent = new Intent(EWOpenAccountThirdStepViewController.this, MainActivity.class);
                                intent.putExtra("orderInfo", orderInfo);
                                intent.putExtra("mode", EW_Constant.YINLIAN_ENVIRONMENT);
                                startActivity(intent);
                            }
                        } else {
                            if (aliPayInfo != null) {
                                Toast.makeText(EWOpenAccountThirdStepViewController.this, aliPayInfo.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the account only after a first load has succeeded, so a failed initial
        // getAccountInfo is not retried here.
        if (myAccountInfo != null) {
            getAccountInfo();
        }
        // Shows a ChinaPay result left in Utils: respCode 0000 means success and any other
        // non-empty code means failure. CPGlobalInfo.init() runs whenever a result object was
        // present, even one with an empty code.
        if (Utils.getResultInfo() != null) {
            ResultInfo resultInfo = Utils.getResultInfo();
            if (resultInfo != null && resultInfo.getRespCode() != null && !resultInfo.getRespCode().equals("")) {
                if (resultInfo.getRespCode().equals("0000")) {
                    PromptDialog dialog = new PromptDialog(EWOpenAccountThirdStepViewController.this);
                    dialog.getDefaultBuilder().touchAble(true).round(3).loadingDuration(3000);
                    dialog.showSuccess("银联充值成功");
                } else {
                    PromptDialog dialog = new PromptDialog(EWOpenAccountThirdStepViewController.this);
                    dialog.getDefaultBuilder().touchAble(true).round(3).loadingDuration(3000);
                    dialog.showSuccess("银联充值失败");
                }
            }
            CPGlobalInfo.init();
        }
    }

    /**
     * Prepaid variant of the first step, with payType 06 and EW_Constant.THDMCH_yufu_CODE. The
     * loading dialog is left for requesYUFUAction to dismiss when the approveid check passes.
     */
    public void requestYuFu() {
        if (!checkAccountInfo()) return;
        showLoaddingDialog();
        DateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        final Date date = new Date();
        final String besiness_no = format.format(date) + RechargeActivity.getNumber6FromRandom();
        String declar = EW_Constant.THDMCH_yufu_CODE + "," + EW_Constant.MCH_CODE + "," + EW_Constant.getSysUserCode() + "," + "bjeaccount";
        String key = EW_Constant.THDMCH_yufu_CODE + besiness_no;
        String StringBuffer = "";
        try {
            char encodeHex[] = Hex.encodeHex(Blowfish.encrypt(declar.getBytes("UTF-8"), key.getBytes()));
            StringBuffer post_body = new StringBuffer();
            for (int i = 0; i < encodeHex.length; i++) {
                post_body.append(encodeHex[i]);
            }
            StringBuffer = post_body.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Float acountInt = rechargeValue;

        showLoaddingDialog();
        JSONObject pdata = new JSONObject();
        pdata.put("thdMchCode", EW_Constant.THDMCH_yufu_CODE);
        pdata.put("mchCode", EW_Constant.MCH_CODE);
        pdata.put("btradeNo", besiness_no);
        pdata.put("payType", "06");
        pdata.put("amount", Math.round(acountInt * 100));
        pdata.put("tradeMean", "01");
        pdata.put("chargeType", "01");
        pdata.put("sysUserCode", EW_Constant.getSysUserCode());
        pdata.put("accId", myAccountInfo.getAccId());
        pdata.put("attach", StringBuffer);
        pdata.put("appId", EW_Constant.APP_ID);
        JSONObject params = new JSONObject();
        params.put("data", pdata);
        OkhttpManager.getInstance().postNet(ServerInterfaceDefinition.CREAT_CHARGE_ORDER,
                params, new OkhttpManager.ResultCallback() {
                    @Override
                    public void onFailed(Request request, IOException e) {
                        dismissLoaddingDialog();
                        Toast.makeText(EWOpenAccountThirdStepViewController.this, e.toString(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject jso = JSON.parseObject(result);
                            String sysKey = jso.getString("sysKey");
                            String data = jso.getString("data");
                            String dataStr = DecryptEncryptUtil.decrypt(sysKey, data);
                            JSONObject jsonObject1 = JSON.parseObject(dataStr);
                            String approveId = jsonObject1.getString("approveid");
                            if (!TextUtils.isEmpty(approveId)) {
                                requesYUFUAction(declar, besiness_no, Math.round(acountInt * 100));
                            } else {
                                dismissLoaddingDialog();
                                Toast.makeText(EWOpenAccountThirdStepViewController.this, "申请预支付单失败", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            dismissLoaddingDialog();
                        }
                    }
                });
    }


    /**
     * Second prepaid step. The body matches the web-page flow's but adds redirecturl, and it is
     * sent without the data wrapper to YU_FU_PAY.
     */
    private void requesYUFUAction(String declar, String besiness_no, float totoal) {
        String key = EW_Constant.THDMCH_yufu_CODE + besiness_no;
        String StringBuffer = "";
        try {
            char encodeHex[] = Hex.encodeHex(Blowfish.encrypt(declar.getBytes("UTF-8"), key.getBytes()));
            StringBuffer post_body = new StringBuffer();
            for (int i = 0; i < encodeHex.length; i++) {
                post_body.append(encodeHex[i]);
            }
            StringBuffer = post_body.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        JSONObject pdata = new JSONObject();
        pdata.put("attach", StringBuffer);
        pdata.put("billpaytime", 10);
        pdata.put("body", "北京石油加油钱包充值");
        pdata.put("orderNo", besiness_no);
        pdata.put("spbill_create_ip", spbill_create_ip);
        //占位的回调地址
        pdata.put("redirecturl", "http://test/");
        pdata.put("total_fee", totoal);
        pdata.put("trade_type", "MWEB");
        pdata.put("mchCode", EW_Constant.MCH_CODE);

        OkhttpManager.getInstance().postNetNoEncrypt(ServerInterfaceDefinition.YU_FU_PAY,
                pdata, new OkhttpManager.ResultCallback() {
                    @Override
                    public void onFailed(Request request, IOException e) {
                        // A network failure only hides the loading dialog and shows no message.
                        dismissLoaddingDialog();
                    }

                    @Override
                    public void onSuccess(String result) {
                        dismissLoaddingDialog();
                        YuFuBean yuFuBean = JsonUtil.parseJsonToBean(result, YuFuBean.class);
                        if (yuFuBean != null) {
                            // A non-SUCCESS code, an empty msg and an unparsable reply all give
                            // the same toast. Only SUCCESS with a msg opens RechargeWebH5Activity,
                            // with msg passed as an extra.
                            if (!yuFuBean.getCode().equals("SUCCESS")) {
                                Toast.makeText(EWOpenAccountThirdStepViewController.this,
                                        "申请预支付单失败", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (TextUtils.isEmpty(yuFuBean.getMsg())) {
                                Toast.makeText(EWOpenAccountThirdStepViewController.this,
                                        "申请预支付单失败", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            Intent intent = new Intent(EWOpenAccountThirdStepViewController.this, RechargeWebH5Activity.class);
                            intent.putExtra("msg", yuFuBean.getMsg());
                            startActivity(intent);
                        } else {
                            Toast.makeText(EWOpenAccountThirdStepViewController.this, "申请预支付单失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
