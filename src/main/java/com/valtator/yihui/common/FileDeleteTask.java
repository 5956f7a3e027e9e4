/*
 * Runnable that deletes the .jpg, .pcm and .txt files that share one base name in the UserSession
 * file directory.
 */
package com.valtator.yihui.common;

import com.blankj.utilcode.util.FileUtils;

final class FileDeleteTask implements Runnable {

    FileDeleteTask(String fileName) {
        this.fileName = fileName;
    }

    final String fileName;

    @Override
    public void run() {
        // Each delete result is ignored, so all three paths are tried whichever of them exist.
        FileUtils.delete(UserSession.getFilePath(UserSession.getFileDir(), fileName, ".jpg"));
        FileUtils.delete(UserSession.getFilePath(UserSession.getFileDir(), fileName, ".pcm"));
        FileUtils.delete(UserSession.getFilePath(UserSession.getFileDir(), fileName, ".txt"));
    }

}
