/*
 * Drives one notebook page between the pen, the canvas and storage, with UserSession holding the
 * current page that nearly every step reads. A live dot arrives through onEvent on the main
 * thread: a dot whose page value differs from the current page first saves the open page's image
 * and switches the session page, then keepPageRow writes the notebook and page rows once per page,
 * and the dot is queued for drawing. Saved strokes come back through restorePage, which reads the
 * strokes file on the thread pool and posts the drawing to the view. Sharing goes from the format
 * choice to sharePage(int), which offers platforms, then sharePage(String, int), which asks for
 * storage permission before the page is saved, and onSaveFinished hands the file to ShareSDK.
 * onDestroy nulls the view and binding so background work that checks them returns early.
 */
package com.valtator.yihui.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.galvero.structure.AFDot;
import com.galvero.structure.DotType;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.valtator.yihui.R;
import com.valtator.yihui.activity.DrawPageActivity;
import com.valtator.yihui.adapter.ItemAdapter;
import com.valtator.yihui.afsdk.CanvasFrame;
import com.valtator.yihui.afsdk.PAGE_OPEN_STATUS;
import com.valtator.yihui.afsdk.SignatureView;
import com.valtator.yihui.afsdk.StrokesCacheReader;
import com.valtator.yihui.afsdk.SurfaceCallback;
import com.valtator.yihui.afsdk.bean.CommandSize;
import com.valtator.yihui.afsdk.bean.PageStrokesCacheBean;
import com.valtator.yihui.afsdk.bean.StrokesBean;
import com.valtator.yihui.base.ui.BaseFragment;
import com.valtator.yihui.binding.DrawBoardBinding;
import com.valtator.yihui.common.TagHolder;
import com.valtator.yihui.common.UserSession;
import com.valtator.yihui.common.rx.RxHelper;
import com.valtator.yihui.common.thread.ThreadPool;
import com.valtator.yihui.common.utils.AudioUtil;
import com.valtator.yihui.common.utils.DateUtils;
import com.valtator.yihui.common.utils.FileUtils;
import com.valtator.yihui.common.utils.FileUtils2;
import com.valtator.yihui.common.utils.LogUtils2;
import com.valtator.yihui.data.model.NoteBook;
import com.valtator.yihui.data.model.NoteTable;
import com.valtator.yihui.data.model.PageData;
import com.valtator.yihui.data.model.UserInfoData;
import com.valtator.yihui.manager.PenSettingsManager;
import com.valtator.yihui.popup.DeleteConfirmPopup;
import com.valtator.yihui.popup.ShareFormatPopup;
import com.valtator.yihui.popup.SharePopup;
import com.valtator.yihui.view.BottomMenuView;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * The drawing page of DrawPageActivity: shows the open page of a notebook, draws the pen's live
 * dots on it (a dot of another page turns to that page), and runs the page's bottom menu (colour,
 * pen size, eraser, paper, recording) and its menu (recognise, playback, recordings, share,
 * delete). Strokes are saved by the pen's side (PenManager); this page keeps the page's row and
 * images.
 */
public class DrawPageFragment extends BaseFragment {
    static final String TAG = "DrawPageFragment";
    /**
     * The code a TagHolder event must carry for onEvent to treat its tag as a pen dot.
     */
    private static final int EVENT_DOT = 10001;

