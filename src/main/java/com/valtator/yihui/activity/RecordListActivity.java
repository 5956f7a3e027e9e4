/*
 * Lists the voice recordings of the current notebook page. initData scans the page folder for .pcm
 * files and builds one AudioRecordBean per file from its name, and RecordAdapter shows them in
 * swipeable rows. Item clicks, and deletes confirmed on the transcript screen through
 * onActivityResult, go to RecordListItemClickListener. Pausing resets the playing row and stops
 * audio, and resuming posts RecordListRefreshTask. Destroying stops media and empties the adapter
 * and both lists.
 */
package com.valtator.yihui.activity;

import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valtator.yihui.R;
import com.valtator.yihui.adapter.RecordAdapter;
import com.valtator.yihui.afsdk.PenManager;
import com.valtator.yihui.afsdk.bean.AudioRecordBean;
import com.valtator.yihui.binding.RecyclerPageBaseBinding;
import com.valtator.yihui.common.UserSession;
import com.valtator.yihui.common.utils.AudioUtil;
import com.valtator.yihui.common.utils.FileUtils;
import com.valtator.yihui.popup.DeleteConfirmPopup;
import com.valtator.yihui.service.MediaService;
import com.valtator.yihui.view.SwipeItemLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 录音列表
 */
public class RecordListActivity extends DrawBaseActivity implements View.OnClickListener {
    private RecyclerPageBaseBinding binding;
    RecordAdapter recordAdapter;
    List<AudioRecordBean> records;
    DeleteConfirmPopup deletePopup;
    /**
     * Paths of the .pcm files found by listRecordFiles, in the order FileUtils returns them.
     */
    protected List<String> filePaths;

    private RecordAdapter.ItemClickListener itemListener = new RecordListItemClickListener(this);

    @Override
    protected void initData() {
        activity = this;
        recordAdapter = new RecordAdapter(this);
        recordAdapter.setData(records);
        recordAdapter.setItemClickListener(itemListener);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(recordAdapter);
        binding.recyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));

        if (records == null) {
            records = new ArrayList<>();
        } else {
            records.clear();
        }
        // A fresh list is passed in each time, so filePaths is replaced and never appended to.
        filePaths = listRecordFiles(new ArrayList<>());
        if (filePaths.size() > 0) {
            for (int index = 0; index < filePaths.size(); index++) {
                String path = filePaths.get(index);
                AudioRecordBean bean = new AudioRecordBean();
                bean.filePath = path;
                File file = new File(path);
                // The naming rule matches the transcript screen: "5000_1700" means duration 5000
                // and createTime 1700. A name with no "_" takes its duration from the
                // last-modified time.
                String name = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
                String[] items = name.split("_");

                if (items.length > 1) {
                    bean.name = items[1];
                    bean.createTime = Long.valueOf(bean.name);
                    bean.duration = Long.parseLong(items[0]);
                } else {//文件名中没有时长时，用修改时间减去创建时间
                    bean.name = name;
                    bean.createTime = Long.valueOf(bean.name);
                    bean.duration = file.lastModified() - bean.createTime;
                }
                // Positions count down: with three files, index 0 gets 3, index 1 gets 2 and index
                // 2 gets 1.
                bean.postion = filePaths.size() - index;

                records.add(bean);
            }
            recordAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initViews() {
        PenManager.getInstance().setAcceptDots(false);
        binding.tplTopHead.backIcon.setOnClickListener(this);
        binding.tplTopHead.titleView.setText(R.string.str_record);
    }

    @Override
    protected void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_record_list);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MediaService.getInstance().stop();
        if (recordAdapter != null) {
            recordAdapter.stopPlaying();
            recordAdapter.clearData();
            recordAdapter.release();
        }

        if (records != null) {
            records.clear();
            records = null;
        }
        if (filePaths != null) {
            filePaths.clear();
            filePaths = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // -1 marks no row as playing, and both AudioUtil and MediaService are stopped or reset.
        recordAdapter.setPlayingIndex(-1);
        AudioUtil.getInstance().stop();
        MediaService.getInstance().reset();
    }

    @Override
    protected void onResume() {
        super.onResume();
        runOnUiThread(new RecordListRefreshTask(this));
    }

    /**
     * A delete chosen on a recording's transcript screen is confirmed here, as a swiped delete is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This needs resultCode 1 and a non-negative "delete" index. The index is handed to the
        // item listener as if that row had been clicked.
        if (resultCode == 1 && data != null && data.getIntExtra("delete", -1) >= 0) {
            itemListener.onItemClick(data.getIntExtra("delete", -1));
        }
    }

    @Override
    protected void initHandler() {

    }

    @Override
    public void dismissDeletePopup() {
        super.dismissDeletePopup();
        // The popup is only touched while the activity is alive. dismiss(false) closes it and the
        // reference is dropped.
        if (!isFinishing() && !isDestroyed()) {
            if (null != deletePopup && deletePopup.isShowing()) {
                deletePopup.dismiss(false);
            }
            deletePopup = null;
        }

    }

    /**
     * 获取当前书本的录音列表
     */
    private List<String> listRecordFiles(List<String> filePaths) {
        // Lists only files with the pcm extension. The folder is built from the base dir, notebook
        // id and page id, with an empty last part.
        String[] filters = new String[]{"pcm"};
        File sectionFolder = new File(UserSession.getFilePath(UserSession.getBaseDir(), UserSession.getNotebookId(), UserSession.getPageId(), ""));
        return FileUtils.listFiles(filePaths, sectionFolder, filters);
    }
}
