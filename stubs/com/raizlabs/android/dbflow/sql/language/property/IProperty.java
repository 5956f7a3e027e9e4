// Stand-in for DBFlow's IProperty (com.raizlabs.android:DBFlow, not served): a column usable in select lists, GROUP BY and ORDER BY.
package com.raizlabs.android.dbflow.sql.language.property;

public interface IProperty {
    String getQuery();
}
