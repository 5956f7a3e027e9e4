/*
 * Dispatches debounced clicks on the main screen's title-bar views by comparing the clicked view
 * with the fields of the fragment's binding. The first matching branch runs, and a view that
 * matches none does nothing. All state it touches belongs to the fragment: its binding, page
 * adapter and confirmPopup field. Delete runs only while the adapter reports a selection.
 */
package com.valtator.yihui.fragment;

import android.view.View;

import com.valtator.yihui.R;
import com.valtator.yihui.activity.SearchActivity;
import com.valtator.yihui.binding.MainBaseBinding;
import com.valtator.yihui.common.DebouncedClickListener;
import com.valtator.yihui.common.UserSession;
import com.valtator.yihui.common.utils.DateUtils;
import com.valtator.yihui.db.entity.NotebookEntity;
import com.valtator.yihui.popup.ConfirmPopup;

/**
 * The main screen's title bar: the pen icon looks for the pen, the edit icon starts a new
 * notebook, search opens the search screen; in selection mode the close icon leaves it, share and
 * delete act on the selected notebooks.
 */
class MainClickListener extends DebouncedClickListener {
    /**
     * The fragment whose views, adapter and popup field every branch reads or replaces.
     */
    final MainFragment fragment;

    MainClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onDebouncedClick(View v) {
        // Read on each click rather than kept in the constructor, so a binding the fragment
        // replaces later is still the one compared.
        MainBaseBinding binding = fragment.binding;
        if (v == binding.btStateIcon) {
            fragment.checkBluetooth(fragment.getActivity());
        } else if (v == binding.drawIcon) {
            // Named with the date, as the pen names the notebook it starts.
            NotebookEntity notebook = new NotebookEntity();
            notebook.userUid = UserSession.getUserId();
            long now = System.currentTimeMillis();
            // Both stamps get the same decimal string of the current epoch milliseconds, so a new
            // notebook starts with equal create and update times.
            notebook.createTime = notebook.updateTime = "" + now;
            // The resource string is used as a format pattern and filled with the current time as
            // month-day hour:minute.
            notebook.notebookName = String.format(fragment.getString(R.string.str_label_title), DateUtils.format("MM-dd HH:mm", now));
            long id = notebook.save();
            // A non-positive result from save() is taken as a failed insert, and then no page
            // opens. The id is turned back into a string to look the notebook up in the session.
            if (id > 0) {
                fragment.openNotePage(UserSession.getNoteBook("" + id));
            }
        } else if (v == binding.searchIcon) {
            fragment.startActivity(SearchActivity.class);
        } else if (v == binding.backIcon) {
            // The selection is emptied before selection mode is switched off and the count is
            // reported as 0. Then the normal title bar replaces the selection bar.
            fragment.pageAdapter.getSelectedIds().clear();
            fragment.pageAdapter.setSelectionMode(false);
            fragment.onSelectedCountChanged(0);
            binding.titleLayout.setVisibility(View.VISIBLE);
            binding.moreLayout.setVisibility(View.GONE);
        } else if (v == binding.shareIcon) {
            fragment.showSharePopup(0);
        } else if (v == binding.deleteIcon && fragment.pageAdapter.hasSelection()) {
            // Any dialog already showing is dismissed before a new confirm popup replaces the
            // fragment's confirmPopup field.
            fragment.dismissDialog();
            fragment.confirmPopup = new ConfirmPopup(fragment.getActivity(),
                    fragment.getString(R.string.dialog_title),
                    fragment.getString(R.string.confirm_delete_text),
                    fragment.getString(R.string.dialog_confirm_text),
                    fragment.getString(R.string.dialog_cancel_text),
                    true, true);
            // What confirming does is left to ConfirmPopupAction, which PlayBackConfirmListener
            // wraps.
            fragment.confirmPopup.setListener(new PlayBackConfirmListener(new ConfirmPopupAction(fragment)));
            fragment.confirmPopup.showPopupWindow();
        }
    }
}
