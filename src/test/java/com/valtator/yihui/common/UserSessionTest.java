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
import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class UserSessionTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void pageFilesHaveOnePathUnderEveryName() {
        String image = UserSession.getPagePath("12", 3, ".jpg");
        assertEquals(new HashSet<>(Arrays.asList(image)), new HashSet<>(Arrays.asList(
                UserSession.getPageFilePath("12", 3, ".jpg"), UserSession.getImagePath("12", 3, ".jpg"),
                UserSession.buildPath("12", 3, ".jpg"), AppData.getFilePath("12", 3, ".jpg"))));
        assertTrue(image.startsWith(UserSession.rootPath) && image.endsWith(File.separator + "12" + File.separator + "3.jpg"));

        String strokes = UserSession.getStrokesPath("12", 3);
        assertEquals(new HashSet<>(Arrays.asList(strokes)), new HashSet<>(Arrays.asList(
                UserSession.getStrokesCachePath("12", 3), UserSession.getStrokesFilePath("12", 3),
                UserSession.getPagePath("12", 3), UserSession.getPageFilePath("12", 3))));
        // PageDisplayActivity reads every strokes file of rootPath/<folder>/.
        assertEquals(new File(UserSession.rootPath + "/12/"), new File(strokes).getParentFile());
        assertFalse(strokes.equals(image));
    }

    @Test
    public void aPageThePenWroteIsLoadedForPlayback() {
        StrokesBean stroke = new StrokesBean();
        stroke.addDot(10, 20);
        StrokeStorage.save(stroke, AppCommon.getPagePath("21", 4), "21");

        UserSession.setNotebookId("21");
        UserSession.loadPageData(UserSession.getNoteType(), 4);
        assertEquals(4, UserSession.getPageStrokesCache().getPage());
        assertEquals(1, UserSession.getPageStrokesCache().getStrokesBeans().size());

        UserSession.loadPageData(UserSession.getNoteType(), 5);
        assertTrue(UserSession.getPageStrokesCache().getStrokesBeans().isEmpty());
    }

    @Test
    public void pageStateIsOneUnderEveryName() {
        UserSession.setPageNum(5);
        assertEquals(5, AppData.getCurPageNum());
        AppData.setCurPageNum(7);
        assertEquals(7, UserSession.getCurrentPage());
        assertEquals("7", UserSession.getPageId());

        UserSession.setCurrentNoteId("12");
        assertEquals("12", AppData.getCurNoteId());
        UserSession.setCurrentId("");
        assertEquals("", UserSession.getNotebookId());

        UserSession.setBgType(2);
        assertEquals(2, UserSession.getPageType());
        assertEquals(2, UserSession.getAppType());
        assertEquals(2, UserSession.getPageState());
    }

    @Test
    public void loginStateFollowsTheStoredTokenAndUser() {
        assertFalse(UserSession.isLoggedIn());
        assertEquals("", UserSession.getUserId());

        PreferenceUtils.putString(context, "login_token", "t1");
        PreferenceUtils.putString(context, "login_info", "{\"userUid\":\"u7\",\"userName\":\"Ann\"}");
        assertTrue(UserSession.isLoggedIn());
        assertEquals("Ann", UserSession.getCurrentUser().userName);
        assertEquals(UserSession.getUserId() + "_size", UserSession.getKeyPrefix() + "_size");
        assertEquals("u7", UserSession.getSettingsKey());

        PreferenceUtils.putString(context, "login_token", "");
        PreferenceUtils.putString(context, "login_info", "");
        assertFalse(UserSession.isLoggedIn());
        assertNull(UserSession.getUserInfo());
    }

    @Test
    public void resettingAPageDeletesOnlyThatPagesFiles() throws Exception {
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
        AppCommon.savePenInfo("Pen B", "CC:DD", AppCommon.getUserUid());
        assertEquals("CC:DD", AppCommon.getPenInfo().address);
        assertEquals("Pen B", UserSession.getBluetoothData().bleName);
    }

    private static File touch(String path) throws Exception {
        File file = new File(path);
        file.getParentFile().mkdirs();
        assertTrue(file.createNewFile() || file.exists());
        return file;
    }
}
