/*
 * Confirms deletion of one audio record captured at construction. It closes the popup and keeps
 * the adapter's playing index in line with the list that is about to shrink. If the record has a
 * file path, it deletes the file, removes the row and shows a success toast.
 */
package com.valtator.yihui.activity;

import android.text.TextUtils;
import android.view.View;

import com.valtator.yihui.R;
import com.valtator.yihui.afsdk.bean.AudioRecordBean;
import com.valtator.yihui.common.utils.FileUtil;
import com.valtator.yihui.common.utils.ToastUtils2;
import com.valtator.yihui.popup.DeleteConfirmPopup;
import com.valtator.yihui.service.MediaService;

// 删除确认回调：持有 holder 引用 + position + bean
class RecordDeleteConfirmListener implements DeleteConfirmPopup.DeleteConfirmCallback {
    final RecordListItemClickListener holder;
    final int position;
    final AudioRecordBean bean;

    RecordDeleteConfirmListener(RecordListItemClickListener holder, int position, AudioRecordBean bean) {
        this.holder = holder;
        this.position = position;
        this.bean = bean;
    }

    @Override
    public void onConfirm(View v) {
        holder.activity.deletePopup.dismiss();
        // Deleting the record that is playing stops playback and sets the playing index to -1.
        if (holder.activity.recordAdapter.getPlayingPosition() == position) {
            MediaService.getInstance().stop();
            holder.activity.recordAdapter.resetPlaying();
            holder.activity.recordAdapter.setPlayingPosition(-1);
        } else if (holder.activity.recordAdapter.getPlayingPosition() > position) {
            holder.activity.recordAdapter.setPlayingPosition(holder.activity.recordAdapter.getPlayingPosition() - 1);
        }

        // With an empty file path the list stays as it is, although the playback state above may
        // already have changed.
        if (!TextUtils.isEmpty(bean.filePath)) {
            FileUtil.delete(bean.filePath);
            holder.activity.records.remove(position);
            holder.activity.recordAdapter.setData(holder.activity.records);
            holder.activity.recordAdapter.notifyDataSetChanged();
            ToastUtils2.show(holder.activity.context.getString(R.string.delete_success));
        }
    }

    @Override
    public void cancel() {
        holder.activity.deletePopup.dismiss();
    }
}
