package com.valtator.yihui.common;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.valtator.yihui.R;
import com.valtator.yihui.SmartPenApp;
import com.valtator.yihui.activity.MainActivity;
import com.valtator.yihui.afsdk.PAGE_OPEN_STATUS;
import com.valtator.yihui.afsdk.StrokesCacheReader;
import com.valtator.yihui.afsdk.bean.PageStrokesCacheBean;
import com.valtator.yihui.callback.ActionCallback;
import com.valtator.yihui.callback.ControlCallback;
import com.valtator.yihui.callback.DataCallback;
import com.valtator.yihui.common.enums.NoteTypeEnum;
import com.valtator.yihui.common.utils.FileUtils;
import com.valtator.yihui.common.utils.LogUtils2;
import com.valtator.yihui.common.utils.PreferenceUtils;
import com.valtator.yihui.data.model.BluetoothData;
import com.valtator.yihui.data.model.BluetoothDataAdapter;
import com.valtator.yihui.data.model.DeviceInfo;
import com.valtator.yihui.data.model.NoteBook;
import com.valtator.yihui.data.model.NoteBookDataAdapter;
import com.valtator.yihui.data.model.NoteTable;
import com.valtator.yihui.data.model.PageData;
import com.valtator.yihui.data.model.PageExtra;
import com.valtator.yihui.data.model.PageLabelData;
import com.valtator.yihui.data.model.PageLabelDataAdapter;
import com.valtator.yihui.data.model.PaintPageModelAdapter;
import com.valtator.yihui.data.model.UserInfoData;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The app's session: the signed-in user, the open notebook and page, and where their files live.
 * All files are under the app's own storage (rootPath):
 * <pre>
 * rootPath/&lt;notebook&gt;/&lt;page&gt;.bin                 strokes of a page
 * rootPath/&lt;notebook&gt;/&lt;page&gt;/*.pcm              recordings of a page
 * rootPath/notebook/&lt;notebook&gt;/&lt;page&gt;&lt;ext&gt;     page image or export (.jpg, .pdf)
 * rootPath/notebook/&lt;notebook&gt;&lt;ext&gt;             files of a whole notebook
 * rootPath/conf, rootPath/resources               handwriting recognition resources
 * rootPath/signature, rootPath/report, rootPath/app
 * </pre>
 * AppData and AppCommon are this class under other names.
 */
public class UserSession {

    /**
     * Computed once at class load, so the application context must exist before any member of this
     * class is touched.
     */
    public static final String rootPath = storageDir(SmartPenApp.getContext()).getAbsolutePath();
    public static final String appDir = "/app/";
    /**
     * Recognition resources share the root folder.
     */
    public static final String hwrPath = rootPath;
    public static final String reportDir = rootPath + "/report";
    public static final String ROOT_DIR = rootPath;
    public static final String BASE_DIR = ROOT_DIR;
    public static final String PAGE_DIR = "/page/";
    public static final String DATE_FORMAT = "yyyyMMddHHmmss";
    private static final String STROKES_EXT = ".bin";

    public static boolean isSharing;
    public static boolean previewMode;

    /**
     * An empty string means no notebook is open; setNotebookId keeps it non-null.
     */
    private static String notebookId = "";
    /**
     * -1 while no page is open.
     */
    private static int currentPage = -1;
    /**
     * 1 (ruled) until another background is chosen.
     */
    private static int pageBgType = 1;
    private static int loginState;
    private static boolean recordEmpty;
    private static boolean pageChanged;
    private static boolean notebookChanged;
    private static boolean drawMode;
    private static boolean pendingOpen;
    private static boolean restoring;
    private static Activity bleDeviceActivity;
    private static PAGE_OPEN_STATUS pageOpenStatus = PAGE_OPEN_STATUS.CLOSE;
    /**
     * Never null: it starts empty and loadPageData always replaces it with a bean.
     */
    private static PageStrokesCacheBean pageStrokesCache = new PageStrokesCacheBean();

    /**
     * Only subclasses are made; every member is static.
     */
    protected UserSession() {
    }

    private static File storageDir(Context context) {
        // getExternalFilesDir returns null when shared storage is unavailable, so the internal
        // files folder is used instead.
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }

    // ---- signed-in user ----

    public static boolean isLoggedIn() {
        // Signed in means a non-empty login_token is stored; the token itself is not checked here.
        return !TextUtils.isEmpty(PreferenceUtils.getString(SmartPenApp.getContext(), "login_token"));
    }

