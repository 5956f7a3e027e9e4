/*
 * Upgrade callbacks for the version screen. Each one is dropped once the activity is finishing;
 * otherwise it hands its data to a task run through runOnUiThread, which runs it on the UI thread
 * whatever thread the callback came on.
 */
package com.valtator.yihui.activity;

import com.valtator.lib.upgrade.UpgradeListener;

class VersionUpgradeListener implements UpgradeListener {
    final VersionActivity activity;

    VersionUpgradeListener(final VersionActivity argActivity) {
        activity = argActivity;
    }

    @Override
    public void onCheckResult(final int code, final String msg, final String url) {
        // The finishing check keeps UI work from being posted to an activity that is closing.
        if (activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(new VersionCheckResultTask(this, code, url));
    }

    @Override
    public void onDownloadCompleted() {
        if (activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(new DismissDialogTask(this));
    }

    @Override
    public void onDownloadProgress(final int progress) {
        if (activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(new ShowUpdateTask(this, progress));
    }

    @Override
    public void onError(final String errMsg) {
        if (activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(new RecognizeDownloadFailedRunnable(this));
    }
}
