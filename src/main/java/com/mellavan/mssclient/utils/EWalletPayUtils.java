/*
 * Opens the e-wallet payment, recharge and account-opening screens from a single shared helper.
 * Each public call first registers a fresh PayResultBroadcaseReceiver that wraps the caller's
 * PayCallback on the "PayResultBroadcaseReceiver" action. It then starts the matching activity
 * with the given values as extras, and the result comes back by broadcast.
 */
package com.mellavan.mssclient.utils;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.mellavan.mssclient.ewallet.RechargeActivity;
import com.mellavan.mssclient.ewallet.RegistEWalletActivity;
import com.mellavan.mssclient.paycallback.EwalletPayActivity;
import com.mellavan.mssclient.paycallback.PayCallback;
import com.mellavan.mssclient.paycallback.PayResultBroadcaseReceiver;

public class EWalletPayUtils {

    private static EWalletPayUtils instance;
    /**
     * Static, and set only when the single instance is first built; contexts passed to later
     * getInstance calls are ignored.
     */
    private static Context mContext;

    private EWalletPayUtils(Context Context) {
        mContext = Context;
    }

    /**
     * Double-checked locking: the synchronized block runs only while no instance exists. The
     * second null check stops two threads that both passed the first check from each building an
     * instance.
     */
    public static EWalletPayUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (EWalletPayUtils.class) {
                if (instance == null) {
                    instance = new EWalletPayUtils(context);
                }
            }
        }
        return instance;
    }


    public void payEwallet(String userId, String accId, String serviceNo, String serviceType,
                           int totalAmount, PayCallback callback) {
        PayResultBroadcaseReceiver payResultBroReceiver = new PayResultBroadcaseReceiver(
                mContext, callback);
        registerPayResultReceiver(payResultBroReceiver);
        jumpEwalletPay(userId, accId, serviceNo, serviceType, totalAmount);

    }


    /**
     * 前往电子钱包充值页面
     */
    public void goEwalletRecharge(String userId, String accId, String userName, PayCallback callback) {

        PayResultBroadcaseReceiver payResultBroReceiver = new PayResultBroadcaseReceiver(
                mContext, callback);
        registerPayResultReceiver(payResultBroReceiver);
        jumpEwalletRecharge(userId, accId, userName);
    }


    /**
     * 开通电子钱包
     */
    public void openEwallet(String userId, String accId, PayCallback callback) {
        PayResultBroadcaseReceiver payResultBroReceiver = new PayResultBroadcaseReceiver(
                mContext, callback);
        registerPayResultReceiver(payResultBroReceiver);
        jumpOpenEwallet(userId, accId);

    }

    private void registerPayResultReceiver(PayResultBroadcaseReceiver receiver) {
        IntentFilter filter = new IntentFilter("PayResultBroadcaseReceiver");
        // From API 33 the receiver is registered with RECEIVER_NOT_EXPORTED, so broadcasts from
        // other apps do not reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(receiver, filter);
        }
    }

    private void jumpEwalletPay(String userId, String accId, String serviceNo, String serviceType,
                                int totalAmount) {

        Intent EwalletIntent = new Intent(mContext, EwalletPayActivity.class);
        // NEW_TASK is needed because mContext may be a non-Activity context, which cannot start an
        // activity without it.
        EwalletIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        EwalletIntent.putExtra("userId", userId);
        // The extra names differ from the parameters: accId goes under phoneNumber, serviceNo
        // under orderNo, serviceType under approveId and the amount under payMoney.
        EwalletIntent.putExtra("phoneNumber", accId);
        EwalletIntent.putExtra("orderNo", serviceNo);
        EwalletIntent.putExtra("approveId", serviceType);
        EwalletIntent.putExtra("payMoney", totalAmount);
        mContext.startActivity(EwalletIntent);

    }


    private void jumpEwalletRecharge(String userId, String accId, String userName) {

        Intent intent = new Intent(mContext, RechargeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("userId", userId);
        intent.putExtra("phoneNumber", accId);
        // userName is stored under the accId key, while accId itself goes under phoneNumber.
        intent.putExtra("accId", userName);
        mContext.startActivity(intent);
    }

    private void jumpOpenEwallet(String userId, String accId) {

        Intent openIntent = new Intent(mContext, RegistEWalletActivity.class);
        openIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        openIntent.putExtra("userId", userId);
        openIntent.putExtra("phoneNumber", accId);
        mContext.startActivity(openIntent);

    }
}
