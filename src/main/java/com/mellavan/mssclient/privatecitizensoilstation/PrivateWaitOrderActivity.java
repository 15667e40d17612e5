/*
 * Waits on one refueling order and polls its state. A Timer fires every 2 seconds, each tick posts
 * to the handler, and getOrderInfo asks the server about the order named by the "ordernum" extra.
 * ESTABLISH shows the waiting text and restarts a countdown. INIT stops polling and hands over to
 * the H5 payment page. CLOSED switches type to 2 and shows a timeout dialog once. Polling and
 * onDestroy share the isThread flag and the timer and task fields, and back, the title arrow and
 * the cancel text all open showAddOilingDialog.
 */
package com.mellavan.mssclient.privatecitizensoilstation;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.mellavan.mssclient.R;
import com.mellavan.mssclient.bean.privately.DetectionOrderBean;
import com.mellavan.mssclient.bean.privately.PrivateOrderBean;
import com.mellavan.mssclient.constants.EW_Constant;
import com.mellavan.mssclient.http.OkhttpManager;
import com.mellavan.mssclient.noninductiveaddoil.ArriveStationAddOilActivity;
import com.mellavan.mssclient.ui.MyBaseActivity;
import com.mellavan.mssclient.utils.AndroidSignUtil;
import com.mellavan.mssclient.utils.CountDownUtil;
import com.mellavan.mssclient.utils.EWSharedPreferencesUtil;
import com.mellavan.mssclient.utils.EWalletDateTimeUtil;
import com.mellavan.mssclient.utils.JsonUtil;
import com.mellavan.mssclient.utils.ToastUtils;
import com.mellavan.mssclient.view.EWMessageDialog;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Request;

/**
 * 等待安排加油界面
 */
