package com.valtator.yihui.db.entity;

import android.text.TextUtils;

import com.valtator.yihui.data.model.BluetoothData;

/**
 * The last bound pen, read from its BluetoothData row.
 */
public class PenInfoEntity {
    public String address;
    public String name;

    public PenInfoEntity(BluetoothData data) {
        // bleMac becomes address, and bleName becomes name.
        address = data.bleMac;
        name = data.bleName;
    }

    /**
     * Only the address decides; a pen with an empty name is still valid.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(address);
    }
}
