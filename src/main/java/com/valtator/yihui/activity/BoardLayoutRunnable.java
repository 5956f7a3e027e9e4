package com.valtator.yihui.activity;

import com.valtator.yihui.afsdk.CanvasFrame;
import com.valtator.yihui.afsdk.ZoomTouchListener;

/**
 * Runs once the draw board is laid out: puts the page canvas in it, makes it zoomable and asks
 * for the page previews to be drawn.
 */
class BoardLayoutRunnable implements Runnable {
    final PageDisplayActivity activity;

    BoardLayoutRunnable(PageDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.canvasFrame = new CanvasFrame(activity);
        // The activity draws on the view inside the frame that was just created.
        activity.signatureView = activity.canvasFrame.signatureView;
        activity.binding.drawBoardLayout.addView(activity.canvasFrame);
        // Read inside this runnable, after layout, so the sizes are the real ones. They serve as
        // both the view size and the content size of the zoom.
        int width = activity.binding.drawBoardLayout.getWidth();
        int height = activity.binding.drawBoardLayout.getHeight();
        activity.binding.drawBoardLayout.setOnTouchListener(
                new ZoomTouchListener(activity.canvasFrame, width, height, width, height, activity.penListener));
        // Message 2 is sent last so that the canvas and zoom listener already exist when the
        // handler acts.
        activity.handler.sendEmptyMessage(2);
    }
}
