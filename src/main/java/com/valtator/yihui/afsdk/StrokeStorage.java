package com.valtator.yihui.afsdk;

import android.text.TextUtils;

import com.blankj.utilcode.util.FileIOUtils;
import com.google.gson.Gson;
import com.valtator.yihui.afsdk.bean.StrokesBean;

/**
 * Appends strokes to a page's strokes file (UserSession.getPagePath(notebookId, page)), one JSON
 * stroke a line in drawing order. StrokesCacheReader reads the file back.
 */
public class StrokeStorage {

    /**
     * Nothing is saved while no notebook is open.
     */
    public static synchronized void save(StrokesBean stroke, String pagePath, String notebookId) {
        // A null stroke or an empty notebook id writes nothing.
        if (stroke == null || TextUtils.isEmpty(notebookId)) {
            return;
        }
        // Appends; the trailing newline keeps one JSON stroke a line, which StrokesCacheReader
        // reads back one line at a time.
        FileIOUtils.writeFileFromString(pagePath, new Gson().toJson(stroke) + "\n", true);
    }
}
