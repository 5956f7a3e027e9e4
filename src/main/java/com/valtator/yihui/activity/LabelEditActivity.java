/*
 * Lets the user rename a page's label and saves it. initData and initViews fill the input from the
 * extras. Saving trims the text, refuses an empty name and stores it through savePageLabel, then
 * returns RESULT_OK.
 */
package com.valtator.yihui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;

import com.valtator.yihui.R;
import com.valtator.yihui.base.ui.BaseActivity;
import com.valtator.yihui.common.UserSession;
import com.valtator.yihui.common.utils.ToastUtils2;
import com.valtator.yihui.data.model.PageLabelData;

/**
 * Edits the label of one page (extras notebook_id, page_num and the current page_label_name).
 */
public class LabelEditActivity extends BaseActivity {
    private String notebookId;
    private int pageNum;
    private EditText labelInput;

    /**
     * Stores name as the label of the page, replacing the label it had.
     */
    static void savePageLabel(String notebookId, int pageNum, String name) {
        // An existing label is reused; only a missing one gets a new record.
        PageLabelData label = UserSession.getPageLabel(notebookId, pageNum);
        if (label == null) {
            label = new PageLabelData();
            // New labels get the id "<notebook>_<page>", e.g. "nb1_4" for page 4 of nb1, and keep
            // the page as a string.
            label.labelId = notebookId + "_" + pageNum;
            label.noteBookId = notebookId;
            label.setPageId(String.valueOf(pageNum));
            label.userUid = UserSession.getUserId();
        }
        // The name is set in both cases, so save writes the new name over the old one.
        label.setLabelName(name);
        label.save();
    }

    @Override
    protected void initContentView() {
        DataBindingUtil.setContentView(this, R.layout.activity_label_edit);
    }

    @Override
    protected void initData() {
        notebookId = getIntent().getStringExtra("notebook_id");
        // A missing page_num extra means page 0.
        pageNum = getIntent().getIntExtra("page_num", 0);
    }

    @Override
    protected void initViews() {
        labelInput = findViewById(R.id.et_name);
        labelInput.setText(getIntent().getStringExtra("page_label_name"));
    }

    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_delete:
                labelInput.setText("");
                break;
            case R.id.tv_right:
                // The text is trimmed, so input of only spaces counts as empty and keeps the
                // screen open.
                String name = labelInput.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils2.showShort(R.string.dialog_edit_tips);
                    return;
                }
                savePageLabel(notebookId, pageNum, name);
                // RESULT_OK is set only after a save; leaving with back finishes without it.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }
}
