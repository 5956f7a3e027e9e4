/*
 * Handles the page menu's share item. It creates the share format popup once per fragment, wires
 * its callback to ShareFormatSelectListener, shows it anchored to the fragment's menu button and
 * closes the menu.
 */
package com.valtator.yihui.fragment;

import android.view.View;

import com.valtator.yihui.popup.ShareFormatPopup;

/**
 * @Description 分享点击事件
 **/
class ShareClickListener implements View.OnClickListener {

    final DrawPageFragment fragment;

    ShareClickListener(DrawPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.prepareMenuAction();
        if (fragment.getActivity() == null) {
            return;
        }
        if (fragment.shareFormatPopup == null) {
            fragment.shareFormatPopup = new ShareFormatPopup(fragment.getActivity());
            fragment.shareFormatPopup.setListener(new ShareFormatSelectListener(this));
        }
        fragment.shareFormatPopup.showPopupWindow(fragment.menuButton);

        fragment.menuPopup.dismiss();
    }
}
