/*
 * Robolectric tests of VersionActivity's update check against the StandInServer that ServerRule
 * provides. server.setRelease sets the version the server offers, and the app's versionCode is 1.
 * With release 2 the activity shows updatePopup; with release 1 it shows the no-update toast.
 * check opens the activity, clicks the update row and waits until either the popup or any toast
 * appears.
 */
package com.valtator.yihui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.valtator.standin.StandInServer;
import com.valtator.yihui.R;
import com.valtator.yihui.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * The version check against the stand-in upgrade server (the manifest's versionCode is 1).
 */
@RunWith(RobolectricTestRunner.class)
public class VersionActivityTest {
    @Rule
    public final ServerRule standIn = new ServerRule();
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = standIn.server();
        // FileProvider keeps the roots it read for the life of the class; each test has its own
        // data directory.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // Reflection reaches FileProvider's static sCache map, and clearing it makes FileProvider
        // read the roots again for this test.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    private VersionActivity check() throws InterruptedException {
        VersionActivity activity = Robolectric.buildActivity(VersionActivity.class).setup().get();
        activity.findViewById(R.id.rl_version_update).performClick();
        // Either outcome ends the wait, a popup for an offered update or a toast otherwise, within
        // ScreenData.waitFor's ten seconds.
        ScreenData.waitFor(() -> activity.updatePopup != null || ShadowToast.getLatestToast() != null);
        return activity;
    }

    @Test
    public void aNewerVersionIsOffered() throws Exception {
        // Offers version code 2, higher than the app's 1.
        server.setRelease(2, 0, new byte[1]);
        assertNotNull(check().updatePopup);
    }

    @Test
    public void theSameVersionIsCurrent() throws Exception {
        server.setRelease(1, 0, new byte[1]);
        VersionActivity activity = check();
        // The installed version is shown as "1.0".
        assertEquals("1.0", ((TextView) activity.findViewById(R.id.tv_version_name)).getText().toString());
        assertNull(activity.updatePopup);
        assertEquals(activity.getString(R.string.no_update_version), ShadowToast.getTextOfLatestToast());
    }
}
