package com.valtator.yihui.data.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * extraId is boxed, so null can stand for a value not yet set; locked starts false.
 */
public class PageExtra extends BaseModel {
    public Long extraId;

    public String remark;

    public boolean locked = false;
}
