package com.valtator.yihui.data.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * id is boxed, so null can stand for a value not yet set; isSystem starts false.
 */
public class PageExtra extends BaseModel {
    public Long id;

    public String name;

    public boolean isSystem = false;
}
