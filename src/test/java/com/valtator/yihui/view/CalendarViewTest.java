/*
 * Inflates the calendar search layout through data binding, checks that its bound views exist,
 * then drives CalendarView. setSelectDate marks the first day of the current month, and day views
 * are found by tags in yyyy-MM-dd form. A click on the second day must be reported once to the
 * registered listener's onDateSelected.
 */
package com.valtator.yihui.view;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.valtator.yihui.R;
import com.valtator.yihui.binding.CalendarBaseBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Runs under a plain Application, so the app's own application class is not created for this test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CalendarViewTest {

    @Test
    public void calendarLayoutBindsAndMarksAndReportsDates() {
        CalendarBaseBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(RuntimeEnvironment.getApplication()), R.layout.activity_calendar_search, null, false);
        assertNotNull(binding.calendarRecycler);
        assertNotNull(binding.tplTopHead.titleView);
        CalendarView calendar = binding.calendar;

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Calendar day = Calendar.getInstance();
        // Days 1 and 2 exist in every month, so both dates fall in the current month.
        day.set(Calendar.DAY_OF_MONTH, 1);
        String first = format.format(day.getTime());
        day.set(Calendar.DAY_OF_MONTH, 2);
        String second = format.format(day.getTime());
        calendar.setSelectDate(Collections.singleton(first));
        assertTrue(calendar.findViewWithTag(first).isActivated());
        assertFalse(calendar.findViewWithTag(second).isActivated());

        List<String> selected = new ArrayList<>();
        // Only onDateSelected records anything; the month callbacks are left empty.
        calendar.setOnClickListener(new CalendarView.MonthChangeListener() {
            @Override
            public void onPreviousMonth() {
            }

            @Override
            public void onNextMonth() {
            }

            @Override
            public void onDateSelected(int direction, String date) {
                selected.add(date);
            }
        });
        View secondDay = calendar.findViewWithTag(second);
        secondDay.performClick();
        // Exactly one report, carrying the clicked day's tag.
        assertEquals(Collections.singletonList(second), selected);
    }
}
