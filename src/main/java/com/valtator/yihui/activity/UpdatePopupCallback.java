package com.valtator.yihui.activity;

import com.valtator.lib.upgrade.UpgradeManager;
import com.valtator.yihui.popup.UpdatePopup;

class UpdatePopupCallback implements UpdatePopup.UpdateCallback {
    final VersionCheckTask outer;

    UpdatePopupCallback(VersionCheckTask versionchecktask) {
        outer = versionchecktask;
    }

    @Override
    public void onUpdate() {
        // Downloads whatever message the outer version check holds.
        UpgradeManager.getInstance().downloadFile(outer.message);
    }
}
