/*
 * Builds the drawing canvas for a DrawPageFragment and puts it into the fragment's canvas
 * container. It reuses or creates the CanvasFrame, binds its signature view and applies the page
 * state, then loads the notebook's saved pen settings. It records the container size in
 * UserSession and swaps the frame into the container. A LayoutListener makes refreshView run once
 * after layout, and notifyViewReady is called last.
 */
package com.valtator.yihui.fragment;

import androidx.core.content.ContextCompat;

import com.valtator.yihui.R;
import com.valtator.yihui.afsdk.CanvasFrame;
import com.valtator.yihui.common.UserSession;
import com.valtator.yihui.common.utils.AppContextHolder;
import com.valtator.yihui.common.utils.LogUtils2;
import com.valtator.yihui.common.utils.PreferenceUtils;
import com.valtator.yihui.manager.PenSettingsManager;

class DrawViewInitTask implements Runnable {
    final DrawPageFragment fragment;

    DrawViewInitTask(DrawPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        LogUtils2.debug(DrawPageFragment.TAG, "initDrawBroad()");
        // Without the context from getContext() no view can be created, so nothing is set up.
        if (fragment.getContext() == null) {
            return;
        }
        // An existing frame is kept, so running the task again re-attaches the same frame instead
        // of building another.
        if (fragment.canvasFrame == null) {
            fragment.canvasFrame = new CanvasFrame(fragment.getContext());
        }
        fragment.signatureView = fragment.canvasFrame.signatureView;

        if (null != fragment.signatureView) {
            DrawPageFragment.bindDrawView(fragment, fragment.signatureView);
            fragment.signatureView.setPageDrawView(fragment.pageDrawView);
            fragment.signatureView.setZOrderOnTop(true);
            fragment.signatureView.setZOrderMediaOverlay(true);
            int state = UserSession.getPageState();
            DrawPageFragment.applyPageState(fragment, state);
        }
        // 应用设置
        if (null != fragment.penConfig) {
            // Size and color are stored per notebook under the notebook key plus "_size" or
            // "_color". They default to 2 and the black menu color, and reach the view through
            // PenSettingsManager.
            int penSize = PreferenceUtils.getInt(AppContextHolder.getAppContext(), UserSession.getNotebookKey() + "_size", 2);
            int penColor = PreferenceUtils.getInt(AppContextHolder.getAppContext(), UserSession.getNotebookKey() + "_color", ContextCompat.getColor(AppContextHolder.getAppContext(), R.color.colors_menu_black));
            PenSettingsManager.getInstance().setColor(penColor);
            PenSettingsManager.getInstance().setSize(penSize);
            fragment.signatureView.setPenColor(PenSettingsManager.getInstance().getColor());
            fragment.signatureView.setPenSize(PenSettingsManager.getInstance().getSize());
        }
        UserSession.setPageSize(fragment.binding.canvasContainer.getWidth(), fragment.binding.canvasContainer.getHeight());
        fragment.canvasFrame.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this));
        // Clearing the container first means it holds only this frame afterwards.
        fragment.binding.canvasContainer.removeAllViews();
        fragment.binding.canvasContainer.addView(fragment.canvasFrame);
        fragment.notifyViewReady();
    }
}
