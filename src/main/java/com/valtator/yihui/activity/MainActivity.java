/*
 * Main screen with a notes tab and a mine tab, switched by the bottom icons, plus the startup flow
 * around the pen. Each resume refreshes pen authorization and the user's saved pen color and size,
 * and shows a sync progress popup with a timeout message while the pen is syncing. It then runs
 * the user agreement, which leads to the permission request and then the notes tab's Bluetooth
 * check. EventBus TagHolder events open a notebook or the draw page, close the screen, or toast
 * the pen init status. Popups live in fields shared with the listener classes and MessageHandler.
 */
package com.valtator.yihui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.NetworkUtils;
import com.valtator.lib.upgrade.utils.HttpUtils;
import com.valtator.yihui.R;
import com.valtator.yihui.SmartPenApp;
import com.valtator.yihui.activitystack.ActivityStack;
import com.valtator.yihui.adapter.MainDrawerAdapter;
import com.valtator.yihui.afsdk.PAGE_OPEN_STATUS;
import com.valtator.yihui.afsdk.PEN_CONN_STATUS;
import com.valtator.yihui.afsdk.PEN_SYNC_STATUS;
import com.valtator.yihui.afsdk.PenManager;
import com.valtator.yihui.afsdk.ProgressListener;
import com.valtator.yihui.afsdk.bean.CommandSize;
import com.valtator.yihui.base.ui.BaseFragment;
import com.valtator.yihui.binding.BaseMainBinding;
import com.valtator.yihui.common.TagHolder;
import com.valtator.yihui.common.UserSession;
import com.valtator.yihui.common.utils.LogUtils2;
import com.valtator.yihui.common.utils.PreferenceUtils;
import com.valtator.yihui.common.utils.ToastUtils2;
import com.valtator.yihui.data.model.NoteBook;
import com.valtator.yihui.data.model.UserInfoData;
import com.valtator.yihui.fragment.MainFragment;
import com.valtator.yihui.fragment.MineFragment;
import com.valtator.yihui.manager.PenSettingsManager;
import com.valtator.yihui.popup.ConfirmPopup;
import com.valtator.yihui.popup.ProgressPopup;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.lang.ref.WeakReference;

