/*
 * Collects a request to reissue an existing invoice under a newly chosen invoice header and
 * submits it to the server. initView reads the ReopenInvoiceBean and an optional reason list from
 * the launching Intent, closes the screen at once if the bean is missing, and shows the invoice
 * code, number and amount. The user picks a header in MyInvoiceActivity, which comes back through
 * onActivityResult into myInvoiceInfo, and picks a reason from a bottom-sheet picker that writes
 * into tv_reopen_invoice_reason. The submit button needs both before reopenInvoiceRequest posts
 * the request. On server success it posts RefreshInvoiceDetail on EventBus and finishes.
 */
package com.mellavan.mssclient.noninductiveaddoil;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.qqtheme.framework.picker.SinglePicker;

import com.alibaba.fastjson.JSONObject;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.bean.MergeOpenInvoiceResultBean;
import com.mellavan.mssclient.bean.MyInvoiceInfo;
import com.mellavan.mssclient.bean.RefreshInvoiceDetail;
import com.mellavan.mssclient.bean.ReopenInvoiceBean;
import com.mellavan.mssclient.constants.EW_Constant;
import com.mellavan.mssclient.http.OkhttpManager;
import com.mellavan.mssclient.http.ServerInterfaceDefinition;
import com.mellavan.mssclient.invoice.MyInvoiceActivity;
import com.mellavan.mssclient.ui.MyBaseActivity;
import com.mellavan.mssclient.utils.JsonUtil;
import com.mellavan.mssclient.utils.LogUtil;
import com.mellavan.mssclient.utils.UtilSoftKeyBoard;
import com.mellavan.mssclient.view.dialogplus.DialogPlus;
import com.mellavan.mssclient.view.dialogplus.DialogPlusBuilder;
import com.mellavan.mssclient.view.dialogplus.Holder;
import com.mellavan.mssclient.view.dialogplus.OnClickListener;
import com.mellavan.mssclient.view.dialogplus.ViewHolder;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class ApplyReopenInvoiceActivity extends MyBaseActivity{
    /**
     * Request code for MyInvoiceActivity; onActivityResult acts only when this code arrives
     * together with result code 2.
     */
    private static final int REQUESTCODE = 1;
    private static final String TAG = "ApplyOpenInvoice";
    private TextView tv_invoice_code,tv_invoice_number,tv_consumer_no,tv_invoice_type,
            tv_tax_name,tv_tax_email,tv_tax_tariff;
    private LinearLayout llo_choice_invoice_type,llo_tax_tariff,llo_invoice_info,llo_reopen_invoice_reason;
    private TextView tv_reopen_invoice_reason;
    private Button btn_submit_apply;
    /**
     * Header picked in MyInvoiceActivity; it stays null until a matching result arrives, and
     * submit is blocked while it is null, so reopenInvoiceRequest can read it directly.
     */
    private MyInvoiceInfo myInvoiceInfo;
    private ReopenInvoiceBean reopenInvoiceBean;
    private Dialog openDialog;
    /**
     * Reason options; taken from the launching Intent when the caller supplies them, otherwise
     * choiceReopenReasonDialog falls back to reasonArray.
     */
    private List<String> reasonlist=null;
    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_reopen_invoice;
    }

    @Override
    public void initView() {
        reopenInvoiceBean = getIntent().getParcelableExtra("reopenInvoiceBean");
        reasonlist = getIntent().getStringArrayListExtra("reasonlist");
        // Nothing can be shown or submitted without the bean, so the screen closes, and the return
        // skips the view binding below that reads the bean.
        if(reopenInvoiceBean==null){
            Toast.makeText(this,"没有获取到发票信息",Toast.LENGTH_SHORT).show();
            this.finish();
            return;
        }
        setTitleName("换开信息");
        tv_invoice_code = findViewById(R.id.tv_invoice_code);
        tv_invoice_number = findViewById(R.id.tv_invoice_number);
        tv_consumer_no = findViewById(R.id.tv_consumer_no);
        tv_invoice_type = findViewById(R.id.tv_invoice_type);
        tv_tax_name = findViewById(R.id.tv_tax_name);
        tv_tax_tariff = findViewById(R.id.tv_tax_tariff);
        llo_choice_invoice_type = findViewById(R.id.llo_choice_invoice_type);
        llo_tax_tariff = findViewById(R.id.llo_tax_tariff);
        btn_submit_apply = findViewById(R.id.btn_submit_apply);
        tv_tax_email = findViewById(R.id.tv_tax_email);
        llo_reopen_invoice_reason = findViewById(R.id.llo_reopen_invoice_reason);
        tv_reopen_invoice_reason = findViewById(R.id.tv_reopen_invoice_reason);
        llo_choice_invoice_type.setOnClickListener(this);
        btn_submit_apply.setOnClickListener(this);
        llo_invoice_info = findViewById(R.id.llo_invoice_info);
        tv_invoice_code.setText(reopenInvoiceBean.getInvoicecode());
        tv_invoice_number.setText(reopenInvoiceBean.getInvoicnumber());
        tv_consumer_no.setText(reopenInvoiceBean.getTaxamount()+"元");
        tv_reopen_invoice_reason.setOnClickListener(this);
        llo_reopen_invoice_reason.setOnClickListener(this);
    }
    /**
     * Default reasons, used only when the Intent carried no reasonlist.
     */
    private String[] reasonArray={"发票抬头信息填写错误","发票抬头信息需要完善"
            ,"合并开票后需拆分重开","其他原因请联系客服"};
    /**
     * Builds the request from three sources: reopenInvoiceBean identifies the invoice being
     * replaced, myInvoiceInfo supplies the new header, and EW_Constant supplies the user identity.
     * It then posts without encryption to INVOICE_CHANGE_APPLICATION, and both callbacks dismiss
     * the loading dialog shown here.
     */
    private void reopenInvoiceRequest(String remark) {
        showLoaddingDialog();
        final JSONObject paramJson = new JSONObject();
        paramJson.put("custdrawinvoiceid", reopenInvoiceBean.getCustdrawinvoiceid());
        paramJson.put("tenantid", "YOUR_TENANT_ID");
        paramJson.put("memcardnum", EW_Constant.getSysUserCode());
        paramJson.put("mobilephone", EW_Constant.getMobilePhone());
        paramJson.put("custemail", myInvoiceInfo.getEmail());
        paramJson.put("taxname", myInvoiceInfo.getTaxName());
        paramJson.put("userId",EW_Constant.getUserId());
        paramJson.put("custinvId",myInvoiceInfo.getCustinvId());
        paramJson.put("remark",remark);
        paramJson.put("invoicecode",reopenInvoiceBean.getInvoicecode());
        paramJson.put("invoicenumber",reopenInvoiceBean.getInvoicnumber());
        paramJson.put("systype","Android");
        // The tax number is sent only for drawType 1; for any other draw type the taxtariff key is
        // left out.
        if(myInvoiceInfo.getDrawType()==1)
        paramJson.put("taxtariff",myInvoiceInfo.getTaxTariff());
        // Concatenating with an empty string sends these values as strings, so drawType 1 goes out
        // as "1".
        paramJson.put("drawtype",""+myInvoiceInfo.getDrawType());
        paramJson.put("invoicetype",""+myInvoiceInfo.getInvoiceType());
        OkhttpManager.getInstance().postNetNoEncrypt(ServerInterfaceDefinition.INVOICE_CHANGE_APPLICATION,paramJson, new OkhttpManager.ResultCallback() {

            @Override
            public void onFailed(Request request, IOException e) {
                LogUtil.getInstance().e("bugtest", "onSuccess: "+e.toString() );
                dismissLoaddingDialog();
                Toast.makeText(ApplyReopenInvoiceActivity.this, e.toString(),Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String response) {
                dismissLoaddingDialog();
                LogUtil.getInstance().e("bugtest", "onSuccess: "+response );
                try {
                    MergeOpenInvoiceResultBean resultBean = JsonUtil.parseJsonToBean(response, MergeOpenInvoiceResultBean.class);
                    // The screen closes only on a parsed result whose isSuccess is true; a server
                    // failure shows its errormsg, and an unparsed response shows a generic failure
                    // toast.
                    if(resultBean!=null){
                        if(resultBean.isSuccess()){
                            Toast.makeText(ApplyReopenInvoiceActivity.this, "提交成功",Toast.LENGTH_SHORT).show();
                            // Listeners for RefreshInvoiceDetail get the event before this screen
                            // finishes, so the invoice detail can reload.
                            EventBus.getDefault().post(new RefreshInvoiceDetail());
                           finish();
                        }else {
                            Toast.makeText(ApplyReopenInvoiceActivity.this, resultBean.getErrormsg(),Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        Toast.makeText(ApplyReopenInvoiceActivity.this, "提交失败",Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){

                }

            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onClickEvent(View v) {
        if(v.getId()==R.id.llo_choice_invoice_type){
            // The chosen header returns through onActivityResult, matched by REQUESTCODE.
            Intent intent = new Intent(this,MyInvoiceActivity.class);
            startActivityForResult(intent,REQUESTCODE);
        }else if(v.getId() ==R.id.btn_submit_apply){
            // The header is checked before the reason; each failed check shows a toast and returns
            // without sending anything.
            if(myInvoiceInfo==null){
                Toast.makeText(this, "请选择发票抬头",Toast.LENGTH_SHORT).show();
                return;
            }
            // The text is trimmed, so a reason made only of spaces counts as empty.
            String reopenReason = tv_reopen_invoice_reason.getText().toString().trim();
            if(TextUtils.isEmpty(reopenReason)){
                Toast.makeText(this,"请选择重开原因",Toast.LENGTH_SHORT).show();
                return;
            }
            reopenInvoiceRequest(reopenReason);
        }else if(v.getId()==R.id.tv_reopen_invoice_reason){
            choiceReopenReasonDialog();
        }
    }

    /**
     * Wraps a SinglePicker over reasonlist inside a DialogPlus sheet at the bottom of the screen,
     * with the current reason preselected. Only the confirm button copies the picked entry into
     * tv_reopen_invoice_reason.
     */
    private void choiceReopenReasonDialog(){

        if(reasonlist==null)
            reasonlist = Arrays.asList(reasonArray);
        final SinglePicker picker = new SinglePicker<>(this, reasonlist);
        picker.setAnimationStyle(R.style.Animation_CustomPopup);
        picker.setTextSize(18);
        // While the field still shows the prompt text, index 0 is preselected; otherwise the entry
        // equal to the current text is selected, and if none matches the picker keeps its own
        // default.
        if(!tv_reopen_invoice_reason.getText().equals("请选择换开原因")) {
            for (int i = 0; i < reasonlist.size(); i++) {
                if (reasonlist.get(i).equals(tv_reopen_invoice_reason.getText())) {
                    picker.setSelectedIndex(i);
                    break;
                }
            }
        }else {
            picker.setSelectedIndex(0);
        }
        picker.setTextColor(0xFFCFAD5B);
        picker.setDividerColor(0xFFCCCCCC);
        View contentView = picker.getContentView();
        // The keyboard is hidden first so it does not cover the sheet.
        UtilSoftKeyBoard.hideSoftKeyBoard(ApplyReopenInvoiceActivity.this);
        DialogPlusBuilder builder = DialogPlus.newDialog(ApplyReopenInvoiceActivity.this);

        final View view = LayoutInflater.from(ApplyReopenInvoiceActivity.this).inflate(R.layout.ew_choice_reopen_reason_dialog, null);
        Holder viewHolder = new ViewHolder(view);
        View inflatedView = viewHolder.getInflatedView();
        LinearLayout llo_content = (LinearLayout) inflatedView.findViewById(R.id.llo_content);
        TextView tv_dialog_title = (TextView) inflatedView.findViewById(R.id.tv_dialog_title);
        tv_dialog_title.setText("请选择换开原因");
        // The picker's wheel view is placed into llo_content of the dialog layout, under the
        // title.
        llo_content.addView(contentView);

        builder.setContentHolder(viewHolder).setCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .setMargin(20, 0, 20, 20)
                .setOverlayBackgroundResource(R.color.dialogplus_black_overlay)

                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        // The index is read at click time. Cancel and any other click only dismiss
                        // the sheet, so only btn_sure changes the reason.
                        int index = picker.getSelectedIndex();
                        if (view.getId() == R.id.btn_cancel) {
                        } else if (view.getId() == R.id.btn_sure) {
                            // For example, index 2 with the default list sets the third reason in
                            // reasonArray.
                            tv_reopen_invoice_reason.setText(reasonlist.get(index));
                        }
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request or result codes are ignored and leave any previously chosen header in
        // place.
        if (resultCode==2 && requestCode==REQUESTCODE){
            myInvoiceInfo = data.getParcelableExtra("myInvoiceInfo");
            if(myInvoiceInfo!=null){
                llo_invoice_info.setVisibility(View.VISIBLE);
                // drawType 0 shows a personal header with the tax-number row hidden; any other
                // value shows an enterprise header with its tax number.
                if(myInvoiceInfo.getDrawType()==0){
                    tv_invoice_type.setText("个人");
                    tv_tax_name.setText(myInvoiceInfo.getTaxName());
                    llo_tax_tariff.setVisibility(View.GONE);
                }else {
                    tv_invoice_type.setText("企业");
                    llo_tax_tariff.setVisibility(View.VISIBLE);
                    tv_tax_name.setText(myInvoiceInfo.getTaxName());
                    tv_tax_tariff.setText(myInvoiceInfo.getTaxTariff());
                }
                tv_tax_email.setText(myInvoiceInfo.getEmail());
            }

        }
    }
}
