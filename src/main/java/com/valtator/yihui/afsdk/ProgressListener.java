/*
 * A callback that receives integer progress updates through onProgress and completion through
 * onFinish.
 */
package com.valtator.yihui.afsdk;

public interface ProgressListener {
    void onFinish();

    void onProgress(int progress);
}
