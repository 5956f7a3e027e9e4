// Stand-in for DBFlow's From (com.raizlabs.android:DBFlow, not served): the table part of a select or delete.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public class From<TModel> extends BaseModelQueriable<TModel> {
    private final Select select;

    From(Select select, Class<TModel> table) {
        super(table);
        this.select = select;
    }

    @Override
    void appendQuery(StringBuilder query, List<Object> args, boolean count) {
        if (select == null) {
            query.append("DELETE");
        } else {
            select.appendQuery(query, count);
        }
        query.append(" FROM ").append(tableName());
    }

    public Where<TModel> where(SQLOperator... conditions) {
        return new Where<>(this, conditions);
    }
}
