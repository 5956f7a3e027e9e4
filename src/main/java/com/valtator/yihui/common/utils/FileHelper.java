package com.valtator.yihui.common.utils;

import java.io.File;

/**
 * Hands a finished export on: the file is stamped with the export's time.
 */
class FileHelper {

    static boolean handleFile(long time, File file) {
        // Returns false when the file system refuses the new time, and throws nothing.
        return file.setLastModified(time);
    }
}
