/*
 * Decodes the file at path, or returns null when BitmapFactory cannot decode it.
 */
package com.valtator.yihui.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ImageUtils {

    public static Bitmap decodeBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }
}