public class PrivateWaitOrderActivity extends MyBaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.private_wait_order_layout;
    }

    /**
     * The timer and its task are cancelled and nulled together, either on an INIT reply or in
     * onDestroy; the null checks let both paths run in either order.
     */
    Timer timer;
    Task task;
    /**
     * Timer tasks run on the Timer's own thread, so each tick is handed to this handler, which
     * runs getOrderInfo and the view updates instead of that thread.
     */
    private static Handler handler = new Handler();
    private TextView tv_time;
    private TextView tv_name;
    private TextView tv_car;
    private TextView tv_type;
    private TextView tv_cancel;
    private String ordernum = "";
    /**
     * Set to true once the order reaches INIT or the screen is destroyed; ticks that were already
     * posted check it and skip the request.
     */
    private boolean isThread = false;
    /**
     * Counts CLOSED replies, so the timeout dialog appears on the first one only, even though
     * polling keeps returning CLOSED every 2 seconds.
     */
    private int firstShow = 0;
    private TextView tv_wait_type;
    private TextView tv_miaoshu1;
    private TextView tv_miaoshu2;
    /**
     * Replaced on every ESTABLISH reply; the old countdown is destroyed first, so only one
     * countdown updates tv_time.
     */
    private CountDownUtil countDownUtil;
    /**
     * 1 makes the dialog ask whether to cancel; it becomes 2 after a CLOSED reply, so later back
     * or cancel presses show the timeout message instead.
     */
    private int type = 1;

    @Override
    public void initView() {
        setTitleName("一键加油");
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_car = (TextView) findViewById(R.id.tv_car);
        tv_type = (TextView) findViewById(R.id.tv_type);
        tv_wait_type = (TextView) findViewById(R.id.tv_wait_type);
        tv_miaoshu1 = (TextView) findViewById(R.id.tv_miaoshu1);
        tv_miaoshu2 = (TextView) findViewById(R.id.tv_miaoshu2);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(this);
        // May be null when the extra is absent; every user action and initData check for null or
        // empty before using it.
        ordernum = getIntent().getStringExtra("ordernum");

        findViewById(R.id.layout_titlebar_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ordernum == null || ordernum.equals("")) {

                } else {
                    showAddOilingDialog(type, ordernum);
                }
            }
        });

        // 每2秒轮询一次订单状态
        timer = new Timer();
        task = new Task();
        // The first tick comes after 2000 ms and then every 2000 ms, in addition to the immediate
        // request from initData.
        timer.schedule(task, 2000, 2000);
    }

    @Override
    public void initData() {
        // The first request goes out here without waiting for the timer; with no order number,
        // nothing is requested here.
        if ((ordernum == null || ordernum.equals(""))) {

        } else {
            getOrderInfo(ordernum);
        }
    }

    @Override
    protected void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                if ((ordernum == null || ordernum.equals(""))) {

                } else {
                    showAddOilingDialog(type, ordernum);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (ordernum == null || ordernum.equals("")) {

                } else {
                    showAddOilingDialog(type, ordernum);
                }
                // Back is consumed even when there is no order number, so it never closes the
                // screen directly; other keys go to the superclass.
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void cancelOrder(String orderNum) {
        // Unlike polling, cancelling shows a loading dialog, which is dismissed in both callbacks.
        showLoaddingDialog();
        String order_url = EW_Constant.Ying_Ke_BASE_URL + "/external/cancelOrder";
        Map<String, String> params = new HashMap<>();
        params.put("user_account", (String) EWSharedPreferencesUtil.getData("userid", ""));
        params.put("order_sn", orderNum);
        String sign = AndroidSignUtil.getSign(PrivateWaitOrderActivity.this, params);
        params.put("sign", sign);
        OkhttpManager.getInstance().postNetNoEncryptParams(order_url, params, new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException e) {
                dismissLoaddingDialog();
                ToastUtils.showToast_long(PrivateWaitOrderActivity.this, "网络异常，请稍后重试");
            }

            @Override
            public void onSuccess(String resp) {
                dismissLoaddingDialog();
                DetectionOrderBean orderBean = JsonUtil.parseJsonToBean(resp, DetectionOrderBean.class);
                // On "1000" the countdown is stopped and the add-oil screen opens with type "1";
                // finish then leads to onDestroy, which stops the timer.
                if (orderBean.getCode().equals("1000")) {
                    if (countDownUtil != null) {
                        countDownUtil.onDestroy();
                    }
                    Intent intent = new Intent(PrivateWaitOrderActivity.this, ArriveStationAddOilActivity.class);
                    intent.putExtra("type", "1");
                    startActivity(intent);
                    finish();
                } else {
                    // Any other code shows the server's message and leaves the user here, with
                    // polling still running.
                    ToastUtils.showToast_long(PrivateWaitOrderActivity.this, orderBean.getMessage());
                }
            }
        });
    }

    private void getOrderInfo(final String orderNum) {
        // Runs quietly on every tick, with no loading dialog, and a network failure is ignored, so
        // the next tick simply tries again.
        String order_url = EW_Constant.Ying_Ke_BASE_URL + "/external/getOrderInfo";
        Map<String, String> params = new HashMap<>();
        params.put("user_account", (String) EWSharedPreferencesUtil.getData("userid", ""));
        params.put("order_sn", orderNum);
        // 生成签名
        String sign = AndroidSignUtil.getSign(PrivateWaitOrderActivity.this, params);
        params.put("sign", sign);
        OkhttpManager.getInstance().postNetNoEncryptParams(order_url, params, new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException e) {
            }

            @Override
            public void onSuccess(String resp) {
                PrivateOrderBean orderBean = JsonUtil.parseJsonToBean(resp, PrivateOrderBean.class);
                if (orderBean.getCode().equals("1000")) {
                    PrivateOrderBean.ResultPrivateOrderBean.StationBean stationBean = orderBean.getResult().getStation();
                    // The station name is written only when both the station and its name are
                    // present.
                    if (stationBean != null) {
                        if (stationBean.getStation_name() != null) {
                            tv_name.setText(stationBean.getStation_name());
                        }
                    }
                    tv_car.setText(orderBean.getResult().getUser().getCar_brand());
                    tv_type.setText(orderBean.getResult().getHold_oil_name());
                    if (orderBean.getResult().getStatus().equals("ESTABLISH")) {
                        //加油状态变为待安排加油员
                        tv_wait_type.setText("等待安排加油员");
                        tv_miaoshu2.setText("油站并设置了正确的加油信息");
                        // Without an add_time the waiting text is shown, but no countdown starts.
                        if (orderBean.getResult().getAdd_time() == null || orderBean.getResult().getAdd_time().equals("")) {

                        } else {
                            Log.e("sss", EWalletDateTimeUtil.formatTime(Long.valueOf(orderBean.getResult().getAdd_time())));
                            // add_time is a numeric timestamp string: it is parsed with
                            // Long.valueOf and formatted, then passed to CountDownUtil.getEndTime,
                            // whose result getTimesLong turns into the long that starts the
                            // countdown.
                            long times_one = CountDownUtil.getTimesLong(CountDownUtil.getEndTime(EWalletDateTimeUtil.formatTime(Long.valueOf(orderBean.getResult().getAdd_time()))));
                            if (countDownUtil != null) {
                                countDownUtil.onDestroy();
                            }
                            countDownUtil = new CountDownUtil();
                            // Each tick rewrites the prompt and the remaining time, so minute 4
                            // and second 9 show as "4分钟9秒 " underlined; the day and hour arguments
                            // are not displayed.
                            countDownUtil.start(times_one, 0, new CountDownUtil.OnCountDownCallBack() {
                                @Override
                                public void onProcess(int day, int hour, int minute, int second) {
                                    tv_miaoshu1.setText("为保证更好的加油体验，请在 ");
                                    tv_time.setText(minute + "分钟" + second + "秒 ");
                                    tv_time.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                                }

                                @Override
                                public void onFinish() {
                                    countDownUtil.onDestroy();
                                }
                            });
                        }
                    } else if (orderBean.getResult().getStatus().equals("INIT")) {
                        // INIT means the order awaits payment, and isThread is set first so that
                        // any tick already posted skips its request.
                        isThread = true;
                        Map<String, String> param1 = new HashMap<>();
                        param1.put("user_account", (String) EWSharedPreferencesUtil.getData("userid", ""));
                        param1.put("order_sn", orderNum);
                        param1.put("app_type", "android");
                        // 生成签名
                        String sign1 = AndroidSignUtil.getSign(PrivateWaitOrderActivity.this, param1);
                        param1.put("sign", sign1);
                        String url = EW_Constant.Ying_Ke_BASE_URL + "/external/payMoney?user_account="
                                + param1.get("user_account") + "&order_sn=" + param1.get("order_sn")
                                + "&app_type=" + param1.get("app_type") + "&sign=" + param1.get("sign");
                        PrivateWaitOrderActivity.this.startActivity(new Intent(PrivateWaitOrderActivity.this, PrivateWebH5PayActivity.class)
                                .putExtra("url", url));
                        // Polling is stopped here as well as in onDestroy, so no further request
                        // is scheduled between opening the payment page and this screen's
                        // destruction.
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                        }

                        if (task != null) {
                            task.cancel();
                            task = null;
                        }
                        PrivateWaitOrderActivity.this.finish();
                    } else if (orderBean.getResult().getStatus().equals("CLOSED")) {
                        // Polling keeps running after CLOSED; type 2 makes any later dialog the
                        // timeout version.
                        type = 2;
                        // firstShow is checked before it is incremented, so only the first CLOSED
                        // reply (0) shows the dialog and later ones (1, 2, ...) just count.
                        if (firstShow == 0) {
                            showAddOilingDialog(type, ordernum);
                        }
                        firstShow++;
                    }
                }
            }
        });
    }

    public class Task extends TimerTask {
        @Override
        public void run() { // run方法中是定时执行的代码
            // The tick only posts work; whether a request goes out is decided on the handler's
            // thread by reading isThread just before the call.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (!isThread) {
                        getOrderInfo(ordernum);
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isThread is set so that a runnable already queued on the static handler skips its
        // request once the screen is gone.
        isThread = true;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (task != null) {
            task.cancel();
            task = null;
        }

        if (myDialog != null) {
            // The dialog is cancelled and the reference dropped, so it is not left tied to a
            // destroyed activity.
            myDialog.cancel();
            myDialog = null;
        }
    }

    private EWMessageDialog myDialog;

    /**
     * The parameters shadow the type and ordernum fields, so the listeners use the values passed
     * when the dialog was built.
     */
    public void showAddOilingDialog(final int type, final String ordernum) {
        String title_text = "温馨提示";
        String message_text = "";
        String confirm_text = "";
        String cancel_text = "";
        // With type 1, "再等等" only closes the dialog and "取消" calls cancelOrder; any other type
        // shows the timeout message with "确定" and an empty cancel label.
        if (type == 1) {
            title_text = "温馨提示";
            message_text = "是否取消本次加油";
            confirm_text = "再等等";
            cancel_text = "取消";
        } else {
            title_text = "温馨提示";
            message_text = "订单已经超时，请重新下单";
            confirm_text = "确定";
            cancel_text = "";
        }
        // A dialog already showing is dismissed and replaced, so repeated presses keep a single
        // dialog on screen.
        if (myDialog != null) {
            if (myDialog.isShowing()) {
                myDialog.dismiss();
            }
        }
        myDialog = new EWMessageDialog(PrivateWaitOrderActivity.this, R.style.EWMessageDialog);
        myDialog.setTitle(title_text);
        myDialog.setMessage(message_text);
        myDialog.setCancelable(false);
        myDialog.setCanceledOnTouchOutside(false);
        myDialog.setYesOnclickListener(confirm_text, new EWMessageDialog.onYesOnclickListener() {
            @Override
            public void onYesOnclick() {
                // In the timeout case, the confirm button leaves for the add-oil screen with type
                // "1" and finishes this one.
                if (type != 1) {
                    Intent intent = new Intent(PrivateWaitOrderActivity.this, ArriveStationAddOilActivity.class);
                    intent.putExtra("type", "1");
                    startActivity(intent);
                    finish();
                }
                myDialog.dismiss();
            }
        });
        myDialog.setNoOnclickListener(cancel_text, new EWMessageDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                // cancelOrder runs only for type 1; for any other type this button just dismisses
                // the dialog.
                if (type == 1) {
                    cancelOrder(ordernum);
                }
                myDialog.dismiss();
            }
        });
        myDialog.show();
    }

}
