/*
 * Lists notebooks in a single-column grid and opens them in one of two modes chosen by the
 * "fun_type" intent extra. Value 1 shows offline notebooks and sends taps to
 * OfflinePageDisplayActivity; any other value shows a different notebook set and sends taps to
 * LabelSearchActivity. loadNotes sets funType and notes, which initViews, onResume and onNoteClick
 * later read, so it must run before them. Offline dots held by the PenManager singleton drive the
 * offline checks and are cleared on destroy. The screen closes itself on an event with code 30011
 * or when the offline page screen returns RESULT_OK.
 */
package com.valtator.yihui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.valtator.yihui.R;
import com.valtator.yihui.SmartPenApp;
import com.valtator.yihui.adapter.NoteListAdapter;
import com.valtator.yihui.afsdk.PenManager;
import com.valtator.yihui.base.ui.BaseActivity;
import com.valtator.yihui.binding.ListWithHeadBaseBinding;
import com.valtator.yihui.common.TagHolder;
import com.valtator.yihui.common.UserSession;
import com.valtator.yihui.common.enums.NoteTypeEnum;
import com.valtator.yihui.common.utils.ItemSpacingDecoration;
import com.valtator.yihui.common.utils.ToastUtils2;
import com.valtator.yihui.data.model.DeviceInfo;
import com.valtator.yihui.popup.ConfirmPopup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NotebookDisplayVerticalActivity extends BaseActivity implements NoteListAdapter.OnNoteClickListener {

    /**
     * Adapter data, indexed by the adapter position in onNoteClick; onResume and createNotebook
     * both allow it to be null.
     */
    List<DeviceInfo> notes;

    private ListWithHeadBaseBinding binding;

    NoteListAdapter adapter;

    /**
     * Stays -1 until loadNotes reads the intent extra; only the value 1 selects offline mode.
     */
    private int funType = -1;

    ConfirmPopup confirmPopup;

    @Override
    protected void loadNotes() {
        // With fun_type 1, notebooks are queried with argument 0; every other value, including a
        // missing extra, queries with argument 2.
        funType = getIntent().getIntExtra("fun_type", -1);
        if (funType == 1) {
            //离线笔记
            notes = UserSession.queryNotebooks(0);
        } else {
            notes = UserSession.queryNotebooks(2);
        }

        // Sets an app-wide flag; no code here sets it back to false.
        SmartPenApp.notebookDisplayOpened = true;
    }

    @Override
    protected void initViews() {
        adapter = new NoteListAdapter(this);

        adapter.setNotes(notes, 4);
        // 设置瀑布流布局管理器
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        // 添加间距装饰项
        int spacing = 15;
        ItemSpacingDecoration decoration = new ItemSpacingDecoration(spacing);
        binding.recyclerView.addItemDecoration(decoration);
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnNoteClickListener(this);
        binding.topHead.titleView.setText(R.string.label_text);
        if (funType == 1) {
            //离线笔记
            binding.topHead.titleView.setText(R.string.drawer_home);
            StringBuffer strBuff = new StringBuffer();

            // In offline mode the tip shows how many synced pages the pen manager reports; for
            // example, 3 is formatted into str_offline_page_num.
            strBuff.append(String.format(getString(R.string.str_offline_page_num), PenManager.getInstance().getSyncedPages().size()));

            binding.tipsView.setText(strBuff);
        } else {
            binding.tipsView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_notebook_display_vertical);
    }

    @Override
    protected void hook() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 is the code onNoteClick uses for OfflinePageDisplayActivity, so an OK
        // result from that screen closes this list as well.
        if (2 == requestCode
                && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the shared offline dots means a later offline list starts with none until new
        // dots arrive.
        if (PenManager.getInstance().getOfflineDots() != null) {
            PenManager.getInstance().getOfflineDots().clear();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TagHolder holder) {
        if (holder == null) {
            return;
        }
        if (holder.getCode() == 30011) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Offline mode with no notebooks (a null list, or an empty one while offline dots exist)
        // asks for confirmation. The popup is built once and reused on later resumes.
        if (funType == 1) {
            //离线笔记
            if (notes == null
                    || (notes.size() == 0 && PenManager.getInstance().getOfflineDots().size() > 0)) {
                if (confirmPopup == null) {
                    confirmPopup = new ConfirmPopup(
                            this,
                            getResources().getString(R.string.dialog_title),
                            getResources().getString(R.string.bind_ble_text),
                            getResources().getString(R.string.dialog_confirm_text),
                            getResources().getString(R.string.dialog_cancel_text),
                            false,
                            false
                    );
                    confirmPopup.setListener(new NotebookDisplayConfirmListener(this));
                }
                confirmPopup.showPopupWindow();
            }
        }
    }

    public void onViewClick(View view) {
        if (view.getId() == R.id.iv_back) {
            this.finish();
        }
    }

    final void createNotebook(int type) {

        String noteName = getString(R.string.new_notebook_name);
        if (notes == null) {
            notes = new ArrayList<>();
        }
        // The new notebook is always of type A5 and uses the default name. The outcome goes to
        // NotebookEntryListener, which receives this activity and the type.
        UserSession.createNotebook(NoteTypeEnum.NOTE_TYPE_A5.getNoeType(), String.valueOf(type), UserSession.getUserId(), noteName, new NotebookEntryListener(this, type));
    }

    @Override
    public void hidePopup() {
        super.hidePopup();

        // The base hidePopup still runs first; only the confirmPopup dismissal is skipped once the
        // activity is finishing or destroyed.
        if (isFinishing() || isDestroyed()) {
            return;
        }

        if (confirmPopup != null
                && confirmPopup.isShowing()) {
            confirmPopup.dismiss(false);
        }
    }

    @Override
    public void onNoteClick(View view, int position, Object data) {
        DeviceInfo note = notes.get(position);
        Bundle bundle = new Bundle();
        bundle.putString("notebook_id", note.notebookId);
        bundle.putString("note_name", note.noteName);
        if (funType == 1) {
            //离线笔记
            if (PenManager.getInstance().getOfflineDots() == null
                    || PenManager.getInstance().getOfflineDots().size() == 0) {

                ToastUtils2.showShort(getString(R.string.offline_data) + getString(R.string.empty));
                return;
            }

            Intent intent = new Intent(this, OfflinePageDisplayActivity.class);
            intent.putExtras(bundle);
            // Started for result with code 2 so that onActivityResult can finish this screen.
            startActivityForResult(intent, 2);
        } else {
            openActivity(LabelSearchActivity.class, bundle);
        }
    }

}
