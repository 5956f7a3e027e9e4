package com.valtator.yihui.afsdk.bean;

import android.graphics.Point;

import com.galvero.structure.DotType;
import com.valtator.yihui.manager.PenSettingsManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The strokes of one page, in pen dot coordinates.
 */
public class PageStrokesCacheBean {
    /**
     * 0 when built with the no-argument constructor.
     */
    private int page;
    private final List<StrokesBean> strokesBeans = new ArrayList<>();
    private StrokesBean openStroke;

    public PageStrokesCacheBean() {
    }

    public PageStrokesCacheBean(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }

    /**
     * Returns the live list, so callers that change it change this page.
     */
    public List<StrokesBean> getStrokesBeans() {
        return strokesBeans;
    }

    /**
     * Adds a dot to the open stroke, starting one in the pen's current colour and size when none
     * is open; a pen-up closes it. Dots outside the width by height page are dropped.
     */
    public void addStrokes(Point point, int action, int width, int height) {
        // Only the upper bounds are checked, and they are inclusive: x equal to width is kept.
        if (point.x > width || point.y > height) {
            return;
        }
        // Colour and size are read once, when a stroke starts, so a pen change during a stroke
        // applies to the next one.
        if (openStroke == null) {
            openStroke = new StrokesBean();
            openStroke.setColor(PenSettingsManager.getInstance().getColor());
            openStroke.setSize(PenSettingsManager.getInstance().getSize());
            openStroke.setCreateTime(System.currentTimeMillis());
            // The stroke joins the list at its first dot, so readers of getStrokesBeans see it
            // before the pen lifts.
            strokesBeans.add(openStroke);
        }
        openStroke.addDot(point);
        // After a pen-up the next dot starts a new stroke.
        if (action == DotType.PEN_ACTION_UP.getValue()) {
            openStroke = null;
        }
    }
}
