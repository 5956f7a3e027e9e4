package com.valtator.yihui.afsdk;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.valtator.yihui.afsdk.bean.PageStrokesCacheBean;
import com.valtator.yihui.afsdk.bean.StrokesBean;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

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
            page = Integer.parseInt(name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
        } catch (NumberFormatException e) {
            return null;
        }
        PageStrokesCacheBean bean = new PageStrokesCacheBean(page);
        Gson gson = new Gson();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.isEmpty()) {
                    bean.getStrokesBeans().add(gson.fromJson(line, StrokesBean.class));
                }
            }
        } catch (IOException | JsonParseException e) {
            return null;
        }
        return bean;
    }
}
