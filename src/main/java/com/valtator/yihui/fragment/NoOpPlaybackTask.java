/*
 * Runnable holding a PlayBackFragment reference whose run performs no work.
 */
package com.valtator.yihui.fragment;

    class NoOpPlaybackTask implements Runnable {
        final PlayBackFragment fragment;

        NoOpPlaybackTask(PlayBackFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            // 不用做任何动作
        }
    }
