/*
 * Places the playback fragment's canvas frame into drawBoardFrame, empties the export container
 * and refreshes the pen color menu.
 */
package com.valtator.yihui.fragment;

/**
 * 画板连接
 */
class DrawViewAttachTask implements Runnable {
    final PlaybackCanvasSetupTask owner;

    /**
     * Constructor
     * @param task PlaybackCanvasSetupTask 实例
     */
    DrawViewAttachTask(PlaybackCanvasSetupTask task) {
        this.owner = task;
    }

    @Override
    public void run() {
        try {
            // Cleared first so repeated runs leave a single frame in the board.
            owner.fragment.binding.drawBoardFrame.removeAllViews();
            owner.fragment.binding.drawBoardFrame.addView(owner.fragment.canvasFrame);
            owner.fragment.binding.exportContainer.removeAllViews();
            // 前置画布设置
            owner.fragment.refreshPenColorMenu();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
