/*
 * Lays its first child across its full width and the rest to its right, outside its bounds, then
 * scrolls its own content horizontally to show them. Touch handling claims a gesture only once it
 * moves more sideways than vertically past the touch slop, follows the finger between 0 and the
 * menu width, and on release snaps fully open or closed. The nested listener, added to a
 * RecyclerView, closes open items when a different item is pressed.
 */
package com.valtator.yihui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 侧滑菜单条目：第一个子 View 为内容，其后的子 View 为菜单，排在内容右侧，左滑露出
 */
public class SwipeItemLayout extends FrameLayout {

    private final int touchSlop;
    private float downX;
    private float downY;
    private int downScrollX;
    private boolean dragging;

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Example: width 300 with menus measured 80 and 60 puts them at 300 to 380 and 380 to
            // 440, so fully open is scrollX 140.
            int childWidth = i == 0 ? width : child.getMeasuredWidth();
            child.layout(x, 0, x + childWidth, height);
            x += childWidth;
        }
    }

    private int getMenuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            // Uses laid-out widths, so it is 0 before layout and open does nothing then.
            width += getChildAt(i).getWidth();
        }
        return width;
    }

    public boolean isOpen() {
        // Any offset counts, even a partial one.
        return getScrollX() != 0;
    }

    public void open() {
        scrollTo(getMenuWidth(), 0);
    }

    public void close() {
        scrollTo(0, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // The start offset lets a drag on an open item continue from where it is.
                downScrollX = getScrollX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                // Small or mostly vertical moves are left to the parent so the list still scrolls.
                if (dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    // Keeps the parent from taking the gesture back once the swipe starts.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        // Once dragging, the rest of the gesture goes to onTouchEvent.
        return dragging;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    // Reached without interception when no child consumed the press, so the same
                    // slop check runs here.
                    onInterceptTouchEvent(ev);
                }
                if (dragging) {
                    // Moving left raises scrollX: from closed, 50 px left gives 50, clamped
                    // between 0 and the menu width.
                    int scrollX = (int) (downScrollX + downX - ev.getX());
                    scrollTo(Math.max(0, Math.min(getMenuWidth(), scrollX)), 0);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps at half: with a 140 px menu, 71 opens and 70 closes.
                if (getScrollX() > getMenuWidth() / 2) {
                    open();
                } else {
                    close();
                }
                dragging = false;
                break;
            default:
                break;
        }
        // Claims every event so it keeps the gesture once it gets the press.
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Resets the offset so the item is closed when attached again.
        close();
    }

    /**
     * 列表中按下其它位置时收起已展开的条目，这次按下只用于收起
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {

        private boolean closing;

        /**
         * The context is not used.
         */
        public OnSwipeItemTouchListener(Context context) {
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                // Cleared only on a new press, so a true result holds for the whole gesture.
                closing = false;
                View touched = rv.findChildViewUnder(e.getX(), e.getY());
                for (int i = 0; i < rv.getChildCount(); i++) {
                    View child = rv.getChildAt(i);
                    // The pressed item itself is left as it is, so pressing inside an open item
                    // does not close it.
                    if (child != touched && child instanceof SwipeItemLayout && ((SwipeItemLayout) child).isOpen()) {
                        ((SwipeItemLayout) child).close();
                        closing = true;
                    }
                }
            }
            // True makes RecyclerView send the rest of the gesture to onTouchEvent, which ignores
            // it, so the press only closes items.
            return closing;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
