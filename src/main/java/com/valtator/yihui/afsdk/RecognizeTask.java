/*
 * Runs one recognition pass over a page map through the owner's analyzeFilterStroke. It then
 * updates the owner's status text, sets taskDone and posts message 100, carrying the owner, to the
 * owner's handler while holding the owner's lock.
 */
package com.valtator.yihui.afsdk;

import android.os.Message;

import java.util.Map;

class RecognizeTask implements Runnable {

    RecognizeTask(AutoCheck recognitionManager, Map pendingRecognizedPage) {
        this.owner = recognitionManager;
        this.pendingRecognizedPage = pendingRecognizedPage;
    }

    @Override
    public void run() {
        this.owner.analyzeFilterStroke(pendingRecognizedPage);
        this.owner.statusText = "识别";
        synchronized (this.owner) {
            this.owner.taskDone = true;
            Message taskMessage = this.owner.handler.obtainMessage(100, this.owner);
            this.owner.handler.sendMessage(taskMessage);
        }
    }

    final AutoCheck owner;
    final Map pendingRecognizedPage;
}
