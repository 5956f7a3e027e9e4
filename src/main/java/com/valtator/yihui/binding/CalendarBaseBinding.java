/*
 * Holds the view references of a calendar screen layout, all set once by a subclass constructor: a
 * CalendarView, a RecyclerView, a history linear layout and an included top-bar binding.
 */
package com.valtator.yihui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valtator.yihui.view.CalendarView;

public abstract class CalendarBaseBinding extends ViewDataBinding {

    public final CalendarView calendar;
    public final RecyclerView calendarRecycler;
    public final LinearLayout historyLayout;
    public final ToolbarBaseBinding tplTopHead;

    protected CalendarBaseBinding(Object bindingComponent, View root, int localFieldCount
            , CalendarView calendar
            , RecyclerView calendarRecycler
            , LinearLayout historyLayout
            , ToolbarBaseBinding tplTopHead
    ) {
        super(bindingComponent, root, localFieldCount);

        this.calendar = calendar;
        this.calendarRecycler = calendarRecycler;
        this.historyLayout = historyLayout;
        this.tplTopHead = tplTopHead;
        // Registering the stored top-bar binding as contained sends its rebind requests through
        // this binding.
        setContainedBinding(this.tplTopHead);
    }

}
