/*
 * DBFlow row holding a Bluetooth device's name and MAC for a user uid.
 */
package com.valtator.yihui.data.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class BluetoothData extends BaseModel {
    public Long id;
    public String bleName;
    public String bleMac;
    public String userUid;

}
