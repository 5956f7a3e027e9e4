package com.valtator.yihui.afsdk;

import android.content.Context;
import android.os.Handler;

import java.io.File;
import java.util.Map;

/**
 * Checks the parameters of a speech recognition request on a worker thread, then sends the
 * handler message 100 carrying this check; getCheckMessage tells what it found.
 */
public class AutoCheck {

    final Handler handler;
    /**
     * Returned unchanged until taskDone is set.
     */
    String statusText = "";
    boolean taskDone;
    private final StringBuilder problems = new StringBuilder();

    public AutoCheck(Context context, Handler handler, boolean enableOffline) {
        this.handler = handler;
    }

    public void check(Map<String, Object> params) {
        new Thread(new RecognizeTask(this, params)).start();
    }

    /**
     * Only a File infile is tested on disk; any other type passes unchecked. Each problem is one
     * line.
     */
    void analyzeFilterStroke(Map params) {
        Object file = params.get("infile");
        if (file instanceof File && !((File) file).isFile()) {
            problems.append("infile not found: ").append(file).append('\n');
        }
        if (!params.containsKey("pid")) {
            problems.append("pid missing\n");
        }
    }

    /**
     * Before taskDone only the status text; after it, "text: ok" or the text with each problem on
     * its own line.
     */
    public synchronized String getCheckMessage() {
        if (!taskDone) {
            return statusText;
        }
        return statusText + (problems.length() == 0 ? ": ok" : ":\n" + problems);
    }
}
