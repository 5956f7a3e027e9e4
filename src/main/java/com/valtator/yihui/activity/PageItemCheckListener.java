/*
 * Keeps the page display activity's multi-selection of offline pages in step with row check
 * changes. The first checked row fixes pageIndex, loads that page's cached strokes from disk into
 * cachedPage and redraws. Later checks are accepted only for rows with the same page number.
 * Unchecking the last row clears the selection and the signature view, and every accepted change
 * ends with refreshAdapter.
 */
package com.valtator.yihui.activity;

import android.view.View;

import com.valtator.yihui.adapter.OfflinePageAdapter;
import com.valtator.yihui.afsdk.StrokesCacheReader;
import com.valtator.yihui.bean.OfflinePageItemData;
import com.valtator.yihui.common.UserSession;

import java.io.File;

class PageItemCheckListener implements OfflinePageAdapter.OnPageClickListener {
    final PageDisplayActivity activity;

    PageItemCheckListener(final PageDisplayActivity argActivity) {
        activity = argActivity;
    }

    @Override
    public void onPageClick(final View view, final int position, final Object flag) {
        // Calls with no items or an out-of-range position return early, so get(position) below
        // cannot throw.
        if (activity.pageItems == null
                || activity.pageItems.size() <= 0 || position >= activity.pageItems.size()
                || position < 0) {
            return;
        }
        // flag is the row's new checked state and must be a non-null Boolean, or the cast throws.
        final boolean isChecked = (boolean) flag;
        if (isChecked) {
            final OfflinePageItemData itemData = activity.pageItems.get(position);
            final int pageIndex = itemData.getPage();
            if (activity.selectedPages.size() == 0) {
                // Strokes of the previous page are cleared before cachedPage is replaced.
                if (activity.cachedPage != null) {
                    if (activity.cachedPage.getStrokesBeans() != null) {
                        activity.cachedPage.getStrokesBeans().clear();
                    }
                }

                activity.pageIndex = pageIndex;
                activity.selectedPages.add(position);

                activity.cachedPage = StrokesCacheReader.read(
						new File(UserSession.getPagePath("nq123",
						activity.pageIndex)));

                // 显示笔迹
                activity.runOnUiThread(new SignatureRedrawRunnable(this));
            }
            else {
                // only pages with the same page number can be selected together
                if (pageIndex != activity.pageIndex) {
                    // A row from another page is set back to unchecked and the list redrawn,
                    // leaving the selection unchanged.
                    itemData.setCheck(!isChecked);
                    activity.runOnUiThread(new PageSelectRunnable(this));
                    return;
                }

                final int size = activity.selectedPages.size();
                // Removing an existing entry first keeps each position listed once, so checking 2
                // again in [2, 5] gives [5, 2].
                for (int i = 0; i < size; i++) {
                    if (position == activity.selectedPages.get(i)) {
                        activity.selectedPages.remove(i);
                        break;
                    }
                }
				
                activity.selectedPages.add(position);
            }
        }
        else if (activity.selectedPages.size() != 1) {
            // Unless this was the only selected row, unchecking just removes its position and
            // pageIndex stays as it was.
            final int size = activity.selectedPages.size();
            for (int j = 0; j < size; j++) {
                if (position == activity.selectedPages.get(j)) {
                    activity.selectedPages.remove(j);
                    break;
                }
            }
        }
        else {
            // Unchecking the only selected row empties the selection, wipes the drawn strokes and
            // resets pageIndex to 0.
            activity.selectedPages.clear();
            // 清空笔迹数据
            activity.runOnUiThread(new ClearSignatureRunnable(this));
            activity.pageIndex = 0;
        }

        // 刷新适配器
        activity.refreshAdapter();
    }
}
