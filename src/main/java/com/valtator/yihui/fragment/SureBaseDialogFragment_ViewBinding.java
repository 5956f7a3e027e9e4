/*
 * Binds three TextViews of SureBaseDialogFragment for ButterKnife: the constructor looks up the
 * message, sure and cancel views in the source view and assigns them to the fragment's fields, and
 * unbind sets them back to null.
 */
package com.valtator.yihui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtator.yihui.R;

public class SureBaseDialogFragment_ViewBinding implements Unbinder {
    private SureBaseDialogFragment target;

    public SureBaseDialogFragment_ViewBinding(SureBaseDialogFragment target, View source) {
        this.target = target;

        target.fragmentMsg = Utils.findRequiredViewAsType(source, R.id.fragment_msg, "field 'fragmentMsg'", TextView.class);
        target.fragmentSure = Utils.findRequiredViewAsType(source, R.id.fragment_sure, "field 'fragmentSure'", TextView.class);
        target.fragmentCancel = Utils.findRequiredViewAsType(source, R.id.fragment_cancel, "field 'fragmentCancel'", TextView.class);
    }

    @Override
    public void unbind() {
        SureBaseDialogFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fragmentMsg = null;
        target.fragmentSure = null;
        target.fragmentCancel = null;
    }
}
