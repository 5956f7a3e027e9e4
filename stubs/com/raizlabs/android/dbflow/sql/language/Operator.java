// Stand-in for DBFlow's Operator (com.raizlabs.android:DBFlow, not served): column, comparison and value;
// the value goes as a bound parameter (a null value compares with NULL, which matches no row).
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public class Operator<T> implements SQLOperator {
    private final String columnName;
    private final String operation;
    private final Object value;

    public Operator(String columnName, String operation, Object value) {
        this.columnName = columnName;
        this.operation = operation;
        this.value = value;
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<Object> args) {
        query.append(columnName).append(operation);
        if (value == null) {
            query.append("NULL");
        } else {
            // DBFlow inlines the value; this stub binds it.
            query.append('?');
            args.add(value);
        }
    }
}
