/*
 * Binds the playback fragment layout by mapping its tree into four slots, with the bottom menu
 * include inflated as its own binding, and passes the two frames and that binding to the base
 * class. Each rebind call is relayed to playBackMenuBinding after this binding's own flag work, so
 * the bar is invalidated, checked and refreshed together with the page.
 */
package com.valtator.yihui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valtator.yihui.R;

/**
 * Binding for fragment_play_back: the playback bar include at slot 1 under the root, the board
 * frame at 2 and the export frame at 3.
 */
public class PlayBackBinding extends PlayBackBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"play_back_bottom_menu_layout"}, new int[]{1}, new int[]{R.layout.play_back_bottom_menu_layout});
    }

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_draw_board, 2);
        sViewsWithIds.put(R.id.export_container, 3);
    }

    private long mDirtyFlags = -1L;

    public PlayBackBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PlayBackBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order differs from slot order: slot 2 goes to drawBoardFrame, slot 3 to
        // exportContainer, and slot 1, the include, goes last as playBackMenuBinding.
        super(bindingComponent, root, 1
                , (FrameLayout) bindings[2]
                , (FrameLayout) bindings[3]
                , (BasePlaybackHistoryBinding) bindings[1]
        );
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Also marks the included bar dirty; since this binding is the bar's container, the bar's
        // own rebind request is routed back through here.
        playBackMenuBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A dirty playback bar keeps this binding pending even when its own flag is clear.
        if (playBackMenuBinding.hasPendingBindings()) {
            return true;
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
        ViewDataBinding.executeBindingsOn(playBackMenuBinding);
    }
}
