/*
 * Queries the current user's locked DeviceInfo rows from the local database and lists them through
 * one NoteListAdapter. A tap on the unlock view asks UserSession to unlock that notebook, and any
 * other tap opens its pages. A long press opens a DeletePopup whose listener carries the
 * notebook's id, sort index, name, list position, creation date and bound pen. Renaming arrives as
 * an EventBus Message and goes through LabPopup to renameLab, which updates both the list row and
 * its NoteBook; deletion goes through deletePageIndex. Popups are dismissed when the screen stops.
 */
package com.valtator.yihui.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.TimeUtils;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.valtator.yihui.R;
import com.valtator.yihui.adapter.NoteListAdapter;
import com.valtator.yihui.base.ui.BaseActivity;
import com.valtator.yihui.binding.RecyclerPageBaseBinding;
import com.valtator.yihui.common.UserSession;
import com.valtator.yihui.common.thread.ThreadPool;
import com.valtator.yihui.data.model.BluetoothData;
import com.valtator.yihui.data.model.DeviceInfo;
import com.valtator.yihui.data.model.NoteBook;
import com.valtator.yihui.data.model.NoteBookDataAdapter;
import com.valtator.yihui.popup.DeleteConfirmPopup;
import com.valtator.yihui.popup.DeletePopup;
import com.valtator.yihui.popup.LabPopup;
import com.valtator.yihui.popup.MessagePopup;
import com.valtator.yihui.popup.SharePopup;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Collections;
import java.util.List;

/**
 * The user's collected (locked) notebooks. A tap opens one, its swipe menu unlocks it, a long
 * press offers to rename or delete it.
 */
public class CollectActivity extends BaseActivity implements NoteListAdapter.OnNoteClickListener, NoteListAdapter.NoteOptionListener {
    private RecyclerPageBaseBinding binding;
    /**
     * collectAdapter and collector name the same adapter instance; initViews sets them together.
     */
    NoteListAdapter collectAdapter;
    NoteListAdapter collector;
    /**
     * collectList and collectData name the same list; refreshLockState sets both, and rename and
     * delete change that list in place.
     */
    List<DeviceInfo> collectList;
    List<DeviceInfo> collectData;
    LabPopup labPopup;
    DeletePopup deletePopup;
    DeleteConfirmPopup deleteConfirmPopup;
    SharePopup sharePopup;
    MessagePopup messagePopup;

    @Override
    protected void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_collect);
    }

    @Override
    protected void initData() {
        refreshLockState();
    }

    @Override
    protected void initViews() {
        binding.tplTopHead.titleView.setText(R.string.drawer_note_collect);
        collectAdapter = collector = new NoteListAdapter(this);
        collector.setOnNoteClickListener(this);
        collector.setOnNoteOptionListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(collector);
        runOnUiThread(new CollectListLoadTask(this));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes any popups still open when the screen stops.
        runOnUiThread(new CollectPopupDismissTask(this));
    }

    public void onViewClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void onNoteClick(View view, int position, Object data) {
        DeviceInfo note = collectList.get(position);
        if (view.getId() == R.id.tv_unlock) {
            // The false flag asks to unlock this one notebook; CollectUnlockListener takes the
            // result.
            UserSession.collectNotebooks(UserSession.getUserId(), Collections.singletonList(note.notebookId), false,
                    new CollectUnlockListener(this));
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("notebook_id", note.notebookId);
        bundle.putString("note_name", note.noteName);
        openActivity(CollectPageShowActivity.class, bundle);
    }

    @Override
    public void onNoteLongClick(View view, int position) {
        DeviceInfo note = collectList.get(position);
        CollectDeletePopupListener listener = new CollectDeletePopupListener(this, note.notebookId, note.sortIndex, note.noteName, position);
        listener.context = this;
        // createTime holds epoch milliseconds as text; the listener gets it as a formatted date
        // string.
        listener.dateTime = TimeUtils.millis2String(Long.parseLong(note.createTime));
        BluetoothData pen = UserSession.getBluetoothData();
        // With no pen bound, the listener gets an empty pen id.
        listener.penId = pen == null ? "" : pen.bleMac;
        // Cleared so that dismissDialog does not touch a confirm popup left over from an earlier
        // long press.
        deleteConfirmPopup = null;
        deletePopup = new DeletePopup(this);
        deletePopup.setListener(listener);
        deletePopup.showPopupWindow();
    }

    /**
     * 10010 asks to rename the collected notebook whose id is in obj.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(Message message) {
        // Acted on only while a DeletePopup exists, that is, after a long press on this screen.
        if (message.what != 10010 || deletePopup == null) {
            return;
        }
        deletePopup.dismiss();
        // Each row whose notebook id equals obj gets its own rename popup, keyed by that row's id
        // and position.
        for (int i = 0; i < collectList.size(); i++) {
            if (collectList.get(i).notebookId.equals(message.obj)) {
                labPopup = new LabPopup(this, getString(R.string.dialog_rename_tips));
                labPopup.setListener(new LabRenameListener(this, collectList.get(i).id, i));
                labPopup.setOnDismissListener(new CollectPopupListener(this));
                labPopup.showPopupWindow();
            }
        }
    }

    /**
     * Writes the new name to the list row and to the matching NoteBook if there is one, then hands
     * the list back to the adapter.
     */
    void renameLab(Long labId, String name, int position) {
        DeviceInfo note = collectList.get(position);
        note.noteName = name;
        note.update();
        NoteBook noteBook = UserSession.getNoteBook(note.notebookId);
        if (noteBook != null) {
            noteBook.name = name;
            noteBook.update();
        }
        collectAdapter.setData(collectList, 2);
    }

    /**
     * Deletes a collected notebook with its pages and files and takes it off the list.
     */
    void deletePageIndex(String fileName, int pageIndex, int sourceIndex) {
        // The row is read here, before it is removed below, so the background delete still gets
        // the notebook's DeviceInfo.
        ThreadPool.getInstance().execute(new CollectFileDeleteTask(this, collectList.get(sourceIndex), pageIndex));
        UserSession.deleteNotebooks(UserSession.getUserId(), Collections.singletonList(fileName));
        UserSession.setDataChanged(true);
        // sourceIndex must still point at the same row as when the popup opened; removing it
        // shifts later rows up by one.
        collectList.remove(sourceIndex);
        collectAdapter.setData(collectList, 2);
    }

    void refreshLockState() {
        // Only the signed-in user's rows with the lock flag set count as collected.
        collectList = collectData = SQLite.select().from(DeviceInfo.class).where(NoteBookDataAdapter.userUidProperty.eq(UserSession.getUserId()),
                NoteBookDataAdapter.isLockProperty.eq(true)).queryList();
    }

    @Override
    public void dismissDialog() {
        super.dismissDialog();
        if (deleteConfirmPopup != null && deleteConfirmPopup.isShowing()) {
            deleteConfirmPopup.dismiss();
        }
    }
}
