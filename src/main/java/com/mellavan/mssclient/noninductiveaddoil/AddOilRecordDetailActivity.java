/*
 * Shows the details of one fuel order passed in through the intent and, for one order status, lets
 * the user settle an extra charge from their account balance. initView binds the views and reads
 * the order bean. initData sends an account request, turns amounts stored in hundredths into yuan
 * text, and adds one row for each matching payment-detail entry; each row can open a web page or a
 * text page. getAccountList fills myAccountInfo asynchronously, and the confirm button in
 * onClickEvent needs that value to compare the balance with bktotal before it opens password
 * verification or the low-balance dialog. showAddOilingDialog leads to requestConfrimOrderInfo,
 * which posts the sale number and, on success, opens the success page and finishes.
 */
package com.mellavan.mssclient.noninductiveaddoil;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.bean.MemberInboxInfo;
import com.mellavan.mssclient.bean.MyAccountInfo;
import com.mellavan.mssclient.bean.QueryOrderInfo;
import com.mellavan.mssclient.constants.EW_Constant;
import com.mellavan.mssclient.ewallet.RechargeActivity;
import com.mellavan.mssclient.ewallet.VerifyPasswordActivity;
import com.mellavan.mssclient.http.DecryptEncryptUtil;
import com.mellavan.mssclient.http.OkhttpManager;
import com.mellavan.mssclient.http.ServerInterfaceDefinition;
import com.mellavan.mssclient.ui.MyBaseActivity;
import com.mellavan.mssclient.utils.JsonUtil;
import com.mellavan.mssclient.utils.LogUtil;
import com.mellavan.mssclient.utils.ScreenHeightWidth;
import com.mellavan.mssclient.view.EWMessageDialog;
import com.mellavan.mssclient.view.dialogplus.DialogPlus;
import com.mellavan.mssclient.view.dialogplus.DialogPlusBuilder;
import com.mellavan.mssclient.view.dialogplus.OnClickListener;
import com.mellavan.mssclient.view.dialogplus.ViewHolder;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class AddOilRecordDetailActivity extends MyBaseActivity {

    private TextView tv_dill_time;
    private TextView tv_stnname;
    private TextView tv_amn;
    private TextView tv_sstotal;
    private TextView tv_prc;
    private TextView tv_vol;
    private TextView tv_saleno;
    private TextView tv_carnum;
    private TextView tv_oil_type;
    /**
     * Shown only when the order status is 4 or 10 and bktotal is above zero; hidden in every other
     * case.
     */
    private LinearLayout llo_addingexceed;
    /**
     * Holds tv_bktotal and is visible only for status 15, where the extra amount to settle is
     * shown apart from sstotal.
     */
    private LinearLayout llo_bktotal;
    private TextView tv_bktotal;
    /**
     * Container to which initData appends one inflated row for each payment-detail entry with code
     * 002, 003 or 004.
     */
    private LinearLayout llo_lasttime_yhtotal_content;
    private Button btn_confrim;
    /**
     * Order read from the intent extra "msgBean". It may be null, and then initData fills nothing
     * and the confirm case does nothing. It is also passed on to VerifyPasswordActivity and
     * supplies the sale number for the confirm request.
     */
    private QueryOrderInfo.MsgBean msgBean;
    /**
     * Static reference set in initView; showBalanceNotEnoughDialog checks that it is not finishing
     * before showing its dialog.
     */
    private static AddOilRecordDetailActivity instance;
    /**
     * First account from the account-list reply. It stays null until a request succeeds with a
     * non-empty list, and a later failed request leaves it unchanged.
     */
    private MyAccountInfo myAccountInfo;
    /**
     * Holds the current low-balance dialog so that the next call can dismiss it before building a
     * new one.
     */
    private EWMessageDialog myDialog;
    /**
     * Assigned in showAddOilingDialog after its click listener is built. The listener reads this
     * field only when tapped, and by then the field already holds the shown dialog.
     */
    private DialogPlus dialogPlus;

    @Override
    public void initView() {
        setTitleName("记录详情");
        findViewById(R.id.layout_titlebar_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        msgBean = getIntent().getParcelableExtra("msgBean");
        tv_dill_time = findViewById(R.id.tv_dill_time);
        tv_stnname = findViewById(R.id.tv_stnname);
        tv_amn = findViewById(R.id.tv_amn);
        tv_sstotal = findViewById(R.id.tv_sstotal);
        tv_prc = findViewById(R.id.tv_prc);
        tv_vol = findViewById(R.id.tv_vol);
        tv_saleno = findViewById(R.id.tv_saleno);
        tv_carnum = findViewById(R.id.tv_carnum);
        tv_oil_type = findViewById(R.id.tv_oil_type);
        llo_bktotal = findViewById(R.id.llo_bktotal);
        tv_bktotal = findViewById(R.id.tv_bktotal);
        llo_lasttime_yhtotal_content = findViewById(R.id.llo_lasttime_yhtotal_content);
        llo_addingexceed = findViewById(R.id.llo_addingexceed);
        btn_confrim = findViewById(R.id.btn_confrim);
        // The activity itself is the listener, and the btn_confrim case in onClickEvent handles
        // the tap.
        btn_confrim.setOnClickListener(this);

        // Recorded so that the low-balance dialog can check whether this screen is finishing.
        instance = this;

    }

    @Override
    public void initData() {

        // Runs before the null check, so the account request goes out even when no order was
        // passed. Its reply arrives later and only sets myAccountInfo.
        getAccountList();
        if (msgBean != null) {

            LogUtil.getInstance().e("AddOilRecord", "initData: " + msgBean.toString());
            // Amounts arrive in hundredths, and dividing by 100 gives an exact decimal whose scale
            // follows the digits. For example, 689 becomes 6.89, so the text has no fixed number
            // of decimal places.
            String prc = new BigDecimal(msgBean.getPrc()).divide(new BigDecimal(100)).toString();
            String vol = new BigDecimal(msgBean.getVol()).divide(new BigDecimal(100)).toString();
            // tv_amn shows ystotal, while tv_sstotal below is filled from sstotal, with bktotal
            // added for status 13.
            String ssTotal = new BigDecimal(msgBean.getYstotal() == 0 ? 0 : msgBean.getYstotal()).divide(new BigDecimal(100)).toString();
            tv_amn.setText(ssTotal + "元");
            tv_prc.setText(prc + "元/L");
            tv_vol.setText(vol + "L");
            tv_saleno.setText(msgBean.getSaleno());
            tv_oil_type.setText(msgBean.getOilno());
            // A null or empty station name falls back to a fixed default name.
            if (TextUtils.isEmpty(msgBean.getStnname())) {
                tv_stnname.setText("中国石化加油站");
            } else {
                tv_stnname.setText(msgBean.getStnname());
            }

            // The status decides how tv_sstotal is filled and whether the extra-charge rows and
            // the relabeled button appear. For statuses other than 15 the button keeps its layout
            // visibility.
            int orderstatus = msgBean.getOrderstatus();
            if ((orderstatus == 4 || orderstatus == 10) && (msgBean.getBktotal() > 0)) {
                llo_addingexceed.setVisibility(View.VISIBLE);
            } else {
                llo_addingexceed.setVisibility(View.GONE);
            }
            // Status 15 shows sstotal and bktotal separately and reveals the relabeled confirm
            // button; onClickEvent then checks the balance against bktotal.
            if (orderstatus == 15) {
                llo_bktotal.setVisibility(View.VISIBLE);
                String bkTotal = new BigDecimal(msgBean.getBktotal() == 0 ? 0 : msgBean.getBktotal()).divide(new BigDecimal(100)).toString();
                String ssTotal2 = new BigDecimal(msgBean.getSstotal() == 0 ? 0 : msgBean.getSstotal()).divide(new BigDecimal(100)).toString();
                tv_sstotal.setText(ssTotal2 + "元");
                tv_bktotal.setText(bkTotal + "元");
                btn_confrim.setVisibility(View.VISIBLE);
                btn_confrim.setText("去处理加超");
            } else if (orderstatus == 13) {
                llo_bktotal.setVisibility(View.GONE);
                int sstotal = msgBean.getSstotal();
                int bktotal = msgBean.getBktotal();
                String ssTotal3 = new BigDecimal(bktotal + sstotal).divide(new BigDecimal(100)).toString();
                tv_sstotal.setText(ssTotal3 + "元");
            } else {

                // Any other status shows sstotal alone. An int of 650 becomes 6.5元 and 700 becomes
                // 7元, since the divided value keeps only the needed scale.
                llo_bktotal.setVisibility(View.GONE);
                int sstotal = msgBean.getSstotal();
                String ssTotal4 = new BigDecimal(sstotal).divide(new BigDecimal(100)).toString();
                tv_sstotal.setText(ssTotal4 + "元");
            }
            String finaltime = msgBean.getFinaltime();
            tv_dill_time.setText(finaltime);
            // An empty car number leaves tv_carnum with whatever text the layout gives it.
            if (!TextUtils.isEmpty(msgBean.getCarnum())) {
                tv_carnum.setText(msgBean.getCarnum());
            }
            if (msgBean.getPayDetailDTOs() != null && msgBean.getPayDetailDTOs().size() > 0) {
                Log.e("bugtest", "initData: " + msgBean.getPayDetailDTOs().size());

                // Entries are handled in list order, so the rows appear in that same order. Codes
                // other than 002, 003 and 004 add no row.
                for (int i = 0; i < msgBean.getPayDetailDTOs().size(); i++) {
                    final QueryOrderInfo.MsgBean.PayDetailDTOsBean payDetailDTOsBean = msgBean.getPayDetailDTOs().get(i);
                    // A code 002 row can be tapped only when discountsdetail is non-empty, which
                    // also shows the iv_right arrow. That detail always opens in the web view
                    // page.
                    if (payDetailDTOsBean.getPaytypecode().equals("002")) {

                        // Inflated without a parent, so the container gives the row default layout
                        // params when addView attaches it.
                        View view = LayoutInflater.from(this).inflate(R.layout.ew_layout_lasttime_itme, null);
                        TextView tv_lasttime_yhtotal_name = view.findViewById(R.id.tv_lasttime_yhtotal_name);
                        TextView tv_lasttime_yhtotal = view.findViewById(R.id.tv_lasttime_yhtotal);
                        ImageView iv_right = view.findViewById(R.id.iv_right);
                        String r = new BigDecimal(payDetailDTOsBean.getAmount() == 0 ? 0 : payDetailDTOsBean.getAmount()).divide(new BigDecimal(100)).toString();
                        // The label prefers discountsname and falls back to paytypename when that
                        // is empty; the tap handler makes the same choice for the "name" extra.
                        if (TextUtils.isEmpty(payDetailDTOsBean.getDiscountsname())) {
                            tv_lasttime_yhtotal_name.setText(payDetailDTOsBean.getPaytypename());
                        } else {
                            tv_lasttime_yhtotal_name.setText(payDetailDTOsBean.getDiscountsname());
                        }
                        tv_lasttime_yhtotal.setText(r + "元");
                        llo_lasttime_yhtotal_content.addView(view);

                        if (!TextUtils.isEmpty(payDetailDTOsBean.getDiscountsdetail())) {
                            iv_right.setVisibility(View.VISIBLE);
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(AddOilRecordDetailActivity.this, LastTimeYhtotalWebViewActivity.class);

                                    if (TextUtils.isEmpty(payDetailDTOsBean.getDiscountsname())) {
                                        intent.putExtra("name", payDetailDTOsBean.getPaytypename());
                                    } else {
                                        intent.putExtra("name", payDetailDTOsBean.getDiscountsname());
                                    }

                                    intent.putExtra("url", payDetailDTOsBean.getDiscountsdetail());
                                    startActivity(intent);
                                }
                            });
                        } else {
                            iv_right.setVisibility(View.GONE);
                        }
                    } else if (payDetailDTOsBean.getPaytypecode().equals("004") || payDetailDTOsBean.getPaytypecode().equals("003")) {
                        View view = LayoutInflater.from(this).inflate(R.layout.ew_layout_lasttime_itme, null);
                        TextView tv_lasttime_yhtotal_name = view.findViewById(R.id.tv_lasttime_yhtotal_name);
                        TextView tv_lasttime_yhtotal = view.findViewById(R.id.tv_lasttime_yhtotal);
                        String r = new BigDecimal(payDetailDTOsBean.getAmount() == 0 ? 0 : payDetailDTOsBean.getAmount()).divide(new BigDecimal(100)).toString();
                        if (TextUtils.isEmpty(payDetailDTOsBean.getDiscountsname())) {
                            tv_lasttime_yhtotal_name.setText(payDetailDTOsBean.getPaytypename());
                        } else {
                            tv_lasttime_yhtotal_name.setText(payDetailDTOsBean.getDiscountsname());
                        }
                        tv_lasttime_yhtotal.setText(r + "元");
                        llo_lasttime_yhtotal_content.addView(view);

                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = null;
                                // Only a detail that starts with "http" opens the web view. Null
                                // or any other text opens the text page, and the detail is still
                                // passed as "url" either way.
                                if (payDetailDTOsBean.getDiscountsdetail() != null && payDetailDTOsBean.getDiscountsdetail().startsWith("http")) {
                                    intent = new Intent(AddOilRecordDetailActivity.this, LastTimeYhtotalWebViewActivity.class);
                                } else {
                                    intent = new Intent(AddOilRecordDetailActivity.this, LastTimeYhtotalTextActivity.class);
                                }

                                if (TextUtils.isEmpty(payDetailDTOsBean.getDiscountsname())) {
                                    intent.putExtra("name", payDetailDTOsBean.getPaytypename());
                                } else {
                                    intent.putExtra("name", payDetailDTOsBean.getDiscountsname());
                                }

                                intent.putExtra("url", payDetailDTOsBean.getDiscountsdetail());
                                startActivity(intent);
                            }
                        });
                    }
                }
            }
        }


    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_addoil_record_detail;
    }

    @Override
    protected void onClickEvent(View view) {
        // Only btn_confrim is handled here, and any other id does nothing.
        switch (view.getId()) {
            case R.id.btn_confrim:
                if (msgBean != null) {
                    // This compares the account balance with bktotal in the same raw hundredths
                    // units. It relies on getAccountList having already filled myAccountInfo, and
                    // asks for the account again when it has not.
                    if (myAccountInfo == null) {
                        getAccountList();
                        break;
                    }
                    // Equal amounts count as enough: a balance of 1000 against a bktotal of 1000
                    // opens password verification, while 999 opens the low-balance dialog.
                    if (myAccountInfo.getAmount() >= msgBean.getBktotal()) {
                        // Passes type 1, the current EW_Constant.isFreeConfirm value and the whole
                        // order under the key msgBean.
                        Intent intent = new Intent(this, VerifyPasswordActivity.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("isFreeConfrim", EW_Constant.isFreeConfirm);
                        intent.putExtra("msgBean", msgBean);
                        startActivity(intent);
                    } else {
                        showBalanceNotEnoughDialog("余额不足，请充值后使用");
                    }
                }
                break;
        }
    }

    /**
     * 显示余额不足的提示
     */
    public void showBalanceNotEnoughDialog(String message) {

        // Closes any dialog still open from an earlier call before the field is replaced, so only
        // the newest dialog stays on screen.
        if (myDialog != null && myDialog.isShowing()) {
            myDialog.dismiss();
        }
        myDialog = new EWMessageDialog(this, R.style.EWMessageDialog);
        myDialog.setTitle("温馨提示");
        myDialog.setMessage(message);// 设置内容

        // The recharge action passes myAccountInfo to RechargeActivity. When called from
        // onClickEvent it is non-null, because that path has already passed its null check.
        myDialog.setYesOnclickListener("去充值", new EWMessageDialog.onYesOnclickListener() {
            @Override
            public void onYesOnclick() {
                Intent intent = new Intent(AddOilRecordDetailActivity.this, RechargeActivity.class);
                intent.putExtra("myAccountInfo", myAccountInfo);
                startActivity(intent);
                myDialog.dismiss();
            }
        });
        // The second button gets an empty label, and tapping it only closes the dialog.
        myDialog.setNoOnclickListener("", new EWMessageDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                myDialog.dismiss();
            }
        });
        // The dialog is built every time, but it is shown only while this activity is not
        // finishing.
        if (instance != null && !instance.isFinishing()) {
            myDialog.show();
        }

    }

    public void getAccountList() {
        // The request body puts the merchant code and the user code under a "data" key.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("mchCode", EW_Constant.MCH_CODE);
        jsonObject.put("sysUserCode", EW_Constant.getSysUserCode());

        JSONObject jsonObject2 = new JSONObject();
        jsonObject2.put("data", jsonObject);
        // Both callbacks dismiss the loading dialog. On failure nothing else happens, so
        // myAccountInfo keeps its earlier value.
        OkhttpManager.getInstance().postNet(ServerInterfaceDefinition.GET_ACCOUNT_LIST, jsonObject2, new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException e) {
                dismissLoaddingDialog();


            }

            @Override
            public void onSuccess(String response) {
                dismissLoaddingDialog();
                // The reply carries a key in sysKey and an encrypted payload in data.
                // DecryptEncryptUtil turns these into JSON whose resultList field is itself a JSON
                // string of accounts.
                JSONObject jsonObject1 = JSON.parseObject(response);
                String sysKey = jsonObject1.getString("sysKey");
                String data = jsonObject1.getString("data");
                String result = DecryptEncryptUtil.decrypt(sysKey, data);
                LogUtil.getInstance().e("bugtest", "onSuccess: " + result);
                JSONObject jsonObject2 = JSON.parseObject(result);
                String resultList = (String) jsonObject2.get("resultList");
                List<MyAccountInfo> myAccountInfos = JsonUtil.parseJsonToList(resultList, new TypeToken<List<MyAccountInfo>>() {
                }.getType());
                LogUtil.getInstance().e("bugtest", "onSuccess: " + String.valueOf(myAccountInfos));
                // Only the first account is kept, and a null or empty list leaves myAccountInfo as
                // it was.
                if (myAccountInfos != null && myAccountInfos.size() > 0) {
                    AddOilRecordDetailActivity.this.myAccountInfo = myAccountInfos.get(0);
                }

            }
        });

    }
    /**
     * Reuses the low-balance layout as a confirm dialog: btn_recharge becomes the cancel button,
     * and btn_continue_addoil becomes the confirm button that sends the confirm request.
     */
    public void showAddOilingDialog() {
        DialogPlusBuilder dialogPlusBuilder = DialogPlus.newDialog(this);
        View view = View.inflate(this, R.layout.dialog_balance_not_enough_content, null);
        TextView tv_message = view.findViewById(R.id.tv_message);
        Button btn_recharge = view.findViewById(R.id.btn_recharge);
        Button btn_continue_addoil = view.findViewById(R.id.btn_continue_addoil);
        tv_message.setText("确认此次加油扣款吗？");
        btn_recharge.setText("取消");
        btn_continue_addoil.setText("确定");
        dialogPlusBuilder.setContentHolder(new ViewHolder(view))
                .setCancelable(true)
                .setGravity(Gravity.CENTER)
                .setOverlayBackgroundResource(R.color.dialogplus_black_overlay)
                .setContentBackgroundResource(R.drawable.ew_corner_background)
                .setContentHeight(ScreenHeightWidth.getSrceenWidth(this) / 2)
                .setContentWidth(ScreenHeightWidth.getSrceenWidth(this) - 100)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        if (view.getId() == R.id.btn_recharge) {
                            dialogPlus.dismiss();
                        } else if (view.getId() == R.id.btn_continue_addoil) {
                            // The request starts before the dialog closes, and the loading dialog
                            // that the request shows covers the wait.
                            requestConfrimOrderInfo();
                            dialogPlus.dismiss();
                        }
                    }
                });
        dialogPlus = dialogPlusBuilder.create();
        dialogPlus.show();
    }

    /**
     * Reads the sale number from msgBean, so an order must be present. The three fields go as a
     * list of name-value params rather than the nested JSON body used by getAccountList.
     */
    private void requestConfrimOrderInfo() {
        showLoaddingDialog();
        OkhttpManager.Param param1 = new OkhttpManager.Param("tenantid", "YOUR_TENANT_ID");
        // The member card number sent is the same sys user code used for the account lookup.
        OkhttpManager.Param param2 = new OkhttpManager.Param("memcardnum", EW_Constant.getSysUserCode());
        OkhttpManager.Param param3 = new OkhttpManager.Param("saleno", msgBean.getSaleno());
        List<OkhttpManager.Param> list = new ArrayList<>();
        list.add(param1);
        list.add(param2);
        list.add(param3);
        OkhttpManager.getInstance().postNetNoEncryptParams(ServerInterfaceDefinition.CONFIRM_ORDER_INFO, list, new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException e) {
                // On a network failure the loading dialog closes and the exception text is shown
                // to the user in a toast.
                LogUtil.getInstance().e("bugtest", "onSuccess: " + e.toString());
                dismissLoaddingDialog();
                Toast.makeText(AddOilRecordDetailActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String response) {
                dismissLoaddingDialog();
                LogUtil.getInstance().e("bugtest", "onSuccess: " + response);
                // If the reply parses to a bean marked as success, a toast is shown,
                // ConsumeSuccessActivity opens and this screen finishes. Otherwise the bean's
                // errormsg is shown, and a null bean gets a generic failure toast.
                MemberInboxInfo memberInboxInfo = JsonUtil.parseJsonToBean(response, MemberInboxInfo.class);
                if (memberInboxInfo != null) {
                    if (memberInboxInfo.isSuccess()) {
                        Toast.makeText(AddOilRecordDetailActivity.this, "加油成功", Toast.LENGTH_SHORT).show();
                        Intent intent=new Intent(AddOilRecordDetailActivity.this,ConsumeSuccessActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(AddOilRecordDetailActivity.this, memberInboxInfo.getErrormsg(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(AddOilRecordDetailActivity.this, "确认请求失败", Toast.LENGTH_SHORT).show();

                }
            }
        });
    }
}
