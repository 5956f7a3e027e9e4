package com.valtator.yihui.common.utils;

import android.content.pm.PackageManager;

import com.valtator.yihui.SmartPenApp;

/**
 * Whether an app that a share hands files to is installed.
 */
public class ShareAvailabilityChecker {

    public static boolean isQQInstalled() {
        try {
            // NameNotFoundException means the package is absent. Only that counts as not
            // installed.
            SmartPenApp.getInstance().getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
