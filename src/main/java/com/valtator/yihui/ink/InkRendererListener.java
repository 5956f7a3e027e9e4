/*
 * Listens for iink Renderer view-transform changes and logs each one under EditorManager's tag,
 * keeping a reference to the manager it was built with.
 */
package com.valtator.yihui.ink;

import com.valtator.yihui.common.utils.LogUtils2;
import com.evtatec.iink.IRendererListener;
import com.evtatec.iink.Renderer;

class InkRendererListener implements IRendererListener {
    final EditorManager view;

    InkRendererListener(EditorManager view) {
        this.view = view;
    }

    @Override
    public void viewTransformChanged(Renderer renderer) {
        LogUtils2.info(EditorManager.TAG, "viewTransformChanged");
    }
}
