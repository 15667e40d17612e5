/*
 * Lets the user add a new vehicle plate record or edit or delete an existing one, chosen by
 * whether a MyCarNoInfo extra arrives. initView fills the form and the plate-kind tag row.
 * onClickEvent sends each tap either to a bottom-sheet picker or to the save path; most pickers
 * fetch their list from the server first, then write the choice into a text view and a selection
 * field. The save path validates the plate for the current carType and calls editCarNo or
 * saveCarAccredit. Each request posts a JSON "data" string plus a serviceCode to one URL; a zero
 * code posts EventMessage(10000) and finishes.
 */
package com.mellavan.mssclient.ewallet;

import android.app.Dialog;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.qqtheme.framework.picker.SinglePicker;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.bean.CarBrandBean;
import com.mellavan.mssclient.bean.CarModelBean;
import com.mellavan.mssclient.bean.EventMessage;
import com.mellavan.mssclient.bean.MyCarNoInfo;
import com.mellavan.mssclient.bean.OilTypeInfo;
import com.mellavan.mssclient.bean.Pickers;
import com.mellavan.mssclient.constants.EW_Constant;
import com.mellavan.mssclient.http.OkhttpManager;
import com.mellavan.mssclient.ui.MyBaseActivity;
import com.mellavan.mssclient.utils.JsonUtil;
import com.mellavan.mssclient.utils.LogUtil;
import com.mellavan.mssclient.utils.ScreenHeightWidth;
import com.mellavan.mssclient.utils.TransInformation;
import com.mellavan.mssclient.utils.UtilSoftKeyBoard;
import com.mellavan.mssclient.view.SwitchButton;
import com.mellavan.mssclient.view.dialogplus.DialogPlus;
import com.mellavan.mssclient.view.dialogplus.DialogPlusBuilder;
import com.mellavan.mssclient.view.dialogplus.Holder;
import com.mellavan.mssclient.view.dialogplus.OnClickListener;
import com.mellavan.mssclient.view.dialogplus.ViewHolder;
import com.mellavan.mssclient.view.flowlayout.FlowLayout;
import com.mellavan.mssclient.view.flowlayout.MyTagFlowLayout;
import com.mellavan.mssclient.view.flowlayout.TagAdapter;
import com.mellavan.mssclient.view.flowlayout.TagFlowLayout;
import com.mellavan.mssclient.view.flowlayout.TagView;
import com.mellavan.mssclient.view.widget.PromptDialog;

