/*
 * Shows a list of PageExtra tags and lets rows be deleted while edit mode is on. The adapter keeps
 * its own copy of the tags and an edit-mode flag, and every bind reads both. A delete tap goes
 * through TagDeleteListener, which asks the row's holder for its current position and calls
 * deleteTag. deleteTag drops the tag from the list, calls delete() on it and removes its row.
 */
package com.valtator.yihui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.valtator.yihui.R;
import com.valtator.yihui.binding.TagItemBaseBinding;
import com.valtator.yihui.data.model.PageExtra;

import java.util.ArrayList;
import java.util.List;

/**
 * The tag list of the tag manager. In edit mode each tag the user made shows a delete button that
 * removes it from the table.
 */
public class TagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<PageExtra> tags = new ArrayList<>();
    private boolean editMode;

    public TagAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the references into this adapter's own list, so later changes to the caller's list do
     * not reach the rows; null leaves the list empty.
     */
    public void setTags(List<PageExtra> tags) {
        this.tags.clear();
        if (tags != null) {
            this.tags.addAll(tags);
        }
        notifyDataSetChanged();
    }

    public void addTag(PageExtra tag) {
        tags.add(tag);
        // The new tag is last, so with 3 tags before the add it lands at position 3.
        notifyItemInserted(tags.size() - 1);
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void toggleEditMode() {
        editMode = !editMode;
        // A full refresh is needed because every row's delete button depends on editMode.
        notifyDataSetChanged();
    }

    public void release() {
        tags.clear();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TagItemBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_tag_manager, parent, false);
        return new TagHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TagItemBaseBinding binding = ((TagHolder) holder).binding;
        PageExtra tag = tags.get(position);
        binding.nameLabel.setText(tag.name);
        binding.editButton.setVisibility(View.GONE);
        binding.deleteButton.setVisibility(editMode && !tag.isSystem ? View.VISIBLE : View.GONE);
        // The listener holds the holder, not the position, so the position is looked up at tap
        // time and is still right after earlier rows were removed.
        binding.deleteButton.setOnClickListener(new TagDeleteListener(this, holder));
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    void deleteTag(int position) {
        // Ignores RecyclerView.NO_POSITION (-1) and any stale index.
        if (position < 0 || position >= tags.size()) {
            return;
        }
        tags.remove(position).delete();
        notifyItemRemoved(position);
    }

    static class TagHolder extends RecyclerView.ViewHolder {
        final TagItemBaseBinding binding;

        TagHolder(TagItemBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
