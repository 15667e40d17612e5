/*
 * Second step of an account-opening flow: the user binds a licence plate, an oil grade and a
 * per-fill maximum amount, then moves on to the third-step activity. The radio group sets carNum,
 * which picks one of three plate validators and decides whether the province prefix view is shown;
 * the prefix itself comes from a bottom dialog of tags. Tapping the oil field fetches oil types
 * from the server and shows them in a picker dialog. Confirming a type stores oilTypeInfo and
 * fetches a suggested amount into the amount field. Next validates all inputs before posting the
 * binding, and the third step starts only on a zero response code or when the user skips.
 */
package com.mellavan.mssclient.refuelcard;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.qqtheme.framework.picker.SinglePicker;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.bean.OilTypeInfo;
import com.mellavan.mssclient.constants.EW_Constant;
import com.mellavan.mssclient.http.OkhttpManager;
import com.mellavan.mssclient.ui.MyBaseActivity;
import com.mellavan.mssclient.utils.JsonUtil;
import com.mellavan.mssclient.utils.LogUtil;
import com.mellavan.mssclient.utils.UtilSoftKeyBoard;
import com.mellavan.mssclient.view.dialogplus.DialogPlus;
import com.mellavan.mssclient.view.dialogplus.DialogPlusBuilder;
import com.mellavan.mssclient.view.dialogplus.Holder;
import com.mellavan.mssclient.view.dialogplus.ViewHolder;
import com.mellavan.mssclient.view.flowlayout.FlowLayout;
import com.mellavan.mssclient.view.flowlayout.TagAdapter;
import com.mellavan.mssclient.view.flowlayout.TagFlowLayout;
import com.mellavan.mssclient.view.flowlayout.TagView;

import java.io.IOException;
import java.util.List;

import okhttp3.Request;

public class EWOpenAccountSecondStepViewController extends MyBaseActivity {
    private static final String TENANT_ID = "YOUR_TENANT_ID";

    /**
     * Set to the activity itself in initView; the radio listener reads colour resources through
     * it.
     */
    private Context context;
    /**
     * Holds whichever bottom dialog was created last; the click listeners of both dialogs dismiss
     * through this field, so it must be assigned before the dialog is shown.
     */
    private DialogPlus dialogPlus;
    private TextView tv_carno_type;
    private EditText ed_car_code;
    private TextView tv_oil_type;
    private EditText ed_oil_max_num;
    private TextView tv_cancel;
    private TextView tv_next;
    private RadioButton rb1;
    private RadioButton rb2;
    private RadioButton rb3;
    private RadioGroup radioGroup;
    /**
     * Province prefixes in tag order. The index into this array drives the scroll position in
     * showCarNoFixDialog, e.g. 宁 at index 21 scrolls halfway, and 云 at 25 or anything later
     * scrolls to the bottom.
     */
    String[] provinceNameS = {"京", "沪", "浙", "苏", "粤", "鲁", "晋", "冀", "豫", "川", "渝", "辽", "吉", "黑",
            "皖", "鄂", "湘", "赣", "闽", "陕", "甘", "宁", "蒙", "津", "贵", "云", "桂", "琼", "青", "新", "藏"};

    /**
     * Plate kind chosen by the radio group: 0 ordinary, 1 new energy, 2 embassy. It selects the
     * validator used on Next, and it starts at 0 to match rb1 being checked in initView.
     */
    private int carNum = 0;
    private String carStr = "";
    /**
     * Oil type confirmed in the picker; null until the first confirm, and Next refuses to proceed
     * while it is null.
     */
    private OilTypeInfo oilTypeInfo;
    /**
     * Latest list returned by getOilType; the picker and its confirm handler index into it.
     */
    private List<OilTypeInfo> oilTypeInfos;


    @Override
    public int getLayoutId() {
        return R.layout.ewopen_account_second_layout;
    }

