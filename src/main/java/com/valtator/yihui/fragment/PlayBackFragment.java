/*
 * Plays back the handwritten strokes stored for the session's current page, dot by dot, on a
 * signature view, with play, pause, speed, label, share and page-swipe controls. Starting playback
 * recounts the page's drawable dots, cancels any running PlaybackThread and starts a new one; that
 * thread loads the page data in showPage and feeds each dot to signatureView in paintStrokes,
 * posting canvas and progress updates to the UI thread between fixed-interval sleeps. The UI
 * thread and the playback thread share playState, isPainting, playbackThread and the lock object,
 * which serves both for pausing and for handing off between an old and a new thread. initData
 * fixes the page before initViews sets up the canvas; onStop pauses playback and onDestroy cancels
 * the thread and stops any recording.
 */
package com.valtator.yihui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;

import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.galvero.structure.AFDot;
import com.galvero.structure.DotType;
import com.blankj.utilcode.util.ToastUtils;
import com.valtator.yihui.R;
import com.valtator.yihui.SmartPenApp;
import com.valtator.yihui.activity.LabelEditActivity;
import com.valtator.yihui.activity.PlayBackActivity;
import com.valtator.yihui.afsdk.DotCoordinateUtils;
import com.valtator.yihui.afsdk.PAGE_OPEN_STATUS;
import com.valtator.yihui.afsdk.PlayCanvasFrame;
import com.valtator.yihui.afsdk.PlaySignatureView;
import com.valtator.yihui.afsdk.StateListener;
import com.valtator.yihui.afsdk.SurfaceCallback;
import com.valtator.yihui.afsdk.bean.CommandBase;
import com.valtator.yihui.afsdk.bean.CommandRecord;
import com.valtator.yihui.afsdk.bean.PageStrokesCacheBean;
import com.valtator.yihui.afsdk.bean.StrokesBean;
import com.valtator.yihui.base.ui.BaseFragment;
import com.valtator.yihui.common.TagHolder;
import com.valtator.yihui.common.UserSession;
import com.valtator.yihui.common.dialog.BaseDialog;
import com.valtator.yihui.common.enums.NoteTypeEnum;
import com.valtator.yihui.common.thread.ThreadPool;
import com.valtator.yihui.common.utils.AudioUtil;
import com.valtator.yihui.common.utils.DateUtils;
import com.valtator.yihui.common.utils.LogUtils2;
import com.valtator.yihui.common.utils.PreferenceUtils;
import com.valtator.yihui.common.utils.ToastUtils2;
import com.valtator.yihui.data.model.NoteBook;
import com.valtator.yihui.data.model.PageData;
import com.valtator.yihui.data.model.PageLabelData;
import com.valtator.yihui.data.model.UserInfoData;
import com.valtator.yihui.binding.PlayBackBaseBinding;
import com.valtator.yihui.ink.EditorManager;
import com.valtator.yihui.manager.PenSettingsManager;
import com.valtator.yihui.manager.VideoExportManager;
import com.valtator.yihui.popup.ProgressLoadingPopup;
import com.valtator.yihui.popup.ShareVideoPopup;
import com.valtator.yihui.view.BottomMenuView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlayBackFragment extends BaseFragment {
    public static final String TAG = "PlayBackFragment";

    protected PlaySignatureView signatureView;
    protected PlayCanvasFrame canvasFrame;
    protected BottomMenuView bottomMenuView;

    private boolean isFirst = true;//初始化的时候是不是第一个加载

    private boolean startedFlag = false;
    private long lastTickTime = 0;

    protected BaseDialog loadingDialog;

    private boolean showBottomMenu = true;

    String pageLabel;

    private RxPermissions permissions;

    int pageNum = 1;

    String notebookId = "1";

    SmartPenApp app;
    UserInfoData notebook;

    ProgressLoadingPopup loadingPopup;

    // manage paint thread
    private boolean isReady = true;
    /**
     * True while a thread is inside paintStrokes; a new PlaybackThread waits on lock until it
     * turns false, so two threads never draw at once. It is volatile because the UI thread and
     * playback threads read it.
     */
    private volatile boolean isPainting = false;
    /**
     * Monitor shared by pause and resume and by thread handoff: a paused painter and a new thread
     * waiting for isPainting both wait here, and resumePlayback and the end of PlaybackThread.run
     * wake them with notifyAll.
     */
    private final Object lock = new Object();
    /**
     * The newest playback thread; an older thread compares itself with this field to know it has
     * been replaced and must not reset the play state.
     */
    PlaybackThread playbackThread = null;
    /**
     * Playback speed multiplier, cycled 1, 2, 4 by the speed button; getFrameDelay divides the
     * per-dot delay by it.
     */
    private int playSpeed = 1;

    // page strokes count and duration
    int invalidDots = 0;
    /**
     * invalidDots is the dot total of the page's drawable strokes, set by updateStrokeCount;
     * paintedCount counts the dots drawn so far, reset at the start of each paintStrokes run, so
     * together they give the playback progress.
     */
    int paintedCount = 0;

    // empty page
    boolean emptyPage = false;

    // play state
    /**
     * @Description 播放状态
     **/
    public enum PlayState {
        IDLE,   // 闲置
        PLAYING,    // 正在播放
        PAUSE,  // 暂停

    }

    /**
     * Changed both by the UI thread (buttons, lifecycle) and by the playback thread, which sets
     * IDLE when it finishes.
     */
    public PlayState playState = PlayState.IDLE;

    /**
     * Only a playing session can pause; the painter sees PAUSE after its next dot and blocks on
     * lock until resumePlayback.
     */
    private void pausePlayback() {
        if (playState == PlayState.PLAYING) {
            playState = PlayState.PAUSE;
            binding.playBackMenuBinding.flPlay.setBackground(getResources().getDrawable(R.drawable.icon_playback));
        }
    }

    /**
     * Only a paused session resumes; IDLE or PLAYING are left unchanged so the button cannot start
     * a second thread here.
     */
    private void resumePlayback() {
        if (playState == PlayState.PAUSE) {
            playState = PlayState.PLAYING;
            // The state must be PLAYING before the notify, otherwise the woken painter could see
            // PAUSE again on its next dot and wait once more.
            synchronized (lock) {
                lock.notifyAll();
            }
            binding.playBackMenuBinding.flPlay.setBackground(getResources().getDrawable(R.drawable.icon_playback_pause));
        }
    }

    PlayBackBaseBinding binding;
    SurfaceCallback strokeListener = new PlaybackSurfaceCallback(this);

    /**
     * Reopens the ink editor for the session's page: the recognition language comes from
     * preferences (default en_US), and the package is named from notebook id and page number, e.g.
     * notebook 7 page 3 opens "7_3.iink". Any exception is printed and the editor is left as far
     * as it got.
     */
    final void switchPageEditor() {
        try {
            String lang = PreferenceUtils.getString(this.getActivity(), "sp_key_reco_language", "en_US");
            // The previous page's editor is cleaned before the next package is opened and the
            // editor initialised with it.
            EditorManager.getInstance().clean();
            EditorManager.getInstance().openPackage(UserSession.getNotebookId() + "_" + UserSession.getPageNum() + ".iink");
            EditorManager.getInstance().initEditor(this.getActivity(), lang);
            LogUtils2.debug("switch page to " + UserSession.getPageNum() + " editor clean ");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onPageShown() {
    }

    /**
     * Plays the session's page from its start; a replay still running is cancelled first.
     */
    public void replayPage() {
        // Forcing IDLE lets startPlaying pass its guard even while playing or paused, and clearing
        // emptyPage lets the play button work again until paintStrokes finds the page empty.
        playState = PlayState.IDLE;
        emptyPage = false;
        startPlaying();
        showPageLabel(UserSession.getNotebookId(), UserSession.getPageNum());
    }

    /**
     * The canvas now shows page: it gets the session's paper background.
     */
    void onPageChange(int page) {
        LogUtils2.debug(TAG, "canvas ready for page " + page);
        setPaperBackground(UserSession.getPageBgType());
    }

    /**
     * Shows how many recordings the page has beside the record button.
     */
    void updateRecordsTips(int count, int page) {
        // binding is null after onDestroy, so a late call does nothing; a count of 0 clears the
        // text instead of showing "0".
        TextView counter = binding == null ? null : binding.getRoot().findViewById(R.id.tv_records_counter);
        if (counter != null) {
            counter.setText(count == 0 ? "" : String.valueOf(count));
        }
    }

    /**
     * Recounts the page's dots for the total-time label first, then replaces the playback thread.
     * The old thread is only flagged and interrupted; the new one waits in run until the old one
     * has cleared isPainting.
     */
    private void restartPaintThread() {
        updateStrokeCount();
        if (isPainting && playbackThread != null) {
            playbackThread.cancelled = true;
            if (!playbackThread.isInterrupted()) {
                playbackThread.interrupt();
                playbackThread = null;
            }
        }
        // Started even when no thread was running, so every call yields exactly one fresh thread
        // stored in playbackThread.
        playbackThread = new PlaybackThread();
        playbackThread.start();
    }

    /**
     * One playback run: wait for any earlier painter, draw the page, then reset the play state
     * unless a newer thread has replaced this one. cancelled is polled by paintStrokes after each
     * dot.
     */
    class PlaybackThread extends Thread {
        final PlayBackFragment fragment = PlayBackFragment.this;
        boolean cancelled = false;

        private PlaybackThread() {
        }

        @Override
        public void run() {
            // A loop, not a single wait, because lock is also notified on resume, which does not
            // mean the old painter has finished.
            synchronized (lock) {
                try {
                    while (isPainting) {
                        lock.wait();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            try {
                showPage(UserSession.getPageNum(), true);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Wakes any newer thread waiting for isPainting to clear, including when this run
            // ended by cancellation.
            synchronized (lock) {
                lock.notifyAll();
            }
            // A superseded thread returns without touching playState or the icon, so the newer run
            // keeps its PLAYING state.
            if (playbackThread != this) {
                return;
            }
            playState = PlayState.IDLE;
            if (getActivity() != null) {
                getActivity().runOnUiThread(new ResetPlaybackIconTask(this));
            }
            cancelled = true;
        }
    }

    // share
    private ShareVideoPopup sharePopup;

    /**
     * Pauses playback before showing the share options so the drawing stops behind the popup; the
     * popup and its listener are created once and reused.
     */
    private void showSharePopup() {
        hidePopups();

        pausePlayback();
        if (sharePopup == null) {
            sharePopup = new ShareVideoPopup(getPlayBackActivity());
            sharePopup.setListener(new ShareOptionListener(this));
        }
        sharePopup.showPopupWindow();
    }

    // start playing btn

    private void startPlaying() {
        // Only from IDLE; a paused or playing session is handled by resumePlayback and
        // pausePlayback instead, so repeated taps do not start extra threads.
        if (playState == PlayState.IDLE) {
            if (signatureView != null) {
                signatureView.clearSignature();
            }
            // The view is cleared before the new thread starts, so the replay begins on an empty
            // canvas.
            restartPaintThread();
            playState = PlayState.PLAYING;
            binding.playBackMenuBinding.flPlay.setBackground(getResources().getDrawable(R.drawable.icon_playback_pause));
        }
    }

    /**
     * Maps the pen's current color to one of the three menu colors by exact int comparison; any
     * other color, including custom ones, is shown as black.
     */
    final void refreshPenColorMenu() {
        int penColor = PenSettingsManager.getInstance().getPenColor();
        int redColor = ContextCompat.getColor(this.app, R.color.colors_menu_red);
        int greenColor = ContextCompat.getColor(this.app, R.color.colors_menu_green);
        int blueColor = ContextCompat.getColor(this.app, R.color.colors_menu_blue);

        if (penColor == redColor) {
            updatePenColorUi(R.color.colors_menu_red);
        } else if (penColor == greenColor) {
            updatePenColorUi(R.color.colors_menu_green);
        } else if (penColor == blueColor) {
            updatePenColorUi(R.color.colors_menu_blue);
        } else {
            updatePenColorUi(R.color.colors_menu_black);
        }
    }

    private void updatePlayUi() {
        // Called from the playback thread after each dot, so it checks the activity first; after
        // detach or while finishing the update is dropped.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        getActivity().runOnUiThread(new PlaybackProgressUpdater(this));
    }

    RxFFmpegSubscriber exportSubscriber = new ExportProgressSubscriber(this);

    /**
     * Computes the total play time shown before playback, using the same per-stroke command test
     * that paintStrokes uses to decide which strokes to draw.
     */
    private void updateStrokeCount() {
        invalidDots = 0;
        paintedCount = 0;
        // Reloads the page data so the count matches what the new thread's showPage will load for
        // the same page.
        UserSession.loadPageData(UserSession.getNoteType(), UserSession.getPageNum());
        List<StrokesBean> strokesList = UserSession.getPageStrokesCache().getStrokesBeans();
        for (StrokesBean stroke : strokesList) {
            if (stroke == null) {
                continue;
            }
            List<Point> dots = stroke.getDots();
            // a stroke whose dots all map to the same pen command is not counted
            boolean isOK = true;
            CommandBase firstCmd = null;
            for (int i = 0; i < dots.size() && isOK; i++) {
                Point point = dots.get(i);
                AFDot aDot = new AFDot();
                aDot.b = point.x;
                aDot.c = point.y;
                if (i == 0) {
                    firstCmd = DotCoordinateUtils.createCommand(aDot.d, DotType
                            .PEN_ACTION_DOWN.getValue(), aDot.b, aDot.c);
                }
                if (firstCmd == null) {
                    isOK = false;
                }
                if (firstCmd != null) {
                    CommandBase command = DotCoordinateUtils.createCommand(aDot.d, aDot
                            .a, aDot.b, aDot.c);
                    if (command == null || firstCmd.getType() != command.getType() || firstCmd.getCode() != command.getCode()) {
                        isOK = false;
                    }
                }
            }
            if (!isOK) {
                // The total counts dots, not strokes, of the strokes that playback will draw;
                // getPlayVideoTime turns that count into the shown duration.
                invalidDots += dots.size();
            }
        }
        // For example, 120 counted dots become 120 * 1000 / 60 = 2000 before formatting.
        String timeStr = getPlayVideoTime(invalidDots);
        binding.playBackMenuBinding.tvTotalTime.setText(timeStr);
    }

    /**
     * Throws when the fragment is detached; calls from the playback thread after detach end with
     * this exception.
     */
    final PlayBackActivity getPlayBackActivity() {
        if (getActivity() == null) {
            throw new NullPointerException("get MainActivity is null");
        }
        return (PlayBackActivity) getActivity();
    }

    String shareTarget = null;

    StateListener recordListener = new PlaybackSlideListener(this);

    PlatformActionListener shareListener = new PlaybackShareResultListener(this);

    /**
     * The exported video is kept, then the chosen chat app is opened by its package name; if that
     * app is not installed the launch intent is null and nothing starts.
     */
    final void shareToApp() {
        VideoExportManager.getInstance().shouldDeleteVideo = false;
        hidePopups();
        // Only QQ and WeChat are handled; any other share target just hides the popups.
        if (QQ.NAME.equals(shareTarget)) {
            Intent launchIntent = this.getActivity().getPackageManager().getLaunchIntentForPackage("com.tencent.mobileqq");

            if (launchIntent != null) {
                launchIntent.putExtra("type", "110");
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.startActivity(launchIntent);
            }
        } else if (Wechat.NAME.equals(shareTarget)) {
            Intent launchIntent = this.getActivity().getPackageManager().getLaunchIntentForPackage("com.tencent.mm");

            if (launchIntent != null) {
                launchIntent.putExtra("type", "110");
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.startActivity(launchIntent);
            }
        }
    }

    private void updateCanvas() {
        // Posted to the board view so the canvas setup task runs after the view has been laid out.
        binding.drawBoardFrame.post(new PlaybackCanvasSetupTask(this));
    }

    /**
     * Synchronized so concurrent callers cannot both run the first-load branch. The first call
     * picks the first page with an index above 0 when the session page is below 1, then starts
     * playing; every later call asks the activity to change to the session page with cleaning.
     */
    final synchronized void loadPage() {
        LogUtils2.info(TAG, "loadPage isFirst=" + isFirst);
        if (isFirst) {
            List<PageData> pageDatas = UserSession.getPageDatas(UserSession.getNotebookId(), false);
            // Page 0 and negative values both count as unset here; if no entry has an index above
            // 0 the page stays as it was.
            if (UserSession.getPageNum() < 1 && pageDatas != null && pageDatas.size() > 0) {
                LogUtils2.info(TAG, "loadPage() pageDatas size=" + pageDatas.size());
                for (int i = 0; i < pageDatas.size(); i++) {
                    if (pageDatas.get(i).pageIndex > 0) { //load first page
                        UserSession.setPageNum(pageDatas.get(i).pageIndex);
                        break;
                    }
                }
            }

            startPlaying();

            isFirst = false;
        } else {
            switchPage(UserSession.getPageNum(), true);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_play_back;
    }

    @Override
    protected void bindViews(ViewDataBinding binding) {
        this.binding = (PlayBackBaseBinding) binding;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The thread is flagged and interrupted so a painter stops at its next dot or wakes from
        // its sleep instead of drawing into released views.
        if (playbackThread != null) {
            playbackThread.cancelled = true;
            playbackThread.interrupt();
            playbackThread = null;
        }

        if (bottomMenuView != null) {
            bottomMenuView = null;
        }
        if (signatureView != null) {
            signatureView.setDrawing(false);
            signatureView.detachCallback();
            signatureView = null;
        }

        // Requires binding and canvasFrame to still be set; the frame drops its signature view
        // reference so the released view is not reached through it.
        binding.drawBoardFrame.removeView(canvasFrame);
        canvasFrame.signatureView = null;
        canvasFrame = null;
        binding = null;

        app = null;
        notebook = null;
        // Clears the shared page cache so another screen does not reuse this page's strokes.
        UserSession.getPageStrokesCache().getStrokesBeans().clear();
        // stop a recording that is still running
        if (AudioUtil.getInstance().getRecStatus() == AudioUtil.REC_STATUS.STATUS_START || AudioUtil.getInstance().getRecStatus() == AudioUtil.REC_STATUS.STATUS_PAUSE) {
            // A recording that is running or paused is ended both on the pen, through this
            // command, and in the local audio recorder.
            CommandRecord recordCommand = new CommandRecord(2);
            PenSettingsManager.getInstance().sendCommand(recordCommand);
            AudioUtil.getInstance().stopRecord();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // isPaused is cleared before hidePopups so popups and dialogs left open are actually
        // dismissed.
        isPaused = false;
        hidePopups();
        UserSession.setPageOpenStatus(PAGE_OPEN_STATUS.OPEN);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pausing rather than stopping keeps the thread and position, so the user can resume after
        // returning.
        pausePlayback();
        // Set after pausing; while true, hidePopups and dismissDialogs leave popups and dialogs
        // untouched.
        isPaused = true;
        VideoExportManager.getInstance().setSubscriber(null);
        VideoExportManager.getInstance().release();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(TagHolder event) {
        super.handleEvent(event);
    }

    @Override
    public void hidePopups() {
        super.hidePopups();
        dismissDialogs();
        // A popup that is not showing or was created while stopped is left alone.
        if (sharePopup != null && !isPaused && sharePopup.isShowing()) {
            sharePopup.dismiss(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isFirst = true;
    }

    @Override
    protected void initData() {
        app = SmartPenApp.getInstance();
        notebook = UserSession.getUserInfo();
        permissions = new RxPermissions(getActivity());
        // Writes the argument page into the session before the page list is checked below.
        readArguments(getArguments());
        List<PageData> pageDatas = UserSession.getPageDatas(UserSession.getNotebookId(), false);
        // Only the exact value -1 triggers picking a page here; loadPage later also treats 0 as
        // unset.
        if (UserSession.getPageNum() == -1 && pageDatas != null && pageDatas.size() > 0) {
            LogUtils2.info(TAG, "loadPage() pageDatas size=" + pageDatas.size());
            for (int i = 0; i < pageDatas.size(); i++) {
                if (pageDatas.get(i).pageIndex != -1) { //load first page
                    UserSession.setPageNum(pageDatas.get(i).pageIndex);
                    break;
                }
            }
        }
    }

    public void onViewClick(View v) {
        int vid = v.getId();
        switch (vid) {
        case R.id.fl_play: {
            // An empty page, found by paintStrokes, blocks every play action until replayPage
            // resets the flag.
            if (emptyPage) {
                ToastUtils.showShort(R.string.str_empty_tab_cannot_be_played_back);
                return;
            }
            // The button cycles IDLE to PLAYING, PLAYING to PAUSE and PAUSE back to PLAYING.
            if (playState == PlayState.IDLE) {
                startPlaying();
                break;
            } else if (playState == PlayState.PAUSE) {
                resumePlayback();
                break;
            } else {
                pausePlayback();
                break;
            }
        }
        case R.id.fl_record_start:
        case R.id.ll_colors_plate:
        case R.id.ll_book_bg_type:
        case R.id.ll_pen_size:
            // These menus change the notebook, so they stay closed when there is no current
            // notebook or it is locked.
            if (UserSession.getCurrentNoteBook() != null && !UserSession.getCurrentNoteBook().isLock) {
                onBottomMenuChanged(vid, true);
            } else {
                ToastUtils.showShort(R.string.collected_canot_modif);
            }
            break;
        case R.id.tv_page_label:
            PageLabelData labelBean = UserSession.getPageLabel(UserSession.getNotebookId(), UserSession.getPageNum());
            // Without a stored label the previous pageLabel value, such as the default title from
            // showPageLabel, is passed to the editor.
            if (labelBean != null) {
                pageLabel = labelBean.labelName;
            }
            Intent intent = new Intent(getActivity(), LabelEditActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("notebook_id", UserSession.getNotebookId());
            bundle.putString("page_label_name", pageLabel);
            bundle.putInt("page_num", UserSession.getPageNum());
            intent.putExtras(bundle);
            startActivityForResult(intent, 2);
            break;
        case R.id.iv_right://share
            showSharePopup();
            break;
        case R.id.ll_draw_board:
            LogUtils2.info("click draw board show bottom menu = " + !showBottomMenu);
            // Tapping the board toggles the bottom menu; hiding it also closes any open menu
            // through onBottomMenuChanged.
            if (showBottomMenu) {
                binding.playBackMenuBinding.llBottomMenu.setVisibility(View.GONE);
                setMenuState(4);
                onBottomMenuChanged(0, false);
                showBottomMenu = false;
            } else {
                binding.playBackMenuBinding.llBottomMenu.setVisibility(View.VISIBLE);
                setMenuState(0);
                showBottomMenu = true;
            }
            break;
        case R.id.tv_speed:
            // Speed goes 1, 2, 4, then back to 1: from 2 the sum 3 is raised to 4, and from 4 the
            // sum 5 wraps to 1.
            playSpeed += 1;
            if (playSpeed == 3) {
                playSpeed = 4;
            } else if (playSpeed > 4) {
                playSpeed = 1;
            }
            binding.playBackMenuBinding.tvSpeed.setText(playSpeed + "X");
            break;
        default:
            break;
        }
    }

    /**
     * Runs on a PlaybackThread only, since each dot casts the current thread to one. Each drawable
     * stroke is sent dot by dot to signatureView, every dot but the last as pen-down and the last
     * as pen-up, with an invalidate and a progress update per dot and a sleep that paces the run.
     * An empty page sets emptyPage and returns.
     */
    protected void paintStrokes() throws InterruptedException {
        paintedCount = 0;
        updatePlayUi();

        paintingPage = UserSession.getPageNum();
        PageStrokesCacheBean pageStrokesCacheBean = UserSession.getPageStrokesCache();
        if (pageStrokesCacheBean == null) {
            emptyPage = true;
            ToastUtils2.showShort(R.string.str_empty_tab_cannot_be_played_back);
            return;
        }
        List<StrokesBean> stackBeanList = pageStrokesCacheBean.getStrokesBeans();
        if (stackBeanList == null || stackBeanList.size() == 0) {
            emptyPage = true;
            ToastUtils2.showShort(R.string.str_empty_tab_cannot_be_played_back);
            return;
        }
        // A copy, so strokes added to or removed from the cached list during the long loop do not
        // disturb iteration.
        List<StrokesBean> finalList = new ArrayList<>(stackBeanList);
        if (finalList.size() <= 0) {
            return;
        }
        LogUtils2.info(TAG, "pageStrokesCacheBean paintPage=" + paintingPage + " strokes " + "size=" + finalList.size() + ", mStrokeView=" + signatureView);
        List<Point> pointsOnPath = new ArrayList<>();
        long paintLast = System.currentTimeMillis();
        for (StrokesBean stroke : finalList) {
            if (stroke == null) {
                continue;
            }
            List<Point> dots = stroke.getDots();
            // A single dot cannot form a line, so strokes with fewer than two dots are skipped
            // entirely and never drawn.
            if (dots == null || dots.size() <= 1) {
                continue;
            }
            try {
                if (signatureView != null) {
                    // Each stroke keeps its own recorded size and color; a failure here is printed
                    // and the dots are still drawn with the previous settings.
                    signatureView.setPenSize(stroke.getSize());
                    signatureView.setPenColor(stroke.getColor());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // a stroke whose dots all map to the same pen command is not played back
            boolean isOK = true;
            CommandBase firstCmd = null;
            for (int i = 0; i < dots.size() && isOK; i++) {
                Point point = dots.get(i);
                AFDot aDot = new AFDot();
                aDot.b = point.x;
                aDot.c = point.y;
                if (i == 0) {
                    firstCmd = DotCoordinateUtils.createCommand(aDot.d, DotType
                            .PEN_ACTION_DOWN.getValue(), aDot.b, aDot.c);
                }
                if (firstCmd == null) {
                    isOK = false;
                }
                if (firstCmd != null) {
                    CommandBase command = DotCoordinateUtils.createCommand(aDot.d, aDot
                            .a, aDot.b, aDot.c);
                    if (command == null || firstCmd.getType() != command.getType() || firstCmd.getCode() != command.getCode()) {
                        isOK = false;
                    }
                }
            }
            if (!isOK) {
                // Tracks the previous pen-down dot of this stroke, used to suppress jumps.
                AFDot lastDot = null;
                int counter = 0;
                for (Point point : dots) {
                    AFDot aDot = new AFDot();
                    aDot.b = point.x;
                    aDot.c = point.y;
                    counter++;
                    // For a 5-dot stroke, dots 1 to 4 are pen-down and dot 5 is pen-up.
                    if (counter < dots.size()) {
                        aDot.a = DotType.PEN_ACTION_DOWN.getValue();
                    } else {
                        aDot.a = DotType.PEN_ACTION_UP.getValue();
                    }
                    if (lastDot != null) {
                        int subx = lastDot.b - aDot.b;
                        int suby = lastDot.c - aDot.c;
                        // A jump of more than 500 units on either axis is drawn at the previous
                        // dot's position instead, e.g. from (100,100) to (900,120) the dot is
                        // drawn at (100,100) again.
                        if (Math.abs(subx) > 500 || Math.abs(suby) > 500) {
                            aDot.b = lastDot.b;
                            aDot.c = lastDot.c;
                        }
                    }
                    // After the pen-up dot lastDot is cleared, so the jump check never compares
                    // across strokes.
                    if (aDot.a == DotType.PEN_ACTION_DOWN.getValue()) {
                        lastDot = aDot;
                    } else {
                        lastDot = null;
                    }
                    // Every dot ends up with the A5 note type and 3496 by 4961 size; the else
                    // branch also assigns A5 when the session type differs.
                    aDot.e = UserSession.getNoteType();
                    if (aDot.e == NoteTypeEnum.NOTE_TYPE_A5.getNoeType()) {
                        aDot.f = 3496;
                        aDot.g = 4961;
                    } else {
                        aDot.e = NoteTypeEnum.NOTE_TYPE_A5.getNoeType();
                        aDot.f = 3496;
                        aDot.g = 4961;
                    }
                    aDot.d = pageStrokesCacheBean.getPage();

                    // Throws ClassCastException if paintStrokes is run on any thread other than a
                    // PlaybackThread.
                    PlaybackThread currentThread = (PlaybackThread) Thread.currentThread();

                    if (signatureView != null) {
                        signatureView.addDot(aDot, true);
                    }
                    // refresh canvas
                    getPlayBackActivity().runOnUiThread(new InvalidateSurfaceTask(this,
                            currentThread));
                    paintedCount += 1;

                    updatePlayUi();
                    // Pause is checked once per dot; the thread sleeps in wait until
                    // resumePlayback notifies lock. An interrupt here is printed and drawing
                    // continues.
                    if (playState == PlayState.PAUSE) {
                        synchronized (lock) {
                            try {
                                lock.wait();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    long delay = getFrameDelay(1);
                    // Time already spent since the last dot is subtracted, e.g. a 16 ms target
                    // with 6 ms spent sleeps 10 ms; if drawing took longer, no sleep happens.
                    delay = delay + paintLast - System.currentTimeMillis();
                    // Checked after the dot is drawn and before sleeping, so a cancelled thread
                    // stops within one dot and draws no further strokes.
                    if (currentThread.cancelled)
                        return;
                    if (delay > 0)
                        Thread.sleep(delay);
                    // Taken after the sleep, so the next dot's time budget starts from this point.
                    paintLast = System.currentTimeMillis();
                }
            }
        }
        try {
            getActivity().runOnUiThread(new PenStyleRefresher(this));
            LogUtils2.info(TAG, "paint strokes finished");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    String getPlayVideoTime(int timeSlice) {
        // Integer arithmetic: each dot is worth 1000 / 60 of a unit, e.g. 60 dots give 1000. It
        // overflows past about 2.1 million dots.
        int seconds = timeSlice * 1000 / 60;
        return DateUtils.formatDuration(seconds);
    }

    private long getFrameDelay(int fake) {
        // 1 * 1000 / 60 truncates to 16, so the delay is 16 ms at speed 1, 8 at speed 2 and 4 at
        // speed 4.
        int fakeSeconds = fake * 1000 / 60;   // 60f/s original frames
        return fakeSeconds / playSpeed;
    }

    private void updatePenColorUi(int penColor) {
        getPlayBackActivity().runOnUiThread(new NoOpPlaybackTask(this));
    }

    /**
     * 设置纸张背景
     *
     * @param bgType
     */
    private void setPaperBackground(int bgType) {
        // The type is stored in the session even when there is no view yet, so it is kept for
        // later.
        UserSession.setBgType(bgType);
        if (signatureView == null) {
            return;
        }
        int bgResId = 0;
        // Types 1 and 3 share the same background drawable and 2 uses the dotted one; any other
        // value, including 0, falls through and removes the background.
        switch (bgType) {
        case 1:
            bgResId = R.drawable.page_bg1;
            break;
        case 2:
            bgResId = R.drawable.dot_main_bg;
            break;
        case 3:
            bgResId = R.drawable.page_bg1;
            break;
        }
        if (bgResId == 0) {
            signatureView.setSignatureBitmap(null);
            return;
        }
        Bitmap mBitmap = BitmapFactory.decodeResource(getContext().getResources
                (), bgResId);
        signatureView.setSignatureBitmap(mBitmap);
    }

    /**
     * 底部菜单绘制状态切换
     *
     * @param layoutStatus
     */
    private void setMenuState(int layoutStatus) {
        getPlayBackActivity().onPositionChanged(layoutStatus);
    }

    private int paintingPage;

    @Override
    protected void onDataLoaded() {

    }

    @Override
    protected void initViews() {
        updateCanvas();
        // A sideways swipe over the board plays the next page (to the left) or the previous one.
        GestureDetector slide = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent down, MotionEvent up, float velocityX, float velocityY) {
                // Only a mostly horizontal fling counts; a vertical or missing start event returns
                // false so the event is not consumed.
                if (down == null || Math.abs(up.getX() - down.getX()) <= Math.abs(up.getY() - down.getY())) {
                    return false;
                }
                if (up.getX() < down.getX()) {
                    recordListener.onStart();
                } else {
                    recordListener.onStop();
                }
                return true;
            }
        });
        // The listener returns the detector's result, so taps not recognised as flings still reach
        // the board's click handling.
        binding.drawBoardFrame.setOnTouchListener((v, event) -> slide.onTouchEvent(event));
        showPageLabel(UserSession.getNotebookId(), UserSession.getPageNum());
        isPaused = false;
    }

    public void dismissDialogs() {
        // The dialog reference is dropped after dismissing, while the popup is kept for reuse.
        if (loadingDialog != null && !isPaused) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        if (loadingPopup != null && !isPaused && loadingPopup.isShowing()) {
            loadingPopup.dismiss(false);
        }
    }

    private void onBottomMenuChanged(int id, boolean show) {

    }

    void playPage(int pageNum) {
        // Runs the page change on the shared pool, off the UI thread.
        ThreadPool.getInstance().execute(new PageChangeTask(this, pageNum));
    }

    public void readArguments(Bundle args) {
        if (args != null) {
            // Without arguments the field keeps its current value, 1 at first; with arguments but
            // no page key the default is also 1.
            pageNum = args.getInt("page_num", 1);
            notebookId = args.getString("notebook_id");
        }

        // The notebook is looked up by the session's notebook id; the page number from the
        // arguments always overwrites the session's page.
        NoteBook notebook = UserSession.getNoteBook(UserSession.getNotebookId());
        UserSession.setPageNum(pageNum);
        UserSession.setNoteBook(notebook);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    private void setActivityTitle(String title) {
        getPlayBackActivity().checkText(title);
    }

    private void switchPage(int pageNum, boolean clean) {
        getPlayBackActivity().changePage(pageNum, clean);
    }

    private void showPageLabel(String notebookId, int pageNum) {
        // Without a stored label the title becomes the label_text string followed by the notebook
        // id.
        PageLabelData noteBook = UserSession.getPageLabel(notebookId, pageNum);
        if (noteBook != null) {
            pageLabel = noteBook.labelName;
            setActivityTitle(pageLabel);
        } else {
            pageLabel = getString(R.string.label_text) + notebookId;
            setActivityTitle(pageLabel);
        }
    }

    /**
     * Does nothing but clear isPainting when there is no signature view. Otherwise, with clean, it
     * waits 200 ms, loads the page data and paints, skipping the paint when a paint of the same
     * page is already flagged as running.
     */
    protected void showPage(int pageNum, boolean clean) throws InterruptedException {
        if (signatureView != null) {
            LogUtils2.info(TAG, "showPage pageNum=" + pageNum + " clean=" + clean);
            if (clean) {
                // This sleep can be ended by an interrupt from a cancelling caller, which throws
                // InterruptedException out to PlaybackThread.run before any data is loaded.
                Thread.sleep(200);
                long startTime = System.currentTimeMillis();
                UserSession.loadPageData(UserSession.getNoteType(), pageNum);
                LogUtils2.info(TAG, "loadPageData cost time(ms)=" + (System.currentTimeMillis() - startTime));
                long startTime2 = System.currentTimeMillis();
                // A flagged paint of a different page still paints this page.
                if (isPainting && paintingPage != pageNum) {
                    isPainting = true;
                    paintStrokes();
                    isPainting = false;
                } else if (!isPainting) {
                    isPainting = true;
                    try {
                        paintStrokes();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    isPainting = false;
                }
                LogUtils2.info(TAG, "showPage() mStrokeView=" + signatureView + "," +
                        "pageNum=" + pageNum + ", clean=" + clean + ", paint strokes cost time=" + (System.currentTimeMillis() - startTime2));
            }
        } else {
            LogUtils2.debug(TAG, "mStrokeView=null");
            // Cleared so a waiting PlaybackThread does not block forever when there is no view to
            // draw on.
            isPainting = false;
        }
    }

}
