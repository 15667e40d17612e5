/*
 * Shows orders as four ViewPager pages, one AllOrderFragment per status, titled by tabNames and
 * linked to a TabLayout. initView reads tab and status from the launching Intent, sets the title,
 * builds the fragments and then opens the page at index status. A click on the centre title area
 * toggles a drop-down PopupWindow that highlights the current tab. Picking shopping updates that
 * highlight and posts an EventOrderListBean(1,0); picking the other entry calls
 * AppUtils.goIntentInfo. setPopuSelect changes the title and the tab field, but fragments already
 * built keep the tab they were created with.
 */
package com.mellavan.mssclient.newoilstation.orderlist;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.newoilstation.adapter.OrderListVPAdapter;
import com.mellavan.mssclient.newoilstation.base.MvpActivity;
import com.mellavan.mssclient.newoilstation.event.EventOrderListBean;
import com.mellavan.mssclient.newoilstation.orderlist.fragment.AllOrderFragment;
import com.mellavan.mssclient.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderListActivity extends MvpActivity implements TabLayout.BaseOnTabSelectedListener{

    private int tab;              //页面决定tab
    private int status;           //tab决定数据
    private LinearLayout topbar;
    private TextView title_bar_text; //标题
    private LinearLayout layout_center; //切换页面
    private ImageView iv_menu_arrow; //弹出菜单箭头
    private PopupWindow popupWindow;
    private TextView tv_popu_shop;//购物tab
    private TextView tv_popu_home;//加油tab
    private ImageView iv_popu_shop;
    private ImageView iv_popu_home;
    private LinearLayout lay_home;
    private LinearLayout lay_shop;
    private TabLayout tabLayout;
    private ViewPager vp_order_list;
    private OrderListVPAdapter adapter;
    private List<Fragment> fragments = new ArrayList<>();
    private String[] tabNames = new String[]{"全部", "待付款", "待提货", "已完成"};

    @Override
    public void initView() {

        // Missing extras default to tab 1 and status 0, so a bare launch opens the first page
        // under the menu_shop title.
        tab = getIntent().getIntExtra("tab",1);
        status = getIntent().getIntExtra("status",0);

        // Any tab other than 0 takes the menu_shop title, so a value such as 2 gets the same title
        // as 1. This call also binds title_bar_text, which setPopuSelect writes to later.
        if(tab == 0){
            setTitleName(getResources().getString(R.string.menu_home));
        }else {
            setTitleName(getResources().getString(R.string.menu_shop));
        }
        topbar = (LinearLayout) findViewById(R.id.topbar);
        iv_menu_arrow = (ImageView) findViewById(R.id.iv_menu_arrow);
        layout_center = (LinearLayout) findViewById(R.id.layout_center);
        layout_center.setOnClickListener(this);
        tabLayout =(TabLayout) findViewById(R.id.tablayout);
        // setupWithViewPager below refills the TabLayout from the adapter's page titles, so these
        // placeholder tabs are replaced.
        for (int i = 0; i < tabNames.length; i++) {
            tabLayout.addTab(tabLayout.newTab());
        }
        tabLayout.addOnTabSelectedListener(this);
        vp_order_list = (ViewPager) findViewById(R.id.vp_order_list);
        // The fragments must exist before the adapter is built, because the adapter is handed this
        // same list together with tabNames in matching order.
        initFragment();
        adapter = new OrderListVPAdapter(getSupportFragmentManager(), fragments, tabNames);
        vp_order_list.setAdapter(adapter);
        tabLayout.setupWithViewPager(vp_order_list);
        // status is used directly as a page index, so it must lie between 0 and 3. Because the
        // pager is already linked, the matching tab is selected as well.
        vp_order_list.setCurrentItem(status);
        // With four pages, a limit of 3 keeps every page's fragment alive from any position, so
        // switching tabs does not rebuild them.
        vp_order_list.setOffscreenPageLimit(3);//设置页面保留个数
    }

    private void initFragment() {
        for (int i = 0; i < tabNames.length; i++) {
            // Each fragment gets the tab read at startup and its page index as its status; for
            // example, the third page is AllOrderFragment(tab, 2).
            fragments.add(new AllOrderFragment(tab,i));
        }
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.layout_center:
                // The same title click opens and closes the popup, and every open builds a fresh
                // PopupWindow and view.
                if(popupWindow != null && popupWindow.isShowing()){
                    popupWindow.dismiss();
                }else{
                    showPopu();
                }
                break;
        }
    }

    private void showPopu() {
        //一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(this).inflate(R.layout.popu_menu, null);
        tv_popu_shop = (TextView) contentView.findViewById(R.id.tv_popu_shop);
        iv_popu_shop = (ImageView) contentView.findViewById(R.id.iv_popu_shop);
        tv_popu_home = (TextView) contentView.findViewById(R.id.tv_popu_home);
        iv_popu_home = (ImageView) contentView.findViewById(R.id.iv_popu_home);
        lay_home = (LinearLayout) contentView.findViewById(R.id.lay_home);
        lay_shop = (LinearLayout) contentView.findViewById(R.id.lay_shop);

        //在标题栏下方弹出
        popupWindow = new PopupWindow(contentView,LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT) {
            // On API 24 only, the popup is placed by screen coordinates directly under the anchor
            // instead of through the default drop-down placement.
            @Override
            public void showAsDropDown(View view) {
                //适配 android 7.0
                if (Build.VERSION.SDK_INT == 24) {
                    // Example: an anchor at screen x 0, y 100 with height 56 puts the popup's
                    // top-left at (0, 156).
                    int[] location = new int[2];
                    view.getLocationOnScreen(location);
                    showAtLocation(view, Gravity.NO_GRAVITY, location[0],
                            location[1] + view.getHeight());
                } else {
                    super.showAsDropDown(view);
                }
            }
        };

        // The window needs a background drawable before it is shown; an empty ColorDrawable draws
        // nothing.
        ColorDrawable dw = new ColorDrawable();
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.showAsDropDown(topbar);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                iv_menu_arrow.setBackgroundResource(R.mipmap.menu_down);
            }
        });
        iv_menu_arrow.setBackgroundResource(R.mipmap.menu_up);
        // Highlights the entry for the current tab. This relies on the popup views bound just
        // above and on title_bar_text, which setTitleName bound.
        setPopuSelect(tab);

        lay_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The home entry leaves through AppUtils.goIntentInfo instead of changing this
                // list in place, then closes the popup.
                AppUtils.goIntentInfo(OrderListActivity.this,2);
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });

        lay_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-highlights only when not already on shopping. setPopuSelect(1) also resets
                // the title and sets tab to 1.
                if(tab != 1){
                    setPopuSelect(1);
                }
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                // Posted on every shopping pick, including when tab was already 1. The fragments
                // in this activity are not rebuilt here.
                EventBus.getDefault().post(new EventOrderListBean(1,0));//通知刷新
            }
        });
    }

    /**
     * 设置标题
     *
     * @param title
     */
    @Override
    public void setTitleName(String title) {
        // Looks up the title view on every call and stores it in title_bar_text. A tap on the left
        // area of the title bar finishes the activity.
        title_bar_text = (TextView) findViewById(R.id.tv_titlebar_center);
        title_bar_text.setText(title);
        findViewById(R.id.layout_titlebar_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * 0 highlights the home entry; any other value is treated as shopping and sets tab to 1. Call
     * it only after showPopu has bound the popup text and image views.
     */
    public void setPopuSelect(int select) {
        if (select == 0) {//加油
            tv_popu_home.setTextColor(getResources().getColor(R.color.colorRed));
            tv_popu_shop.setTextColor(getResources().getColor(R.color.menu_black));
            iv_popu_home.setVisibility(View.VISIBLE);
            iv_popu_shop.setVisibility(View.INVISIBLE);
            title_bar_text.setText(getResources().getString(R.string.menu_home));
            tab = 0;
        } else {//购物
            tv_popu_shop.setTextColor(getResources().getColor(R.color.colorRed));
            tv_popu_home.setTextColor(getResources().getColor(R.color.menu_black));
            iv_popu_shop.setVisibility(View.VISIBLE);
            iv_popu_home.setVisibility(View.INVISIBLE);
            title_bar_text.setText(getResources().getString(R.string.menu_shop));
            tab = 1;
        }
    }

    /**
     * 显示更新UI
     */
    @Override
    public void complete() {

    }


    /**
     * 错误弹窗
     *
     * @param error
     */
    @Override
    public void showError(String error) {

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_menulist;
    }

    /**
     * These callbacks are left empty; page changes come from the link that setupWithViewPager
     * creates between the tabs and the pager.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
