/*
 * Binds a page whose root LinearLayout includes a tpl_top_head layout and holds a WebView.
 * mapBindings puts the included header binding in slot 1 and the WebView in slot 2. The
 * constructor passes both to the base class, and the root stays here. invalidateAll,
 * hasPendingBindings and executeBindings each handle this binding's dirty flag and then forward to
 * tplTopHead.
 */
package com.valtator.yihui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valtator.yihui.R;

public class WebPageBinding extends WebBaseBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_IDS;

    static {
        // Three slots: the root at 0, the included header at 1 with slot 0 as its parent, and the
        // WebView at 2.
        INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        INCLUDES.setIncludes(
            0,
            new String[] {"tpl_top_head"},
            new int[] {1},
            new int[] {R.layout.tpl_top_head});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.webView1, 2);
    }
    // views
    @NonNull
    private final LinearLayout mRootLayout;

    public WebPageBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_IDS));
    }
    private WebPageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, for the single included binding; a mismatched cast throws here at
        // construction.
        super(bindingComponent, root, 1
            , (ToolbarBaseBinding) bindings[1]
            , (WebView) bindings[2]
            );
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, replacing the all-ones flag with 0x2 and invalidating
        // the header.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        tplTopHead.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when this binding's own flag is already zero.
        if (tplTopHead.hasPendingBindings()) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the header's pending bindings in this binding's pass.
        androidx.databinding.ViewDataBinding.executeBindingsOn(tplTopHead);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
