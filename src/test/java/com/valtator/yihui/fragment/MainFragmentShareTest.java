/*
 * Prepares two notebooks, each with a saved picture of page 294 written by the pen on the drawing
 * page, then hosts MainFragment in a bare activity and checks the share parameters ShareSDK
 * records when grid entries are selected and sent. setUp needs a stored user u1, sync off and the
 * pen set up and connected before the drawing pages open. select picks grid entries by child
 * index, and shareTo expects exactly one recorded share per call.
 */
package com.valtator.yihui.fragment;

import static com.valtator.yihui.activity.ScreenData.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.blankj.utilcode.util.FileUtils;
import com.galvero.device.StandInPen;
import com.valtator.yihui.R;
import com.valtator.yihui.activity.DrawPageActivity;
import com.valtator.yihui.activity.ScreenData;
import com.valtator.yihui.afsdk.PenManager;
import com.valtator.yihui.common.UserSession;
import com.valtator.yihui.common.utils.PreferenceUtils;
import com.valtator.yihui.data.model.NoteBook;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.List;

/**
 * Sharing notebooks chosen on the main grid: one goes to WeChat, several to Facebook, each as the
 * picture of the page the pen wrote on.
 */
@RunWith(RobolectricTestRunner.class)
public class MainFragmentShareTest {
    private static final int PAGE = 294;

    private MainFragment fragment;

    @Before
    public void setUp() throws Exception {
        StandInPen pen = ScreenData.penInReach("com.valtator.yihui.manager.PenSettingsManager");
        Application app = RuntimeEnvironment.getApplication();
        FileUtils.deleteAllInDir(UserSession.rootPath);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        PreferenceUtils.putString(app, "login_info", "{\"userUid\":\"u1\"}");
        PreferenceUtils.put(app, "sp_key_sync", false);
        PreferenceUtils.putInt(app, "sp_key_init_pen", 1);
        PenManager manager = PenManager.getInstance();
        manager.init(app);
        ScreenData.connect(manager, pen);
        for (int i = 1; i <= 2; i++) {
            NoteBook note = new NoteBook();
            note.name = "note " + i;
            // The notebooks belong to u1, the user stored above, and get distinct creation times.
            note.createUser = "u1";
            note.createTime = "" + i;
            note.save();
            // The pen writes on a page of the notebook open on the drawing page, which keeps its picture.
            Intent intent = new Intent(app, DrawPageActivity.class).putExtra("notebook_id", "" + note.id)
                    .putExtra("page_num", PAGE).putExtra("note_name", note.name).putExtra("note_type", 1);
            ActivityController<DrawPageActivity> drawing = Robolectric.buildActivity(DrawPageActivity.class, intent).setup();
            // Each notebook gets its own drawing page, found by the fragment's class-name tag.
            DrawPageFragment page = (DrawPageFragment) drawing.get().getSupportFragmentManager().findFragmentByTag(DrawPageFragment.class.getName());
            waitFor(() -> page.signatureView != null && manager.isOfflineMode());
            pen.dot(0, PAGE, 600, 800);
            pen.dot(1, PAGE, 750, 860);
            pen.dot(2, PAGE, 900, 920);
            // saveCurrentPage is retried inside the wait, so a save that runs before the stroke
            // arrives is followed by another until the picture exists.
            waitFor(() -> {
                page.saveCurrentPage();
                return new File(image(note.id)).exists();
            });
            // The drawing page is closed before the next notebook opens one.
            drawing.pause().stop().destroy();
        }
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new MainFragment();
        // commitNow adds the fragment at once, and the looper run lets its grid fill before tests
        // click its children.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        // Any share recorded during setup is cleared, so shareTo's size check counts only the
        // test's own share.
        ShareSDK.shared.clear();
    }

    private void select(int... positions) {
        RecyclerView grid = fragment.binding.recyclerView;
        // The long click on the first listed position comes first, and the looper runs before
        // every listed position, the first included, gets a plain click.
        grid.getChildAt(positions[0]).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (int position : positions) {
            grid.getChildAt(position).performClick();
        }
    }

    private Platform.ShareParams shareTo(int platform) throws InterruptedException {
        fragment.binding.shareIcon.performClick();
        fragment.sharePopup.findViewById(platform).performClick();
        waitFor(() -> !ShareSDK.shared.isEmpty());
        // Exactly one share may be recorded per call.
        assertEquals(1, ShareSDK.shared.size());
        return ShareSDK.shared.get(0);
    }

    private static String image(long id) {
        // Same path setUp waited for, so the expected image is the one the pen wrote.
        return UserSession.getPageFilePath("" + id, PAGE, ".jpg");
    }

    @Test
    public void onePageGoesToWechatAsItsImage() throws Exception {
        select(1);
        long id = fragment.pageAdapter.getSelectedIds().get(0);
        Platform.ShareParams shared = shareTo(R.id.wechat);
        assertEquals(Wechat.NAME, shared.get("platform"));
        // One selected notebook is shared as a single imagePath.
        assertEquals(image(id), shared.get("imagePath"));
    }

    @Test
    public void severalPagesGoToFacebookAsTheirImages() throws Exception {
        select(0, 1);
        List<Long> ids = fragment.pageAdapter.getSelectedIds();
        Platform.ShareParams shared = shareTo(R.id.facebook);
        assertEquals(Facebook.NAME, shared.get("platform"));
        // Several are shared as an imageArray in the order getSelectedIds returns.
        assertArrayEquals(new String[]{image(ids.get(0)), image(ids.get(1))}, (String[]) shared.get("imageArray"));
    }
}
