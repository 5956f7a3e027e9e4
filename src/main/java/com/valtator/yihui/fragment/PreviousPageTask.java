/*
 * Moves playback back one page: it locates the first list entry whose page index equals pageNumber
 * and plays the entry just before it, or shows the first-page toast when that match sits at index
 * 0.
 */
package com.valtator.yihui.fragment;

import com.valtator.yihui.R;
import com.valtator.yihui.common.utils.ToastUtils2;
import com.valtator.yihui.data.model.PageData;

import java.util.List;

    class PreviousPageTask implements Runnable {
        final PlaybackSlideListener owner;
        final List pageList;
        final int pageNumber;

        PreviousPageTask(PlaybackSlideListener listener, List pages, int page) {
            owner = listener;
            pageList = pages;
            pageNumber = page;
        }

        @Override
        public void run() {
            int currentIndex = 0;
            for (Object pageData: pageList) {
                if (((PageData) pageData).pageIndex != pageNumber) {
                    currentIndex++; // 当前页面的位置
                } else {
                    break;
                }
            }

            // When no entry matches, currentIndex equals the list size, so the last entry plays.
            // For [1,2,3] with 3 the match is at index 2, so page 2 plays.
            int prePageIndex = currentIndex - 1; // 上一页
            if (prePageIndex >= 0) {
                PageData previousPage = (PageData) pageList.get(prePageIndex);
                owner.fragment.playPage(previousPage.pageIndex);
            } else {
                ToastUtils2.show(R.string.it_is_first_page);
            }
        }
    }
