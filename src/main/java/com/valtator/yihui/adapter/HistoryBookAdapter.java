/*
 * Shows history entries as a RecyclerView list of note names, and each row opens that entry's
 * calendar page through HistoryClickListener. setData only swaps the list and the keyword, so
 * callers must then call refresh to redraw the rows.
 */
package com.valtator.yihui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.valtator.yihui.R;
import com.valtator.yihui.binding.TextBaseBinding;

import java.util.ArrayList;

public class HistoryBookAdapter extends RecyclerView.Adapter<HistoryBookAdapter.HistoryBookHolder> {
    ArrayList<HistoryRecords.HistoryEntry> items = new ArrayList<>();
    Context context;
    String keyword;

    public HistoryBookAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list object rather than a copy, so later changes to it show on the next
     * redraw. Nothing is redrawn here.
     */
    public void setData(ArrayList<HistoryRecords.HistoryEntry> list, String keyword) {
        this.items = list;
        this.keyword = keyword;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(HistoryBookHolder holder, int position) {
        // An empty or null note name is shown as the literal text "null".
        HistoryRecords.HistoryEntry item = items.get(position);

        // 设置标题
        holder.binding.textView.setText(TextUtils.isEmpty(item.getNoteName()) ? "null" : item.getNoteName());

        // A new listener is made on each bind, which ties the row to the entry it shows now, so a
        // recycled row opens the right notebook.
        holder.binding.getRoot().setOnClickListener(
                new HistoryClickListener(this, item));
    }

    @Override
    public HistoryBookHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextBaseBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(
                parent.getContext()), R.layout.item_history_book, parent, false);
        return new HistoryBookHolder(itemBinding);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the data binding so that onBindViewHolder reaches the row's text view directly.
     */
    public class HistoryBookHolder extends RecyclerView.ViewHolder {
        protected final TextBaseBinding binding;

        public HistoryBookHolder(final TextBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
