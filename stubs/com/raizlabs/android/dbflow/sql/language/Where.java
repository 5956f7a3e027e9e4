// Stand-in for DBFlow's Where (com.raizlabs.android:DBFlow, not served): WHERE, GROUP BY and ORDER BY
// of a query, written in SQL's order whatever the order of the calls.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import java.util.ArrayList;
import java.util.List;

public class Where<TModel> extends BaseModelQueriable<TModel> {
    private final BaseModelQueriable<TModel> whereBase;
    private final OperatorGroup operatorGroup = OperatorGroup.clause();
    private final List<IProperty> groupByList = new ArrayList<>();
    private final List<String> orderByList = new ArrayList<>();

    Where(BaseModelQueriable<TModel> whereBase, SQLOperator... conditions) {
        super(whereBase.table);
        this.whereBase = whereBase;
        for (SQLOperator condition : conditions) {
            operatorGroup.and(condition);
        }
    }

    public Where<TModel> groupBy(IProperty... properties) {
        for (IProperty property : properties) {
            groupByList.add(property);
        }
        return this;
    }

    public Where<TModel> orderBy(IProperty property, boolean ascending) {
        orderByList.add(property.getQuery() + (ascending ? " ASC" : " DESC"));
        return this;
    }

    /**
     * Only WHERE, GROUP BY and ORDER BY are written, whereas DBFlow's Where also has having, limit
     * and offset, which this stub lacks.
     */
    @Override
    void appendQuery(StringBuilder query, List<Object> args, boolean count) {
        whereBase.appendQuery(query, args, count);
        if (operatorGroup.size() > 0) {
            query.append(" WHERE ");
            operatorGroup.appendConditionToQuery(query, args);
        }
        for (int i = 0; i < groupByList.size(); i++) {
            query.append(i == 0 ? " GROUP BY " : ",").append(groupByList.get(i).getQuery());
        }
        for (int i = 0; i < orderByList.size(); i++) {
            query.append(i == 0 ? " ORDER BY " : ",").append(orderByList.get(i));
        }
    }
}
