// Stand-in for DBFlow's FlowCursor (com.raizlabs.android:DBFlow, not served): an Android Cursor read by
// column name, giving the default when the column is absent from the result or NULL.
package com.raizlabs.android.dbflow.structure.database;

import android.database.Cursor;
import android.database.CursorWrapper;

public class FlowCursor extends CursorWrapper {
    public FlowCursor(Cursor cursor) {
        super(cursor);
    }

    private int present(String columnName) {
        int index = getColumnIndex(columnName);
        return index != -1 && !isNull(index) ? index : -1;
    }

    public String getStringOrDefault(String columnName) {
        int index = present(columnName);
        return index != -1 ? getString(index) : null;
    }

    public int getIntOrDefault(String columnName) {
        int index = present(columnName);
        return index != -1 ? getInt(index) : 0;
    }

    public long getLongOrDefault(String columnName) {
        int index = present(columnName);
        return index != -1 ? getLong(index) : 0;
    }

    public Long getLongOrDefault(String columnName, Long defValue) {
        int index = present(columnName);
        return index != -1 ? getLong(index) : defValue;
    }

    public byte[] getBlobOrDefault(String columnName) {
        int index = present(columnName);
        return index != -1 ? getBlob(index) : null;
    }

    public boolean getBoolean(int index) {
        return getInt(index) == 1;
    }
}
