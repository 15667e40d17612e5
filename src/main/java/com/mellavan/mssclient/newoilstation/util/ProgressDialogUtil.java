package com.mellavan.mssclient.newoilstation.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * Lazy singleton without synchronization; it holds a single ProgressDialog bound to the first
 * context that created it.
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
        // dialog is created once and keeps its first message; later msg values are ignored.
        if(progressDialog==null && !((Activity) context).isFinishing()) {
            progressDialog = new ProgressDialog(context);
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
