package com.valtator.lib.upgrade;

/**
 * Results of UpgradeManager's version check and download; they may arrive off the main thread.
 */
public interface UpgradeListener {

    /**
     * code 0: up to date, 1: a new version, 2: a new version that must be installed.
     */
    void onCheckResult(int code, String msg, String url);

    void onDownloadCompleted();

    /**
     * Like the other callbacks, this may run off the main thread, so UI updates from it must be
     * posted back.
     */
    void onDownloadProgress(int progress);

    void onError(String msg);
}
