package com.valtator.yihui.activity;

import com.valtator.yihui.base.ui.BaseActivity;
import com.valtator.yihui.popup.ConfirmPopup;

/**
 * Base of the pen-drawing screens; holds the bind-pen prompt that DrawBaseConfirmRunnable shows.
 */
public class DrawBaseActivity extends BaseActivity {

    ConfirmPopup bindPenPopup;

    @Override
    public void dismissPopups() {
        super.dismissPopups();
        if (bindPenPopup != null && bindPenPopup.isShowing()) {
            bindPenPopup.dismiss();
        }
    }

    public void dismissDeletePopup() {
    }
}
