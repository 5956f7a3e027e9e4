/*
 * Forwards a row click to the ItemAdapter's item listener with the holder and the position
 * captured when this listener was built.
 */
package com.valtator.yihui.adapter;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final ItemAdapter adapter;
    final ItemAdapter.ItemHolder holder;
    final int position;

    ItemClickListener(ItemAdapter _adapter, ItemAdapter.ItemHolder _holder, int _position) {
        adapter = _adapter;
        holder = _holder;
        // The position is fixed at construction, so it stays correct only until rows move without
        // a rebind.
        position = _position;
    }

    @Override
    public void onClick(View v) {
        if(adapter.onItemClickListener != null) {
            adapter.onItemClickListener.onItemClick(v, holder, position);
        }
    }
}
