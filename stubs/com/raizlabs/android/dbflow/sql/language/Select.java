// Stand-in for DBFlow's Select (com.raizlabs.android:DBFlow, not served): the column list of a query.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public class Select {
    private final IProperty[] properties;
    private final boolean countOnly;

    Select(boolean countOnly, IProperty... properties) {
        this.countOnly = countOnly;
        this.properties = properties;
    }

    public <TModel> From<TModel> from(Class<TModel> table) {
        return new From<>(this, table);
    }

    void appendQuery(StringBuilder query, boolean count) {
        query.append("SELECT ");
        // Counting always writes COUNT(*) and ignores the properties, where DBFlow's selectCountOf
        // counts the listed columns when some are given.
        if (count || countOnly) {
            query.append("COUNT(*)");
        } else if (properties.length == 0) {
            query.append('*');
        } else {
            for (int i = 0; i < properties.length; i++) {
                query.append(i == 0 ? "" : ",").append(properties[i].getQuery());
            }
        }
    }
}
