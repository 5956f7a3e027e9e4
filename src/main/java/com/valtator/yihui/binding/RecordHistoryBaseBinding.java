/*
 * Holds nine view references of a record history item layout, set once by a subclass constructor
 * with no included binding: two linear layouts, a seek bar, an image and five text views.
 */
package com.valtator.yihui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class RecordHistoryBaseBinding extends ViewDataBinding {

    /**
     * mainLayout and menuLayout are filled by RecordHistoryItemBinding from the IDs main and menu,
     * under a SwipeItemLayout root.
     */
    public final LinearLayout mainLayout;
    public final LinearLayout menuLayout;
    public final TextView recordHistoryCurTime;
    public final TextView recordHistoryName;
    public final SeekBar recordHistorySeeBar;
    public final ImageView recordHistoryStatus;
    public final TextView recordHistoryTime;
    public final TextView recordHistoryTotalTime;
    public final TextView tvDelete;

    protected RecordHistoryBaseBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout mainLayout
            , LinearLayout menuLayout
            , TextView recordHistoryCurTime
            , TextView recordHistoryName
            , SeekBar recordHistorySeeBar
            , ImageView recordHistoryStatus
            , TextView recordHistoryTime
            , TextView recordHistoryTotalTime
            , TextView tvDelete
    ) {
        // localFieldCount is handed on unchanged; RecordHistoryItemBinding passes 0.
        super(bindingComponent, root, localFieldCount);

        this.mainLayout = mainLayout;
        this.menuLayout = menuLayout;
        this.recordHistoryCurTime = recordHistoryCurTime;
        this.recordHistoryName = recordHistoryName;
        this.recordHistorySeeBar = recordHistorySeeBar;
        this.recordHistoryStatus = recordHistoryStatus;
        this.recordHistoryTime = recordHistoryTime;
        this.recordHistoryTotalTime = recordHistoryTotalTime;
        this.tvDelete = tvDelete;
    }

}
