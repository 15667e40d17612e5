/*
 * Bottom popup that lists an item's service descriptions in a RecyclerView through ExplainAdapter,
 * under a fixed title. The constructor stores the list and callback and passes layoutType to the
 * superclass. onCreate binds the views and adapter after calling super.onCreate(). The confirm
 * button does not close the popup itself; it only notifies the caller through
 * CustomAddCarViewOnClick.
 */
package com.mellavan.mssclient.newoilstation.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mellavan.mssclient.R;
import com.mellavan.mssclient.newoilstation.adapter.ExplainAdapter;
import com.mellavan.mssclient.newoilstation.bean.NewGoodsBase;
import com.mellavan.mssclient.newoilstation.view.dialog.BottomView;

import java.util.List;

public class CustomServicePopupView extends BottomView {

    private TextView tvTitle;
    private View btn_sure;
    private ExplainAdapter explainAdapter;
    private RecyclerView recyclerView;

    List<NewGoodsBase.NewGoodBean.ServiceNames> dictList;
    Context context;
    CustomAddCarViewOnClick customAddCarViewOnClick;

    public CustomServicePopupView(Context context, List<NewGoodsBase.NewGoodBean.ServiceNames> goodsList,
                                  CustomAddCarViewOnClick customAddCarViewOnClick, int layoutType) {
        super(context, layoutType);
        dictList = goodsList;
        this.context = context;
        this.customAddCarViewOnClick = customAddCarViewOnClick;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        //实例化控件
        tvTitle = findViewById(R.id.tv_title);
        btn_sure = findViewById(R.id.btn_sure);
        recyclerView = findViewById(R.id.rv);
        //初始化数据
        explainAdapter = new ExplainAdapter(dictList);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(explainAdapter);

        tvTitle.setText("服务");
        //确定按钮通知关闭
        btn_sure.setOnClickListener(view -> {
            // With a null callback, the confirm button does nothing.
            if (customAddCarViewOnClick != null) {
                customAddCarViewOnClick.onDismiss();
            }
        });
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    @Override
    protected int getLayout(int layoutType) {
        if (layoutType == 1) {//说明
            return R.layout.pop_bottom_explain;
        }
        return -1;
    }

    /**
     * Callback the caller supplies to react when the user taps confirm.
     */
    public interface CustomAddCarViewOnClick {
        void onDismiss();
    }
}
