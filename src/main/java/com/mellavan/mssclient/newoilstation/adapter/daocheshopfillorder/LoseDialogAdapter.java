/*
 * Supplies RecyclerView rows from lose_rv_item, each holding a status label, a name and a picture
 * view. getItemCount returns 0, so RecyclerView asks for no rows, and neither onCreateViewHolder
 * nor the empty onBindViewHolder runs.
 */
package com.mellavan.mssclient.newoilstation.adapter.daocheshopfillorder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mellavan.mssclient.R;

public class LoseDialogAdapter extends RecyclerView.Adapter<LoseDialogAdapter.ViewHolder> {


    private LayoutInflater inflater;
    private Context mContext;

    public LoseDialogAdapter(Context context) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public LoseDialogAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
         // Inflated against the parent but not attached, so the RecyclerView's layout params apply
         // and the RecyclerView adds the view itself.
         View view = inflater.inflate(R.layout.lose_rv_item,parent,false);
        return new LoseDialogAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LoseDialogAdapter.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView lose;
        TextView loseName;
        ImageView iv_shopPic;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            lose = itemView.findViewById(R.id.tv_lose);
            loseName = itemView.findViewById(R.id.tv_lose_name);
            iv_shopPic = itemView.findViewById(R.id.iv_shopPic);
        }
    }
}
