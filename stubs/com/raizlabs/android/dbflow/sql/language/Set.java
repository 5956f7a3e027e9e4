// Stand-in for DBFlow's Set (com.raizlabs.android:DBFlow, not served): the SET list of an UPDATE, each value bound.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public class Set<TModel> extends BaseModelQueriable<TModel> {
    private final SQLOperator[] values;

    Set(Class<TModel> table, SQLOperator... values) {
        super(table);
        this.values = values;
    }

    @Override
    void appendQuery(StringBuilder query, List<Object> args, boolean count) {
        query.append("UPDATE ").append(tableName()).append(" SET ");
        for (int i = 0; i < values.length; i++) {
            query.append(i == 0 ? "" : ",");
            values[i].appendConditionToQuery(query, args);
        }
    }

    public Where<TModel> where(SQLOperator... conditions) {
        return new Where<>(this, conditions);
    }
}
