/*
 * Relays the ffmpeg job's events for a video export to the manager's own subscriber, when one is
 * set. On finish it deletes cached images, hands the video path on when an activity is present,
 * and marks SUCCESS; errors mark ERROR.
 */
package com.valtator.yihui.manager;

import android.util.Log;

import com.valtator.yihui.common.utils.VideoFileUtils;

import io.microshow.rxffmpeg.RxFFmpegSubscriber;

class VideoExportSubscriber extends RxFFmpegSubscriber {

    final VideoExportManager manager;

    VideoExportSubscriber(VideoExportManager manager) {
        this.manager = manager;
    }

    @Override
    public void onFinish() {
        Log.i(VideoExportManager.TAG, "onFinish");
        manager.deleteCachedImages();
        if (manager.activity != null) {
            VideoFileUtils.handleExportedVideo(manager.activity, manager.videoPath);
        }
        // Set before the outer subscriber is told, so a listener reading the state in onFinish
        // sees SUCCESS.
        manager.state = VideoExportManager.ExportState.SUCCESS;
        if (manager.subscriber != null) {
            manager.subscriber.onFinish();
        }
    }

    @Override
    public void onProgress(int progress, long progressTime) {
        Log.i(VideoExportManager.TAG, "onProgress progress: " + progress + " ,progressTime: " + progressTime);
        if (manager.subscriber != null) {
            // ffmpeg progress fills only the last tenth of the shown value: 0 maps to 90, 50 to 95
            // and 100 to 100.
            int showProgress = (int)(90f + progress * 0.1f);
            manager.subscriber.onProgress(showProgress, progressTime);
        }
    }

    @Override
    public void onCancel() {
        Log.i(VideoExportManager.TAG, "onCancel");
        if (manager.subscriber != null) {
            manager.subscriber.onCancel();
        }
    }

    @Override
    public void onError(String message) {
        Log.e(VideoExportManager.TAG, "onError：message： " + message);
        manager.state = VideoExportManager.ExportState.ERROR;
        if (manager.subscriber != null) {
            manager.subscriber.onError(message);
        }
    }
}
