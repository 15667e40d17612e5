/*
 * Bottom sheet that lists refund reasons vertically. Tapping a row marks it checked and records
 * its name. The confirm button passes that name to the callback and then closes the sheet. Until a
 * row is tapped the name is empty, so confirm only shows a toast. The close icon dismisses the
 * sheet without calling back.
 */
package com.mellavan.mssclient.newoilstation.view.pop;

import android.content.Context;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.newoilstation.adapter.pop.EW_OrderReasonAdapter;
import com.mellavan.mssclient.newoilstation.bean.refund.RefundReasonBean;
import com.mellavan.mssclient.newoilstation.util.EmptyUtils;

import java.util.List;

public class CancleOrderPopupView extends BottomPopupView {
    private ImageView ivClose;
    private RecyclerView rv;
    private EW_OrderReasonAdapter orderReasonAdapter;
    private Button btnSure;
    private CallBack callBack;
    Context context;
    /**
     * Name of the last tapped reason; it stays null until a row is tapped.
     */
    String name;
    List<RefundReasonBean> cancelReasonBeanList;

    public CancleOrderPopupView(Context context, List<RefundReasonBean> cancelReasonBeanList, CallBack callBack) {
        super(context);
        this.context = context;
        this.callBack=callBack;
        this.cancelReasonBeanList = cancelReasonBeanList;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ivClose=findViewById(R.id.iv_close);
        btnSure=findViewById(R.id.btn_sure);
        rv=findViewById(R.id.rv);
        LinearLayoutManager lm=new LinearLayoutManager(context);
        lm.setOrientation(RecyclerView.VERTICAL);
        rv.setLayoutManager(lm);
        orderReasonAdapter=new EW_OrderReasonAdapter();
        rv.setAdapter(orderReasonAdapter);
        // The constructor's list becomes the adapter's data, so adapter positions are the same
        // indices the item click reads from that list.
        orderReasonAdapter.setNewData(cancelReasonBeanList);

        ivClose.setOnClickListener(v -> dismiss());
        btnSure.setOnClickListener(v ->{
            if (EmptyUtils.isEmpty(name)){
                ToastUtils.showShort("请选择退货原因");
                return;
            }
            // The callback set in the constructor, or replaced later through setOnLinstener,
            // receives the name before the popup is dismissed.
            callBack.setOnClick(name);
            dismiss();
        } );
        orderReasonAdapter.setOnItemClickListener((adapter, view, i) -> {
            orderReasonAdapter.setCheckedPosition(i);
            // Position i is used directly as an index into cancelReasonBeanList, because that list
            // is what the adapter displays.
            name=cancelReasonBeanList.get(i).getName();

        });


    }

    @Override
    protected void onShow() {
        super.onShow();
        Log.e("tag", "CancleOrderPopupView onShow");
    }

    @Override
    protected int getMaxHeight() {
        // Caps the sheet at 85% of the window height, for example 1700 pixels of a 2000-pixel
        // window.
        return (int) (XPopupUtils.getWindowHeight(getContext())*.85f);
    }

    public void setOnLinstener(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.commen_dialog_layout_cancel_order;
    }

    public interface CallBack {
        void setOnClick(String name);
    }
}
