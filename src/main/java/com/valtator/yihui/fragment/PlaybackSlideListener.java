/*
 * Turns slide gestures during playback into page changes: onStart steps to the next page and
 * onStop to the previous one. Both save the current page number in the fragment's arguments under
 * page_num and load the current note's page list from AppData. They then hand the list to
 * NextPageTask or PreviousPageTask, which run on the UI thread.
 */
package com.valtator.yihui.fragment;

import com.valtator.yihui.R;
import com.valtator.yihui.afsdk.StateListener;
import com.valtator.yihui.common.AppData;
import com.valtator.yihui.common.utils.LogUtils2;
import com.valtator.yihui.common.utils.ToastUtils2;
import com.valtator.yihui.data.model.PageData;

import java.util.List;

    class PlaybackSlideListener implements StateListener {
        final PlayBackFragment fragment;

        PlaybackSlideListener(PlayBackFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onStart() {
            int curPage = AppData.getCurPageNum();
            LogUtils2.info(PlayBackFragment.TAG, "left slide curPage=" + curPage);
            // getArguments() must return non-null here, or this line throws.
            fragment.getArguments().putInt("page_num", AppData.getCurPageNum());

            String noteId = AppData.getCurNoteId();
            List pageList = AppData.getPageList(noteId, false);
            int nextPage = 0;
            // 页码有效时切到下一页，否则跳到第一个有效页
            if (curPage > 0 && curPage <= 300) {
                fragment.getPlayBackActivity().runOnUiThread(new NextPageTask(this, pageList, curPage));
            } else {
                LogUtils2.info("page num is invalid page=" + curPage);
                int currentIndex = 0;
                for (Object pageData : pageList) {
                    if (((PageData) pageData).pageIndex > 0) {
                        break;
                    }
                    currentIndex++;
                }

                if (currentIndex < pageList.size()) {
                    nextPage = ((PageData) pageList.get(currentIndex)).pageIndex; // 下一页
                    if (nextPage > 0) {
                        AppData.setCurPageNum(nextPage);
                        fragment.playPage(nextPage);
                    }
                }
            }
        }

        @Override
        public void onStop() {
            int curPage = AppData.getCurPageNum();
            LogUtils2.info(PlayBackFragment.TAG, "right slide curPage=" + curPage);
            fragment.getArguments().putInt("page_num", AppData.getCurPageNum());

            String noteId = AppData.getCurNoteId();
            List pageList = AppData.getPageList(noteId, false);
            int currentIndex = 0;
            for (Object pageData: pageList) {
                if (((PageData) pageData).pageIndex != curPage) {
                    currentIndex++; // 当前页面的位置
                } else {
                    break;
                }
            }

            // If curPage is missing from the list, currentIndex ends at the list size and the
            // check below looks at the last entry. Example [0,1,2] with curPage 1: the index is 1
            // and entry 0 has page 0, so the first-page toast shows and nothing plays.
            int prePageIndex = currentIndex - 1; // 上一页
            if (prePageIndex > -1) {
                int lastPage = ((PageData) pageList.get(prePageIndex)).pageIndex;
                // 当前播放到第一页
                if (lastPage < 1) {
                    LogUtils2.info(PlayBackFragment.TAG, "Last page num=" + lastPage);
                    ToastUtils2.show(R.string.it_is_first_page);
                    return;
                }
            }

            // Page numbers of 0 or below reach neither branch and do nothing.
            if (curPage > 1) {
                fragment.getPlayBackActivity().runOnUiThread(new PreviousPageTask(this, pageList, curPage));
            }

            // 当前播放到第一页
            if (curPage == 1) {
                ToastUtils2.show(R.string.it_is_first_page);
            }

        }
    }