    /**
     * The user saved at login as JSON under login_info, or null when nobody is signed in.
     */
    public static UserInfoData getUserInfo() {
        return new Gson().fromJson(PreferenceUtils.getString(SmartPenApp.getContext(), "login_info"), UserInfoData.class);
    }

    public static UserInfoData getCurrentUser() {
        return getUserInfo();
    }

    public static String getUserId() {
        UserInfoData user = getUserInfo();
        // Returns an empty string, never null, so callers can use it as a key or query value
        // directly.
        return user != null && user.userUid != null ? user.userUid : "";
    }

    public static String getUid() {
        return getUserId();
    }

    public static void setLoginState(int state) {
        loginState = state;
    }

    public static void setLoggedOut(boolean loggedOut) {
        // Logged out is stored as 1 and logged in as 0.
        setLoginState(loggedOut ? 1 : 0);
    }

    /**
     * Prefix of the user's own settings keys, such as the pen size and colour.
     */
    public static String getUserKey() {
        // Every key getter below returns this same id. Anyone signed out shares the empty prefix.
        return getUserId();
    }

    public static String getNotebookKey() {
        return getUserKey();
    }

    public static String getKeyPrefix() {
        return getUserKey();
    }

    public static String getSettingsKey() {
        return getUserKey();
    }

    public static String getHwrTextKey() {
        // For example, notebook "12" and page 3 give "hwr_text_12_3". With no page open, the key
        // ends in "_-1".
        return "hwr_text_" + getNotebookId() + "_" + getCurrentPage();
    }

    public static void putString(String key, String value) {
        PreferenceUtils.putString(SmartPenApp.getContext(), key, value);
    }

    // ---- open notebook and page ----

    public static String getNotebookId() {
        return notebookId;
    }

    public static void setNotebookId(String id) {
        // A null id is stored as an empty string.
        notebookId = id == null ? "" : id;
    }

    public static String getCurrentNoteId() {
        return getNotebookId();
    }

    public static void setCurrentNoteId(String id) {
        setNotebookId(id);
    }

    public static void setCurrentId(String id) {
        setNotebookId(id);
    }

    public static int getCurrentPage() {
        return currentPage;
    }

    public static void setCurrentPage(int page) {
        currentPage = page;
    }

    public static int getPageNum() {
        return getCurrentPage();
    }

    public static void setPageNum(int page) {
        setCurrentPage(page);
    }

    public static int getNoteType() {
        // Always A5.
        return NoteTypeEnum.NOTE_TYPE_A5.getNoeType();
    }

    public static PAGE_OPEN_STATUS getPageOpenStatus() {
        return pageOpenStatus;
    }

    public static void setPageOpenStatus(PAGE_OPEN_STATUS status) {
        pageOpenStatus = status;
    }

    /**
     * Reads the strokes of a page of the open notebook into the page cache.
     */
    public static void loadPageData(int noteType, int page) {
        // The file is always read from the open notebook's folder. A null result from the reader
        // leaves an empty cache for this page.
        PageStrokesCacheBean bean = StrokesCacheReader.read(new File(getStrokesPath(getNotebookId(), page)));
        pageStrokesCache = bean != null ? bean : new PageStrokesCacheBean(page);
    }

    public static PageStrokesCacheBean getPageStrokesCache() {
        return pageStrokesCache;
    }

    public static Class<?> getHomeClass() {
        return MainActivity.class;
    }

    /**
     * The items of the "Mine" menu, as the string ids that name them.
     */
    public static List<Integer> getDrawerItems() {
        // A new modifiable list on each call, so callers may change it.
        return new ArrayList<>(Arrays.asList(R.string.drawer_ble_scan, R.string.drawer_cloud_backups, R.string.drawer_note_collect,
                R.string.drawer_operating, R.string.drawer_search, R.string.drawer_setting, R.string.out_excel,
                R.string.delete_excel, R.string.my_label_text, R.string.calendar_text));
    }

    public static String getPageId() {
        // "-1" while no page is open.
        return String.valueOf(getCurrentPage());
    }

    /**
     * The paper background of the page: 1 ruled (the pen's notebook paper, until another is
     * chosen), 2 dotted, 3 plain paper, others none.
     */
    public static int getPageBgType() {
        // The aliases below all read and write this one value.
        return pageBgType;
    }

    public static void setPageBgType(int type) {
        pageBgType = type;
    }

    public static void setPageBackground(int type) {
        setPageBgType(type);
    }

    public static void setBgType(int type) {
        setPageBgType(type);
    }

