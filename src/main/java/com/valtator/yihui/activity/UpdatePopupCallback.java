/*
 * Connects the update popup to the upgrade manager: confirming an update starts downloadFile with
 * the URL held by the given VersionCheckResultTask.
 */
package com.valtator.yihui.activity;

import com.valtator.lib.upgrade.UpgradeManager;
import com.valtator.yihui.popup.UpdatePopup;

class UpdatePopupCallback implements UpdatePopup.UpdateCallback {
    final VersionCheckResultTask checkTask;

    UpdatePopupCallback(VersionCheckResultTask checkTask) {
        this.checkTask = checkTask;
    }

    @Override
    public void onUpdate() {
        // Downloads from the address the version check returned.
        UpgradeManager.getInstance().downloadFile(checkTask.downloadUrl);
    }
}
