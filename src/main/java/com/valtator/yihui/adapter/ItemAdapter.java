/*
 * Shows the colour menu's swatches from an array of colour strings. Each bind builds a fresh oval
 * drawable in the parsed colour and compares it with PenSettingsManager's current pen colour to
 * decide the ring and the selected state. Taps and long taps go to small listener objects that
 * hold this adapter, the holder and the bound position. refresh rebinds every row, which redraws
 * the ring after the pen colour changes.
 */
package com.valtator.yihui.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valtator.yihui.R;
import com.valtator.yihui.manager.PenSettingsManager;

/**
 * The pen colours of the colour menu, one round swatch each; the pen's current colour is ringed.
 */
public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemHolder> {

    private final String[] colors;
    /**
     * Package-private so ItemClickListener and ItemLongClickListener can forward to it.
     */
    ItemCallback onItemClickListener;

    public ItemAdapter(String[] colors, ItemCallback listener) {
        this.colors = colors;
        this.onItemClickListener = listener;
    }

    public void refresh() {
        // Every row is rebound because a row's ring is only decided during binding.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color_selector, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        // Color.parseColor takes "#RRGGBB" or "#AARRGGBB" and throws IllegalArgumentException on
        // anything it cannot parse. For example, "#FF0000" becomes 0xFFFF0000.
        int color = Color.parseColor(colors[position]);
        GradientDrawable swatch = new GradientDrawable();
        swatch.setShape(GradientDrawable.OVAL);
        swatch.setColor(color);
        // This is an exact int match, alpha included. "#FF0000" only counts as selected when the
        // pen colour is exactly 0xFFFF0000.
        boolean selected = color == PenSettingsManager.getInstance().getPenColor();
        if (selected) {
            // The ring is 6 pixels wide and drawn only on the matching swatch. Other swatches get
            // a new drawable with no stroke.
            swatch.setStroke(6, Color.GRAY);
        }
        holder.itemView.setBackground(swatch);
        holder.itemView.setSelected(selected);
        // The position is captured at bind time. New listener objects replace the old ones on
        // every bind.
        holder.itemView.setOnClickListener(new ItemClickListener(this, holder, position));
        holder.itemView.setOnLongClickListener(new ItemLongClickListener(this, holder, position));
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public ItemHolder(View itemView) {
            super(itemView);
        }
    }

    public interface ItemCallback {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        void onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }
}
