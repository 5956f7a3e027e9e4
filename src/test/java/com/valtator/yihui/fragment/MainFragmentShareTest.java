package com.valtator.yihui.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.valtator.yihui.R;
import com.valtator.yihui.activity.ScreenData;
import com.valtator.yihui.common.UserSession;
import com.valtator.yihui.common.utils.PreferenceUtils;
import com.valtator.yihui.data.model.NoteBook;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

/**
 * Sharing notebooks chosen on the main grid: one goes to WeChat, several to Facebook, each as its
 * page image.
 */
@RunWith(RobolectricTestRunner.class)
public class MainFragmentShareTest {
    private MainFragment fragment;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        PreferenceUtils.putString(app, "login_info", "{\"userUid\":\"u1\"}");
        for (int i = 1; i <= 2; i++) {
            NoteBook note = new NoteBook();
            note.name = "note " + i;
            note.createUser = "u1";
            note.createTime = "" + i;
            note.pageNum = i;
            note.save();
        }
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new MainFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        ShareSDK.shared.clear();
    }

    private void select(int... positions) {
        RecyclerView grid = fragment.binding.recyclerView;
        grid.getChildAt(positions[0]).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (int position : positions) {
            grid.getChildAt(position).performClick();
        }
    }

    private Platform.ShareParams shareTo(int platform) throws InterruptedException {
        fragment.binding.shareIcon.performClick();
        fragment.sharePopup.findViewById(platform).performClick();
        ScreenData.waitFor(() -> !ShareSDK.shared.isEmpty());
        assertEquals(1, ShareSDK.shared.size());
        return ShareSDK.shared.get(0);
    }

    private String image(long id) {
        NoteBook note = fragment.pageAdapter.findPage(id);
        String path = UserSession.getPageFilePath("" + note.id, note.pageNum, ".jpg");
        assertTrue(new File(path).exists());
        return path;
    }

    @Test
    public void onePageGoesToWechatAsItsImage() throws Exception {
        select(1);
        long id = fragment.pageAdapter.getSelectedIds().get(0);
        Platform.ShareParams shared = shareTo(R.id.wechat);
        assertEquals(Wechat.NAME, shared.get("platform"));
        assertEquals(image(id), shared.get("imagePath"));
    }

    @Test
    public void severalPagesGoToFacebookAsTheirImages() throws Exception {
        select(0, 1);
        List<Long> ids = fragment.pageAdapter.getSelectedIds();
        Platform.ShareParams shared = shareTo(R.id.facebook);
        assertEquals(Facebook.NAME, shared.get("platform"));
        assertArrayEquals(new String[]{image(ids.get(0)), image(ids.get(1))}, (String[]) shared.get("imageArray"));
    }
}
