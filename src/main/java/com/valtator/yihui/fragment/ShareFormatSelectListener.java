/*
 * Receives the share format chosen in the format popup: it closes the popup and, only on an item
 * click, passes the chosen format to the fragment's sharePage; cancel just closes it.
 */
package com.valtator.yihui.fragment;

import android.view.View;

import com.valtator.yihui.popup.ShareFormatPopup;

/**
 * @Description 分享格式回调
 **/
class ShareFormatSelectListener implements ShareFormatPopup.ShareFormatCallback {
    final ShareClickListener parent;

    ShareFormatSelectListener(ShareClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onItemClick(View view, int format) {
        parent.fragment.shareFormatPopup.dismiss();   // 关闭面板

        parent.fragment.sharePage(format);
    }

    @Override
    public void onCancel() {
        parent.fragment.shareFormatPopup.dismiss();   // 关闭面板
    }
}
