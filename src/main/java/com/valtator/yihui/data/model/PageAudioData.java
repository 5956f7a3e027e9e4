/*
 * Holds one audio entry stored as a row of the PageAudioData table.
 */
package com.valtator.yihui.data.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class PageAudioData extends BaseModel {

    public Long audioId;

    public String noteBookId;

    public String pageId;

    public String audioUrl;

    public String userUid;

    public String createTime;
}
