package com.valtator.yihui.afsdk;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.valtator.yihui.afsdk.bean.StrokesBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * Appends strokes to a page's strokes file (UserSession.getPagePath(notebookId, page)), one JSON
 * stroke a line in drawing order. StrokesCacheReader reads the file back.
 */
public class StrokeStorage {

    /**
     * Nothing is saved while no notebook is open.
     */
    public static synchronized void save(StrokesBean stroke, String pagePath, String notebookId) {
        if (stroke == null || TextUtils.isEmpty(notebookId)) {
            return;
        }
        File file = new File(pagePath);
        file.getParentFile().mkdirs();
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8)) {
            writer.write(new Gson().toJson(stroke));
            writer.write('\n');
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
