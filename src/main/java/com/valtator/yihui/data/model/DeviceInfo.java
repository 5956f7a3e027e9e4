/*
 * A DBFlow model with public fields describing a device together with notebook data. It can load
 * its page labels from the PageLabelData table when asked, and keeps them in a cached list.
 */
package com.valtator.yihui.data.model;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

public class DeviceInfo extends BaseModel {
    public DeviceInfo() {
    }

    public Long id;
    public String mac;
    public int numId;
    public String serial;
    public String name;
    public String model;
    public int level;
    public int index;
    public int count;

    public String userUid;

    public String bleName;

    public String note;

    /**
     * A new instance starts disabled unless the caller sets this field.
     */
    public boolean enabled = false;
    public int type;

    public String notebookId;
    public int noteType;
    public String noteName;
    public boolean isLock;
    public String createTime;
    public String lastOpenTime;
    public String lockedTime;
    public int syncState;
    public int sortIndex;
    public String noteCover;
    public int xMax;
    public int yMax;

    public int sectionId;
    public int ownerId;

    /**
     * This field caches the result of loadItems and stays null until that method first runs.
     */
    List<PageLabelData> items;

    // Loads the page labels matching this notebook's id and user on first access.
    public List<PageLabelData> loadItems(){
        // An empty list counts as not loaded, so a notebook with no labels queries again on every
        // call.
        if (items == null || items.isEmpty()) {
            // The query uses the current notebookId and userUid, so both must be set before the
            // first call; labels must match both.
            items = SQLite.select()
                    .from(PageLabelData.class)
                    .where(PageLabelDataAdapter.NOTE_BOOK_ID.eq(notebookId),
                            PageLabelDataAdapter.USER_UID.eq(userUid))
                    .queryList();
        }
        return items;
    }
}
