package com.valtator.yihui.common;

import com.valtator.yihui.db.entity.PenInfoEntity;

/**
 * The pen last connected, as the pen manager stored it.
 */
public class PenConnectionManager {

    public static PenInfoEntity getConnectedPen() {
        // Null when no pen is stored for the signed-in user.
        return AppCommon.getLastConnectedPen();
    }
}
