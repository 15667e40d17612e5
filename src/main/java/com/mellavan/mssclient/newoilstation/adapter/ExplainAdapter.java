/*
 * Lists service descriptions, binding each ServiceNames entry's name and content into the tvName
 * and tvContent views of the item_explain layout.
 */
package com.mellavan.mssclient.newoilstation.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.newoilstation.bean.NewGoodsBase;

import java.util.List;

public class ExplainAdapter extends BaseQuickAdapter<NewGoodsBase.NewGoodBean.ServiceNames, BaseViewHolder> {
    /**
     * The given list becomes the adapter's initial data.
     */
    public ExplainAdapter(List<NewGoodsBase.NewGoodBean.ServiceNames> data){
        super(R.layout.item_explain,data);

    }
    @Override
    protected void convert(BaseViewHolder helper, NewGoodsBase.NewGoodBean.ServiceNames item) {
        helper.setText(R.id.tvName,item.getName());
        helper.setText(R.id.tvContent,item.getContent());


    }
}
