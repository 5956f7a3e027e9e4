/*
 * Runnable that clears EditorManager state before saving the given text for the activity, then
 * posts HwrNetworkCheckTask to the UI thread to continue.
 */
package com.valtator.yihui.activity;

import com.valtator.yihui.ink.EditorManager;

class HwrTranslateTask implements Runnable {
    final HwrRecognizeActivity activity;
    final String text;

    HwrTranslateTask(HwrRecognizeActivity hwrRecognizeActivity, String text) {
        this.activity = hwrRecognizeActivity;
        this.text = text;
    }

    @Override
    public void run() {
        EditorManager.getInstance().reset();
        EditorManager.getInstance().save(activity, text);
        activity.runOnUiThread(new HwrNetworkCheckTask(this));
    }
}
