/*
 * Holds one speech-recognition language as an int code and four strings, each with a plain getter
 * and setter. No field is checked, so each string is null until set.
 */
package com.valtator.yihui.bean;

/**
 * A speech-recognition language, filled from RecognizeLanguageEnum.
 */
public class RecordLanguageBean {
    /**
     * Stays 0 until setLangCode is called.
     */
    private int langCode;
    private String name;
    private String name0;
    private String size;
    private String shortName;

    public int getLangCode() {
        return langCode;
    }

    public void setLangCode(int langCode) {
        this.langCode = langCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName0() {
        return name0;
    }

    public void setName0(String name0) {
        this.name0 = name0;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }
}
