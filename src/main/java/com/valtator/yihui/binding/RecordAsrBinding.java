/*
 * Binds the recording transcript layout by mapping its view tree once into nine slots and passing
 * slots 1 to 8 to the base class in slot order. It declares no variables or observed fields. Once
 * built, it only tracks a dirty flag that invalidateAll raises and executeBindings clears, and no
 * view changes on rebind.
 */
package com.valtator.yihui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valtator.yihui.R;
import com.valtator.yihui.view.RecordProgressBar;

/**
 * Binding for activity_record_asr, with its views at slots 1 to 8.
 */
public class RecordAsrBinding extends RecordAsrBaseBinding {

    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers set the constructor order: record_asr_play at 8 becomes changeIcon, the
        // last argument, and progress_bar at 5 becomes the RecordProgressBar.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_text, 1);
        sViewsWithIds.put(R.id.iv_right, 2);
        sViewsWithIds.put(R.id.time_text, 3);
        sViewsWithIds.put(R.id.title_text, 4);
        sViewsWithIds.put(R.id.progress_bar, 5);
        sViewsWithIds.put(R.id.asr_title_text, 6);
        sViewsWithIds.put(R.id.bottom_layout, 7);
        sViewsWithIds.put(R.id.record_asr_play, 8);
    }

    private long mDirtyFlags = -1L;

    public RecordAsrBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots fit the root at 0 plus eight mapped views; null is passed because the layout
        // has no includes.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private RecordAsrBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (ImageView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (RecordProgressBar) bindings[5]
                , (TextView) bindings[6]
                , (LinearLayout) bindings[7]
                , (ImageView) bindings[8]
        );
        // Clears the root's tag, which the mapping step reads, before setRootTag records this
        // binding on the root.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
