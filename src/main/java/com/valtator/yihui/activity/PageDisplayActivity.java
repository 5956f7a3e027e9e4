/*
 * Shows the pen-stroke pages saved in one cache folder as a horizontal list. initBinding inflates
 * the layout, startWorker starts a background looper whose messages go to a separate callback
 * class, setupViews builds the list and posts a board-layout task, and loadData turns each
 * readable cache file into a page item. Helper classes get this activity and work through its
 * package-private fields. onDestroy drops queued work and stops the background thread.
 */
package com.valtator.yihui.activity;

import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtator.yihui.R;
import com.valtator.yihui.adapter.OfflinePageAdapter;
import com.valtator.yihui.afsdk.CanvasFrame;
import com.valtator.yihui.afsdk.SignatureView;
import com.valtator.yihui.afsdk.StateListener;
import com.valtator.yihui.afsdk.StrokesCacheReader;
import com.valtator.yihui.afsdk.bean.PageStrokesCacheBean;
import com.valtator.yihui.bean.OfflinePageItemData;
import com.valtator.yihui.binding.PageDisplayBaseBinding;
import com.valtator.yihui.common.UserSession;
import com.valtator.yihui.common.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: PageDisplayActivity
 * @Description: 分页显示笔记
 */
public class PageDisplayActivity extends DrawBaseActivity {
    List<Integer> selectedPages = new ArrayList<>();
    private final String pageFolder = "nq123";
    private float scale = 2;
    private int backgroundColor = 0;
    PageDisplayBaseBinding binding;
    /**
     * Volatile only makes a reassigned reference visible across threads; loadData clears and
     * refills this same list rather than replacing it.
     */
    volatile List<OfflinePageItemData> pageItems = new ArrayList<>();
    int pageIndex = 0;
    int pageCount;
    int currentPage;
    boolean autoLoad = true;
    PageStrokesCacheBean cachedPage;
    private HandlerThread handlerThread;
    Handler handler;
    OfflinePageAdapter adapter;
    CanvasFrame canvasFrame;
    SignatureView signatureView;
    int firstVisiblePosition;
    int lastVisiblePosition;
    boolean pendingRefresh;

    StateListener penListener = new PageDisplayPenListener(this);

    /**
     * 设置recyclerview加载事件
     **/
    private RecyclerView.OnScrollListener scrollListener = new PageScrollListener(this);

    /**
     * Handles every message sent to handler, on the pageDisplay thread rather than the main
     * thread.
     */
    private Handler.Callback callback = new PageDisplayMessageCallback(this);

    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void postLayoutUpdate() {
        // The runnable is queued on the UI thread and runs after setupViews has returned, not
        // inside it.
        binding.drawBoardLayout.post(new BoardLayoutRunnable(this));
    }

    @Override
    protected void startWorker() {
        startHandlerThread();
    }

    @Override
    protected void initBinding() {
        context = this;
        binding = DataBindingUtil.setContentView(this, R.layout.activity_page_data_display);
    }

    // 初始化recyclerview
    private void setupRecyclerView() {
        adapter = new OfflinePageAdapter(this);
        adapter.setPages(pageItems, 2);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.noteRecyclerView.setLayoutManager(linearLayoutManager);
        binding.noteRecyclerView.addOnScrollListener(scrollListener);
        adapter.setOnPageClickListener(new PageItemCheckListener(this));
        binding.noteRecyclerView.setAdapter(adapter);
    }

    // 在UI线程执行重绘
    final void refreshAdapter() {
        // Callers may be on any thread; the redraw itself always runs on the main thread.
        runOnUiThread(new RedrawPageRunnable(this));
    }

    public void startHandlerThread() {
        handlerThread = new HandlerThread("pageDisplay");
        handlerThread.start();
        // Messages to handler reach callback on this thread, so that work stays off the UI thread.
        handler = new Handler(handlerThread.getLooper(), callback);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes all pending callbacks and messages, so none run on a stopped
        // looper. handler exists only if startHandlerThread has run.
        handler.removeCallbacksAndMessages(null);
        handlerThread.quit();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void setupViews() {
        setupRecyclerView();
        postLayoutUpdate();
    }

    @Override
    protected void loadData() {
        scale = 2;
        backgroundColor = ContextCompat.getColor(context, R.color.color_000000);

        // Reads the page numbered pageIndex, which is 0 unless changed elsewhere, on its own,
        // apart from the folder scan below.
        cachedPage = StrokesCacheReader.read(new File(UserSession.getPagePath(pageFolder, pageIndex)));
        if (pageItems != null) {
            // Clearing comes before the folder checks, so a missing folder or a path that is a
            // file leaves the list empty, not stale.
            pageItems.clear();
        }
        // 读取文件夹下所有文件
        File file = new File(UserSession.rootPath + "/" + pageFolder + "/");
        if (!file.exists()) return;
        if (!file.isDirectory()) return;
        List<File> parentFiles = FileUtils.listFiles(file);
        if (parentFiles != null && parentFiles.size() > 0) {
            for (File xmlFile : parentFiles) {
                PageStrokesCacheBean strokesCacheLocalBean = StrokesCacheReader.read(xmlFile);
                // Unreadable files are skipped, so the list may hold fewer items than the folder
                // holds files.
                if (strokesCacheLocalBean == null) continue;
                // The page number comes from the file contents, not from the file name or the list
                // order.
                OfflinePageItemData pageItem = new OfflinePageItemData(context, UserSession.getUserId(), pageFolder, strokesCacheLocalBean.getPage(), 1, "1");
                pageItem.getStrokesBeans().addAll(strokesCacheLocalBean.getStrokesBeans());
                pageItems.add(pageItem);
            }
        }
    }
}
