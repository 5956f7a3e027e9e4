/*
 * Deletes the file or directory at the given path when run, so the deletion can be passed to a
 * thread or executor.
 */
package com.valtator.yihui.activity;

import com.blankj.utilcode.util.FileUtils;

class DeleteFileTask implements Runnable {
    final PageShowActivity activity;
    final String path;
    DeleteFileTask(PageShowActivity activity,String path){
        this.activity = activity;
        this.path =path;
    }
    @Override
    public void run() {
        FileUtils.delete(path);
    }
}
