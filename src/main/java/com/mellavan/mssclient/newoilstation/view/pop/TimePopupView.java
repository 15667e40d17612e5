/*
 * Bottom sheet for picking a pickup day from the caller's list and one of two time slots,
 * 09:00-15:00 or 15:00-21:00. The confirm button hands a start time, an end time and a display
 * string to the callback. onCreate adjusts the lists from two time-scope checks, fills both lists,
 * and defaults to the first day and the first slot. The current choice is held in leftTime, week,
 * day and the two right-time fields. The left and right click handlers update these fields, and
 * the confirm button reads them.
 */
package com.mellavan.mssclient.newoilstation.view.pop;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.newoilstation.adapter.pop.EW_RunfundPickUpLeftAdapter;
import com.mellavan.mssclient.newoilstation.adapter.pop.EW_RunfundPickUpRightAdapter;
import com.mellavan.mssclient.newoilstation.bean.apply.TimeBean;
import com.mellavan.mssclient.newoilstation.util.CommonUtils;
import com.mellavan.mssclient.newoilstation.util.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

public class TimePopupView extends BottomPopupView {
    String week;
    String day;
    private View ivClose;
    private RecyclerView rv;
    private EW_RunfundPickUpLeftAdapter runfundPickUpLeftAdapter;
    private Button btnSure;
    private CallBack callBack;
    Context context;
    /**
     * The caller's list object itself is kept, so the removal and click flags set here change that
     * same list.
     */
    List<TimeBean> cancelReasonBeanList;
    LinearLayoutManager lmRight;
    String startTime;
    String endTime;
    String leftTime;
    String rightTimeOne;
    String rigthrTimeTwo;
    private RecyclerView rvRight;
    private EW_RunfundPickUpRightAdapter rightAdapter;

