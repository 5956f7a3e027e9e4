/*
 * Keeps the offline page list's checks tied to one selectedPage. The first check picks that page,
 * reads its stroke file into strokesData and draws it. A check on a different page is rolled back
 * with a tip. Unchecking the last position clears the strokes and resets selectedPage to 0.
 */
package com.valtator.yihui.activity;

import android.view.View;

import com.valtator.yihui.adapter.OfflinePageAdapter;
import com.valtator.yihui.afsdk.StrokesCacheReader;
import com.valtator.yihui.bean.OfflinePageItemData;
import com.valtator.yihui.common.UserSession;

import java.io.File;

// 页签项勾选回调
class OfflinePageItemCheckListener implements OfflinePageAdapter.OnPageClickListener {
    final OfflinePageDisplayActivity activity;

    OfflinePageItemCheckListener(OfflinePageDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageClick(View view, int pos, Object data) {
        if (activity.pageItems == null || activity.pageItems.size() <= 0
                || pos >= activity.pageItems.size() || pos < 0) {
            return;
        }
        // data must be a Boolean giving the new checked state; a null or another type throws here.
        boolean isChecked = (boolean) data;
        if (isChecked) { // 勾选
            OfflinePageItemData itemData = activity.pageItems.get(pos);
            int temPage = itemData.getPage();
            if (activity.checkedPositions.size() != 0) {
                if (temPage != activity.selectedPage) {
                    // Rolls the item back to unchecked and returns early, skipping the state
                    // updates at the end. The tip task refreshes the list so the box redraws
                    // cleared.
                    itemData.setCheck(!isChecked);
                    activity.runOnUiThread(new OfflinePageSelectTipTask(this));
                    return;
                } else {
                    // Any earlier entry for pos is removed before pos is added, so checking it
                    // again does not add a duplicate.
                    int numCheck = activity.checkedPositions.size();
                    for (int i = 0; i < numCheck; ++i) {
                        if (pos == activity.checkedPositions.get(i)) {
                            activity.checkedPositions.remove(i);
                            break;
                        }
                    }
                    activity.checkedPositions.add(pos);
                }
            } else {
                // Strokes of the previously loaded page are cleared before the new page's file is
                // read into strokesData.
                if (activity.strokesData != null && activity.strokesData.getStrokesBeans() != null) {
                    activity.strokesData.getStrokesBeans().clear();
                }
                activity.selectedPage = temPage;
                activity.checkedPositions.add(pos);
                activity.strokesData = StrokesCacheReader.read(new File(UserSession.getPageFilePath(activity.bookId,
                        activity.selectedPage)));
                activity.runOnUiThread(new OfflinePageSignatureLoadTask(this));
            }
        } else { // 取消勾选
            // Unless exactly one position is checked, only pos is removed and the selected page is
            // kept. For example, checked [3, 5] with 5 unchecked leaves [3].
            if (activity.checkedPositions.size() != 1) {
                int numCheck = activity.checkedPositions.size();
                for (int i = 0; i < numCheck; ++i) {
                    if (pos == activity.checkedPositions.get(i)) {
                        activity.checkedPositions.remove(i);
                        break;
                    }
                }
            } else {
                // Unchecking the only checked position empties the list and sets selectedPage to
                // 0, so the next check may pick any page.
                activity.checkedPositions.clear();
                activity.runOnUiThread(new OfflinePageClearTask(this));
                activity.selectedPage = 0;
            }
        }
        activity.updateCheckState();
        activity.updateActionState();
    }
}
