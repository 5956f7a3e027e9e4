/*
 * Deletes a batch of notebooks for the signed-in user, then shows a success or failure toast and
 * redraws the grid adapter that queued the job.
 */
package com.valtator.yihui.adapter;

import com.valtator.yihui.R;
import com.valtator.yihui.common.UserSession;
import com.valtator.yihui.common.rx.AsyncJob;
import com.valtator.yihui.common.utils.ToastUtils2;

import java.util.ArrayList;

class DeletePagesTask extends AsyncJob<Boolean> {
    final PageGridAdapter adapter;
    final ArrayList list;

    DeletePagesTask(PageGridAdapter _adapter, ArrayList _list) {
        adapter = _adapter;
        list = _list;
    }

    @Override
    public Boolean doInBackground() {
        // Sends the current user id and the whole list in one call, and the Boolean that comes
        // back picks the toast.
        return UserSession.deleteNotebooks(UserSession.getUserId(), list);
    }

    @Override
    public void onPostExecute(Boolean result) {
        if (result) {
            ToastUtils2.show(R.string.delete_success);
        } else {
            ToastUtils2.show(R.string.delete_fail);
        }

        // Runs on both outcomes, because PageGridAdapter.deleteSelectedPages takes the pages out
        // of its list before it queues this job.
        adapter.notifyDataSetChanged();
    }
}
