/*
 * Receives handwriting recognition outcomes, resets the pen's recognition status, cancels the
 * pending handler message 22 and hands the UI work to RecoResultUpdateTask or NetworkErrorTask. On
 * a resource loading error it also deletes the stored language's configuration file and resource
 * folder, resets the saved recognition language to en_US and clears files in the app directory.
 */
package com.valtator.yihui.activity;

import com.blankj.utilcode.util.FileUtils;
import com.valtator.yihui.afsdk.PEN_RECO_STATUS;
import com.valtator.yihui.afsdk.PenManager;
import com.valtator.yihui.common.UserSession;
import com.valtator.yihui.common.utils.PreferenceUtils;
import com.valtator.yihui.ink.RecognitionCallback;

import java.io.File;

class HwrRecognizeCallback implements RecognitionCallback {
    final HwrRecognizeActivity activity;

    HwrRecognizeCallback(HwrRecognizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String s) {
        PenManager.getInstance().setRecoStatus(PEN_RECO_STATUS.NONE);
        if(activity.recognizeHandler != null) {
            activity.recognizeHandler.removeMessages(22);
        }
        // runOnUiThread runs the task at once when already on the UI thread and posts it
        // otherwise, so the views are only touched there.
        activity.runOnUiThread(new RecoResultUpdateTask(this, s));
    }

    @Override
    public void onError(String s) {
        // Reset before the handler check, so the status is cleared even when the early return
        // below is taken.
        PenManager.getInstance().setRecoStatus(PEN_RECO_STATUS.NONE);
        if(activity.recognizeHandler == null) {
            return;
        } else {
            activity.recognizeHandler.removeMessages(22);
            activity.recognizeResult = "";
            Runnable errorTask = new NetworkErrorTask(this, s);
            activity.runOnUiThread(errorTask);
            // The recognition resource could not be loaded: delete its files and fall back to en_US
            if(s.contains("IO_FAILURE: error: AddResource")) {
                // Read before it is overwritten below, because this stored name selects which conf
                // file and resource folder get deleted.
                String language = PreferenceUtils.getString(activity, "sp_key_reco_language", "en_US");
                File file = new File((new StringBuilder()).append(UserSession.hwrPath).append("/conf").toString(), (new StringBuilder()).append(language).append(".conf").toString());
                FileUtils.delete(file);
                File file2 = new File((new StringBuilder()).append(UserSession.hwrPath).append("/resources/").append(language).toString());
                FileUtils.delete(file2);
                PreferenceUtils.putString(activity, "sp_key_reco_language", "en_US");
                activity.languageIndex = 9;
                PreferenceUtils.putInt(activity, "sp_key_language", activity.languageIndex);
                UserSession.clearFiles(UserSession.getAppDir(), "");
            }

        }

    }


}
