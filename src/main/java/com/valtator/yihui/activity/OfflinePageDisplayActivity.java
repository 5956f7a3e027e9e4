package com.valtator.yihui.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.TimeUtils;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.valtator.yihui.R;
import com.valtator.yihui.adapter.OfflinePageAdapter;
import com.valtator.yihui.afsdk.CanvasFrame;
import com.valtator.yihui.afsdk.Const;
import com.valtator.yihui.afsdk.PenManager;
import com.valtator.yihui.afsdk.SignatureView;
import com.valtator.yihui.afsdk.StateListener;
import com.valtator.yihui.afsdk.StrokeStorage;
import com.valtator.yihui.afsdk.bean.PageStrokesCacheBean;
import com.valtator.yihui.afsdk.bean.StrokesBean;
import com.valtator.yihui.bean.OfflinePageItemData;
import com.valtator.yihui.binding.NoteBookSelectBaseBinding;
import com.valtator.yihui.common.UserSession;
import com.valtator.yihui.common.utils.FileUtils;
import com.valtator.yihui.data.model.NoteTable;
import com.valtator.yihui.data.model.PageData;
import com.valtator.yihui.popup.ProgressPopup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Shows the pages read from the pen's offline memory (PenManager's offline dots) for the notebook
 * given as notebook_id. The user checks the copies of one page number, sees them drawn over that
 * page of the notebook, and imports them into it; the result is RESULT_OK.
 */
public class OfflinePageDisplayActivity extends DrawBaseActivity implements Handler.Callback {
    static final String TAG = OfflinePageDisplayActivity.class.getSimpleName();

    NoteBookSelectBaseBinding binding;
    CanvasFrame canvasFrame;
    SignatureView signatureView;
    OfflinePageAdapter pageAdapter;
    // One list of offline pages; the loader fills it as offlinePageDatas, the adapter reads it as
    // pageStrokesCache.
    List<OfflinePageItemData> pageItems = new ArrayList<>();
    /**
     * All three list fields and pageItems are one object. Reassigning any one of them alone splits
     * them, so clear or refill in place.
     */
    List<PageStrokesCacheBean> offlinePageDatas = (List) pageItems;
    List<OfflinePageItemData> pageStrokesCache = pageItems;
    // The checked positions, kept by the check listener and drawn by UpdateViewTask.
    List<Integer> checkedPositions = new ArrayList<>();
    /**
     * Same object as checkedPositions, so a change through either name is seen by both.
     */
    List<Integer> selectedPages = checkedPositions;
    PageStrokesCacheBean currentPageStrokes;
    PageStrokesCacheBean strokesData;
    Handler displayHandler;
    ProgressPopup progressPopup;
    StateListener touchStateListener = new OfflinePageCallback(this);
    String bookId;
    String notebookId;
    int selectedPage;
    /**
     * A5 size by default, written into each new page row on import.
     */
    int pageWidth = Const.PageFormat.PAGE_A5.getWidth();
    int pageHeight = Const.PageFormat.PAGE_A5.getHeight();

