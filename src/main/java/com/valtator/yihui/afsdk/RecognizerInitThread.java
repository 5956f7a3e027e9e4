/*
 * Background thread that calls the pen manager's initRecognizer only when the editor manager
 * reports ready; otherwise it finishes without doing anything.
 */
package com.valtator.yihui.afsdk;

import com.valtator.yihui.ink.EditorManager;

class RecognizerInitThread extends Thread {

    final PenManager penManager;

    RecognizerInitThread(PenManager penManager) {
        this.penManager = penManager;
    }

    @Override
    public void run() {
        super.run();
        if (EditorManager.getInstance().isReady()) {
            penManager.initRecognizer();
        }
    }
}
