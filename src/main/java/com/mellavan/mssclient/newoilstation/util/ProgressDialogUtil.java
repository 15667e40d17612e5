package com.mellavan.mssclient.newoilstation.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * Lazy singleton without synchronization; it holds a single ProgressDialog bound to the activity
 * that last created it.
 */
public class ProgressDialogUtil {
    ProgressDialog progressDialog;
    private static ProgressDialogUtil instance;

    static public ProgressDialogUtil getInstance(){
        if(instance==null){
            instance = new ProgressDialogUtil();
        }
        return instance;
    }

    public void show(Context context, String msg){
        // The context is cast to Activity, so any other context throws ClassCastException. The
        // dialog is created once per activity and keeps its first message; later msg values for
        // the same activity are ignored.
        if((progressDialog==null || progressDialog.getOwnerActivity()!=context) && !((Activity) context).isFinishing()) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setOwnerActivity((Activity) context);
            progressDialog.setMessage(msg);
        }
        if(!((Activity) context).isFinishing()) {
            // If the first call came from a finishing activity, progressDialog is still null here
            // when a later call reaches show().
            progressDialog.show();
        }

    }

    public void diss(Context context){
        if(progressDialog!=null && progressDialog.isShowing()){
            if(!((Activity) context).isFinishing()){
                progressDialog.dismiss();
            }
        }
    }
}
