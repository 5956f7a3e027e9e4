/*
 * Builds the "mine" tab's rows from a list of string resource ids. The row list starts empty, so
 * nothing appears until refreshItems copies the ids into DrawerItems and notifies. Each row is the
 * platform's one-line text item showing the id's string. A tap goes to a DrawerItemClickListener
 * holding this adapter and the row's item.
 */
package com.valtator.yihui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The "mine" tab's action list: one row per string resource id, whose text it shows; a tap reports
 * that id to the drawer listener.
 */
public class MainDrawerAdapter extends RecyclerView.Adapter<MainDrawerAdapter.DrawerHolder> {

    private final Context context;
    /**
     * The caller's list. Changes to it show only after the next refreshItems.
     */
    private final List<Integer> itemIds;
    private final List<DrawerItem> items = new ArrayList<>();

    /**
     * Package-private so DrawerItemClickListener can reach it.
     */
    DrawerItemListener onDrawerItemClickListener;

    public MainDrawerAdapter(Context context, List<Integer> itemIds) {
        this.context = context;
        this.itemIds = itemIds;
    }

    public void setOnDrawerItemListener(DrawerItemListener listener) {
        onDrawerItemClickListener = listener;
    }

    /**
     * Rebuilds the rows from the item ids.
     */
    public void refreshItems() {
        // Clearing first means calling this again rebuilds the rows rather than appending
        // duplicates.
        items.clear();
        for (int id : itemIds) {
            DrawerItem item = new DrawerItem();
            item.id = id;
            items.add(item);
        }
        notifyDataSetChanged();
    }

    @Override
    public DrawerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast holds because simple_list_item_1's root view is a TextView.
        return new DrawerHolder((TextView) LayoutInflater.from(context)
                .inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(DrawerHolder holder, int position) {
        DrawerItem item = items.get(position);
        // setText(int) treats the id as a string resource. An id with no string behind it throws
        // Resources.NotFoundException.
        holder.textView.setText(item.id);
        // The listener keeps the item itself rather than a position.
        holder.textView.setOnClickListener(new DrawerItemClickListener(this, item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class DrawerHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        DrawerHolder(TextView textView) {
            super(textView);
            this.textView = textView;
        }
    }

    static class DrawerItem {
        int id;
    }

    static class DrawerSection {
        int id;
    }

    public interface DrawerItemListener {
        void onDrawerItemSelected(int type);
    }

    public interface OnDrawerClickListener {
        void onDrawerClick(int i);
    }
}
