/*
 * Clears the signature view when one exists, restores the given PageStrokesCacheBean through
 * DrawPageFragment.restoreStrokes, then sets PenManager's offline mode; the restore and the mode
 * change run even when the view is null.
 */
package com.valtator.yihui.fragment;

import com.valtator.yihui.afsdk.PenManager;
import com.valtator.yihui.afsdk.bean.PageStrokesCacheBean;

class RestoreStrokesTask implements Runnable {
    final DrawPageFragment fragment;
    final PageStrokesCacheBean bean;

    RestoreStrokesTask(DrawPageFragment fragment, PageStrokesCacheBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public void run() {
        if (fragment.signatureView != null) {
            fragment.signatureView.clearStrokes();
        }
        DrawPageFragment.restoreStrokes(fragment, bean);
        PenManager.getInstance().setOfflineMode(true);
    }
}
