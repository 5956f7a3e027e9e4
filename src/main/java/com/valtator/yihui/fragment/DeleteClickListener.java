/*
 * Handles the page menu's delete item. Collected notes are refused with a message; otherwise a
 * confirmation popup is created once per fragment, shown, and the menu is closed, with the result
 * going to DeleteConfirmListener.
 */
package com.valtator.yihui.fragment;

import android.view.View;

import com.valtator.yihui.R;
import com.valtator.yihui.common.UserSession;
import com.valtator.yihui.common.utils.ToastUtils2;
import com.valtator.yihui.popup.DeleteConfirmPopup;

/**
 * @Description 删除点击事件
 **/
class DeleteClickListener implements View.OnClickListener {
    final DrawPageFragment fragment;

    DeleteClickListener(DrawPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (UserSession.isCollected()) {
            ToastUtils2.showMessage(R.string.collected_canot_modif);
            return;
        }

        fragment.prepareMenuAction();
        if (fragment.getActivity() == null) {
            return;
        }
        // The popup is kept on the fragment and reused on later clicks, and DeleteConfirmListener
        // reaches it there to dismiss it.
        if (fragment.deletePopup == null) {
            fragment.deletePopup = new DeleteConfirmPopup(fragment.getActivity(),
                    fragment.getResources().getString(R.string.confirm_delete_text));
            fragment.deletePopup.setListener(new DeleteConfirmListener(this));
        }
        fragment.deletePopup.showPopupWindow();

        fragment.menuPopup.dismiss();
    }
}
