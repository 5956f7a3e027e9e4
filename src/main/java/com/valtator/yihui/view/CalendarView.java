/*
 * Builds a month grid from nested LinearLayouts: a header row with previous and next arrows around
 * the month title, a row of short weekday names starting on Sunday, then six rows of seven day
 * cells. The arrows and day cells only report to the listener, and the host decides what to do,
 * for example calling changeMonth. Every change of month or marked dates goes through showMonth,
 * which refills all 42 cells, tags each real day with its yyyy-MM-dd string and activates those
 * found in the marked set.
 */
package com.valtator.yihui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtator.yihui.R;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * 月历：标记有笔记的日期，点击日期回调 onDateSelected
 * 日期格子的 tag 为 yyyy-MM-dd，有笔记的格子为 activated 状态
 */
public class CalendarView extends LinearLayout {

    /**
     * onDateSelected is always called with direction 0 and the tapped cell's yyyy-MM-dd tag.
     */
    public interface MonthChangeListener {
        void onPreviousMonth();

        void onNextMonth();

        void onDateSelected(int direction, String date);
    }

    /**
     * Kept on the first day of the shown month, so adding months never clamps the day and
     * DAY_OF_WEEK gives the weekday the month starts on.
     */
    private final Calendar month = Calendar.getInstance();
    private final TextView titleView;
    /**
     * Six rows of seven cells are enough for any month, whichever weekday it starts on.
     */
    private final TextView[] dayViews = new TextView[42];
    private Set<String> markedDates = new HashSet<>();
    private MonthChangeListener listener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        month.set(Calendar.DAY_OF_MONTH, 1);

        // Child order matters: the header is child 0, the weekday row child 1 and the day rows
        // children 2 to 7, which showMonth relies on when hiding rows.
        LinearLayout header = newRow();
        TextView previous = newCell(header, "<");
        previous.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPreviousMonth();
            }
        });
        titleView = newCell(header, null);
        ((LayoutParams) titleView.getLayoutParams()).weight = 5;
        TextView next = newCell(header, ">");
        next.setOnClickListener(v -> {
            if (listener != null) {
                listener.onNextMonth();
            }
        });

        LinearLayout weekRow = newRow();
        // getShortWeekdays is indexed by the Calendar constants 1 to 7, so the loop runs from
        // SUNDAY to SATURDAY.
        String[] weekdays = new DateFormatSymbols().getShortWeekdays();
        for (int i = Calendar.SUNDAY; i <= Calendar.SATURDAY; i++) {
            newCell(weekRow, weekdays[i]).setTextColor(getResources().getColor(R.color.app_hint_text));
        }

        // The empty state set matches any state, so it must come second: activated cells get white
        // text, all others the default colour.
        int[][] states = {{android.R.attr.state_activated}, {}};
        ColorStateList textColors = new ColorStateList(states, new int[]{
                0xFFFFFFFF, getResources().getColor(R.color.app_click_text_black)});
        OnClickListener dayClick = v -> {
            if (listener != null && v.getTag() != null) {
                listener.onDateSelected(0, (String) v.getTag());
            }
        };
        for (int i = 0; i < dayViews.length; i++) {
            // A new row starts every seven cells; otherwise the cell goes into the last child,
            // which is the row just created.
            LinearLayout row = i % 7 == 0 ? newRow() : (LinearLayout) getChildAt(getChildCount() - 1);
            TextView day = newCell(row, null);
            // Each cell gets its own StateListDrawable, because a drawable holds the state of one
            // view; only the activated state has a blue fill.
            StateListDrawable background = new StateListDrawable();
            background.addState(states[0], new ColorDrawable(getResources().getColor(R.color.colors_menu_blue)));
            day.setBackground(background);
            day.setTextColor(textColors);
            day.setOnClickListener(dayClick);
            dayViews[i] = day;
        }
        showMonth();
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(getContext());
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private TextView newCell(LinearLayout row, String text) {
        TextView cell = new TextView(getContext());
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        cell.setPadding(0, padding, 0, padding);
        cell.setGravity(Gravity.CENTER);
        cell.setText(text);
        row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return cell;
    }

    /**
     * @param delta 向前（更早）翻的月数，负数向后翻
     */
    public void changeMonth(int delta) {
        // The sign is flipped so a positive delta goes back: 1 shows the previous month, -1 the
        // next.
        month.add(Calendar.MONTH, -delta);
        showMonth();
    }

    public void setSelectDate(Set<String> dates) {
        // The set is kept as given, so later changes to it show on the next redraw; null marks
        // nothing.
        markedDates = dates;
        showMonth();
    }

    public void setOnClickListener(MonthChangeListener listener) {
        this.listener = listener;
    }

    private void showMonth() {
        titleView.setText(new SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(month.getTime()));
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // A copy, so setting days on it leaves month on its first day.
        Calendar day = (Calendar) month.clone();
        // Day 1's column with Sunday as 0, whatever the locale's first weekday.
        int first = day.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = day.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < dayViews.length; i++) {
            TextView view = dayViews[i];
            // Example: a 30-day month starting on Wednesday has first 3, so cell 3 is day 1 and
            // cell 32 is day 30; cells 0 to 2 and 33 to 41 stay blank.
            int dayOfMonth = i - first + 1;
            // Blank cells lose tag, mark and clickability, so they never fire onDateSelected.
            if (dayOfMonth < 1 || dayOfMonth > days) {
                view.setText(null);
                view.setTag(null);
                view.setActivated(false);
                view.setClickable(false);
                continue;
            }
            day.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            String date = dateFormat.format(day.getTime());
            view.setText(String.valueOf(dayOfMonth));
            view.setTag(date);
            view.setActivated(markedDates != null && markedDates.contains(date));
            view.setClickable(true);
        }
        for (int row = 0; row < 6; row++) {
            // A row shows only if its first cell holds a day: with first 3 and 30 days, row 4
            // starts at day 26 and shows, row 5 would start at day 33 and is hidden.
            getChildAt(2 + row).setVisibility(row * 7 - first < days ? View.VISIBLE : View.GONE);
        }
    }
}
