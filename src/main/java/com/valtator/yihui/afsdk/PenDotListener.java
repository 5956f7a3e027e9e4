package com.valtator.yihui.afsdk;

import com.galvero.pen.event.DotListener;
import com.galvero.structure.AFDot;

/**
 * Forwards each dot from the SDK listener to PenManager.receiveDot.
 */
class PenDotListener implements DotListener {

    final PenManager penManager;

    PenDotListener(PenManager pas) {
        penManager = pas;
    }

    @Override
    public void onDot(AFDot data) {
        PenManager.receiveDot(penManager, data);
    }
}
