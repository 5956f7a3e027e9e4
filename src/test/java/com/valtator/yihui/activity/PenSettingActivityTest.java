/*
 * Robolectric tests of PenSettingActivity that press its switches and confirm dialog, then check
 * what ends up in preferences, in UserSession and AppCommon, and on the StandInServer that the
 * ServerRule provides. setUp stores a login record for user u1 before any activity is built.
 * Unbinding and the log report finish off the main thread, so those tests poll with
 * ScreenData.waitFor, which also runs the main looper, rather than asserting right after the
 * click.
 */
package com.valtator.yihui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.Switch;

import com.valtator.standin.StandInServer;
import com.valtator.yihui.R;
import com.valtator.yihui.ServerRule;
import com.valtator.yihui.common.AppCommon;
import com.valtator.yihui.common.UserSession;
import com.valtator.yihui.common.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Pen settings: the sync switch is kept, unbinding reaches the server and forgets the pen, and the
 * log report uploads the report files.
 */
@RunWith(RobolectricTestRunner.class)
public class PenSettingActivityTest {
    /**
     * The Robolectric application is the context that both the activity and PreferenceUtils read,
     * so values written here are seen by the screen.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    @Rule
    public final ServerRule standIn = new ServerRule();
    /**
     * Taken from the rule in setUp; the tests read the MACs it was asked to unbind and the log
     * bytes it received.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        server = standIn.server();
        // The login JSON has userUid u1, the same user id passed to AppCommon.savePenInfo in the
        // unbinding tests.
        PreferenceUtils.putString(context, "login_info", "{\"userUid\":\"u1\"}");
    }

    @Test
    public void theSyncSwitchIsKept() {
        PenSettingActivity activity = Robolectric.buildActivity(PenSettingActivity.class).setup().get();
        Switch sync = activity.findViewById(R.id.switch_sync);
        // With no stored value the switch starts on, which matches the default of true read back
        // below.
        assertTrue(sync.isChecked());
        sync.performClick();
        // The default passed is true, so this fails if nothing was written at all, not only if
        // true was written.
        assertFalse(PreferenceUtils.getBoolean(context, "sp_key_sync", true));

        // A second activity is built so the off state is read from preferences, not carried over
        // from the first instance's view.
        PenSettingActivity again = Robolectric.buildActivity(PenSettingActivity.class).setup().get();
        assertFalse(((Switch) again.findViewById(R.id.switch_sync)).isChecked());
    }

    @Test
    public void unbindingPostsThePenMacAndForgetsThePen() throws Exception {
        // withoutAuthorisationUnbindingStaysOnThePhone leaves this key unset and expects no server
        // request, so this value is what lets the unbind reach the server.
        PreferenceUtils.putInt(context, "sp_key_init_pen", 1);
        AppCommon.savePenInfo("PEN", "AA:BB:CC:DD:EE:FF", "u1");
        PenSettingActivity activity = Robolectric.buildActivity(PenSettingActivity.class).setup().get();
        Switch bound = activity.findViewById(R.id.switch_unbind);
        assertTrue(bound.isChecked());

        bound.performClick();
        // confirmPopup is the activity's confirmation dialog, and the unbind starts only when its
        // positive button is clicked.
        activity.confirmPopup.findViewById(R.id.dialog_positive).performClick();
        // Waits for the Bluetooth data to be cleared before the server record is checked.
        ScreenData.waitFor(() -> UserSession.getBluetoothData() == null);

        assertEquals("AA:BB:CC:DD:EE:FF", server.unboundPens.get(0));
        assertNull(UserSession.getBluetoothData());
        assertNull(AppCommon.getPenInfo());
    }

    @Test
    public void withoutAuthorisationUnbindingStaysOnThePhone() {
        AppCommon.savePenInfo("PEN", "AA:BB:CC:DD:EE:FF", "u1");
        PenSettingActivity activity = Robolectric.buildActivity(PenSettingActivity.class).setup().get();
        ((Switch) activity.findViewById(R.id.switch_unbind)).performClick();
        activity.confirmPopup.findViewById(R.id.dialog_positive).performClick();
        // The main looper is run once instead of waiting on a condition, because the pen is
        // forgotten on the phone here and no server call is expected.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(server.unboundPens.isEmpty());
        assertNull(UserSession.getBluetoothData());
    }

    @Test
    public void theLogReportUploadsEachReportFile() throws Exception {
        // One file is written into UserSession.reportDir, creating the directory first, so the
        // upload has known text to look for.
        File report = new File(UserSession.reportDir, "pen.log");
        report.getParentFile().mkdirs();
        Files.write(report.toPath(), "pen log line".getBytes(StandardCharsets.UTF_8));
        PenSettingActivity activity = Robolectric.buildActivity(PenSettingActivity.class).setup().get();
        activity.findViewById(R.id.tv_report).performClick();
        activity.confirmPopup.findViewById(R.id.dialog_positive).performClick();
        // The expected toast is the report_log string directly followed by the success string.
        String success = activity.getString(R.string.report_log) + activity.getString(R.string.success);
        ScreenData.waitFor(() -> success.equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(success, ShadowToast.getTextOfLatestToast());
        // Only containment is checked, so the uploaded bytes may hold more than the file's own
        // line.
        assertTrue(new String(server.uploadedLogs.get(0), StandardCharsets.UTF_8).contains("pen log line"));
    }
}
