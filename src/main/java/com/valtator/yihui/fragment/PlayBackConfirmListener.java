/*
 * Handles the delete confirmation for PlayBackFragment's page list: confirm deletes the selected
 * pages, leaves selection mode, restores the title bar and selects the first page; cancel only
 * closes the popup.
 */
package com.valtator.yihui.fragment;

import android.view.View;

import com.valtator.yihui.R;
import com.valtator.yihui.common.UserSession;
import com.valtator.yihui.popup.ConfirmPopup;

/**
 * 确认弹窗回调
 */
class PlayBackConfirmListener implements ConfirmPopup.ConfirmCallback {
    final ConfirmPopupAction owner;

    /**
     * Constructor
     * @param owner ConfirmPopupAction实例
     */
    PlayBackConfirmListener(ConfirmPopupAction owner) {
        this.owner = owner;
    }

    /**
     * 确认后退出编辑状态并刷新标题
     * @param v     触发点击事件的view
     */
    @Override
    public void onConfirm(View v) {
        owner.fragment.confirmPopup.dismiss();
        // Pages are deleted before selection mode is switched off, while the selection still
        // exists.
        owner.fragment.pageAdapter.deleteSelectedPages();
        owner.fragment.pageAdapter.setSelectionMode(false);
        owner.fragment.binding.titleLayout.setVisibility(View.VISIBLE);
        owner.fragment.binding.moreLayout.setVisibility(View.GONE);
        owner.fragment.binding.titleText.setText(R.string.str_main_title_hine);
        // When no pages remain, the session's current id is cleared before page 0 is selected.
        if (owner.fragment.pageAdapter.getItemCount() == 0) {
            UserSession.setCurrentId("");
        }
        owner.fragment.selectPage(0);
    }

    @Override
    public void cancel() {
        owner.fragment.confirmPopup.dismiss();
    }
}
