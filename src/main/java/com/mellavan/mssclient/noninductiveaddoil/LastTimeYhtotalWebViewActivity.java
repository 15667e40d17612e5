/*
 * Hosts a web page in a JavaScript-enabled WebView and connects it to native features. The Intent
 * extras "url" and "name" decide what loads and which title-bar action appears. The page calls
 * InsuranceInvoke methods to close the screen, open a camera or album chooser, show a dialog for
 * an order whose amount was exceeded, or request a token after a camera-permission check. initData
 * loads the user's first account into myAccountInfo, and the exceeded-order dialog compares that
 * balance with the order amount. Photos go from goCamera or goPhotoAlbum through onActivityResult
 * into an upload, and the returned image path is passed back to the page through cameraImage.
 */
package com.mellavan.mssclient.noninductiveaddoil;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.bean.AliTokenInfo;
import com.mellavan.mssclient.bean.MyAccountInfo;
import com.mellavan.mssclient.bean.PhotoInfoBean;
import com.mellavan.mssclient.bean.QueryOrderInfo;
import com.mellavan.mssclient.bean.RequestResultInfo;
import com.mellavan.mssclient.constants.EW_Constant;
import com.mellavan.mssclient.ewallet.RechargeActivity;
import com.mellavan.mssclient.ewallet.VerifyPasswordActivity;
import com.mellavan.mssclient.http.DecryptEncryptUtil;
import com.mellavan.mssclient.http.OkhttpManager;
import com.mellavan.mssclient.http.ServerInterfaceDefinition;
import com.mellavan.mssclient.privatecitizensoilstation.PrivateWebH5Activity;
import com.mellavan.mssclient.ui.MyBaseActivity;
import com.mellavan.mssclient.utils.AndroidSignUtil;
import com.mellavan.mssclient.utils.EWSharedPreferencesUtil;
import com.mellavan.mssclient.utils.JsonUtil;
import com.mellavan.mssclient.utils.LogUtil;
import com.mellavan.mssclient.utils.PhotoFromPhotoAlbum;
import com.mellavan.mssclient.view.EWMessageDialog;
import com.mellavan.mssclient.view.EWMessageInvoiceDialog;
import com.mellavan.mssclient.view.ProgressWebView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class LastTimeYhtotalWebViewActivity extends MyBaseActivity {

    /**
     * Static handle to the most recently initialized instance, assigned in initView.
     */
    public static LastTimeYhtotalWebViewActivity mInstance;

    private ProgressWebView webview_banner_detail;
    private String url = "";
    private LinearLayout ly;
    PopupWindow mPopWindow;
    private ImageView ivTest;
    private TextView tv_titlebar_right;
    EWMessageDialog myDialog;
    /**
     * Request code for the app-details settings screen opened from the permission dialog;
     * onActivityResult has no branch for it, so returning from settings triggers nothing here.
     */
    private int handPermission = 1000;
    /**
     * Holds the chosen source (1 camera, 2 album) while a runtime permission request is pending,
     * so onRequestPermissionsResult can continue with the same choice.
     */
    private int type = 0;
    /**
     * Output URI set by goCamera; onActivityResult reads its encoded path only below API 24, where
     * it is a plain file URI.
     */
    private Uri uri;
    /**
     * Computed once in initView with the current time in the name, so every capture made by this
     * instance targets the same file.
     */
    private File cameraSavePath;

    /**
     * Stays null until getAccountList succeeds with a non-empty list; the exceeded-order dialog
     * checks for null before comparing balances.
     */
    private MyAccountInfo myAccountInfo;

    private static final int BAIDU_READ_PHONE_STATE = 2;

    private RxPermissions rxPermissions;
    private static final int ACTION_TYPE_JIAYOUKA_PAY = 0;//加油卡转入
    private static final int ACTION_TYPE_ADDOIL_RECORD = 1;//加油记录

    /**
     * Stays -1 for any name other than the two known titles, and then the right title-bar click
     * listener does nothing.
     */
    private int action = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ew_lasttime_yhtotal_webview;
    }

    @Override
    public void initView() {
        // mInstance is set before anything else, so it points at this instance even if the rest of
        // setup fails.
        mInstance = this;
        rxPermissions = new RxPermissions(this);
        url = getIntent().getStringExtra("url");
        String name = getIntent().getStringExtra("name");
        // TextUtils.isEmpty covers a null name, so a missing "name" extra leaves action at -1
        // without throwing.
        if (!TextUtils.isEmpty(name)) {
            if (name.equals("加油记录"))
                action = ACTION_TYPE_ADDOIL_RECORD;
            else if (name.equals("加油卡转入"))
                action = ACTION_TYPE_JIAYOUKA_PAY;
        }
        ly = (LinearLayout) findViewById(R.id.ly);
        setTitleName(name);
        findViewById(R.id.layout_titlebar_left).setOnClickListener(this);
        tv_titlebar_right = (TextView) findViewById(R.id.tv_titlebar_right);
        // The transfer-in screen always shows the transfer-records entry, while the refuel-records
        // screen shows its entry only when EW_Constant.isOpenedMinYing is true.
        if(action  == ACTION_TYPE_JIAYOUKA_PAY){
            tv_titlebar_right.setVisibility(View.VISIBLE);
            tv_titlebar_right.setText("转账记录");
        }
        if (!TextUtils.isEmpty(name)) {

            if (name.equals("加油记录")) {
                if (EW_Constant.isOpenedMinYing) {
                    tv_titlebar_right.setVisibility(View.VISIBLE);
                    tv_titlebar_right.setText("民营加油订单");
                } else {
                    tv_titlebar_right.setVisibility(View.GONE);
                }
            }
        }
        tv_titlebar_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The refuel-records action builds a signed query. getSign runs before the "sign"
                // entry is put, so the signature covers only user_account, page ("0") and num
                // ("10"), and all four values are then appended to the URL by hand.
                if(action == ACTION_TYPE_ADDOIL_RECORD) {
                    //民营加油记录
                    Map<String, String> params = new HashMap<>();
                    params.put("user_account", (String) EWSharedPreferencesUtil.getData("userid", ""));
                    params.put("page", "0");
                    params.put("num", "10");
                    params.put("sign", AndroidSignUtil.getSign(LastTimeYhtotalWebViewActivity.this, params));
                    String url = EW_Constant.Ying_Ke_BASE_URL + "/external/getOrderList?user_account=" + params.get("user_account") + "&page=" + params.get("page") + "&num=" + params.get("num") + "&sign=" + params.get("sign");
                    Log.e("url", url);
                    Intent intent = new Intent(LastTimeYhtotalWebViewActivity.this, PrivateWebH5Activity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                }else if(action == ACTION_TYPE_JIAYOUKA_PAY){
                    //转账记录
                    Intent intent = new Intent(LastTimeYhtotalWebViewActivity.this, LastTimeYhtotalWebViewActivity.class);
                    // Reopens this same activity with the name "转账记录". That name matches neither
                    // known title, so in the new instance action stays -1 and its right title-bar
                    // button does nothing.
                    intent.putExtra("url",EW_Constant.APPLY_RETURNS+"/wma/htmlTransfer/lookTransfer.action?tenantid=YOUR_TENANT_ID&userid="+EW_Constant.getUserId());
                    intent.putExtra("name","转账记录");
                    startActivity(intent);
                }
            }
        });


        webview_banner_detail = (ProgressWebView) findViewById(R.id.webview_banner_detail);
        //启用垂直滚动条
        webview_banner_detail.setVerticalScrollBarEnabled(true);
        WebSettings webSettings = webview_banner_detail.getSettings();
        //设置webview支持javascript脚本
        webSettings.setJavaScriptEnabled(true);
        //调整图片至适合webview的大小
        webSettings.setUseWideViewPort(true);
        // 缩放至屏幕的大小
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);

        // The page reaches the bridge as window.InsuranceInvoke. WebView calls
        // @JavascriptInterface methods on its own background thread, which is why the bridge
        // methods that touch views wrap that work in runOnUiThread.
        webview_banner_detail.addJavascriptInterface(new InsuranceInvoke(ly), "InsuranceInvoke");

        // Built from the external storage root plus "/Pictures/" and the current milliseconds,
        // e.g. ".../Pictures/1700000000000.jpg"; the parent folder is created later in goCamera.
        cameraSavePath = new File(Environment.getExternalStorageDirectory().getPath() + "/Pictures/" + System.currentTimeMillis() + ".jpg");

        //设置WebViewClient，电话链接跳转拨号，其余链接在同一个webView中打开
        webview_banner_detail.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("url", url);
                // For "tel:" links, everything after the last colon is handed to the dialer, so
                // the page never navigates away. Returning true in both branches tells the WebView
                // not to load the URL itself, so the explicit loadUrl below is what keeps other
                // links inside this WebView.
                if (url.startsWith("tel:")) {
                    String num = url.substring(url.lastIndexOf(":") + 1);
                    Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                    dialIntent.setData(Uri.parse("tel:" + num));
                    startActivity(dialIntent);
                    return true;
                } else {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, final String url) {
                super.onPageFinished(view, url);
                String title = view.getTitle();

            }
        });

        Log.e("bugtest","initView: " + url);
        webview_banner_detail.loadUrl(url);
    }

    @Override
    public void initData() {
        getAccountList();
    }

    /**
     * 个人账户
     */
    public void getAccountList() {
        // The request body is {"data": {mchCode, sysUserCode}}. The reply carries an encrypted
        // "data" field that is decrypted with its "sysKey", and the decrypted JSON holds
        // "resultList" as a string that is parsed a second time into the account list.
        JSONObject data = new JSONObject();
        data.put("mchCode", EW_Constant.MCH_CODE);
        data.put("sysUserCode", EW_Constant.getSysUserCode());
        JSONObject params = new JSONObject();
        params.put("data", data);
        OkhttpManager.getInstance().postNet(ServerInterfaceDefinition.GET_ACCOUNT_LIST, params, new OkhttpManager.ResultCallback() {

            @Override
            public void onSuccess(String response) {
                JSONObject json = JSON.parseObject(response);
                String respData = json.getString("data");
                String data = DecryptEncryptUtil.decrypt(json.getString("sysKey"), respData);
                try {
                    JSONObject info = JSON.parseObject(data);
                    List<MyAccountInfo> accountInfoList = JsonUtil.parseJsonToList((String) info.get("resultList"), new TypeToken<List<MyAccountInfo>>() {
                    }.getType());
                    LogUtil.getInstance().e("bugtest", "onSuccess: " + accountInfoList.toString());
                    // Only the first account is kept; an empty list leaves any previous
                    // myAccountInfo unchanged, and parse errors are caught and only printed.
                    if (accountInfoList != null && accountInfoList.size() > 0) {
                        myAccountInfo = accountInfoList.get(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // On network failure myAccountInfo stays null, so "去处理" in the exceeded-order dialog
            // later just dismisses the dialog.
            @Override
            public void onFailed(Request request, IOException ex) {

            }
        });

    }

    @Override
    protected void onClickEvent(View v) {
        if (v.getId() == R.id.layout_titlebar_left)
            onBack();
    }

    @Override
    public void onBackPressed() {
        onBack();
    }

    /**
     * 人脸识别查询Token
     */
    public void querySCKToken() {
        // Uses the same request envelope as getAccountList. The loading dialog shown here is
        // dismissed in both the success and the failure callback.
        showLoaddingDialog();
        JSONObject data = new JSONObject();
        data.put("mchCode", EW_Constant.MCH_CODE);
        data.put("sysUserCode", EW_Constant.getSysUserCode());
        JSONObject params = new JSONObject();
        params.put("data", data);
        OkhttpManager.getInstance().postNet(ServerInterfaceDefinition.QUERY_SCKTOKEN, params, new OkhttpManager.ResultCallback() {

            @Override
            public void onSuccess(String response) {
                dismissLoaddingDialog();
                Log.e("bugtest111111", "onSuccess: " + response);
                RequestResultInfo res = JsonUtil.parseJsonToBean(response, RequestResultInfo.class);
                if (res != null) {
                    // A reply is handled only when it parses and its code is "0000"; the decrypted
                    // data is parsed into AliTokenInfo and written to the log, and is not stored
                    // in a field.
                    if (res.getCode().equals("0000")) { //成功
                        String data = DecryptEncryptUtil.decrypt(res.getSysKey(), res.getData());
                        LogUtil.getInstance().e("bugtest11", data);
                        AliTokenInfo aliTokenInfo = JsonUtil.parseJsonToBean(data, AliTokenInfo.class);
                        if (aliTokenInfo != null) {
                            Log.e("bugtest", "onSuccess: " + aliTokenInfo.toString());
                        }
                    }
                }
            }

            @Override
            public void onFailed(Request request, IOException ex) {
                dismissLoaddingDialog();
                Toast.makeText(LastTimeYhtotalWebViewActivity.this, ex.toString(), Toast.LENGTH_SHORT).show();
                Log.e("bugtest11", "onSuccess: " + ex.toString());
            }
        });
    }


    /**
     * Shared by the back key and the title-bar left button: it steps back through WebView history
     * first and finishes the activity only when there is no page to return to.
     */
    public void onBack() {
        if (webview_banner_detail.canGoBack()) {
            webview_banner_detail.goBack();
        } else finish();
    }

    /**
     * Kept as a field so the button listeners can dismiss the same dialog instance that was shown.
     */
    private EWMessageInvoiceDialog addingExceedDialog1;

    public void showAddingExceedDialog(QueryOrderInfo.MsgBean msgBean) {
        if (msgBean == null) {
            Toast.makeText(LastTimeYhtotalWebViewActivity.this, "没有获取到加油订单信息", Toast.LENGTH_SHORT).show();
            return;
        }
        // A zero or negative bktotal returns without a dialog or a toast; only a null bean
        // produces the toast above.
        int bktotal = msgBean.getBktotal();
        if (bktotal <= 0)
            return;
        // Divides by 100 for display, e.g. bktotal 1250 gives "12.5". Division by 100 always
        // terminates, so BigDecimal.divide without a scale does not throw here.
        String amount = new BigDecimal(bktotal).divide(new BigDecimal(100)).toString();
        String message = "您在【" + msgBean.getStnname() + "】有笔加超订单，加超金额" + amount + "元，请及时处理。";
        addingExceedDialog1 = new EWMessageInvoiceDialog(LastTimeYhtotalWebViewActivity.this, R.style.EWMessageDialog);
        addingExceedDialog1.setTitle("温馨提示");
        addingExceedDialog1.setMessage(message);
        addingExceedDialog1.setMessagetaxTariffVisibility(View.GONE);
        addingExceedDialog1.setYesOnclickListener("去处理", new EWMessageInvoiceDialog.onYesOnclickListener() {
            @Override
            public void onYesOnclick() {
                // With no account loaded, the click only dismisses the dialog. Otherwise the
                // balance is compared with bktotal in the raw undivided unit: a balance of 1000
                // against bktotal 1250 opens the recharge prompt, while 1250 or more opens
                // password verification with type 1 and the order bean.
                if(myAccountInfo != null) {
                    if (myAccountInfo.getAmount() >= bktotal) {
                        Intent intent = new Intent(LastTimeYhtotalWebViewActivity.this, VerifyPasswordActivity.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("isFreeConfrim", EW_Constant.isFreeConfirm);
                        intent.putExtra("msgBean", msgBean);
                        startActivity(intent);
                    } else {
                        showBalanceNotEnoughDialog("余额不足，请充值后使用");
                    }
                }
                addingExceedDialog1.dismiss();
            }
        });
        addingExceedDialog1.setNoOnclickListener("取消", new EWMessageInvoiceDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                addingExceedDialog1.dismiss();
            }
        });
        addingExceedDialog1.show();
    }

    private EWMessageDialog notEnoughDialogMyDialog;

    public void showBalanceNotEnoughDialog(String message) {
        // Any balance dialog that is still showing is dismissed first, so a repeated call leaves
        // only one visible.
        if (notEnoughDialogMyDialog != null && notEnoughDialogMyDialog.isShowing()) {
            notEnoughDialogMyDialog.dismiss();
        }

        notEnoughDialogMyDialog = new EWMessageDialog(this, R.style.EWMessageDialog);
        notEnoughDialogMyDialog.setTitle("温馨提示");
        notEnoughDialogMyDialog.setMessage(message);
        notEnoughDialogMyDialog.setYesOnclickListener("去充值", new EWMessageDialog.onYesOnclickListener() {
            @Override
            public void onYesOnclick() {
                Intent intent = new Intent(LastTimeYhtotalWebViewActivity.this, RechargeActivity.class);
                // This is reached only from the exceeded-order dialog after its non-null check, so
                // RechargeActivity receives the loaded account.
                intent.putExtra("myAccountInfo", myAccountInfo);
                startActivity(intent);
                notEnoughDialogMyDialog.dismiss();
            }
        });
        notEnoughDialogMyDialog.setNoOnclickListener("", new EWMessageDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                notEnoughDialogMyDialog.dismiss();
            }
        });
        notEnoughDialogMyDialog.show();
    }

    /*
     * 拍照、相册选图结果回调处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the camera. From API 24 the camera URI is a FileProvider content URI
        // whose path is not a file path, so the file field is used instead; below 24 the file
        // URI's encoded path is the file path. With EXTRA_OUTPUT set, the image is read from the
        // file rather than from the result Intent.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            String path = "";
            if (Build.VERSION.SDK_INT >= 24) {
                path = String.valueOf(cameraSavePath);
            } else {
                path = uri.getEncodedPath();
            }
            if (path != null) {
                addCrmInsuranceApply(webview_banner_detail, PhotoFromPhotoAlbum.imageToBase64(path));
            }
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            // Request code 2 is the album picker: the returned content URI is resolved to a file
            // path, and when that resolves the image is sent through the same base64 upload as a
            // camera photo.
            String path = PhotoFromPhotoAlbum.getRealPathFromUri(this, data.getData());

            if (path != null) {
                addCrmInsuranceApply(webview_banner_detail, PhotoFromPhotoAlbum.imageToBase64(path));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 选择性拍照
     */
    private void takePhoto(int type) {

        // Runtime permissions exist only from API 23. On older versions the choice runs directly,
        // and any type other than 1 or 2 does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            showCheckPermissions(type);
        } else {
            if (type == 1) {
                goCamera();
            } else if (type == 2) {
                goPhotoAlbum();
            }
        }

    }


    /**
     * 判断权限
     */
    public void showCheckPermissions(int type) {
        // The camera or album opens only when both camera and storage-write permission are already
        // granted; otherwise the request uses code 2, which onRequestPermissionsResult matches on.
        if ((ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
                && (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            if (type == 1) {
                goCamera();
            } else if (type == 2) {
                goPhotoAlbum();
            }
        } else {
            // 记住所选方式，授权后继续
            this.type = type;
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only grantResults[0], the camera result as the first permission requested, decides the
        // outcome. Any remembered type other than 1 continues to the album, and a denial opens the
        // settings dialog.
        if (requestCode == 2) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (type == 1) {
                    goCamera();
                } else {
                    goPhotoAlbum();
                }
            } else {// 没有授权
                //向用户提示位置、存储、手机信息的用处
                if (ActivityCompat.shouldShowRequestPermissionRationale(LastTimeYhtotalWebViewActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    showHandNoPermissionsDialog("我们需要获取位置、读取手机信息权限，可以更好的为您服务");
                } else {
                    showHandNoPermissionsDialog("我们需要获取位置、读取手机信息权限，可以更好的为您服务");
                }
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Turns off JavaScript, clears history and destroys the WebView, then nulls the field so
        // later null checks can see it is gone.
        if (webview_banner_detail != null) {
            webview_banner_detail.getSettings().setJavaScriptEnabled(false);
            webview_banner_detail.clearHistory();
            webview_banner_detail.clearView();
            webview_banner_detail.removeAllViews();
            webview_banner_detail.destroy();
            webview_banner_detail = null;
        }

    }

    /**
     * 跳转到相册
     */
    private void goPhotoAlbum() {
        // Opens an image picker with request code 2; onActivityResult resolves the returned URI
        // through PhotoFromPhotoAlbum.
        Intent intent1 = new Intent();
        intent1.setAction(Intent.ACTION_PICK);
        intent1.setType("image/*");
        startActivityForResult(intent1, 2);
    }

    /**
     * 跳转到相机
     */
    private void goCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= 24) {
            if (!cameraSavePath.getParentFile().exists()) {
                cameraSavePath.getParentFile().mkdirs();
            }
            uri = FileProvider.getUriForFile(LastTimeYhtotalWebViewActivity.this, getPackageName() + ".fileprovider", cameraSavePath);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(cameraSavePath);
        }
        // EXTRA_OUTPUT makes the camera write the full image to cameraSavePath, which
        // onActivityResult reads under request code 1.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, 1);
    }


    public void showHandNoPermissionsDialog(String message) {
        // A dialog that is already showing is dismissed before a new one is built, so a repeated
        // denial does not stack dialogs.
        if (myDialog != null && myDialog.isShowing()) {
            myDialog.dismiss();
        }
        myDialog = new EWMessageDialog(LastTimeYhtotalWebViewActivity.this, R.style.EWMessageDialog);
        myDialog.setTitle("温馨提示");
        myDialog.setMessage(message);
        myDialog.setCancelable(false);
        myDialog.setCanceledOnTouchOutside(false);
        // The dialog cannot be cancelled by touch or the back key, and a back key press finishes
        // the whole activity; returning false leaves other key handling unchanged.
        myDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    finish();
                }
                return false;
            }
        });
        // Opens this app's details page in system settings so the user can grant the permissions
        // by hand.
        myDialog.setYesOnclickListener("去设置", new EWMessageDialog.onYesOnclickListener() {
            @Override
            public void onYesOnclick() {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivityForResult(intent, handPermission);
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

    /**
     * Builds the bottom chooser: camera and album start takePhoto with 1 or 2, while cancel and
     * the view_id area only dismiss the popup. The entry animation starts on the content view
     * before the popup is shown, and the popup is anchored at the bottom of the passed view.
     */
    private void showBottomPop(View view) {
        final View contentView = View.inflate(this, R.layout.bottom_pop_layout, null);
        TextView takePhoto = (TextView) contentView.findViewById(R.id.takePhoto);
        TextView openPhotos = (TextView) contentView.findViewById(R.id.openPhotos);
        TextView train = (TextView) contentView.findViewById(R.id.cancel);
        View view_id = (View) contentView.findViewById(R.id.view_id);

        takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto(1);
                if (mPopWindow != null) {
                    mPopWindow.dismiss();
                }
            }
        });

        openPhotos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto(2);
                if (mPopWindow != null) {
                    mPopWindow.dismiss();
                }

            }
        });

        train.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopWindow != null) {
                    mPopWindow.dismiss();
                }
            }
        });

        view_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopWindow != null) {
                    mPopWindow.dismiss();
                }
            }
        });
        showAnimation(contentView);

        // The transparent background drawable, together with outside-touchable and focusable, lets
        // a touch outside the popup or the back key dismiss it.
        mPopWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mPopWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        mPopWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setFocusable(true);
        mPopWindow.update();

        WindowManager.LayoutParams params = getWindow().getAttributes();
        getWindow().setAttributes(params);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                WindowManager.LayoutParams params = getWindow().getAttributes();
                getWindow().setAttributes(params);
            }
        });
    }


    /**
     * Runs a 300 ms fade from invisible to opaque together with a 300 ms slide up from one full
     * height of the view below its place.
     */
    private void showAnimation(View view) {
        AnimationSet set = new AnimationSet(false);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1);
        alphaAnimation.setDuration(300);
        // RELATIVE_TO_SELF with a fromY of 1.0 starts the view a full view-height lower than its
        // final position.
        TranslateAnimation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        translate.setDuration(300);
        set.addAnimation(alphaAnimation);
        set.addAnimation(translate);
        view.startAnimation(set);
    }

    /**
     * Posts the base64 image without the encrypted envelope to the business upload endpoint,
     * always dismissing the loading dialog when the request ends.
     */
    private void addCrmInsuranceApply(ProgressWebView webview_banner_detail, String Base64Content) {
        showLoaddingDialog();
        String tempUrl = EW_Constant.BUSINESS_URL + "/appInterface/uploadPicture.action";
        JSONObject params = new JSONObject();
        params.put("imageObj", Base64Content);

        OkhttpManager.getInstance().postNetNoEncrypt(tempUrl, params, new OkhttpManager.ResultCallback() {
            @Override
            public void onSuccess(String response) {
                dismissLoaddingDialog();
                PhotoInfoBean photoInfoBean = JsonUtil.parseJsonToBean(response, PhotoInfoBean.class);
                if (photoInfoBean != null) {
                    // Only status "1" is treated as success; the returned image path is passed to
                    // the page's JavaScript function cameraImage inside single quotes. Any other
                    // status, a parse failure or a network error leaves the page unchanged.
                    if (photoInfoBean.getStatus().equals("1")) {
                        webview_banner_detail.loadUrl("javascript:cameraImage('" + photoInfoBean.getImagePath() + "')");
                    }
                }

            }

            @Override
            public void onFailed(Request request, IOException e) {
                dismissLoaddingDialog();
            }
        });
    }


    /**
     * Holds the layout that the photo chooser popup is anchored to when the page calls
     * getPhotoItem.
     */
    public class InsuranceInvoke {
        LinearLayout ly;

        public InsuranceInvoke(LinearLayout ly) {
            this.ly = ly;
        }

        /**
         * Finishes the activity at once, skipping the WebView history walk that onBack does.
         */
        @JavascriptInterface
        public void webViewBack() {
            finish();
        }

        /**
         * Showing a PopupWindow must happen on the UI thread, so the call is posted there from the
         * bridge thread.
         */
        @JavascriptInterface
        public void getPhotoItem() {
            runOnUiThread(() -> showBottomPop(ly));
        }

        /**
         * The page passes the order as JSON; if it does not parse into a MsgBean, the call is
         * ignored without any message, unlike the null-bean toast in showAddingExceedDialog.
         */
        @JavascriptInterface
        public void withSuperItem(String jsonData) {
            Log.e("bugtest", "withSuperItem: " + jsonData);
            QueryOrderInfo.MsgBean msgBean = JsonUtil.parseJsonToBean(jsonData, QueryOrderInfo.MsgBean.class);
            if (msgBean != null)
                runOnUiThread(() -> showAddingExceedDialog(msgBean));
        }

        /**
         * Asks for camera permission through RxPermissions on the UI thread and requests the token
         * only when it is granted; otherwise it shows a toast.
         */
        @JavascriptInterface
        public void faceRecognition() {
            runOnUiThread(() -> rxPermissions.request(Manifest.permission.CAMERA)
                    .subscribe(granted -> {
                        if (granted) {
                            querySCKToken();
                        } else {
                            Toast.makeText(LastTimeYhtotalWebViewActivity.this, "没有获取到相关权限", Toast.LENGTH_SHORT).show();
                        }
                    }));
        }

    }
}
