/*
 * Shows a calendar that marks the days on which the signed-in user has pages, and below it a list
 * of that user's notebooks that have a page on the chosen day. Marked days are read from page
 * titles through DBFlow into selectedDates, which both the calendar and onDateSelected use.
 * Choosing a day that is in the set reloads searchResults through loadNotesByDate and passes them
 * to the adapter. Choosing any other day hides the list. A TagHolder event with code 30011 closes
 * the screen.
 */
package com.valtator.yihui.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valtator.yihui.R;
import com.valtator.yihui.adapter.HistoryBookAdapter;
import com.valtator.yihui.adapter.HistoryRecords;
import com.valtator.yihui.base.ui.BaseActivity;
import com.valtator.yihui.binding.CalendarBaseBinding;
import com.valtator.yihui.common.TagHolder;
import com.valtator.yihui.common.UserSession;
import com.valtator.yihui.data.model.DeviceInfo;
import com.valtator.yihui.data.model.NoteBookDataAdapter;
import com.valtator.yihui.data.model.NoteTable;
import com.valtator.yihui.data.model.PageData;
import com.valtator.yihui.data.model.PageLabelDataAdapter;
import com.valtator.yihui.view.CalendarView;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CalendarSearchActivity extends BaseActivity implements CalendarView.MonthChangeListener {

    private CalendarBaseBinding binding;
    /**
     * Day strings in yyyy-MM-dd form, one for each day that has at least one page; because it is a
     * set, several pages on the same day mark that day only once.
     */
    private Set<String> selectedDates = new HashSet<>();
    /**
     * Rebuilt in place by loadNotesByDate, and the same list object is handed to the adapter every
     * time.
     */
    private ArrayList<HistoryRecords.HistoryEntry> searchResults = new ArrayList<>();

    HistoryBookAdapter adapter;

    /**
     * Returns today in yyyy-MM-dd form, the same pattern used for marked days, so it can be
     * compared with selectedDates by plain string equality.
     */
    private String currentDateText(){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(System.currentTimeMillis());
    }

    @Override
    protected void onInitExtra() {

    }

    @Override
    public void onPreviousMonth() {
        binding.calendar.changeMonth(1);
    }

    @Override
    public void onNextMonth() {
        binding.calendar.changeMonth(-1);
    }

    @Override
    protected void loadMarkedDates(){

        // Reads every page row of the current user, not just one month's, so every marked day is
        // known before the calendar is handed the set.
        List<PageData> list = SQLite.select().from(PageData.class)
                .where(NoteTable.userUidProperty.eq(UserSession.getUid()))
                .queryList();
        for (PageData pageData : list) {
            // Parsing with yyyy-MM-dd reads only the start of the title, and formatting the result
            // gives back the bare day string, so a title with text after the day still marks that
            // day.
            Date date = TimeUtils.string2Date(pageData.pageTitle, new SimpleDateFormat("yyyy-MM-dd"));
            String markDate = TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd"));
            selectedDates.add(markDate);
        }
    }

    @Override
    protected void setupViews() {
        binding.tplTopHead.titleView.setText(R.string.calendar_text);
        binding.calendar.setOnClickListener(this);
        // The calendar receives the set itself, so days are marked only if the set was filled
        // before this call.
        binding.calendar.setSelectDate(selectedDates);
        binding.tplTopHead.backIcon.setOnClickListener(clickListener);

        binding.calendarRecycler.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL, false));
        adapter = new HistoryBookAdapter(this);
        binding.calendarRecycler.setAdapter(adapter);
        // Selects today at start-up; the list is shown only when today is already in
        // selectedDates.
        onDateSelected(0,currentDateText());
    }

    @Override
    protected void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_calendar_search);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TagHolder event) {
        if (event != null) {
            // Events with any other code are ignored and the screen stays open.
            if (event.getCode() == 30011) {
                finish();
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onDateSelected(int direction, String date) {
        for (String selectedDate : selectedDates) {
            if (!StringUtils.equals(selectedDate, date)){
                binding.historyLayout.setVisibility(View.GONE);
            }else {
                binding.historyLayout.setVisibility(View.VISIBLE);
                loadNotesByDate(date);
                adapter.setData(searchResults,date);
                adapter.refresh();
                break;
            }
        }
    }

    /**
     * Fills searchResults with one entry for each notebook of the current user that has a page
     * whose title starts with date. Pages come back ordered by modified time ascending and grouped
     * by notebook id, while entries follow the order of the notebook query rather than the page
     * order.
     */
    protected void loadNotesByDate(String date) {
        // Clearing first keeps entries from the previously chosen day out of the new list.
        searchResults.clear();
        List<PageData> pageDataList = SQLite.select(NoteTable.pageRowIdProperty, NoteTable.noteBookIdProperty,
                        NoteTable.modifiedProperty, NoteTable.pageTypeProperty,
                        NoteTable.pageIndexProperty, NoteTable.pageTitleProperty,
                        NoteTable.pagePathProperty, NoteTable.userUidProperty)
                .from(PageData.class)
                .where(NoteTable.pageTitleProperty.like(date+"%"), NoteTable.userUidProperty.eq(UserSession.getUid()))
                .orderBy(NoteTable.modifiedProperty, true)
                .groupBy(PageLabelDataAdapter.NOTE_BOOK_ID)
                .queryList();
        List<DeviceInfo> noteBooks = SQLite.select().from(DeviceInfo.class).where(NoteBookDataAdapter.userUidProperty.eq(UserSession.getUid())).queryList();

        // Reused across loop turns; whether it is added depends on the fetch flag, not on a null
        // check.
        HistoryRecords.HistoryEntry historyRecords = null;
        for (DeviceInfo deviceInfo:noteBooks){
            boolean fetch = false;
            for (PageData pageData:pageDataList){
                // A page is attached to a notebook only when the notebook id equals the page's
                // noteBookId; notebooks with no page that day are skipped.
                if (deviceInfo.notebookId.equals(pageData.noteBookId)){
                    //查找的到则设置名字
                    historyRecords = new HistoryRecords.HistoryEntry();
                    historyRecords.setNoteBookId(pageData.noteBookId);
                    historyRecords.setPageTitle(pageData.pageTitle);
                    historyRecords.setModified(pageData.modified);
                    historyRecords.setPageIndex(pageData.pageIndex);
                    // Falls back to "Notebook " plus the creation time when noteName is null or
                    // empty.
                    if (TextUtils.isEmpty(deviceInfo.noteName)) {
                        historyRecords.setNoteName("Notebook " + deviceInfo.createTime);
                    }else {
                        historyRecords.setNoteName(deviceInfo.noteName);
                    }
                    fetch = true;
                    break;
                }
            }
            // Skipping here stops the previous notebook's entry from being added a second time for
            // a notebook that has no matching page.
            if (!fetch){
                continue;
            }
            searchResults.add(historyRecords);
        }
    }

    /**
     * Attached to the back icon in setupViews.
     */
    View.OnClickListener clickListener = new CalendarSearchBackListener(this);
}
