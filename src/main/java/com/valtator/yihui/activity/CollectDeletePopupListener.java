/*
 * Answers the delete/rename popup for one collected page. Delete closes that popup and shows a
 * confirm popup, whose callback reads this listener's fileName, pageIndex and sourceIndex. Rename
 * posts an event bus message instead of calling the activity. Cancel only closes the popup.
 */
package com.valtator.yihui.activity;

import android.content.Context;
import android.os.Message;

import com.valtator.yihui.R;
import com.valtator.yihui.common.utils.EventBusUtils;
import com.valtator.yihui.popup.DeleteConfirmPopup;
import com.valtator.yihui.popup.DeletePopup;

// 删除/重命名弹窗回调
class CollectDeletePopupListener implements DeletePopup.DeleteCallback {
    final CollectActivity activity;
    final String fileName;
    final int pageIndex;
    final String noteName;
    final int sourceIndex;
    Context context;
    String dateTime;
    String penId;

    CollectDeletePopupListener(CollectActivity activity,
                                String fileName, int pageIndex, String noteName, int sourceIndex) {
        this.activity = activity;
        this.fileName = fileName;
        this.pageIndex = pageIndex;
        this.noteName = noteName;
        this.sourceIndex = sourceIndex;
    }

    @Override
    public void onDelete() {
        activity.deletePopup.dismiss();
        // The confirm popup is built and given its listener only on the first delete; after that,
        // the same instance kept on the activity is shown again.
        if (activity.deleteConfirmPopup == null) {
            activity.deleteConfirmPopup = new DeleteConfirmPopup(activity,
                    activity.getResources().getString(R.string.confirm_delete_text));
            activity.deleteConfirmPopup.setListener(new CollectDeleteConfirmListener(this));
        }
        activity.deleteConfirmPopup.showPopupWindow();
    }

    @Override
    public void onRename() {
        // The message carries the file name in obj, the page index in arg1 and code 10010 in what,
        // for whichever subscriber handles that code.
        Message message = new Message();
        message.obj = fileName;
        message.what = 10010;
        message.arg1 = pageIndex;
        EventBusUtils.post(message);
    }

    @Override
    public void cancel() {
        activity.deletePopup.dismiss();
    }


}
