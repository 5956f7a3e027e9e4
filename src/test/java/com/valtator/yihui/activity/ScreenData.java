package com.valtator.yihui.activity;

import android.os.Looper;

import com.valtator.yihui.callback.DataCallback;
import com.valtator.yihui.common.UserSession;
import com.valtator.yihui.data.model.DeviceInfo;
import com.valtator.yihui.data.model.PageData;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Notebooks and pages saved the way the app saves them, for the screen tests.
 */
class ScreenData {

    /** A notebook made through UserSession.createNotebook, in the given sync state. */
    static DeviceInfo notebook(String name, String syncState) {
        // Notebook ids are creation millis: one notebook a millisecond.
        try {
            Thread.sleep(2);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        DeviceInfo[] made = new DeviceInfo[1];
        UserSession.createNotebook(1, syncState, UserSession.getUserId(), name, new DataCallback() {
            @Override
            public void setData(DeviceInfo deviceInfo) {
                made[0] = deviceInfo;
            }

            @Override
            public void reset() {
            }
        });
        return made[0];
    }

    static PageData page(String notebookId, int index, String title) {
        PageData page = new PageData();
        page.noteBookId = notebookId;
        page.pageId = String.valueOf(index);
        page.pageIndex = index;
        page.pageTitle = title;
        page.userUid = UserSession.getUserId();
        page.insert();
        return page;
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 7000;
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(5);
        }
    }
}
