/*
 * Shows the new page toast and reloads the fragment's page only when UserSession reports the page
 * open status as OPEN; any other status leaves the current view as it is.
 */
package com.valtator.yihui.fragment;

import com.valtator.yihui.R;
import com.valtator.yihui.afsdk.PAGE_OPEN_STATUS;
import com.valtator.yihui.common.UserSession;
import com.valtator.yihui.common.rx.ResultCallback;
import com.valtator.yihui.common.utils.ToastUtils2;

class NewPageCallback implements ResultCallback<Void> {
    final PageSaveCallback owner;

    NewPageCallback(PageSaveCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Void unused) {
        ToastUtils2.show(R.string.new_page);
        if (UserSession.getPageOpenStatus() == PAGE_OPEN_STATUS.OPEN) {
            owner.fragment.reloadPage();
        }
    }
}
