/*
 * Loads a notebook's pages once into a list that PagePreviewAdapter and the ViewPager share.
 * onPageSelected fills the header from that list and the page's label. Taps and long presses on
 * pages arrive as EventBus Messages. A tap posts a TagHolder carrying code 30011 and closes the
 * screen. A long press shows a DeleteConfirmPopup. deletePage deletes the database row right away
 * and hands file deletion to ThreadPool. It then prunes the shared list and either refreshes the
 * header or closes the screen when no pages remain.
 */
package com.valtator.yihui.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.valtator.yihui.R;
import com.valtator.yihui.adapter.PagePreviewAdapter;
import com.valtator.yihui.base.ui.BaseActivity;
import com.valtator.yihui.common.TagHolder;
import com.valtator.yihui.common.UserSession;
import com.valtator.yihui.common.thread.ThreadPool;
import com.valtator.yihui.common.utils.EventBusUtils;
import com.valtator.yihui.data.model.DeviceInfo;
import com.valtator.yihui.data.model.NoteBookDataAdapter;
import com.valtator.yihui.data.model.NoteTable;
import com.valtator.yihui.data.model.PageData;
import com.valtator.yihui.data.model.PageLabelData;
import com.valtator.yihui.popup.DeleteConfirmPopup;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through the pages of a notebook (extras notebook_id, note_name, page_num), showing each
 * page's number, date and label. A tap opens the page to write on, a long press offers to delete
 * it.
 */
public class PageShowActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    TextView mNoteName;
    TextView pageNumText;
    TextView createTime;
    TextView labelsText;
    ViewPager mNotePage;

    private String notebookId;
    private String noteName;
    /**
     * Final and shared with the adapter, so deletions edit it in place and then notify the
     * adapter.
     */
    private final List<PageData> pages = new ArrayList<>();
    private PagePreviewAdapter adapter;
    DeleteConfirmPopup deletePopup;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_page_show);
    }

    @Override
    protected void initData() {
        notebookId = getIntent().getStringExtra("notebook_id");
        noteName = getIntent().getStringExtra("note_name");
        pages.addAll(UserSession.getPageList(notebookId, false));
    }

    @Override
    protected void initViews() {
        mNoteName.setText(noteName);
        adapter = new PagePreviewAdapter(this, pages);
        mNotePage.setAdapter(adapter);
        mNotePage.addOnPageChangeListener(this);
        // Defaults to 0 when the extra is missing.
        int pageNum = getIntent().getIntExtra("page_num", 0);
        int position = 0;
        // The last matching page wins, and no match leaves position 0. For example, with pageIndex
        // values [1, 3, 5] and page_num 3, position becomes 1.
        for (int i = 0; i < pages.size(); i++) {
            if (pages.get(i).pageIndex == pageNum) {
                position = i;
            }
        }
        mNotePage.setCurrentItem(position);
        // Called directly so the header is filled even when no page-change callback fires for the
        // initial item, such as position 0 on a new pager.
        onPageSelected(position);
    }

    @Override
    public void onPageSelected(int position) {
        // Guards against positions past the end, for example after a deletion has shrunk the list.
        if (position >= pages.size()) {
            return;
        }
        PageData page = pages.get(position);
        pageNumText.setText(String.valueOf(page.pageIndex));
        createTime.setText(page.pageTitle);
        PageLabelData label = UserSession.getPageLabel(notebookId, page.pageIndex);
        // A page with no label shows empty text.
        labelsText.setText(label == null ? "" : label.getLabelName());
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
     * 10005 (a tap on a page) opens it like a search result; 10004 (a long press) asks to delete it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(Message message) {
        // Here arg2 is the page number and arg1 the note type. Both are repacked into a bundle for
        // the code-30011 event before this screen finishes.
        if (message.what == 10005) {
            Bundle bundle = new Bundle();
            bundle.putString("notebook_id", notebookId);
            bundle.putInt("page_num", message.arg2);
            bundle.putString("note_name", noteName);
            bundle.putInt("note_type", message.arg1);
            TagHolder event = new TagHolder();
            event.setTag(bundle);
            event.setCode(30011);
            EventBusUtils.post(event);
            finish();
        } else if (message.what == 10004) {
            // The page index moves from the incoming arg2 into arg1 of the new message, and obj
            // carries the notebook id.
            Message delete = new Message();
            delete.obj = notebookId;
            delete.arg1 = message.arg2;
            deletePopup = new DeleteConfirmPopup(this, getString(R.string.confirm_delete_text));
            deletePopup.setListener(new DeleteConfirmListener(this, delete));
            deletePopup.showPopupWindow();
        }
    }

    /**
     * Deletes the page row and the page's strokes and image.
     */
    public void deletePage(String name, int index) {
        // The row is deleted synchronously. The stroke file and the .jpg image are removed on the
        // thread pool, so they may still exist briefly after this method returns.
        SQLite.delete().from(PageData.class).where(NoteTable.noteBookIdProperty.eq(name), NoteTable.pageIndexProperty.eq(index)).execute();
        ThreadPool.getInstance().execute(new DeleteFileTask(this, UserSession.getPagePath(name, index)));
        ThreadPool.getInstance().execute(new DeleteFileTask(this, UserSession.getPagePath(name, index, ".jpg")));
        // DeletePageTask runs only when a DeviceInfo row exists for this notebook id.
        DeviceInfo note = SQLite.select().from(DeviceInfo.class).where(NoteBookDataAdapter.notebookIdProperty.eq(name)).querySingle();
        if (note != null) {
            ThreadPool.getInstance().execute(new DeletePageTask(this, note, index));
        }
        // Walks backwards so that removing an element does not shift an unvisited one into an
        // index already passed. Every page with that index is removed.
        for (int i = pages.size() - 1; i >= 0; i--) {
            if (pages.get(i).pageIndex == index) {
                pages.remove(i);
            }
        }
        adapter.notifyDataSetChanged();
        // Closes the screen once the last page is gone. Otherwise the header is refreshed for
        // whatever item the pager now shows.
        if (pages.isEmpty()) {
            finish();
        } else {
            onPageSelected(mNotePage.getCurrentItem());
        }
    }

    @Override
    public void dismissPopups() {
        // The base popups are dismissed first, then the delete popup if it is open.
        super.dismissPopups();
        if (deletePopup != null && deletePopup.isShowing()) {
            deletePopup.dismiss();
        }
    }
}
