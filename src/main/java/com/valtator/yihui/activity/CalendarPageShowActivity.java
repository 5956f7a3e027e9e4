/*
 * Loads the notebook's page list once from UserSession and shows it as plain text rows. A row's
 * position indexes that same list, so a tap passes that page's number, with the notebook id and
 * name, to PageShowActivity. The screen also closes itself when the page-opening event arrives on
 * the bus.
 */
package com.valtator.yihui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;

import com.valtator.yihui.R;
import com.valtator.yihui.base.ui.BaseActivity;
import com.valtator.yihui.binding.ListBaseBinding;
import com.valtator.yihui.common.TagHolder;
import com.valtator.yihui.common.UserSession;
import com.valtator.yihui.data.model.PageData;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of the notebook a calendar search found (extras notebook_id, note_name), one row each
 * with its number and date; a row opens the page viewer there.
 */
public class CalendarPageShowActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private ListBaseBinding binding;
    private String notebookId;
    private String noteName;
    private List<PageData> pages;

    @Override
    protected void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_calendar_page_show);
    }

    @Override
    protected void initData() {
        notebookId = getIntent().getStringExtra("notebook_id");
        noteName = getIntent().getStringExtra("note_name");
        // Kept so that onItemClick can map a row position back to its page.
        pages = UserSession.getPageList(notebookId, false);
    }

    @Override
    protected void initViews() {
        binding.tplTopHead.titleView.setText(noteName);
        List<String> rows = new ArrayList<>();
        for (PageData page : pages) {
            // Row text is the page number, two spaces, then the page title: page 3 titled Notes
            // gives "3  Notes".
            rows.add(page.pageIndex + "  " + page.pageTitle);
        }
        // simple_list_item_1 shows each row as a single line of text.
        binding.lvPageShow.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        binding.lvPageShow.setOnItemClickListener(this);
    }

    public void onViewClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        bundle.putString("notebook_id", notebookId);
        bundle.putString("note_name", noteName);
        // The extra is the page's own number, not the row position: row 0 may hold page 5.
        bundle.putInt("page_num", pages.get(position).pageIndex);
        openActivity(PageShowActivity.class, bundle);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TagHolder event) {
        // Event code 30011 opens a page and closes the search screens.
        if (event != null && event.getCode() == 30011) {
            finish();
        }
    }
}
