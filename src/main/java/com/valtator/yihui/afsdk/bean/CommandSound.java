/*
 * A command of type 3 whose code is a sound level: loud, low or silence.
 */
package com.valtator.yihui.afsdk.bean;

public class CommandSound extends CommandBase {
    public final static int SOUND_LOUD = 0;
    public final static int SOUND_LOW = 1;
    public final static int SOUND_SILENCE = 2;

    public CommandSound(int code) {
        super.setCode(code);
        super.setType(3);
    }
}
