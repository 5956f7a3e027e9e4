/*
 * Holds three counters about reading offline data, set and read through plain accessors. Nothing
 * checks how the counters relate to each other, and each starts at 0.
 */
package com.valtator.yihui.afsdk.bean;

public class OfflineDataInfo {
    private int readCnt;
    private int readedCnt;
    private int totalCnt;

    public int getReadCnt() {
        return readCnt;
    }

    public int getReadedCnt() {
        return readedCnt;
    }

    public int getTotalCnt() {
        return totalCnt;
    }

    public void setReadCnt(int readCnt) {
        this.readCnt = readCnt;
    }

    public void setReadedCnt(int readedCnt) {
        this.readedCnt = readedCnt;
    }

    public void setTotalCnt(int totalCnt) {
        this.totalCnt = totalCnt;
    }
}
