/*
 * Replaces what the signature view shows with the strokes in the given cache bean. Existing
 * strokes are cleared if the view exists, the bean is restored through
 * DrawPageFragment.restoreStrokes, and PenManager is switched into offline mode.
 */
package com.valtator.yihui.fragment;

import com.valtator.yihui.afsdk.PenManager;
import com.valtator.yihui.afsdk.bean.PageStrokesCacheBean;

class RestoreSignatureTask implements Runnable {
    final DrawPageFragment fragment;
    final PageStrokesCacheBean bean;

    RestoreSignatureTask(DrawPageFragment fragment, PageStrokesCacheBean bean) {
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
