/*
 * Shows notebook pages as a RecyclerView grid of covers and adds a multi-select mode for deleting
 * them. A long press on any cover turns selection mode on with an empty selection.
 * PageItemClickListener then toggles ids in selectedIds, and each bind draws a numbered red dot on
 * every selected page in the order it was picked. LoadLabelTextTask fills in label text through
 * formatLabels, using the table that setPages loads. deleteSelectedPages takes the chosen pages
 * out of the list at once and hands them to DeletePagesTask, which shows the outcome and redraws.
 */
package com.valtator.yihui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.valtator.yihui.R;
import com.valtator.yihui.activity.DrawPageActivity;
import com.valtator.yihui.binding.PageItemBaseBinding;
import com.valtator.yihui.common.UserSession;
import com.valtator.yihui.common.rx.RxHelper;
import com.valtator.yihui.common.utils.ImageLoader;
import com.valtator.yihui.common.utils.LogUtils2;
import com.valtator.yihui.common.utils.ScreenUtils;
import com.valtator.yihui.data.model.NoteBook;
import com.valtator.yihui.data.model.PageExtra;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PageGridAdapter extends RecyclerView.Adapter<PageGridAdapter.PageHolder> {
    /**
     * PageItemClickListener indexes straight into this list using the position tag.
     */
    List<NoteBook> pages = new ArrayList<>();

    private Activity activity;
    private FrameLayout.LayoutParams itemLayoutParams;
    private List<PageExtra> labels;

    /**
     * PageItemClickListener reads and changes this listener and the two fields below directly.
     * selectedIds keeps ids in the order they were picked, and that order sets the badge numbers.
     */
    SelectionListener selectionListener;
    boolean selectionMode = false;
    List<Long> selectedIds = new ArrayList<>();

    public PageGridAdapter(Activity _activity, SelectionListener _selectionListener) {
        activity = _activity;
        selectionListener = _selectionListener;

        // Uses the same sizing as MainPageAdapter: two covers across the width less 140 dp, and a
        // height of width/3*4.
        int itemWH = (ScreenUtils.getDisplayMetrics(activity).widthPixels - ScreenUtils.dp2px(activity, 140.0F)) / 2;
        itemLayoutParams = new FrameLayout.LayoutParams(itemWH, itemWH / 3 * 4);
        itemLayoutParams.gravity = Gravity.CENTER;

        int margin = ScreenUtils.dp2px(activity, 5.0F);
        itemLayoutParams.setMargins(margin, margin, margin, margin);
    }

    class PageHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener {
        PageItemBaseBinding binding;

        public PageHolder(PageItemBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The holder handles long presses itself, while taps go to PageItemClickListener,
            // which branches on selectionMode.
            this.binding.getRoot().setOnLongClickListener(this);
            this.binding.getRoot().setOnClickListener(new PageItemClickListener(this,
                    PageGridAdapter.this));
        }

        @Override
        public boolean onLongClick(View buttonView) {
            // Only a long press made while selection is off starts it. A fresh list replaces the
            // old one instead of clearing it, so a list returned earlier by getSelectedIds keeps
            // its old contents.
            if (!selectionMode) {
                selectedIds = new ArrayList<>(pages.size());
                selectionMode = true;
                if (selectionListener != null) {
                    selectionListener.onSelectionModeChanged(true);
                }
                // Redraws every cover so that each one shows a selection dot.
                notifyDataSetChanged();
            }

            // Reports the long press as not consumed.
            return false;
        }
    }

    public void deleteSelectedPages() {
        ArrayList<NoteBook> list = new ArrayList<>();

        // Each selected id is checked against every page, which costs selected-count times
        // page-count comparisons. Ids with no matching page add nothing.
        for (long id : selectedIds) {
            for (NoteBook book : pages) {
                if (book.id == id) {
                    list.add(book);
                }
            }
        }

        // The pages leave the adapter list before the delete runs, and the redraw happens in
        // DeletePagesTask.onPostExecute, so they disappear whatever result comes back.
        pages.removeAll(list);
        selectedIds.clear();

        RxHelper.execute(new DeletePagesTask(this, list));
    }

    /**
     * Returns the live list, not a copy, so changes made by the caller alter the selection.
     */
    public List<Long> getSelectedIds() {
        return selectedIds;
    }

    public boolean hasSelection() {
        return selectedIds.size() != 0;
    }

    /**
     * The host implements this. onSelectionModeChanged(true) fires on the long press that starts
     * selection, and onSelectedCountChanged fires after each tap that toggles a page.
     * setSelectionMode calls neither.
     */
    public interface SelectionListener {
        public void onSelectionModeChanged(boolean isSelectionMode);

        public void onSelectedCountChanged(int count);
    }

    @Override
    public PageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PageItemBaseBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(
                parent.getContext()), R.layout.item_main_page, parent, false);
        return new PageHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(PageHolder holder, int position) {
        NoteBook page = pages.get(position);

        if (!TextUtils.isEmpty(page.tags)) {
            // A task fills the text in later. The tag it sets on the view records which labels
            // this view should show.
            loadLabelText(page.tags, holder.binding.subtitleText);
        } else {
            // Clearing the tag makes any pending task from this view's previous row skip its
            // write, because that task's text no longer matches the tag.
            holder.binding.subtitleText.setTag(null);
            holder.binding.subtitleText.setText("");
        }
        holder.binding.actionText.setText(page.name);
        // PageItemClickListener reads this tag to find the page.
        holder.itemView.setTag(position);

        // 设置选择标记
        if (selectionMode) {
            // In selection mode every cover gets a dot: red with a 1-based number for selected
            // pages, gray for the rest.
            holder.binding.titleText.setVisibility(View.VISIBLE);
            if (selectedIds.contains(page.id)) {
                // The number is the page's place in the pick order. For example, picking A and
                // then B shows 1 and 2, and unpicking A turns B into 1 on the next redraw.
                int i = selectedIds.indexOf(page.id);
                holder.binding.titleText.setBackgroundResource(R.drawable.dot_red);
                holder.binding.titleText.setText((i + 1) + "");
            } else {
                holder.binding.titleText.setBackgroundResource(R.drawable.dot_gray2);
            }
        } else {
            holder.binding.titleText.setVisibility(View.GONE);
        }

        File file = new File(UserSession.getImagePath(page.id + "",
                1, ".jpg"));
        holder.binding.iconView.setLayoutParams(itemLayoutParams);
        if(file.exists()) {
            ImageLoader.loadImage(activity, file, holder.binding.iconView);
        } else {
            // A missing cover file gets an empty drawable, so a recycled view does not keep an old
            // image.
            holder.binding.iconView.setImageDrawable(new BitmapDrawable());
        }
    }

    @Override
    public int getItemCount() {
        return pages.size();
    }

    public void openPage(NoteBook page) {
        LogUtils2.i("switchFragment pageDrawFragment" + " page = " + UserSession.getPageNum() +
                ", noteBookData.id = " + page.id);

        // Draw mode is set in the session before the activity starts. MainPageAdapter.openNotebook
        // does not do this.
        UserSession.setDrawMode(true);

        Bundle args = new Bundle();
        args.putString("notebook_id", page.id + "");
        args.putInt("page_num", UserSession.getPageNum());
        args.putString("note_name", page.name);
        args.putInt("note_type", page.pageType);

        Intent intent = new Intent(activity, DrawPageActivity.class);
        intent.putExtras(args);
        activity.startActivity(intent);
    }

    /**
     * Turns selection on or off without clearing selectedIds and without calling
     * selectionListener.
     */
    public void setSelectionMode(boolean mode) {
        selectionMode = mode;
        notifyDataSetChanged();
    }

    /**
     * Appends without notifying, so the caller has to trigger a redraw.
     */
    public void addPage(NoteBook note) {
        pages.add(note);
    }

    public void setPages(List<NoteBook> pages) {
        // Keeps the caller's list object, which addPage and deleteSelectedPages then change in
        // place.
        this.pages = pages;

        labels = UserSession.getLabels();
    }

    // 后台实时更新标签内容
    private void loadLabelText(final String text, TextView view) {
        // Queues one task on every bind of a cover that has labels.
        RxHelper.execute(new LoadLabelTextTask(this, text, view));
    }

    /**
     * Parses the same way as MainPageAdapter.formatLabels: "#2#5", with labels 2 and 5 named A and
     * B, gives "#A#B". It is called from LoadLabelTextTask.doInBackground.
     */
    String formatLabels(String resId) {
        StringBuilder sb = new StringBuilder();

        if (!TextUtils.isEmpty(resId)) {
            String[] numList = resId.split("#");
            if (labels != null) {
                for (String tmp : numList) {
                    if (!TextUtils.isEmpty(tmp)) {
                        Long pageNum = Long.valueOf(tmp);
                        for (int i = 0; i < labels.size(); i++) {
                            PageExtra data = labels.get(i);
                            if (data.id.equals(pageNum)) {
                                String text = data.name;

                                if(data.isSystem) {    // 是否为系统标签
                                    text = activity.getString(activity.getResources().
                                            getIdentifier(text, "string", activity.getPackageName()));
                                }

                                sb.append("#").append(text);
                            }
                        }
                    }
                }
            }
        }

        return sb.toString();
    }

    /**
     * Matches with Long.equals, so a null pageid or an id with no page returns null.
     */
    public NoteBook findPage(Long pageid) {
        for (NoteBook book : pages) {
            if (book.id.equals(pageid)) {
                return book;
            }
        }

        return null;
    }
}
