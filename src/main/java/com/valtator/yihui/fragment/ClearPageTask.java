/*
 * Clears the current notebook page off the UI thread. It saves the page, resets the page state in
 * UserSession and deletes the notebook's jpg, pcm, txt and pdf files. On completion it shows a
 * success tip and wipes the strokes from the fragment's signature view.
 */
package com.valtator.yihui.fragment;

import com.blankj.utilcode.util.FileUtils;
import com.valtator.yihui.R;
import com.valtator.yihui.common.UserSession;
import com.valtator.yihui.common.rx.AsyncJob;
import com.valtator.yihui.common.utils.LogUtils2;
import com.valtator.yihui.common.utils.ToastUtils2;

/**
 * @Description 清屏任务
 **/
class ClearPageTask extends AsyncJob<Boolean> {
    final DrawPageFragment fragment;

    ClearPageTask(DrawPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Boolean doInBackground() {

        fragment.saveCurrentPage();
        UserSession.resetPage(fragment.notebookId, UserSession.getCurrentPage());
        // Any exception from the reset or the deletions is only printed; doInBackground still
        // returns true and the success tip is still shown.
        try {
            UserSession.resetPage(fragment.notebookId, "");
            FileUtils.delete(UserSession.buildPath(UserSession.getNotebookPath(), fragment.notebookId, ".jpg"));
            FileUtils.delete(UserSession.buildPath(UserSession.getNotebookPath(), fragment.notebookId, ".pcm"));
            FileUtils.delete(UserSession.buildPath(UserSession.getNotebookPath(), fragment.notebookId, ".txt"));
            FileUtils.delete(UserSession.buildPath(UserSession.getNotebookPath(), fragment.notebookId, ".pdf"));

            LogUtils2.log("clean page to " + UserSession.getCurrentPage() + " editor clean ");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return true;
    }

    @Override
    public void onPostExecute(Boolean ret) {
        ToastUtils2.showTip(R.string.delete_success);
        // Skipped when signatureView is null, which leaves only the file cleanup.
        if (fragment.signatureView != null) {
            fragment.signatureView.clearStrokes();
            fragment.signatureView.invalidate();
        }
    }
}
