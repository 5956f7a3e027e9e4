/*
 * Shows the bind prompt for MainFragment. It first closes whatever dialog the fragment has open,
 * builds the ConfirmPopup only on the first run with BindConfirmListener as its handler, and then
 * shows the popup.
 */
package com.valtator.yihui.fragment;

import com.valtator.yihui.R;
import com.valtator.yihui.popup.ConfirmPopup;

class ShowBindPromptTask implements Runnable {
    final MainFragment fragment;

    ShowBindPromptTask(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.dismissDialog();
        // Later runs reuse the existing popup, so its texts and listener are set only once.
        if (fragment.confirmPopup == null) {
            fragment.confirmPopup = new ConfirmPopup(fragment.getActivity(),
                    fragment.getResources().getString(R.string.dialog_title),
                    fragment.getResources().getString(R.string.bind_ble_text),
                    fragment.getResources().getString(R.string.str_bind),
                    fragment.getResources().getString(R.string.dialog_cancel_text),
                    false, false);
            fragment.confirmPopup.setListener(new BindConfirmListener(this));
        }
        fragment.confirmPopup.showPopupWindow();
    }
}
