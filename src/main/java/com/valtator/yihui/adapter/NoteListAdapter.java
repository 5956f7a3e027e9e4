/*
 * RecyclerView adapter for a list of DeviceInfo notes in which every row shares one view type held
 * in a single field. Type 1 is a placeholder row shown when the list is empty, because
 * getItemCount reports 1 in that case. Types 2 and 4 use the collect layout, and any other type
 * uses the search layout. setNotes and removeAt keep the list, the view type and RecyclerView's
 * change notifications in step. Click and long-click listeners are copied into each holder when it
 * is created, so set them before the list first lays out its rows.
 */
package com.valtator.yihui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtator.yihui.R;
import com.valtator.yihui.data.model.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

public class NoteListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;

    List<DeviceInfo> notes;

    /**
     * Starts at 1 so that a new, empty adapter shows the placeholder, which agrees with
     * getItemCount returning 1 for an empty list.
     */
    private int viewType = 1;


    /**
     * Copied into every NoteViewHolder in onCreateViewHolder, so replacing the listener later does
     * not reach holders that already exist.
     */
    private NoteListAdapter.OnNoteClickListener itemClickListener = null;
    private NoteListAdapter.NoteOptionListener optionListener = null;
    /**
     * onBindViewHolder picks a colour by position % 4 for type 3 rows: position 5 gives index 1,
     * the green pin, and position 8 gives index 0, blue.
     */
    private Integer[] thumbtackIcons = {
            R.drawable.thumbtack_blue,
            R.drawable.thumbtack_green,
            R.drawable.thumbtack_pink,
            R.drawable.thumbtack_orange,
    };


    OnEmptyClickListener emptyClickListener;

    public interface OnEmptyClickListener {
        void onEmptyClick();
    }

    public interface OnNoteClickListener {
        void onNoteClick(View view, int position, Object data);
    }

    public interface NoteOptionListener {
        void onNoteLongClick(View view, int position);
    }

    /**
     * Returns false and changes nothing when pos is outside the list, so a stale position from a
     * click is harmless. Removing the last row switches to the placeholder row, as setNotes does.
     */
    public boolean removeAt(int pos) {
        // Bounds check for both ends, so -1 (RecyclerView.NO_POSITION) is also rejected.
        if (pos < notes.size() && pos >= 0) {
            notes.remove(pos);
            notifyItemRemoved(pos);
            if (notes.isEmpty()) {
                viewType = 1;
                // With one note left, the count goes 1, then 0 after the removal, then back to 1
                // because getItemCount reports the placeholder; the removal and this insertion
                // keep RecyclerView's count equal to getItemCount.
                notifyItemInserted(0);
            }
            return true;
        }
        return false;
    }

    public NoteListAdapter(Context context) {
        this.context = context;
        notes = new ArrayList<>();
    }

    public void setNotes(List<DeviceInfo> notes, int viewType) {
        // Old rows are removed first, with one range notification covering all size of them.
        if (!this.notes.isEmpty()) {
            int size = this.notes.size();
            this.notes.clear();
            notifyItemRangeRemoved(0, size);
        }
        // Trace from the placeholder with three new notes: row 0 is removed, the type is switched,
        // and rows 0 to 2 are inserted, so the count goes 1, 0, 3. The viewType argument only
        // takes effect on this branch.
        if (notes != null && notes.size() > 0) {
            // View type 1 is the empty placeholder row
            if (this.viewType == 1) {
                notifyItemRemoved(0);
            }

            this.viewType = viewType;
            this.notes.addAll(notes);
            notifyItemRangeInserted(0, notes.size());
        } else if (this.viewType != 1) {
            this.viewType = 1;
            notifyItemInserted(0);
        }
    }

    /**
     * Same as setNotes.
     */
    public void setData(List<DeviceInfo> notes, int viewType) {
        setNotes(notes, viewType);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // 1 is the placeholder, 2 and 4 the collect layout, and every other value the search
        // layout, so the holder's constructor receives the type to choose which views to wire.
        if (1 == i) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_empty_layout, viewGroup, false);
            return new NoteListAdapter.EmptyViewHolder(view);
        } else if (2 == i || 4 == i) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_notebook_collect, viewGroup, false);
            return new NoteListAdapter.NoteViewHolder(view, i, itemClickListener, optionListener);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_notebook_search, viewGroup, false);
            return new NoteListAdapter.NoteViewHolder(view, i, itemClickListener, optionListener);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The same for every position, since getItemViewType ignores its argument.
        int itemViewType = getItemViewType(position);
        if (3 == itemViewType) {
            NoteListAdapter.NoteViewHolder noteViewHolder = (NoteListAdapter.NoteViewHolder) holder;
            DeviceInfo deviceInfo = notes.get(position);
            if (deviceInfo.noteName != null) {
                noteViewHolder.nameView.setText(deviceInfo.noteName);
            }
            int index = position % 4;

            // Cycles through the four pins, so neighbouring rows never share a colour.
            noteViewHolder.thumbtackView.setImageResource(thumbtackIcons[index]);
            // Tags are keyed by string resource ids. The note_lock tag is what
            // NoteViewHolder.onClick passes as the data argument.
            holder.itemView.setTag(R.string.note_book_id, deviceInfo.notebookId);
            holder.itemView.setTag(R.string.note_name, deviceInfo.noteName);
            holder.itemView.setTag(R.string.note_lock, deviceInfo.isLock);
            holder.itemView.setTag(R.string.note_type, deviceInfo.noteType);
            holder.itemView.setTag(R.string.note_time, deviceInfo.createTime);
        } else if (2 == itemViewType || 4 == itemViewType) {
            DeviceInfo deviceInfo = notes.get(position);
            NoteListAdapter.NoteViewHolder noteViewHolder = (NoteListAdapter.NoteViewHolder) holder;
            if (deviceInfo != null) {
                noteViewHolder.nameView.setText(deviceInfo.noteName);
            }

            holder.itemView.setTag(R.string.note_book_id, deviceInfo.notebookId);
            holder.itemView.setTag(R.string.note_name, deviceInfo.noteName);
            holder.itemView.setTag(R.string.note_lock, deviceInfo.isLock);
            holder.itemView.setTag(R.string.note_type, deviceInfo.noteType);
            holder.itemView.setTag(R.string.note_time, deviceInfo.createTime);

        } else if (1 == itemViewType) {
            NoteListAdapter.EmptyViewHolder emptyViewHolder = (NoteListAdapter.EmptyViewHolder) holder;
            // A new listener wrapping this adapter is set on every bind of the placeholder.
            emptyViewHolder.rootLayout.setOnClickListener(new ToolbarClickListener(this));
        }
    }


    public void setOnNoteClickListener(OnNoteClickListener listener) {
        this.itemClickListener = listener;
    }


    public void setOnNoteOptionListener(NoteOptionListener listener) {
        this.optionListener = listener;
    }

    @Override
    public int getItemCount() {
        // One placeholder row when there is no data
        return notes != null && notes.size() > 0 ? notes.size() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // One shared type means a list never mixes layouts; changing it happens only through
        // setNotes or removeAt.
        return viewType;
    }


    public class NoteViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {


        TextView nameView;


        ImageView thumbtackView;


        private NoteListAdapter.OnNoteClickListener clickListener;
        private NoteListAdapter.NoteOptionListener optionListener;


        public NoteViewHolder(View itemView, int viewType, NoteListAdapter.OnNoteClickListener listener, NoteListAdapter.NoteOptionListener optionListener) {

            super(itemView);

            this.clickListener = listener;
            this.optionListener = optionListener;
            nameView = (TextView) itemView.findViewById(R.id.textViewName);
            thumbtackView = (ImageView) itemView.findViewById(R.id.iv_thumbtack);

            // Type 3 makes the whole row clickable and long-clickable. Types 2 and 4 wire only the
            // main view for both, and the unlock view for plain clicks.
            if (3 == viewType) {
                itemView.setOnClickListener(this);
                itemView.setOnLongClickListener(this);
            } else if (2 == viewType || 4 == viewType) {
                View main = itemView.findViewById(R.id.main);
                main.setOnClickListener(this);
                main.setOnLongClickListener(this);
                View tv_unlock = itemView.findViewById(R.id.tv_unlock);
                tv_unlock.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                // getAdapterPosition may be RecyclerView.NO_POSITION while the row's removal is
                // pending. The data sent is the note_lock tag of the view that was actually
                // clicked.
                clickListener.onNoteClick(v, getAdapterPosition(), v.getTag(R.string.note_lock));
            }
        }

        @Override
        public boolean onLongClick(View v) {

            // Consumes the long press, so no click follows it.
            if (optionListener != null) {
                optionListener.onNoteLongClick(v, getAdapterPosition());
            }
            return true;
        }


    }


    /**
     * Holds the root layout that onBindViewHolder gives a click listener.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout rootLayout;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            rootLayout = (LinearLayout) itemView.findViewById(R.id.ll_root);
        }
    }
}
