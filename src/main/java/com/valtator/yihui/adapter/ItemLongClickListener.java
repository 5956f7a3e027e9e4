/*
 * Forwards a long press on a row to the ItemAdapter listener's onItemLongClick, with the holder
 * and the position captured at construction.
 */
package com.valtator.yihui.adapter;

import android.view.View;

class ItemLongClickListener implements View.OnLongClickListener {
    final ItemAdapter adapter;
    final ItemAdapter.ItemHolder holder;
    final int position;

    ItemLongClickListener(ItemAdapter _adapter, ItemAdapter.ItemHolder _holder, int _position) {
        adapter = _adapter;
        holder = _holder;
        position = _position;
    }

    @Override
    public boolean onLongClick(View v) {
        if(adapter.onItemClickListener != null) {
            adapter.onItemClickListener.onItemLongClick(v, holder, position);
        }

        // Reports the long press as not consumed, whatever the listener did.
        return false;
    }
}
