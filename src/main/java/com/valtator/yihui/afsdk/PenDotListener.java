package com.valtator.yihui.afsdk;

import com.galvero.pen.a.b_2;
import com.galvero.structure.AFDot;

/**
 * Forwards each dot from the SDK listener to PenManager.handleDot.
 */
class PenDotListener implements b_2 {

    final PenManager outer;

    PenDotListener(PenManager pas) {
        outer = pas;
    }

    @Override
    public void a(AFDot data) {
        outer.handleDot(data);
    }
}
