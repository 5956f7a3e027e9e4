/*
 * Moves playback one page forward: it finds the current page's entry in the list and plays the
 * entry after it, or shows the last-page toast when no entry follows.
 */
package com.valtator.yihui.fragment;

import com.valtator.yihui.R;
import com.valtator.yihui.common.utils.ToastUtils2;
import com.valtator.yihui.data.model.PageData;

import java.util.Iterator;
import java.util.List;

class NextPageTask implements Runnable {
    final PlaybackSlideListener owner;
    final List pageList;
    final int pageNumber;

    NextPageTask(PlaybackSlideListener listener, List pages, int page) {
        owner = listener;
        pageList = pages;
        pageNumber = page;
    }

    @Override
    public void run() {
        int currentIndex = 0;
        int nextIndex;
        Iterator iterator = pageList.iterator();
        // Leaves nextIndex at match + 1 when the following entry repeats the page number, at the
        // match otherwise, or at the list size when nothing matches; the increment after the loop
        // then points past it. Example [1,2,2,3] with 2: the match is at 1 and repeats at 2, so
        // index 3 (page 3) plays.
        while (true) {
            if (iterator.hasNext()) {
                if (((PageData) iterator.next()).pageIndex != pageNumber) {
                    currentIndex++; // 当前页面的位置
                    continue;
                }
                nextIndex = currentIndex + 1;
                // 紧跟着的同页码条目也一并跳过
                if ((nextIndex < pageList.size()) &&
                        (((PageData) pageList.get(nextIndex)).pageIndex == pageNumber)) {
                    break;
                }
            }
            nextIndex = currentIndex;
            break;
        }
        nextIndex++;

        if (nextIndex >= pageList.size()) {
            ToastUtils2.show(R.string.it_is_last_page);
            return;
        }
        PageData nextPage = (PageData) pageList.get(nextIndex); // 下一页
        owner.fragment.playPage(nextPage.pageIndex);
    }
}
