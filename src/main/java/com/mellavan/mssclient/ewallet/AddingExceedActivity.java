/*
 * Shows the details of one fuelling order passed in through the launching intent and lets the user
 * confirm the payment deduction for it. initView binds the views and reads the order, and initData
 * then fills them in, so initView must run first. Amounts arrive as integers in hundredths and are
 * shown in yuan. Discount rows are inflated from the order's payment details and can open a detail
 * screen. Tapping confirm opens a dialog, and accepting it posts the sale number to the server; on
 * success the app moves to the consumption-success screen.
 */
package com.mellavan.mssclient.ewallet;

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

import com.mellavan.mssclient.R;
import com.mellavan.mssclient.bean.MemberInboxInfo;
import com.mellavan.mssclient.bean.QueryOrderInfo;
import com.mellavan.mssclient.constants.EW_Constant;
import com.mellavan.mssclient.http.OkhttpManager;
import com.mellavan.mssclient.http.ServerInterfaceDefinition;
import com.mellavan.mssclient.noninductiveaddoil.ConsumeSuccessActivity;
import com.mellavan.mssclient.noninductiveaddoil.LastTimeYhtotalTextActivity;
import com.mellavan.mssclient.noninductiveaddoil.LastTimeYhtotalWebViewActivity;
import com.mellavan.mssclient.ui.MyBaseActivity;
import com.mellavan.mssclient.utils.JsonUtil;
import com.mellavan.mssclient.utils.LogUtil;
import com.mellavan.mssclient.utils.ScreenHeightWidth;
import com.mellavan.mssclient.view.dialogplus.DialogPlus;
import com.mellavan.mssclient.view.dialogplus.DialogPlusBuilder;
import com.mellavan.mssclient.view.dialogplus.OnClickListener;
import com.mellavan.mssclient.view.dialogplus.ViewHolder;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class AddingExceedActivity extends MyBaseActivity {


    private TextView tv_dill_time;



    private TextView tv_stnname;
    private TextView tv_amn;
    private TextView tv_sstotal;
    private TextView tv_prc;
    private TextView tv_vol;



    private TextView tv_emp;
    private TextView tv_nzn;
    private TextView tv_saleno;
    private TextView tv_carnum;



    private TextView tv_oil_type;

    /**
     * Shows the same received total as tv_sstotal, prefixed with a yuan sign.
     */
    private TextView tv_sstotal_larger;
    /**
     * Container that initData fills with one inflated row per matching payment-detail entry.
     */
    private LinearLayout llo_lasttime_yhtotal_content;
    private Button btn_confrim;
    /**
     * Kept as a field so the dialog's click listener can dismiss the dialog after it has been
     * created.
     */
    private DialogPlus dialogPlus;


    @Override
    public int getLayoutId() {
        return R.layout.activity_adding_exceed;
    }

    @Override
    public void initView() {
        setTitleName("补扣界面");
        findViewById(R.id.layout_titlebar_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddingExceedActivity.this.finish();
            }
        });
        // The order must be passed as a parcelable extra under the key "msgBean"; the visibility
        // check below reads it straight away.
        msgBean = getIntent().getParcelableExtra("msgBean");
        tv_dill_time = (TextView) findViewById(R.id.tv_dill_time);

        tv_stnname = (TextView) findViewById(R.id.tv_stnname);
        tv_amn = (TextView) findViewById(R.id.tv_amn);
        tv_sstotal_larger = (TextView) findViewById(R.id.tv_sstotal_larger);
        tv_sstotal = (TextView) findViewById(R.id.tv_sstotal);
        tv_prc = (TextView) findViewById(R.id.tv_prc);
        tv_vol = (TextView) findViewById(R.id.tv_vol);
        tv_emp = (TextView) findViewById(R.id.tv_emp);
        tv_nzn = (TextView) findViewById(R.id.tv_nzn);
        tv_saleno = (TextView) findViewById(R.id.tv_saleno);
        tv_carnum = (TextView) findViewById(R.id.tv_carnum);
        tv_oil_type = (TextView) findViewById(R.id.tv_oil_type);
        btn_confrim = (Button) findViewById(R.id.btn_confrim);
        llo_lasttime_yhtotal_content = (LinearLayout) findViewById(R.id.llo_lasttime_yhtotal_content);

        // The confirm button appears only for order status 4 or 10; for any other status the
        // deduction cannot be started from this screen.
        if(msgBean.getOrderstatus()==4 || msgBean.getOrderstatus()==10) {
            btn_confrim.setVisibility(View.VISIBLE);
        }else {
            btn_confrim.setVisibility(View.GONE);
        }
        // The activity itself is the listener, and onClickEvent below picks the button out by its
        // id.
        btn_confrim.setOnClickListener(this);
    }

    /**
     * Shared order data, set in initView and read by initData, the click handler and the confirm
     * request.
     */
    private QueryOrderInfo.MsgBean msgBean;
    @Override
    public void initData() {

        // With no order in the intent nothing is filled in, and the layout keeps its default
        // texts.
        if(msgBean!=null) {
            LogUtil.getInstance().e("AddOilRecord", "initData: "+ msgBean.toString());

            //单价
            BigDecimal bigDecimalDivide_VOL = new BigDecimal(msgBean.getPrc()) .divide(new BigDecimal(100));
            // Dividing by 100 is exact, so a stored 650 shows as 6.5 and 600 shows as 6; vol_str
            // carries the unit price, which tv_prc displays.
            String vol_str =  bigDecimalDivide_VOL.toString();

            //加油升数
            BigDecimal bigDecimalDivide = new BigDecimal(msgBean.getVol()).divide(new BigDecimal(100));
            String litre_str =  bigDecimalDivide.toString();

            //油品总额
            BigDecimal bigDecimalDivide_ystotal = new BigDecimal((msgBean.getYstotal()==0?0:msgBean.getYstotal())).divide(new BigDecimal(100));
            // base_value is the total fuel amount and is shown in tv_amn.
            String base_value = bigDecimalDivide_ystotal.toString();

            //实收总额
            BigDecimal bigDecimalDivide_sstotal = new BigDecimal((msgBean.getSstotal()==0?0:msgBean.getSstotal())).divide(new BigDecimal(100));
            String dis_amount_value = bigDecimalDivide_sstotal.toString();

            //优惠总额
            BigDecimal bigDecimalDivide_yhtotal = new BigDecimal((msgBean.getYhtotal()==0?0:msgBean.getYhtotal())).divide(new BigDecimal(100));
            String actual_value = bigDecimalDivide_yhtotal.toString();


            tv_dill_time.setText(msgBean.getFinaltime());

            // The car number is set only when present; otherwise the layout's own text stays.
            if(!TextUtils.isEmpty(msgBean.getCarnum()))
                tv_carnum.setText(msgBean.getCarnum());

            tv_amn.setText(base_value  + "元");
            tv_prc.setText(vol_str + "元/L");
            tv_vol.setText(litre_str + "L");
            tv_sstotal.setText(dis_amount_value + "元");

            // The received total is shown twice: once in the detail list and once in the large
            // header.
            tv_sstotal_larger.setText("￥"+dis_amount_value);

            tv_emp.setText(msgBean.getEmp());
            tv_nzn.setText(msgBean.getNzn()+"");

            tv_saleno.setText(msgBean.getSaleno());
            tv_oil_type.setText(msgBean.getOilno());
            // Falls back to a fixed station name when the order has none.
            if(TextUtils.isEmpty(msgBean.getStnname())) {
                tv_stnname.setText("中国石化加油站");
            }else {
                tv_stnname.setText(msgBean.getStnname());
            }


            // Builds discount rows in list order; entries whose pay type code is neither "002" nor
            // "004" are skipped without a row.
            if(msgBean.getPayDetailDTOs()!=null && msgBean.getPayDetailDTOs().size()>0) {
                Log.e("bugtest", "initData: "+msgBean.getPayDetailDTOs().size() );
                for (int i = 0; i < msgBean.getPayDetailDTOs().size(); i++) {
                    final QueryOrderInfo.MsgBean.PayDetailDTOsBean payDetailDTOsBean = msgBean.getPayDetailDTOs().get(i);
                    // Code "002" rows always open the web view screen when a detail is present.
                    if(payDetailDTOsBean.getPaytypecode().equals("002")) {
                        // Inflated with no parent, then attached to the container further down.
                        View layout_lasttime_itme = LayoutInflater.from(this).inflate(R.layout.ew_layout_lasttime_itme, null);
                        TextView tv_lasttime_yhtotal_name = (TextView) layout_lasttime_itme.findViewById(R.id.tv_lasttime_yhtotal_name);
                        TextView tv_lasttime_yhtotal = (TextView) layout_lasttime_itme.findViewById(R.id.tv_lasttime_yhtotal);
                        ImageView iv_right = (ImageView) layout_lasttime_itme.findViewById(R.id.iv_right);

                        //优惠值
                        BigDecimal bigDecimalDivide_yhvalue = new BigDecimal(payDetailDTOsBean.getAmount()==0?0:payDetailDTOsBean.getAmount()).divide(new BigDecimal(100));
                        String yhvalue_str =  bigDecimalDivide_yhvalue.toString();

                        // The discount name is preferred, and the pay type name is used when it is
                        // empty; the click handler below uses the same rule for the "name" extra.
                        if(TextUtils.isEmpty(payDetailDTOsBean.getDiscountsname())) {
                            tv_lasttime_yhtotal_name.setText(payDetailDTOsBean.getPaytypename());
                        }else {
                            tv_lasttime_yhtotal_name.setText(payDetailDTOsBean.getDiscountsname());
                        }
                        tv_lasttime_yhtotal.setText(yhvalue_str+"元");

                        llo_lasttime_yhtotal_content.addView(layout_lasttime_itme);
                        // The arrow and the click handler are added only when a detail link or
                        // text exists, so rows without one are plain labels.
                        if(!TextUtils.isEmpty(payDetailDTOsBean.getDiscountsdetail())) {
                            iv_right.setVisibility(View.VISIBLE);
                            layout_lasttime_itme.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    final Intent intent = new Intent(AddingExceedActivity.this, LastTimeYhtotalWebViewActivity.class);
                                    if(TextUtils.isEmpty(payDetailDTOsBean.getDiscountsname())) {
                                        intent.putExtra("name", payDetailDTOsBean.getPaytypename());
                                    }else {
                                        intent.putExtra("name",payDetailDTOsBean.getDiscountsname());
                                    }
                                    intent.putExtra("url",payDetailDTOsBean.getDiscountsdetail());
                                    startActivity(intent);
                                }
                            });
                        }else {
                            iv_right.setVisibility(View.GONE);
                        }
                    }else if(payDetailDTOsBean.getPaytypecode().equals("004")){
                        View layout_lasttime_itme = LayoutInflater.from(this).inflate(R.layout.ew_layout_lasttime_itme, null);
                        TextView tv_lasttime_yhtotal_name = (TextView) layout_lasttime_itme.findViewById(R.id.tv_lasttime_yhtotal_name);
                        TextView tv_lasttime_yhtotal = (TextView) layout_lasttime_itme.findViewById(R.id.tv_lasttime_yhtotal);

                        //优惠值
                        BigDecimal bigDecimalDivide_yhvalue = new BigDecimal(payDetailDTOsBean.getAmount()==0?0:payDetailDTOsBean.getAmount()).divide(new BigDecimal(100));
                        String yhvalue_str =  bigDecimalDivide_yhvalue.toString();

                        if(TextUtils.isEmpty(payDetailDTOsBean.getDiscountsname())) {
                            tv_lasttime_yhtotal_name.setText(payDetailDTOsBean.getPaytypename());
                        }else {
                            tv_lasttime_yhtotal_name.setText(payDetailDTOsBean.getDiscountsname());
                        }
                        tv_lasttime_yhtotal.setText(yhvalue_str+"元");

                        llo_lasttime_yhtotal_content.addView(layout_lasttime_itme);

                        // Only rows with detail content become clickable.
                        if(!TextUtils.isEmpty(payDetailDTOsBean.getDiscountsdetail())) layout_lasttime_itme.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                final Intent intent;
                                // A detail starting with "http" is opened as a web page; any other
                                // text goes to the plain-text screen, and both screens receive it
                                // under the "url" extra.
                                if(payDetailDTOsBean.getDiscountsdetail().startsWith("http")) {
                                    intent = new Intent(AddingExceedActivity.this, LastTimeYhtotalWebViewActivity.class);
                                }else {
                                    intent = new Intent(AddingExceedActivity.this, LastTimeYhtotalTextActivity.class);
                                }
                                if(TextUtils.isEmpty(payDetailDTOsBean.getDiscountsname())) {
                                    intent.putExtra("name", payDetailDTOsBean.getPaytypename());
                                }else {
                                    intent.putExtra("name",payDetailDTOsBean.getDiscountsname());
                                }
                                intent.putExtra("url",payDetailDTOsBean.getDiscountsdetail());
                                startActivity(intent);
                            }
                        });
                    }
                }
            }

        }
    }

    @Override
    protected void onClickEvent(View v) {
        int id = v.getId();
        if(id ==R.id.btn_confrim) {
            if(msgBean!=null) {
                showAddOilingDialog();
            }
        }

    }

    /**
     * Builds a centred confirmation dialog by reusing the balance-warning layout and relabelling
     * its two buttons as cancel and confirm.
     */
    public void showAddOilingDialog() {
        DialogPlusBuilder builder = DialogPlus.newDialog(this);
        View view = View.inflate(this,R.layout.dialog_balance_not_enough_content,null);
        TextView tv_message = (TextView) view.findViewById(R.id.tv_message);
        Button btn_recharge = (Button) view.findViewById(R.id.btn_recharge);
        Button btn_continue_addoil = (Button) view.findViewById(R.id.btn_continue_addoil);

        tv_message.setText("确认此次加油扣款吗？");
        btn_recharge.setText("取消");
        btn_continue_addoil.setText("确定");
        builder.setContentHolder(new ViewHolder(view))
                .setCancelable(true)
                .setGravity(Gravity.CENTER)
                .setOverlayBackgroundResource(R.color.dialogplus_black_overlay)
                .setContentBackgroundResource(R.drawable.ew_corner_background)
                .setContentHeight(ScreenHeightWidth.getSrceenWidth(this)/2)
                .setContentWidth(ScreenHeightWidth.getSrceenWidth(this)-100)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        // Dismisses through the stored field rather than the dialog parameter,
                        // which works because the field is assigned before show() is called.
                        if (view.getId() == R.id.btn_recharge) {//取消
                            dialogPlus.dismiss();
                        } else if (view.getId() == R.id.btn_continue_addoil) {//确定
                            // The request runs asynchronously, so the dialog closes at once, while
                            // the loading indicator stays up until the callback arrives.
                            requestConfrimOrderInfo();
                            dialogPlus.dismiss();
                        }
                    }
                });
        // Must be assigned before the user can tap, because the listener above reads this field.
        dialogPlus = builder.create();
        dialogPlus.show();

    }

    /**
     * Posts the tenant id, the current user's member card code and the order's sale number to the
     * confirm-order endpoint.
     */
    private void requestConfrimOrderInfo() {
        // Shown here and hidden in both callbacks, so every outcome clears it.
        showLoaddingDialog();

        List<OkhttpManager.Param> params = new ArrayList<>();
        OkhttpManager.Param param_tenantid = new OkhttpManager.Param("tenantid","YOUR_TENANT_ID");
        OkhttpManager.Param param_memcardnum = new OkhttpManager.Param("memcardnum", EW_Constant.getSysUserCode());
        OkhttpManager.Param param_saleno = new OkhttpManager.Param("saleno",msgBean.getSaleno());
        params.add(param_tenantid);
        params.add(param_memcardnum);
        params.add(param_saleno);
        OkhttpManager.getInstance().postNetNoEncryptParams(ServerInterfaceDefinition.CONFIRM_ORDER_INFO, params, new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException e) {
                LogUtil.getInstance().e("bugtest", "onSuccess: " + e.toString());
                dismissLoaddingDialog();
                Toast.makeText(AddingExceedActivity.this,e.toString(),Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onSuccess(String result) {
                dismissLoaddingDialog();
                LogUtil.getInstance().e("bugtest", "onSuccess: " + result);

                // The reply is parsed into MemberInboxInfo; a null result is treated as a failed
                // confirmation.
                MemberInboxInfo memberInboxInfo = JsonUtil.parseJsonToBean(result, MemberInboxInfo.class);
                if (memberInboxInfo != null) {
                    // On success the screen opens the success page and finishes, so Back does not
                    // return to an already-confirmed order.
                    if (memberInboxInfo.isSuccess()) {
                        Toast.makeText(AddingExceedActivity.this,"加油成功",Toast.LENGTH_SHORT).show();
                        final Intent intent = new Intent(AddingExceedActivity.this, ConsumeSuccessActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        // Shows the server's own error message and leaves the order screen open.
                        Toast.makeText(AddingExceedActivity.this,memberInboxInfo.getErrormsg(),Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(AddingExceedActivity.this, "确认请求失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


}
