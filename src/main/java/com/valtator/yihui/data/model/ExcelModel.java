/*
 * DBFlow row holding a MAC and a number id, keyed by id.
 */
package com.valtator.yihui.data.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class ExcelModel extends BaseModel {
    public Long id;
    public String mac;
    public int numId;
}
