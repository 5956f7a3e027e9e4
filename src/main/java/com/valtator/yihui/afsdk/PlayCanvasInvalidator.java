/*
 * A Runnable that asks its PlayCanvasFrame to redraw by calling postInvalidate when run.
 */
package com.valtator.yihui.afsdk;

class PlayCanvasInvalidator implements Runnable {
    final PlayCanvasFrame frame;

    PlayCanvasInvalidator(PlayCanvasFrame frame) {
        this.frame = frame;
    }

    @Override
    public void run() {
        this.frame.postInvalidate();
    }
}
