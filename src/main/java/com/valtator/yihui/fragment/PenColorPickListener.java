/*
 * Turns a tap on a color list item into the pen color. The entry at the tapped position in colors
 * is parsed with Color.parseColor and applied through DrawPageFragment.applyPenColor, and the
 * color adapter is refreshed; long clicks do nothing.
 */
package com.valtator.yihui.fragment;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valtator.yihui.adapter.ItemAdapter;

class PenColorPickListener implements ItemAdapter.ItemCallback {
    final DrawPageFragment fragment;
    final String[] colors;

    PenColorPickListener(DrawPageFragment fragment, String[] colors) {
        this.fragment = fragment;
        this.colors = colors;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        int penColor = Color.parseColor(colors[position]);
        DrawPageFragment.applyPenColor(fragment, penColor);
        fragment.colorAdapter.refresh();
    }

    @Override
    public void onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {

    }
}
