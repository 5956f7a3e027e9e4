package com.valtator.yihui.common;

/**
 * The handwriting recognition languages of the language list, by their speech service codes (the
 * codes of RecognizeLanguageEnum), stored under sp_key_language.
 */
public enum LanguageNQEnum {
    /**
     * The codes are not in declaration order, so look a language up by code, never by ordinal.
     */
    CN_ZH(36),
    CN_HK(38),
    JP_JP(22),
    EN_USA(9);

    private final int code;

    LanguageNQEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