import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class BindingCarNoActivity extends MyBaseActivity {

    private static final String TAG = "BindingCarNoActivity";
    /**
     * 车牌省份简称
     */
    String provinceNameS[] = new String[]{"京", "沪", "浙", "苏", "粤", "鲁", "晋", "冀", "豫", "川", "渝", "辽", "吉", "黑",
            "皖", "鄂", "湘", "赣", "闽", "陕", "甘", "宁", "蒙", "津", "贵", "云", "桂", "琼", "青", "新", "藏"};
    private EditText et_car_no;
    private EditText et_amount;
    private Pickers currentPickers;
    private TextView tv_oil_type;
    /**
     * Colour picker entries; the chosen string itself, not an index, is later sent as vechColor.
     */
    private String[] carColorsArray = {"黑色", "银色", "白色", "红色", "黄色", "橙色", "蓝色", "出租车", "其它"};
    /**
     * Default flag sent with every save or edit: 1 when the switch is checked at save time, 0
     * otherwise; in edit mode it starts from the stored record.
     */
    private int isdefault = 0;
    private Button btn_delect_carno;
    /**
     * True only when initView received a MyCarNoInfo extra; it picks the title, shows the delete
     * button, relaxes the oil-type check and chooses editCarNo over saveCarAccredit.
     */
    private Boolean isEditMyCar = false;
    /**
     * Record being edited, null in add mode; editCarNo falls back to its oil type, brand and model
     * ids whenever the user made no new choice in a picker.
     */
    private MyCarNoInfo myCarNoInfo;
    private EditText et_verifi_code;
    private TextView tv_carno_type;
    private TextView tv_car_brand;
    private TextView tv_car_model;
    private TextView tv_car_color;
    private TextView tv_account_type;
    /**
     * Holds the most recently created picker dialog; every picker's click handler closes through
     * this field, so it must be assigned before the dialog can receive a click.
     */
    private DialogPlus dialogPlus;
    /**
     * List returned by the last oil-type query; choiceOilTypeDialog indexes it with the picker's
     * selected position.
     */
    private List<OilTypeInfo> oilTypeInfos;
    /**
     * Oil type chosen in the picker; required before saving in add mode, and left null in edit
     * mode until the user picks one.
     */
    private OilTypeInfo oilTypeInfo;
    /**
     * These four id/name lists are rebuilt as new LinkedLists before each brand or model request
     * and filled from the response beans in order.
     */
    private List carBrandIdList;
    private List carBrandNameList;
    private List carModelIdList;
    private List carModelNameList;
    /**
     * Brand chosen in the brand picker; its id is the carbrand filter for getCarModelInfo and the
     * carBrand value sent on save.
     */
    private CarBrandBean carBrandBean;
    /**
     * Model chosen in the model picker; its getCarbrandid() value is what is sent as carTypeId.
     */
    private CarModelBean carModelBean;
    private List<CarBrandBean> carBrandList;
    private List<CarModelBean> carModelList;
    private Button btn_common_car;
    private Button btn_new_energy_car;
    private ScrollView sv_bind_carno;
    private SwitchButton switch_car_default;
    /**
     * Plate kinds; their order matches the tag positions 0, 1 and 2 of carTypeLists used by
     * initFlowLayout.
     */
    private static final int CARTYPE_COMMEN = 1;
    private static final int CARTYPE_NEWE = 2;
    private static final int CARTYPE_DASHI = 3;
    /**
     * Starts as common; initView derives it from a stored plate, and tag clicks change it
     * afterwards; the save path validates against it.
     */
    private int carType = CARTYPE_COMMEN;//车牌类型
    /**
     * Holds the province prefix view and the number field used by the common and new-energy kinds,
     * while et_car_shiguan takes the whole plate for the embassy kind.
     */
    private LinearLayout llo_commen_cartype;
    private EditText et_car_shiguan;
    private MyTagFlowLayout flo_choice_car_type;
    /**
     * Tag labels; index i here must stay aligned with the position-to-carType mapping in
     * initFlowLayout.
     */
    private String[] carTypeLists = new String[]{"普通车牌", "新能源号牌","使馆车牌"};

    @Override
    public int getLayoutId() {
        return R.layout.activity_binding_carno_new;
    }

    @Override
    public void initData() {

    }

    /**
     * Decides add or edit mode from the intent extra, finds the form views, registers this
     * activity as click listener for each tappable field, pre-fills the form in edit mode and
     * finally builds the plate-kind tags.
     */
    @Override
    public void initView() {
        // A missing extra yields null and leaves the screen in add mode.
        myCarNoInfo = getIntent().getParcelableExtra("myCarNoInfo");
        if (myCarNoInfo != null) {
            isEditMyCar = true;
            // The plate kind is inferred from the stored text: "京AD12345" has 8 characters and
            // becomes new energy, "使123456" has 7 and contains 使 so becomes embassy; the length
            // test runs first, so an 8-character plate with 使 counts as new energy.
            if (myCarNoInfo.getCarNum().length()==8) {
                carType = CARTYPE_NEWE;
            }else if (myCarNoInfo.getCarNum().contains("使")) {
                carType = CARTYPE_DASHI;
            }else {
                carType = CARTYPE_COMMEN;
            }
        }

        TextView tv_titlebar_right = findViewById(R.id.tv_titlebar_right);

        btn_common_car = findViewById(R.id.btn_common_car);
        btn_new_energy_car = findViewById(R.id.btn_new_energy_car);
        tv_titlebar_right.setTextColor(Color.parseColor("#ffcfad5b"));
        tv_titlebar_right.setVisibility(View.VISIBLE);
        tv_titlebar_right.setText("完成");
        if (isEditMyCar) {
            setTitleName("修改车牌");
        } else {
            setTitleName("添加车牌");
        }
        sv_bind_carno = findViewById(R.id.sv_bind_carno);
        switch_car_default = findViewById(R.id.switch_car_default);

        btn_delect_carno = (Button) findViewById(R.id.btn_delect_carno);
        et_verifi_code = findViewById(R.id.et_verifi_code);
        btn_delect_carno.setOnClickListener(this);
        tv_account_type = (TextView) findViewById(R.id.tv_account_type);
        tv_oil_type = (TextView) findViewById(R.id.tv_oil_type);
        tv_carno_type = (TextView) findViewById(R.id.tv_carno_type);
        et_amount = (EditText) findViewById(R.id.et_amount);
        et_car_no = (EditText) findViewById(R.id.et_car_no);
        tv_car_brand = (TextView) findViewById(R.id.tv_car_brand);
        tv_car_model = (TextView) findViewById(R.id.tv_car_model);
        tv_car_color = (TextView) findViewById(R.id.tv_car_color);
        llo_commen_cartype = (LinearLayout) findViewById(R.id.llo_commen_cartype);
        et_car_shiguan = (EditText) findViewById(R.id.et_car_shiguan);
        flo_choice_car_type = (MyTagFlowLayout) findViewById(R.id.flo_choice_car_type);

        tv_car_color.setOnClickListener(this);
        tv_titlebar_right.setOnClickListener(this);
        tv_car_brand.setOnClickListener(this);
        tv_car_model.setOnClickListener(this);
        tv_oil_type.setOnClickListener(this);
        tv_carno_type.setOnClickListener(this);
        btn_common_car.setOnClickListener(this);
        btn_new_energy_car.setOnClickListener(this);
        et_car_no.setTransformationMethod(new TransInformation());
        // Only the embassy kind swaps the prefix-and-number group for the single full-plate field;
        // carType can only be embassy here when myCarNoInfo was present, so getCarNum() has a
        // record to read.
        if (carType==CARTYPE_DASHI){
            llo_commen_cartype.setVisibility(View.GONE);
            et_car_shiguan.setVisibility(View.VISIBLE);
            et_car_shiguan.setText(myCarNoInfo.getCarNum());
        }else {
            llo_commen_cartype.setVisibility(View.VISIBLE);
            et_car_shiguan.setVisibility(View.GONE);
        }

        if (isEditMyCar) {
            if (myCarNoInfo != null) {
                tv_account_type.setText(myCarNoInfo.getAccName());
                tv_oil_type.setText(myCarNoInfo.getOilTypeName());
                // Placeholder texts written here matter later: saveCarAccredit and editCarNo
                // compare the brand, model and colour views against these exact strings to decide
                // what to send.
                if (myCarNoInfo.getCarBrandName() != null) {
                    tv_car_brand.setText(myCarNoInfo.getCarBrandName());
                } else {
                    tv_car_brand.setText("请选择品牌");
                }
                if (!TextUtils.isEmpty(myCarNoInfo.getCarTypeName())) {
                    tv_car_model.setText(myCarNoInfo.getCarTypeName());
                } else {
                    tv_car_model.setText("请选择车型");
                }
                if (!TextUtils.isEmpty(myCarNoInfo.getVechColor())) {
                    tv_car_color.setText(myCarNoInfo.getVechColor());
                } else {
                    tv_car_color.setText("请选择颜色");
                }
                // A stored value other than 0 or 1 leaves the switch in its layout state, and
                // isdefault is recomputed from the switch at save time anyway.
                isdefault = myCarNoInfo.getIsdefault();
                if (isdefault == 0) {
                    switch_car_default.setChecked(false);
                } else if (isdefault == 1) {
                    switch_car_default.setChecked(true);
                }
                if (carType==CARTYPE_DASHI){
                    et_car_shiguan.setText(myCarNoInfo.getCarNum());
                }else {
                    // Splits the stored plate into the first character for the prefix view and the
                    // rest for the number field; for example "京A12345" becomes "京" and "A12345".
                    et_car_no.setText(myCarNoInfo.getCarNum().substring(1, myCarNoInfo.getCarNum().length()));
                    tv_carno_type.setText(myCarNoInfo.getCarNum().substring(0, 1));
                }
                // Empty-string concatenation turns the numeric amount into text, for example 200
                // becomes "200".
                et_amount.setText("" + myCarNoInfo.getAmount());
            }
            btn_delect_carno.setVisibility(View.VISIBLE);
        } else {
            btn_delect_carno.setVisibility(View.GONE);
        }

        // Runs after carType is settled above so the preselected tag matches the stored plate.
        initFlowLayout();

    }

    /**
     * Builds the three plate-kind tags from carTypeLists, preselects the tag for the current
     * carType and, on each tap, updates carType and swaps the entry views; validation in
     * onClickEvent later reads the carType set here.
     */
    private void initFlowLayout() {

        final LayoutInflater mInflater = LayoutInflater.from(this);
        TagAdapter<String> adapter = new TagAdapter<String>(Arrays.asList(carTypeLists)) {

            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView tv = (TextView) mInflater.inflate(R.layout.item_flowlayout_car_type, flo_choice_car_type, false);
                tv.setText(o);
                return tv;
            }
        };
        // Preselection index is carType minus one, for example CARTYPE_NEWE (2) selects tag 1.
        if (carType == CARTYPE_COMMEN){
            adapter.setSelectedList(0);
        }else if (carType == CARTYPE_NEWE){
            adapter.setSelectedList(1);
        }else if (carType==CARTYPE_DASHI){
            adapter.setSelectedList(2);
        }

        flo_choice_car_type.setAdapter(adapter);
        flo_choice_car_type.setOnTagClickListener(new MyTagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Tag position follows the carTypeLists order: 0 common, 1 new energy, 2 embassy.
                if (position == 0) {
                    carType = CARTYPE_COMMEN;
                }else if (position == 1){
                    carType = CARTYPE_NEWE;
                }else if (position==2){
                    carType = CARTYPE_DASHI;
                }
                // Hidden inputs keep their text; the save path reads only the field that belongs
                // to the current carType.
                if (carType==CARTYPE_DASHI){
                    llo_commen_cartype.setVisibility(View.GONE);
                    et_car_shiguan.setVisibility(View.VISIBLE);
                }else {
                    llo_commen_cartype.setVisibility(View.VISIBLE);
                    et_car_shiguan.setVisibility(View.GONE);
                }
                return true;
            }
        });
    }


    /**
     * Single dispatcher for every view that registered this activity as its click listener, chosen
     * by view id.
     */
    @Override
    protected void onClickEvent(View v) {
        if (v.getId() == R.id.tv_carno_type) {
            showCarNoFixDialog();
        } else if (v.getId() == R.id.tv_account_type) {
            if (oilTypeInfo == null) {
                Toast.makeText(this, "请选择油品型号", Toast.LENGTH_SHORT).show();
                return;
            }

        } else if (v.getId() == R.id.tv_oil_type) {

            // The keyboard is hidden before the query so the picker that opens on success is not
            // covered.
            UtilSoftKeyBoard.hideSoftKeyBoard(this);
            getOilType();
        } else if (v.getId() == R.id.tv_car_brand) {
            // The model text goes back to its placeholder whenever the brand picker is requested,
            // even if the user then cancels; with the placeholder shown, neither save path sends a
            // carTypeId.
            getCarBrandInfo();
            tv_car_model.setText("请选择车型");

        } else if (v.getId() == R.id.tv_car_model) {
            // A model query needs a brand id: in edit mode the stored brand is enough, in add mode
            // a brand must have been picked in this screen.
            if (isEditMyCar) {
                if (myCarNoInfo.getCarBrand() == null && carBrandBean == null) {
                    Toast.makeText(this, "请先选择车辆品牌", Toast.LENGTH_SHORT).show();
                    return;
                }

            } else {
                if (carBrandBean == null) {
                    Toast.makeText(this, "请先选择车辆品牌", Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            getCarModelInfo();
        } else if (v.getId() == R.id.tv_car_color) {
            choiceCarColorDialog();
        } else if (v.getId() == R.id.btn_delect_carno) {
            showDelectDialog();
        } else if (v.getId() == R.id.tv_titlebar_right) {
            // Save path: read the inputs, check them in order, build the plate string, validate it
            // for the current kind and dispatch to edit or add; the first failing check shows a
            // toast and returns.
            String province = tv_carno_type.getText().toString().trim();
            // ToDBC maps full-width input to ASCII before any check, so a number typed as "Ａ１２３４５"
            // is handled as "A12345".
            String carNum = ToDBC(et_car_no.getText().toString().trim());
            String amount = et_amount.getText().toString();
            if (switch_car_default.isChecked()) {
                isdefault = 1;
            } else {
                isdefault = 0;
            }
            // Empty-number check applies only to kinds that use the number field; an embassy plate
            // is checked by its pattern below.
            if (carType==CARTYPE_COMMEN||carType==CARTYPE_NEWE){
                if (carNum == null || carNum.equals("")) {
                    Toast.makeText(this, "请输入车牌号码", Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            // In edit mode no new oil type is needed because editCarNo sends the stored one.
            if (!isEditMyCar) {
                if (oilTypeInfo == null) {
                    Toast.makeText(this, "请选择油品型号", Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            if (amount == null || amount.equals("")) {
                Toast.makeText(this, "请输入单次最大加油金额", Toast.LENGTH_SHORT).show();
                return;
            }

            // Amount must parse as a whole number above zero; "0" or "-5" stops here with a toast.
            if (Integer.parseInt(amount) <= 0) {
                Toast.makeText(this, "单次最大加油金额不能为0元", Toast.LENGTH_SHORT).show();
                return;
            }
            String regNo;
            // Embassy plates come whole from their own field; the other kinds join prefix and
            // number, for example "京" plus "A12345" gives "京A12345".
            if (carType == CARTYPE_DASHI){
                regNo = et_car_shiguan.getText().toString().trim();
            }else {
                regNo = province+carNum;
            }

            // Each pattern check sees the upper-cased plate, so lower-case letters typed by the
            // user pass, and both request builders also upper-case the plate before sending.
            if (carType==CARTYPE_COMMEN){
                if (!isCarNO(regNo.toUpperCase())) {
                    Toast.makeText(this, "不符合普通车牌号规范", Toast.LENGTH_SHORT).show();
                    return;
                }
            }else if (carType==CARTYPE_NEWE){
                if (!isNewEnergyCarNO(regNo.toUpperCase())) {
                    Toast.makeText(this, "不符合新能源车牌号规范", Toast.LENGTH_SHORT).show();
                    return;
                }
            }else if (carType==CARTYPE_DASHI){
                if (!isCarNODashiGuan(regNo.toUpperCase())) {
                    Toast.makeText(this, "不符合大使车牌号规范", Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            if (isEditMyCar) {
                editCarNo(regNo, amount);
            } else {
                saveCarAccredit(regNo, amount);
            }

        }
    }

    /**
     * 选择车牌省份 地区
     */
    private void showCarNoFixDialog() {
        // Shows the province prefixes as tags in a bottom sheet, marks the one currently in
        // tv_carno_type, and scrolls the sheet toward it after layout; tapping a tag writes it
        // into tv_carno_type and closes the sheet.
        UtilSoftKeyBoard.hideSoftKeyBoard(this);
        DialogPlusBuilder dialogBuilder = DialogPlus.newDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.choice_carno_prefix_dialog, null);
        Holder holder = new ViewHolder(view);
        View inflatedView = holder.getInflatedView();
        TagFlowLayout mFlowLayout = (TagFlowLayout) inflatedView.findViewById(R.id.id_flowlayout);
        ScrollView scrollview_dialog = (ScrollView) inflatedView.findViewById(R.id.scrollview_dialog);

        // One tag per entry of provinceNameS, each inflated from the same item layout.
        TagAdapter mTagAdapter = new TagAdapter<String>(provinceNameS) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(BindingCarNoActivity.this).inflate(R.layout.recharge_number_layout, mFlowLayout, false);
                tv.setText(s);
                return tv;
            }
        };
        mFlowLayout.setAdapter(mTagAdapter);
        String carNoType = tv_carno_type.getText().toString().trim();

        // Stays 0 when the current text matches no prefix, for example when the prefix view is
        // still empty, and then no tag is marked and no scroll happens.
        int selectIndex = 0;
        for (int i = 0; i < provinceNameS.length; i++) {
            if (carNoType.equals(provinceNameS[i])) {
                // Child index i is taken to be the tag for provinceNameS[i], which holds because
                // the adapter was set just above with the array in that order.
                TagView childAt = (TagView) mFlowLayout.getChildAt(i);
                childAt.setChecked(true);
                int top = childAt.getTop();
                LogUtil.getInstance().e(TAG, "showCarNoFixDialog: " + top);
                selectIndex = i;
                break;
            }
        }

        // Effectively final copy so the posted Runnable below can read the index.
        int finalSelectIndex = selectIndex;
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                LogUtil.getInstance().e("bugtest", "onTagClick: " + provinceNameS[position]);
                // Dismissal goes through the dialogPlus field, which by the time a tag can be
                // tapped already refers to this sheet.
                tv_carno_type.setText(provinceNameS[position]);
                dialogPlus.dismiss();
                return true;
            }
        });

        // Only the cancel button is handled here because a tag tap already writes the prefix and
        // closes the sheet.
        dialogBuilder.setContentHolder(holder).setCancelable(true).setGravity(Gravity.BOTTOM).setMargin(20, 0, 20, 20).setOverlayBackgroundResource(R.color.dialogplus_black_overlay).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(DialogPlus dialog, View view) {
                int id = view.getId();
                if (id == R.id.btn_cancel) {
                    dialogPlus.dismiss();
                }
            }
        });

        // Assigned before show so any handler that dismisses through dialogPlus closes this sheet.
        dialogPlus = dialogBuilder.create();
        dialogPlus.show();
        // Posted so it runs after the sheet is laid out and the scroll view has a size; the offset
        // uses getWidth() although the variable is named height.
        scrollview_dialog.post(new Runnable() {
            @Override
            public void run() {
                int height = scrollview_dialog.getWidth();
                LogUtil.getInstance().e(TAG, "run: " + height);
                // Indexes up to 12 need no scroll, 13 to 24 scroll to half the measured width (a
                // width of 1000 gives scrollTo(0, 500)), and higher indexes scroll to the bottom.
                if (finalSelectIndex > 12) {
                    if (finalSelectIndex > 24) {
                        scrollview_dialog.fullScroll(ScrollView.FOCUS_DOWN);
                    } else {
                        scrollview_dialog.scrollTo(0, height / 2);
                    }
                }
            }
        });

    }

    /**
     * 查询油品型号
     */
    private void getOilType() {
        // Every request in this class has the same envelope: the parameters go in as a JSON string
        // under "data" and the server method is named by "serviceCode".
        showLoaddingDialog();
        JSONObject param = new JSONObject();
        param.put("tenantid", "YOUR_TENANT_ID");
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("data", param.toJSONString());
        jsonObject.put("serviceCode", "com.ptpec.mobile.service.bjhttp.BjCarService,findOilType");
        // Failure only closes the loading dialog; a non-zero code also shows nothing, so the
        // picker simply does not open.
        OkhttpManager.getInstance().postNetNoEncrypt(EW_Constant.WEB_HTTP_URL, jsonObject, new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException e) {
                dismissLoaddingDialog();
            }

            @Override
            public void onSuccess(String response) {
                dismissLoaddingDialog();
                LogUtil.getInstance().e("bugtest", response);
                // The "success" value is itself a JSON string, parsed a second time into a typed
                // list through a Gson TypeToken.
                JSONObject jsonObject = JSON.parseObject(response);
                Integer code = (Integer) jsonObject.get("code");
                if (code == 0) {
                    String success = (String) jsonObject.get("success");
                    oilTypeInfos = (List<OilTypeInfo>) JsonUtil.parseJsonToList(success, new TypeToken<List<OilTypeInfo>>() {
                    }.getType());
                    if (oilTypeInfos != null && oilTypeInfos.size() > 0) {
                        choiceOilTypeDialog();
                    } else {
                        Toast.makeText(BindingCarNoActivity.this, "没有获取到油品型号", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * 查询车辆品牌
     */
    private void getCarBrandInfo() {
        // Fetches brands, fills the id and name lists and opens the brand picker; on failure or a
        // non-zero code it only closes the loading dialog.
        showLoaddingDialog();
        JSONObject param = new JSONObject();
        param.put("carbrandid", "");
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("data", param.toJSONString());
        jsonObject.put("serviceCode", "com.ptpec.mobile.service.bjhttp.BjCarService,findCarBrand");
        // Fresh lists per request so they hold only the latest response's entries.
        carBrandIdList = new LinkedList();
        carBrandNameList = new LinkedList();
        OkhttpManager.getInstance().postNetNoEncrypt(EW_Constant.WEB_HTTP_URL, jsonObject, new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException e) {
                dismissLoaddingDialog();
            }

            @Override
            public void onSuccess(String response) {
                dismissLoaddingDialog();
                LogUtil.getInstance().e("bugtest", response);
                JSONObject jsonObject = JSON.parseObject(response);
                Integer code = (Integer) jsonObject.get("code");
                if (code == 0) {
                    String success = (String) jsonObject.get("success");
                    carBrandList = (List<CarBrandBean>) JsonUtil.parseJsonToList(success, new TypeToken<List<CarBrandBean>>() {
                    }.getType());
                    for (CarBrandBean info : carBrandList) {
                        carBrandIdList.add(info.getCarbrandid());
                        carBrandNameList.add(info.getCartype());
                    }
                    // Opened after the lists are filled; choiceCarBrandDialog itself shows a toast
                    // when the returned list is empty.
                    choiceCarBrandDialog();
                }
            }
        });
    }

    /**
     * 查询车辆型号详情
     */
    private void getCarModelInfo() {
        // Queries models for one brand and then opens the model picker.
        showLoaddingDialog();
        JSONObject param = new JSONObject();
        // In edit mode with no brand picked in this screen, the stored brand is the filter;
        // otherwise the picked brand is used, which onClickEvent requires before calling here.
        if (isEditMyCar && carBrandBean == null && myCarNoInfo.getCarBrand() != null) {
            param.put("carbrand", "" + myCarNoInfo.getCarBrand());
        } else {
            param.put("carbrand", "" + carBrandBean.getCarbrandid());
        }

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("data", param.toJSONString());
        jsonObject.put("serviceCode", "com.ptpec.mobile.service.bjhttp.BjCarService,findCarType");
        // Fresh lists per request, as in getCarBrandInfo.
        carModelIdList = new LinkedList();
        carModelNameList = new LinkedList();
        OkhttpManager.getInstance().postNetNoEncrypt(EW_Constant.WEB_HTTP_URL, jsonObject, new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException e) {
                dismissLoaddingDialog();
            }

            @Override
            public void onSuccess(String response) {
                dismissLoaddingDialog();
                LogUtil.getInstance().e("bugtest", response);
                JSONObject jsonObject = JSON.parseObject(response);
                Integer code = (Integer) jsonObject.get("code");
                if (code == 0) {
                    String success = (String) jsonObject.get("success");
                    carModelList = (List<CarModelBean>) JsonUtil.parseJsonToList(success, new TypeToken<List<CarModelBean>>() {
                    }.getType());
                    for (CarModelBean info : carModelList) {
                        carModelIdList.add(info.getCarbrandid());
                        carModelNameList.add(info.getCartype());
                    }

                }
                // Runs whatever the code, so after a non-zero code the picker shows the list kept
                // from an earlier response, or the empty-list toast if there was none.
                choiceCarModel();
            }
        });
    }

    /**
     * 选择车辆颜色
     */
    private void choiceCarColorDialog() {
        // Builds a wheel picker over the fixed colour list, preselects the current colour, and
        // embeds the picker view in the shared bottom-sheet layout with a colour title.
        final List<String> carColorList = Arrays.asList(carColorsArray);
        final SinglePicker<String> picker = new SinglePicker<>(this, carColorList);
        picker.setAnimationStyle(R.style.Animation_CustomPopup);
        picker.setTextSize(18);
        // With the placeholder showing, the first colour is preselected; with a colour already
        // chosen, its index is searched and preselected.
        if (!tv_car_color.getText().equals("请选择颜色")) {
            for (int i = 0; i < carColorList.size(); i++) {
                String oilTypeName = carColorList.get(i);
                if (oilTypeName.equals(tv_car_color.getText())) {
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
        DialogPlusBuilder dialogBuilder = DialogPlus.newDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.choice_oiltype_dialog, null);
        Holder holder = new ViewHolder(view);
        View inflatedView = holder.getInflatedView();
        LinearLayout llo_content = (LinearLayout) inflatedView.findViewById(R.id.llo_content);
        TextView tv_dialog_title = (TextView) inflatedView.findViewById(R.id.tv_dialog_title);
        tv_dialog_title.setText("请选择颜色");
        llo_content.addView(contentView);
        dialogBuilder.setContentHolder(holder).setCancelable(true).setGravity(Gravity.BOTTOM).setMargin(20, 0, 20, 20).setOverlayBackgroundResource(R.color.dialogplus_black_overlay).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(DialogPlus dialog, View view) {
                // Confirm writes the selected colour text, cancel changes nothing, and any handled
                // click closes the sheet.
                int selectedIndex = picker.getSelectedIndex();
                if (view.getId() == R.id.btn_cancel) {

                } else if (view.getId() == R.id.btn_sure) {
                    tv_car_color.setText(carColorList.get(selectedIndex));
                }
                dialogPlus.dismiss();

            }
        });

        dialogPlus = dialogBuilder.create();
        dialogPlus.show();
    }

    /**
     * 删除车牌弹框
     */
    private void showDelectDialog() {
        //创建自定义dialog
        final Dialog delectDialog = new Dialog(this, R.style.dialog);
        // Not cancelable, so only the two buttons close the dialog.
        delectDialog.setCancelable(false);
        View inflate = View.inflate(this, R.layout.dialog_createfolder, null);
        TextView tv_message = (TextView) inflate.findViewById(R.id.tv_message);
        tv_message.setText("确定删除此车牌信息吗？");
        inflate.setBackgroundResource(R.drawable.ew_corners_rectangle);
        delectDialog.setContentView(inflate);
        Button bt_create = (Button) inflate.findViewById(R.id.bt_create);
        Button bt_cancel = (Button) inflate.findViewById(R.id.bt_cancel);
        // The anonymous listeners set just below replace these, because a view keeps one click
        // listener and the later call wins.
        bt_create.setOnClickListener(this);
        bt_cancel.setOnClickListener(this);
        bt_create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Deletion result arrives asynchronously; the dialog closes right away and
                // requestDelectCarNo shows its own loading state.
                requestDelectCarNo();
                delectDialog.dismiss();

            }
        });
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delectDialog.dismiss();
            }
        });
        ScreenHeightWidth.getSrceenHeight(this);
        // Dialog width is 80% of the screen width, for example 1080 pixels gives 864.
        int width = ScreenHeightWidth.getSrceenWidth(this);

        //得到window
        android.view.WindowManager.LayoutParams attributes = delectDialog.getWindow().getAttributes();

        //设置宽
        attributes.width = (int) (width * 0.8);
        // Attributes are written back after changing the width, otherwise the dialog keeps its
        // default size.
        delectDialog.getWindow().setAttributes(attributes);

        delectDialog.show();
    }

    /**
     * 全角转换为半角
     *
     * @param input
     * @return
     */
    public static String ToDBC(String input) {
        // Works on a char copy of the input and maps full-width forms to ASCII one character at a
        // time; other characters, such as Chinese prefixes, pass through unchanged.
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // Ideographic space (U+3000) becomes a plain space; continue skips the range check
            // that follows.
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            // Full-width forms U+FF01 to U+FF5E shift down by 65248 onto ASCII 33 to 126, for
            // example '１' (65297) becomes 65297 − 65248 = 49, which is '1'.
            if (c[i] > 65280 && c[i] < 65375) c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }

    /**
     * 车牌号验证
     *
     * @param str
     * @return
     */
    public static boolean isCarNO(String str) {
        // Empty or null input is rejected before the pattern is applied.
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        /**匹配汽车车牌号规则*/
        String regex = "^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领A-Z]{1}[A-Z]{1}[A-Z0-9]{4}[A-Z0-9挂学警港澳]{1}$";
        return str.matches(regex);
    }

    /**
     * 新能源车牌号验证
     *
     * @param str
     * @return
     */
    public static boolean isNewEnergyCarNO(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        /**匹配汽车车牌号规则*/
        String regex = "^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领A-Z]{1}[A-Z]{1}[A-Z0-9]{4}[A-Z0-9挂学警港澳]{2}$";
        return str.matches(regex);
    }
    /**
     * 大使车牌验证
     *
     * @param str
     * @return
     */
    public static boolean isCarNODashiGuan(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        /**匹配汽车车牌号规则*/
        if (str.matches("[0-9]{6}使")) {
            return true;
        }
        if (str.matches("使[0-9]{6}")) {
            return true;
        }
        return false;
    }

    /**
     * 编辑车牌信息
     *
     * @param carno
     * @param oilamount
     */
    private void editCarNo(String carno, String oilamount) {
        // Builds the update request; only this request carries carAccreditID, although it uses the
        // same serviceCode as saveCarAccredit.
        showLoaddingDialog();
        JSONObject param = new JSONObject();
        param.put("carAccreditID", myCarNoInfo.getCarAccreditID());
        param.put("tenantid", "YOUR_TENANT_ID");
        param.put("userid", EW_Constant.getUserId());
        param.put("carNum", carno.toUpperCase());
        // A new oil-type pick overrides the stored one; without a pick the stored code and name
        // are sent back unchanged.
        if (oilTypeInfo != null) {
            param.put("oilTypeCode", oilTypeInfo.getOilTypeCode());
            param.put("oilTypeName", oilTypeInfo.getOilTypeName());
        } else {
            param.put("oilTypeCode", myCarNoInfo.getOilTypeCode());
            param.put("oilTypeName", myCarNoInfo.getOilTypeName());
        }
        param.put("amount", oilamount);
        param.put("accId", EW_Constant.getAccId());
        param.put("accName", EW_Constant.getAccName());

        // Likewise for brand: the picked brand's id, or the stored brand id when no brand was
        // picked.
        if (carBrandBean != null) {
            param.put("carBrand", carBrandBean.getCarbrandid());
        } else {
            param.put("carBrand", myCarNoInfo.getCarBrand());
        }
        // The placeholder means no model is chosen for the current brand, so no model id is sent.
        if (tv_car_model.getText().toString().trim().equals("请选择车型")) {
        } else if (carModelBean != null) {
            param.put("carTypeId", carModelBean.getCarbrandid());
        } else {
            param.put("carTypeId", myCarNoInfo.getCarTypeId());
        }

        // The colour placeholder is sent as an empty vechColor; any other text is sent trimmed.
        if (tv_car_color.getText().toString().trim().equals("请选择颜色")) {
            param.put("vechColor", "");
        } else {
            param.put("vechColor", tv_car_color.getText().toString().trim());
        }
        param.put("isdefault", isdefault);

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("data", param.toJSONString());
        jsonObject.put("serviceCode", "com.ptpec.mobile.service.bjhttp.BjCarService,saveCarAccredit");
        // Failure shows the exception text; a non-zero code closes the loading dialog and leaves
        // the screen open with no message.
        OkhttpManager.getInstance().postNetNoEncrypt(EW_Constant.WEB_HTTP_URL, jsonObject, new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException e) {
                dismissLoaddingDialog();
                Toast.makeText(BindingCarNoActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String response) {
                dismissLoaddingDialog();
                LogUtil.getInstance().e("bugtest" + response);

                JSONObject jsonObject = JSON.parseObject(response);
                Integer code = (Integer) jsonObject.get("code");

                // On code 0, EventMessage(10000) is posted on the default EventBus before the
                // activity finishes.
                if (code == 0) {
                    Toast.makeText(BindingCarNoActivity.this, "车牌绑定成功", Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post(new EventMessage(10000));
                    finish();
                }
            }
        });
    }


    /**
     * @param cardno
     * @param oilamount
     */
    private void saveCarAccredit(String cardno, String oilamount) {
        // Builds the create request; oilTypeInfo is non-null here because onClickEvent requires it
        // in add mode before calling.
        showLoaddingDialog();
        JSONObject param = new JSONObject();
        param.put("tenantid", "YOUR_TENANT_ID");
        param.put("userid", EW_Constant.getUserId());
        param.put("carNum", cardno.toUpperCase());
        param.put("oilTypeCode", oilTypeInfo.getOilTypeCode());
        param.put("oilTypeName", oilTypeInfo.getOilTypeName());
        param.put("amount", oilamount);
        param.put("accId", EW_Constant.getAccId());
        param.put("accName", EW_Constant.getAccName());

        // Brand and model ids are included only when their views show something other than the
        // placeholder, which expects carBrandBean and carModelBean to be set whenever that text
        // has changed.
        if (!tv_car_brand.getText().toString().trim().equals("请选择品牌")) {
            param.put("carBrand", carBrandBean.getCarbrandid());
        }
        if (!tv_car_model.getText().toString().trim().equals("请选择车型")) {
            param.put("carTypeId", carModelBean.getCarbrandid());
        }
        // Colour placeholder becomes an empty vechColor, as in editCarNo.
        if (tv_car_color.getText().toString().trim().equals("请选择颜色")) {
            param.put("vechColor", "");
        } else {
            param.put("vechColor", tv_car_color.getText().toString());
        }
        param.put("isdefault", isdefault);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("data", param.toJSONString());
        jsonObject.put("serviceCode", "com.ptpec.mobile.service.bjhttp.BjCarService,saveCarAccredit");
        OkhttpManager.getInstance().postNetNoEncrypt(EW_Constant.WEB_HTTP_URL, jsonObject, new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException e) {
                dismissLoaddingDialog();
            }

            @Override
            public void onSuccess(String response) {
                dismissLoaddingDialog();
                LogUtil.getInstance().e("bugtest-----------------------------" + response);
                JSONObject jsonObject = JSON.parseObject(response);
                Integer code = (Integer) jsonObject.get("code");
                // Code 0 posts EventMessage(10000) and finishes; any other code shows the server's
                // "error" text.
                if (code == 0) {
                    Toast.makeText(BindingCarNoActivity.this, "车牌绑定成功", Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post(new EventMessage(10000));
                    finish();
                } else {
                    String error = (String) jsonObject.get("error");
                    Toast.makeText(BindingCarNoActivity.this, error, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 油品型号
     */

    private void choiceOilTypeDialog() {

        // Wheel picker over the fetched oil types, embedded in the shared bottom-sheet layout like
        // the other pickers.
        final SinglePicker<OilTypeInfo> picker = new SinglePicker<>(this, oilTypeInfos);
        picker.setAnimationStyle(R.style.Animation_CustomPopup);
        picker.setTextSize(18);
        // Preselects the entry whose name equals the current text; with the placeholder shown, the
        // first entry is preselected.
        if (!tv_oil_type.getText().equals("请选择")) {
            for (int i = 0; i < oilTypeInfos.size(); i++) {
                String oilTypeName = oilTypeInfos.get(i).getOilTypeName();
                if (oilTypeName.equals(tv_oil_type.getText())) {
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
        DialogPlusBuilder dialogBuilder = DialogPlus.newDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.choice_oiltype_dialog, null);
        Holder holder = new ViewHolder(view);
        View inflatedView = holder.getInflatedView();
        LinearLayout llo_content = (LinearLayout) inflatedView.findViewById(R.id.llo_content);
        llo_content.addView(contentView);
        dialogBuilder.setContentHolder(holder).setCancelable(true).setGravity(Gravity.BOTTOM).setMargin(20, 0, 20, 20).setOverlayBackgroundResource(R.color.dialogplus_black_overlay).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(DialogPlus dialog, View view) {
                int id = view.getId();
                if (id == R.id.btn_cancel) {

                } else if (id == R.id.btn_sure) {
                    // Picked index points into oilTypeInfos, the list the picker was built from.
                    int selectedIndex = picker.getSelectedIndex();
                    // An existing choice is replaced only when the oil-type code differs, and then
                    // tv_account_type goes back to its placeholder; picking the same code keeps
                    // the earlier object.
                    if (oilTypeInfo != null) {
                        OilTypeInfo oilTypeInfo1 = oilTypeInfos.get(selectedIndex);
                        if (!oilTypeInfo1.getOilTypeCode().equals(oilTypeInfo.getOilTypeCode())) {
                            oilTypeInfo = oilTypeInfo1;
                            tv_account_type.setText("请选择");
                        }
                    } else {
                        oilTypeInfo = oilTypeInfos.get(selectedIndex);

                    }
                    // Requests the preset amount, which later overwrites et_amount asynchronously,
                    // then shows the chosen name.
                    findOilPreAmount(oilTypeInfo);
                    tv_oil_type.setText(oilTypeInfo.getOilTypeName());
                }
                dialogPlus.dismiss();
            }
        });

        dialogPlus = dialogBuilder.create();
        dialogPlus.show();
    }


    /**
     * 车辆品牌
     */
    private void choiceCarBrandDialog() {

        // An empty or missing brand list shows a toast instead of a picker.
        if (carBrandList != null && carBrandList.size() > 0) {
            final SinglePicker<CarBrandBean> picker = new SinglePicker<>(this, carBrandList);
            picker.setAnimationStyle(R.style.Animation_CustomPopup);
            picker.setTextSize(18);
            // Preselects the brand whose name matches the current text, otherwise the first entry.
            if (!tv_car_brand.getText().equals("请选择品牌")) {
                for (int i = 0; i < carBrandList.size(); i++) {
                    String oilTypeName = carBrandList.get(i).getCartype();
                    if (oilTypeName.equals(tv_car_brand.getText())) {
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
            DialogPlusBuilder dialogBuilder = DialogPlus.newDialog(this);
            View view = LayoutInflater.from(this).inflate(R.layout.choice_oiltype_dialog, null);
            Holder holder = new ViewHolder(view);
            View inflatedView = holder.getInflatedView();
            LinearLayout llo_content = (LinearLayout) inflatedView.findViewById(R.id.llo_content);
            TextView tv_dialog_title = (TextView) inflatedView.findViewById(R.id.tv_dialog_title);
            tv_dialog_title.setText("请选择品牌");
            llo_content.addView(contentView);
            dialogBuilder.setContentHolder(holder).setCancelable(true).setGravity(Gravity.BOTTOM).setMargin(20, 0, 20, 20).setOverlayBackgroundResource(R.color.dialogplus_black_overlay).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(DialogPlus dialog, View view) {
                    int id = view.getId();
                    if (id == R.id.btn_cancel) {

                    } else if (id == R.id.btn_sure) {
                        int selectedIndex = picker.getSelectedIndex();
                        // Brands are compared by id; a different id replaces the choice, and the
                        // placeholder written here is overwritten two lines later by the new brand
                        // name.
                        if (carBrandBean != null) {
                            CarBrandBean carBrandBean1 = carBrandList.get(selectedIndex);
                            if (!carBrandBean1.getCarbrandid().equals(carBrandBean.getCarbrandid())) {
                                carBrandBean = carBrandBean1;
                                tv_car_brand.setText("请选择品牌");
                            }
                        } else {
                            carBrandBean = carBrandList.get(selectedIndex);

                        }
                        tv_car_brand.setText(carBrandBean.getCartype());
                        LogUtil.getInstance().i(carBrandBean.getCarbrandid() + "---------------------------");
                    }
                    dialogPlus.dismiss();
                }
            });

            dialogPlus = dialogBuilder.create();
            dialogPlus.show();
        } else {
            Toast.makeText(this, "没有获取到车辆品牌", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 车辆型号
     */
    private void choiceCarModel() {
        // Same flow as the brand picker, over the last model list; an empty or missing list shows
        // a toast.
        if (carModelList != null && carModelList.size() > 0) {
            final SinglePicker<CarModelBean> picker = new SinglePicker<>(this, carModelList);
            picker.setAnimationStyle(R.style.Animation_CustomPopup);
            picker.setTextSize(18);
            if (!tv_car_model.getText().equals("请选择车型")) {
                for (int i = 0; i < carModelList.size(); i++) {
                    String oilTypeName = carModelList.get(i).getCartype();
                    if (oilTypeName.equals(tv_car_model.getText())) {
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
            DialogPlusBuilder dialogBuilder = DialogPlus.newDialog(this);
            View view = LayoutInflater.from(this).inflate(R.layout.choice_oiltype_dialog, null);
            Holder holder = new ViewHolder(view);
            View inflatedView = holder.getInflatedView();
            LinearLayout llo_content = (LinearLayout) inflatedView.findViewById(R.id.llo_content);
            TextView tv_dialog_title = (TextView) inflatedView.findViewById(R.id.tv_dialog_title);
            tv_dialog_title.setText("请选择车型");
            llo_content.addView(contentView);
            dialogBuilder.setContentHolder(holder).setCancelable(true).setGravity(Gravity.BOTTOM).setMargin(20, 0, 20, 20).setOverlayBackgroundResource(R.color.dialogplus_black_overlay).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(DialogPlus dialog, View view) {
                    int id = view.getId();
                    if (id == R.id.btn_cancel) {

                    } else if (id == R.id.btn_sure) {
                        int selectedIndex = picker.getSelectedIndex();
                        // Models are compared by getCarbrandid(); a different value replaces the
                        // choice, and the name written below overwrites the placeholder set here.
                        if (carModelBean != null) {
                            CarModelBean carModelBean1 = carModelList.get(selectedIndex);
                            if (!carModelBean1.getCarbrandid().equals(carModelBean.getCarbrandid())) {
                                carModelBean = carModelBean1;
                                tv_car_model.setText("请选择车型");
                            }
                        } else {
                            carModelBean = carModelList.get(selectedIndex);

                        }
                        tv_car_model.setText(carModelBean.getCartype());
                        LogUtil.getInstance().i(carModelBean.getCarbrandid() + "---------------------------");
                        dialog.dismiss();
                    }
                    dialogPlus.dismiss();
                }
            });

            dialogPlus = dialogBuilder.create();
            dialogPlus.show();
        } else {
            Toast.makeText(this, "没有获取到车辆型号", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 删除我的车牌号信息
     */
    private void requestDelectCarNo() {
        // Reached only from the delete dialog, whose button initView shows only in edit mode, so
        // myCarNoInfo is present.
        showLoaddingDialog();
        JSONObject param = new JSONObject();
        param.put("carAccreditID", myCarNoInfo.getCarAccreditID());
        param.put("tenantid", "YOUR_TENANT_ID");
        param.put("userid", EW_Constant.getUserId());
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("data", param.toJSONString());
        jsonObject.put("serviceCode", "com.ptpec.mobile.service.bjhttp.BjCarService,deleteCarAccredit");

        OkhttpManager.getInstance().postNetNoEncrypt(EW_Constant.WEB_HTTP_URL, jsonObject, new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException e) {
                dismissLoaddingDialog();
                Toast.makeText(BindingCarNoActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String response) {
                dismissLoaddingDialog();
                LogUtil.getInstance().e("bugtest", response);
                JSONObject jsonObject = JSON.parseObject(response);
                Integer code = (Integer) jsonObject.get("code");
                // The "success" value is read up front and shown as the message when the code is
                // non-zero.
                String error = (String) jsonObject.get("success");
                if (code == 0) {
                    // Success shows a prompt and posts EventMessage(10000) before the screen
                    // closes.
                    PromptDialog promptDialog = new PromptDialog(BindingCarNoActivity.this);
                    promptDialog.getDefaultBuilder().touchAble(true).round(3).loadingDuration(3000);
                    promptDialog.showSuccess("车牌删除成功");
                    EventBus.getDefault().post(new EventMessage(10000));

                    // Waiting 2000 ms on a separate thread keeps the UI thread free while the
                    // prompt stays visible, then the activity finishes.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            SystemClock.sleep(2000);
                            finish();
                        }
                    }).start();
                } else {
                    Toast.makeText(BindingCarNoActivity.this, error, Toast.LENGTH_SHORT).show();
                }

            }
        });


    }

    /**
     * 查询油品的预设加油金额
     *
     * @param oilTypeInfo 油品型号
     */
    public void findOilPreAmount(OilTypeInfo oilTypeInfo) {
        // Silent request with no loading dialog; failures and non-zero codes leave et_amount as it
        // was.
        JSONObject param = new JSONObject();
        param.put("tenantid", "YOUR_TENANT_ID");
        param.put("oiltypecode", oilTypeInfo.getOilTypeCode());


        JSONObject jsonObject = new JSONObject();
        jsonObject.put("data", param.toJSONString());
        jsonObject.put("serviceCode", "com.ptpec.mobile.service.bjhttp.BjCarService,findOilPreAmount");
        OkhttpManager.getInstance().postNetNoEncrypt(EW_Constant.WEB_HTTP_URL, jsonObject, new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException e) {
            }

            @Override
            public void onSuccess(String response) {
                LogUtil.getInstance().e("bugtest", response);
                JSONObject jsonObject = JSON.parseObject(response);
                Integer code = (Integer) jsonObject.get("code");

                // The "success" value is a JSON string parsed again to reach preAmount; a
                // preAmount of 300 sets the field to "300", and a missing one produces the text
                // "null".
                if (code == 0) {
                    String success = (String) jsonObject.get("success");
                    JSONObject jsonObject1 = JSON.parseObject(success);
                    Integer preAmount = (Integer) jsonObject1.get("preAmount");
                    et_amount.setText("" + preAmount);
                }
            }
        });
    }


    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of this activity's whole window, for example 0.5 makes it half
        // transparent and 1.0 restores it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

}
