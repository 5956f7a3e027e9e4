/*
 * Sets up the offline page canvas in order: creates the CanvasFrame, keeps its signature view on
 * the activity, gives it a background bitmap and stacking flags, then adds the frame to llBg.
 * Touch handling is left to CanvasTouchLayoutListener, which needs the sizes that only exist after
 * layout.
 */
package com.valtator.yihui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.valtator.yihui.R;
import com.valtator.yihui.afsdk.CanvasFrame;

// Creates the drawing canvas and adds it to the page container.
class OfflineCanvasInitTask implements Runnable {
    final OfflinePageDisplayActivity activity;

    OfflineCanvasInitTask(OfflinePageDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.canvasFrame = new CanvasFrame(activity);
        activity.signatureView = activity.canvasFrame.signatureView;
        activity.signatureView.init();
        if(activity.signatureView != null) {
            activity.signatureView.setZOrderOnTop(true);
            activity.signatureView.setZOrderMediaOverlay(true);
            Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.page_bg1);
            activity.signatureView.setSignatureBitmap(bitmap);
        }
        activity.binding.llBg.addView(activity.canvasFrame);
        android.view.ViewTreeObserver viewtreeobserver = activity.canvasFrame.getViewTreeObserver();
        // Sizes are not known until layout, so zoom setup is deferred to this listener rather than
        // done here.
        viewtreeobserver.addOnGlobalLayoutListener(new CanvasTouchLayoutListener(this));
    }

}
