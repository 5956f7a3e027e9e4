/*
 * Shows a bottom sheet of details for one audio recording. newInstance stores the path and a word
 * count as arguments, and onCreate reads them back. onCreateView derives duration, creation time,
 * size and modification time from the file name and the file itself. The delete text calls the
 * listener's onRecordAction and closes the sheet, while cancel only closes it.
 */
package com.valtator.yihui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.FileUtils;
import com.valtator.yihui.R;
import com.valtator.yihui.binding.BaseRecordDetailBinding;
import com.valtator.yihui.common.utils.DateUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.io.File;

public class RecordDetailDialog extends BottomSheetDialogFragment {
    private BaseRecordDetailBinding binding;

    /**
     * Must be set before the delete text is tapped, since that click calls onRecordAction without
     * a null check.
     */
    RecordDetailListener listener;

    private String recordPath;

    /**
     * Word count shown beside the recognize_words label; it is 0 when no arguments were given.
     */
    private int length;

    public void setListener(RecordDetailListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            recordPath = bundle.getString("record_path");
            length = bundle.getInt("length");
        }
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    public interface RecordDetailListener {
        void onRecordAction();
    }

    public static RecordDetailDialog newInstance(String recordPath, int length) {
        RecordDetailDialog fragment = new RecordDetailDialog();
        Bundle bundle = new Bundle();
        bundle.putString("record_path", recordPath);
        bundle.putInt("length", length);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.popup_meanwhile_details, container, false);

        binding.cancelButton.setOnClickListener(view -> dismiss());

        binding.recordDeleteText.setOnClickListener(view -> {
            listener.onRecordAction();
            dismiss();
        });

        if (!TextUtils.isEmpty(recordPath)) {
            File recordFile = new File(recordPath);
            // file name is either "<length>_<start>" or just "<start>"
            String fileName = recordPath.substring(recordPath.lastIndexOf("/") + 1, recordPath.lastIndexOf("."));
            String[] timeParts = fileName.split("_");
            // With two parts, the first is the duration and the second the start time. With one
            // part, the duration is the file's last-modified time minus that start; for example,
            // name 1000 and lastModified 61000 give 60000.
            if (timeParts.length > 1) {
                binding.lengthText.setText(DateUtils.formatDuration(Long.parseLong(timeParts[0])));
                String timeStr = DateUtils.formatTime(getString(R.string.recognize_format_time2), Long.valueOf(timeParts[1]));
                binding.createAtText.setText(timeStr);
            } else {
                binding.lengthText.setText(DateUtils.formatDuration(recordFile.lastModified() - Long.valueOf(fileName)));
                String timeStr = DateUtils.formatTime(getString(R.string.recognize_format_time2), Long.valueOf(fileName));
                binding.createAtText.setText(timeStr);
            }

            binding.sizeText.setText(formatSize(FileUtils.getFileLength(recordFile.getAbsolutePath())));
            binding.textNumText.setText(length + getString(R.string.recognize_words));
            binding.modifyAtText.setText(DateUtils.formatTime(getString(R.string.recognize_format_time2), recordFile.lastModified()));
        }

        return binding.getRoot();
    }

    /**
     * Uses float division, so the number is not rounded: 512 gives 512B, 1536 gives 1.5KB and
     * 3145728 gives 3.0MB.
     */
    private String formatSize(long size) {
        if (size < 1024) return size + "B";
        if (size < 1024 * 1024) return (size / 1024f) + "KB";
        return (size / 1024f / 1024f) + "MB";
    }
}
