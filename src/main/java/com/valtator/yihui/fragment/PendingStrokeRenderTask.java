package com.valtator.yihui.fragment;

import com.galvero.structure.AFDot;
import com.galvero.structure.DotType;
import com.valtator.yihui.afsdk.PEN_SYNC_STATUS;
import com.valtator.yihui.afsdk.PenManager;
import com.valtator.yihui.afsdk.bean.CommandSize;
import com.valtator.yihui.common.utils.LogUtils2;
import com.valtator.yihui.manager.PenSettingsManager;

/**
 * Empties dotQueue onto the drawing view, replaying each dot with the current pen or eraser
 * settings.
 */
class PendingStrokeRenderTask implements Runnable {
    final DrawPageFragment fragment;

    PendingStrokeRenderTask(DrawPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.signatureView != null) {
            // Marks that a drawing pass is under way. This task never clears the flag.
            fragment.drawingPending = true;
            AFDot mAFDot = fragment.dotQueue.poll();
            if (fragment.signatureView != null) {
                if (PenSettingsManager.getInstance().isCleaning()) {
                    // In cleaning mode the pen colour is -1 (0xFFFFFFFF, opaque white) and the
                    // size comes from the clean type.
                    fragment.signatureView.setPenColor(-1);
                    fragment.signatureView.setPenSize(CommandSize.getSizeByCleanType(PenSettingsManager.getInstance().getCleanType()));
                } else {
                    fragment.signatureView.setPenColor(PenSettingsManager.getInstance().getStoredColor());
                    fragment.signatureView.setPenSize(CommandSize.getSizeByType(PenSettingsManager.getInstance().getSizeType()));
                }
            }
            // The loop stops as soon as a sync starts, and any dots left stay queued. The inner
            // check can only differ if the status changes between the two reads.
            while (mAFDot != null && PenManager.getInstance().getSyncStatus() == PEN_SYNC_STATUS.NONE) {
                if (!PenManager.getInstance().isPaused()) {
                    if (PenManager.getInstance().getSyncStatus() == PEN_SYNC_STATUS.NONE) {
                        fragment.signatureView.drawDot(mAFDot, true);
                    } else { //结束传输
                        // Once a sync has started, the dot is drawn as a pen-up to end its stroke.
                        mAFDot.a = DotType.PEN_ACTION_UP.getValue();
                        fragment.signatureView.drawDot(mAFDot, true);
                    }
                }
                // Dots that arrive while the pen is paused are still removed from the queue, just
                // not drawn.
                mAFDot = fragment.dotQueue.poll();
            }
        } else {
            LogUtils2.error(DrawPageFragment.TAG, "mStrokeView is null");
        }
    }
}
