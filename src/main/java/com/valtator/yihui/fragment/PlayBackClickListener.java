/*
 * Opens playback for the current page from the page menu. It saves the page, forwards the host
 * activity's intent extras plus the notebook id and page number to PlayBackActivity, and closes
 * the menu. It also stops any voice recording that is running or paused.
 */
package com.valtator.yihui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valtator.yihui.R;
import com.valtator.yihui.activity.PlayBackActivity;
import com.valtator.yihui.afsdk.bean.CommandRecord;
import com.valtator.yihui.common.UserSession;
import com.valtator.yihui.common.utils.AudioUtil;
import com.valtator.yihui.common.utils.ToastUtils2;
import com.valtator.yihui.manager.PenSettingsManager;

/**
 * @Description 回播点击事件
 **/
class PlayBackClickListener implements View.OnClickListener {
    final DrawPageFragment fragment;

    PlayBackClickListener(DrawPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getActivity() == null) {
            return;
        }

        fragment.saveCurrentPage();

        // The host activity's extras are reused, so PlayBackActivity gets everything the host was
        // started with plus notebook_id and page_num.
        Bundle bundle = fragment.getActivity().getIntent().getExtras();
        bundle.putString("notebook_id", fragment.notebookId);
        bundle.putInt("page_num", UserSession.getCurrentPage());
        Intent intent2 = new Intent(fragment.getActivity(), PlayBackActivity.class);
        intent2.putExtras(bundle);
        fragment.startActivity(intent2);

        fragment.menuPopup.dismiss();

        // 停止语音录制
        if (AudioUtil.getInstance().getStatus() == AudioUtil.REC_STATUS.STATUS_START
                || AudioUtil.getInstance().getStatus() == AudioUtil.REC_STATUS.STATUS_PAUSE) {
            // Both a started and a paused recording are stopped: the pen is sent CommandRecord(2)
            // first, then the local recorder stops and a tip is shown.
            CommandRecord record = new CommandRecord(2);
            PenSettingsManager.getInstance().sendCommand(record);

            AudioUtil.getInstance().stopRecord();
            ToastUtils2.showTip(R.string.record_stop);
        }
    }
}
