package com.valtator.yihui.common.enums;

/**
 * Note paper types; the value is the paper type the pen SDK reports in AFDot.e (PaperSize type 1
 * is the 3496 x 4961 A5 page).
 */
public enum NoteTypeEnum {
    NOTE_TYPE_A5(1);

    private final int noeType;

    NoteTypeEnum(int noeType) {
        this.noeType = noeType;
    }

    /**
     * The SDK paper type value, not the enum's ordinal.
     */
    public int getNoeType() {
        return noeType;
    }
}
