/*
 * Adds a newly created notebook to the activity's list on the UI thread. It copies the needed
 * fields into a fresh DeviceInfo and picks a cover by list position.
 */
package com.valtator.yihui.activity;

import com.valtator.yihui.common.NoteCoverConfig;
import com.valtator.yihui.common.UserSession;
import com.valtator.yihui.data.model.DeviceInfo;

// 局部 Runnable：post 到主线程加入笔记据
class NotebookEntryAddTask implements Runnable {
    final NotebookEntryListener owner;
    final DeviceInfo entry;

    NotebookEntryAddTask(NotebookEntryListener owner, DeviceInfo entry) {
        this.owner = owner;
        this.entry = entry;
    }

    @Override
    public void run() {
        if (entry != null) {
            DeviceInfo info = new DeviceInfo();
            info.notebookId = entry.notebookId;
            info.createTime = entry.createTime;
            info.noteName = entry.noteName;
            info.noteType = entry.noteType;
            info.userUid = entry.userUid;
            // The cover index wraps over the available covers: with 5 covers, position 7 gives
            // cover "2".
            info.noteCover = String.valueOf(owner.position % NoteCoverConfig.COVERS.length);
            owner.activity.notes.add(info);
            owner.activity.adapter.setData(owner.activity.notes, 4);
            UserSession.setDataChanged(true);
        }
        // The adapter is redrawn even for a null entry; in that case nothing is added and the
        // data-changed flag stays as it was.
        owner.activity.adapter.notifyDataSetChanged();
    }

}
