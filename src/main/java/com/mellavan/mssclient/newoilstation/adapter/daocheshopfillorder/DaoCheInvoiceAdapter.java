/*
 * Lists saved invoice headers in a RecyclerView and lets the user pick one. Each row shows the tax
 * name, a label for the draw type, an edit icon that opens AddMyInvoiceActivity with that invoice,
 * and a checkbox. A checkbox click marks its invoice, reports it, clears every invoice with a
 * different id and refreshes the list. Row clicks and long clicks go to the two listeners, and
 * both must be set before rows are tapped, since they are called without a null check.
 */
package com.mellavan.mssclient.newoilstation.adapter.daocheshopfillorder;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mellavan.mssclient.R;
import com.mellavan.mssclient.bean.MyInvoiceInfo;
import com.mellavan.mssclient.invoice.AddMyInvoiceActivity;

import java.util.List;

public class DaoCheInvoiceAdapter extends RecyclerView.Adapter<DaoCheInvoiceAdapter.ViewHolder> {
    /**
     * Indexed by the invoice's draw type, which must be 0 or 1: 0 selects the personal label and 1
     * the organization label.
     */
    private String[] typeArray = {"个人","单位"};
    private LayoutInflater inflater;
    private Context mContext;
    /**
     * The caller's list is stored itself, so checkbox clicks change the check flags on the
     * caller's items.
     */
    private List<MyInvoiceInfo> mInvoiceList;
    private DaoCheInvoiceAdapter.OnClickListenterModel onClickListenterModel = null;
    private OnLongClickListenter onLongClickListenter;

    public DaoCheInvoiceAdapter(Context mContext, List<MyInvoiceInfo> mInvoiceList) {
        this.mContext = mContext;
        this.mInvoiceList = mInvoiceList;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public DaoCheInvoiceAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.activity_invoice_item, viewGroup, false);
        DaoCheInvoiceAdapter.ViewHolder holder = new DaoCheInvoiceAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final DaoCheInvoiceAdapter.ViewHolder holder, final int position) {

        holder.tv_invoice_name.setText(mInvoiceList.get(position).getTaxName());
        holder.tv_self.setText(typeArray[mInvoiceList.get(position).getDrawType()]);

        holder.iv_compile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, AddMyInvoiceActivity.class);
                // The cast fails at runtime unless the invoice object is Parcelable.
                intent.putExtra("myInvoiceInfo", (Parcelable) mInvoiceList.get(position));
                mContext.startActivity(intent);
            }
        });

        holder.cb_choise.setChecked(mInvoiceList.get(position).isCheck());
        holder.cb_choise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The clicked invoice is always marked checked, even when the click just unticked
                // the box, so it comes back ticked after the redraw. The listener still gets the
                // box's own state, which may be false.
                mInvoiceList.get(position).setCheck(true);
                onClickListenterModel.onItemClick(holder.cb_choise.isChecked(), view, mInvoiceList.get(position), position);

                // Others are cleared by comparing ids, so entries that share this id stay checked
                // too. A null id here throws when equals is called.
                String custinvId = mInvoiceList.get(position).getCustinvId();

                // 单选：取消其他发票的选中状态
                for(MyInvoiceInfo info : mInvoiceList){
                    if(!custinvId.equals(info.getCustinvId())){
                        info.setCheck(false);
                    }
                }

                // A full refresh redraws every checkbox from the updated flags.
                notifyDataSetChanged();
            }
        });
        holder.rlInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the opposite of the box's state as the wanted selection but changes no
                // flag itself; the listener decides what to do.
                boolean isChecked =  holder.cb_choise.isChecked() ? false : true;
                onClickListenterModel.onItemClick(isChecked, view, mInvoiceList.get(position), position);
            }
        });
        holder.rlInvoice.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                onLongClickListenter.onLongItemClick(position);
                // Returning false leaves the long press unconsumed, so a normal click can still
                // follow it.
                return false;
            }
        });

    }

    @Override
    public int getItemCount() {
        return mInvoiceList.size();
    }

    /**
     * Looks up the row's views once so that later binds reuse them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox cb_choise;
        TextView tv_invoice_name;
        TextView tv_self;
        ImageView iv_compile;
        RelativeLayout rlInvoice;

        public ViewHolder(View view) {
            super(view);
            cb_choise = (CheckBox) view.findViewById(R.id.cb_choise);
            tv_invoice_name = (TextView) view.findViewById(R.id.tv_invoice_name);
            tv_self = (TextView) view.findViewById(R.id.tv_self);
            iv_compile = (ImageView) view.findViewById(R.id.iv_compile);
            rlInvoice = (RelativeLayout) view.findViewById(R.id.rl_invoice);
        }
    }

    public void setOnClickListenterModel(DaoCheInvoiceAdapter.OnClickListenterModel onClickListenterModel) {
        this.onClickListenterModel = onClickListenterModel;
    }

    public interface OnClickListenterModel {
        void onItemClick(boolean isChecked, View view, MyInvoiceInfo info, int position);
    }

    public void setOnLongClickListenter(OnLongClickListenter onLongClickListenter) {
        this.onLongClickListenter = onLongClickListenter;
    }

    public interface OnLongClickListenter{
        void onLongItemClick(int position);
    }

}
