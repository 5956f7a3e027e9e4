/*
 * Shows notebooks, given as DeviceInfo, in a row with a name and a selection icon. Selection is
 * kept as a set of notebook ids, not positions, so it stays with a notebook if the list order
 * changes. A tap flips that id in the set and tells the listener the new state. Binding picks the
 * icon from the set.
 */
package com.valtator.yihui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtator.yihui.R;
import com.valtator.yihui.data.model.DeviceInfo;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Notebooks in a row, each with a selection mark; a tap turns the mark on or off and tells the
 * listener.
 */
public class NotebookAdapter extends RecyclerView.Adapter<NotebookAdapter.NotebookHolder> {

    private final Context context;
    private final List<DeviceInfo> notebooks;
    /**
     * Holds notebook ids, so two entries with the same notebookId share one selection state.
     */
    private final Set<String> selected = new HashSet<>();
    private ItemSelectListener itemSelectListener;

    public NotebookAdapter(Context context, List<DeviceInfo> notebooks) {
        this.context = context;
        this.notebooks = notebooks;
    }

    public void setItemSelectListener(ItemSelectListener listener) {
        itemSelectListener = listener;
    }

    @Override
    public NotebookHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NotebookHolder(LayoutInflater.from(context).inflate(R.layout.item_horizon_page_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(NotebookHolder holder, int position) {
        DeviceInfo notebook = notebooks.get(position);
        holder.nameView.setText(notebook.noteName);
        // The row is marked selected when its id is in the set and unmarked otherwise.
        holder.selectView.setImageResource(selected.contains(notebook.notebookId) ? R.drawable.selected : R.drawable.selected_none);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time, so a row that moved after binding still toggles
            // the right notebook.
            int pos = holder.getAdapterPosition();
            String id = notebooks.get(pos).notebookId;
            // Set.add returns true when the id was absent, so the notebook becomes selected. It
            // returns false when the id was already there, and the id is then removed. For
            // example, the first tap on "A" reports true and the second reports false.
            boolean select = selected.add(id);
            if (!select) {
                selected.remove(id);
            }
            if (itemSelectListener != null) {
                // The listener gets the tapped view, the current position and the new state.
                itemSelectListener.onItemSelected(v, pos, select);
            }
        });
    }

    @Override
    public int getItemCount() {
        return notebooks.size();
    }

    static class NotebookHolder extends RecyclerView.ViewHolder {
        final TextView nameView;
        final ImageView selectView;

        NotebookHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_page_num);
            selectView = itemView.findViewById(R.id.iv_select_state);
        }
    }

    public interface ItemSelectListener {
        void onItemSelected(View view, int position, boolean selected);
    }
}
