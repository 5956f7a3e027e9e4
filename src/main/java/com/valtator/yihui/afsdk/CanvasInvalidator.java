/*
 * A Runnable that asks its CanvasFrame to redraw by calling postInvalidate.
 */
package com.valtator.yihui.afsdk;

class CanvasInvalidator implements Runnable {
    final CanvasFrame frame;
    CanvasInvalidator(CanvasFrame frame) {
        this.frame = frame;
    }
    @Override
    public void run() {
        this.frame.postInvalidate();
    }
}
