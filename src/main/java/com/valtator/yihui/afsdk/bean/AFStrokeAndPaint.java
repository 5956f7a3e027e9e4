/*
 * Pairs a stroke with the Paint used to draw it; a plain holder with no checks, whose fields stay
 * null until set.
 */
package com.valtator.yihui.afsdk.bean;

import android.graphics.Paint;

public class AFStrokeAndPaint {
    private AFStroke afStroke;
    private Paint paint;

    public AFStroke getAfStroke() {
        return afStroke;
    }

    public Paint getPaint() {
        return paint;
    }

    public void setAfStroke(AFStroke afStroke) {
        this.afStroke = afStroke;
    }

    public void setPaint(Paint paint) {
        this.paint = paint;
    }
}
