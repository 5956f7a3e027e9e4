/*
 * Checks UserSession and AppCommon against the app's stored files and preferences: loading a saved
 * page into the page cache, deriving login state and keys from the stored token and user JSON,
 * deleting one page's files, and recalling the last pen saved for a user.
 */
package com.valtator.yihui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.valtator.yihui.afsdk.StrokeStorage;
import com.valtator.yihui.afsdk.bean.StrokesBean;
import com.valtator.yihui.common.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class UserSessionTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aPageThePenWroteIsLoadedForPlayback() {
        StrokesBean stroke = new StrokesBean();
        stroke.addDot(10, 20);
        StrokeStorage.save(stroke, AppCommon.getPagePath("21", 4), "21");

        UserSession.setNotebookId("21");
        // The stroke saved under notebook 21 page 4 is read back into the page cache.
        UserSession.loadPageData(UserSession.getNoteType(), 4);
        assertEquals(4, UserSession.getPageStrokesCache().getPage());
        assertEquals(1, UserSession.getPageStrokesCache().getStrokesBeans().size());

        // Page 5 has no file, so the cache must end up with an empty stroke list.
        UserSession.loadPageData(UserSession.getNoteType(), 5);
        assertTrue(UserSession.getPageStrokesCache().getStrokesBeans().isEmpty());
    }

    @Test
    public void loginStateFollowsTheStoredTokenAndUser() {
        assertFalse(UserSession.isLoggedIn());
        assertEquals("", UserSession.getUserId());

        PreferenceUtils.putString(context, "login_token", "t1");
        PreferenceUtils.putString(context, "login_info", "{\"userUid\":\"u7\",\"userName\":\"Ann\"}");
        assertTrue(UserSession.isLoggedIn());
        assertEquals("Ann", UserSession.getCurrentUser().userName);
        // Appending the same suffix to both sides means the key prefix must equal the user id.
        assertEquals(UserSession.getUserId() + "_size", UserSession.getKeyPrefix() + "_size");
        assertEquals("u7", UserSession.getSettingsKey());

        // Empty strings count as logged out and give no user info.
        PreferenceUtils.putString(context, "login_token", "");
        PreferenceUtils.putString(context, "login_info", "");
        assertFalse(UserSession.isLoggedIn());
        assertNull(UserSession.getUserInfo());
    }

    @Test
    public void resettingAPageDeletesOnlyThatPagesFiles() throws Exception {
        // Page 30 is kept alongside page 3 so that the reset is shown to match the whole page
        // number, not just a leading 3.
        File strokes3 = touch(UserSession.getStrokesPath("12", 3));
        File image3 = touch(UserSession.getPagePath("12", 3, ".jpg"));
        File strokes30 = touch(UserSession.getStrokesPath("12", 30));
        File image30 = touch(UserSession.getPagePath("12", 30, ".jpg"));

        UserSession.resetPage("12", 3);

        assertFalse(strokes3.exists() || image3.exists());
        assertTrue(strokes30.exists() && image30.exists());
    }

    @Test
    public void theBoundPenIsFoundAgainForItsUser() {
        PreferenceUtils.putString(context, "login_info", "{\"userUid\":\"u7\"}");
        assertNull(AppCommon.getLastConnectedPen());
        AppCommon.savePenInfo("Pen A", "AA:BB", AppCommon.getUserUid());
        // Two saves for the same user: the later pen is the one returned.
        AppCommon.savePenInfo("Pen B", "CC:DD", AppCommon.getUserUid());
        assertEquals("CC:DD", AppCommon.getPenInfo().address);
        assertEquals("Pen B", UserSession.getBluetoothData().bleName);
    }

    private static File touch(String path) throws Exception {
        File file = new File(path);
        file.getParentFile().mkdirs();
        // createNewFile returns false for an existing file, so files left by earlier tests still
        // pass.
        assertTrue(file.createNewFile() || file.exists());
        return file;
    }
}
