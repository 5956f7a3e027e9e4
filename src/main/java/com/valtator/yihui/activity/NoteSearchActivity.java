/*
 * Note search screen. It first lists the notes from UserSession.getNotes(2) in one column, and a
 * search replaces that list with the DeviceInfo rows in the DBFlow database whose note name
 * contains the typed text. Tapping a row opens the label search screen for that row's notebook and
 * name. The notes field is both the adapter's data and the lookup for clicks, so each search sets
 * both together.
 */
package com.valtator.yihui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.blankj.utilcode.util.StringUtils;
import com.valtator.yihui.R;
import com.valtator.yihui.adapter.NoteListAdapter;
import com.valtator.yihui.base.ui.BaseActivity;
import com.valtator.yihui.binding.ToolbarListBaseBinding;
import com.valtator.yihui.common.UserSession;
import com.valtator.yihui.common.utils.ItemSpacingDecoration;
import com.valtator.yihui.data.model.DeviceInfo;
import com.valtator.yihui.data.model.NoteBookDataAdapter;

import java.util.List;

public class NoteSearchActivity extends BaseActivity implements NoteListAdapter.OnNoteClickListener {
    private ToolbarListBaseBinding binding;
    private NoteListAdapter adapter;
    private List<DeviceInfo> notes;

    @Override
    protected void initData() {
        // Starting list, shown until the first search.
        this.notes = UserSession.getNotes(2);
    }

    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                return;
            case R.id.ll_search:
                searchNotes();
                return;
            default:
                return;
        }
    }

    private void searchNotes() {
        // The text is used as typed. StringUtils.isEmpty only matches null or zero length, so
        // whitespace-only text goes to the LIKE query.
        String trim = this.binding.searchWrapper.searchWrapper.editText.getText().toString();
        if (StringUtils.isEmpty(trim)) {
            // An empty query returns every DeviceInfo row.
            this.notes = com.raizlabs.android.dbflow.sql.language.SQLite.select().from(DeviceInfo.class).queryList();
        } else {
            // LIKE match anywhere in the column
            this.notes = com.raizlabs.android.dbflow.sql.language.SQLite.select().from(DeviceInfo.class).where(NoteBookDataAdapter.noteNameProperty.like("%" + trim + "%")).queryList();
        }
        this.adapter.setNotes(this.notes, 3);
    }

    @Override
    protected void initHandler() {
    }

    @Override
    protected void initView() {
        this.adapter = new NoteListAdapter(this);
        this.adapter.setNotes(this.notes, 3);
        // Span count 1 with orientation 1, which is VERTICAL, gives a single vertical column.
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(1, 1);
        this.binding.recyclerView.setLayoutManager(gridLayoutManager);
        this.binding.recyclerView.addItemDecoration(new ItemSpacingDecoration(15));
        this.binding.recyclerView.setAdapter(this.adapter);
        this.adapter.setOnNoteClickListener(this);
    }

    @Override
    protected void setContentLayout() {
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_note_search);
    }

    @Override
    public void onNoteClick(View view, int i, Object obj) {
        // The clicked position indexes the notes field, which matches the adapter because both are
        // always set together.
        DeviceInfo deviceInfo = this.notes.get(i);
        Bundle bundle = new Bundle();
        // The notebook id is passed under "notebook_id" and its name under "note_name".
        bundle.putString("notebook_id", deviceInfo.notebookId);
        bundle.putString("note_name", deviceInfo.noteName);
        openActivity(LabelSearchActivity.class, bundle);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
