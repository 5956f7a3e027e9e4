/*
 * Runs when the recognition download fails. It dismisses the owner activity's download dialog if
 * one exists, then always shows a failure toast.
 */
package com.valtator.yihui.activity;

import com.valtator.yihui.R;
import com.valtator.yihui.common.utils.ToastHelper;

class RecognizeDownloadFailedRunnable implements Runnable {
  final VersionUpgradeListener owner;

  RecognizeDownloadFailedRunnable(VersionUpgradeListener owner0) {
    owner = owner0;
  }

  @Override
  public void run() {
    if (owner.activity.downloadDialog != null) {
      owner.activity.downloadDialog.dismiss();
    }
    ToastHelper.showToast(R.string.recognize_download_failed);
  }
}
