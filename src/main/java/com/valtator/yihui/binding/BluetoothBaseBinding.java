/*
 * Holds the view references of a Bluetooth screen layout, filled once by a subclass constructor:
 * an included top-bar binding, two linear layouts and a list view.
 */
package com.valtator.yihui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.databinding.ViewDataBinding;

public abstract class BluetoothBaseBinding extends ViewDataBinding {

    public final ToolbarBaseBinding tplTopHead;
    public final LinearLayout llBtList;
    public final LinearLayout llBtSearch;
    public final ListView lvBluetooth;

    protected BluetoothBaseBinding(Object bindingComponent, View root, int localFieldCount
            , ToolbarBaseBinding tplTopHead
            , LinearLayout llBtList
            , LinearLayout llBtSearch
            , ListView lvBluetooth
    ) {
        super(bindingComponent, root, localFieldCount);

        this.tplTopHead = tplTopHead;
        // Marks the top-bar binding as contained in this one, so its rebind requests are passed up
        // here.
        setContainedBinding(this.tplTopHead);

        this.llBtList = llBtList;
        this.llBtSearch = llBtSearch;
        this.lvBluetooth = lvBluetooth;
    }

}
