/*
 * Lists the user's notebooks in a horizontal RecyclerView and counts the ones selected. The
 * devices list is handed to NotebookAdapter once. refreshNotebooks then refills that same list
 * object in place, so the adapter reads the new contents. The collect and delete panels each open
 * a ConfirmPopup whose callback holds this activity, and the back icon and the fourth panel both
 * close the screen.
 */
package com.valtator.yihui.activity;


import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valtator.yihui.R;
import com.valtator.yihui.adapter.NotebookAdapter;
import com.valtator.yihui.base.ui.BaseActivity;
import com.valtator.yihui.binding.NoteBookBaseBinding;
import com.valtator.yihui.common.UserSession;
import com.valtator.yihui.data.model.DeviceInfo;
import com.valtator.yihui.popup.ConfirmPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * The offline notebooks in a row to pick several of, then put them in the favourites or delete
 * them; either closes the screen with result 1.
 */
public class NotebookDisplayHorizonActivity extends BaseActivity {

    NoteBookBaseBinding binding;
    NotebookAdapter adapter;
    ConfirmPopup confirmPopup;
    /**
     * Shared by reference with the adapter, so it must be cleared and refilled, never reassigned.
     */
    List<DeviceInfo> devices = new ArrayList<>();
    List<String> selectedIds = new ArrayList<>();
    int resultCode;

    @Override
    protected void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_notebook_display_horizon);
    }

    @Override
    protected void loadNotes() {
        refreshNotebooks();
    }

    @Override
    protected void initViews() {
        adapter = new NotebookAdapter(this, devices);
        // Selection events go to NotebookSelectListener, which is given this activity so it can
        // call back into it.
        adapter.setItemSelectListener(new NotebookSelectListener(this));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerView.setAdapter(adapter);
        binding.topHead.titleView.setText(R.string.drawer_home);
        // Starts the header at zero selected.
        updateSelectedCount(0);
    }

    @Override
    protected void initListener() {
        binding.topHead.backIcon.setOnClickListener(v -> finish());
        binding.mainTopMenu.firstPanel.setOnClickListener(v -> showConfirm(R.string.confirm_collect_text, new NotebookCollectConfirmListener(this)));
        binding.mainTopMenu.secondPanel.setOnClickListener(v -> showConfirm(R.string.confirm_delete_text, new NotebookDeleteConfirmListener(this)));
        binding.mainTopMenu.fourthPanel.setOnClickListener(v -> finish());
    }

    /**
     * Every call builds a new popup and overwrites confirmPopup, so only the latest one is kept in
     * the field.
     */
    private void showConfirm(int message, ConfirmPopup.ConfirmCallback listener) {
        confirmPopup = new ConfirmPopup(this, getString(R.string.dialog_title), getString(message),
                getString(R.string.dialog_confirm_text), getString(R.string.dialog_cancel_text), true, true);
        confirmPopup.setListener(listener);
        confirmPopup.showPopupWindow();
    }

    /**
     * A notebook picked again is dropped from the selection before its new state is applied.
     */
    void handleItemSelect(String notebookId) {
        // List.remove(Object) drops only the first equal id. An id that is not in the list leaves
        // the list unchanged.
        selectedIds.remove(notebookId);
    }

    void refreshNotebooks() {
        devices.clear();
        devices.addAll(UserSession.queryNotebooks(0));
    }

    void updateSelectedCount(int count) {
        // The count is turned into a String before formatting, so the format's placeholder
        // receives text; for example, 3 becomes "3".
        binding.selectCountView.setText(String.format(getString(R.string.str_main_title_select), "" + count));
    }
}
