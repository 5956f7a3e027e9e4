// Stand-in for DBFlow's OperatorGroup (com.raizlabs.android:DBFlow, not served): conditions joined by AND/OR.
package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.List;

public class OperatorGroup implements SQLOperator {
    private final List<SQLOperator> conditions = new ArrayList<>();
    private final List<String> separators = new ArrayList<>();

    public static OperatorGroup clause() {
        return new OperatorGroup();
    }

    public static OperatorGroup clause(SQLOperator... condition) {
        OperatorGroup group = new OperatorGroup();
        for (SQLOperator operator : condition) {
            group.and(operator);
        }
        return group;
    }

    public OperatorGroup and(SQLOperator sqlOperator) {
        return operator(" AND ", sqlOperator);
    }

    public OperatorGroup or(SQLOperator sqlOperator) {
        return operator(" OR ", sqlOperator);
    }

    private OperatorGroup operator(String separator, SQLOperator sqlOperator) {
        separators.add(separator);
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
                query.append(separators.get(i));
            }
            conditions.get(i).appendConditionToQuery(query, args);
        }
        if (nested) {
            query.append(')');
        }
    }
}
