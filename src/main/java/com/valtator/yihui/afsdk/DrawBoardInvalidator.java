/*
 * A Runnable that asks its CanvasFrame to redraw by calling postInvalidate.
 */
package com.valtator.yihui.afsdk;

class DrawBoardInvalidator implements Runnable {
    final CanvasFrame frame;
    DrawBoardInvalidator(CanvasFrame frame) {
        this.frame = frame;
    }
    @Override
    public void run() {
        this.frame.postInvalidate();
    }
}
