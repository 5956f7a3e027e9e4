/*
 * Writes each note path as the background step, then hides the create-page layout, refreshes the
 * page list, closes the progress popup and tears down the fragment's canvas and signature view.
 */
package com.valtator.yihui.fragment;

import android.view.View;

import com.valtator.yihui.common.rx.AsyncJob;

import java.util.List;

/**
 * 保存绘图任务
 */
class SaveDrawingTask extends AsyncJob<Boolean> {
    final com.valtator.yihui.fragment.MainFragment fragment;
    final List list;

    /**
     * Constructor
     * @param fragment  MainFragment实例
     */
    SaveDrawingTask(MainFragment fragment, List list) {
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public Boolean doInBackground() {
        // Each entry is cast to String and passed to writeNote in list order; an empty list writes
        // nothing and still returns true.
        for (String path : (List<String>) list) {
            fragment.writeNote(path);
        }
        return true;
    }

    @Override
    public void onPostExecute(Boolean flag) {
        if (flag) {
            fragment.binding.createPageLayout.setVisibility(View.GONE);
            // 重新初始化
            fragment.pageAdapter.notifyDataSetChanged();
            if (null != fragment.progressPopup &&
                    fragment.progressPopup.isShowing()) {
                fragment.progressPopup.dismiss();
            }
            if (null != fragment.signatureView) {
                fragment.signatureView.clearStrokes();
                fragment.signatureView.setDrawing(false);
                // 销毁画布
                fragment.signatureView.removeSurfaceCallback();
                fragment.signatureView = null;
            }
            // Both the fragment's and the frame's references to the signature view are cleared, so
            // neither keeps the old view.
            if (null != fragment.canvasFrame) {
                fragment.binding.createPageLayout.removeView(fragment.canvasFrame);
                fragment.canvasFrame.signatureView = null;
                fragment.canvasFrame = null;
            }
        }
    }
}
