/*
 * Drains the fragment's dotQueue into the signature view. It first sets the pen from
 * PenSettingsManager: while cleaning, the size comes from the clean type; otherwise the stored
 * color and size type are used. It then draws queued dots until the queue is empty or a pen sync
 * begins.
 */
package com.valtator.yihui.fragment;

import com.galvero.structure.AFDot;
import com.galvero.structure.DotType;
import com.valtator.yihui.afsdk.PEN_SYNC_STATUS;
import com.valtator.yihui.afsdk.PenManager;
import com.valtator.yihui.afsdk.bean.CommandSize;
import com.valtator.yihui.common.utils.LogUtils2;
import com.valtator.yihui.manager.PenSettingsManager;

/**
 * Empties dotQueue onto the view. Each dot is drawn once more as a pen-up if a sync
 * began during the draw.
 */
class PendingStrokeDrawTask implements Runnable {
    final DrawPageFragment fragment;

    PendingStrokeDrawTask(DrawPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.signatureView != null) {
            // The loop peeks at each dot and polls it only after the sync check passes, so a dot
            // found when a sync starts stays queued for a later run.
            AFDot mAFDot = fragment.dotQueue.peek();
            if (fragment.signatureView != null) {
                if (PenSettingsManager.getInstance().isCleaning()) {
                    fragment.signatureView.setPenColor(-1);
                    fragment.signatureView.setPenSize(CommandSize.getSizeByCleanType(PenSettingsManager.getInstance().getCleanType()));
                } else {
                    fragment.signatureView.setPenColor(PenSettingsManager.getInstance().getStoredColor());
                    fragment.signatureView.setPenSize(CommandSize.getSizeByType(PenSettingsManager.getInstance().getSizeType()));
                }
            }
            while (mAFDot != null && PenManager.getInstance().getSyncStatus() == PEN_SYNC_STATUS.NONE) {
                fragment.dotQueue.poll();
                // While PenManager is paused, dots are still taken from the queue but are consumed
                // without being drawn.
                if (!PenManager.getInstance().isPaused()) {
                    fragment.signatureView.drawDot(mAFDot, true);
                    if (PenManager.getInstance().getSyncStatus() != PEN_SYNC_STATUS.NONE) { //结束传输
                        mAFDot.a = DotType.PEN_ACTION_UP.getValue();
                        fragment.signatureView.drawDot(mAFDot, true);
                    }
                }
                mAFDot = fragment.dotQueue.peek();
            }
        } else {
            LogUtils2.error(DrawPageFragment.TAG, "mStrokeView is null");
        }
    }
}