    @Override
    public void initView() {
        context = this;
        radioGroup = (RadioGroup) findViewById(R.id.rg);
        ed_car_code = (EditText) findViewById(R.id.ed_car_code);


        tv_oil_type = (TextView) findViewById(R.id.tv_oil_type);
        ed_oil_max_num = (EditText) findViewById(R.id.ed_oil_max_num);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_next = (TextView) findViewById(R.id.tv_next);
        tv_carno_type = (TextView) findViewById(R.id.tv_carno_type);
        rb1 = (RadioButton) findViewById(R.id.rb1);
        rb2 = (RadioButton) findViewById(R.id.rb2);
        rb3 = (RadioButton) findViewById(R.id.rb3);
        tv_oil_type.setOnClickListener(this);
        tv_carno_type.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tv_next.setOnClickListener(this);

        // The default selection and its white text are set before the listener is attached, so
        // this call does not run the handler and carNum keeps its initial 0.
        rb1.setChecked(true);
        rb1.setTextColor(getResources().getColor(R.color.white));
        // Each branch updates carNum, shows or hides the prefix view, and gives the checked button
        // white text and the other two open_red.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb1) {
                    carNum = 0;
                    tv_carno_type.setVisibility(View.VISIBLE);
                    rb2.setChecked(false);
                    rb1.setChecked(true);
                    rb3.setChecked(false);
                    rb1.setTextColor(context.getResources().getColor(R.color.white));
                    rb2.setTextColor(context.getResources().getColor(R.color.open_red));
                    rb3.setTextColor(context.getResources().getColor(R.color.open_red));
                } else if (checkedId == R.id.rb2) {
                    tv_carno_type.setVisibility(View.VISIBLE);
                    carNum = 1;
                    rb1.setChecked(false);
                    rb2.setChecked(true);
                    rb3.setChecked(false);
                    rb1.setTextColor(context.getResources().getColor(R.color.open_red));
                    rb3.setTextColor(context.getResources().getColor(R.color.open_red));
                    rb2.setTextColor(context.getResources().getColor(R.color.white));
                } else if (checkedId == R.id.rb3) {
                    // Embassy plates are validated without a province prefix, so the prefix picker
                    // is hidden and the typed text is used alone.
                    tv_carno_type.setVisibility(View.GONE);
                    carNum = 2;
                    rb1.setChecked(false);
                    rb3.setChecked(true);
                    rb2.setChecked(false);
                    rb3.setTextColor(context.getResources().getColor(R.color.white));
                    rb1.setTextColor(context.getResources().getColor(R.color.open_red));
                    rb2.setTextColor(context.getResources().getColor(R.color.open_red));
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key, so this step can only be left through cancel or a successful
        // Next.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onClickEvent(View view) {
        // Skipping goes straight to the third step without binding anything, and finish removes
        // this step from the back stack.
        if (view.getId() == R.id.tv_cancel) { //取消跳过
            Intent intent = new Intent(this, EWOpenAccountThirdStepViewController.class);
            startActivity(intent);
            finish();
        } else if (view.getId() == R.id.tv_next) { //下一步
            String carNo = ed_car_code.getText().toString().trim();
            String maxAmount = ed_oil_max_num.getText().toString().trim();
            // Checks run in the order plate, oil type, amount. The first failure shows a toast and
            // stops. The amount is checked only for being non-empty.
            if (TextUtils.isEmpty(carNo)) {
                Toast.makeText(this, "请输入车牌号", Toast.LENGTH_SHORT).show();
                return;
            }
            if (oilTypeInfo == null) {
                Toast.makeText(this, "请选择油品型号", Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(maxAmount)) {
                Toast.makeText(this, "请输入单次最大加油金额", Toast.LENGTH_SHORT).show();
                return;
            }
            if (carNum == 0) { //车牌号
                // Prefix text plus typed text, e.g. 京 and a12345 give 京a12345. The check runs on
                // the upper-cased 京A12345, which isCarNO accepts.
                carCode = tv_carno_type.getText().toString().trim() + carNo;
                if (!isCarNO(carCode.toUpperCase())) {
                    Toast.makeText(this, "不符合普通车牌号规范", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else if (carNum == 1) {  //新能源车牌号
                carCode = tv_carno_type.getText().toString().trim() + carNo;
                if (!isNewEnergyCarNO(carCode.toUpperCase())) {
                    Toast.makeText(this, "不符合新能源车牌号规范", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else if (carNum == 2) {  //使领馆车牌号
                // There is no prefix here: the whole plate is typed, e.g. 123456使.
                carCode = carNo;
                if (!isCarNODashiGuan(carCode.toUpperCase())) {
                    Toast.makeText(this, "不符合使馆号牌规范", Toast.LENGTH_SHORT).show();
                    return;
                }
            }


            // Reached only when every check has passed, so oilTypeInfo is non-null inside
            // saveCarAccredit.
            saveCarAccredit(carCode, maxAmount);
        } else if (view.getId() == R.id.tv_carno_type) { //车牌号
            showCarNoFixDialog();
        } else if (view.getId() == R.id.tv_oil_type) { //油品号
            // The keyboard is hidden before the oil types are fetched and shown in a bottom
            // picker.
            UtilSoftKeyBoard.hideSoftKeyBoard(this);
            getOilType();
        }

    }


    /**
     * 获取油品型号信息
     */
    private void getOilType() {
        // The loading dialog is dismissed in both callbacks; the picker opens only after a
        // successful, non-empty response.
        showLoaddingDialog();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("tenantid", TENANT_ID);

        JSONObject jsonObject1 = new JSONObject();
        // The request body wraps the payload as a JSON string under data, alongside a serviceCode
        // naming the server-side method; the other two requests in this class use the same
        // envelope.
        jsonObject1.put("data", jsonObject.toJSONString());
        jsonObject1.put("serviceCode", "com.ptpec.mobile.service.bjhttp.BjCarService,findOilType");

        OkhttpManager.getInstance().postNetNoEncrypt(EW_Constant.WEB_HTTP_URL, jsonObject1, new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException e) {
                dismissLoaddingDialog();
            }

            @Override
            public void onSuccess(String response) {
                dismissLoaddingDialog();
                LogUtil.getInstance().e("bugtest", response);
                JSONObject jsonObject = JSON.parseObject(response);
                Integer code = (Integer) jsonObject.get("code"); //0为正常返回
                // A non-zero code shows neither a toast nor the picker.
                if (code == 0) {
                    // The success field is itself a JSON string holding the array of oil types.
                    String success = (String) jsonObject.get("success");
                    oilTypeInfos = (List<OilTypeInfo>) JsonUtil.parseJsonToList(success, new TypeToken<List<OilTypeInfo>>() {
                    }.getType());
                    if (null != oilTypeInfos && oilTypeInfos.size() > 0) {
                        choiceOilTypeDialog();
                    } else {
                        Toast.makeText(EWOpenAccountSecondStepViewController.this, "没有获取到油品型号", Toast.LENGTH_SHORT).show();
                    }

                }

            }
        });
    }

    /**
     * 车牌号前缀
     */
    private void showCarNoFixDialog() {
        UtilSoftKeyBoard.hideSoftKeyBoard(this);
        final DialogPlusBuilder builder = DialogPlus.newDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.choice_carno_prefix_dialog, null);
        Holder holder = new ViewHolder(view);

        View inflatedView = holder.getInflatedView();
        final TagFlowLayout mFlowLayout = inflatedView.findViewById(R.id.id_flowlayout);
        final ScrollView scrollview_dialog = inflatedView.findViewById(R.id.scrollview_dialog);

        // Each tag shows one prefix from provinceNameS, in array order.
        mFlowLayout.setAdapter(new TagAdapter<String>(provinceNameS) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(EWOpenAccountSecondStepViewController.this).inflate(R.layout.recharge_number_layout,
                        mFlowLayout, false);
                carStr = s;
                tv.setText(s);
                return tv;
            }
        });
        // Marks the tag matching the current prefix as checked. With no match, selectIndex stays 0
        // and no tag is checked.
        String carCodeP = tv_carno_type.getText().toString().trim();
        int selectIndex = 0;
        for (int j = 0; j < provinceNameS.length; j++) {
            if (carCodeP.equals(provinceNameS[j])) {
                selectIndex = j;
                TagView child = (TagView) mFlowLayout.getChildAt(j);
                child.setChecked(true); //这里实现父视图默认选中
                child.getTop();
                break;
            }
        }
        final int finalSelectIndex = selectIndex;
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Picking a tag writes the prefix into tv_carno_type, which Next later prepends to
                // the typed plate.
                tv_carno_type.setText(provinceNameS[position]);
                dialogPlus.dismiss();
                return true;
            }
        });

