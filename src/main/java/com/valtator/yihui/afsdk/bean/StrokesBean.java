/*
 * Holds one pen stroke: its ordered points, creation time, size, color and hidden flag, plus a
 * page number marked transient.
 */
package com.valtator.yihui.afsdk.bean;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

public class StrokesBean {
    private long createTime;
    /**
     * Starts empty so that addDot works at once; getDots returns this same list, so changes made
     * by callers show up here.
     */
    private List<Point> dots = new ArrayList<>();
    private boolean hide;
    private float size;
    private int color;
    // The page the stroke was written on; not kept in the strokes file.
    private transient int page;

    public void addDot(Point dot) {
        dots.add(dot);
    }

    public void addDot(int x, int y) {
        dots.add(new Point(x, y));
    }

    public int getColor() {
        return color;
    }

    public long getCreateTime() {
        return createTime;
    }

    public List<Point> getDots() {
        return dots;
    }

    public int getPage() {
        return page;
    }

    public float getSize() {
        return size;
    }

    public boolean isHide() {
        return hide;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * Replaces the list outright rather than copying it, so later addDot calls append to the
     * caller's list.
     */
    public void setDots(List<Point> dots) {
        this.dots = dots;
    }

    public void setHide(boolean hide) {
        this.hide = hide;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSize(float size) {
        this.size = size;
    }
}
