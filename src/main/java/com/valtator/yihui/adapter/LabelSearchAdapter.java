/*
 * Lists label search results from a list of NoteBook. The row layout's root is used directly as
 * the TextView, and its text joins the tags, name and page number. Taps go to an
 * AdapterView.OnItemClickListener, called with the position the row holds at the moment of the
 * tap.
 */
package com.valtator.yihui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtator.yihui.R;
import com.valtator.yihui.data.model.NoteBook;

import java.util.List;

/**
 * Rows of the label search: the label, the notebook and the page number of each labelled page. A
 * tap is handed to the item click listener with the row's position.
 */
public class LabelSearchAdapter extends RecyclerView.Adapter<LabelSearchAdapter.LabelHolder> {
    private final Context context;
    /**
     * The caller's list is used directly, so changes to it appear after the adapter is notified.
     */
    private final List<NoteBook> results;
    private final AdapterView.OnItemClickListener listener;

    public LabelSearchAdapter(Context context, List<NoteBook> results, AdapterView.OnItemClickListener listener) {
        this.context = context;
        this.results = results;
        this.listener = listener;
    }

    @Override
    public LabelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LabelHolder(LayoutInflater.from(context).inflate(R.layout.item_tag, parent, false));
    }

    @Override
    public void onBindViewHolder(LabelHolder holder, int position) {
        // For example, tags "work", name "Notes" and pageNum 3 give the text "work  Notes  3". The
        // cast needs item_tag's root view to be a TextView.
        NoteBook result = results.get(position);
        ((TextView) holder.itemView).setText(result.tags + "  " + result.name + "  " + result.pageNum);
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    public class LabelHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LabelHolder(View itemView) {
            super(itemView);
            // The holder is its own listener and is set once when the holder is created. The
            // position is looked up only when the row is clicked.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // There is no AdapterView here, so the parent argument is null. The adapter position
            // is passed as both the position and the id, unchanged, including RecyclerView's
            // NO_POSITION (-1).
            listener.onItemClick(null, v, position, position);
        }
    }
}
