package com.valtator.yihui.fragment;

/**
 * @Description 播放状态
 **/
public enum PlayBackFragment2$PlayState {
    /**
     * Player states: idle, playing and paused.
     */
    IDLE,   // 闲置
    PLAYING,    // 正在播放
    PAUSE,  // 暂停

}
