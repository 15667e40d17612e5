/*
 * Bottom sheet that lists items of type T for a single choice and reports that choice as a value
 * plus its display text. onCreate runs its steps in order: it finds the views and sizes the sheet,
 * sets the title and tip, fills the adapter from mList, pre-checks the entry matching
 * lastSelectType, and then wires the close, confirm and row-child click handlers. Only
 * ApplySaleBean and CancelReasonBean items are handled. For these, the value is the type or the id
 * as text, and the display text is the name or the field display.
 */
package com.mellavan.mssclient.newoilstation.view.pop;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.newoilstation.bean.order.ApplySaleBean;
import com.mellavan.mssclient.newoilstation.bean.refund.CancelReasonBean;
import com.mellavan.mssclient.newoilstation.ui.applyaftersale.EW_ApplyAfterSaleAdapter;
import com.mellavan.mssclient.newoilstation.util.AppsUtils;
import com.mellavan.mssclient.newoilstation.util.DimenUtils;
import com.mellavan.mssclient.newoilstation.util.EmptyUtils;

import java.util.List;

public class CustomBottomTypePopupView<T extends Parcelable> extends BottomPopupView {
    private TextView tvTitle;
    private ImageView ivClose;
    private TextView tvTip;
    private RecyclerView recyclerView;
    private EW_ApplyAfterSaleAdapter adapter;
    private TextView btn_sure;

    private String title;
    /**
     * Value to pre-select. It is matched against an ApplySaleBean's type or a CancelReasonBean's
     * id converted to text.
     */
    private String lastSelectType;
    private List<T> mList;
    private Activity mActivity;
    private MyOnItemClickListener clickListener;

    public interface MyOnItemClickListener {
        void onItemClick(String value, String valueTip);
    }

    public CustomBottomTypePopupView(Context context, List<T> mList, String lastSelectType, Activity mActivity, String title, MyOnItemClickListener clickListener) {
        super(context);
        this.mActivity = mActivity;
        this.mList = mList;
        this.lastSelectType = lastSelectType;
        this.title = title;
        this.clickListener = clickListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
        tvTitle.setText(title);
        // The tip is hidden only when the title equals the after-sales-type string and differs
        // from the refund-reason string. Any other title leaves the tip's visibility as the layout
        // set it.
        if(!AppsUtils.getString(R.string.str_refund_reason).equals(title)
                && AppsUtils.getString(R.string.str_after_sales_type).equals(title)){
            tvTip.setVisibility(View.GONE);
        }
        initAdapter();
        // Must run after initAdapter, because it reads the adapter's data and sets its checked
        // position.
        keepLastSelect();
        ivClose.setOnClickListener(v -> dismiss());
        setOnClickListener4BtnSure();
        setOnItemChildClick4Adapter();
    }

    private void initView() {
        int screenHeight = DimenUtils.getScreenHeight();
        LinearLayout llDialog=findViewById(R.id.llDialog);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) llDialog.getLayoutParams();
        // Sets the container to 70% of the screen height, for example 1344 of 1920 pixels.
        // getMaxHeight separately caps the sheet at 85% of the window.
        layoutParams.height= (int) (screenHeight*0.7f);
        llDialog.setLayoutParams(layoutParams);
        tvTitle = findViewById(R.id.tvTitle);
        ivClose = findViewById(R.id.ivClose);
        tvTip = findViewById(R.id.tvTip);
        btn_sure = findViewById(R.id.btn_sure);
    }

    /**
     * 确定
     */
    private void setOnClickListener4BtnSure() {
        btn_sure.setOnClickListener(v -> {
            int checkedPosition = adapter.getCheckedPosition();
            // A negative checked position means no row is selected, so the toast shows and the
            // popup stays open.
            if (checkedPosition < 0) {
                ToastUtils.showShort(R.string.tv_please_select_refund_reason);
                return;
            }
            T t = (T) adapter.getData().get(checkedPosition);
            if (t instanceof ApplySaleBean) {
                ApplySaleBean applySaleBean = (ApplySaleBean) t;
                clickListener.onItemClick(applySaleBean.getType(), applySaleBean.getName());
            } else if (t instanceof CancelReasonBean) {
                CancelReasonBean reasonBean = (CancelReasonBean) t;
                clickListener.onItemClick(reasonBean.getId() + "", reasonBean.getFieldDisplay());
            }
            dismiss();
        });
    }


    private void setOnItemChildClick4Adapter() {
        // Selection reacts to clicks on a row's child views, not on the row itself. The outer
        // adapter field is named explicitly because the lambda parameter shadows it.
        adapter.setOnItemChildClickListener((adapter, view, position) -> CustomBottomTypePopupView.this.adapter.setCheckedPosition(position));
    }

    private void initAdapter() {
        recyclerView = (RecyclerView) findViewById(R.id.rv);
        adapter = new EW_ApplyAfterSaleAdapter<T>();
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(adapter);
        adapter.setNewData(mList);
    }

    private void keepLastSelect() {
        // A null data list counts as empty, so the loop does not run.
        int listSize = 0;
        if (adapter.getData() != null) {
            listSize = adapter.getData().size();
        }
        for (int i1 = 0; i1 < listSize; i1++) {
            T t = (T) adapter.getData().get(i1);
            if (!EmptyUtils.isEmpty(t)) {
                if (t instanceof ApplySaleBean) {
                    ApplySaleBean applySaleBean = (ApplySaleBean) t;
                    // Every match sets the checked position again, so with duplicate values the
                    // last matching row stays checked.
                    if (applySaleBean.getType().equals(lastSelectType)) {
                        adapter.setCheckedPosition(i1);
                    }
                } else if (t instanceof CancelReasonBean) {
                    CancelReasonBean reasonBean = (CancelReasonBean) t;
                    if ((reasonBean.getId() + "").equals(lastSelectType)) {
                        adapter.setCheckedPosition(i1);
                    }
                }
            }
        }
    }

    @Override
    protected int getMaxHeight() {
        return (int) (XPopupUtils.getWindowHeight(getContext())*.85f);
    }

    protected int getImplLayoutId() {
        return R.layout.dialog_common_title_close_tip_rv_ok;
    }
}
