/*
 * RecyclerView adapter for offline pages, built like NoteListAdapter: all rows share one view
 * type, and type 1 is a placeholder row used when the list is empty. Any other type inflates the
 * horizontal page layout, but only type 2 gets its views found, bound and wired for clicks. A tap
 * on a page flips that page's check flag in the data list and reports the new flag to the click
 * listener. The icon is redrawn only on a later bind, such as after refresh().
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
import com.valtator.yihui.bean.OfflinePageItemData;

import java.util.ArrayList;
import java.util.List;

public class OfflinePageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Called by EmptyViewClickListener when the placeholder is tapped; when null, the tap is
     * ignored.
     */
    OnEmptyClickListener emptyClickListener;

    public interface OnPageLongClickListener {
        void onPageLongClick(View view, int position);
    }

    public interface OnEmptyClickListener {
        void onEmptyClick();
    }

    public interface PageOptionListener {

    }

    public interface OnPageClickListener {
        void onPageClick(View view, int position, Object data);
    }

    Context context;

    List<OfflinePageItemData> pages;

    /**
     * Starts at 1 so that an empty adapter shows the placeholder, matching getItemCount's 1 for no
     * pages.
     */
    private int viewType = 1;

    /**
     * Copied into each PageViewHolder at creation, so set it before rows are created.
     */
    private OfflinePageAdapter.OnPageClickListener itemClickListener = null;
    private OfflinePageAdapter.OnPageLongClickListener longClickListener = null;

    public OfflinePageAdapter(Context context) {
        this.context = context;
        pages = new ArrayList<>();
    }

    /**
     * Replaces the pages with fine-grained notifications. For example, placeholder to four pages
     * goes 1, 0, 4 rows; four pages to an empty list goes 4, 0, then one placeholder row.
     */
    public void setPages(List<OfflinePageItemData> notes, int viewType) {
        if (!this.pages.isEmpty()) {
            int size = this.pages.size();
            this.pages.clear();
            notifyItemRangeRemoved(0, size);
        }
        if (notes != null && notes.size() > 0) {
            // View type 1 is the empty placeholder row
            if (this.viewType == 1) {
                notifyItemRemoved(0);
            }

            this.viewType = viewType;
            this.pages.addAll(notes);
            notifyItemRangeInserted(0, notes.size());
        } else if (this.viewType != 1) {
            this.viewType = 1;
            notifyItemInserted(0);
        }
    }

    public void setData(List<OfflinePageItemData> pages, int viewType) {
        setPages(pages, viewType);
    }

    /**
     * Rebinds every row, which picks up check flags or bitmaps changed directly on the page
     * objects.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Only type 1 gets the placeholder; every other type gets a PageViewHolder.
        if (1 == i) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_empty_layout, viewGroup, false);
            return new OfflinePageAdapter.EmptyViewHolder(view);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_horizon_page_layout, viewGroup, false);
        return new OfflinePageAdapter.PageViewHolder(view, i, itemClickListener, longClickListener);

    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        // Rows of any type other than 1 or 2 are left unbound.
        if (2 == itemViewType) {
            OfflinePageAdapter.PageViewHolder viewHolder = (OfflinePageAdapter.PageViewHolder) holder;
            if (viewHolder != null) {
                OfflinePageItemData pageItemData = this.pages.get(position);
                if (viewHolder.pageNumView != null) {
                    viewHolder.pageNumView.setText(String.valueOf(pageItemData.getPage()));
                }

                if (viewHolder.selectStateView != null) {
                    // The icon follows the data's check flag, so a recycled holder shows the state
                    // of the page now bound to it.
                    if (pageItemData.isCheck()) {
                        viewHolder.selectStateView.setImageResource(R.drawable.selected);
                    } else {
                        viewHolder.selectStateView.setImageResource(R.drawable.selected_none);
                    }

                }

                // With no bitmap the image view keeps whatever it last showed.
                if (pageItemData != null && pageItemData.getDrawable() != null) {
                    viewHolder.previewView.setImageBitmap(pageItemData.getDrawable());
                }

                // The position is read back in the click handler
                viewHolder.itemView.setTag(position);
            }
        } else if (1 == itemViewType) {
            OfflinePageAdapter.EmptyViewHolder emptyViewHolder = (OfflinePageAdapter.EmptyViewHolder) holder;
            // A new listener is set on every bind of the placeholder.
            emptyViewHolder.rootLayout.setOnClickListener(new EmptyViewClickListener(this));
        }
    }


    public void setOnPageClickListener(OfflinePageAdapter.OnPageClickListener listener) {
        this.itemClickListener = listener;
    }


    @Override
    public int getItemCount() {
        // One placeholder row when there is no data
        return pages != null && pages.size() > 0 ? pages.size() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    public class PageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {


        TextView pageNumView;
        ImageView selectStateView;
        ImageView previewView;

        private OfflinePageAdapter.OnPageClickListener clickListener;
        private OfflinePageAdapter.OnPageLongClickListener longClickListener;


        public PageViewHolder(View itemView, int viewType, OfflinePageAdapter.OnPageClickListener listener, OfflinePageAdapter.OnPageLongClickListener longClickListener) {

            super(itemView);

            this.clickListener = listener;
            this.longClickListener = longClickListener;


            if (2 == viewType) {
                pageNumView = (TextView) itemView.findViewById(R.id.tv_page_num);
                selectStateView = (ImageView) itemView.findViewById(R.id.iv_select_state);
                previewView = (ImageView) itemView.findViewById(R.id.ll_preview);

                selectStateView.setImageResource(R.drawable.selected_none);
                // Default index until onBindViewHolder stores the real position.
                itemView.setTag(0);
                itemView.setOnClickListener(this);
            }
        }


        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                // The page is found by the bound tag, not by adapter position. The flag is changed
                // in the data only, and the icon is not redrawn here.
                OfflinePageItemData pageItemData = pages.get((int) v.getTag());
                pageItemData.setCheck(!pageItemData.isCheck());
                // The data argument is the page's new check state as a Boolean.
                clickListener.onPageClick(v, getAdapterPosition(), pageItemData.isCheck());
            }
        }


        @Override
        public boolean onLongClick(View v) {
            if (longClickListener != null) {
                longClickListener.onPageLongClick(v, getLayoutPosition());
            }
            return true;
        }


    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout rootLayout;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            rootLayout = (LinearLayout) itemView.findViewById(R.id.ll_root);
        }
    }
}
