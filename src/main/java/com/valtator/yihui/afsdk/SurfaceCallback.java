/*
 * A callback for when a SurfaceHolder's surface is created and when its format or size changes.
 */
package com.valtator.yihui.afsdk;

import android.view.SurfaceHolder;

public interface SurfaceCallback {
    void onSurfaceCreated(SurfaceHolder holder);


    void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height);
}
