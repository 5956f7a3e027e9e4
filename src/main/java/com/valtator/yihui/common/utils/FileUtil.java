package com.valtator.yihui.common.utils;

/**
 * The app's file helpers under another name.
 */
public class FileUtil extends FileUtils {
}
