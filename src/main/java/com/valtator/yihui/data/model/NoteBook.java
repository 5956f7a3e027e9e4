package com.valtator.yihui.data.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * The row type for the PaintPageModel table (see PaintPageModelAdapter). A null id means the row
 * has not been inserted yet.
 */
public class NoteBook extends BaseModel {
    public Long id;
    /**
     * Primitive fields cannot be null, so an unset value reads as 0 or false.
     */
    public int pageType;
    public int pageNum;
    public String createUser;
    public String createTime;
    public String modifyTime;
    public String name;
    public String tags;
    public String content;
    public boolean isLock;
    public long recognizeTime;
}
