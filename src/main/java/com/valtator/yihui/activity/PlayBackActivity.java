/*
 * Hosts the handwriting playback screen. The launching intent's extras set the session notebook
 * and configure a PlayBackFragment that does the replay, while this activity handles the toolbar,
 * the top tips bar and back navigation. Clicks not handled here are forwarded to the fragment, and
 * changePage updates the session page before asking the fragment to replay. A close-system-dialogs
 * receiver lives from onCreate to onDestroy and tells the fragment when recent apps is opened.
 * Leaving by finish, back or destruction releases the VideoExportManager singleton.
 */
package com.valtator.yihui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.valtator.yihui.R;
import com.valtator.yihui.SmartPenApp;
import com.valtator.yihui.base.ui.BaseFragment;
import com.valtator.yihui.binding.DrawBoardBaseBinding;
import com.valtator.yihui.callback.ActivityResultHandler;
import com.valtator.yihui.common.TagHolder;
import com.valtator.yihui.common.UserSession;
import com.valtator.yihui.common.utils.LogUtils2;
import com.valtator.yihui.data.model.UserInfoData;
import com.valtator.yihui.afsdk.PenManager;
import com.valtator.yihui.fragment.PlayBackFragment;
import com.valtator.yihui.manager.PenSettingsManager;
import com.valtator.yihui.manager.VideoExportManager;


import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 笔迹回放界面
 **/
public class PlayBackActivity extends FragmentBaseActivity implements Toolbar.OnMenuItemClickListener {
    /**
     * Registered in onCreate and unregistered in onDestroy, so the two calls must stay paired.
     */
    private PlayBackActivity.CloseDialogReceiver dialogReceiver;
    /**
     * Refreshed from UserSession on each resume and cleared in onDestroy.
     */
    private UserInfoData session;

    private DrawBoardBaseBinding binding;
    PlayBackFragment fragment;
    /**
     * When set, this receives every onActivityResult call after the activity's own request check.
     */
    ActivityResultHandler activityResultListener;

    public void checkText(String text) {
        if (TextUtils.isEmpty(text)) {
        }
    }

    /**
     * 初始化Toolbar
     */
    private void initToolbar() {
        // The right icon loses its background, shows the share selector, and sends clicks to
        // PlayBackShareClickListener.
        binding.topHead.titleView.setText(R.string.menu_playback);
        binding.topHead.rightIcon.setBackground(null);
        binding.topHead.rightIcon.setImageResource(R.drawable.icon_main_share_selector);
        binding.topHead.rightIcon.setVisibility(View.VISIBLE);
        binding.topHead.rightIcon.setOnClickListener(new PlayBackShareClickListener(this));
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return true;
    }

    public void handleStateChange(int state, boolean scrolling) {
    }

    public void onPositionChanged(int position) {

    }

    /**
     * Defaults clean to true, so the fragment replays the new page.
     */
    public void changePage(int page) {
        changePage(page, true);
    }

    /**
     * Makes page the session's page; with clean the fragment replays it from its start. Callable
     * off the main thread.
     */
    public void changePage(int page, boolean clean) {
        UserSession.setPageNum(page);
        if (clean && fragment != null) {
            runOnUiThread(fragment::replayPage);
        }
    }

    public void dispatchStatus(int status) {
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();

        // getExtras must return a bundle here. Its notebook_id goes to UserSession before the
        // fragment reads the same bundle.
        Bundle bundle = intent.getExtras();
        String notebook_id = bundle.getString("notebook_id");
        UserSession.setNotebookId(notebook_id);
        // In this path the fragment gets the bundle both as its arguments and through
        // readArguments.
        fragment = (PlayBackFragment) createFragment(PlayBackFragment.class);
        fragment.setArguments(bundle);
        fragment.readArguments(bundle);
    }

    @Override
    public void finish() {
        // The export manager is detached and released on every finish, including those from
        // onResume, onEvent and the back icon.
        super.finish();
        VideoExportManager.getInstance().setSubscriber(null);
        VideoExportManager.getInstance().release();
    }

    @Override
    protected void initViews() {
        initToolbar();
        PenManager.getInstance().setAcceptDots(false);
    }

