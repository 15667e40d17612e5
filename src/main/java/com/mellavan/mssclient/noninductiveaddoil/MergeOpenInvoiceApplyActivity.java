/*
 * Hosts the invoice application screen, with electronic and paper invoice tabs, each backed by its
 * own fragment in a ViewPager linked to a TabLayout. The title bar's right-hand "已开票" label opens
 * MergeOpenInvoiceHistoryActivity. getLayoutId also stores the running activity in the static
 * instance field.
 */
package com.mellavan.mssclient.noninductiveaddoil;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.ui.MyBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MergeOpenInvoiceApplyActivity extends MyBaseActivity {

    private TabLayout tabLayout;
    private ViewPager viewpager;
    /**
     * When set on a dialog, a Back key-down closes this activity; returning false leaves the key
     * unconsumed, so the dialog's own handling still runs.
     */
    private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                MergeOpenInvoiceApplyActivity.this.finish();
            }
            return false;
        }
    };
    public static MergeOpenInvoiceApplyActivity instance;

    @Override
    public int getLayoutId() {
        // Each call overwrites the static field with this activity before the layout id is
        // returned.
        instance = this;
        return R.layout.activity_addoil_record_open_invoice;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        setTitleName("发票开具");
        TextView tvTitleBarRight = findViewById(R.id.tv_titlebar_right);
        tvTitleBarRight.setText("已开票");
        tvTitleBarRight.setVisibility(View.VISIBLE);
        tvTitleBarRight.setTextColor(0xff666666);
        // The activity itself is the click listener; onClickEvent matches this view's id and opens
        // the history screen.
        tvTitleBarRight.setOnClickListener(this);
        initviewpage();
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.tv_titlebar_right:
                startActivity(new Intent(this, MergeOpenInvoiceHistoryActivity.class));
                break;
        }
    }

    private void initviewpage() {
        tabLayout = this.findViewById(R.id.tablayout);
        viewpager = this.findViewById(R.id.viewpager);
        initViewPagerFragment();
    }

    private void initViewPagerFragment() {
        // Titles and fragments are kept in two lists in the same order, so page 0 pairs the
        // electronic invoice fragment with its title and page 1 pairs the paper one with its
        // title.
        final List<String> mTitle = new ArrayList<>();
        mTitle.add("电子发票");
        mTitle.add("纸质发票");
        final List<Fragment> mFragment = new ArrayList<>();
        mFragment.add(OpenApplyElectronicInvoiceFragment.newInstance());
        mFragment.add(OpenApplyPaperInvoiceFragment.newInstance());
        // The adapter returns the fragments built above by index; setupWithViewPager then creates
        // one tab per page from getPageTitle.
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragment.get(position);
            }

            @Override
            public int getCount() {
                return mFragment.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitle.get(position);
            }
        });
        tabLayout.setupWithViewPager(viewpager);
    }
}
