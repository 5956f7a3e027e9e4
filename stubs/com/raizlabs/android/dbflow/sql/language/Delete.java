// Stand-in for DBFlow's Delete (com.raizlabs.android:DBFlow, not served): start of a DELETE query.
package com.raizlabs.android.dbflow.sql.language;

public class Delete {
    public <TModel> From<TModel> from(Class<TModel> table) {
        return new From<>(null, table);
    }
}