    DrawBoardBinding binding;
    String notebookId;
    SignatureView signatureView;
    CanvasFrame canvasFrame;
    SurfaceCallback pageDrawView = new DrawViewCallback(this);
    UserInfoData penConfig;
    BottomMenuView bottomMenu;
    ItemAdapter colorAdapter;
    DeleteConfirmPopup deletePopup;
    ShareFormatPopup shareFormatPopup;
    SharePopup sharePopup;
    BottomMenuView menuPopup;
    View menuButton;
    /**
     * A concurrent queue, so dots can be offered and drained on different threads; onEvent adds to
     * it and PendingStrokeDrawTask draws what it holds.
     */
    final Queue<AFDot> dotQueue = new ConcurrentLinkedQueue<>();
    boolean drawingPending;
    long recordTime;
    /**
     * Set when a share request starts and cleared in onSaveFinished once the file for that share
     * is written.
     */
    boolean refreshBlocked;
    PlatformActionListener platformActionListener = new ShareActionListener(this);
    private RxPermissions rxPermissions;
    /**
     * Whether keepPageRow has already handled the open page; cleared whenever the page changes, is
     * deleted or the arguments are reset, so the next dot checks the rows again.
     */
    private boolean pageRowKept;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_page_draw;
    }

    @Override
    protected void bindViews(ViewDataBinding binding) {
        this.binding = (DrawBoardBinding) binding;
    }

    /**
     * The extras DrawPageActivity was started with: notebook_id and page_num.
     */
    public void initArguments(Bundle extras) {
        notebookId = extras.getString("notebook_id");
        // A missing page_num keeps the session's current page as the default.
        UserSession.setCurrentPage(extras.getInt("page_num", UserSession.getCurrentPage()));
        pageRowKept = false;
    }

    @Override
    protected void initData() {
        penConfig = UserSession.getUserInfo();
        rxPermissions = new RxPermissions(getActivity());
        // Marks the page open in the session; onDestroy sets it back to CLOSE.
        UserSession.setPageOpenStatus(PAGE_OPEN_STATUS.OPEN);
    }

    @Override
    protected void initViews() {
        // Posted to the container's queue so the draw view is set up after initViews returns, once
        // the container is in the view hierarchy.
        binding.canvasContainer.post(new DrawViewInitTask(this));
        menuButton = getActivity().findViewById(R.id.iv_more);
        menuButton.setOnClickListener(v -> showMenu());
        binding.strokeInfo.recordStatusLayout.getRoot().setOnClickListener(new StopRecordClickListener(this));
        // The recorder is a singleton, so this callback replaces any set earlier until onDestroy
        // clears it.
        AudioUtil.getInstance().setRecordCallback(new AudioRecordListener(this));
        bottomMenu = buildBottomMenu(colorMenu());
    }

    @Override
    public void onResume() {
        super.onResume();
        // signatureView is null until the draw view is bound and after onDestroy; the update is
        // posted to run on the view's thread after resuming.
        if (signatureView != null) {
            signatureView.post(new UpdateOnShowTask(this));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UserSession.setPageOpenStatus(PAGE_OPEN_STATUS.CLOSE);
        AudioUtil.getInstance().setRecordCallback(null);
        // Cleared so that restorePage's task and updateRecordState, which check these fields,
        // return early instead of touching a destroyed view.
        signatureView = null;
        binding = null;
    }

    /**
     * A live dot of the pen (event 10001, posted on the main thread while the page is open).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TagHolder event) {
        // Other event codes, and tags that are not AFDot, are ignored.
        if (event == null || event.getCode() != EVENT_DOT || !(event.getTag() instanceof AFDot)) {
            return;
        }
        AFDot dot = (AFDot) event.getTag();
        // When dot.d differs from the current page, the page is turned to dot.d before the dot is
        // queued, so the row check and drawing use the new current page.
        if (dot.d != UserSession.getCurrentPage()) {
            turnToPage(dot.d);
        }
        // Runs after any page switch, so the row written is for the page now current.
        keepPageRow();
        dotQueue.offer(dot);
        // Runs directly on the main thread rather than being posted.
        new PendingStrokeDrawTask(this).run();
    }

    /**
     * The pen writes on another page: the open page keeps its image, then the new page is shown.
     */
    private void turnToPage(int page) {
        // onResult(null) runs the save callback at once, while the session still holds the old
        // page number; the page changes only on the next line.
        new PageSaveCallback(this, notebookId).onResult(null);
        UserSession.setCurrentPage(page);
        pageRowKept = false;
    }

    /**
     * A page the pen writes on becomes its notebook's page and gets its row in the page table once.
     */
    private void keepPageRow() {
        // Once per page: later dots return here at once, and without a notebook id there is no
        // notebook to attach the page to.
        if (pageRowKept || TextUtils.isEmpty(notebookId)) {
            return;
        }
        // Set before the database writes, so a failing query is not retried on every following
        // dot.
        pageRowKept = true;
        int page = UserSession.getCurrentPage();
        NoteBook noteBook = UserSession.getNoteBook(notebookId);
        if (noteBook != null) {
            // The notebook's pageNum becomes this page and is updated even when the page row
            // already exists.
            noteBook.pageNum = page;
            noteBook.update();
        }
        // An existing row for this notebook and page index is left as is; this check, not a table
        // constraint, is what keeps a page to one row.
        if (SQLite.select().from(PageData.class).where(NoteTable.noteBookIdProperty.eq(notebookId),
                NoteTable.pageIndexProperty.eq(page)).querySingle() != null) {
            return;
        }
        PageData pageData = new PageData();
        pageData.noteBookId = notebookId;
        pageData.pageIndex = page;
        // pageId is the page index as text; pageContent holds the same .jpg path saveCurrentPage
        // writes, and pagePath the strokes file.
        pageData.pageId = String.valueOf(page);
        pageData.pageType = UserSession.getPageType();
        pageData.pagePath = UserSession.getStrokesPath(notebookId, page);
        pageData.pageContent = UserSession.getPagePath(notebookId, page, ".jpg");
        pageData.userUid = UserSession.getUserId();
        // The title is the current time as year-month-day hours:minutes:seconds.
        pageData.pageTitle = DateUtils.format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis());
        pageData.insert();
    }

    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_colors_plate:
                showBottomMenu(colorMenu());
                break;
            case R.id.ll_pen_size:
                showBottomMenu(sizeMenu(R.layout.bottom_menu_pen_size_layout, false));
                break;
            case R.id.ll_clean_size:
                showBottomMenu(sizeMenu(R.layout.bottom_menu_clean_size_layout, true));
                break;
            case R.id.ll_pen_erase:
                // Toggles from the manager's current mode; setEraser also mirrors the new mode on
                // the button.
                setEraser(!PenSettingsManager.getInstance().isEraserMode());
                break;
            case R.id.ll_book_bg_type:
                showBottomMenu(paperMenu());
                break;
            case R.id.fl_mic:
                View recordBar = binding.strokeInfo.recordStopLayout.getRoot();
                // The mic button only shows or hides the record bar; recording is started from the
                // bar's own button.
                recordBar.setVisibility(recordBar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.fl_record_start:
                // One button pauses a running recording and calls startRecord in any other state.
                if (AudioUtil.getInstance().getStatus() == AudioUtil.REC_STATUS.STATUS_START) {
                    AudioUtil.getInstance().pauseRecord();
                } else {
                    AudioUtil.getInstance().startRecord();
                }
                break;
            default:
                break;
        }
    }

    private void showMenu() {
        // Built once and reused; the click handlers read menuPopup, which is assigned before the
        // menu can be shown.
        if (menuPopup == null) {
            View content = LayoutInflater.from(getContext()).inflate(R.layout.pop_menu_draw, null);
            content.findViewById(R.id.ll_hand_reco).setOnClickListener(v -> {
                menuPopup.dismiss();
                // Saving and recognition run on the thread pool, off the main thread.
                ThreadPool.getInstance().execute(new SaveAndRecognizeTask(this));
            });
            content.findViewById(R.id.ll_playback).setOnClickListener(new PlayBackClickListener(this));
            content.findViewById(R.id.ll_record_play).setOnClickListener(new RecordListClickListener(this));
            content.findViewById(R.id.ll_share).setOnClickListener(new ShareClickListener(this));
            content.findViewById(R.id.ll_notes_clean).setOnClickListener(new DeleteClickListener(this));
            menuPopup = new BottomMenuView.Builder(getContext()).setContentView(content)
                    .setSize(ViewGroup.LayoutParams.WRAP_CONTENT, 0).build();
        }
        menuPopup.show(menuButton, 0, 0);
    }

    private BottomMenuView buildBottomMenu(View content) {
        return new BottomMenuView.Builder(getContext()).setContentView(content).setSize(0, 0)
                .setAnimationStyle(R.anim.slide_bottom_in).build();
    }

    /**
     * Shows a menu just above the bottom bar, in place of the one shown before.
     */
    private void showBottomMenu(View content) {
        if (bottomMenu != null) {
            // Each call builds a new menu for the new content, so the old one is hidden first or
            // both would stay on screen.
            bottomMenu.hide();
        }
        bottomMenu = buildBottomMenu(content);
        View anchor = binding.strokeInfo.getRoot();
        // Measured without constraints before it is attached, so its height is known for the
        // offset below.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // The y offset is minus the bar's height minus the menu's height; for a 120 px bar and a
        // 300 px menu it is -420.
        bottomMenu.show(anchor, 0, -anchor.getHeight() - content.getMeasuredHeight());
    }

    private View colorMenu() {
        View content = LayoutInflater.from(getContext()).inflate(R.layout.bottom_menu_colors_layout, null);
        int[] colorRes = {R.color.colors_menu_black, R.color.colors_menu_red, R.color.colors_menu_green, R.color.colors_menu_blue};
        String[] colors = new String[colorRes.length];
        for (int i = 0; i < colors.length; i++) {
            // %08X writes the ARGB colour int as eight hex digits, so opaque red 0xFFFF0000
            // becomes #FFFF0000, the form handed to ItemAdapter and PenColorPickListener.
            colors[i] = String.format("#%08X", ContextCompat.getColor(getContext(), colorRes[i]));
        }
        // Replaced on each call, so colorAdapter always belongs to the colour menu built last.
        colorAdapter = new ItemAdapter(colors, new PenColorPickListener(this, colors));
        RecyclerView list = content.findViewById(R.id.rv_color_bottom_selector);
        list.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        list.setAdapter(colorAdapter);
        return content;
    }

    /**
     * Thin, middle and thick: the pen's width type, or with eraser the eraser's.
     */
    private View sizeMenu(int layout, boolean eraser) {
        View content = LayoutInflater.from(getContext()).inflate(layout, null);
        int[] ids = eraser ? new int[]{R.id.fl_clean_size_thin, R.id.fl_clean_size_mid, R.id.fl_clean_size_thick}
                : new int[]{R.id.fl_pen_size_thin, R.id.fl_pen_size_mid, R.id.fl_pen_size_thick};
        for (int i = 0; i < ids.length; i++) {
            // The index 0, 1 or 2 is the width type; for the pen, CommandSize also turns that type
            // into the width set.
            final int type = i;
            content.findViewById(ids[i]).setOnClickListener(v -> {
                if (eraser) {
                    PenSettingsManager.getInstance().setEraserSizeType(type);
                    // Picking an eraser size turns the eraser on; picking a pen size turns it off.
                    setEraser(true);
                } else {
                    PenSettingsManager.getInstance().setPenType(type);
                    PenSettingsManager.getInstance().setPenWidth(CommandSize.getSizeByType(type));
                    setEraser(false);
                }
                bottomMenu.hide();
            });
        }
        return content;
    }

    private View paperMenu() {
        View content = LayoutInflater.from(getContext()).inflate(R.layout.bottom_menu_book_bg_type_layout, null);
        int[] items = {R.id.fl_book_bg_line, R.id.fl_book_bg_dot, R.id.fl_book_bg_empty};
        int[] marks = {R.id.iv_selected_1, R.id.iv_selected_2, R.id.iv_selected_3};
        for (int i = 0; i < items.length; i++) {
            // Types start at 1, so item i maps to type i + 1, and only the mark of the session's
            // current type is shown.
            final int type = i + 1;
            content.findViewById(marks[i]).setVisibility(type == UserSession.getPageBgType() ? View.VISIBLE : View.INVISIBLE);
            content.findViewById(items[i]).setOnClickListener(v -> {
                applyPageState(this, type);
                bottomMenu.hide();
            });
        }
        content.findViewById(R.id.btn_note_type).setOnClickListener(v -> bottomMenu.hide());
        return content;
    }

    private void setEraser(boolean eraser) {
        PenSettingsManager.getInstance().setEraserMode(eraser);
        // The eraser button's selected state follows the mode.
        binding.strokeInfo.penEraseLayout.setSelected(eraser);
    }

    static void bindDrawView(DrawPageFragment fragment, SignatureView view) {
        if (fragment.getActivity() instanceof DrawPageActivity) {
            ((DrawPageActivity) fragment.getActivity()).setSignatureView(view);
        }
    }

    /**
     * The paper of the page: 1 ruled, 2 dotted, 3 plain paper, any other none.
     */
    static void applyPageState(DrawPageFragment fragment, int state) {
        UserSession.setPageBgType(state);
        // The type is stored in the session before the view check, so it is kept even when no view
        // is bound.
        if (fragment.signatureView == null) {
            return;
        }
        // 1 and 3 both use page_bg1 and 2 uses dot_main_bg; any other value, such as 5, gives 0
        // and the view gets a null bitmap.
        int background = state == 2 ? R.drawable.dot_main_bg : state == 1 || state == 3 ? R.drawable.page_bg1 : 0;
        fragment.signatureView.setSignatureBitmap(background == 0 ? null
                : BitmapFactory.decodeResource(fragment.getResources(), background));
    }

    /**
     * The view could give no picture of the page: it holds no strokes or no size yet.
     */
    static boolean isBlankSignature(DrawPageFragment fragment, Bitmap bitmap) {
        return bitmap == null;
    }

    boolean isBitmapVisibleInspectAssist(Bitmap bitmap) {
        return isBlankSignature(this, bitmap);
    }

    /**
     * A colour from the colour menu is the pen's colour from the next stroke on, and ends the
     * eraser.
     */
    static void applyPenColor(DrawPageFragment fragment, int color) {
        PenSettingsManager.getInstance().setPenColor(color);
        fragment.setEraser(false);
        if (fragment.signatureView != null) {
            // The session's colour is set even with no view; the view, when bound, also takes the
            // colour directly.
            fragment.signatureView.setPenColor(color);
        }
    }

    /**
     * The recordings of the open page.
     */
    static List<String> listPageFiles(DrawPageFragment fragment, List<String> files) {
        // Passes files to FileUtils.listFiles with the pcm extension and the folder built from the
        // base dir, notebook id and page id.
        return FileUtils.listFiles(files, new File(UserSession.getFilePath(UserSession.getBaseDir(), fragment.notebookId,
                UserSession.getPageId(), "")), new String[]{"pcm"});
    }

    /**
     * Draws the saved strokes of a page, each with its own colour and width (erased ones white).
     */
    static void restoreStrokes(DrawPageFragment fragment, PageStrokesCacheBean bean) {
        SignatureView view = fragment.signatureView;
        if (view == null || bean == null) {
            return;
        }
        // Null or empty strokes are skipped, so no colour or size is set for them.
        for (StrokesBean stroke : bean.getStrokesBeans()) {
            List<Point> dots = stroke == null ? null : stroke.getDots();
            if (dots == null || dots.isEmpty()) {
                continue;
            }
            view.setPenColor(stroke.getColor());
            view.setPenSize(stroke.getSize());
            for (int i = 0; i < dots.size(); i++) {
                // Every point but the last is sent as PEN_ACTION_DOWN and the last as
                // PEN_ACTION_UP, so each stroke ends with a pen lift: 3 points give down, down,
                // up.
                boolean last = i == dots.size() - 1;
                AFDot dot = new AFDot(last ? DotType.PEN_ACTION_UP.getValue() : DotType.PEN_ACTION_DOWN.getValue(),
                        bean.getPage(), dots.get(i).y, dots.get(i).x);
                dot.e = UserSession.getNoteType();
                dot.f = 3496;
                dot.g = 4961;
                view.addDot(dot, last);
            }
        }
    }

    static void updateRecordState(DrawPageFragment fragment, AudioUtil.REC_STATUS status) {
        // UI changes run on the main thread whatever thread reports the status; a null binding
        // means the view is gone.
        RxHelper.runOnMain(t -> {
            if (fragment.binding == null) {
                return;
            }
            // Start and pause keep the status bar shown, with the mic selected only while
            // recording; any other status resets the recording UI.
            if (status == AudioUtil.REC_STATUS.STATUS_START || status == AudioUtil.REC_STATUS.STATUS_PAUSE) {
                fragment.binding.strokeInfo.recordStatusLayout.getRoot().setVisibility(View.VISIBLE);
                fragment.binding.strokeInfo.micIcon.setSelected(status == AudioUtil.REC_STATUS.STATUS_START);
            } else {
                fragment.stopRecordingUi();
            }
        });
    }

    void stopRecordingUi() {
        if (binding == null) {
            return;
        }
        // Resets the elapsed time and shows a duration of 0 before the bar is hidden, then the
        // recordings are counted again in the background.
        recordTime = 0;
        binding.strokeInfo.recordStatusLayout.recordTimeText.setText(DateUtils.formatDuration(0));
        binding.strokeInfo.recordStatusLayout.getRoot().setVisibility(View.GONE);
        binding.strokeInfo.micIcon.setSelected(false);
        RxHelper.execute(new StrokeCountTask(this));
    }

    /**
     * Shares the page as a picture (mode 0) or a PDF on a ShareSDK platform, once storage may be
     * written.
     */
    void sharePage(String platform, int mode) {
        if (sharePopup != null) {
            sharePopup.dismiss();
        }
        UserSession.isSharing = true;
        refreshBlocked = true;
        // Both storage permissions are requested before anything is written; the result goes to
        // SaveOnPermissionConsumer along with the mode and platform.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new SaveOnPermissionConsumer(this, mode, platform));
    }

    /**
     * A format (0 picture, 1 PDF) was chosen: the platforms are offered next.
     */
    void sharePage(int format) {
        if (getActivity() == null) {
            return;
        }
        // The popup is created once and reused, but its listener is replaced each time so the
        // latest format is used.
        if (sharePopup == null) {
            sharePopup = new SharePopup(getActivity());
        }
        sharePopup.setListener(new SharePopupListener(this, format));
        sharePopup.showPopupWindow();
    }

    /**
     * Shares the page's PDF through the system's share sheet.
     */
    void sharePdfRx(int type, int mode) {
        if (sharePopup != null) {
            sharePopup.dismiss();
        }
        // The export runs on the thread pool, with an ACTION_SEND intent for the system's share
        // sheet.
        ThreadPool.getInstance().execute(new ShareExportTask(this, type, new Intent(Intent.ACTION_SEND)));
    }

    /**
     * The page's picture or PDF is written: it goes to the platform it was saved for.
     */
    static void onSaveFinished(DrawPageFragment fragment, String name, int type) {
        fragment.refreshBlocked = false;
        // Type 0 gives the page's .jpg path and any other type its .pdf path, both for the current
        // page.
        String path = UserSession.getPagePath(fragment.notebookId, UserSession.getCurrentPage(), type == 0 ? ".jpg" : ".pdf");
        LogUtils2.info(TAG, "page saved to " + path + " for " + name);
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(fragment.getString(R.string.menu_share));
        params.setText(fragment.getString(R.string.menu_share));
        if (type == 0) {
            // A picture is shared as an image path, a PDF as a file path.
            params.setImagePath(path);
        } else {
            params.setFilePath(path);
        }
        // The platform is looked up by its ShareSDK name; the share result goes to
        // platformActionListener.
        Platform platform = ShareSDK.getPlatform(name);
        platform.setPlatformActionListener(fragment.platformActionListener);
        platform.share(params);
    }

    /**
     * Keeps the picture of the open page; a page without strokes keeps none.
     */
    void saveCurrentPage() {
        SignatureView view = signatureView;
        if (view == null) {
            return;
        }
        Bitmap bitmap = view.getSignatureBitmap();
        if (!isBlankSignature(this, bitmap)) {
            // The file is the same .jpg path keepPageRow stores as the page row's pageContent.
            FileUtils2.saveBitmap(bitmap, UserSession.getPagePath(notebookId, UserSession.getCurrentPage(), ".jpg"), 1);
        }
    }

    void prepareMenuAction() {
        if (bottomMenu != null) {
            bottomMenu.hide();
        }
    }

    /**
     * Dots still queued are drawn before the page is captured.
     */
    void prepareDrawing() {
        // Posting to the view runs the drawing on its thread after anything already queued there;
        // an empty queue posts nothing.
        if (signatureView != null && !dotQueue.isEmpty()) {
            signatureView.post(new PendingStrokeDrawTask(this));
        }
    }

    void openActivity(Class<?> cls, Bundle args) {
        startActivity(cls, args);
    }

    /**
     * The canvas is in place: the page's recordings are counted.
     */
    void notifyViewReady() {
        RxHelper.execute(new StrokeCountTask(this));
    }

    /**
     * Draws the open page again from its saved strokes.
     */
    void refreshView() {
        restorePage(false);
    }

    public void reloadPage() {
        restorePage(true);
    }

    private void restorePage(boolean signature) {
        // The path is fixed on the calling thread, so a page turn while the task waits does not
        // change which file is read.
        File strokes = new File(UserSession.getStrokesPath(notebookId, UserSession.getCurrentPage()));
        ThreadPool.getInstance().execute(() -> {
            // The field is read once into a local, since onDestroy may set it to null while the
            // task runs.
            SignatureView view = signatureView;
            if (view != null) {
                PageStrokesCacheBean bean = StrokesCacheReader.read(strokes);
                // The file is parsed off the main thread and the drawing posted back to the view:
                // reloadPage uses RestoreSignatureTask, refreshView RestoreStrokesTask.
                view.post(signature ? new RestoreSignatureTask(this, bean) : new RestoreStrokesTask(this, bean));
            }
        });
    }

    /**
     * Deletes the open page: its row now, its files and strokes in ClearPageTask.
     */
    void deleteCurrentPage() {
        // Deletes every row for this notebook and page index, so any duplicates go as well.
        SQLite.delete().from(PageData.class).where(NoteTable.noteBookIdProperty.eq(notebookId),
                NoteTable.pageIndexProperty.eq(UserSession.getCurrentPage())).execute();
        // Cleared so a dot written on this page afterwards creates a new row.
        pageRowKept = false;
        RxHelper.execute(new ClearPageTask(this));
    }

    /**
     * The recent-apps key: menus close and the page's picture is kept.
     */
    public void handleRecentApps() {
        // The bottom menu is hidden and the top menu dismissed before the page's picture is saved.
        prepareMenuAction();
        if (menuPopup != null) {
            menuPopup.dismiss();
        }
        saveCurrentPage();
    }
}
