/*
 * Searches saved page labels by a substring of their name and shows each match as a NoteBook. The
 * search box, back, cancel and note-search views report clicks through LabelSearchClickListener to
 * onViewClick. onViewClick runs searchLabels, which queries the label table, rebuilds noteList and
 * refreshes the adapter and the empty view. Without a notebook_id extra it searches every
 * notebook.
 */
package com.valtator.yihui.activity;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.valtator.yihui.R;
import com.valtator.yihui.adapter.LabelSearchAdapter;
import com.valtator.yihui.base.ui.BaseActivity;
import com.valtator.yihui.binding.BaseSearchBinding;
import com.valtator.yihui.common.UserSession;
import com.valtator.yihui.data.model.NoteBook;
import com.valtator.yihui.data.model.PageLabelData;
import com.valtator.yihui.data.model.PageLabelDataAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds labelled pages by a part of their label. Opened with notebook_id and note_name it searches
 * that notebook only and lists all its labelled pages at once. Each result is a NoteBook whose
 * pageNum is the labelled page and whose tags hold the label.
 */
public class LabelSearchActivity extends BaseActivity {
    List<NoteBook> noteList = new ArrayList<>();
    private BaseSearchBinding binding;
    private LabelSearchAdapter adapter;
    private String notebookId;

    @Override
    protected void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_label_search);
    }

    @Override
    protected void onInitExtra() {
        // A null notebookId means every notebook is searched.
        notebookId = getIntent().getStringExtra("notebook_id");
    }

    @Override
    protected void setupViews() {
        adapter = new LabelSearchAdapter(this, noteList, new LabelSearchItemClickListener(this));
        binding.labelList.setLayoutManager(new LinearLayoutManager(this));
        binding.labelList.setAdapter(adapter);
        View.OnClickListener clickListener = new LabelSearchClickListener(this);
        binding.backIcon.setOnClickListener(clickListener);
        binding.searchButton.setOnClickListener(clickListener);
        binding.cancelText.setOnClickListener(clickListener);
        binding.searchNoteText.setOnClickListener(clickListener);
        if (notebookId != null) {
            // An empty query becomes the pattern "%%", which matches every label of the notebook.
            searchLabels("");
        }
    }

    public void onViewClick(View view) {
        switch (view.getId()) {
            // Back and cancel both close the screen.
            case R.id.iv_back:
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.btn_search:
                searchLabels(binding.labelInput.getText().toString().trim());
                break;
            case R.id.tv_search_note:
                openActivity(NoteSearchActivity.class);
                break;
        }
    }

    private void searchLabels(String text) {
        // LIKE with % on both sides finds the text anywhere in the name, e.g. "work" also matches
        // "homework".
        List<PageLabelData> labels = notebookId == null
                ? SQLite.select().from(PageLabelData.class).where(PageLabelDataAdapter.LABEL_NAME.like("%" + text + "%")).queryList()
                : SQLite.select().from(PageLabelData.class).where(PageLabelDataAdapter.LABEL_NAME.like("%" + text + "%"),
                PageLabelDataAdapter.NOTE_BOOK_ID.eq(notebookId)).queryList();
        // The list is rebuilt from scratch on each search.
        noteList.clear();
        for (PageLabelData label : labels) {
            NoteBook result = UserSession.getNoteBook(label.noteBookId);
            // Labels whose notebook cannot be found are left out.
            if (result == null) {
                continue;
            }
            // pageId is stored as String.valueOf of the page number, so it parses back; a
            // non-numeric id throws NumberFormatException.
            result.pageNum = Integer.parseInt(label.pageId);
            result.tags = label.getLabelName();
            noteList.add(result);
        }
        adapter.notifyDataSetChanged();
        binding.emptyLayout.setVisibility(noteList.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
