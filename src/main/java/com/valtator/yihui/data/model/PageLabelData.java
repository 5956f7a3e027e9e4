/*
 * Plain row holder for one label attached to a page, carrying string fields for the label,
 * notebook, page, label name and user that PageLabelDataAdapter maps to columns.
 */
package com.valtator.yihui.data.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class PageLabelData extends BaseModel {
    public String labelId;

    public String noteBookId;

    public String pageId;

    public String labelName;

    public String userUid;

    public void setLabelName(String labelName){
        this.labelName = labelName;
    }

    public void setPageId(String pageId){
        this.pageId = pageId;
    }
    public String getLabelName(){
        return labelName;
    }
}
