/*
 * Keeps one shared pen session that connects to a smart pen through PenScanner and turns its
 * points into saved strokes, draw updates and recognizer input. Points arrive through receiveDot
 * into onReceiveDot, which filters them with checkDot, queues them in processDots and submits the
 * single DotProcessThread to ThreadPool. That thread re-checks each point and hands it to
 * processValidDot, which feeds strokeDots, the recognizer and drawDots, and on an up point either
 * runs a command or builds a stroke for StrokeSaveThread. onCommand drives the connection state,
 * retries and reconnect timers through uiHandler, and broadcasts each pen message. init must run
 * first, because it creates the queues and starts the saver thread.
 */
package com.valtator.yihui.afsdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.galvero.pen.PaperSize;
import com.galvero.structure.AFDot;
import com.galvero.structure.DotType;
import com.valtator.yihui.R;
import com.valtator.yihui.SmartPenApp;
import com.valtator.yihui.afsdk.bean.CommandBase;
import com.valtator.yihui.afsdk.bean.CommandSize;
import com.valtator.yihui.afsdk.bean.OfflineDataInfo;
import com.valtator.yihui.afsdk.bean.StrokesBean;
import com.valtator.yihui.common.AppCommon;
import com.valtator.yihui.common.EventBusCarrier;
import com.valtator.yihui.common.HwrEngineEnum;
import com.valtator.yihui.common.bluetooth.BluetoothHelper;
import com.valtator.yihui.common.thread.ThreadPool;
import com.valtator.yihui.common.utils.DateUtils;
import com.valtator.yihui.common.utils.DelayUtils;
import com.valtator.yihui.common.utils.EventBusUtils;
import com.valtator.yihui.common.utils.LogUtils;
import com.valtator.yihui.common.utils.PermissionUtils;
import com.valtator.yihui.common.utils.PreferenceUtils;
import com.valtator.yihui.common.utils.SoundPlayer;
import com.valtator.yihui.db.entity.NotebookEntity;
import com.valtator.yihui.db.entity.PenInfoEntity;
import com.valtator.yihui.ink.EditorManager;
import com.valtator.yihui.manager.NotebookManager;
import com.valtator.yihui.manager.PenSettingsManager;
import com.google.gson.Gson;
import com.evtatec.iink.PointerType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONException;
import org.json.JSONObject;

public class PenManager implements com.galvero.pen.event.ConnectionListener, com.galvero.pen.event.EventListener {
    private static final String TAG = "d";
    private static PenManager instance;
    /**
     * Set true only by initRecognizer once the editor is open, and false when a type-4 command
     * runs; while it is false, processValidDot parks points in pendingRecoDots.
     */
    private boolean recoReady;
    private ProgressListener syncListener;
    // 当前笔画的点
    private Queue<AFDot> strokeDots;
    // 等待保存的笔画
    private Queue<StrokesBean> strokeQueue;
    /**
     * Stays null until init or openPenSdk runs, which is why the wrappers below check it before
     * each call.
     */
    private com.galvero.pen.PenScanner penSdk;
    Context context;
    private RecognitionCallback scanCallback;
    private PEN_CONN_STATUS connStatus;
    private PEN_SYNC_STATUS syncStatus;
    private PEN_RECO_STATUS recoStatus;
    /**
     * Written only by message type 9; the broadcast for that message goes out only when the value
     * is above 3.
     */
    private int dotsMemoryOffset;
    /**
     * Previous accepted point of the open stroke in checkDot; cleared on an up point, a page
     * change, a null point or a type outside the down–up range.
     */
    private AFDot lastDot;
    /**
     * Start point for handleCommandDot's area check; it is cleared again on each call that sees an
     * up point.
     */
    private AFDot commandStartDot;
    /**
     * lastDotTime, lastPage, lastX and lastY are not cleared at stroke end, unlike lastDot, so
     * checkDot's 10 ms page rule also links the first point of a stroke to the last point of the
     * one before.
     */
    private long lastDotTime;
    private int lastPage;
    private int lastX;
    private int lastY;
    /**
     * Public and written directly by the connect methods; readers wanting a non-empty value should
     * use getPenAddress, which falls back to defaultPenAddress.
     */
    public String penAddress = "";
    private String defaultPenAddress = "60WS-00:11:22:33:44:55";
    private String penName = "";
    /**
     * Guards checkNoNotebook against starting a second notebook; it goes back to false only when
     * the save returns a positive id.
     */
    private boolean creatingNotebook = false;
    /**
     * Limits the locked-notebook and no-notebook events to one per stroke; onReceiveDot and
     * DotProcessThread set it back to true on an up point.
     */
    private boolean canNotify = true;
    /**
     * Message codes posted to uiHandler; MSG_RECONNECT and MSG_CONNECT_TIMEOUT are also removed by
     * onCommand to cancel pending timers.
     */
    private final int MSG_RECONNECT = 2;
    private final int MSG_CONNECT_TIMEOUT = 3;
    private final int MSG_DRAW = 4;
    /**
     * Counts immediate reconnects while a connection is pending; the checks retryCount++ < 6 allow
     * six before falling back to the timed reconnect.
     */
    private int retryCount = 0;
    // 标记是否有连接进程在继续
    private boolean connectPending = false;
    private boolean offlineMode = false;
    private boolean offlineSyncing = false;
    private boolean recording = false;
    // 识别引擎未就绪时缓存的点
    private Queue<AFDot> pendingRecoDots = new ConcurrentLinkedQueue<>();
    /**
     * When false, onReceiveDot drops every incoming point before any checks.
     */
    private boolean acceptDots = true;
    boolean strokeStillAdd = false;
    private boolean dotDrawing = false;
    private boolean pageOpened = false;
    /**
     * DotProcessThread drains only while this is OPEN; processValidDot reopens it after each saved
     * stroke.
     */
    private POLL_SWITCH_STATUS pollSwitchStatus = POLL_SWITCH_STATUS.OPEN;
    private boolean notifyEnabled = false;
    Queue<AFDot> drawDots = null;
    private Queue<AFDot> processDots = null;
    private DotProcessThread dotProcessor = null;
    private StrokeSaveThread strokeSaver = null;
    /**
     * getOfflineDots returns this same list, so callers see every later batch that onPenEvent
     * appends.
     */
    private List<AFDot> offlineDots = new ArrayList<>();
    private boolean paused;
    /**
     * Drives the reconnect backoff; reset to 0 by message types 2 and 6.
     */
    private int reconnectAttempts = 0;
    @SuppressLint("HandlerLeak")
    private Handler uiHandler = new PenMessageHandler(this);
    /**
     * Pages of the up points in offline batches; cleared on message type 4 and exposed as
     * getSyncedPages.
     */
    private HashSet<Integer> offlinePages = new HashSet<>();
    /**
     * Registered with the SDK only when message type 2 arrives, and replaced by null on types 3
     * and 4, so points flow only while connected.
     */
    private com.galvero.pen.event.DotListener penListener = new PenDotListener(this);
    private final long DEFAULT_TIMESTAMP = -1L;
    private final float DEFAULT_PRESSURE = 0.0F;
    /**
     * Starts at the current time in whole seconds and grows by one after each pointerUp, so each
     * stroke sent to the recognizer has its own id.
     */
    int pointerId = (int) (System.currentTimeMillis() / 1000L);
    /**
     * Non-null while a stroke is open in the recognizer; sendToRecognizer uses it to choose
     * between pointerDown and pointerMove.
     */
    AFDot recoStartDot = null;

