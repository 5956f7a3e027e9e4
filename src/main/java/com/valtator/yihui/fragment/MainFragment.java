/*
 * Main screen that lists the signed-in user's notebooks in a two-column grid, loaded from the
 * local database newest first, and reloads that list each time the fragment resumes or becomes
 * visible again. All header icons share one debounced click listener. Selecting grid items swaps
 * the title bar for a selection bar and enables sharing, either through a share library or through
 * direct send intents. Pen connection goes through Bluetooth checks, plus a location check on
 * Android 6.0 and later. After a pen recording, missing thumbnails are rebuilt by replaying cached
 * strokes onto an off-screen signature view and saving its bitmap as JPEG.
 */
package com.valtator.yihui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.galvero.structure.AFDot;
import com.galvero.structure.DotType;
import com.blankj.utilcode.util.StringUtils;
import com.valtator.yihui.R;
import com.valtator.yihui.SmartPenApp;
import com.valtator.yihui.activity.DeviceLinkGuideActivity;
import com.valtator.yihui.activity.DrawPageActivity;
import com.valtator.yihui.adapter.PageGridAdapter;
import com.valtator.yihui.afsdk.CanvasFrame;
import com.valtator.yihui.afsdk.DotCoordinateUtils;
import com.valtator.yihui.afsdk.PEN_CONN_STATUS;
import com.valtator.yihui.afsdk.PenManager;
import com.valtator.yihui.afsdk.SignatureView;
import com.valtator.yihui.afsdk.StrokesCacheReader;
import com.valtator.yihui.afsdk.bean.CommandBase;
import com.valtator.yihui.afsdk.bean.CommandSize;
import com.valtator.yihui.afsdk.bean.PageStrokesCacheBean;
import com.valtator.yihui.afsdk.bean.StrokesBean;
import com.valtator.yihui.base.ui.BaseFragment;
import com.valtator.yihui.binding.MainBaseBinding;
import com.valtator.yihui.common.TagHolder;
import com.valtator.yihui.common.DebouncedClickListener;
import com.valtator.yihui.common.UserSession;
import com.valtator.yihui.common.bluetooth.BluetoothHelper;
import com.valtator.yihui.common.bluetooth.BluetoothHelperProvider;
import com.valtator.yihui.common.dialog.listener.DialogCallback;
import com.valtator.yihui.common.enums.NoteTypeEnum;
import com.valtator.yihui.common.rx.RxHelper;
import com.valtator.yihui.common.utils.FileUtils2;
import com.valtator.yihui.common.utils.GpsUtils;
import com.valtator.yihui.common.utils.LogUtils2;
import com.valtator.yihui.common.utils.ToastUtils2;
import com.valtator.yihui.data.model.BluetoothData;
import com.valtator.yihui.data.model.NoteBook;
import com.valtator.yihui.data.model.PaintPageModelAdapter;
import com.valtator.yihui.data.model.PageData;
import com.valtator.yihui.data.model.UserInfoData;
import com.valtator.yihui.manager.PenSettingsManager;
import com.valtator.yihui.popup.ConfirmPopup;
import com.valtator.yihui.popup.GpsTipsPopup;
import com.valtator.yihui.popup.MessagePopup;
import com.valtator.yihui.popup.ProgressPopup;
import com.valtator.yihui.popup.SharePopup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页面
 */
public class MainFragment extends BaseFragment implements PageGridAdapter.SelectionListener {

    public static final String TAG = "J";
    /**
     * Set to false once saved Bluetooth data exists; while it stays true, a disconnected pen makes
     * scheduleConnect post the bind prompt.
     */
    boolean firstLaunch = true;
    MainBaseBinding binding;
    PageGridAdapter pageAdapter;
    MessagePopup messagePopup;
    ConfirmPopup confirmPopup;
    SharePopup sharePopup;
    GpsTipsPopup gpsTipsPopup;
    ProgressPopup progressPopup;
    SignatureView signatureView;
    CanvasFrame canvasFrame;
    /**
     * Filled from the session's user info in initData.
     */
    UserInfoData noteStore;
    private RxPermissions permissions;
    private OnekeyShare multiShare;
    private OnekeyShare singleShare;
    //bluetooth
    protected BluetoothHelper bluetoothHelper = BluetoothHelperProvider.getHelper();
    /**
     * Used as the context for the location-enabled check in checkBluetooth and onActivityResult.
     */
    protected SmartPenApp app = SmartPenApp.getInstance();
    /**
     * Registered in initData for the pen message and pen dot actions; it must stay registered
     * until onDestroy unregisters it, or unregisterReceiver would fail.
     */
    private BroadcastReceiver penReceiver = new PenMessageReceiver(this);

