package com.valtator.yihui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Deletes the tag of the row whose delete button was tapped.
 */
class TagDeleteListener implements View.OnClickListener {
    final TagAdapter adapter;
    final RecyclerView.ViewHolder holder;

    TagDeleteListener(TagAdapter adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    /**
     * The position is read at tap time, so it follows rows shifted by earlier deletes; NO_POSITION
     * (-1) is ignored by deleteTag.
     */
    @Override
    public void onClick(View v) {
        adapter.deleteTag(holder.getAdapterPosition());
    }
}
