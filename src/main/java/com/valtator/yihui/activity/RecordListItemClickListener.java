/*
 * Opens the delete confirmation for a tapped record. It looks up the record at that position,
 * dismisses any open delete popup through the activity, and shows the confirm popup.
 */
package com.valtator.yihui.activity;

import com.valtator.yihui.R;
import com.valtator.yihui.adapter.RecordAdapter;
import com.valtator.yihui.afsdk.bean.AudioRecordBean;
import com.valtator.yihui.popup.DeleteConfirmPopup;

// 删除按钮点击回调
class RecordListItemClickListener implements RecordAdapter.ItemClickListener {
    final RecordListActivity activity;

    RecordListItemClickListener(RecordListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        // A position at or past the end of records returns without showing a popup.
        if (position >= activity.records.size()) {
            return;
        }
        final AudioRecordBean bean = activity.records.get(position);
        activity.dismissDeletePopup();
        // The popup and its listener, holding this position and record, are created only while
        // deletePopup is null; otherwise the existing popup is shown.
        if (activity.deletePopup == null) {
            activity.deletePopup = new DeleteConfirmPopup(activity, activity.getResources().getString(R.string.confirm_delete_record),
                    activity.getResources().getString(R.string.str_delete_record_title));
            activity.deletePopup.setListener(new RecordDeleteConfirmListener(this, position, bean));
        }
        activity.deletePopup.showPopupWindow();
    }


}
