/*
 * Returns the absolute paths of the app's external files directory and of the external storage
 * root. When storage is unavailable it only logs an error and still goes on to return the path.
 */
package com.valtator.yihui.common.utils;

import android.os.Environment;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;

import java.io.File;

public class StorageUtils {

    private static final String TAG = "w";

    public static String getExternalFilesDirPath() {
        if (!isExternalStorageAvailable()) {
            LogUtils.eTag(TAG, "-----------外部存储不可用");
        }
        File f = Utils.getApp().getExternalFilesDir(null);
        return f.getAbsolutePath();
    }

    public static String getExternalStorageRootPath() {
        if (!isExternalStorageAvailable()) {
            LogUtils.eTag(TAG, "-----------外部存储不可用");
        }
        File f = Environment.getExternalStorageDirectory();
        return f.getAbsolutePath();
    }

    /**
     * Storage counts as available if it is mounted, or if it is built in rather than removable,
     * even when not mounted.
     */
    public static boolean isExternalStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                !Environment.isExternalStorageRemovable();
    }
}
