/*
 * Screen for applying for an after-sale refund on order goods. It shows the goods and refund
 * amount, lets the user pick a reason and up to three proof photos, and submits the request
 * through EW_ApplyAfterSalePresenter. The data comes from the launching Intent, or, when
 * key_apply_type is "1", later from the refund-detail request, which fills the same fields and
 * rebuilds the lists. Photos are uploaded as soon as they are picked, and the returned URLs are
 * kept in fileUrl. Submitting with photos uploads them again and sends the request only in the
 * fileUpload callback.
 */
package com.mellavan.mssclient.newoilstation.ui.applyaftersale;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.constants.EW_Constant;
import com.mellavan.mssclient.newoilstation.adapter.refund.EW_ApplyAfterSaleGoodsAdapter;
import com.mellavan.mssclient.newoilstation.base.MvpActivity;
import com.mellavan.mssclient.newoilstation.bean.body.ApplyAfterSaleRequestBodyBean;
import com.mellavan.mssclient.newoilstation.bean.order.OcOrderdetailsBean;
import com.mellavan.mssclient.newoilstation.bean.refund.RefundDetailsBean;
import com.mellavan.mssclient.newoilstation.bean.refund.RefundReasonBean;
import com.mellavan.mssclient.newoilstation.event.EventRefundRefresh;
import com.mellavan.mssclient.newoilstation.util.AppsUtils;
import com.mellavan.mssclient.newoilstation.util.BitmapUtils;
import com.mellavan.mssclient.newoilstation.util.CommonUtils;
import com.mellavan.mssclient.newoilstation.util.EmptyUtils;
import com.mellavan.mssclient.newoilstation.util.StoragePicUtils;
import com.mellavan.mssclient.newoilstation.view.MyGlideEngine;
import com.mellavan.mssclient.newoilstation.view.MyImageLoader;
import com.mellavan.mssclient.newoilstation.view.pop.CancleOrderPopupView;
import com.mellavan.mssclient.utils.AppUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EW_ApplyAfterSaleActivity extends MvpActivity<EW_ApplyAfterSalePresenter> implements EW_ApplyAfterSaleContract.View {
    private static final String TAG = EW_ApplyAfterSaleActivity.class.getSimpleName();

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
    }

    RelativeLayout rlAfterSaleType, rlRefundReason;
    TextView tvAftersalesTypeRight, tvRefundReasonRight, tv, tvRefundMoney, tvQuedes, tvScpz;
    Button btnCommit;
    ImageView ivTackPic;
    /**
     * type is compared with "2" in initVariables and onGetOrderRefundDetail to decide whether the
     * refund amount is shown, and it is passed to the goods adapter.
     */
    private String type = "2"; //0:维修; 1:换货; 2:仅退款; 3:退货退款
    /**
     * Total quantity of goods: sum4Nums adds each item's quantity to it, and the goods adapter's
     * add and minus callbacks overwrite it with their count.
     */
    private int nums = 0;
    private String goodsId = "0";

    /**
     * addLicense also uses this to cap how many more photos the picker allows.
     */
    public static final int COUNT_4_MULTI_PHOTO = 3;  //退款页的图片最大为3张

    /**
     * 申请售后的商品列表
     */
    private ArrayList<OcOrderdetailsBean> goodsList;

    private EW_ApplyAfterSaleGoodsAdapter applyServiceAdapter;
    private EW_ApplyAfterSaleMultiPhotoAdapter uploadProofAdapter;

    private String orderNo; //订单号
    /**
     * Shown as the refund total; it defaults to 0.00 at scale 2 when neither the Intent nor the
     * refund detail supplies one.
     */
    private BigDecimal refundAmount;
    private BigDecimal frientPrice;
    private String afterType;  //申请售后的类型 1 表示 申请售后时 从退款列表进入的；其他为从订单详情进入
    RecyclerView rvPics, recyclerView;
    /**
     * URLs returned by the latest photo upload; null until the first successful upload, and
     * serialized to JSON as the request's return pictures.
     */
    private List<String> fileUrl;
    private int cancelReasonId = -1;
    TextView refundMoneyMode;
    private String refundType = "0"; //退款类型默认为0
    /**
     * Set by uploadPictures; it is true only for uploads started by commit, so that fileUpload
     * submits the request once the URLs arrive.
     */
    private boolean bFromSubmitButton = false;

    RelativeLayout rlRefundMoney;
    EditText etRemark;//申请说明
    View v2, v3, v4;
    RelativeLayout rl2, rl3;
    TextView tvFreight;

    RelativeLayout rlTakePic;

    @Override
    public void initView() {
        rlAfterSaleType = findViewById(R.id.ew_rlAfterSaleType);
        rlRefundReason = findViewById(R.id.ew_rlRefundReason);

        tvAftersalesTypeRight = findViewById(R.id.ew_tvAfterSaleTypeRight);
        tvRefundReasonRight = findViewById(R.id.ew_tvRefundReasonRight);
        tv = findViewById(R.id.tv);
        tvRefundMoney = findViewById(R.id.ew_tvRefundMoney);
        tvQuedes = findViewById(R.id.ew_tv_quedes);
        tvScpz = findViewById(R.id.ew_tv_scpz);
        btnCommit = findViewById(R.id.ew_btn_commit);
        rvPics = findViewById(R.id.ew_rv_pics); //多张图片的recyclerView
        ivTackPic = findViewById(R.id.ew_iv_tackPic);
        refundMoneyMode = findViewById(R.id.ew_refundMoneyMode); //退款方式
        rlRefundMoney = findViewById(R.id.rlRefundMoney);
        etRemark = findViewById(R.id.ew_etRemark); //申请说明
        recyclerView = findViewById(R.id.ew_rec);

        v2 = findViewById(R.id.ew_v2);
        rl2 = findViewById(R.id.ew_rl2);

        v3 = findViewById(R.id.ew_v3);
        rl3 = findViewById(R.id.ew_rl3);

        v4 = findViewById(R.id.ew_v4);
        tvFreight = findViewById(R.id.ew_tvFreight);

        rlTakePic = findViewById(R.id.ew_rl_takePic);
        rl3 = findViewById(R.id.ew_rl3);

        rlRefundReason.setOnClickListener(this);
        rlTakePic.setOnClickListener(this);
        btnCommit.setOnClickListener(this);

    }


    @Override
    protected void initWidget() {
        super.initWidget();
        // initVariables reads the Intent and may call the presenter, so it needs mPresenter from
        // initPresenter and the views from initView to be in place already.
        initVariables();
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        mPresenter = new EW_ApplyAfterSalePresenter(this);
    }

    @Override
    public void initData() {

    }


    protected void initVariables() {
        initTitleBar(AppsUtils.getString(R.string.str_return_money_or_return_goods_return_money));
        // getBundle fills goodsList, orderNo and refundAmount before the branch below reads them;
        // in the refund-detail path they stay unset until onGetOrderRefundDetail runs.
        getBundle();

        //默认仅退款
        if (type.equals("2")) {
            setText4RefundAmountAndFreight();
        } else { //这里在退款申请的时候也默认 退货 但就不显示下面的单价和小计，因为没有数据
            if (EmptyUtils.isNotEmpty(goodsList)) {
                goodsId = goodsList.get(0).getProductid();
                int size = goodsList.get(0).getQuantity();
            }
        }
        initRecycler();
    }

    private void getBundle() {
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            afterType = bundle.getString("key_apply_type");
            // Apply type "1" fetches the refund by its number; the result arrives later in
            // onGetOrderRefundDetail.
            if (afterType.equals("1")) {
                String refundNo = bundle.getString("key_refund_no");
                mPresenter.getOrderRefundDetail(EW_Constant.getUserId(), refundNo);
            } else {
                goodsList = bundle.getParcelableArrayList("key_order_refunt_list");
                orderNo = bundle.getString("key_order_no");
                // The refund amount is read from the Intent only for the refund-only type "2".
                if ("2".equals(type)) {
                    refundAmount = (BigDecimal) bundle.getSerializable("refundAmount");
                    if (refundAmount == null) {
                        refundAmount = BigDecimal.valueOf(0.00).setScale(2, BigDecimal.ROUND_HALF_UP);
                    }
                }
                sum4Nums();
            }
        }
    }

    /**
     * Adds the quantities of all non-empty items to nums without resetting it first; for example,
     * items with quantities 2 and 3 add 5.
     */
    private void sum4Nums() {
        if (EmptyUtils.isEmpty(goodsList)) {
            return;
        }
        for (OcOrderdetailsBean item : goodsList) {
            if (EmptyUtils.isNotEmpty(item)) {
                nums += item.getQuantity();
            }
        }
    }

    /**
     * The photo adapter is always created, and the goods adapter only when there are goods. This
     * runs from initVariables and again from onGetOrderRefundDetail, and each run creates a new
     * photo adapter.
     */
    void initRecycler() {
        initUploadProofAdapter();

        if (EmptyUtils.isEmpty(goodsList)) {
            return;
        }

        initApplyServiceAdapter();
    }

    private void initApplyServiceAdapter() {
        //申请售后的商品
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        applyServiceAdapter = new EW_ApplyAfterSaleGoodsAdapter(goodsList, type);
        recyclerView.setAdapter(applyServiceAdapter);
        // Each quantity change replaces nums with the adapter's count; the num argument is not
        // used here.
        applyServiceAdapter.setOnButtonClick(new EW_ApplyAfterSaleGoodsAdapter.OnButtonClick() {
            @Override
            public void add(int count, double num) {
                nums = count;
            }

            @Override
            public void minus(int count, double num) {
                nums = count;
            }
        });
    }

    private void initUploadProofAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvPics.setLayoutManager(linearLayoutManager);
        uploadProofAdapter = new EW_ApplyAfterSaleMultiPhotoAdapter();
        rvPics.setAdapter(uploadProofAdapter);

        //删除或预览图片
        uploadProofAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            if (id == R.id.iv_delete) {
                onClick4Delete(position);
            } else if (id == R.id.iv_image) {
                onClick4PreviewBigBmp(view, position);
            }
        });
    }

    private void onClick4PreviewBigBmp(View view, int position) {
        //预览大图
        List<Uri> uriList = uploadProofAdapter.getData();
        List<Object> mlist = new ArrayList<>();
        // The viewer takes a List of Object, so the Uri items are copied into one.
        for (int i = 0; i < uriList.size(); i++) {
            mlist.add(uriList.get(i));
        }
        //这里的数据总是 Uri 类型的数据

        ImageView imageView = view.findViewById(R.id.iv_image);
        new XPopup.Builder(EW_ApplyAfterSaleActivity.this)
                .asImageViewer(imageView, position, mlist,
                        (popupView, position1) -> popupView.updateSrcView(imageView), new MyImageLoader())
                .show();
    }

    /**
     * Removes the photo at the given position from the adapter, the picture store, files and
     * fileUrl, so later uploads send only the remaining pictures. If at least one and fewer than
     * three photos remain, the add button is shown again with a 6dp left margin; for example,
     * deleting one of three leaves two and shows it again. Deleting the last photo returns early
     * and leaves the button as it was.
     */
    private void onClick4Delete(int position) {
        //删除图片
        uploadProofAdapter.remove(position);
        StoragePicUtils.getInstance().removeFromListList(position);
        files.remove(position);
        // fileUrl is null before any upload finishes and may be shorter than the list, so its
        // removal is bounds-checked.
        if (fileUrl != null && position < fileUrl.size()) {
            fileUrl.remove(position);
        }
        List<Uri> uriList = uploadProofAdapter.getData();
        if (EmptyUtils.isEmpty(uriList)) return;
        if (uriList.size() >= COUNT_4_MULTI_PHOTO) return;
        setTakePicVisibleAndMargin(uriList);
    }

    /**
     * 设置退款金额
     */
    private void setText4RefundAmountAndFreight() {
        if (refundAmount == null) {
            return;
        }
        // dealData turns the amount into text, which is shown after the sign from
        // CommonUtils.getYen.
        String sTotalRefund = EmptyUtils.dealData(refundAmount.doubleValue());   //要退的总款
        tvRefundMoney.setText(CommonUtils.getYen() + sTotalRefund);
    }

    /**
     * Shows the add-photo button and sets its left margin to zero when there are no photos and to
     * dp_6 otherwise, keeping the other margins.
     */
    private void setTakePicVisibleAndMargin(List<Uri> uriList) {
        rlTakePic.setVisibility(View.VISIBLE);
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) rlTakePic.getLayoutParams();
        if (EmptyUtils.isEmpty(uriList) || uriList.size() == 0) {
            marginLayoutParams.setMargins(0, marginLayoutParams.topMargin, marginLayoutParams.rightMargin, marginLayoutParams.bottomMargin);
        } else {
            int dimension = (int) AppsUtils.getDimension(R.dimen.dp_6);
            marginLayoutParams.setMargins(dimension, marginLayoutParams.topMargin, marginLayoutParams.rightMargin, marginLayoutParams.bottomMargin);
        }
    }

    @Override
    protected void onClickEvent(View v) {
        int id = v.getId();
        // Tapping the reason row asks the presenter for the reasons; they come back in
        // returnReason, which shows a picker.
        if (id == R.id.ew_rlRefundReason) {
            //拿到cancelReason
            mPresenter.cancelReson();

        } else if (id == R.id.ew_rl_takePic) { //其实这个就是上传图片按钮
            pickPic();

        } else if (id == R.id.ew_btn_commit) { //提交申请售后
            commit();
        }
    }

    private boolean judgeIsCanCommit() {
        if (EmptyUtils.isEmpty(goodsList)) {
            ToastUtils.showShort("没有商品不能提交");
            return false;
        }
        return true;
    }


    /**
     * Builds the request body every submit uses: the order number, the user id, the reason text
     * chosen in the picker, and the remark when one was typed; the type is always "0".
     */
    private ApplyAfterSaleRequestBodyBean getRequestBodyBean() {
        ApplyAfterSaleRequestBodyBean bean = new ApplyAfterSaleRequestBodyBean();
        bean.setBillno(orderNo);
        bean.setType("0");      //申请售后类型  仅退款0，退货退款1
        bean.setUserid(EW_Constant.getUserId());
        bean.setReturncause(tvRefundReasonRight.getText().toString().trim()); //退款原因
        String requestRemark = etRemark.getText().toString().trim();
        if (EmptyUtils.isNotEmpty(requestRemark)) {
            bean.setRemark(requestRemark);
        }
        return bean;
    }

    /**
     * 设置图片地址并返回提交申请售后的请求体
     */
    private ApplyAfterSaleRequestBodyBean setPicUrls4SubmitAndGetCommitRequestBodyBean() {
        ApplyAfterSaleRequestBodyBean bean = getRequestBodyBean();
        // fileUrl holds the URLs from the most recent upload, so when photos were picked this must
        // run after fileUpload.
        bean.setReturnPics(GsonUtils.toJson(fileUrl));
        LogUtils.e(TAG + ":getRequestBodyBeanByFilePathList: " + bean.toString());
        return bean;
    }

    private void pickPic() {
        //相机权限和写SD卡的权限
        RxPermissions rxPermission = new RxPermissions(this);
        // The picker opens at once only when both the storage and camera permissions are already
        // held; otherwise both are requested, and the boolean is true only if every one was
        // granted.
        boolean isAllGranted = rxPermission.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) && rxPermission.isGranted(Manifest.permission.CAMERA);
        if (isAllGranted) {
            //给详情添加照片吧
            addLicense();
        } else {
            rxPermission
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                    .subscribe(granted -> {
                    if (granted) {
                        addLicense();
                    } else {
                        ToastUtils.showShort(AppsUtils.getString(R.string.str_permission_denied_please_goto_set));
                    }
                }, throwable -> ToastUtils.showShort(AppsUtils.getString(R.string.str_permission_denied_please_goto_set)));
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 点击提交申请售后 的回调
     */
    @Override
    public void onPostApplyAfterSale(boolean isSuccess, String msg) {
        ToastUtils.showShort(msg);
        // Only a success closes the screen and posts EventRefundRefresh on EventBus for its
        // subscribers; on failure the message is shown and the form stays open.
        if (isSuccess) {
            finish();
            EventBus.getDefault().post(new EventRefundRefresh(true));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.ew_activity_apply_after_sale;
    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void returnReason(List<RefundReasonBean> cancelReasonBeans) {
        // The chosen reason text is written into tvRefundReasonRight, which commit requires to be
        // non-empty and getRequestBodyBean sends.
        new XPopup.Builder(this)
                .asCustom(new CancleOrderPopupView(this, cancelReasonBeans, reason -> tvRefundReasonRight.setText(reason)))
                .show();
    }

    @Override
    public void fileUpload(List<String> listFile) {
        // An empty result returns before the flag check, so a pending submit stays pending and no
        // request is sent.
        if (EmptyUtils.isEmpty(listFile)) return;
        //上传图片成功后再提交吧
        if (fileUrl == null) {
            fileUrl = new ArrayList<>();
        }
        // The whole picked list is uploaded each time, so its URLs replace the earlier ones.
        fileUrl.clear();
        fileUrl.addAll(listFile);
        // Only uploads started by commit go on to submit; uploads from picking photos just refresh
        // the URLs. The flag is cleared first so that a later picker upload does not submit.
        if (bFromSubmitButton) {
            bFromSubmitButton = false;
            goToCommit();
        }
    }

    @Override
    public void onGetOrderRefundDetail(RefundDetailsBean bean) {
        if (EmptyUtils.isEmpty(bean)) return;
        // Fills the fields that getBundle fills for Intent launches, then repeats the display
        // steps of initVariables now that the data exists.
        goodsList = (ArrayList<OcOrderdetailsBean>) bean.getDetail();
        orderNo = bean.getBillno();
        refundAmount = bean.getTotalamount();
        if (refundAmount == null) {
            refundAmount = BigDecimal.valueOf(0.00).setScale(2, BigDecimal.ROUND_HALF_UP);
        }
        sum4Nums();

        if (type.equals("2")) {
            setText4RefundAmountAndFreight();
        } else { //这里在退款的时候也默认 退货 但就不显示下面的单价和小计，因为没有数据
            if (EmptyUtils.isNotEmpty(goodsList)) {
                goodsId = goodsList.get(0).getProductid();
                int size = goodsList.get(0).getQuantity();
            }
        }
        initRecycler();

    }

    private void goToCommit() {
        //提交后台做的操作
        ApplyAfterSaleRequestBodyBean bean = setPicUrls4SubmitAndGetCommitRequestBodyBean();
        mPresenter.postApplyAfterSale(bean);
    }

    private void addLicense() {
        List<Uri> urlList = uploadProofAdapter.getData();
        // maxSelectable is three minus the photos already shown; for example, one shown photo
        // allows picking two more.
        int size = 0;
        if (EmptyUtils.isNotEmpty(urlList)) {
            size = urlList.size();
        }
        // Results come back to onActivityResult with RC_TAKE_PHOTO_OR_SELECT_FROM_ALBUM, and
        // camera captures are saved through the app's fileprovider authority.
        Matisse.from(EW_ApplyAfterSaleActivity.this)
                .choose(MimeType.ofImage(), false)
                .showSingleMediaType(true)
                .countable(true)
                .maxSelectable(COUNT_4_MULTI_PHOTO - size)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, AppUtils.getPackageName(EW_ApplyAfterSaleActivity.this) + ".fileprovider"))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.dp_100))
                .thumbnailScale(0.85f)
                .imageEngine(new MyGlideEngine())
                .theme(R.style.Matisse_Dracula)
                .forResult(RC_TAKE_PHOTO_OR_SELECT_FROM_ALBUM);
    }

    private static final int RC_TAKE_PHOTO_OR_SELECT_FROM_ALBUM = 2;   //拍照/相册

    /**
     * Local files of all picked photos, appended in the same order as the photo adapter and
     * removed at the same index; both picking and submitting upload the whole list.
     */
    private List<File> files = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_TAKE_PHOTO_OR_SELECT_FROM_ALBUM && resultCode == Activity.RESULT_OK) {
            List<Uri> uris = Matisse.obtainResult(data);
            if (EmptyUtils.isEmpty(uris)) {
                return;
            }
            //添加选择的图片上传
            for (Uri item : uris) {
                // Each Uri is turned into a File through its real path so that it can be uploaded.
                File file = new File(BitmapUtils.getRealeFilePath(EW_ApplyAfterSaleActivity.this, item));
                files.add(file);
            }

            //上传图片
            uploadPictures(files, false);
            //列表显示
            List<String> paths = Matisse.obtainPathResult(data);
            if (EmptyUtils.isNotEmpty(paths)) { //添加图片到系统相册中，否则相册找不到图片
                // Only the first returned path is added to the system album.
                CommonUtils.updateToAlbum(paths.get(0));
            }
            if (EmptyUtils.isEmpty(uploadProofAdapter.getData())) {
                uploadProofAdapter.setNewData(uris);
            } else {
                uploadProofAdapter.addData(uris);
            }
            List<Uri> uriList = uploadProofAdapter.getData();
            // At three photos the add button is hidden; below that it is shown with the margin
            // that fits the current count.
            if (EmptyUtils.isEmpty(uriList) || uriList.size() < COUNT_4_MULTI_PHOTO) {
                setTakePicVisibleAndMargin(uriList);
            } else {
                rlTakePic.setVisibility(View.GONE);
            }
        }
    }

    private void uploadPictures(List<File> files, boolean bFromSubmitButton) {
        // The flag is stored before the upload starts, so fileUpload, which runs when the upload
        // returns, knows whether to submit.
        this.bFromSubmitButton = bFromSubmitButton;
        mPresenter.fileUpload(files);
    }

    /**
     * The checks run in this order: goods, then order number, then reason. Only the first one that
     * fails shows its toast. The picked photos are uploaded first and then sent with the request.
     */
    private void commit() {
        //点击提交申请售后
        if (!judgeIsCanCommit()) {
            return;
        }

        if (EmptyUtils.isEmpty(orderNo)) {
            ToastUtils.showShort("订单号不能为空");
            return;
        }

        //只传售后原因
        if (EmptyUtils.isEmpty(tvRefundReasonRight.getText().toString().trim())) {
            ToastUtils.showShort("申请退款原因不能为空");
            return;
        }

        // With no picked photos the request goes out at once; with photos they are uploaded again
        // and fileUpload submits after the URLs arrive.
        if (EmptyUtils.isEmpty(files)) {
            goToCommit();
        } else {
            uploadPictures(files, true);
        }
    }


}
