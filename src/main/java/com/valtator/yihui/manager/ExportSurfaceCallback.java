/*
 * Surface callback for the manager's drawing view that only logs when the surface is created and
 * when it changes, under the manager's log tag, and takes no other action on either event.
 */
package com.valtator.yihui.manager;

import android.view.SurfaceHolder;

import com.valtator.yihui.afsdk.SurfaceCallback;
import com.valtator.yihui.common.utils.LogUtils2;

class ExportSurfaceCallback implements SurfaceCallback {

    final VideoExportManager manager;

    ExportSurfaceCallback(VideoExportManager manager) {
        this.manager = manager;
    }


    @Override
    public void onSurfaceCreated(SurfaceHolder holder) {
        LogUtils2.info(VideoExportManager.TAG, "drawView onCreated");
    }

    @Override
    public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        LogUtils2.info(VideoExportManager.TAG, "drawView onChanged");
    }

}
