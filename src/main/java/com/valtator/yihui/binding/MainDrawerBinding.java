/*
 * Binds a drawer screen that includes four menu layouts. mapBindings fills fifteen slots: the root
 * DrawerLayout, an inner RelativeLayout holding the includes, the four included bindings, and nine
 * views found by id. The private constructor casts these into the base fields. invalidateAll,
 * hasPendingBindings and executeBindings each act on this binding's dirty flag and then on the
 * four included bindings in one fixed order: bottom menu, colors, pen size, book background.
 */
package com.valtator.yihui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.valtator.yihui.R;

public class MainDrawerBinding extends MainDrawerBaseBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_IDS;

    static {
        // Fifteen slots in all: 0 is the DrawerLayout root, 1 the RelativeLayout, 2 to 5 the
        // included bindings, and 6 to 14 the views found by id.
        INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        // The four includes sit under slot 1 and land in slots 2 to 5 in the listed order, each
        // inflated from the matching layout resource.
        INCLUDES.setIncludes(
            1,
            new String[] {"drawer_bottom_menu_layout", "bottom_menu_colors_layout", "bottom_menu_pen_size_layout", "bottom_menu_book_bg_type_layout"},
            new int[] {2, 3, 4, 5},
            new int[] {R.layout.drawer_bottom_menu_layout, R.layout.bottom_menu_colors_layout,
                    R.layout.bottom_menu_pen_size_layout,
                    R.layout.bottom_menu_book_bg_type_layout});
        VIEW_IDS = new SparseIntArray();
        // Id slots start at 6, after the include slots, and run through 14.
        VIEW_IDS.put(R.id.ll_draw_board, 6);
        VIEW_IDS.put(R.id.toolbar, 7);
        VIEW_IDS.put(R.id.rl_toolbar_label, 8);
        VIEW_IDS.put(R.id.tv_page_label, 9);
        VIEW_IDS.put(R.id.fl_bt_state, 10);
        VIEW_IDS.put(R.id.iv_bt_state, 11);
        VIEW_IDS.put(R.id.iv_more, 12);
        VIEW_IDS.put(R.id.tv_page_num, 13);
        VIEW_IDS.put(R.id.right_drawer, 14);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public MainDrawerBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, INCLUDES, VIEW_IDS));
    }
    private MainDrawerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields, one per included binding; slots are passed out of numeric order to
        // fit the base signature, such as slot 5 for bookBgTypeMenu before slot 3 for colorsMenu.
        super(bindingComponent, root, 4
            , (DrawerLayout) bindings[0]
            , (FrameLayout) bindings[10]
            , (BookBackgroundBaseBinding) bindings[5]
            , (ColorSelectorBaseBinding) bindings[3]
            , (BottomMenuPenSizeBinding) bindings[4]
            , (BottomMenuBaseBinding) bindings[2]
            , (ImageView) bindings[11]
            , (ImageView) bindings[12]
            , (LinearLayout) bindings[6]
            , (RecyclerView) bindings[14]
            , (RelativeLayout) bindings[8]
            , (Toolbar) bindings[7]
            , (TextView) bindings[9]
            , (TextView) bindings[13]
            );
        // Both the root DrawerLayout and the inner RelativeLayout carried mapping tags, so both
        // are cleared.
        this.drawerLayout.setTag(null);
        // The inner RelativeLayout is kept privately, since the base exposes only the
        // DrawerLayout.
        this.rootLayout = (RelativeLayout) bindings[1];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // By now the field initializer has set the all-ones flag; this call replaces it with 0x10
        // and marks the four includes dirty too.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is 1 << 4; hasPendingBindings only tests for nonzero, so any set bit marks
                // work as pending.
                mDirtyFlags = 0x10L;
        }
        // Each included binding is invalidated before this binding asks for a rebind, so the one
        // pass that follows refreshes all five.
        drawerBottomMenu.invalidateAll();
        colorsMenu.invalidateAll();
        penSizeMenu.invalidateAll();
        bookBgTypeMenu.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flag first, then each include in turn; the first pending one ends the check.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (drawerBottomMenu.hasPendingBindings()) {
            return true;
        }
        if (colorsMenu.hasPendingBindings()) {
            return true;
        }
        if (penSizeMenu.hasPendingBindings()) {
            return true;
        }
        if (bookBgTypeMenu.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is rejected and nothing is stored.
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
        // Runs each included binding's pending work in this pass, in the same order they were
        // invalidated.
        executeBindingsOn(drawerBottomMenu);
        executeBindingsOn(colorsMenu);
        executeBindingsOn(penSizeMenu);
        executeBindingsOn(bookBgTypeMenu);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