    @Override
    protected void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_offline_page_data_display);
    }

    @Override
    protected void initData() {
        // Both ids come from the same extra, and both are null when the extra is missing.
        bookId = notebookId = getIntent().getStringExtra("notebook_id");
    }

    @Override
    protected void setupViews() {
        binding.topHead.titleView.setText(R.string.offline_data);
        binding.noteNameView.setText(getIntent().getStringExtra("note_name"));
        View.OnClickListener clickListener = new OfflinePageClickListener(this);
        binding.topHead.backIcon.setOnClickListener(clickListener);
        binding.topHead.rightTextView.setOnClickListener(clickListener);
        pageAdapter = new OfflinePageAdapter(this);
        pageAdapter.setOnPageClickListener(new OfflinePageItemCheckListener(this));
        // Empty until the pages are read: the adapter starts on its placeholder row.
        pageAdapter.setPages(pageItems, 2);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerView.setAdapter(pageAdapter);
        updateCheckState();
        updateActionState();
    }

    @Override
    protected void startWorker() {
        // Bound to the main looper, so handleMessage may touch views even when the loader thread
        // sends the message.
        displayHandler = new Handler(Looper.getMainLooper(), this);
        // View.post runs the canvas setup on the UI thread once the view is attached.
        binding.llBg.post(new OfflineCanvasInitTask(this));
        // The ArrayList copy gives the loader thread its own list to walk, so later changes to
        // PenManager's list do not reach it.
        new Thread(new OfflinePageLoadTask(this, new ArrayList<>(PenManager.getInstance().getOfflineDots()))).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any queued preview message so that none is handled after the activity is
        // destroyed.
        displayHandler.removeCallbacksAndMessages(null);
        hideLoading();
    }

    public void onViewClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        } else if (view.getId() == R.id.tv_right) {
            importPages();
        }
    }

    /**
     * Message 2: draws the preview of every page that has none yet.
     */
    @Override
    public boolean handleMessage(Message message) {
        // Until the canvas task has set signatureView, the message is not handled here; returning
        // false lets the Handler handle it instead.
        if (message.what != 2 || signatureView == null) {
            return false;
        }
        for (OfflinePageItemData item : pageItems) {
            // Only pages with no preview yet are drawn, so a repeated message redraws nothing that
            // is already there.
            if (item.getDrawable() == null) {
                // Cleared before each page so the previous page's strokes do not end up in this
                // page's bitmap.
                signatureView.clearStrokes();
                drawStrokes(signatureView, item);
                Bitmap bitmap = signatureView.getSignatureBitmap();
                if (bitmap != null) {
                    // Held only weakly, so the garbage collector may reclaim the preview.
                    item.setDrawable(new WeakReference<>(bitmap));
                }
            }
        }
        pageAdapter.refresh();
        updateCheckState();
        return true;
    }

    void hideLoading() {
        if (progressPopup != null && progressPopup.isShowing()) {
            progressPopup.dismiss();
        }
    }

    /**
     * Shows how many pages are checked and draws the notebook's page under the checked ones.
     */
    void updateCheckState() {
        currentPageStrokes = strokesData;
        // The count goes in as an int, so the string's placeholder has to accept one (%d or %s).
        binding.selectCountView.setText(String.format(getString(R.string.slecte_page_to_sync), checkedPositions.size()));
        // When already on the UI thread, runOnUiThread runs the task at once instead of queuing
        // it.
        runOnUiThread(new UpdateViewTask(this));
    }

    void updateActionState() {
        // Import is enabled only when at least one page is checked; importPages also returns early
        // on an empty selection.
        binding.topHead.rightTextView.setEnabled(!checkedPositions.isEmpty());
    }

    /**
     * Appends the strokes of the checked pages to that page of the notebook, adds the page to the
     * notebook's pages when it is new and stores the drawn page as its image.
     */
    private void importPages() {
        if (checkedPositions.isEmpty()) {
            return;
        }
        // Every checked copy goes into the one strokes file of selectedPage.
        String strokesPath = UserSession.getPagePath(bookId, selectedPage);
        for (int position : checkedPositions) {
            // Positions index into pageItems, so the list must keep its order between checking and
            // importing.
            for (StrokesBean stroke : pageItems.get(position).getStrokesBeans()) {
                StrokeStorage.save(stroke, strokesPath, bookId);
            }
        }
        String imagePath = UserSession.getPageFilePath(bookId, selectedPage, ".jpg");
        // The saved image is the canvas as it is drawn now. With no canvas or no bitmap, no file
        // is written, yet a new row below still records imagePath.
        Bitmap bitmap = signatureView == null ? null : signatureView.getSignatureBitmap();
        if (bitmap != null) {
            FileUtils.saveBitmap(bitmap, imagePath, 1);
        }
        // A row is added only when none exists for this notebook and page index, so importing the
        // same page again makes no duplicate.
        if (SQLite.select().from(PageData.class).where(NoteTable.noteBookIdProperty.eq(bookId),
                NoteTable.pageIndexProperty.eq(selectedPage)).querySingle() == null) {
            PageData page = new PageData();
            page.noteBookId = bookId;
            // The page id is the page number written as text, e.g. page 7 gives "7".
            page.pageId = String.valueOf(selectedPage);
            page.pageIndex = selectedPage;
            page.pageTitle = TimeUtils.getNowString();
            page.pageContent = imagePath;
            page.pagePath = strokesPath;
            page.pageWidth = pageWidth;
            page.pageHeight = pageHeight;
            page.userUid = UserSession.getUserId();
            page.insert();
        }
        setResult(RESULT_OK);
        finish();
    }

    class PageComparator implements Comparator<PageStrokesCacheBean> {
        @Override
        public int compare(PageStrokesCacheBean a, PageStrokesCacheBean b) {
            // Integer.compare sorts by ascending page number without the overflow risk of
            // subtracting.
            return Integer.compare(a.getPage(), b.getPage());
        }
    }
}
