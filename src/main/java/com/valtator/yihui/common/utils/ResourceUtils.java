/*
 * Finds a string resource id by its name in the app's own package; getIdentifier gives 0 when no
 * string of that name exists.
 */
package com.valtator.yihui.common.utils;

import android.content.Context;

public class ResourceUtils {

    public static int getStringId(Context context, String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
}
