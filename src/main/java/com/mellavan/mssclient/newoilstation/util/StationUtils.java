/*
 * Helpers for station shop screens: a bottom out-of-stock dialog with a confirm action, goods
 * titles prefixed by a badge drawn with RadiusBackgroundSpan, and the currency symbol string.
 */
package com.mellavan.mssclient.newoilstation.util;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mellavan.mssclient.R;
import com.mellavan.mssclient.newoilstation.adapter.daocheshopfillorder.LoseDialogAdapter;
import com.mellavan.mssclient.newoilstation.view.dialog.LoseDialog;

public class StationUtils {

    /**
     * 商品缺货提示框
     */
    public static void showLoseDialog(Context context, LoseDialogInterface listener){
        // The dialog is shown before its views are looked up, and the confirm view is wired to
        // call the listener first and then dismiss.
        LoseDialog dialog = new LoseDialog(context, R.style.style_dialog_shop_bottom);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        dialog.findViewById(R.id.tv_lose_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.onClick();
                }
                dialog.dismiss();
            }
        });
        // The adapter gets only a context; this method passes it no goods.
        LoseDialogAdapter loseDialogAdapter = new LoseDialogAdapter(context);
        RecyclerView rvLoseDialog = dialog.findViewById(R.id.rv_lose_dialog);
        rvLoseDialog.setLayoutManager(new LinearLayoutManager(context));
        rvLoseDialog.setAdapter(loseDialogAdapter);
    }
    public interface LoseDialogInterface{
        void onClick();
    }

    public static void setText4GoodsTile(Context context, TextView textView, String title) {
        // Always type 1, so every goods title passed here gets the red badge.
        setRoundRectSpannableString(textView, context, title, 1);
    }

    /**
     * type  1：自营商品，其他类型不加背景
     */
    public static void setRoundRectSpannableString(TextView textView, Context context, String titleName, int type) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        RadiusBackgroundSpan radiusBackgroundSpan = null;
        switch (type) {
            case 1:
                radiusBackgroundSpan = new RadiusBackgroundSpan(ContextCompat.getColor(context, R.color.color_dc2828), ContextCompat.getColor(context, R.color.white), (int) (textView.getTextSize()));
                break;
        }
        // The self-support label is added for every type; only type 1 creates a span object, and
        // for any other type the span reference stays null.
        builder.append(context.getResources().getString(R.string.self_support));
        // The span covers only the label, and with INCLUSIVE_EXCLUSIVE text appended at its end is
        // not drawn by it. For example, a two-character label gets a span over 0..2, and the space
        // and title that follow draw as plain text.
        builder.setSpan(radiusBackgroundSpan, 0, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append(" ");
        builder.append(titleName);
        textView.setText(builder);
    }
    /**
     * 获取货币符号
     */
    public static String getYen() {
        // Turns the yen HTML entity into its character through the framework HTML parser.
        return Html.fromHtml("&yen").toString();
    }



}
