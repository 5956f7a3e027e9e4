/*
 * Loads the notebook's page list once and hands it to a PreviewPagerAdapter in a ViewPager. As
 * pages are selected, the header shows the selected page's number, title and stored label. A
 * tapped preview comes back as an EventBus Message carrying the page's row id. That id is matched
 * against the list to open CollectDrawActivity at the page's number.
 */
package com.valtator.yihui.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.valtator.yihui.R;
import com.valtator.yihui.adapter.PreviewPagerAdapter;
import com.valtator.yihui.base.ui.BaseActivity;
import com.valtator.yihui.common.UserSession;
import com.valtator.yihui.data.model.PageData;
import com.valtator.yihui.data.model.PageLabelData;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * Pages through a collected notebook (extras notebook_id, note_name), showing each page's number,
 * date and label; a tap on a page opens it alone.
 */
public class CollectPageShowActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    TextView mNoteName;
    ViewPager mNotePage;
    TextView pageNum;
    TextView createTime;
    TextView labels;

    private String notebookId;
    private String noteName;
    private List<PageData> pages;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_page_show);
    }

    @Override
    protected void initData() {
        notebookId = getIntent().getStringExtra("notebook_id");
        noteName = getIntent().getStringExtra("note_name");
        // Kept for the pager adapter, for onPageSelected and for the row-id lookup in onMessage.
        pages = UserSession.getPageList(notebookId, false);
    }

    @Override
    protected void initViews() {
        mNoteName.setText(noteName);
        mNotePage.setAdapter(new PreviewPagerAdapter(this, pages));
        mNotePage.addOnPageChangeListener(this);
        // The pager does not report its first page as selected, so the header is filled in here
        // for position 0.
        onPageSelected(0);
    }

    @Override
    public void onPageSelected(int position) {
        // Guards an empty list: with no pages, selecting position 0 returns and the header stays
        // blank.
        if (position >= pages.size()) {
            return;
        }
        PageData page = pages.get(position);
        pageNum.setText(String.valueOf(page.pageIndex));
        // The page title fills the creation-time field.
        createTime.setText(page.pageTitle);
        PageLabelData label = UserSession.getPageLabel(notebookId, page.pageIndex);
        labels.setText(label == null ? "" : label.getLabelName());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public void onViewClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    /**
     * 10008 carries the row id of the tapped page under PAGE_NUM_ID.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(Message message) {
        if (message.what != 10008) {
            return;
        }
        String rowId = message.getData().getString("PAGE_NUM_ID");
        for (PageData page : pages) {
            // Row ids are compared as text, so the row id 42 matches the string "42".
            if (String.valueOf(page.pageRowId).equals(rowId)) {
                Bundle bundle = new Bundle();
                bundle.putString("notebook_id", notebookId);
                bundle.putString("note_name", noteName);
                bundle.putInt("page_num", page.pageIndex);
                openActivity(CollectDrawActivity.class, bundle);
            }
        }
    }
}