        builder.setContentHolder(holder)
                .setCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .setMargin(20, 0, 20, 20)
                .setOverlayBackgroundResource(R.color.dialogplus_black_overlay)
                .setOnClickListener(new com.mellavan.mssclient.view.dialogplus.OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        if (view.getId() == R.id.btn_cancel) {
                            dialogPlus.dismiss();
                        }
                    }
                });

        // Assigned before show so the tag and cancel listeners can dismiss through dialogPlus.
        dialogPlus = builder.create();
        dialogPlus.show();

        // 选中项靠后时滚动，使其可见
        scrollview_dialog.post(new Runnable() {
            @Override
            public void run() {
                // Runs after layout via post, so sizes are known. Indices 0 to 12 leave the scroll
                // at the top, 13 to 24 scroll down by half the view's width (e.g. 黑 at 13), and
                // anything above 24 jumps to the bottom.
                int width = scrollview_dialog.getWidth();
                if (finalSelectIndex > 12) {
                    if (finalSelectIndex > 24) {
                        scrollview_dialog.fullScroll(View.FOCUS_DOWN);
                    } else {
                        scrollview_dialog.scrollTo(0, width / 2);
                    }
                }
            }
        });


    }

    /**
     * 油品号选择
     */
    private void choiceOilTypeDialog() {
//单项选择器
        final SinglePicker<OilTypeInfo> picker = new SinglePicker<>(this, oilTypeInfos);
        picker.setAnimationStyle(R.style.Animation_CustomPopup);
        picker.setTextSize(18);
        // Pre-selects the entry whose name equals the current label. While the label still reads
        // the placeholder, the first entry is selected; if no name matches, the picker keeps its
        // default.
        if (!tv_oil_type.getText().equals("请选择")) {
            for (int i = 0; i < oilTypeInfos.size(); i++) {
                if (oilTypeInfos.get(i).getOilTypeName().equals(tv_oil_type.getText())) {
                    picker.setSelectedIndex(i);
                    break;
                }
            }
        } else {
            picker.setSelectedIndex(0);
        }

        picker.setTextColor(0xFFCFAD5B);
        picker.setDividerColor(0xFFCCCCCC);


        View contentView = picker.getContentView();
        UtilSoftKeyBoard.hideSoftKeyBoard(this);
        final DialogPlusBuilder builder = DialogPlus.newDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.choice_oiltype_dialog, null);
        Holder holder = new ViewHolder(view);
        View inflatedView = holder.getInflatedView();
        LinearLayout llo_content = inflatedView.findViewById(R.id.llo_content);
        // The picker's wheel view is embedded in the dialog layout's container instead of being
        // shown as its own popup.
        llo_content.addView(contentView);

        builder.setContentHolder(holder)
                .setCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .setMargin(20, 0, 20, 20)
                .setOverlayBackgroundResource(R.color.dialogplus_black_overlay)
                .setOnClickListener(new com.mellavan.mssclient.view.dialogplus.OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        if (view.getId() == R.id.btn_cancel) {


                        } else if (view.getId() == R.id.btn_sure) {
                            // Replaces oilTypeInfo only on the first pick or when the selected
                            // code differs from the stored one, then requests the suggested amount
                            // and shows the chosen name.
                            int selectedIndex = picker.getSelectedIndex();
                            if (oilTypeInfo != null) {
                                OilTypeInfo rechargeOrder = oilTypeInfos.get(selectedIndex);
                                if (!rechargeOrder.getOilTypeCode().equals(oilTypeInfo.getOilTypeCode())) {
                                    oilTypeInfo = rechargeOrder;
                                    tv_oil_type.setText("请选择");
                                }
                            } else {
                                oilTypeInfo = oilTypeInfos.get(selectedIndex);
                            }

                            // Fires the amount lookup on every confirm, even when the same type is
                            // chosen again; its reply overwrites ed_oil_max_num.
                            findOilPreAmount(oilTypeInfo);

                            tv_oil_type.setText(oilTypeInfo.getOilTypeName());
                        }
                        // Runs for every click the dialog reports, so cancel, confirm and any
                        // other reported view all close it.
                        dialogPlus.dismiss();
                    }
                });

        dialogPlus = builder.create();
        dialogPlus.show();
    }


    /**
     * 车牌号绑定
     *
     * @param carNo 车牌号
     * @param max_num 加油上限
     */
    private void saveCarAccredit(final String carNo, String max_num){
        // Precondition: oilTypeInfo is non-null, which the checks in onClickEvent guarantee.
        showLoaddingDialog();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("tenantid", TENANT_ID );               //租户信息
        jsonObject.put("userid", EW_Constant.getUserId());                //用户信息
        // Upper-cased so the server receives the same form that the validators accepted.
        jsonObject.put("carNum", carNo.toUpperCase());
        jsonObject.put("oilTypeCode", oilTypeInfo.getOilTypeCode());      //油品型号
        jsonObject.put("oilTypeName", oilTypeInfo.getOilTypeName());      //油品型号
        jsonObject.put("amount", max_num);
        jsonObject.put("accId", EW_Constant.getAccId());
        jsonObject.put("accName", EW_Constant.getAccName());
        jsonObject.put("isdefault", "1");                               //默认账户

        final JSONObject newJsonObject = new JSONObject();
        newJsonObject.put("data", jsonObject.toJSONString());
        newJsonObject.put("serviceCode", "com.ptpec.mobile.service.bjhttp.BjCarService,saveCarAccredit");

        OkhttpManager.getInstance().postNetNoEncrypt(EW_Constant.WEB_HTTP_URL, newJsonObject, new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException e) {
                dismissLoaddingDialog();
            }

            @Override
            public void onSuccess(String response) {
                dismissLoaddingDialog();
                JSONObject jsonObject = JSON.parseObject(response);
                Integer code = (Integer) jsonObject.get("code"); //0为正常返回
                // Only a zero code advances to the third step. Otherwise the server's error text
                // is shown and the user stays on this step and can retry.
                if (code == 0) {
                    Toast.makeText(EWOpenAccountSecondStepViewController.this, "车牌绑定成功", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(EWOpenAccountSecondStepViewController.this, EWOpenAccountThirdStepViewController.class);
                    startActivity(intent);
                    finish();
                } else {
                    String error = (String) jsonObject.get("error");//异常返回原因
                    Toast.makeText(EWOpenAccountSecondStepViewController.this, error, Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Plate assembled by the Next handler from the prefix view and the typed text. It is kept in
     * typed case and upper-cased only for the checks and the request.
     */
    String carCode = ""; //车牌号码

    /**
     * 车牌号验证 普通车牌
     *
     * @param carNo 车牌号
     * @return true：合法； false：不合法
     */
    public static boolean isCarNO(String carNo) {
        if (TextUtils.isEmpty(carNo)) {
            return false;
        }
        // Seven characters: a province, 使, 领 or a letter; then one letter; then four letters or
        // digits; then a letter, a digit or one of 挂学警港澳. For example, 京A12345 matches, but the
        // six-character 京A1234 does not.
        String reg = "^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领A-Z]{1}[A-Z]{1}[A-Z0-9]{4}[A-Z0-9挂学警港澳]{1}$";
        return carNo.matches(reg);
    }


    /**
     * 车牌号验证 新能源车牌
     *
     * @param carNo 车牌号
     * @return true：合法； false：不合法
     */
    public static boolean isNewEnergyCarNO(String carNo) {
        if (TextUtils.isEmpty(carNo)) {
            return false;
        }
        // Same as isCarNO except that the final class repeats twice, giving eight characters. For
        // example, 京AD12345 matches, while the seven-character 京A12345 does not.
        String reg = "^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领A-Z]{1}[A-Z]{1}[A-Z0-9]{4}[A-Z0-9挂学警港澳]{2}$";
        return carNo.matches(reg);
    }

    /**
     * 使馆号牌
     *
     * @param carNo 车牌号
     * @return true：合法； false：不合法
     */
    public static boolean isCarNODashiGuan(String carNo) {
        if (TextUtils.isEmpty(carNo)) {
            return false;
        }
        // Accepts exactly six digits with 使 at either end, e.g. 123456使 or 使123456; a letter or a
        // seventh digit fails.
        if (carNo.matches("[0-9]{6}使") || carNo.matches("使[0-9]{6}")) {
            return true;
        }
        return false;
    }


    /**
     * 根据油品类型查询单次最大加油金额
     */
    public void findOilPreAmount(OilTypeInfo type){
        // Shows no loading dialog and ignores failures, so on failure the amount field simply
        // stays as it was.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("tenantid", TENANT_ID );
        jsonObject.put("oiltypecode", type.getOilTypeCode());

        JSONObject newJsonObject = new JSONObject();
        newJsonObject.put("data", jsonObject.toJSONString());
        newJsonObject.put("serviceCode", "com.ptpec.mobile.service.bjhttp.BjCarService,findOilPreAmount");
        OkhttpManager.getInstance().postNetNoEncrypt(EW_Constant.WEB_HTTP_URL, newJsonObject, new OkhttpManager.ResultCallback() {

            @Override
            public void onSuccess(String response) {
                JSONObject jsonObject = JSON.parseObject(response);
                Integer code = (Integer) jsonObject.get("code"); //0为正常返回
                if (code == 0) {
                    // As elsewhere, success holds a nested JSON string. Its integer preAmount
                    // replaces whatever the user typed, e.g. 300 becomes the text 300.
                    JSONObject jsonObject1 = JSON.parseObject((String) jsonObject.get("success"));
                    Integer preamount = (Integer) jsonObject1.get("preAmount");
                    ed_oil_max_num.setText(preamount + "");
                }
            }

            @Override
            public void onFailed(Request request, IOException e) {

            }
        });

    }


}