    @Override
    protected void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_play_back);
    }

    /**
     * 获取Fragment实例
     */
    @Override
    protected BaseFragment getFragment() {
        // Creates and configures the fragment only if initData has not already done so. This path
        // calls readArguments but does not set the bundle as the fragment's arguments.
        if (fragment == null) {
            fragment = (PlayBackFragment) createFragment(PlayBackFragment.class);

            Intent intent = getIntent();

            Bundle bundle = intent.getExtras();
            String notebook_id = bundle.getString("notebook_id");
            UserSession.setNotebookId(notebook_id);
            fragment.readArguments(bundle);
        }
        return fragment;
    }

    /**
     * 要替换Fragment布局ID
     *
     * @return
     */
    @Override
    protected int getContainerId() {
        // The fragment is placed in contentLayout, so bindLayout must have run before this is
        // called.
        return binding.contentLayout.getId();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 101 with RESULT_OK opens the device link guide, and the result is still passed
        // on to activityResultListener afterwards.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            gotoActivity(DeviceLinkGuideActivity.class);
        }

        if (null != activityResultListener) {
            activityResultListener.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed runs first; the export manager is then detached and released, as in
        // finish.
        VideoExportManager.getInstance().setSubscriber(null);
        VideoExportManager.getInstance().release();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (null != savedInstanceState) {
            LogUtils2.info("UI", "onCreate savedInstanceState=" + savedInstanceState.toString());
        }
        super.onCreate(savedInstanceState);
        //监听系统对话框关闭广播（home键、最近任务）
        dialogReceiver = new PlayBackActivity.CloseDialogReceiver();
        IntentFilter intentFilter = new IntentFilter(
                Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(dialogReceiver, intentFilter);
    }


    @Override
    protected void initHandler() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding = null;
        // Drops this activity's and the inherited references, releases the export manager again
        // and unregisters the dialog receiver.
        context = null;
        activity = null;
        fragment = null;
        session = null;
        VideoExportManager.getInstance().release();
        unregisterReceiver(dialogReceiver);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TagHolder holder) {
        // An event with code 40001 marks pen settings for reload and closes the screen; other
        // codes are ignored.
        if (holder == null) {
            return;
        }
        if (holder.getCode() == 40001) {
            PenSettingsManager.getInstance().setNeedReload(true);
            finish();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {

        super.onRestoreInstanceState(savedInstanceState);
        // A restored instance marks the session as restored and asks pen settings to reload.
        UserSession.setRestoreFlag(true);
        PenSettingsManager.getInstance().setNeedReload(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The pen is unpaused before the isExit check, so it is resumed even when the activity
        // closes at once.
        PenManager.getInstance().setPaused(false);
        if (SmartPenApp.isExit) {
            finish();
            return;
        }
        session = UserSession.getUserInfo();
        checkText("");
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * iv_back finishes and iv_close hides the top tips. A tap on the tips bar itself is swallowed.
     * iv_right and every other id go to the fragment.
     */
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                return;
            case R.id.iv_close:
                // The flag is a static field on SmartPenApp, so the closed state outlives this
                // activity.
                SmartPenApp.topTipsClosed = true;
                binding.rlTopTips.setVisibility(View.GONE);
                break;
            case R.id.iv_right:
                fragment.onViewClick(view);
                return;
            case R.id.rl_top_tips:
                break;
            default:
                fragment.onViewClick(view);
                break;
        }
    }

    private class CloseDialogReceiver extends BroadcastReceiver {
        private final String reasonExtra = "reason";
        private final String homeKeyReason = "homekey";
        private final String recentAppsReason = "recentapps";

        //系统对话框关闭时的回调（home键、最近任务）
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only ACTION_CLOSE_SYSTEM_DIALOGS is registered. The reason extra tells the home key
            // apart from recent apps.
            if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(reasonExtra);
                // Broadcasts that carry no reason are ignored.
                if (null == reason) return;
                if (reason.equals(homeKeyReason)) {
                    //按home键
                } else if (reason.equals(recentAppsReason)) { //最近任务
                    // Only recent apps triggers onPageShown on the fragment; the home key branch
                    // does nothing.
                    fragment.onPageShown();
                }
            }
        }
    }
}
