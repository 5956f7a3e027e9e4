package com.valtator.yihui.afsdk;

import com.blankj.utilcode.util.FileIOUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.valtator.yihui.afsdk.bean.PageStrokesCacheBean;
import com.valtator.yihui.afsdk.bean.StrokesBean;

import java.io.File;
import java.util.List;

/**
 * Reads a page's strokes file as StrokeStorage writes it; the page number is the file's name.
 */
public class StrokesCacheReader {

    /**
     * Returns null for a missing file or one that is not a strokes file.
     */
    public static PageStrokesCacheBean read(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        String name = file.getName();
        int page;
        try {
            // "12.txt" gives page 12 and "12" also gives 12; "1.2.txt" leaves "1.2", which does
            // not parse, so the file is rejected.
            page = Integer.parseInt(name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
        } catch (NumberFormatException e) {
            return null;
        }
        PageStrokesCacheBean bean = new PageStrokesCacheBean(page);
        // Null means the file could not be read.
        List<String> lines = FileIOUtils.readFile2List(file, "UTF-8");
        if (lines == null) {
            return null;
        }
        Gson gson = new Gson();
        // One unparsable line rejects the whole file, not just that stroke.
        try {
            for (String line : lines) {
                // Empty lines are skipped.
                if (!line.isEmpty()) {
                    bean.getStrokesBeans().add(gson.fromJson(line, StrokesBean.class));
                }
            }
        } catch (JsonParseException e) {
            return null;
        }
        return bean;
    }
}