    private PenManager() {
    }

    // 把一笔的点组装成笔画并放入保存队列
    private synchronized void buildStroke() {
        StrokesBean bean = new StrokesBean();
        AFDot dot;
        do {
            dot = strokeDots.poll();
            bean.addDot(dot.b, dot.c);
        } while (dot.a != DotType.PEN_ACTION_UP.getValue());
        bean.setPage(dot.d);
        // In clean mode the stroke is stored hidden, with color -1 and a size taken from the clean
        // type instead of the pen color and size.
        if (!PenSettingsManager.getInstance().isCleanMode()) {
            bean.setColor(PenSettingsManager.getInstance().getColor());
            bean.setSize(PenSettingsManager.getInstance().getSize());
        } else {
            bean.setColor(-1);
            bean.setSize(CommandSize.getSizeByCleanType(PenSettingsManager.getInstance().getCleanType()));
            bean.setHide(true);
        }
        bean.setCreateTime(System.currentTimeMillis());
        // The stroke is only queued here; processValidDot then calls notifyStrokes so
        // StrokeSaveThread writes it.
        strokeQueue.add(bean);
        LogUtils.i(TAG,
                "add stroke time=" + DateUtils.format("yyyy-MM-dd HH:mm:ss.SSS", bean.getCreateTime()) + "  " + bean.getCreateTime());
    }

