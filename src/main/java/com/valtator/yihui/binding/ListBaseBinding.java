/*
 * Holds the view references of a list screen, both set once by a subclass constructor: an included
 * top-bar binding, registered here as contained in this one, and a ListView.
 */
package com.valtator.yihui.binding;

import android.view.View;
import android.widget.ListView;

import androidx.databinding.ViewDataBinding;

public abstract class ListBaseBinding extends ViewDataBinding {

    public final ToolbarBaseBinding tplTopHead;
    public final ListView lvPageShow;

    protected ListBaseBinding(Object bindingComponent, View root, int localFieldCount
            , ToolbarBaseBinding tplTopHead
            , ListView lvPageShow
    ) {
        super(bindingComponent, root, localFieldCount);

        this.tplTopHead = tplTopHead;
        setContainedBinding(this.tplTopHead);

        this.lvPageShow = lvPageShow;
    }

}
