/*
 * Search hub screen. It titles itself with the search label, sends each tapped entry to the note,
 * calendar or label search screen, and closes when the back icon is tapped.
 */
package com.valtator.yihui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtator.yihui.R;
import com.valtator.yihui.base.ui.BaseActivity;

/**
 * 搜索页面
 */
public class SearchActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView title;


    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initViews() {
        title.setText(R.string.drawer_search);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_search);
    }

    /**
     * ButterKnife binds these four ids to this method. An id without a case in the switch would do
     * nothing.
     */
    @OnClick({R.id.iv_back, R.id.layout_note_search, R.id.layout_label_search, R.id.layout_calendar_search})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.layout_note_search:
                //笔记
                openActivity(NoteSearchActivity.class);
                break;
            case R.id.layout_calendar_search:
                //日历
                openActivity(CalendarSearchActivity.class);
                break;
            case R.id.layout_label_search:
                //标签
                openActivity(LabelSearchActivity.class);
                break;
        }
    }
}