    public static int getPageType() {
        return getPageBgType();
    }

    public static int getAppType() {
        return getPageBgType();
    }

    public static int getPageState() {
        return getPageBgType();
    }

    /**
     * Nothing reads the canvas size back: each screen measures its own canvas.
     */
    public static void setCanvasSize(int width, int height) {
    }

    public static void setPageSize(int width, int height) {
        setCanvasSize(width, height);
    }

    public static boolean isRecordEmpty() {
        return recordEmpty;
    }

    public static void setRecordEmpty(boolean empty) {
        recordEmpty = empty;
    }

    /**
     * The number of recordings of the open page.
     */
    public static int getRecordCount() {
        // Counts .pcm files in rootPath/<notebook>/<page>. An empty extension makes getFilePath
        // return the folder, for example rootPath/12/3.
        return FileUtils.listFiles(new ArrayList<>(), new File(getFilePath(getBaseDir(), getNotebookId(), getPageId(), "")), new String[]{"pcm"}).size();
    }

    public static int getRecordIndex() {
        // The record index is the current page number.
        return getCurrentPage();
    }

    public static void setPageChanged(boolean changed) {
        pageChanged = changed;
    }

    public static void setNotebookChanged(boolean changed) {
        notebookChanged = changed;
    }

    public static void setDataChanged(boolean changed) {
        setNotebookChanged(changed);
    }

    public static void setDrawMode(boolean mode) {
        drawMode = mode;
    }

    public static void setPendingOpen(boolean pending) {
        pendingOpen = pending;
    }

    public static void setRestoring(boolean restore) {
        restoring = restore;
    }

    public static void setRestoreFlag(boolean restore) {
        setRestoring(restore);
    }

    public static void setBleDeviceActivity(Activity activity) {
        bleDeviceActivity = activity;
    }

    // ---- files ----

    public static String getBaseDir() {
        return BASE_DIR;
    }

    public static String getAppDir() {
        return rootPath + appDir;
    }

    public static String getNotebookPath() {
        return rootPath + "/notebook";
    }

    public static String getFileDir() {
        return getNotebookPath();
    }

    public static String getSignatureDir() {
        return rootPath + "/signature";
    }