import nq.com.ahlibrary.utils.AuthManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends FragmentBaseActivity implements MainDrawerAdapter.OnDrawerClickListener {
    BaseMainBinding binding;
    MainFragment noteFragment;
    MineFragment mineFragment;
    /**
     * Notebook held back by the open-notebook event while the app is in the background; onStart
     * opens it later, and openNotebook clears pendingOpen.
     */
    private NoteBook pendingNote;
    private boolean pendingOpen;
    private UserInfoData currentSetting;
    private RxPermissions permissionRequester;
    /**
     * Time of the last back press in milliseconds, compared against the next press to decide
     * between the exit hint and exiting.
     */
    private long lastBackPressTime;
    ProgressPopup progressPopup;
    ConfirmPopup confirmPopup;
    ConfirmPopup agreementPopup;
    MessageHandler handler;
    /**
     * Reset to false each time onResume shows the sync progress popup.
     */
    boolean syncFinished = false;
    private boolean isVisible;
    /**
     * What-codes handled by MessageHandler: 3 shows the sync-timeout dialog and 4 the
     * permission-tips dialog.
     */
    private final int msgSyncTimeout = 3;
    private final int msgPermissionTips = 4;
    private final int requestCode = 998;
    /**
     * Sync timeout of 180000 ms, three minutes, after which message 3 is delivered unless the
     * queued messages are removed first.
     */
    private final int syncTimeoutMillis = 180000;
    boolean syncRetried = false;
    boolean permissionRetried = false;
    /**
     * Set once permissions are granted; it keeps showUserAgreement from requesting them again on
     * later resumes.
     */
    boolean permissionChecked;
    boolean popupShown;
    boolean syncResumeDeclined;

    @SuppressLint("CheckResult")
    final void requestPermissions() {
        // On API 23 and above the location, storage, phone state and audio permissions are asked
        // for at runtime, with the result sent to PermissionResultConsumer. Older versions grant
        // them at install, so the code goes straight to onPermissionsGranted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.permissionRequester.request("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE", "android.permission.RECORD_AUDIO").subscribe(new PermissionResultConsumer(this));
        } else {
            onPermissionsGranted(this, this.binding.mainContainer);
        }
    }

    /**
     * With the permissions granted, the notes tab checks Bluetooth and location and looks for the
     * pen, once per run of this screen.
     */
    void onPermissionsGranted(MainActivity activity, FrameLayout container) {
        popupShown = true;
        permissionChecked = true;
        noteFragment.checkBluetooth(activity);
    }

    /**
     * Does nothing when the progress popup was never built or is already closed.
     */
    void dismissSyncProgress() {
        if (progressPopup != null && progressPopup.isShowing()) {
            progressPopup.dismiss();
        }
    }

    /**
     * Shows the agreement popup until the user has agreed, stored under sp_key_user_agree. It does
     * nothing while that popup is already showing.
     */
    private void showUserAgreement() {
        if (this.agreementPopup == null || !this.agreementPopup.isShowing()) {
            boolean booleanValue = PreferenceUtils.getBoolean(this, "sp_key_user_agree", false);
            if (!booleanValue) {
                // The message is content1, the str_agree_sure text spanned by ServiceLinkSpan,
                // add2, the str_agree_sure2 text spanned by PrivacyPolicySpan, then content2. Each
                // span covers its whole string.
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(getString(R.string.str_agree_content1));
                String string = getString(R.string.str_agree_sure);
                SpannableString spannableString = new SpannableString(string);
                spannableString.setSpan(new ServiceLinkSpan(this), 0, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(spannableString);
                spannableStringBuilder.append(new SpannableStringBuilder(getString(R.string.str_add2)));
                String string2 = getString(R.string.str_agree_sure2);
                SpannableString spannableString2 = new SpannableString(string2);
                spannableString2.setSpan(new PrivacyPolicySpan(this), 0, string2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(spannableString2);
                spannableStringBuilder.append(new SpannableStringBuilder(getString(R.string.str_agree_content2)));
                // The popup and its UserAgreementListener are created only on the first call and
                // reused after that.
                if (this.agreementPopup == null) {
                    this.agreementPopup = new ConfirmPopup(this, getResources().getString(R.string.user_agreement_title_all), spannableStringBuilder, getResources().getString(R.string.str_agree), getResources().getString(R.string.str_unagree), false, false);
                    this.agreementPopup.setListener(new UserAgreementListener(this));
                }
                this.agreementPopup.showPopupWindow();
            } else if (!this.permissionChecked) {
                // Agreed on an earlier run: the permission check, and with it the pen check, runs
                // once for this screen.
                requestPermissions();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result is passed on to the notes fragment.
        this.noteFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping queued messages keeps a pending sync timeout or permission tip from firing
        // after the screen is gone.
        this.handler.removeCallbacksAndMessages(null);
        // When the app-wide exit flag is set, the code also releases pen settings, finishes every
        // tracked activity and ends the process.
        if (SmartPenApp.isExit) {
            PenSettingsManager.getInstance().release();
            ActivityStack.getInstance().finishAll();
            Process.killProcess(Process.myPid());
            System.exit(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TagHolder changeResult) {
        if (changeResult != null) {
            // Branches on the event code. Codes not listed below are ignored.
            switch (changeResult.getCode()) {
                case 30010:
                    LogUtils2.debug("switchFragment pageDrawFragment page = Constant.OPEN_NOTEBOOK_CODE");
                    NoteBook noteBook = UserSession.getCurrentNoteBook();
                    // When the app is in the background, or there is no current notebook, the
                    // request is stored for onStart instead. onStart only acts on it when a
                    // notebook was stored.
                    if (!SmartPenApp.getInstance().isForeground() || noteBook == null) {
                        this.pendingNote = noteBook;
                        this.pendingOpen = true;
                        return;
                    }
                    UserSession.setPendingOpen(false);
                    openNotebook(noteBook);
                    return;
                // Code 30011 opens the draw page with the event's tag, which must be a Bundle.
                case 30011:
                    openActivity(DrawPageActivity.class, (Bundle) changeResult.getTag());
                    return;
                // Code 40001 marks the pen settings as exited and closes this screen.
                case 40001:
                    PenSettingsManager.getInstance().setExited(true);
                    finish();
                    return;
                case 40004:
                    // Code 40004 reports the stored pen init status: -1 shows the pen error toast
                    // and -2 the network error toast. Any other value, including the default 0,
                    // shows nothing.
                    int initStatus = PreferenceUtils.getInt(this, "sp_key_init_pen", 0);
                    if (initStatus == -1) {
                        ToastUtils2.show(R.string.pen_error);
                        return;
                    } else if (initStatus == -2) {
                        ToastUtils2.show(R.string.str_network_error2);
                        return;
                    } else {
                        return;
                    }
                default:
                    return;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Only the back key is handled here. All other keys keep the default handling.
        if (KeyEvent.KEYCODE_BACK != keyCode) {
            return super.onKeyDown(keyCode, keyEvent);
        }
        // A first press, or one more than 2000 ms after the last, shows the exit hint and records
        // the time. For example, presses at 10000 and 11500 ms exit, while presses at 10000 and
        // 12500 ms only show the hint again.
        if (System.currentTimeMillis() - this.lastBackPressTime > 2000) {
            ToastUtils2.show(R.string.exit_tips);
            this.lastBackPressTime = System.currentTimeMillis();
        } else {
            SmartPenApp.isExit = true;
            System.exit(0);
            finish();
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        PenManager.getInstance().setPaused(false);
        // While the app is exiting, this screen closes itself as soon as it resumes.
        if (SmartPenApp.isExit) {
            finish();
            return;
        }
        // Pen init status 0 with a connected pen and a host that answers a ping starts
        // authorization. Status 1 marks AuthManager as authorized, and other values change nothing
        // here.
        int initStatus = PreferenceUtils.getInt(this, "sp_key_init_pen", 0);
        if (initStatus == 0 && PenManager.getInstance().getConnStatus() == PEN_CONN_STATUS.CONNECTED && NetworkUtils.isAvailableByPing(HttpUtils.host(null))) {
            PenSettingsManager.getInstance().authorize();
        } else if (initStatus == 1) {
            AuthManager.getInstance().setbAuthStatus(true);
        }
        this.currentSetting = UserSession.getUserInfo();
        // For a logged-in user, restores the pen color and size saved under keys prefixed by the
        // user id, defaulting to size 2 and the black menu color. The pen type is derived from the
        // size by CommandSize.
        if (this.currentSetting != null) {
            int size = PreferenceUtils.getInt(this, UserSession.getUserId() + "_size", 2);
            int color = PreferenceUtils.getInt(this, UserSession.getUserId() + "_color", ContextCompat.getColor(this.context, R.color.colors_menu_black));
            PenSettingsManager.getInstance().setColor(color);
            int typeBySize = CommandSize.getTypeBySize((float) size);
            PenSettingsManager.getInstance().setPenType(typeBySize);
            PenSettingsManager.getInstance().setSize((float) size);
        }
        // While the pen is syncing, shows the progress popup with the saved progress value and
        // queues the timeout message.
        if (PenManager.getInstance().getSyncStatus() == PEN_SYNC_STATUS.SYNCHRONIZING) {
            int progress = PreferenceUtils.getInt(this, "sp_key_outline_progress", 0);
            // The popup is built only once, so its text keeps the progress value from the first
            // time it was built.
            if (this.progressPopup == null) {
                this.progressPopup = new ProgressPopup(this, String.format(getString(R.string.ble_history_data_receive), progress), false);
            }
            this.progressPopup.showPopupWindow();
            this.syncFinished = false;
            // Each resume during a sync queues another timeout 180000 ms out, and earlier ones are
            // not removed here.
            this.handler.sendEmptyMessageDelayed(msgSyncTimeout, syncTimeoutMillis);
        }
        showUserAgreement();
        // When the pen manager reports dot drawing, the flag is cleared and a confirm popup
        // handled by OpenNotebookListener is shown.
        if (PenManager.getInstance().isDotDrawing()) {
            PenManager.getInstance().setDotDrawing(false);
            if (this.confirmPopup == null) {
                this.confirmPopup = new ConfirmPopup(this, getResources().getString(R.string.dialog_title), getResources().getString(R.string.str_sync_finish), getResources().getString(R.string.dialog_confirm_text), getResources().getString(R.string.dialog_cancel_text), true, true);
                this.confirmPopup.setListener(new OpenNotebookListener(this));
            }
            this.confirmPopup.showPopupWindow();
        }
        // The sync preference defaults to true. The pen's sync, reported to penListener, is started
        // only once per app run, guarded by the global syncStarted flag.
        if (PreferenceUtils.getBoolean(this, "sp_key_sync", true) && !SmartPenApp.syncStarted) {
            PenManager.getInstance().setConnectListener(this.penListener);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        this.isVisible = true;
        // Opens the notebook that onEvent held back, only when the page is closed, and sets the
        // session's pending-open flag first.
        if (this.pendingOpen && this.pendingNote != null && UserSession.getPageOpenStatus() == PAGE_OPEN_STATUS.CLOSE) {
            UserSession.setPendingOpen(true);
            openNotebook(this.pendingNote);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        this.isVisible = false;
    }

    public void onViewClick(View view) {
        // Each bottom tab click swaps the fragment and moves the selected state between the two
        // icons. Other ids are ignored.
        switch (view.getId()) {
            case R.id.main_mine:
                switchFragment(this.mineFragment);
                this.binding.noteIcon.setSelected(false);
                this.binding.mineIcon.setSelected(true);
                return;
            case R.id.main_note:
                switchFragment(this.noteFragment);
                this.binding.noteIcon.setSelected(true);
                this.binding.mineIcon.setSelected(false);
                return;
            default:
                return;
        }
    }

    @Override
    public void dismissPopups() {
        super.dismissPopups();
        // Popup work is skipped once the activity is finishing or destroyed.
        if (!isFinishing() && !isDestroyed()) {
            if (this.progressPopup != null && this.progressPopup.isShowing()) {
                this.progressPopup.dismiss(false);
            }
            if (this.confirmPopup != null && this.confirmPopup.isShowing()) {
                this.confirmPopup.dismiss(false);
            }
            // Clearing confirmPopup means the next sync-timeout, permission-tip or sync-finish
            // dialog is built again with its own listener.
            this.confirmPopup = null;
            if (this.agreementPopup != null && this.agreementPopup.isShowing()) {
                this.agreementPopup.dismiss(false);
            }
        }
    }

    @Override
    protected void initData() {
        // Creates both tab fragments and the RxPermissions helper that requestPermissions uses.
        this.noteFragment = new MainFragment();
        this.mineFragment = new MineFragment();
        this.permissionRequester = new RxPermissions(this);
    }

    @Override
    protected void initHandler() {
        this.handler = new MessageHandler(this);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void setContentLayout() {
        // The notes icon starts selected, matching the notes fragment returned as the default
        // fragment.
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        this.binding.noteIcon.setSelected(true);
    }

    @Override
    protected BaseFragment getDefaultFragment() {
        return this.noteFragment;
    }

    @Override
    protected int getContainerId() {
        return this.binding.mainContainer.getId();
    }

    @Override
    public void onDrawerClick(int i) {
    }

    /**
     * Sync progress listener, a MainSyncListener bound to this activity. onResume sets it on the
     * pen manager.
     */
    ProgressListener penListener = new MainSyncListener(this);

    /**
     * Opens the draw page for a notebook with its id as a string (42 becomes "42"), the session
     * page number, its name and its page type. It then marks the page open and clears pendingOpen,
     * so onStart will not open it again.
     */
    public void openNotebook(NoteBook noteBook) {
        Bundle bundle = new Bundle();
        bundle.putString("notebook_id", noteBook.id+"");
        bundle.putInt("page_num", UserSession.getPageNum());
        bundle.putString("note_name", noteBook.name);
        bundle.putInt("note_type", noteBook.pageType);
        LogUtils2.debug("switchFragment pageDrawFragment page = " + UserSession.getPageNum() + ", noteBookData.id = " + noteBook.id);
        this.noteFragment.dismissDialog();
        openActivity(DrawPageActivity.class, bundle);
        UserSession.setPageOpenStatus(PAGE_OPEN_STATUS.OPEN);
        this.pendingOpen = false;
    }

    /**
     * Holds the activity only through a weak reference, so delayed messages don't keep a destroyed
     * screen in memory. Messages arriving after the activity is collected are dropped.
     */
    static class MessageHandler extends Handler {
        WeakReference<MainActivity> activityRef;

        MessageHandler(MainActivity mainActivity) {
            this.activityRef = new WeakReference<>(mainActivity);
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            MainActivity mainActivity = this.activityRef.get();
            if (mainActivity != null) {
                // The sync timeout and the permission tip both replace any open popup with a
                // retry/cancel dialog.
                if (mainActivity.msgSyncTimeout == message.what) {
                    mainActivity.dismissPopups();
                    // Retrying the timeout goes to MainSyncConfirmListener, and retrying the
                    // permission tip goes to MainSyncResumeListener.
                    if (mainActivity.confirmPopup == null) {
                        mainActivity.confirmPopup = new ConfirmPopup(mainActivity, mainActivity.getResources().getString(R.string.dialog_title), mainActivity.getResources().getString(R.string.dialog_msg_synchronized_offline_data_timeout), mainActivity.getResources().getString(R.string.title_retry), mainActivity.getResources().getString(R.string.dialog_cancel_text), true, true);
                        mainActivity.confirmPopup.setListener(new MainSyncConfirmListener(this, mainActivity));
                    }
                    mainActivity.confirmPopup.showPopupWindow();
                } else if (mainActivity.msgPermissionTips == message.what) {
                    mainActivity.dismissPopups();
                    if (mainActivity.confirmPopup == null) {
                        mainActivity.confirmPopup = new ConfirmPopup(mainActivity, mainActivity.getResources().getString(R.string.dialog_title), mainActivity.getResources().getString(R.string.dialog_permission_tips), mainActivity.getResources().getString(R.string.title_retry), mainActivity.getResources().getString(R.string.dialog_cancel_text), true, true);
                        mainActivity.confirmPopup.setListener(new MainSyncResumeListener(this, mainActivity));
                    }
                    mainActivity.confirmPopup.showPopupWindow();
                }
            }
        }
    }
}
