/*
 * Drives calendar search from a tapped day down to a single page, under a fixed 360x1000dp screen
 * configuration. A notebook with one page dated today and labelled "trip" is stored first. Day
 * cells are found by their yyyy-MM-dd tag. Each screen's click only records an intent, which is
 * then used to build the next screen. As a result, the extras handed from calendar to notebook
 * list to page viewer are what the asserts check.
 */
package com.valtator.yihui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtator.yihui.R;
import com.valtator.yihui.data.model.DeviceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Calendar search: a date with pages lists their notebook, whose pages open in the page viewer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class CalendarScreensTest {

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aDateWithPagesListsThemAndADateWithoutListsNothing() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Calendar day = Calendar.getInstance();
        String today = format.format(day.getTime());
        // Picks the 1st of the month, or the 2nd when today is the 1st, so the other day is always
        // a different day of the current month. For example, on the 1st it becomes the 2nd.
        day.set(Calendar.DAY_OF_MONTH, day.get(Calendar.DAY_OF_MONTH) == 1 ? 2 : 1);
        String otherDay = format.format(day.getTime());
        DeviceInfo notebook = ScreenData.notebook("Diary", "2");
        // The page is created at 09:30 today, the day the calendar must find it on and the exact
        // time the viewer must show.
        ScreenData.page(notebook.notebookId, 3, today + " 09:30:00");
        LabelEditActivity.savePageLabel(notebook.notebookId, 3, "trip");

        CalendarSearchActivity search = Robolectric.buildActivity(CalendarSearchActivity.class).setup().get();
        View calendar = search.findViewById(R.id.calendar);
        RecyclerView results = search.findViewById(R.id.calendar_recycler);
        // A day without pages leaves the history layout hidden; this is checked without idling the
        // looper.
        calendar.findViewWithTag(otherDay).performClick();
        assertEquals(View.GONE, search.findViewById(R.id.history_layout).getVisibility());

        calendar.findViewWithTag(today).performClick();
        // Idling lets the query results reach the RecyclerView before its count and first row are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, search.findViewById(R.id.history_layout).getVisibility());
        assertEquals(1, results.getAdapter().getItemCount());
        assertEquals("Diary", ((TextView) results.getChildAt(0)).getText().toString());

        results.getChildAt(0).performClick();
        Intent pages = shadowOf(search).getNextStartedActivity();
        CalendarPageShowActivity pageList = Robolectric.buildActivity(CalendarPageShowActivity.class, pages).setup().get();
        ListView rows = pageList.findViewById(R.id.lv_page_show);
        assertEquals(1, rows.getAdapter().getCount());
        // A null view and id 0 are enough to fire the list's item click for position 0.
        rows.performItemClick(null, 0, 0);

        Intent open = shadowOf(pageList).getNextStartedActivity();
        PageShowActivity page = Robolectric.buildActivity(PageShowActivity.class, open).setup().get();
        assertEquals("Diary", text(page, R.id.tv_title));
        assertEquals("3", text(page, R.id.tv_page_num));
        assertEquals(today + " 09:30:00", text(page, R.id.tv_create_time));
        assertEquals("trip", text(page, R.id.tv_page_labels));
    }
}
