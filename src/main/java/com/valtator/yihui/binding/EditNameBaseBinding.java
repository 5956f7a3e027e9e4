/*
 * Holds the view references of a name-editing layout, set once by a subclass constructor: an edit
 * field, a back image, a recycler view and three text views. Unlike the screen bindings, it has no
 * included top-bar binding, so nothing is registered as contained.
 */
package com.valtator.yihui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EditNameBaseBinding extends ViewDataBinding {

    public final EditText etName;
    public final ImageView ivBack;
    public final RecyclerView recyclerView;
    public final TextView tagSave;
    public final TextView tvRight;
    public final TextView tvTitle;

    protected EditNameBaseBinding(Object bindingComponent, View root, int localFieldCount
            , EditText etName
            , ImageView ivBack
            , RecyclerView recyclerView
            , TextView tagSave
            , TextView tvRight
            , TextView tvTitle
    ) {
        // localFieldCount goes straight to ViewDataBinding; EditNameBinding passes 0.
        super(bindingComponent, root, localFieldCount);

        this.etName = etName;
        this.ivBack = ivBack;
        this.recyclerView = recyclerView;
        this.tagSave = tagSave;
        this.tvRight = tvRight;
        this.tvTitle = tvTitle;
    }
}
