// Stand-in for DBFlow's Property (com.raizlabs.android:DBFlow, not served): a typed column of a table
// that builds the conditions of a query.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.Operator;

public class Property<T> implements IProperty {
    private final String columnName;

    public Property(Class<?> table, String columnName) {
        this.columnName = columnName;
    }

    @Override
    public String getQuery() {
        return "`" + columnName + "`";
    }

    public Operator<T> eq(T value) {
        return new Operator<>(getQuery(), "=", value);
    }

    public Operator<T> like(String value) {
        return new Operator<>(getQuery(), " LIKE ", value);
    }
}
