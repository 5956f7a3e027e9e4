/*
 * Shows the user's notebooks as a RecyclerView of fixed-size covers, each with its name, its
 * resolved label text and a cover image from a local file. setNotebooks swaps the list and loads
 * the label table that formatLabels looks ids up in. Labels resolve to text only after
 * setNotebooks has run. Each holder's PageClickListener reads the position stored as the row's tag
 * on bind and calls openNotebook, which starts DrawPageActivity with the notebook's id, name and
 * type and the session page number.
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

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.valtator.yihui.R;
import com.valtator.yihui.activity.DrawPageActivity;
import com.valtator.yihui.binding.PageItemBaseBinding;
import com.valtator.yihui.common.UserSession;
import com.valtator.yihui.common.utils.ImageLoader;
import com.valtator.yihui.common.utils.LogUtils2;
import com.valtator.yihui.common.utils.ScreenUtils;
import com.valtator.yihui.data.model.NoteBook;
import com.valtator.yihui.data.model.PageExtra;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MainPageAdapter extends RecyclerView.Adapter<MainPageAdapter.MainPageHolder> {
    List<NoteBook> notebooks = new ArrayList<>();

    private Activity activity;
    private List<PageExtra> labels;
    private FrameLayout.LayoutParams itemLayoutParams;

    public MainPageAdapter(Activity activity) {
        this.activity = activity;

        // Two covers fit across the screen width less 140 dp, and each cover is four thirds as
        // tall as it is wide. For example, on a 1080 px screen where 140 dp is 420 px, the width
        // is (1080-420)/2 = 330 and the height is 330/3*4 = 440, with the integer division done
        // first.
        int itemWH = (ScreenUtils.getDisplayMetrics(this.activity).widthPixels -
                ScreenUtils.dp2px(this.activity, 140.0F)) / 2;
        itemLayoutParams = new FrameLayout.LayoutParams(itemWH, itemWH / 3 * 4);
        itemLayoutParams.gravity = Gravity.CENTER;

        // Puts the same 5 dp margin on every side. This one params object is shared by every cover
        // view this adapter binds.
        int margin = ScreenUtils.dp2px(this.activity, 5.0F);
        itemLayoutParams.setMargins(margin, margin, margin, margin);
    }

    @Override
    public void onBindViewHolder(MainPageHolder holder, int position) {
        NoteBook notebook = notebooks.get(position);
        // Label ids are turned into text right here during binding, whereas PageGridAdapter hands
        // this work to a task.
        if (!TextUtils.isEmpty(notebook.tags)) {
            holder.binding.subtitleText.setText(formatLabels(notebook.tags));

        } else {
            holder.binding.subtitleText.setText("");
        }
        holder.binding.actionText.setText(notebook.name);
        // PageClickListener reads this tag to find the notebook, so it has to be set on every
        // bind.
        holder.itemView.setTag(position);
        // Hides the selection badge, because this adapter has no selection mode.
        holder.binding.titleText.setVisibility(View.GONE);

        // The cover is the page 1 .jpg file at the path that UserSession builds from the notebook
        // id.
        File file = new File(UserSession.getImagePath(notebook.id + "",
                1, ".jpg"));

        LogUtils2.d("file = " + file);
        holder.binding.iconView.setLayoutParams(itemLayoutParams);
        if(file.exists()) {
            ImageLoader.loadImage(activity, file, holder.binding.iconView);
        } else {
            // A missing file gets an empty drawable, so a recycled view does not keep the previous
            // notebook's cover.
            holder.binding.iconView.setImageDrawable(new BitmapDrawable());
        }
    }

    @Override
    public MainPageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        com.valtator.yihui.binding.PageItemBaseBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(
                parent.getContext()), R.layout.item_main_page, parent, false);
        return new MainPageHolder(itemBinding);
    }

    @Override
    public int getItemCount() {
        // Returns zero when setNotebooks was given null.
        return null == notebooks ? 0 : notebooks.size();
    }

    class MainPageHolder extends RecyclerView.ViewHolder {
        com.valtator.yihui.binding.PageItemBaseBinding binding;

        public MainPageHolder(com.valtator.yihui.binding.PageItemBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The listener is set once per holder, not once per bind, and it finds the current
            // item through the view tag.
            this.binding.getRoot().setOnClickListener(new PageClickListener(this, MainPageAdapter.this));
        }
    }

    public void setNotebooks(List<NoteBook> notebooks) {
        this.notebooks = notebooks;

        // This is the only place the label table that formatLabels reads is fetched. Before the
        // first call it is null, and formatLabels then returns an empty string.
        labels = UserSession.getLabels();
    }

    public void openNotebook(NoteBook notebook) {
        Bundle args = new Bundle();
        // The id is sent as a string built by concatenation, while the page number comes from
        // UserSession rather than from the notebook.
        args.putString("notebook_id", notebook.id + "");
        args.putInt("page_num", UserSession.getPageNum());
        args.putString("note_name", notebook.name);
        args.putInt("note_type", notebook.pageType);

        Intent intent = new Intent(activity, DrawPageActivity.class);
        intent.putExtras(args);
        activity.startActivity(intent);
    }

    /**
     * Turns a '#'-separated string of label ids into '#'-prefixed label names. For example, "#3#7"
     * splits into "", "3" and "7"; the empty part is skipped, and if labels 3 and 7 are named Work
     * and Home the result is "#Work#Home". Ids with no matching label add nothing, and a part that
     * is not a number makes Long.valueOf throw NumberFormatException.
     */
    public String formatLabels(String resId) {
        StringBuilder sb = new StringBuilder();

        if (!TextUtils.isEmpty(resId)) {
            String[] numList = resId.split("#");
            if (labels != null) {
                for (String tmp : numList) {
                    if (!TextUtils.isEmpty(tmp)) {
                        Long pageNum = Long.valueOf(tmp);
                        // Scans the whole table for each id with no early exit, so every label
                        // entry with a matching id appends its text.
                        for (int i = 0; i < labels.size(); i++) {
                            PageExtra data = labels.get(i);
                            if (data.id.equals(pageNum)) {
                                String text = data.name;

                                // A system label stores a string resource name instead of display
                                // text, and that name is looked up in the app's package to get the
                                // text from the current resources.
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
}
