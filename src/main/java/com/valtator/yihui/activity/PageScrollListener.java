/*
 * Scroll listener for PageDisplayActivity that records the visible item range on the activity and
 * drops the drawables of items outside that range when the list is long. It also posts message 2
 * to the activity's handler when scrolling settles or a refresh is pending. It writes
 * firstVisiblePosition, lastVisiblePosition and pendingRefresh directly on the activity. The
 * RecyclerView must use a LinearLayoutManager, because the listener casts its layout manager to
 * one.
 */
package com.valtator.yihui.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

// 滚动监听器
class PageScrollListener extends RecyclerView.OnScrollListener {

    final PageDisplayActivity activity;

    PageScrollListener(PageDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        // Posts message 2 every time scrolling stops, whatever the position.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            activity.handler.sendEmptyMessage(2);

        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager != null) {
            int first = layoutManager.findFirstVisibleItemPosition();
            int last = layoutManager.findLastVisibleItemPosition();

            activity.firstVisiblePosition = first;
            activity.lastVisiblePosition = last;

            // s is the span between the first and last visible positions, forced to 0 when last is
            // 0; with first 3 and last 7 it is 4, and with a single visible item at the top it is
            // 0.
            int s = last == 0 ? 0 : (last - first);

            if (s != 0) {
                // Only lists with more than 10 items release drawables; with 20 items and
                // positions 5 to 9 visible, items 0 to 4 and 10 to 19 get null while 5 to 9 keep
                // theirs.
                if (activity.pageItems.size() > 10) {
                    for (int i = 0; i < first; i++) {
                        activity.pageItems.get(i).setDrawable(null);
                    }

                    if (last < activity.pageItems.size()) {
                        for (int i = last + 1; i < activity.pageItems.size(); i++) {
                            activity.pageItems.get(i).setDrawable(null);
                        }
                    }
                }

                // pendingRefresh is cleared after posting so the refresh fires once rather than on
                // every scroll callback.
                if (activity.pendingRefresh) {
                    activity.handler.sendEmptyMessage(2);
                    activity.pendingRefresh = false;
                }
            } else {
                // A one-item list always gives an s of 0, so its pending refresh is handled here.
                if (activity.pageItems.size() == 1) {
                    if (activity.pendingRefresh) {
                        activity.handler.sendEmptyMessage(2);
                        activity.pendingRefresh = false;
                    }
                }
            }
        }
    }
}
