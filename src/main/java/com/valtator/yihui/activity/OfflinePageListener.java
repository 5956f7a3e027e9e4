/*
 * Page option listener for OfflinePageAdapter that keeps a reference to the offline page display
 * activity.
 */
package com.valtator.yihui.activity;

import com.valtator.yihui.adapter.OfflinePageAdapter;

/**
 * 离线页面选项监听
 */
class OfflinePageListener implements OfflinePageAdapter.PageOptionListener {

    final OfflinePageDisplayActivity activity;

    OfflinePageListener(OfflinePageDisplayActivity activity) {
        this.activity = activity;
    }
}
