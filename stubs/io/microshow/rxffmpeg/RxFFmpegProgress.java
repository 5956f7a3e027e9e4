// Stand-in for RxFFmpeg's progress item (see RxFFmpegInvoke): percent done and encoded time in ms.
package io.microshow.rxffmpeg;

public class RxFFmpegProgress {
    public final int progress;
    public final long progressTime;

    RxFFmpegProgress(int progress, long progressTime) {
        this.progress = progress;
        this.progressTime = progressTime;
    }
}
