/*
 * Mutable holder that pairs an int code with an arbitrary Object tag; the fields stay 0 and null
 * until set.
 */
package com.valtator.yihui.common;

public class TagHolder {
    private int code;
    private Object tag;

    public int getCode() {
        return code;
    }

    public Object getTag() {
        return tag;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
