/*
 * Binds activity_hwr_reco by finding four views by id and keeping them in final fields. The layout
 * has no variables, expressions or includes. The dirty-flag methods therefore only record whether
 * a rebind was requested, and executeBindings just clears that record.
 */
package com.valtator.yihui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valtator.yihui.R;

/**
 * Binding for activity_hwr_reco: the target language button, the editable recognised text and
 * the two result texts, at slots 1 to 4.
 */
public class ActivityHwrRecoBinding extends ViewDataBinding {

    public final ImageView ivToLanguage;
    public final EditText etResult;
    public final TextView tvResult;
    public final TextView resultText;

    /**
     * Maps each view id to its slot; mapBindings fills a slot with the view carrying that id.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_to_language, 1);
        sViewsWithIds.put(R.id.et_result, 2);
        sViewsWithIds.put(R.id.tv_result, 3);
        sViewsWithIds.put(R.id.result_text, 4);
    }

    /**
     * All bits are set until the first executeBindings, so a new binding starts pending.
     */
    private long mDirtyFlags = -1L;

    public ActivityHwrRecoBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots cover the root at 0 plus the four views; null because there are no includes.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ActivityHwrRecoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.ivToLanguage = (ImageView) bindings[1];
        this.etResult = (EditText) bindings[2];
        this.tvResult = (TextView) bindings[3];
        this.resultText = (TextView) bindings[4];
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings, which here only clears mDirtyFlags.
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
        // No variables exist, so every id returns false.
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
