/*
 * Runnable that dismisses the dialog of the owner listener's activity, and does nothing when that
 * dialog is null.
 */
package com.valtator.yihui.activity;

class DismissDialogTask implements Runnable{

    final VersionUpgradeListener owner;

    DismissDialogTask(VersionUpgradeListener ownerListener) {
        owner = ownerListener;
    }

    @Override
    public void run() {
        if(owner.activity.dialog != null)
            owner.activity.dialog.dismiss();
    }

}
