package com.valtator.yihui.afsdk.bean;

import android.graphics.Path;

import com.galvero.structure.AFDot;

import java.util.ArrayList;
import java.util.List;

/**
 * The dots of one stroke, in the 3307-unit space of DotCoordinateUtils.normalizeDot, and the path
 * drawn through them.
 */
public class AFStroke {
    /**
     * Dot coordinates run 0 to 3307; for a 1080-pixel wide view, sx = 1080 / 3307 is about 0.327,
     * so 3307 maps to 1080.
     */
    private static final float UNITS = 3307f;

    public Path fullPath;
    private final List<AFDot> dots = new ArrayList<>();

    public List<AFDot> getDots() {
        return dots;
    }

    public AFDot get(int index) {
        return dots.get(index);
    }

    public void add(AFDot dot) {
        dots.add(dot);
    }

    public void clear() {
        dots.clear();
        // The path goes with the dots; call buildBezierPath again before drawing.
        fullPath = null;
    }

    /**
     * Rebuilds fullPath for a view of the given size: quadratic curves through the midpoints of
     * consecutive dots, ending on the last dot.
     */
    public void buildBezierPath(int width, int height) {
        float sx = width / UNITS;
        float sy = height / UNITS;
        Path path = new Path();
        for (int i = 0; i < dots.size(); i++) {
            float x = dots.get(i).b * sx;
            float y = dots.get(i).c * sy;
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                float px = dots.get(i - 1).b * sx;
                float py = dots.get(i - 1).c * sy;
                // The previous dot is the control point and the midpoint the end: with sx = sy =
                // 1, dots (0,0) and (10,0) give a curve ending at (5,0).
                path.quadTo(px, py, (px + x) / 2, (py + y) / 2);
            }
            // Curves end on midpoints, so a straight line finishes at the last dot; a one-dot
            // stroke is a move and a line to the same point.
            if (i == dots.size() - 1) {
                path.lineTo(x, y);
            }
        }
        fullPath = path;
    }
}
