package com.valtator.yihui.afsdk;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The frame strokes are played back in: it holds a PlaySignatureView, filling the frame.
 */
public class PlayCanvasFrame extends FrameLayout {

    public PlaySignatureView signatureView;

    public PlayCanvasFrame(Context context) {
        super(context);
        signatureView = new PlaySignatureView(context);
        // The view fills the whole frame, so playback uses the full frame area.
        addView(signatureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
