package com.valtator.yihui.common;

import com.valtator.yihui.R;

/**
 * The notebook covers, picked in turn by a notebook's place in the list.
 */
public class NoteCoverConfig {

    /**
     * A notebook at list index i takes COVERS[i % 4]. For example, index 5 gets the green cover.
     */
    public static final int[] COVERS = {
            R.drawable.thumbtack_blue,
            R.drawable.thumbtack_green,
            R.drawable.thumbtack_pink,
            R.drawable.thumbtack_orange,
    };
}
