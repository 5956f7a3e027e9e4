/*
 * Render-target hooks for the iink Renderer that only log. The whole-surface invalidate delegates
 * to the region form, using the EditorManager's width and height.
 */
package com.valtator.yihui.ink;

import com.valtator.yihui.common.utils.LogUtils2;
import com.evtatec.iink.IRenderTarget;
import com.evtatec.iink.Renderer;

import java.util.EnumSet;

class InkRenderTarget implements IRenderTarget {
    final EditorManager view;

    InkRenderTarget(EditorManager view) {
        this.view = view;
    }

    @Override
    public void invalidate(Renderer renderer, EnumSet<LayerType> layers) {
        LogUtils2.info(EditorManager.TAG, "invalidate 1");
        // Covers the full view from origin 0,0, so a 1080 by 1920 view gives the rectangle (0, 0,
        // 1080, 1920).
        invalidate(renderer, 0, 0, view.width, view.height, layers);
    }

    @Override
    public void invalidate(Renderer renderer, int x, int y, int width, int height, EnumSet<LayerType> layers) {
        LogUtils2.info(EditorManager.TAG, "invalidate 2");
    }
}
