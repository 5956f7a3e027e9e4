package com.valtator.yihui.afsdk;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The frame a page is drawn in: it holds the page's SignatureView, filling the frame.
 */
public class CanvasFrame extends FrameLayout {

    public SignatureView signatureView;

    public CanvasFrame(Context context) {
        super(context);
        // The view fills the whole frame, so the page is drawn over the full frame area.
        signatureView = new SignatureView(context);
        addView(signatureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
