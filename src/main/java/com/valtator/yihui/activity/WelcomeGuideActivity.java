/*
 * Runs the first-launch guide: three language-dependent page layouts go into a ViewPager, a row of
 * dots tracks the page, and a start button on the last page opens login or the main screen.
 * initData relies on initLayout having set the content view and filled the static mLayoutIds.
 * Swipes and dot taps both end in selectDot, which keeps currentPage and the enabled dot in step.
 */
package com.valtator.yihui.activity;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.valtator.yihui.R;
import com.valtator.yihui.adapter.ViewListPagerAdapter;
import com.valtator.yihui.base.ui.BaseActivity;
import com.valtator.yihui.common.UserSession;
import com.valtator.yihui.common.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 引导页
 *
 */

public class WelcomeGuideActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.guide_vp)
    ViewPager vp;
    private List<View> pageViews;
    private ViewListPagerAdapter mPagerAdapter;
    // 用于显示位置的点
    private ImageView[] mDots;
    @BindView(R.id.btn_login)
    TextView startBtn;
    /**
     * Index of the page whose dot is enabled; only selectDot and initDots change it.
     */
    private int currentPage;

    @BindView(R.id.ll)
    LinearLayout ll;
    // 各个欢迎页的布局，随语言改变

    private static int[] mLayoutIds = new int[3];

    @Override
    protected void initEvents() {

    }

    /**
     * Enables the new dot, disables the old one and records the page; a call for the current page
     * does nothing.
     */
    private void selectDot(int position) {
        if (position >= 0 && position <= mLayoutIds.length && currentPage != position) {
            mDots[position].setEnabled(true);
            mDots[currentPage].setEnabled(false);
            currentPage = position;
        }
    }

    private void goToPage(int position) {
        if (position >= 0 && position < mLayoutIds.length) {
            vp.setCurrentItem(position);
        }
    }

    /**
     * 进入应用：未登录时打开登录页，否则打开主页
     */
    private void enterApp() {
        if (!UserSession.isLoggedIn()) {
            jumpActivity(LoginActivity.class, true);
        } else {
            jumpActivity(MainActivity.class, true);
        }
        // Marks the guide as seen, so a later initLayout opens WelcomeActivity.
        setFistOpen();
        finish();
    }

    private void setFistOpen() {
        PreferenceUtils.put(this, "fist_open", true);
    }

    private void initDots() {
        mDots = new ImageView[mLayoutIds.length];

        for (int i = 0; i < mLayoutIds.length; i++) {
            // Dot i is the i-th child of ll and is tagged i, so onClick can map a tap back to a
            // page.
            mDots[i] = (ImageView) ll.getChildAt(i);
            mDots[i].setEnabled(false);
            mDots[i].setOnClickListener(this);
            mDots[i].setTag(i);
        }

        currentPage = 0;
        mDots[currentPage].setEnabled(true);
    }

    private class GuidePageListener implements ViewPager.OnPageChangeListener {
        // 当当前页改变滚动状态时，这里有三个状态，零开始，一进行时，二结束
        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int position) {
            selectDot(position);
            // Index 2 is the last of the three pages, so the start button shows only there.
            if (position == 2) {
                startBtn.setVisibility(View.VISIBLE);
            } else {
                startBtn.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initViews() {}

    @Override
    protected void initData() {
        pageViews = new ArrayList<View>();
        startBtn.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        for (int i = 0; i < mLayoutIds.length; i++) {
            View view = LayoutInflater.from(this).inflate(mLayoutIds[i], null);
            if (i == mLayoutIds.length - 1) {
                startBtn.setTag("enter");
                startBtn.setOnClickListener(this);
            }
            pageViews.add(view);
        }
        mPagerAdapter = new ViewListPagerAdapter(pageViews);
        vp.setAdapter(mPagerAdapter);
        vp.setOnPageChangeListener(new GuidePageListener());
        initDots();
    }

    @Override
    protected void initLayout() {
        // When the guide has been seen, WelcomeActivity is opened, yet the content view and
        // layouts are still set below.
        if (PreferenceUtils.getBoolean(this, "fist_open")) {
            jumpActivity(WelcomeActivity.class, true);
        }
        setContentView(R.layout.activity_guide);
        String language = Locale.getDefault().getLanguage();
        // Chinese gets the guid_view set and every other language the guid_view_one set, with
        // three layouts each.
        if (language.equals("zh")) {
            mLayoutIds = new int[] {
                    R.layout.guid_view1,
                    R.layout.guid_view2,
                    R.layout.guid_view3};
        } else {
            mLayoutIds = new int[] {
                    R.layout.guid_view_one,
                    R.layout.guid_view_two,
                    R.layout.guid_view_three};
        }
    }

    @Override
    public void onClick(View v) {
        // Only the start button has the string tag enter; dots carry Integer tags, so the else
        // branch casts.
        if (v.getTag().equals("enter")) {
            enterApp();
        } else {
            // For example, tapping dot 1 on page 0 moves the pager to 1 and enables dot 1; if the
            // pager has already reported the change, selectDot(1) returns early.
            int position = (Integer) v.getTag();
            goToPage(position);
            selectDot(position);
        }
    }

    @Override
    protected void onDestroy() {
        setFistOpen();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Any pause records the guide as seen and ends the activity.
        setFistOpen();
        finish();
        super.onPause();
    }
}
