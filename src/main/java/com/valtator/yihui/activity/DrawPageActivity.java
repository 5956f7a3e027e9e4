/*
 * Hosts the drawing-page fragment and keeps the screen in step with the pen's connection and
 * offline-sync state. onCreate registers one receiver for pen message and dot broadcasts and one
 * for system-dialog closes, and onDestroy unregisters both and drops pending timeout messages. The
 * hooks bindLayout, initHandler, setupViews and loadNotebookData or getFragment, overridden from
 * FragmentBaseActivity, create the binding, the handler and the fragment that the other methods
 * use. On each resume it loads the user's pen colour and size from preferences into
 * PenSettingsManager and refreshes the connection icon. If the pen is synchronizing, it shows a
 * progress popup and schedules a three-minute timeout, which TimeoutHandler turns into a retry
 * prompt.
 */
package com.valtator.yihui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.valtator.yihui.R;
import com.valtator.yihui.SmartPenApp;
import com.valtator.yihui.afsdk.PEN_CONN_STATUS;
import com.valtator.yihui.afsdk.PEN_SYNC_STATUS;
import com.valtator.yihui.afsdk.SignatureView;
import com.valtator.yihui.afsdk.bean.CommandSize;
import com.valtator.yihui.binding.ContainerBaseBinding;
import com.valtator.yihui.common.TagHolder;
import com.valtator.yihui.common.UserSession;
import com.valtator.yihui.common.utils.FileUtils2;
import com.valtator.yihui.common.utils.LogUtils2;
import com.valtator.yihui.common.utils.PreferenceUtils;
import com.valtator.yihui.common.utils.ToastUtils2;
import com.valtator.yihui.fragment.DrawPageFragment;
import com.valtator.yihui.callback.ActivityResultHandler;
import com.valtator.yihui.popup.ConfirmPopup;
import com.valtator.yihui.popup.MessagePopup;
import com.valtator.yihui.popup.ProgressPopup;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DrawPageActivity extends FragmentBaseActivity implements
    Toolbar.OnMenuItemClickListener {
    /**
     * TimeoutHandler compares message.what against these codes; because they are instance fields,
     * it reads them through the activity it holds.
     */
    private final int MSG_SYNC_TIMEOUT = 0x3;
    private final int MSG_PERMISSION_FAILED = 0x4;
    private final int REQUEST_CODE_DEFAULT = 998;
    /**
     * 180000 ms is three minutes.
     */
    private final int SYNC_TIMEOUT_MS = 180000;
    /**
     * One popup slot shared by the sync-finished prompt in onResume and the timeout and permission
     * prompts in TimeoutHandler; each builds it lazily, and dismissAllPopups nulls it so the next
     * user builds one with its own text and listener.
     */
    ConfirmPopup syncFinishPopup;
    ConfirmPopup offlineDataPopup;
    String notebookId;
    /**
     * The same object as the base class's handler, assigned in initHandler; onDestroy clears its
     * queue and then nulls it.
     */
    DrawPageActivity.TimeoutHandler timeoutHandler;
    boolean syncing = false;
    boolean closing = false;
    ProgressPopup syncProgressPopup;
    MessagePopup messagePopup;
    ActivityResultHandler resultHandler;
    /**
     * Current user read from UserSession in onResume; when it is null, the stored pen colour and
     * size are not applied.
     */
    private com.valtator.yihui.data.model.UserInfoData pageState;
    /**
     * Set when the Bluetooth enable request (code 101) comes back with any result other than
     * RESULT_OK.
     */
    private boolean linkCancelled = false;
    com.valtator.yihui.binding.ContainerBaseBinding binding;
    private DrawPageActivity.HomeKeyReceiver homeKeyReceiver;
    DrawPageFragment fragment;
    SignatureView signatureView;
    /**
     * Registered in onCreate for "action_pen_message" and "action_pen_dot" and unregistered in
     * onDestroy; the two calls must stay paired.
     */
    private BroadcastReceiver penMessageReceiver = new DrawPageMessageReceiver(this);
    com.valtator.yihui.afsdk.ProgressListener penEventListener = new OfflineSyncCallback(this);

    /**
     * The initial view state, used from setupViews: the icon shows disconnected until
     * refreshConnectionState runs in onResume and may replace it.
     */
    private void showDisconnectedState() {
        setupToolbar();
        binding.footerBinding.connectIcon
            .setImageResource(R.drawable.icon_bt_disconnected);
        binding.headerBinding.tipLayout.setVisibility(View.GONE);
        bindClickListeners();
    }

    private void setupToolbar() {
        Toolbar toolbar = binding.footerBinding.toolbar;
        toolbar.setTitle(R.string.drawer_home);
        setSupportActionBar(toolbar);
        // Clearing the title and logo after setSupportActionBar leaves the bar with no text, so
        // only the back navigation icon shows.
        toolbar.setTitle("");
        toolbar.setLogo(null);
        toolbar.setOnMenuItemClickListener(this);
        // getSupportActionBar can return null, so the up-button flags are set only when a bar
        // exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        toolbar.setNavigationIcon(R.drawable.back);
        // The toolbar's back arrow goes to the save listener, not to the activity's own back
        // handling.
        toolbar.setNavigationOnClickListener(
            new DrawPageSaveListener(this));
    }

    private void bindClickListeners() {
        binding.footerBinding.backButton
            .setOnClickListener(new DrawPageBackClickListener(this));
        binding.footerBinding.connectIcon
            .setOnClickListener(new com.valtator.yihui.activity.DrawPageClickListener(this));
        binding.headerBinding.resetButton.setOnClickListener(
            new DrawPageResetListener(this));
    }

    /**
     * The status is read twice, so a status that is neither CONNECTED nor DISCONNECTED leaves the
     * icon as it is. runOnUiThread lets callers on any thread use this, and on the UI thread the
     * task runs at once.
     */
    final void refreshConnectionState() {
        if (com.valtator.yihui.afsdk.PenManager.getInstance().getConnStatus()
            == PEN_CONN_STATUS.CONNECTED) {
            runOnUiThread(new ConnectedIconTask(this));
        } else if (com.valtator.yihui.afsdk.PenManager.getInstance().getConnStatus()
            == PEN_CONN_STATUS.DISCONNECTED) {
            runOnUiThread(new DisconnectedIconTask(this));
        }
    }

    @Override
    protected int getFragmentContainerId() {
        // Relies on bindLayout having already set binding; calling this earlier would throw a
        // NullPointerException.
        return this.binding.contentFrame.getId();
    }

    public Toolbar getToolbar() {
        return binding.footerBinding.toolbar;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 101 is the Bluetooth enable request from handleViewClick: on OK the pen link guide
        // opens, otherwise the cancel is recorded. Every result, 101 included, is then passed on
        // to resultHandler if one is set.
        if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK) {
                startActivity(DeviceLinkGuideActivity.class);
            } else {
                this.linkCancelled = true;
            }
        }
        if (this.resultHandler != null) {
            this.resultHandler.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The saved state is logged before super.onCreate, so it is recorded even if the base
        // setup fails.
        if (bundle != null) {
            LogUtils2.info("UI", "onCreate savedInstanceState=" + bundle.toString());
        }
        super.onCreate(bundle);
        // onReady is called only when the "sp_key_sync" preference is on (default true) and the
        // tip banner has not been closed in this process; onViewClick sets
        // SmartPenApp.bannerDismissed.
        if (PreferenceUtils.get(this, "sp_key_sync", true)
            && !SmartPenApp.bannerDismissed) {
            com.valtator.yihui.afsdk.PenManager.getInstance().onReady();
        }
        // A single filter covers both pen actions, so penMessageReceiver has to tell them apart by
        // action.
        IntentFilter filter = new IntentFilter("action_pen_message");
        filter.addAction("action_pen_dot");
        this.registerReceiver(this.penMessageReceiver, filter);
        // The system sends CLOSE_SYSTEM_DIALOGS with a "reason" extra, which HomeKeyReceiver uses
        // to detect the recent-apps key.
        this.homeKeyReceiver = new DrawPageActivity.HomeKeyReceiver();
        filter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        this.registerReceiver(this.homeKeyReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        // Cleanup runs after super.onDestroy. removeCallbacksAndMessages(null) drops any queued
        // timeout, so no popup is built for a destroyed activity. timeoutHandler must be non-null
        // here, as set in initHandler.
        super.onDestroy();
        this.binding = null;
        this.signatureView = null;
        this.fragment = null;
        this.pageState = null;
        com.valtator.yihui.afsdk.PenManager.getInstance().setOfflineMode(false);
        this.unregisterReceiver(this.penMessageReceiver);
        this.unregisterReceiver(this.homeKeyReceiver);
        this.timeoutHandler.removeCallbacksAndMessages(null);
        this.timeoutHandler = null;
    }

    @Subscribe(
        threadMode = ThreadMode.MAIN
    )
    public void onEvent(TagHolder event) {
        if (event != null) {
            switch (event.getCode()) {
                case 40001:
                    com.valtator.yihui.manager.PenSettingsManager.getInstance().setPenReset(true);
                    this.finish();
                    break;
                case 40004:
                    int initPenState = PreferenceUtils.get(this, "sp_key_init_pen", 0);
                    if (initPenState == -1) {
                        ToastUtils2.show(R.string.pen_error);
                    } else if (initPenState == -2) {
                        ToastUtils2.show(R.string.str_network_error2);
                    }
                default:
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The home activity is started, yet the key is still passed to super, so the default back
        // handling runs as well.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            this.startActivity(UserSession.getHomeClass());
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);
        // After a restore, the session is flagged as restoring and the pen is marked for reset.
        UserSession.setRestoring(true);
        com.valtator.yihui.manager.PenSettingsManager.getInstance().setPenReset(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pen input resumes on every return to the foreground, before the exit check, even when
        // the activity is about to finish.
        com.valtator.yihui.afsdk.PenManager.getInstance().setPaused(false);
        com.valtator.yihui.afsdk.PenManager.getInstance().setAcceptDots(true);
        // When the app is exiting, the activity finishes instead of rebuilding its state.
        if (SmartPenApp.isExit) {
            this.finish();
        } else {
            this.pageState = UserSession.getCurrentUser();
            if (this.pageState != null) {
                // Preference keys are per user: with user key "u1" it reads "u1_size" (default 2)
                // and "u1_color" (default the black menu colour). A size of 2 becomes the type
                // from CommandSize.getTypeBySize(2f), while the width stays 2f.
                int size = PreferenceUtils
                    .get(this, UserSession.getUserKey() + "_size", 2);
                int color = PreferenceUtils.get(this,
                    UserSession.getUserKey() + "_color",
                    ContextCompat.getColor(context, R.color.colors_menu_black));
                com.valtator.yihui.manager.PenSettingsManager.getInstance().setPenColor(color);
                int sizeType = CommandSize.getTypeBySize((float) size);
                com.valtator.yihui.manager.PenSettingsManager.getInstance().setPenSize(sizeType);
                com.valtator.yihui.manager.PenSettingsManager.getInstance().setPenWidth((float) size);
            }
            this.refreshConnectionState();
            // A sync still running on resume gets its progress popup back, showing the
            // "sp_key_outline_progress" value. The popup is built only once, so later resumes
            // reuse the text from its first build. A timeout message is then posted for 180000 ms.
            if (com.valtator.yihui.afsdk.PenManager.getInstance().getSyncStatus()
                == PEN_SYNC_STATUS.SYNCHRONIZING) {
                int progress = PreferenceUtils
                    .get(this, "sp_key_outline_progress", 0);
                if (this.syncProgressPopup == null) {
                    this.syncProgressPopup = new ProgressPopup(this,
                        String.format(this.getString(R.string.ble_history_data_receive),
                            progress), false);
                }
                this.syncProgressPopup.showPopupWindow();
                this.syncing = false;
                this.timeoutHandler.sendEmptyMessageDelayed(MSG_SYNC_TIMEOUT, SYNC_TIMEOUT_MS);
                this.showSyncingPanel("");
            }
            // The dot-drawing flag is reset before the prompt shows, so each time the flag is set
            // the sync-finished prompt appears only once.
            if (com.valtator.yihui.afsdk.PenManager.getInstance().isDotDrawing()) {
                com.valtator.yihui.afsdk.PenManager.getInstance().setDotDrawing(false);
                if (this.syncFinishPopup == null) {
                    this.syncFinishPopup = new ConfirmPopup(this,
                        getResources().getString(R.string.dialog_title),
                        getResources().getString(R.string.str_sync_finish),
                        getResources().getString(R.string.dialog_confirm_text),
                        getResources().getString(R.string.dialog_cancel_text), true, true);
                    this.syncFinishPopup.setListener(new SyncFinishConfirmListener(this));
                }
                this.syncFinishPopup.showPopupWindow();
            }

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Every menu item click is reported as handled, with no other action.
        return true;
    }

    /**
     * Closing the banner sets an app-wide flag, which also stops later onCreate calls from calling
     * PenManager.onReady. Any other view goes to fragment, which must already be set.
     */
    public void onViewClick(View view) {
        if (view.getId() != R.id.iv_close) {
            //不是关闭按钮，则交给子fragment处理
            this.fragment.onViewClick(view);
        } else {
            SmartPenApp.bannerDismissed = true;
            binding.headerBinding.tipLayout.setVisibility(View.GONE);
        }
    }

    /**
     * binding is null after onDestroy, so calls made after that do nothing. An empty message keeps
     * the text already shown.
     */
    public void showSyncingPanel(String message) {
        ContainerBaseBinding binding = this.binding;
        if (binding == null) {
            return;
        }
        this.binding.footerBinding.defaultTitle.setVisibility(View.GONE);
        this.binding.footerBinding.syncingLayout.setVisibility(View.VISIBLE);
        this.binding.footerBinding.syncingProgress.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(message)) {
            this.binding.footerBinding.syncingText.setText(message);
        }
    }

    public void onSyncProgress(int progress) {
    }

    /**
     * The pen icon: with no pen connected it switches Bluetooth on (request 101, answered in
     * onActivityResult) or, when it is on, opens the pen link guide.
     */
    void handleViewClick(DrawPageActivity activity, View view) {
        // Every status except CONNECTED falls through, not only DISCONNECTED.
        if (com.valtator.yihui.afsdk.PenManager.getInstance().getConnStatus() == PEN_CONN_STATUS.CONNECTED) {
            return;
        }
        if (!bluetoothHelper.isEnabled()) {
            bluetoothHelper.requestEnable(activity, 101);
        } else {
            activity.startActivity(DeviceLinkGuideActivity.class);
        }
    }

    /**
     * Draws the open page again from its saved strokes.
     */
    void loadNotebook(String notebookId) {
        // The argument is used only in the log; the fragment reloads whatever page it already
        // holds.
        LogUtils2.info("UI", "reload page of notebook " + UserSession.getNotebookId() + " (" + notebookId + ")");
        if (this.fragment != null) {
            this.fragment.reloadPage();
        }
    }

    void showOfflineDataDialog(String noteBookId) {
        // Other popups are closed first. The popup is built once with the first call's id, so a
        // call with "A" followed by one with "B" still shows "A".
        this.dismissPopups();
        if (this.offlineDataPopup == null) {
            this.offlineDataPopup = new ConfirmPopup(this,
                this.getResources().getString(R.string.dialog_title_offline_data_discover),
                String.format(this.getString(
                    R.string.history_data_text), "" + noteBookId),
                this.getResources().getString(R.string.sync_right_now),
                this.getResources().getString(R.string.sync_next_time), false, true);
            this.offlineDataPopup.setListener(new DrawPageConfirmListener(this));
        }
        this.offlineDataPopup.showPopupWindow();
    }

    @Override
    public void dismissPopups() {
        super.dismissPopups();
        if (this.offlineDataPopup != null && this.offlineDataPopup.isShowing()) {
            this.offlineDataPopup.dismiss(false);
        }
    }

    /**
     * signatureView must have been set through setSignatureView. The bitmap is written to the
     * signature directory as name plus ".jpg". Any failure, a null view included, is only printed,
     * and the caller is not told.
     */
    public void saveSignature(String name) {
        try {
            Bitmap bitmap = this.signatureView.getSignatureBitmap();
            String path = UserSession
                .buildFilePath(UserSession.getSignatureDir(), name, ".jpg");
            FileUtils2.saveBitmap(bitmap, path, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void loadNotebookData() {
        // The intent must carry extras, or this throws. The "notebook_id" extra becomes the
        // session's notebook id before the fragment receives the same extras.
        Bundle extras = getIntent().getExtras();
        UserSession.setNotebookId(extras.getString("notebook_id"));
        this.fragment = (DrawPageFragment) findFragment(DrawPageFragment.class);
        this.fragment.initArguments(extras);
    }

    @Override
    protected void initHandler() {
        // Both the base handler and timeoutHandler point to one instance, so messages posted
        // through either reach TimeoutHandler.
        this.handler = this.timeoutHandler = new DrawPageActivity.TimeoutHandler(this);
    }

    @Override
    protected void setupViews() {
        this.showDisconnectedState();
    }

    @Override
    protected void bindLayout() {
        // Every binding access in this class depends on this assignment; it becomes null again in
        // onDestroy.
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_draw_page);
    }

    @Override
    public void dismissAllPopups() {
        super.dismissAllPopups();
        // This runs only while the activity is alive. syncFinishPopup is then discarded so the
        // next user builds a fresh one. While finishing, the old popup is kept.
        if (!this.isFinishing() && !this.isDestroyed()) {
            if (this.messagePopup != null && this.messagePopup.isShowing()) {
                this.messagePopup.dismiss(false);
            }

            if (this.syncProgressPopup != null && this.syncProgressPopup.isShowing()) {
                this.syncProgressPopup.dismiss(false);
            }

            if (this.syncFinishPopup != null && this.syncFinishPopup.isShowing()) {
                this.syncFinishPopup.dismiss(false);
            }

            this.syncFinishPopup = null;
        }
    }

    @Override
    protected com.valtator.yihui.base.ui.BaseFragment getFragment() {
        // This does the same lazy setup as loadNotebookData, so whichever runs first sets the
        // notebook id and the fragment arguments.
        if (this.fragment == null) {
            this.fragment = (DrawPageFragment) findFragment(DrawPageFragment.class);
            Bundle extras = getIntent().getExtras();
            UserSession.setNotebookId(extras.getString("notebook_id"));
            this.fragment.initArguments(extras);
        }
        return this.fragment;
    }

    public void setSignatureView(SignatureView view) {
        this.signatureView = view;
    }

    /**
     * An inner class, so it can reach the activity's fragment. It is unregistered in onDestroy,
     * before fragment could be used after being cleared.
     */
    private class HomeKeyReceiver extends BroadcastReceiver {
        private final String reasonKey;
        private final String homeKeyValue;
        private final String recentAppsValue;

        private HomeKeyReceiver() {
            this.reasonKey = "reason";
            this.homeKeyValue = "homekey";
            this.recentAppsValue = "recentapps";
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("android.intent.action.CLOSE_SYSTEM_DIALOGS")) {
                String reason = intent.getStringExtra(this.reasonKey);
                // A broadcast with no reason extra is ignored.
                if (reason == null) {
                    return;
                }
                reason.equals(this.homeKeyValue);
                // Only "recentapps" triggers an action, and it goes to the fragment.
                if (reason.equals(this.recentAppsValue)) {
                    DrawPageActivity.this.fragment.handleRecentApps();
                }
            }
        }
    }

    /**
     * Holds the activity through a WeakReference so queued messages do not keep it alive. If the
     * activity has been collected, the message is dropped.
     */
    static class TimeoutHandler extends Handler {
        WeakReference<DrawPageActivity> activityRef;

        TimeoutHandler(DrawPageActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            DrawPageActivity activity = this.activityRef.get();
            if (activity != null) {
                int what = message.what;
                if (activity.MSG_SYNC_TIMEOUT == what) {
                    // dismissAllPopups nulls syncFinishPopup while the activity is alive, so the
                    // check below builds a new popup with timeout text and a retry listener
                    // instead of reusing the sync-finished one. If the activity is finishing, the
                    // old popup and its text are shown again.
                    activity.dismissAllPopups();
                    if (activity.syncFinishPopup == null) {
                        activity.syncFinishPopup = new ConfirmPopup(activity,
                            activity.getResources().getString(R.string.dialog_title),
                            activity.getResources()
                                .getString(
                                    R.string.dialog_msg_synchronized_offline_data_timeout),
                            activity.getResources().getString(R.string.title_retry),
                            activity.getResources().getString(R.string.dialog_cancel_text), true,
                            true);
                        activity.syncFinishPopup
                            .setListener(new DrawPageSyncConfirmListener(this, activity));
                    }
                    activity.syncFinishPopup.showPopupWindow();
                } else if (activity.MSG_PERMISSION_FAILED == what) {
                    // Same pattern as the timeout case, but with the permission text and a toggle
                    // listener.
                    activity.dismissAllPopups();
                    if (activity.syncFinishPopup == null) {
                        activity.syncFinishPopup = new ConfirmPopup(activity,
                            activity.getResources().getString(R.string.dialog_title),
                            activity.getResources().getString(R.string.dialog_permission_tips),
                            activity.getResources().getString(R.string.title_retry),
                            activity.getResources().getString(R.string.dialog_cancel_text), true,
                            true);
                        activity.syncFinishPopup
                            .setListener(new DrawPageToggleConfirmListener(this, activity));
                    }
                    activity.syncFinishPopup.showPopupWindow();
                }
            }
        }
    }
}