    /**
     * One debounced instance is shared by the six header icons wired in bindViews, so rapid taps
     * on any of them are filtered together.
     */
    private DebouncedClickListener penListener = new MainClickListener(this);

    private DialogCallback dialogListener = new FragmentHolder(this);

    /**
     * Selects only notebooks whose creator matches the session user id; passing false to orderBy
     * sorts by creation time descending, so the newest notebook comes first.
     */
    private List<NoteBook> loadNotes() {
        return SQLite.select().from(NoteBook.class)
                .where(PaintPageModelAdapter.CREATE_USER.eq(UserSession.getUserId()))
                .orderBy(PaintPageModelAdapter.CREATE_TIME, false).queryList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    /**
     * Posting on backIcon runs the prompt on the UI thread 1500 ms later; nothing is scheduled
     * once firstLaunch is false.
     */
    private void scheduleConnect() {
        if (firstLaunch) {
            binding.backIcon.postDelayed(new ShowBindPromptTask(this), 1500);
        }
    }

    /**
     * A pen scan starts on every call. If saved Bluetooth data exists, the bind prompt is
     * suppressed for good. Without saved data the prompt is scheduled only when the pen is
     * disconnected; any other state does nothing more.
     */
    final void checkPenConnection() {
        BluetoothData bluetoothData = UserSession.getBluetoothData();
        PenManager.getInstance().scanForPens();
        if (bluetoothData != null) {
            firstLaunch = false;
        } else if (PenManager.getInstance().getConnStatus() == PEN_CONN_STATUS.DISCONNECTED) {
            scheduleConnect();
        }
    }

    /**
     * Refreshes the grid from the database and clears the current note id so no notebook counts as
     * open.
     */
    @Override
    public void onResume() {
        super.onResume();
        updatePenStatus();
        List<NoteBook> notes = loadNotes();
        pageAdapter.setPages(notes);
        pageAdapter.notifyDataSetChanged();
        UserSession.setCurrentNoteId("");
        // The recording flag is cleared right after the check, so missing images are regenerated
        // once per recording session and not on every resume.
        if (PenManager.getInstance().isRecording()) {
            regenerateMissingImages(notes);
            PenManager.getInstance().setRecording(false);
        }
    }

    /**
     * Repeats the onResume refresh, because a fragment shown again through a hide/show transaction
     * does not get onResume.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            updatePenStatus();
            List<NoteBook> notes = loadNotes();
            pageAdapter.setPages(notes);
            pageAdapter.notifyDataSetChanged();
            UserSession.setCurrentNoteId("");
            if (PenManager.getInstance().isRecording()) {
                regenerateMissingImages(notes);
                PenManager.getInstance().setRecording(false);
            }
        }
    }

    /**
     * Status views are updated through runOnUiThread so the call works from any thread; states
     * other than connected or disconnected leave the icons unchanged. It needs the fragment to be
     * attached, since getActivity is used directly.
     */
    final void updatePenStatus() {
        if (PenManager.getInstance().getConnStatus() == PEN_CONN_STATUS.CONNECTED) {
            getActivity().runOnUiThread(new UpdateConnectedStatusTask(this));
        } else if (PenManager.getInstance().getConnStatus() == PEN_CONN_STATUS.DISCONNECTED) {
            getActivity().runOnUiThread(new ClearConnectedStatusTask(this));
        }
    }

    /**
     * Eraser mode paints in white with the size mapped from the eraser size type; otherwise the
     * stored pen color and the size mapped from the pen size type are used. Nothing happens while
     * no signature view exists.
     */
    final void applyPenSettings() {
        if (null != signatureView) {
            if (PenSettingsManager.getInstance().isEraserMode()) {
                signatureView.setPenColor(Color.WHITE);
                float s = CommandSize.getSizeByCleanType(PenSettingsManager.getInstance().getEraserSizeType());
                signatureView.setPenSize(s);
            } else {
                signatureView.setPenColor(PenSettingsManager.getInstance().getPenColor());
                float s = CommandSize.getSizeByType(PenSettingsManager.getInstance().getPenSizeType());
                signatureView.setPenSize(s);
            }
        }
    }

    @Override
    public void onDestroy() {
        // The receiver registered in initData is released before the superclass tears the fragment
        // down.
        getActivity().unregisterReceiver(penReceiver);
        super.onDestroy();
    }

    /**
     * The confirm and share popups are set to null so the next use builds fresh instances; the
     * message and GPS popups are kept for reuse.
     */
    @Override
    public void dismissDialog() {
        super.dismissDialog();
        if (null != messagePopup && !initialized && messagePopup.isShowing()) {
            messagePopup.dismiss(false);
        }
        if (null != confirmPopup && !initialized && confirmPopup.isShowing()) {
            confirmPopup.dismiss(false);
        }
        confirmPopup = null;
        if (null != sharePopup && !initialized && sharePopup.isShowing()) {
            sharePopup.dismiss(false);
        }
        sharePopup = null;
        if (null != gpsTipsPopup && !initialized && gpsTipsPopup.isShowing()) {
            gpsTipsPopup.dismiss(false);
        }
    }

    @Override
    protected void initViews() {
        // Two columns, vertical scrolling; the adapter reports selection changes back through this
        // fragment as its SelectionListener.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(manager);
        pageAdapter = new PageGridAdapter(getActivity(), MainFragment.this);
        List<NoteBook> notes = loadNotes();
        pageAdapter.setPages(notes);
        binding.recyclerView.setAdapter(pageAdapter);
    }

    /**
     * The index is stored in the session even when there is no signature view yet, so a later view
     * can pick it up.
     */
    private void applyBackground(int index) {
        UserSession.setPageBackground(index);
        if (null != signatureView) {
            int resId = 0;
            // Indexes 1 and 3 both use page_bg1 and 2 uses dot_main_bg; any other value keeps
            // resId at 0, which removes the background bitmap.
            switch (index) {
                case 1:
                    resId = R.drawable.page_bg1;
                    break;
                case 2:
                    resId = R.drawable.dot_main_bg;
                    break;
                case 3:
                    resId = R.drawable.page_bg1;
                    break;
            }
            if (0 == resId) {
                signatureView.setSignatureBitmap(null);
            } else {
                Resources res = getContext().getResources();
                Bitmap bitmap = BitmapFactory.decodeResource(res, resId);
                signatureView.setSignatureBitmap(bitmap);
            }
        }
    }

    /**
     * The thumbnail canvas takes the paper background of the pages.
     */
    void onPageChange(int page) {
        // The background comes from the stored page background type; the page argument does not
        // affect which background is chosen.
        applyBackground(UserSession.getPageBgType());
    }

    /**
     * Scrolls the grid to the notebook at this position.
     */
    void selectPage(int position) {
        binding.recyclerView.scrollToPosition(position);
    }

    /**
     * Marks the session as sharing. The popup and its listener are built once, capturing the
     * shareType of that first call, and are reused until dismissDialog clears sharePopup.
     */
    void showSharePopup(int shareType) {
        UserSession.isSharing = true;
        if (null == sharePopup) {
            sharePopup = new SharePopup(getActivity());
            sharePopup.setListener(new ShareItemClickListener(this, shareType));
        }
        sharePopup.showPopupWindow();
    }

    /*
     * 分享
     * */
    final void shareSinglePage(String shareChannel, int shareType) {
        if (null == singleShare) {
            singleShare = new OnekeyShare();
        }

        if (!StringUtils.isEmpty(shareChannel)) {
            singleShare.setPlatform(shareChannel);
        }
        List<Long> selections = pageAdapter.getSelectedIds();
        // With two or more selections this shows a toast and stops before any share settings are
        // applied.
        if (selections.size() > 1) {
            ToastUtils2.showShort(R.string.str_cant_share_more);
            return;
        }
        singleShare.setSite(getString(R.string.app_name));
        singleShare.setText(getString(R.string.app_name));
        singleShare.setCallback(shareCallback);
        singleShare.disableSSOWhenAuthorize();

        if (selections.size() > 0) {
            long noteId = selections.get(0);
            NoteBook notebookData = pageAdapter.findPage(noteId);
            if (notebookData != null) {
                String nPath = UserSession.getPageFilePath("" + notebookData.id, notebookData.pageNum, ".jpg");

                File nf = new File(nPath);
                // If the page JPEG is missing, a blank bitmap is saved at that path first, so the
                // share always has a file to attach.
                if (!nf.exists()) {
                    FileUtils2.saveBitmap(FileUtils2.createEmptyBitmap(), nPath, 1);
                }
                // Only shareType 0 (an image) leads to the share sheet; other types do nothing
                // here once the file exists.
                if (shareType == 0) {
                    singleShare.setImagePath(nPath);
                    if (null != getActivity()) {
                        singleShare.show(getActivity());
                    }
                }
            }
        } else {
            ToastUtils2.showShort(R.string.str_no_share_file);
        }
    }

    /**
     * 分享多张图片
     */
    final void shareMultiplePages(String shareChannel, int shareType) {
        if (null == multiShare) {
            multiShare = new OnekeyShare();
        }
        if (!StringUtils.isEmpty(shareChannel)) {
            multiShare.setPlatform(shareChannel);
        }
        List<Long> selections = pageAdapter.getSelectedIds();
        if (selections.size() > 9) {
            ToastUtils2.showShort(R.string.support_nine);
            return;
        }
        multiShare.setSite(getString(R.string.app_name));
        multiShare.setText(getString(R.string.app_name));
        multiShare.setCallback(shareCallback);
        multiShare.disableSSOWhenAuthorize();
        if (selections.size() > 0) {
            List<String> imagePathList = new ArrayList<>();
            // Ids the adapter cannot resolve are skipped, so the path list can be shorter than the
            // selection; missing JPEGs are filled with blank bitmaps.
            for (int i = 0; i < selections.size(); i++) {
                long noteId = selections.get(i);
                NoteBook notebookData = pageAdapter.findPage(noteId);
                if (null != notebookData) {
                    String nPath = UserSession.getPageFilePath("" + notebookData.id, notebookData.pageNum, ".jpg");
                    File nf = new File(nPath);
                    if (!nf.exists()) {
                        FileUtils2.saveBitmap(FileUtils2.createEmptyBitmap(), nPath, 1);
                    }
                    imagePathList.add(nPath);
                }
            }

            // Only shareType 0 is handled; the list is copied into an array because the share call
            // takes a String array.
            if (shareType == 0) {
                String[] imageArray = new String[imagePathList.size()];
                for (int i = 0; i < imagePathList.size(); i++) {
                    imageArray[i] = imagePathList.get(i);
                }
                multiShare.setImageArray(imageArray);

                if (null != getActivity()) {
                    multiShare.show(getActivity());
                }
            }
        } else {
            ToastUtils2.showShort(R.string.str_no_share_file);
        }
    }

    /**
     * Requests storage read and write permissions at run time; the consumer receives the result
     * and carries on with the given channel and share type.
     */
    @SuppressLint("CheckResult")
    void requestShare(String shareChannel, int shareType) {
        this.permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new ShareAfterPermissionConsumer(this, shareChannel, shareType));
    }

