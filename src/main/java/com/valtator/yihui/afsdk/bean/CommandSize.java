package com.valtator.yihui.afsdk.bean;

/**
 * Type 2 command: the code is a pen size type. Size types 0 to 2 are the thin, mid and thick pen,
 * clean types 0 to 2 the thin, mid and thick eraser.
 */
public class CommandSize extends CommandBase {
    private static final float[] PEN_SIZES = {2f, 4f, 6f};
    private static final float[] CLEAN_SIZES = {10f, 20f, 30f};

    public static float getSizeByType(int type) {
        // Out-of-range types are clamped: -1 gives 2 and 7 gives 6.
        return PEN_SIZES[Math.max(0, Math.min(type, PEN_SIZES.length - 1))];
    }

    public static float getSizeByCleanType(int type) {
        // Clamped the same way: 5 gives 30.
        return CLEAN_SIZES[Math.max(0, Math.min(type, CLEAN_SIZES.length - 1))];
    }

    /**
     * The type whose size is nearest to the given width.
     */
    public static int getTypeBySize(float size) {
        int type = 0;
        for (int i = 1; i < PEN_SIZES.length; i++) {
            // Strict less-than, so a tie goes to the lower type: 3 is 1 from both 2 and 4 and
            // gives type 0.
            if (Math.abs(PEN_SIZES[i] - size) < Math.abs(PEN_SIZES[type] - size)) {
                type = i;
            }
        }
        return type;
    }
}