    /**
     * Runs only for the MY_SCRIPT engine: it clears the editor, opens the package named after
     * notebook and page, for example notebook 12 on page 3 gives "12_3.iink", and then starts the
     * editor. Any exception is printed and leaves recoReady unchanged.
     */
    final void initRecognizer() {
        try {
            if (PenSettingsManager.getInstance().getHwrEngine() == HwrEngineEnum.MY_SCRIPT) {
                // Locks on the same class object as the inner block in getInstance.
                synchronized (PenManager.class) {
                    // Falls back to "en_US" when no language is stored.
                    String language = PreferenceUtils.getString(context, "sp_key_reco_language", "en_US");
                    EditorManager.getInstance().clean();
                    EditorManager.getInstance()
                            .openPackage(AppCommon.getCurrentNotebookId() + "_" + AppCommon.getCurrentPage() + ".iink");
                    EditorManager.getInstance().initEditor(context, language);
                    recoReady = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prepares the MY_SCRIPT editor once; failures are printed and the editor stays not ready.
     */
    private void initHwrEngine() {
        if (PenSettingsManager.getInstance().getHwrEngine() == HwrEngineEnum.MY_SCRIPT && !EditorManager.getInstance().isReady()) {
            try {
                EditorManager.getInstance().init(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void clearStrokeDots() {
        strokeDots.clear();
    }

    private PEN_RECO_STATUS getPenRecoStatus() {
        return recoStatus;
    }

    /**
     * Returns true while the current notebook is locked, posting event 1001 at most once until
     * canNotify is set back to true.
     */
    private boolean isNotebookLocked() {
        if (AppCommon.isNotebookLocked()) {
            LogUtils.d(TAG, "cur notebook is locked");
            if (canNotify) {
                canNotify = false;
                EventBusCarrier carrier = new EventBusCarrier();
                carrier.setEventType(1001);
                EventBusUtils.post(carrier);
            }
            return true;
        }
        return false;
    }

    // 没有当前笔记本时自动新建一本
    private synchronized boolean checkNoNotebook() {
        // It returns true whenever no notebook is current, including on the call that creates one,
        // so onReceiveDot does not submit the processor for that point. The point already sits in
        // processDots, so the next accepted point drains it too.
        if (TextUtils.isEmpty(AppCommon.getCurrentNotebookId())) {
            LogUtils.d(TAG, "cur notebook is none");
            if (canNotify && !creatingNotebook) {
                canNotify = false;
                creatingNotebook = true;
                EventBusCarrier carrier = new EventBusCarrier();
                carrier.setEventType(1002);
                EventBusUtils.post(carrier);
                NotebookManager.getInstance().getNotebooks().size();
                NotebookEntity notebook = new NotebookEntity();
                notebook.userUid = AppCommon.getUserUid();
                long currentTimeMillis = System.currentTimeMillis();
                // Creation and update time share the same millisecond value, stored as a string.
                notebook.createTime = notebook.updateTime = "" + currentTimeMillis;
                // The name fills the string resource's placeholder with the time formatted as
                // "MM-dd HH:mm".
                notebook.notebookName = String.format(context.getString(R.string.str_label_title),
                        "" + DateUtils.format("MM-dd HH:mm", currentTimeMillis));
                long notebookId = notebook.save();
                // If save returns 0 or less, creatingNotebook stays true and no notebook is set,
                // so later points keep returning true here without another attempt.
                if (notebookId > 0L) {
                    notebook.id = notebookId;
                    AppCommon.setCurrentNotebook(notebook);
                    AppCommon.setCurrentNotebookId("" + notebookId);
                    AppCommon.setNotebookChanged(true);
                    creatingNotebook = false;
                    LogUtils.d(TAG, "CREATE NEW BOOK " + notebookId);
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Ready only if Bluetooth is supported and on, and, from Android M on, the permissions checked
     * by PermissionUtils are granted.
     */
    final boolean isScanReady() {
        if (!BluetoothHelper.getInstance().isSupported()) {
            return false;
        }
        if (!BluetoothHelper.getInstance().isEnabled()) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return PermissionUtils.hasPermissions(context);
        }
        return true;
    }

    public String getPenName() {
        return penName;
    }

    public List<AFDot> getOfflineDots() {
        return offlineDots;
    }

    public POLL_SWITCH_STATUS getPollSwitchStatus() {
        return pollSwitchStatus;
    }

    public HashSet<Integer> getSyncedPages() {
        return offlinePages;
    }

    public PEN_SYNC_STATUS getSyncStatus() {
        return syncStatus;
    }

    public boolean isOfflineMode() {
        return offlineMode;
    }

    public boolean isPageOpened() {
        return pageOpened;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isDotDrawing() {
        return dotDrawing;
    }

    /**
     * Creates the SDK handle lazily, so this also works when init has not set it.
     */
    public void openPenSdk() {
        if (penSdk == null) {
            penSdk = com.galvero.pen.PenScanner.getInstance();
        }
        penSdk.resume();
    }

    public void closePenSdk() {
        com.galvero.pen.PenScanner sdk = this.penSdk;
        if (sdk != null) {
            sdk.pause();
        }
    }

    /**
     * Static bridge to the private postDotEvent, for callers outside this instance.
     */
    static void postDot(PenManager manager, AFDot dot) {
        manager.postDotEvent(dot);
    }

    /**
     * Static bridge to the private onReceiveDot, the entry point for each live point.
     */
    static void receiveDot(PenManager manager, AFDot dot) {
        manager.onReceiveDot(dot);
    }

    /**
     * The method is synchronized, so the inner double check adds nothing beyond creating the
     * single instance once.
     */
    public static synchronized PenManager getInstance() {
        if (instance == null) {
            synchronized (PenManager.class) {
                if (instance == null) {
                    instance = new PenManager();
                }
            }
        }
        return instance;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setStrokeStillAdd(boolean strokeStillAdd) {
        this.strokeStillAdd = strokeStillAdd;
    }

    public void setDotDrawing(boolean dotDrawing) {
        this.dotDrawing = dotDrawing;
    }

    /**
     * Returns defaultPenAddress when the stored address is null or empty.
     */
    public String getPenAddress() {
        String address = this.penAddress;
        if (address != null && !TextUtils.isEmpty(address)) {
            return this.penAddress;
        }
        return defaultPenAddress;
    }

    private void initSdkContext(Context context) {
        com.galvero.pen.PenScanner sdk = this.penSdk;
        if (sdk != null) {
            sdk.init(context);
        }
    }

    public void setPageOpened(boolean pageOpened) {
        this.pageOpened = pageOpened;
    }

    /**
     * Clears the name and address held here, and the ones in the cached PenInfoEntity only when
     * that entity is valid.
     */
    public void resetConnection() {
        penAddress = "";
        penName = "";
        PenInfoEntity penInfo = AppCommon.getPenInfo();
        if (penInfo != null && penInfo.isValid()) {
            penInfo.address = "";
            penInfo.name = "";
        }
    }

    /**
     * processDots is created in init, so this must not run before init.
     */
    public void clearProcessDots() {
        processDots.clear();
    }

    /**
     * Scanning stops before the SDK connection closes.
     */
    public void disconnect() {
        stopScan();
        com.galvero.pen.PenScanner sdk = this.penSdk;
        if (sdk != null) {
            sdk.close();
        }
    }

    public PEN_CONN_STATUS getConnStatus() {
        return connStatus;
    }

    // 校验点的类型和页码，修正跳点
    private synchronized boolean checkDot(AFDot dot) {
        if (dot == null) {
            LogUtils.d(TAG, "dot=null");
            lastDot = null;
            return false;
        }
        // Only types from the down value to the up value, both included, pass; any other type
        // resets lastDot and is rejected.
        if (dot.a >= DotType.PEN_ACTION_DOWN.getValue() && dot.a <= DotType.PEN_ACTION_UP.getValue()) {
            int page = dot.d;
            // A point is accepted as is only on pages 291 to 300 and when b is at most f and c is
            // at most g.
            if (page >= 291 && page <= 300 && dot.b <= dot.f && dot.c <= dot.g) {
                AFDot previous = lastDot;
                if (previous != null) {
                    // A page change drops lastDot, so isJump on the next line gets null and
                    // returns false for this point.
                    if (page != previous.d) {
                        setLastDot(null);
                    }
                    // A jump turns the point into an up point at the previous b and c, ending the
                    // stroke there; for example b going from 1000 to 1600 gives a difference of
                    // 600, which is over 500.
                    if (isJump(lastDot, dot)) {
                        AFDot last = lastDot;
                        dot.b = last.b;
                        dot.c = last.c;
                        dot.a = DotType.PEN_ACTION_UP.getValue();
                    }
                }
                // A point arriving under 10 ms after the last one, with b and c each within 100 of
                // it, inherits the last page; for example page 295 followed 4 ms later by a point
                // 30 away on page 296 is stored as page 295.
                if (System.currentTimeMillis() - lastDotTime < 10L && Math.abs(dot.b - lastX) < 100 && Math.abs(dot.c - lastY) < 100) {
                    dot.d = lastPage;
                }
                lastDot = dot;
                lastPage = dot.d;
                lastX = dot.b;
                lastY = dot.c;
                lastDotTime = System.currentTimeMillis();
                // Clearing on an up point keeps the first point of the next stroke from being
                // compared with this one.
                if (dot.a == DotType.PEN_ACTION_UP.getValue()) {
                    LogUtils.d("last dot set null");
                    lastDot = null;
                }
                return true;
            }
            LogUtils.d(TAG, "dot.page is exception");
            // A rejected page or size normally drops the point, but an up point during an open
            // stroke takes d, f, g and e from lastDot and is accepted, so the stroke can still
            // close.
            if (dot.a == DotType.PEN_ACTION_UP.getValue() && lastDot != null) {
                LogUtils.i(TAG, "correct the dot");
                AFDot last = lastDot;
                dot.d = last.d;
                dot.f = last.f;
                dot.g = last.g;
                dot.e = last.e;
                return true;
            }
            return false;
        }
        LogUtils.d(TAG, "return dot.type=" + dot.a);
        setLastDot(null);
        return false;
    }

    /**
     * Posts the point on the event bus as event 10001.
     */
    private void postDotEvent(AFDot dot) {
        EventBusCarrier carrier = new EventBusCarrier();
        carrier.setEventType(10001);
        carrier.setObject(dot);
        EventBusUtils.post(carrier);
    }

    /**
     * Any exception from the SDK is logged and dropped.
     */
    public void stopScan() {
        try {
            if (penSdk != null) {
                penSdk.stopScan();
            }
        } catch (Exception e) {
            LogUtils.d(TAG, "stop scan exception");
        }
    }

    public void setAcceptDots(boolean acceptDots) {
        this.acceptDots = acceptDots;
    }

    /**
     * Stops any running scan first and returns the SDK's startScan result, or -1 when no SDK
     * handle exists.
     */
    public int scanForPens() {
        stopScan();
        com.galvero.pen.PenScanner sdk = this.penSdk;
        if (sdk != null) {
            return sdk.startScan(context);
        }
        return -1;
    }

    private void setLastDot(AFDot dot) {
        lastDot = dot;
    }

    /**
     * Must run before any point arrives: it keeps the application context, registers the SDK
     * listeners and creates the queues and threads the dot path uses.
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
        penSdk = com.galvero.pen.PenScanner.getInstance();
        initSdkContext(this.context);
        // Six page ranges follow, each with its width, height and book number: 1–300, 301–600,
        // 601–900, 901–1200, 1201–1500 and 1501–1000000, books 1 to 6.
        PaperSize size = new PaperSize();
        size.width = 3496;
        size.height = 4961;
        size.pageFrom = 1;
        size.pageTo = 300;
        size.bookNum = 1;
        PaperSize size1 = new PaperSize();
        size1.width = 4960;
        size1.height = 7040;
        size1.pageFrom = 301;
        size1.pageTo = 600;
        size1.bookNum = 2;
        PaperSize size2 = new PaperSize();
        size2.width = 2480;
        size2.height = 3496;
        size2.pageFrom = 601;
        size2.pageTo = 900;
        size2.bookNum = 3;
        PaperSize size3 = new PaperSize();
        size3.width = 7016;
        size3.height = 9921;
        size3.pageFrom = 901;
        size3.pageTo = 1200;
        size3.bookNum = 4;
        PaperSize size4 = new PaperSize();
        size4.width = 4157;
        size4.height = 5905;
        size4.pageFrom = 1201;
        size4.pageTo = 1500;
        size4.bookNum = 5;
        PaperSize size5 = new PaperSize();
        size5.width = 3496;
        size5.height = 4961;
        size5.pageFrom = 1501;
        size5.pageTo = 1000000;
        size5.bookNum = 6;
        ArrayList<PaperSize> list = new ArrayList<>();
        list.add(size);
        list.add(size1);
        list.add(size2);
        list.add(size3);
        list.add(size5);
        list.add(size4);
        penSdk.setPaperSizes(list);
        // Only the connection and event roles are registered here; the dot listener is added when
        // message type 2 arrives.
        penSdk.addListener((com.galvero.pen.event.ConnectionListener) this);
        penSdk.addListener((com.galvero.pen.event.EventListener) this);
        setPenConnStatus(PEN_CONN_STATUS.DISCONNECTED);
        drawDots = new ConcurrentLinkedQueue<>();
        processDots = new ConcurrentLinkedQueue<>();
        strokeDots = new ConcurrentLinkedQueue<>();
        strokeQueue = new ConcurrentLinkedQueue<>();
        // One DotProcessThread object is made and submitted to ThreadPool again for each point, so
        // it acts as a Runnable and its own start is never called.
        dotProcessor = new DotProcessThread();
        strokeSaver = new StrokeSaveThread();
        // As a daemon thread the saver does not keep the process alive, and it runs for the whole
        // life of this singleton.
        strokeSaver.setDaemon(true);
        strokeSaver.start();
        recoStatus = PEN_RECO_STATUS.NONE;
        if (PenSettingsManager.getInstance().getHwrEngine() == HwrEngineEnum.MY_SCRIPT && !EditorManager.getInstance().isReady()) {
            initHwrEngine();
        }
    }

    // 判断是否点在命令区域，抬笔时执行命令
    private boolean handleCommandDot(AFDot dot) {
        if (this.commandStartDot == null) {
            this.commandStartDot = dot;
        }
        AFDot startDot = this.commandStartDot;
        CommandBase startCommand = DotCoordinateUtils.createCommand(startDot.d, startDot.a, startDot.b, startDot.c);
        // A null startCommand means the lift was outside any command area; the up point then just
        // clears commandStartDot.
        if (startCommand != null) {
            CommandBase command = DotCoordinateUtils.createCommand(dot.d, dot.a, dot.b, dot.c);
            if (command == null || startCommand.getType() != command.getType() || startCommand.getCode() != command.getCode()) {
                return false;
            }
            if (dot.a == DotType.PEN_ACTION_UP.getValue()) {
                // The stroke's points are dropped, so a command stroke is never stored.
                clearStrokeDots();
                this.commandStartDot = null;
                if (AppCommon.isNotebookLocked()) {
                    LogUtils.d(TAG, "cur notebook is locked");
                    EventBusCarrier carrier = new EventBusCarrier();
                    carrier.setEventType(1001);
                    EventBusUtils.post(carrier);
                } else {
                    PenSettingsManager.getInstance().handleCommand(command);
                    // A type-4 command clears recoReady first, so points queue in pendingRecoDots
                    // until RecognizerInitThread has run initRecognizer again.
                    if (command.getType() == 4) {
                        recoReady = false;
                        new RecognizerInitThread(this).start();
                    }
                }
                return true;
            }
        } else if (dot.a == DotType.PEN_ACTION_UP.getValue()) {
            this.commandStartDot = null;
        }
        return false;
    }

    /**
     * Order matters: the point goes into strokeDots first, so buildStroke finds the up point that
     * ends the stroke.
     */
    private void processValidDot(AFDot dot) {
        addStrokeDot(dot);
        int page = dot.d;
        // Page 291 is recorded as the command page; any other page sets it to -1.
        if (page == 291) {
            AppCommon.setCommandPage(page);
        } else {
            AppCommon.setCommandPage(-1);
        }
        // While the draw page is closed, each point sets the current page and posts event 30010;
        // the status opens only when the app is in the foreground.
        if (AppCommon.getDrawOpenStatus() == PAGE_OPEN_STATUS.CLOSE) {
            if (SmartPenApp.getInstance().isForeground()) {
                AppCommon.setDrawOpenStatus(PAGE_OPEN_STATUS.OPEN);
            }
            AppCommon.setCurrentPage(page);
            EventBusCarrier carrier = new EventBusCarrier();
            carrier.setEventType(30010);
            EventBusUtils.post(carrier);
        }
        // The recognizer gets points only outside clean mode and with MY_SCRIPT; buffered points
        // are flushed first so the recognizer sees them in arrival order.
        if (!PenSettingsManager.getInstance().isCleanMode() && PenSettingsManager.getInstance().getHwrEngine() == HwrEngineEnum.MY_SCRIPT) {
            if (recoReady) {
                while (!pendingRecoDots.isEmpty()) {
                    sendToRecognizer(pendingRecoDots.poll());
                }
                sendToRecognizer(dot);
            } else {
                pendingRecoDots.add(dot);
            }
        }
        // On an up point that is not a command, the stroke is built and queued, the saver is
        // woken, leftover points are cleared and the poll switch reopens.
        if (dot.a == DotType.PEN_ACTION_UP.getValue() && !handleCommandDot(dot)) {
            buildStroke();
            strokeSaver.notifyStrokes();
            clearStrokeDots();
            if (getPollSwitchStatus() == POLL_SWITCH_STATUS.CLOSE) {
                setPollSwitchStatus(POLL_SWITCH_STATUS.OPEN);
            }
        }
        if (SmartPenApp.getInstance().isForeground()) {
            LogUtils.d("send to draw : type = " + dot.a + ":x = " + dot.b + ":y = " + dot.c);
            // Points are drawn only in the foreground; removing MSG_DRAW first leaves one pending
            // draw message however many points arrive.
            drawDots.offer(dot);
            uiHandler.removeMessages(MSG_DRAW);
            uiHandler.sendEmptyMessage(MSG_DRAW);
            // Posts event 30010 again when the draw status is CLOSE, the current page equals this
            // point's d and the point is an up point.
            if (AppCommon.getDrawOpenStatus() != PAGE_OPEN_STATUS.OPEN
                    && AppCommon.getDrawOpenStatus() == PAGE_OPEN_STATUS.CLOSE
                    && AppCommon.getCurrentPage() == dot.d && dot.a == DotType.PEN_ACTION_UP.getValue()) {
                EventBusCarrier carrier = new EventBusCarrier();
                carrier.setEventType(30010);
                EventBusUtils.post(carrier);
            }
        } else if (AppCommon.getCurrentPage() == dot.d && dot.a == DotType.PEN_ACTION_UP.getValue()) {
            LogUtils.d("write on background");
        }
    }

    /**
     * The first point after a finished stroke opens a pointer whatever its type, an up point
     * closes it and advances pointerId, and any other point moves it. Timestamp -1 and pressure 0
     * are sent for every point, and exceptions are printed and dropped.
     */
    private void sendToRecognizer(AFDot dot) {
        try {
            if (recoStartDot == null) {
                recoStartDot = dot;
                EditorManager.getInstance().pointerDown(dot.b, dot.c, DEFAULT_TIMESTAMP, DEFAULT_PRESSURE, PointerType.PEN, pointerId);
            } else if (dot.a == DotType.PEN_ACTION_UP.getValue()) {
                EditorManager.getInstance().pointerUp(dot.b, dot.c, DEFAULT_TIMESTAMP, DEFAULT_PRESSURE, PointerType.PEN, pointerId);
                pointerId++;
                recoStartDot = null;
            } else {
                EditorManager.getInstance().pointerMove(dot.b, dot.c, DEFAULT_TIMESTAMP, DEFAULT_PRESSURE, PointerType.PEN, pointerId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onReceiveDot(AFDot dot) {
        LogUtils.i(TAG,
                "page=" + dot.d + ", type=" + dot.a + ", x=" + dot.b + ", y=" + dot.c + ", book_no=" + dot.e
                + ", width=" + dot.f + ", height=" + dot.g + ", pollDotSwitch=" + getPollSwitchStatus() + ", connStatus=" + getConnStatus()
                + ", drawOpenState=" + AppCommon.getDrawOpenStatus() + ", SyncStatus = " + getSyncStatus() + ", RecoStatus = "
                + getPenRecoStatus());
        // Points pass only when the "sp_key_init_pen" preference is 1, acceptDots is true and
        // checkDot accepts them.
        int initPen = PreferenceUtils.getInt(context, "sp_key_init_pen", 0);
        // An up point re-arms canNotify even if it is rejected below.
        if (dot.a == DotType.PEN_ACTION_UP.getValue()) {
            canNotify = true;
        }
        if (initPen == 1 && acceptDots && checkDot(dot)) {
            // Points are queued only while connected, but the processor is still submitted so
            // older queued points get drained.
            if (getConnStatus() == PEN_CONN_STATUS.CONNECTED) {
                processDots.offer(dot);
            }
            if (!checkNoNotebook()) {
                ThreadPool.getInstance().submit(dotProcessor);
            }
        }
    }

    public void setNotifyEnabled(boolean notifyEnabled) {
        this.notifyEnabled = notifyEnabled;
    }

    public void setOfflineMode(boolean offlineMode) {
        this.offlineMode = offlineMode;
    }

    public void setConnectListener(RecognitionCallback scanCallback) {
        this.scanCallback = scanCallback;
    }

    /**
     * Sets CONNECTING only after the SDK call returns; if it throws, the exception is printed and
     * the status stays unchanged.
     */
    private void connect(String address) {
        try {
            if (penSdk != null) {
                this.penAddress = address;
                penSdk.connect(address);
                setPenConnStatus(PEN_CONN_STATUS.CONNECTING);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a fresh attempt by resetting the pending flag and retry count before connecting.
     */
    public void connect(String name, String address) {
        connectPending = false;
        retryCount = 0;
        penName = name;
        this.penAddress = address;
        LogUtils.i(TAG, "connect to Name=" + penName + " Address=" + this.penAddress);
        connect(address);
    }

    @Override
    public void onCommand(com.galvero.pen.event.CommandEvent message) {
        LogUtils.i(TAG, "receive message type=" + message.type + " content=" + message.content);
        int type = message.type;
        if (type != 176) {
            switch (type) {
                case 1:
                    {
                        // Marks the connection as pending, which allows immediate retries on types
                        // 3 and 176, and sets a 30-second timeout.
                        connectPending = true;
                        Intent intent = new Intent("action_pen_message");
                        intent.putExtra("message_type", message.type);
                        Context appContext = context;
                        if (appContext != null) {
                            appContext.sendBroadcast(intent);
                        }
                        setPenConnStatus(PEN_CONN_STATUS.CONNECTING);
                        uiHandler.sendEmptyMessageDelayed(MSG_CONNECT_TIMEOUT, 30000L);
                        break;
                    }
                case 2:
                    {
                        // On connect, the dot listener is attached, all timers and counters are
                        // reset, the pen is saved, offline sync starts if the "sp_key_sync"
                        // preference allows (default true), and event 30006 is posted.
                        SmartPenApp.needReconnect = false;
                        penSdk.addListener(penListener);
                        connectPending = false;
                        uiHandler.removeMessages(MSG_CONNECT_TIMEOUT);
                        uiHandler.removeMessages(MSG_RECONNECT);
                        reconnectAttempts = 0;
                        retryCount = 0;
                        Intent intent = new Intent("action_pen_message");
                        intent.putExtra("message_type", message.type);
                        Context appContext = context;
                        if (appContext != null) {
                            appContext.sendBroadcast(intent);
                        }
                        setPenConnStatus(PEN_CONN_STATUS.CONNECTED);
                        setPenSyncStatus(PEN_SYNC_STATUS.NONE);
                        AppCommon.savePenInfo(getInstance().penName, getInstance().penAddress, AppCommon.getUserUid());
                        if (PreferenceUtils.getBoolean(context, "sp_key_sync", true)) {
                            getInstance().onReady();
                        }
                        PenSettingsManager.getInstance().onPenConnected();
                        Message msg = new Message();
                        msg.what = 30006;
                        EventBusUtils.post(msg);
                        break;
                    }
                case 3:
                    {
                        // Detaching the dot listener first stops live points while disconnected.
                        penSdk.addListener((com.galvero.pen.event.DotListener) null);
                        // While pending, up to six immediate retries run: retryCount 0 through 5
                        // pass, and on the seventh failure the code falls through to the timed
                        // reconnect and broadcast.
                        if (connectPending && retryCount++ < 6) {
                            connect(this.penAddress);
                            break;
                        }
                        retryCount = 0;
                        connectPending = false;
                        uiHandler.removeMessages(MSG_CONNECT_TIMEOUT);
                        if (AppCommon.getLastConnectedPen() != null) {
                            uiHandler.removeMessages(MSG_RECONNECT);
                            reconnectAttempts++;
                            int attempts = reconnectAttempts;
                            // 重连间隔随次数增加
                            if (attempts < 40) {
                                if (attempts < 5) {
                                    uiHandler.sendEmptyMessageDelayed(MSG_RECONNECT, 3000L);
                                } else if (attempts < 20) {
                                    uiHandler.sendEmptyMessageDelayed(MSG_RECONNECT, 10000L);
                                } else {
                                    uiHandler.sendEmptyMessageDelayed(MSG_RECONNECT, 20000L);
                                }
                            }
                        }
                        Intent intent = new Intent("action_pen_message");
                        intent.putExtra("message_type", message.type);
                        Context appContext = context;
                        if (appContext != null) {
                            appContext.sendBroadcast(intent);
                        }
                        setPenConnStatus(PEN_CONN_STATUS.DISCONNECTED);
                        setPenSyncStatus(PEN_SYNC_STATUS.NONE);
                        break;
                    }
                case 4:
                    {
                        // Unlike type 3, this schedules a fixed 10-second reconnect without the
                        // attempt count, clears offlinePages and plays the stop sound.
                        penSdk.addListener((com.galvero.pen.event.DotListener) null);
                        offlinePages.clear();
                        connectPending = false;
                        uiHandler.removeMessages(MSG_CONNECT_TIMEOUT);
                        if (AppCommon.getLastConnectedPen() != null) {
                            uiHandler.removeMessages(MSG_RECONNECT);
                            uiHandler.sendEmptyMessageDelayed(MSG_RECONNECT, 10000L);
                        }
                        Intent intent = new Intent("action_pen_message");
                        intent.putExtra("message_type", message.type);
                        Context appContext = context;
                        if (appContext != null) {
                            appContext.sendBroadcast(intent);
                        }
                        setPenConnStatus(PEN_CONN_STATUS.DISCONNECTED);
                        setPenSyncStatus(PEN_SYNC_STATUS.NONE);
                        SoundPlayer.play(R.raw.sk_stop);
                        DelayUtils.delay(context, 1000L);
                        break;
                    }
                case 5:
                    {
                        // A scan result: missing device names become "NULL", and the MAC and name
                        // go to the scan callback and the broadcast.
                        JSONObject object = message.content;
                        try {
                            String mac = object.getString("STRING_PEN_MAC_ADDRESS");
                            String name;
                            if (object.has("STRING_DEVICE_NAME")) {
                                name = object.getString("STRING_DEVICE_NAME");
                            } else {
                                name = "NULL";
                            }
                            if (scanCallback != null) {
                                scanCallback.onResult(name, mac);
                            }
                            Intent intent = new Intent("action_pen_message");
                            intent.putExtra("message_type", message.type);
                            intent.putExtra("STRING_PEN_MAC_ADDRESS", object.getString("STRING_PEN_MAC_ADDRESS"));
                            intent.putExtra("STRING_DEVICE_NAME", name);
                            if (context != null) {
                                context.sendBroadcast(intent);
                            }
                            // 扫描到上次连接的笔时自动连接
                            PenInfoEntity penInfo = AppCommon.getPenInfo();
                            // The test is containment, so a stored address with extra text around
                            // the MAC still matches; a match stops scanning and connects at once.
                            if (penInfo != null && !TextUtils.isEmpty(penInfo.address) && penInfo.address.contains(mac)) {
                                stopScan();
                                connect(name, mac);
                            }
                            break;
                        } catch (JSONException e) {
                            e.printStackTrace();
                            break;
                        }
                    }
                case 6:
                    {
                        // Sets CONNECTED and clears timers, but unlike type 2 it does not attach
                        // the dot listener or start sync.
                        connectPending = false;
                        uiHandler.removeMessages(MSG_CONNECT_TIMEOUT);
                        uiHandler.removeMessages(MSG_RECONNECT);
                        reconnectAttempts = 0;
                        Intent intent = new Intent("action_pen_message");
                        intent.putExtra("message_type", message.type);
                        Context appContext = context;
                        if (appContext != null) {
                            appContext.sendBroadcast(intent);
                        }
                        setPenConnStatus(PEN_CONN_STATUS.CONNECTED);
                        break;
                    }
                case 7:
                    {
                        // Forwards the battery value; a missing key throws JSONException, which is
                        // printed, and no broadcast is sent.
                        JSONObject object = message.content;
                        try {
                            Intent intent = new Intent("action_pen_message");
                            intent.putExtra("message_type", message.type);
                            intent.putExtra("INT_BATT_VAL", object.getInt("INT_BATT_VAL"));
                            if (context != null) {
                                context.sendBroadcast(intent);
                            }
                            break;
                        } catch (JSONException e) {
                            e.printStackTrace();
                            break;
                        }
                    }
                case 8:
                    {
                        JSONObject object = message.content;
                        try {
                            // Forwards the firmware version string the same way, with no broadcast
                            // when the key is missing.
                            Intent intent = new Intent("action_pen_message");
                            intent.putExtra("message_type", message.type);
                            intent.putExtra("STRING_FWVER", object.getString("STRING_FWVER"));
                            if (context != null) {
                                context.sendBroadcast(intent);
                            }
                            break;
                        } catch (JSONException e) {
                            e.printStackTrace();
                            break;
                        }
                    }
                case 9:
                    {
                        JSONObject object = message.content;
                        try {
                            // The offset is always stored, but it is broadcast only when above 3;
                            // for example 2 is kept silently and 5 is broadcast.
                            dotsMemoryOffset = object.getInt("INT_DOTS_MEMORY_OFFSET");
                            LogUtils.i(" pen cur memoffset lastDotsCount=" + dotsMemoryOffset);
                            if (dotsMemoryOffset > 3) {
                                Intent intent = new Intent("action_pen_message");
                                intent.putExtra("message_type", message.type);
                                intent.putExtra("INT_DOTS_MEMORY_OFFSET", object.getInt("INT_DOTS_MEMORY_OFFSET"));
                                if (context != null) {
                                    context.sendBroadcast(intent);
                                }
                            }
                            break;
                        } catch (JSONException e) {
                            e.printStackTrace();
                            break;
                        }
                    }
                case 10:
                    {
                        JSONObject object = message.content;
                        try {
                            Intent intent = new Intent("action_pen_message");
                            intent.putExtra("message_type", message.type);
                            // The flash value is read as an int and forwarded; a missing key means
                            // no broadcast.
                            intent.putExtra("LONG_FLASH_USED", object.getInt("LONG_FLASH_USED"));
                            if (context != null) {
                                context.sendBroadcast(intent);
                            }
                            break;
                        } catch (JSONException e) {
                            e.printStackTrace();
                            break;
                        }
                    }
                case 11:
                    {
                        // Type 11 carries no payload; only the message type is broadcast.
                        Intent intent = new Intent("action_pen_message");
                        intent.putExtra("message_type", message.type);
                        Context appContext = context;
                        if (appContext != null) {
                            appContext.sendBroadcast(intent);
                        }
                        break;
                    }
                default:
                    break;
            }
        } else {
            // Uses the same retry and backoff as type 3, but it does not change connStatus and
            // broadcasts only when no immediate retry is made.
            if (connectPending && retryCount++ < 6) {
                connect(this.penAddress);
            } else {
                if (AppCommon.getLastConnectedPen() != null) {
                    uiHandler.removeMessages(MSG_RECONNECT);
                    reconnectAttempts++;
                    int attempts = reconnectAttempts;
                    if (attempts < 40) {
                        if (attempts < 5) {
                            uiHandler.sendEmptyMessageDelayed(MSG_RECONNECT, 3000L);
                        } else if (attempts < 20) {
                            uiHandler.sendEmptyMessageDelayed(MSG_RECONNECT, 10000L);
                        } else {
                            uiHandler.sendEmptyMessageDelayed(MSG_RECONNECT, 20000L);
                        }
                    }
                }
                Intent intent = new Intent("action_pen_message");
                intent.putExtra("message_type", message.type);
                Context appContext = context;
                if (appContext != null) {
                    appContext.sendBroadcast(intent);
                }
            }
            uiHandler.removeMessages(MSG_CONNECT_TIMEOUT);
            // This clears the pending flag even after a retry, so another 176 can retry at once
            // only after a new type-1 message.
            connectPending = false;
        }
    }

    /**
     * The status is mirrored into BluetoothHelper.connected as true only for CONNECTED.
     */
    public void setPenConnStatus(PEN_CONN_STATUS connStatus) {
        LogUtils.i(TAG, "set conn status=" + connStatus);
        this.connStatus = connStatus;
        BluetoothHelper.getInstance().connected = connStatus == PEN_CONN_STATUS.CONNECTED;
    }

    public void setPenSyncStatus(PEN_SYNC_STATUS syncStatus) {
        LogUtils.i(TAG, "set sync status=" + syncStatus);
        this.syncStatus = syncStatus;
    }

    public void setRecoStatus(PEN_RECO_STATUS recoStatus) {
        LogUtils.i(TAG, "set reco status=" + recoStatus);
        this.recoStatus = recoStatus;
    }

    @Override
    public void onPenEvent(List<AFDot> list, JSONObject object) {
        // The JSON is parsed into OfflineDataInfo on every call; progress is sent only when both
        // it and syncListener are non-null.
        OfflineDataInfo info = new Gson().fromJson(object.toString(), OfflineDataInfo.class);
        if (info != null && syncListener != null) {
            // The percentage is read count divided by total. For example, 30 of 120 gives 25. A
            // total of 0 gives NaN, which the int cast turns into 0. Progress is reported only
            // when a listener is set.
            if (info.getReadedCnt() < info.getTotalCnt()) {
                syncListener.onProgress((int) ((float) info.getReadedCnt() / info.getTotalCnt() * 100.0F));
                setPenSyncStatus(PEN_SYNC_STATUS.SYNCHRONIZING);
            } else {
                // When the read count reaches the total, the final percentage is reported, then
                // finish is reported and the sync status returns to NONE.
                syncListener.onProgress((int) ((float) info.getReadedCnt() / info.getTotalCnt() * 100.0F));
                syncListener.onFinish();
                setPenSyncStatus(PEN_SYNC_STATUS.NONE);
            }
        }
        if (list != null && list.size() > 0) {
            // Every batch is appended and nothing here clears the list, so it keeps growing across
            // batches.
            offlineDots.addAll(list);
            for (AFDot dot : list) {
                // Only up points add their page, so pages are counted by finished strokes.
                if (dot.a == DotType.PEN_ACTION_UP.getValue()) {
                    offlinePages.add(dot.d);
                }
            }
        }
        LogUtils.i(TAG, object.toString() + ", mOfflineDataDots.size=" + offlineDots.size());
    }

    public void setPollSwitchStatus(POLL_SWITCH_STATUS status) {
        LogUtils.i(TAG, "setPollSwitchStatus pollDotSwitch=" + status);
        pollSwitchStatus = status;
    }

    // 两点距离过大视为跳点
    private boolean isJump(AFDot last, AFDot dot) {
        boolean jump = false;
        if (last == null) {
            return false;
        }
        int dx = last.b - dot.b;
        int dy = last.c - dot.c;
        return Math.abs(dx) > 500 || Math.abs(dy) > 500 ? true : jump;
    }

    private void addStrokeDot(AFDot dot) {
        strokeDots.offer(dot);
    }

    /**
     * Sets the listener that hears the offline sync's progress and starts the sync; returns false
     * while no pen is connected.
     */
    public boolean setConnectListener(ProgressListener listener) {
        // onReady does nothing unless a pen is connected, so the listener stays set and will hear
        // a later sync.
        syncListener = listener;
        onReady();
        return getConnStatus() == PEN_CONN_STATUS.CONNECTED;
    }

    /**
     * Reads the offline data stored in the connected pen.
     */
    public void onReady() {
        // Sync starts only with an SDK handle and a CONNECTED status; SmartPenApp.syncStarted is
        // set before the SDK call.
        if (penSdk != null && getConnStatus() == PEN_CONN_STATUS.CONNECTED) {
            SmartPenApp.syncStarted = true;
            penSdk.startSync();
        }
    }

    public boolean isOfflineSyncing() {
        return offlineSyncing;
    }

    public void setOfflineSyncing(boolean offlineSyncing) {
        this.offlineSyncing = offlineSyncing;
    }

    public boolean isRecording() {
        return recording;
    }

    public void setRecording(boolean recording) {
        this.recording = recording;
    }

    /**
     * Single consumer of strokeQueue; buildStroke fills the queue and processValidDot wakes this
     * thread through notifyStrokes.
     */
    private class StrokeSaveThread extends Thread {
        private final Object lock = new Object();

        void waitForStrokes() {
            synchronized (lock) {
                try {
                    // Emptiness is checked again inside the lock, so the thread does not wait when
                    // a stroke is already queued.
                    if (PenManager.this.strokeQueue.isEmpty()) {
                        LogUtils.i(PenManager.TAG, "SaveStrokesThread is waiting");
                        lock.wait();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        void notifyStrokes() {
            synchronized (lock) {
                LogUtils.i(PenManager.TAG, "SaveStrokesThread notify");
                // Wakes the one saver thread if it is waiting on the lock.
                lock.notify();
            }
        }

        @Override
        public void run() {
            // This loop saves queued strokes one by one and waits only when the queue is empty.
            // Each stroke goes to the page its dots carry, in the notebook current at save time.
            while (true) {
                if (!PenManager.this.strokeQueue.isEmpty()) {
                    StrokesBean bean = PenManager.this.strokeQueue.poll();
                    StrokeStorage.save(bean,
                            AppCommon.getPagePath(AppCommon.getCurrentNotebookId(),
                            bean.getPage()), AppCommon.getCurrentNotebookId());
                    // recording turns true after the first save and nothing in this class sets it
                    // back to false.
                    recording = true;
                    LogUtils.d(PenManager.TAG,
                            "save new stroke time=" + DateUtils.format("yyyy-MM-dd HH:mm:ss.SSS", bean.getCreateTime()) + "  "
                            + bean.getCreateTime());
                    continue;
                }
                waitForStrokes();
            }
        }
    }

    /**
     * The same instance is submitted repeatedly, and each run drains processDots until it is
     * empty.
     */
    private final class DotProcessThread extends Thread {
        // One drain at a time: the pool has several workers, and dots must reach the page in order.
        @Override
        public synchronized void run() {
            setName(DotProcessThread.class.getSimpleName());
            while (!PenManager.this.processDots.isEmpty()) {
                // While any of the three statuses differs from these values, the loop takes no
                // points and keeps re-checking until they change or the queue empties.
                if (PenManager.this.getPollSwitchStatus() == POLL_SWITCH_STATUS.OPEN && PenManager.this.getSyncStatus() == PEN_SYNC_STATUS.NONE
                        && PenManager.this.getPenRecoStatus() == PEN_RECO_STATUS.NONE) {
                    AFDot dot = PenManager.this.processDots.poll();
                    // A null poll means the queue emptied between the check and the poll, so the
                    // run ends.
                    if (dot == null) {
                        return;
                    }
                    // Points for a locked notebook are dropped; an up point re-arms canNotify so
                    // the next stroke can post the locked event again.
                    if (PenManager.this.isNotebookLocked()) {
                        if (dot.a == DotType.PEN_ACTION_UP.getValue()) {
                            PenManager.this.canNotify = true;
                        }
                        continue;
                    }
                    // checkDot runs a second time here and updates the last-point state again
                    // before the point is used.
                    if (!PenManager.this.checkDot(dot)) {
                        continue;
                    }
                    LogUtils.d("check dot ok page = " + dot.d + ",x =" + dot.b + ", y =" + dot.c
                            + ", type =" + dot.a);
                    PenManager.this.processValidDot(dot);
                }
            }
        }
    }
}
