package com.valtator.yihui.common.utils;

import android.app.Activity;
import android.media.MediaScannerConnection;
import android.text.TextUtils;

import java.io.File;

/**
 * What is done with a video once it is exported.
 */
public class VideoFileUtils {

    /**
     * Hands the exported .mp4 to the media store, so that the apps it is shared to can pick it.
     */
    public static void handleExportedVideo(Activity activity, String path) {
        // A missing path or file is logged and skipped, so the scanner never gets a bad path.
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            LogUtils2.error("no exported video at " + path);
            return;
        }
        // The callback is null, so the scan runs asynchronously and its result is not awaited.
        MediaScannerConnection.scanFile(activity, new String[]{path}, new String[]{"video/mp4"}, null);
    }
}
