/*
 * Shows the installed version name. A tap on the update row sends the current version code to
 * UpgradeManager, together with a cache-dir target for update.apk, a FileProvider uri for that
 * file and a VersionUpgradeListener to report back. showUpdate opens a horizontal progress dialog
 * on its first call and only moves the bar on later calls. updatePopup and downloadDialog are
 * package-private, so the package's helper tasks can reach them.
 */
package com.valtator.yihui.activity;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.AppUtils;
import com.valtator.lib.upgrade.UpgradeManager;
import com.valtator.yihui.R;
import com.valtator.yihui.base.ui.BaseActivity;
import com.valtator.yihui.binding.VersionBaseBinding;
import com.valtator.yihui.popup.UpdatePopup;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 版本: shows the installed version and checks the server for a newer one, which it downloads and
 * hands to the installer.
 */
public class VersionActivity extends BaseActivity {

    private VersionBaseBinding binding;
    /**
     * Created lazily by VersionCheckResultTask and then reused for later checks.
     */
    UpdatePopup updatePopup;
    ProgressDialog downloadDialog;

    @Override
    protected void initContentView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_version);
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.version_title);
        binding.tvVersionName.setText(AppUtils.getAppVersionName());
    }

    @Override
    protected void initListener() {
        binding.rlVersionUpdate.setOnClickListener(v -> checkUpgrade());
    }

    private void checkUpgrade() {
        Map<String, String> params = new HashMap<>();
        params.put("versionCode", String.valueOf(AppUtils.getAppVersionCode()));
        // The target directory, with a trailing separator, and the file name are passed
        // separately. The uri is built for the same file. FileProvider.getUriForFile needs that
        // authority to be declared and the cache path to be covered by it, or it throws
        // IllegalArgumentException.
        File apk = new File(getCacheDir(), "update.apk");
        UpgradeManager.getInstance().checkUpgrade(this, false, params, getCacheDir() + File.separator, apk.getName(),
                FileProvider.getUriForFile(this, "com.valtator.yihui.FileProvider", apk),
                new VersionUpgradeListener(this), false, R.mipmap.icon_record_timer_mark);
    }

    /**
     * Download progress in percent.
     */
    void showUpdate(int progress) {
        // The first call builds and shows the dialog. Later calls skip this block and only set the
        // progress.
        if (downloadDialog == null) {
            dialog = downloadDialog = new ProgressDialog(this);
            downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            downloadDialog.setMessage(getString(R.string.nq_upgrade_loading_message));
            // A maximum of 100 makes the percent map straight onto the bar: a progress of 37 fills
            // 37 of 100 steps.
            downloadDialog.setMax(100);
            downloadDialog.show();
        }
        downloadDialog.setProgress(progress);
    }

    /**
     * Any clicked view closes the screen. No view id is checked here.
     */
    public void onViewClick(View view) {
        finish();
    }
}