    public static String newFileName() {
        // Milliseconds as a decimal string; two calls in the same millisecond give the same name.
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * dir/name + ext, for example getFilePath(getNotebookPath(), "12", ".pdf").
     */
    public static String getFilePath(String dir, String name, String ext) {
        // ext is appended as given, so it must include the dot. For example, ("/r/notebook", "12",
        // ".pdf") gives /r/notebook/12.pdf.
        return new File(dir, name + ext).getPath();
    }

    public static String buildPath(String dir, String name, String ext) {
        return getFilePath(dir, name, ext);
    }

    public static String buildFilePath(String dir, String name, String ext) {
        return getFilePath(dir, name, ext);
    }

    public static String getFilePath(String dir, String notebookId, String pageId, String ext) {
        // For example, (rootPath, "12", "3", ".bin") gives rootPath/12/3.bin.
        return getFilePath(new File(dir, notebookId).getPath(), pageId, ext);
    }

    /**
     * The image or export file of a page, such as getPagePath("12", 3, ".jpg").
     */
    public static String getPagePath(String notebookId, String page, String ext) {
        return getFilePath(getNotebookPath(), notebookId, page, ext);
    }

    public static String getPagePath(String notebookId, int page, String ext) {
        return getPagePath(notebookId, String.valueOf(page), ext);
    }

    public static String getPageFilePath(String notebookId, int page, String ext) {
        return getPagePath(notebookId, page, ext);
    }

    public static String getImagePath(String notebookId, int page, String ext) {
        return getPagePath(notebookId, page, ext);
    }

    public static String buildPath(String notebookId, int page, String ext) {
        return getPagePath(notebookId, page, ext);
    }

    /**
     * The strokes file of a page; the notebook folder may also be an offline-sync folder.
     */
    public static String getPagePath(String notebookId, int page) {
        // Strokes live directly under rootPath, not under notebook. For example, ("12", 3) gives
        // rootPath/12/3.bin.
        return getFilePath(rootPath, notebookId, String.valueOf(page), STROKES_EXT);
    }

    public static String getPageFilePath(String notebookId, int page) {
        return getPagePath(notebookId, page);
    }

    public static String getStrokesPath(String notebookId, int page) {
        return getPagePath(notebookId, page);
    }

    public static String getStrokesCachePath(String notebookId, int page) {
        return getPagePath(notebookId, page);
    }

    public static String getStrokesFilePath(String notebookId, int page) {
        return getPagePath(notebookId, page);
    }

    /**
     * Deletes the strokes, image and PDF of a page.
     */
    public static void resetPage(String notebookId, String page) {
        // Builds the strokes path from a string page; it is the same file getPagePath(notebookId,
        // int) names.
        FileUtils.delete(getFilePath(rootPath, notebookId, page, STROKES_EXT));
        FileUtils.delete(getPagePath(notebookId, page, ".jpg"));
        FileUtils.delete(getPagePath(notebookId, page, ".pdf"));
    }

    public static void resetPage(String notebookId, int page) {
        resetPage(notebookId, String.valueOf(page));
    }

    /**
     * Deletes the files in dir whose name starts with prefix; an empty prefix empties the folder.
     */
    public static void clearFiles(String dir, String prefix) {
        for (File file : FileUtils.listFiles(new File(dir))) {
            // Every name starts with "", so an empty prefix matches every file.
            if (file.getName().startsWith(prefix)) {
                file.delete();
            }
        }
    }

    // ---- stored notebooks, pages, labels and the bound pen ----

    public static BluetoothData getBluetoothData() {
        // The query uses getUserId, which is an empty string while nobody is signed in.
        return SQLite.select().from(BluetoothData.class).where(BluetoothDataAdapter.USER_UID.eq(getUserId())).querySingle();
    }

    /**
     * The notebook with this id, or null for an empty or unknown id.
     */
    public static NoteBook getNoteBook(String notebookId) {
        // isDigitsOnly keeps text out of Long.valueOf. A digit string too long for a long still
        // throws NumberFormatException.
        if (TextUtils.isEmpty(notebookId) || !TextUtils.isDigitsOnly(notebookId)) {
            return null;
        }
        return SQLite.select().from(NoteBook.class).where(PaintPageModelAdapter.ID.eq(Long.valueOf(notebookId))).querySingle();
    }

    public static void setNoteBook(NoteBook noteBook) {
        // A null notebook closes the open one.
        setNotebookId(noteBook == null ? "" : String.valueOf(noteBook.id));
    }

    public static NoteBook getCurrentNoteBook() {
        return getNoteBook(getNotebookId());
    }

    public static NoteBook getCurrentNotebook() {
        return getCurrentNoteBook();
    }

    /**
     * Whether the open notebook is in the collection, which locks it against changes.
     */
    public static boolean isCollected() {
        NoteBook noteBook = getCurrentNoteBook();
        // An unknown or empty id counts as not collected.
        return noteBook != null && noteBook.isLock;
    }

    public static List<PageData> getPageList(String notebookId, boolean descending) {
        return SQLite.select().from(PageData.class).where(NoteTable.noteBookIdProperty.eq(notebookId))
                .orderBy(NoteTable.pageIndexProperty, !descending).queryList();
    }

    public static List<PageData> getPageDatas(String notebookId, boolean descending) {
        return getPageList(notebookId, descending);
    }

    public static List<PageData> getPages(String notebookId, boolean descending) {
        return getPageList(notebookId, descending);
    }

    public static PageLabelData getPageLabel(String notebookId, int page) {
        // Page ids are stored as strings.
        return SQLite.select().from(PageLabelData.class).where(PageLabelDataAdapter.NOTE_BOOK_ID.eq(notebookId),
                PageLabelDataAdapter.PAGE_ID.eq(String.valueOf(page))).querySingle();
    }

    public static List<PageExtra> getLabels() {
        return SQLite.select().from(PageExtra.class).queryList();
    }

    public static List<PageExtra> getTags() {
        return getLabels();
    }

    /**
     * The user's notebooks in one sync state; offline notebooks are in state 0.
     */
    public static List<DeviceInfo> queryNotebooks(int syncState) {
        return SQLite.select().from(DeviceInfo.class).where(NoteBookDataAdapter.userUidProperty.eq(getUserId()),
                NoteBookDataAdapter.syncStateProperty.eq(syncState)).orderBy(NoteBookDataAdapter.sortIndexProperty, true).queryList();
    }

    public static List<DeviceInfo> getNotes(int syncState) {
        return queryNotebooks(syncState);
    }

    public static List<DeviceInfo> getSelectedItems(int syncState) {
        return queryNotebooks(syncState);
    }

    /**
     * Adds a notebook in the given sync state and hands it to callback, or calls reset when it
     * could not be stored.
     */
    public static void createNotebook(int noteType, String syncState, String userId, String name, DataCallback callback) {
        NoteBook noteBook = new NoteBook();
        noteBook.pageType = noteType;
        noteBook.createUser = userId;
        noteBook.name = name;
        // Creation and modification share one timestamp.
        noteBook.createTime = noteBook.modifyTime = newFileName();
        // The NoteBook row must be inserted first, because its id becomes the NoteBookData row's
        // notebookId. syncState must parse as an int.
        DeviceInfo notebook = noteBook.insert() > 0 ? addNotebookData(noteBook, Integer.parseInt(syncState)) : null;
        if (notebook != null) {
            callback.setData(notebook);
        } else {
            callback.reset();
        }
    }

    /**
     * A notebook is a row of the NoteBook table, which the main grid shows, and a row of the
     * NoteBookData table, which the other screens read, both under the NoteBook row's id. Adds the
     * second; returns it, or null when it could not be stored.
     */
    public static DeviceInfo addNotebookData(NoteBook noteBook, int syncState) {
        DeviceInfo notebook = new DeviceInfo();
        notebook.notebookId = String.valueOf(noteBook.id);
        notebook.noteType = noteBook.pageType;
        notebook.syncState = syncState;
        notebook.userUid = noteBook.createUser;
        notebook.noteName = noteBook.name;
        // The last-open time starts at the creation time.
        notebook.createTime = notebook.lastOpenTime = noteBook.createTime;
        return notebook.insert() > 0 ? notebook : null;
    }

    /**
     * Deletes the user's notebooks, given as NoteBook rows or as ids, with their pages and files.
     */
    public static boolean deleteNotebooks(String userId, List ids) {
        try {
            for (Object item : ids) {
                // Anything other than a NoteBook is taken as an id through String.valueOf.
                String id = item instanceof NoteBook ? String.valueOf(((NoteBook) item).id) : String.valueOf(item);
                // An empty id is skipped. Otherwise new File(rootPath, "") would name rootPath
                // itself, and the deletions below would remove whole folders.
                if (TextUtils.isEmpty(id)) {
                    continue;
                }
                NoteBook noteBook = getNoteBook(id);
                if (noteBook != null) {
                    // The NoteBook row is matched by id alone; the NoteBookData row is also
                    // matched by user.
                    noteBook.delete();
                }
                SQLite.delete().from(DeviceInfo.class).where(NoteBookDataAdapter.notebookIdProperty.eq(id),
                        NoteBookDataAdapter.userUidProperty.eq(userId)).execute();
                SQLite.delete().from(PageData.class).where(NoteTable.noteBookIdProperty.eq(id)).execute();
                // Removes the strokes and recordings folder rootPath/<id>, then the images folder
                // rootPath/notebook/<id>.
                FileUtils.delete(new File(rootPath, id).getPath());
                FileUtils.delete(new File(getNotebookPath(), id).getPath());
            }
            return true;
        } catch (RuntimeException e) {
            LogUtils2.error(e.toString());
            return false;
        }
    }

    /**
     * Deletes the notebooks; callback.hide reports success and callback.show failure.
     */
    public static void deleteNotebooks(String userId, List ids, ControlCallback callback) {
        if (deleteNotebooks(userId, ids)) {
            callback.hide();
        } else {
            callback.show();
        }
    }

    /**
     * Puts the notebooks into the collection (locked) or takes them out; callback.finish reports
     * success and callback.begin failure.
     */
    public static void collectNotebooks(String userId, List ids, boolean collect, ActionCallback callback) {
        try {
            for (Object item : ids) {
                String id = String.valueOf(item);
                for (DeviceInfo notebook : SQLite.select().from(DeviceInfo.class).where(NoteBookDataAdapter.notebookIdProperty.eq(id),
                        NoteBookDataAdapter.userUidProperty.eq(userId)).queryList()) {
                    notebook.isLock = collect;
                    // The locked time is stamped on both collecting and uncollecting.
                    notebook.lockedTime = newFileName();
                    notebook.update();
                }
                NoteBook noteBook = getNoteBook(id);
                if (noteBook != null) {
                    // Both tables are kept in step, since isCollected reads the NoteBook row.
                    noteBook.isLock = collect;
                    noteBook.update();
                }
            }
        } catch (RuntimeException e) {
            // Notebooks changed before the failure stay changed; begin is called and finish is
            // not.
            LogUtils2.error(e.toString());
            callback.begin();
            return;
        }
        callback.finish();
    }
}
