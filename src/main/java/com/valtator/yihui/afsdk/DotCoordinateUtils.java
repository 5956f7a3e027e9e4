/*
 * Static helpers for pen dots. One rescales a dot's b and c coordinates into a copy by ratios
 * picked from its e, d, f and g fields. The other turns coordinates that fall inside a fixed box
 * into a command.
 */
package com.valtator.yihui.afsdk;

import com.galvero.structure.AFDot;
import com.valtator.yihui.afsdk.bean.CommandBase;

public class DotCoordinateUtils {

    public static AFDot normalizeDot(AFDot dot,int pw,int ph){
        AFDot newAfDot = new AFDot();
        newAfDot.a = dot.a;
        newAfDot.d = dot.d;
        newAfDot.e = dot.e;
        newAfDot.f = dot.f;
        newAfDot.g = dot.g;

        // The default ratios stretch f by g to 3307 on each axis. For example, f = 1000 gives
        // xRatio 3.307, so b = 100 becomes 331. Cases 3, 4, 8 and any other value keep these
        // ratios.
        float xRatio = 3307.0f / (float)dot.f;//宽 横向 x
        float yRatio = 3307.0f / (float)dot.g;
        switch (dot.e) {
            case 1:
                // For e == 1, only d == 291 is scaled, by g/4230 and f/3050. Any other d keeps b
                // and c unchanged.
                if (dot.d != 291){
                    xRatio = 1.0f;
                    yRatio = 1.0f;
                }else{
                    yRatio = (float)dot.g / (float)4230;
                    xRatio = (float)dot.f / (float)3050;
                }
                break;
            case 2:
                // Only y is changed, to 4843/g; x keeps 3307/f.
                yRatio = (float)4843 / (float)dot.g;
                break;
            case 3:
                break;
            case 4:
                break;
            case 8:
                break;
            default:
                break;
        }

        newAfDot.b = Math.round(dot.b*xRatio);
        newAfDot.c = Math.round(dot.c*yRatio);
        return newAfDot;
    }
    /**
     * Returns a command with code 4 and type 4 only when encryptedCode is in 3900..4150 and
     * encryptSeed is in 2600..3000, both inclusive. For example, seed 2800 with code 4000 yields a
     * command, while code 4200 yields null. index and magicNum are not read.
     */
    public  static CommandBase createCommand(int index,int magicNum,int encryptSeed, int encryptedCode){
        int y = encryptedCode;
        int x = encryptSeed;
        if(y < 3900)
            return null;
        if(y > 4150)
            return null;

        if(x < 2600)
            return null;
        if(x > 3000)
            return null;

        CommandBase commandBase = new CommandBase();
        commandBase.setCode(4);
        commandBase.setType(4);
        return commandBase;
    }
}
