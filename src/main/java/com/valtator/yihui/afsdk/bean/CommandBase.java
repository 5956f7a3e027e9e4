package com.valtator.yihui.afsdk.bean;

/**
 * A command written on the command page: its type (0 record, 1 colour, 2 size, 3 sound,
 * 4 recogniser) and the code within that type.
 */
public class CommandBase {
    /**
     * The type picks the group and the code the value within it; both are 0 until set.
     */
    private int type;
    private int code;

    public int getType() {
        return type;
    }

    public int getCode() {
        return code;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