    public TimePopupView(Context context, List<TimeBean> cancelReasonBeanList, CallBack callBack) {
        super(context);
        this.context = context;
        this.callBack = callBack;
        this.cancelReasonBeanList = cancelReasonBeanList;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ivClose = findViewById(R.id.iv_close);
        btnSure = findViewById(R.id.btn_sure);
        rv = findViewById(R.id.rv);
        rvRight = findViewById(R.id.rv_right);
        runfundPickUpLeftAdapter = new EW_RunfundPickUpLeftAdapter();
        rightAdapter = new EW_RunfundPickUpRightAdapter();
        List<TimeBean> beanList = new ArrayList<>();
        TimeBean timeBean = new TimeBean("09:00-15:00", false);
        beanList.add(timeBean);
        beanList.add(new TimeBean("15:00-21:00", false));

        // Both checks run once, when the popup is created. currentDay is also read later inside
        // the left-list click handler.
        boolean currentDay = CommonUtils.isCurrentInTimeScope(12, 0, 0, 0);
        boolean beforeDay = CommonUtils.isCurrentInTimeScope(0, 0, 12, 0);
        // If beforeDay holds, only the first slot's hide flag is set. Otherwise, when currentDay
        // holds, the first day is dropped and the new first entry is flagged as clicked. If
        // neither holds, the day list stays untouched.
        if (beforeDay) {
            //12点前全天可选
            timeBean.setHide(true);
        } else {
            //12点后，今天已不可选
            if (currentDay) {
                // The list needs at least two entries here, since get(0) is read right after the
                // removal.
                cancelReasonBeanList.remove(0);
                cancelReasonBeanList.get(0).setClick(true);
            }
        }
        LinearLayoutManager lm = new LinearLayoutManager(context);
        lm.setOrientation(RecyclerView.VERTICAL);
        rv.setLayoutManager(lm);
        rv.setAdapter(runfundPickUpLeftAdapter);
        runfundPickUpLeftAdapter.setNewData(cancelReasonBeanList);
        lmRight = new LinearLayoutManager(context);
        rvRight.setLayoutManager(lmRight);
        rvRight.setAdapter(rightAdapter);

        rightAdapter.setNewData(beanList);
        // The first slot is checked by default, and the right-time fields below are set to the
        // matching 09:00:00-15:00:00 range.
        rightAdapter.setCheckedPosition(0);

        rightAdapter.setOnItemClickListener((adapter, view, i) -> {
            rightAdapter.setCheckedPosition(i);
            // Position 0 is the earlier slot and any other position is the later one, matching the
            // order of the list built above.
            if (i == 0) {
                rightTimeOne = "09:00:00";
                rigthrTimeTwo = "15:00:00";
            } else {
                rightTimeOne = "15:00:00";
                rigthrTimeTwo = "21:00:00";
            }
        });
        // Defaults come from the first day. After the removal above, that is the caller's original
        // second entry.
        leftTime = cancelReasonBeanList.get(0).getTime();
        rightTimeOne = "09:00:00";
        rigthrTimeTwo = "15:00:00";
        week = cancelReasonBeanList.get(0).getWeek();
        day = cancelReasonBeanList.get(0).getNoYear();
        ivClose.setOnClickListener(v -> dismiss());
        btnSure.setOnClickListener(v -> {
            if (!EmptyUtils.isEmpty(leftTime) && !EmptyUtils.isEmpty(rightTimeOne)) {
                // Start and end join the day's time with the slot bounds. The display string drops
                // the seconds: for example, rightTimeOne 15:00:00 and rigthrTimeTwo 21:00:00 end
                // it with 15:00-21:00, after the day and the week in brackets.
                callBack.setOnClick(leftTime + " " + rightTimeOne, leftTime + " " + rigthrTimeTwo, day + "[" + week + "]" + rightTimeOne.substring(0, 5) + "-" + rigthrTimeTwo.substring(0, 5));
                dismiss();
            } else {
                ToastUtils.showShort("请选择退货时间");
            }
        });

        runfundPickUpLeftAdapter.setOnItemClickListener((adapter, view, i) -> {
                    // Only for the first day does the first slot's third constructor argument
                    // depend on currentDay: it is true when currentDay is false and false
                    // otherwise. Every other day gets false.
                    if (i == 0) {
                        //选的是今天
                        if (currentDay) {
                            //12点之后
                            rightAdapter.setNewData(getRightList(false));
                        } else {
                            //12点前
                            rightAdapter.setNewData(getRightList(true));
                        }
                    } else {
                        rightAdapter.setNewData(getRightList(false));
                    }

                    // Replacing the right list leaves its checked position and the right-time
                    // fields unchanged, so the earlier slot choice carries over.
                    leftTime = cancelReasonBeanList.get(i).getTime();
                    week = cancelReasonBeanList.get(i).getWeek();
                    day = cancelReasonBeanList.get(i).getNoYear();
                    if (EmptyUtils.isNotEmpty(cancelReasonBeanList)) {
                        // Exactly one entry ends with its click flag set, and then the whole left
                        // list is redrawn.
                        for (int j = 0; j < cancelReasonBeanList.size(); j++) {
                            if (j == i) {
                                cancelReasonBeanList.get(i).setClick(true);
                            } else {
                                cancelReasonBeanList.get(j).setClick(false);
                            }
                        }
                        runfundPickUpLeftAdapter.notifyDataSetChanged();
                    }
                }
        );
    }

    /**
     * Builds a fresh two-slot list. fals goes to the first slot through the three-argument
     * constructor, while the second slot uses the two-argument one.
     */
    private List<TimeBean> getRightList(boolean fals) {
        List<TimeBean> beanList = new ArrayList<>();

        beanList.add(new TimeBean("09:00-15:00", false, fals));
        beanList.add(new TimeBean("15:00-21:00", false));
        return beanList;
    }

    @Override
    protected void onShow() {
        super.onShow();
        Log.e("tag", "CancleOrderPopupView onShow");
    }

    @Override
    protected int getMaxHeight() {
        // Caps the sheet at 85% of the window height.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .85f);
    }

    public void setOnLinstener(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_bottom_time;
    }

    public interface CallBack {
        void setOnClick(String startTime, String endTime, String time);
    }
}
