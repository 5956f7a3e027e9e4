/*
 * A command of type 1 whose code selects a pen color from the constants below, set through the
 * CommandBase setters.
 */
package com.valtator.yihui.afsdk.bean;

public class CommandColor extends CommandBase {
    public final static int PEN_COLOR_RED = 0;
    public final static int PEN_COLOR_GREEN = 1;
    public final static int PEN_COLOR_BLUE = 2;
    public final static int PEN_COLOR_BLACK = 3;

    public CommandColor(int code) {
        super.setCode(code);
        super.setType(1);
    }
}
