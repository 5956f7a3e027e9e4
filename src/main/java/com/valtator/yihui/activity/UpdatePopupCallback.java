package com.valtator.yihui.activity;

import com.valtator.lib.upgrade.UpgradeManager;
import com.valtator.yihui.popup.UpdatePopup;

class UpdatePopupCallback implements UpdatePopup.UpdateCallback {
    final VersionCheckTask checkTask;

    UpdatePopupCallback(VersionCheckTask checkTask) {
        this.checkTask = checkTask;
    }

    @Override
    public void onUpdate() {
        // Downloads whatever message the checkTask version check holds.
        UpgradeManager.getInstance().downloadFile(checkTask.message);
    }
}
