package com.valtator.yihui.common.utils;

/**
 * The app's file helpers under another name.
 */
public class FileUtils2 extends FileUtils {
}
