/*
 * A command of type 0 whose code is a recording action: start, pause or stop.
 */
package com.valtator.yihui.afsdk.bean;

public class CommandRecord extends CommandBase {
    public final static int RECORD_START = 0;
    public final static int RECORD_PAUSE = 1;
    public final static int RECORD_STOP = 2;

    public CommandRecord(int code) {
        super.setCode(code);
        super.setType(0);
    }
}
