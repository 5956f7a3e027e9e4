package com.valtator.yihui.bean;

import android.graphics.drawable.Drawable;

/**
 * A translation language: the name of its string resource, its code and its flag.
 */
public class LanguageBean {
    /**
     * The name of a string resource, not text to show; look it up before display.
     */
    private final String name;
    private final String code;
    private final Drawable flag;

    public LanguageBean(String name, String code, Drawable flag) {
        this.name = name;
        this.code = code;
        this.flag = flag;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public Drawable getFlag() {
        return flag;
    }
}