    @Override
    protected void bindViews(ViewDataBinding b) {
        // The cast assumes the base class inflated fragment_main, whose binding class is
        // MainBaseBinding.
        this.binding = (MainBaseBinding) b;

        binding.btStateIcon.setOnClickListener(penListener);
        binding.backIcon.setOnClickListener(penListener);
        binding.drawIcon.setOnClickListener(penListener);
        binding.shareIcon.setOnClickListener(penListener);
        binding.searchIcon.setOnClickListener(penListener);
        binding.deleteIcon.setOnClickListener(penListener);
    }

    @Override
    protected void initData() {
        // RxPermissions is created here because requestShare relies on it; the receiver is
        // registered here and released in onDestroy.
        this.permissions = new RxPermissions(getActivity());
        IntentFilter filter = new IntentFilter("action_pen_message");
        filter.addAction("action_pen_dot");
        getActivity().registerReceiver(penReceiver, filter);

        this.noteStore = UserSession.getUserInfo();
    }

    /**
     * Unsupported Bluetooth gives a toast. Disabled Bluetooth asks the user to enable it with
     * request code 101, which onActivityResult handles. Below Android 6.0 the connection check
     * runs directly; from 6.0 on, location must be enabled first, otherwise the GPS tips popup is
     * shown.
     */
    public void checkBluetooth(Activity activity) {
        if (!bluetoothHelper.isSupported()) {
            ToastUtils2.showShort(R.string.bluetooth_not_support);
        } else if (!bluetoothHelper.isEnabled()) {
            bluetoothHelper.requestEnable(activity, 101);
        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                checkPenConnection();
            } else {
                //判断是否开启定位
                if (!GpsUtils.isGpsEnabled(this.app)) {
                    // The GPS popup is built once and reused across calls.
                    if (null == gpsTipsPopup) {
                        gpsTipsPopup = new GpsTipsPopup(getActivity());
                        gpsTipsPopup.setListener(new GpsTipsListener(this));
                    }
                    gpsTipsPopup.showPopupWindow();
                } else {
                    checkPenConnection();
                }
            }
        }
    }

    /**
     * 打开其他的分享应用
     */
    void shareFiles(int shareMode, int shareType) {

        Intent intent = new Intent(Intent.ACTION_SEND);
        switch (shareMode) {
            case 0:
                intent.setComponent(new ComponentName("com.tencent.mm",
                        "com.tencent.mm.ui.tools.ShareImgUI"));
                break;
            case 1:
                intent.setComponent(new ComponentName("com.tencent.mm",
                        "com.tencent.mm.ui.tools.ShareToTimeLineUI"));
                break;
            case 2:
                intent.setComponent(new ComponentName("com.tencent.mobileqq",
                        "com.tencent.mobileqq.activity.JumpActivity"));
                break;
            case 3:
                intent.setComponent(new ComponentName("com.qzone",
                        "com.qzonex.module.operation.ui.QZonePublishMoodActivity"));
                break;
        }
        List<Long> selections = pageAdapter.getSelectedIds();
        if (selections.size() > 0) {
            long noteId = selections.get(0);
            NoteBook notebookData = pageAdapter.findPage(noteId);
            if (null != notebookData) {
                String fPath = "";
                // The file path uses the session's current page rather than the notebook's own
                // pageNum. Type 0 sends the JPEG as image/jpeg; any other type sends the PDF with
                // a wildcard type.
                if (shareType == 0) {
                    fPath = UserSession.getPageFilePath("" + notebookData.id, UserSession.getCurrentPage(), ".jpg");
                    intent.setType("image/jpeg");
                } else {
                    fPath = UserSession.getPageFilePath("" + notebookData.id, UserSession.getCurrentPage(), ".pdf");
                    intent.setType("*/*");
                }
                Uri uri = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(getContext(), "com.valtator.yihui.FileProvider", new File(fPath));
                } else {
                    uri = Uri.fromFile(new File(fPath));
                }
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent = Intent.createChooser(intent, "分享");
                startActivity(intent);
            }
        } else {
            ToastUtils2.showShort(R.string.str_no_share_file);
        }
    }

    @Override
    public void onSelectedCountChanged(int sCount) {
        if (0 == sCount) {
            binding.titleText.setText(R.string.str_main_title_hine);
        } else {
            binding.titleText.setText(String.format(getString(R.string.str_main_title_select), "" + sCount));
        }
    }

    /**
     * Shared by both OnekeyShare instances to report the share result.
     */
    PlatformActionListener shareCallback = new ShareResultToastListener(this);

    /**
     * 非异步生成图片
     */
    private void generateImages(List<String> mRelationNoteIds) {
        if (getActivity() != null && binding != null) {
            binding.createPageLayout.post(new CanvasSetupTask(this, mRelationNoteIds));
        }
    }

    /**
     * Picks the first page whose pageIndex is above 0, for example indexes 0, 0, 4, 7 give 4, and
     * falls back to 0 when there is none or the list is empty.
     */
    void writeNote(String noteBookId) {
        int mActiveCount = 0;
        List<PageData> pds = UserSession.getPageList(noteBookId, false);
        if (pds.size() > 0) {
            for (int i = 0; i < pds.size(); i++) {
                if (pds.get(i).pageIndex > 0) {
                    mActiveCount = pds.get(i).pageIndex;
                    break;
                }
            }
        }

        // 这里要进行清理
        if (null != signatureView) {
            // The signature view is reused across notebooks, so its strokes are cleared first to
            // keep one notebook's strokes out of the next image.
            signatureView.clearStrokes();
        }
        renderPage(noteBookId, mActiveCount);
    }

    void drawItems(List<String> mRelationNoteIds) {
        // Drawing and saving run through RxHelper.runAsync so they stay off the UI thread.
        RxHelper.runAsync(new SaveDrawingTask(this, mRelationNoteIds));
    }

    /**
     * The page-changed flag is reset before opening. The notebook id is passed as a string, and
     * the page number comes from the session's current page.
     */
    public void openNotePage(NoteBook noteBookData) {
        LogUtils2.debug("switchFragment pageDrawFragment page = " + UserSession.getCurrentPage() + ", noteBookData.id = " + noteBookData.id);
        UserSession.setPageChanged(false);
        Bundle b = new Bundle();
        b.putString("notebook_id", "" + noteBookData.id);
        b.putInt("page_num", UserSession.getCurrentPage());
        b.putString("note_name", noteBookData.name);
        b.putInt("note_type", noteBookData.pageType);
        Intent it = new Intent(getActivity(), DrawPageActivity.class);
        it.putExtras(b);
        startActivity(it);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only handles the result of the Bluetooth enable request (code 101) when the user
        // accepted it. Below Android 6.0 it opens the link guide directly; from 6.0 on it runs the
        // same location check as checkBluetooth.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                startActivity(DeviceLinkGuideActivity.class);
            } else {
                //判断是否开启定位
                if (!GpsUtils.isGpsEnabled(this.app)) {
                    if (null == gpsTipsPopup) {
                        gpsTipsPopup = new GpsTipsPopup(getActivity());
                        gpsTipsPopup.setListener(new GpsTipsListener(this));
                    }
                    gpsTipsPopup.showPopupWindow();
                } else {
                    checkPenConnection();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(TagHolder tag) {
    }

    @Override
    public void onSelectionModeChanged(boolean isSelectMode) {
        // The title bar and the selection bar are mutually exclusive: exactly one of them is
        // visible.
        binding.titleLayout.setVisibility(isSelectMode ? View.GONE : View.VISIBLE);
        binding.moreLayout.setVisibility(isSelectMode ? View.VISIBLE : View.GONE);
    }

    /**
     * Only the page 1 JPEG of each notebook is checked; for example, two notebooks without that
     * file both go into the list.
     */
    private void regenerateMissingImages(List<NoteBook> notebookDataList) {
        List<String> list = new ArrayList<>();
        for (NoteBook noteBook : notebookDataList) {
            String npath = UserSession.getPageFilePath("" + noteBook.id, 1, ".jpg");
            File path = new File(npath);
            if (!path.exists()) {
                list.add("" + noteBook.id);
            }
        }

        if (list.size() > 0) {
            // 重新生成缺省图片
            binding.createPageLayout.setVisibility(View.INVISIBLE);

            // Any old signature view and canvas frame are torn down so the posted setup builds
            // fresh ones for this batch.
            if (null != signatureView) {
                signatureView.postClear();
                signatureView.setDrawing(false);
                signatureView.removeSurfaceCallback();
                signatureView = null;
            }

            if (null != canvasFrame) {
                binding.createPageLayout.removeView(canvasFrame);
                canvasFrame.signatureView = null;
                canvasFrame = null;
            }

            // The progress popup is built once and reused; it is not dismissed in this method.
            if (null == progressPopup) {
                progressPopup = new ProgressPopup(getActivity(), getResources().getString(R.string.loading_image), false);
            }
            progressPopup.showPopupWindow();
            generateImages(list);
        }
    }

    /**
     * Reads the cached strokes for one notebook page, replays them onto the signature view, and
     * saves the result as that page's JPEG. An empty or unreadable cache produces a blank image
     * instead.
     */
    private void renderPage(String noteID, int page) {
        File path = new File(UserSession.getStrokesFilePath(noteID, (page)));
        PageStrokesCacheBean pageStrokebean = StrokesCacheReader.read(path);
        if (null != pageStrokebean && null != pageStrokebean.getStrokesBeans() && pageStrokebean.getStrokesBeans().size() > 0) {
            LogUtils2.info(" strokes size=" + pageStrokebean.getStrokesBeans().size() + ", mStrokeView=" + signatureView);

            List<AFDot> mReplayDots = new ArrayList<>();

            for (StrokesBean strokesBean : pageStrokebean.getStrokesBeans()) {

                if (null == strokesBean) {
                    continue;
                }

                List<Point> originDots = strokesBean.getDots();
                // Strokes with fewer than two points are skipped, since they have no segment to
                // draw.
                if (null == originDots || originDots.size() <= 1) {
                    continue;
                }

                // Each stroke's own size and color are applied before its points are drawn;
                // failures are logged and drawing goes on.
                if (null != signatureView) {
                    try {
                        signatureView.setPenSize(strokesBean.getSize());
                        signatureView.setPenColor(strokesBean.getColor());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Builds a pen-down command from the first point and compares every point's
                // command type and code with it. The stroke is drawn below only when some point
                // gives a null or different command, which sets mSame to false.
                boolean mSame = true;
                CommandBase mLastDraw = null;

                for (int j = 0; j < originDots.size(); j++) {
                    if (!mSame) {
                        break;
                    }
                    Point from = originDots.get(j);
                    AFDot afDot = new AFDot();
                    afDot.b = from.x;
                    afDot.c = from.y;

                    if (j == 0) {
                        mLastDraw = DotCoordinateUtils.createCommand(afDot.d, DotType.PEN_ACTION_DOWN.getValue(), afDot.b, afDot.c);
                    }
                    if (mLastDraw == null) {
                        mSame = false;
                    }
                    if (null != mLastDraw) {
                        CommandBase cc = DotCoordinateUtils.createCommand(afDot.d, afDot.a, afDot.b, afDot.c);
                        if (null == cc || mLastDraw.getType() != cc.getType() || mLastDraw.getCode() != cc.getCode()) {
                            mSame = false;
                        }
                    }
                }

                // Every point except the last is marked pen-down and the last is pen-up; for
                // example, 3 points give down, down, up.
                if (!mSame) {
                    AFDot mPrevMoveDot = null;
                    int index = 0;
                    for (Point from : originDots) {
                        AFDot afDot = new AFDot();
                        afDot.b = from.x;

                        afDot.c = from.y;
                        index++;
                        if (index < originDots.size()) {
                            afDot.a = DotType.PEN_ACTION_DOWN.getValue();
                        } else {
                            afDot.a = DotType.PEN_ACTION_UP.getValue();
                        }

                        // 跳点过大时沿用上一个点的坐标
                        if (null != mPrevMoveDot) {
                            int moveX = mPrevMoveDot.b - afDot.b;
                            int moveY = mPrevMoveDot.c - afDot.c;
                            if (Math.abs(moveX) > 500 || Math.abs(moveY) > 500) {
                                afDot.b = mPrevMoveDot.b;
                                afDot.c = mPrevMoveDot.c;
                            }
                        }

                        // Only pen-down points become the reference for the jump check; the final
                        // pen-up resets it.
                        if (afDot.a == DotType.PEN_ACTION_DOWN.getValue()) {
                            mPrevMoveDot = afDot;
                        } else {
                            mPrevMoveDot = null;
                        }
                        // Both branches end with the A5 note type and the same 3496 by 4961 page
                        // size, whatever type the session holds.
                        afDot.e = UserSession.getNoteType();
                        if (afDot.e == NoteTypeEnum.NOTE_TYPE_A5.getNoeType()) {
                            afDot.f = 3496;
                            afDot.g = 4961;
                        } else {
                            afDot.e = NoteTypeEnum.NOTE_TYPE_A5.getNoeType();
                            afDot.f = 3496;
                            afDot.g = 4961;
                        }
                        // The page number comes from the cache bean, not from the page argument.
                        afDot.d = pageStrokebean.getPage();

                        if (null != signatureView) {
                            signatureView.drawDot(afDot, false);
                        }
                    }
                }

            }

            // The user's current color and size are restored after the replay, so later live
            // drawing is not left with the last stroke's settings; postInvalidate may be called
            // from any thread.
            if (null != signatureView) {

                try {
                    signatureView.setPenColor(PenSettingsManager.getInstance().getCurrentColor());
                    signatureView.setPenSize(PenSettingsManager.getInstance().getCurrentSize());

                    signatureView.postInvalidate();

                    LogUtils2.info("paint strokes finished");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Saves the rendered bitmap at this notebook page's JPEG path.
                FileUtils2.saveBitmap(signatureView.getSignatureBitmap(), UserSession.getPageFilePath(noteID, page, ".jpg"), 1);

            }
        } else {
            LogUtils2.info("create empty image");
            String nPath = UserSession.getPageFilePath("" + noteID, page, ".jpg");

            File nf = new File(nPath);
            if (!nf.exists()) {
                FileUtils2.saveBitmap(FileUtils2.createEmptyBitmap(), nPath, 1);
            }
        }
    }
}
