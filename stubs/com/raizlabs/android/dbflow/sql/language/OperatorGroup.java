// Stand-in for DBFlow's OperatorGroup (com.raizlabs.android:DBFlow, not served): conditions joined by AND.
package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.List;

public class OperatorGroup implements SQLOperator {
    private final List<SQLOperator> conditions = new ArrayList<>();

    public static OperatorGroup clause() {
        return new OperatorGroup();
    }

    /**
     * This stub can only join conditions with AND; DBFlow's OperatorGroup also offers or().
     */
    public OperatorGroup and(SQLOperator sqlOperator) {
        conditions.add(sqlOperator);
        return this;
    }

    public int size() {
        return conditions.size();
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<Object> args) {
        boolean nested = conditions.size() > 1;
        if (nested) {
            query.append('(');
        }
        for (int i = 0; i < conditions.size(); i++) {
            if (i > 0) {
                query.append(" AND ");
            }
            conditions.get(i).appendConditionToQuery(query, args);
        }
        if (nested) {
            query.append(')');
        }
    }
}
