/*
 * Shows a bottom-anchored DialogPlus sheet that lists service names in a RecyclerView under a
 * fixed title. getInstance lazily creates one shared object, using double-checked locking on the
 * class and a volatile field. Each getBootomPop call builds a new dialog and overwrites the stored
 * dialog and view references, so these fields always point at the most recently shown sheet.
 */
package com.mellavan.mssclient.newoilstation.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mellavan.mssclient.R;
import com.mellavan.mssclient.newoilstation.adapter.ExplainAdapter;
import com.mellavan.mssclient.newoilstation.bean.NewGoodsBase;
import com.mellavan.mssclient.view.dialogplus.DialogPlus;
import com.mellavan.mssclient.view.dialogplus.DialogPlusBuilder;
import com.mellavan.mssclient.view.dialogplus.OnClickListener;
import com.mellavan.mssclient.view.dialogplus.ViewHolder;

import java.util.List;

public class BottomPopView {

       Activity mActivity;
    Context context;
    private DialogPlus dialogPlus;

    //单例
    private volatile static BottomPopView singleton = null;
    public BottomPopView() {
        this.context = context;
    }

    public static BottomPopView getInstance() {
        if (singleton == null) {
            synchronized (BottomPopView.class) {
                // The second null check runs under the lock, so two threads that both passed the
                // first check still create only one instance.
                if (singleton == null) {
                    singleton = new BottomPopView();
                }
            }
        }
        return singleton;
    }

   private  TextView tvTitle;
   private  View btn_sure;
   private  View rlClose;
    private RecyclerView recyclerView;
   private ExplainAdapter explainAdapter;
    String title="服务";

    /**
     * Inflates pop_bottom_explain into a new dialog, finds its views by id, binds the list through
     * ExplainAdapter, sets the title and shows the sheet. The view lookups must follow create(),
     * because dialogPlus is assigned there.
     */
    public void getBootomPop(Context context, List<NewGoodsBase.NewGoodBean.ServiceNames> serviceNames) {
        DialogPlusBuilder builder = DialogPlus.newDialog(context);
        builder.setContentHolder(new ViewHolder(R.layout.pop_bottom_explain))
                .setCancelable(true)
                .setGravity(Gravity.BOTTOM) // 设置位置再底部
                .setOverlayBackgroundResource(R.color.dialogplus_black_overlay) // 背景颜色
                .setOnClickListener(new OnClickListener() {
                    // This builder-level click handler does nothing; closing is handled by the
                    // listeners set on rlClose and btn_sure below.
                    @Override
                    public void onClick(DialogPlus dialogPlus, View view) {
                    }
                });
        dialogPlus = builder.create();
        tvTitle = (TextView) dialogPlus.findViewById(R.id.tv_title);
        btn_sure = dialogPlus.findViewById(R.id.btn_sure);
        rlClose = dialogPlus.findViewById(R.id.rl_close);
        recyclerView = (RecyclerView) dialogPlus.findViewById(R.id.rv);
        
        explainAdapter = new ExplainAdapter(serviceNames);
      
        
        recyclerView.setLayoutManager(new LinearLayoutManager((mActivity)));
        recyclerView.setAdapter(explainAdapter);
        
        tvTitle.setText(title);
        // The close control and the confirm button both just dismiss the sheet and report nothing
        // back to the caller.
        rlClose.setOnClickListener(view->{ dialogPlus.dismiss();});
        btn_sure.setOnClickListener(view -> {
            dialogPlus.dismiss();
        });
     
        dialogPlus.show();
    }
}
