package com.valtator.yihui.data.model;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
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

    public boolean enabled = false;
    public int type;

    List<PageLabelData> items;

    // Loads the page labels matching this device's mac and user on first access.
    public List<PageLabelData> loadItems(){
        // An empty result is reloaded on every call, so devices without labels query the database
        // each time.
        if (items == null || items.isEmpty()) {
            items = SQLite.a(new IProperty[0])
                    .a(PageLabelData.class)
                    .a(PageLabelDataAdapter.NOTE_BOOK_ID.a(mac),
                            PageLabelDataAdapter.USER_UID.a(userUid))
                    .g();
        }
        return items;
    }
}
