/*
 * Shows a dialog for editing the recognized text of one recording. newInstance packs the record
 * path and a timestamp into arguments, and onCreate unpacks them. onCreateView fills the title
 * from the timestamp and preloads any text EditorManager has stored for that path. A save click
 * writes the edited text back through EditorManager, hands it to the optional listener and closes
 * the dialog.
 */
package com.valtator.yihui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.databinding.DataBindingUtil;

import com.valtator.yihui.R;
import com.valtator.yihui.binding.BaseRecordAsrDialogBinding;
import com.valtator.yihui.common.utils.DateUtils;
import com.valtator.yihui.ink.EditorManager;

import java.io.File;

public class AsrEditDialog extends AppCompatDialogFragment implements View.OnClickListener {
    private BaseRecordAsrDialogBinding binding;
    private String recordPath;
    private long time;

    /**
     * Optional; when it is null, saving still stores the text but nobody is notified.
     */
    AsrSaveListener listener;

    /**
     * Use this factory instead of the constructor so the values travel as fragment arguments and
     * survive recreation; onCreate reads them back under the same keys.
     */
    public static AsrEditDialog newInstance(String recordPath, long time) {
        AsrEditDialog fragment = new AsrEditDialog();
        Bundle bundle = new Bundle();
        bundle.putString("record_path", recordPath);
        bundle.putLong("time", time);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments recordPath stays null and time stays 0, so the title formats time 0
        // and no text is loaded.
        if (bundle != null) {
            recordPath = bundle.getString("record_path");
            time = bundle.getLong("time");
        }
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_record_asr_save) {
            // The text is stored under recordPath before the listener is called, and both receive
            // the current contents of the edit field.
            EditorManager.getInstance().saveText(recordPath, binding.contentEdit.getText().toString());
            if (listener != null) {
                listener.onSave(binding.contentEdit.getText().toString());
            }
            dismiss();
        }
    }

    public interface AsrSaveListener {
        void onSave(String text);
    }

    public void setListener(AsrSaveListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_record_asr_content, container, false);
        String timeTitle = DateUtils.formatTime(getString(R.string.recognize_format_time), time);
        binding.titleText.setText(timeTitle);
        binding.saveButton.setOnClickListener(this);

        // Text is preloaded only when the path is non-empty, the file exists and the stored text
        // is non-empty; otherwise the field keeps its layout default.
        if (!TextUtils.isEmpty(recordPath)) {
            File recordFile = new File(recordPath);
            if (recordFile.exists()) {
                String text = EditorManager.getInstance().loadText(recordPath);
                if (!TextUtils.isEmpty(text)) {
                    binding.contentEdit.setText(text);
                }
            }
        }

        return binding.getRoot();
    }
}
