package com.valtator.yihui.common.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * File and bitmap helpers of the app; FileUtils2 and FileUtil are the same class.
 */
public class FileUtils {

    public static List<File> listFiles(File dir) {
        List<File> files = new ArrayList<>();
        // listFiles returns null for a missing or unreadable dir, which gives an empty list here.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Keeps only plain files and does not descend into subfolders.
                if (child.isFile()) {
                    files.add(child);
                }
            }
        }
        return files;
    }

    /**
     * Adds the paths of the files in dir whose extension is one of extensions to paths.
     */
    public static List<String> listFiles(List<String> paths, File dir, String[] extensions) {
        for (File file : listFiles(dir)) {
            for (String extension : extensions) {
                // The match is case-sensitive, so "jpg" matches a.jpg but not a.JPG. An extension
                // listed twice adds the same path twice.
                if (file.getName().endsWith("." + extension)) {
                    paths.add(file.getAbsolutePath());
                }
            }
        }
        return paths;
    }

    public static boolean delete(String path) {
        return com.blankj.utilcode.util.FileUtils.delete(path);
    }

    /**
     * Writes the bitmap as a JPEG, creating the folders on the way.
     */
    public static void saveBitmap(Bitmap bitmap, String path, int mode) {
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // Written at quality 100. JPEG has no alpha channel.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            // A failed write is only logged, and the caller is not told.
            LogUtils2.error(e.toString());
        }
    }

    /**
     * A white page of A5 proportions.
     */
    public static Bitmap createEmptyBitmap() {
        // 496 / 350 is about 1.417, close to the 1:√2 ratio of A-series paper.
        Bitmap bitmap = Bitmap.createBitmap(350, 496, Bitmap.Config.ARGB_8888);
        // A new ARGB_8888 bitmap starts out transparent, so it is filled white before use.
        bitmap.eraseColor(Color.WHITE);
        return bitmap;
    }

    public static Bitmap createBlankBitmap() {
        return createEmptyBitmap();
    }

    public static Bitmap blankBitmap() {
        return createEmptyBitmap();
    }

    public static Bitmap viewToBitmap(View view) {
        // createBitmap throws on a zero width or height, so the view must already be laid out.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
