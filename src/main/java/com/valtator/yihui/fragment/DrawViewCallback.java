/*
 * Surface callback for the drawing view that only writes a debug line under DrawPageFragment.TAG
 * when the surface is created or changed; the holder, format and size arguments are not used.
 */
package com.valtator.yihui.fragment;

import android.view.SurfaceHolder;

import com.valtator.yihui.afsdk.SurfaceCallback;
import com.valtator.yihui.common.utils.LogUtils2;

class DrawViewCallback implements SurfaceCallback {
    final DrawPageFragment fragment;

    DrawViewCallback(DrawPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSurfaceCreated(SurfaceHolder holder) {
        LogUtils2.debug(DrawPageFragment.TAG, "drawView onCreated");
    }

    @Override
    public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        LogUtils2.debug(DrawPageFragment.TAG, "drawView onChanged");
    }
}
