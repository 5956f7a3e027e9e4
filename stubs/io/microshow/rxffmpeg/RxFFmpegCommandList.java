// Stand-in for RxFFmpeg's command builder (io.microshow.rxffmpeg, not served): collects the
// arguments of one ffmpeg run.
package io.microshow.rxffmpeg;

import java.util.ArrayList;

/**
 * This list starts empty, unlike RxFFmpeg's, which begins with ffmpeg and -y; RxFFmpegInvoke here
 * adds those itself.
 */
public class RxFFmpegCommandList extends ArrayList<String> {

    public RxFFmpegCommandList append(String s) {
        add(s);
        return this;
    }

    public String[] build() {
        return toArray(new String[0]);
    }
}
