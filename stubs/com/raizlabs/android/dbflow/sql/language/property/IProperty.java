// Stand-in for DBFlow's IProperty (com.raizlabs.android:DBFlow, not served): a column usable in select lists and ordering.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.OrderBy;

public interface IProperty {
    String getQuery();

    OrderBy asc();

    OrderBy desc();
}
