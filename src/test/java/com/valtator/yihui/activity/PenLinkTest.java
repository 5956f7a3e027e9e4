/*
 * Drives pen linking through MainActivity, DeviceLinkGuideActivity and BleDeviceActivity, with a
 * StandInPen from ScreenData advertised into Robolectric's Bluetooth shadows. setUp grants the
 * main screen's permissions, initialises the PenManager singleton with the application and stores
 * a login for user u1 before any screen opens. ScreenRule opens the screens and keeps their
 * controllers, so a test can pause the main screen and bring it back later. Pen work runs in real
 * time off the main thread, so waitFor both advances the main looper and sleeps until a condition
 * holds.
 */
package com.valtator.yihui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galvero.device.StandInPen;
import com.valtator.yihui.R;
import com.valtator.yihui.ScreenRule;
import com.valtator.yihui.afsdk.PEN_CONN_STATUS;
import com.valtator.yihui.afsdk.PenManager;
import com.valtator.yihui.common.AppCommon;
import com.valtator.yihui.common.utils.PreferenceUtils;
import com.valtator.yihui.data.model.ExcelModel;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/**
 * Linking a pen from the main screen and the device list, with the stand-in pen played under
 * Robolectric's Bluetooth shadows.
 */
@RunWith(RobolectricTestRunner.class)
public class PenLinkTest {

    private Application app;
    private StandInPen pen;

    @Rule
    public final ScreenRule screens = new ScreenRule();

    @Before
    public void setUp() throws Exception {
        // Each test's pen comes from ScreenData before the pen manager is initialised.
        pen = ScreenData.penInReach();
        app = RuntimeEnvironment.getApplication();
        ScreenData.grantMainScreenPermissions(app);
        PenManager.getInstance().init(app);
        // The stored login names user u1, the same user the second test's saved pen belongs to.
        PreferenceUtils.putString(app, "login_info", "{\"userUid\":\"u1\"}");
        PreferenceUtils.put(app, "sp_key_sync", false);
    }

    /**
     * Checks first, then advances the main looper by 50 ms of virtual time and sleeps 5 ms of real
     * time so background threads progress; it fails once 7000 ms of wall time pass.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 7000;
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(5);
        }
    }

    private static int iconOf(MainActivity activity) {
        // Compares by the drawable's source resource id, which the shadow records, rather than by
        // its pixels.
        return shadowOf(((ImageView) activity.findViewById(R.id.iv_bt_state)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void withoutABoundPenTheMainScreenLeadsThroughTheLinkGuideToTheDeviceListWhichConnectsThePen() throws InterruptedException {
        // Agreeing up front keeps the terms popup, which the second test has to accept, out of the
        // way.
        PreferenceUtils.put(app, "sp_key_user_agree", true);
        MainActivity main = screens.open(MainActivity.class, null);
        // Index 0 is the first screen the rule opened, the main screen; its controller is used to
        // pause and later resume it.
        ActivityController<?> mainScreen = screens.controller(0);
        assertEquals(R.drawable.icon_bt_disconnected, iconOf(main));
        // The bind prompt appears only after the main looper has advanced 2 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View prompt = shadowOf(app).getLatestPopupWindow().getContentView();
        assertEquals(app.getString(R.string.bind_ble_text), ((TextView) prompt.findViewById(R.id.dialog_content)).getText().toString());
        prompt.findViewById(R.id.dialog_positive).performClick();
        Intent guide = shadowOf(main).getNextStartedActivity();
        assertEquals(DeviceLinkGuideActivity.class.getName(), guide.getComponent().getClassName());
        // Pausing and stopping the main screen stands for it being covered by the screens that
        // follow.
        mainScreen.pause().stop();

        DeviceLinkGuideActivity guideScreen = screens.open(DeviceLinkGuideActivity.class, guide);
        guideScreen.findViewById(R.id.device_link_guide_next).performClick();
        Intent next = shadowOf(guideScreen).getNextStartedActivity();
        assertEquals(BleDeviceActivity.class.getName(), next.getComponent().getClassName());
        // The guide finishes itself as it starts the device list.
        assertTrue(guideScreen.isFinishing());
        BleDeviceActivity devices = screens.open(BleDeviceActivity.class, next);
        // Once the pen is advertised the scan finds it, and the list has exactly one entry.
        ScreenData.advertise(pen);
        waitFor(() -> devices.adapter.getCount() == 1);
        ListView list = devices.findViewById(R.id.lv_bluetooth);
        assertEquals(View.VISIBLE, devices.findViewById(R.id.ll_bt_list).getVisibility());
        // The row is built straight from the adapter instead of from the list's laid-out children.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(pen.name, ((TextView) row.findViewById(android.R.id.text1)).getText().toString());

        // A pen linked before has number 1, so this one gets the next.
        ExcelModel linkedBefore = new ExcelModel();
        // With number 1 already taken, the new pen shows as "0002": the next number, padded to
        // four digits.
        linkedBefore.numId = 1;
        linkedBefore.mac = "PEN00";
        linkedBefore.save();
        row.performClick();
        // The device list finishes once the connection succeeds.
        waitFor(devices::isFinishing);
        assertEquals(PEN_CONN_STATUS.CONNECTED, PenManager.getInstance().getConnStatus());
        assertEquals(app.getString(R.string.blue_connect_success), ShadowToast.getTextOfLatestToast());
        // Bringing the main screen back through restart, start and resume, then idling, lets it
        // redraw the new connection state.
        mainScreen.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.icon_bt_connected, iconOf(main));
        assertEquals("0002", ((TextView) main.findViewById(R.id.main_pen_id)).getText().toString());

        // A second, lower reading shows its own level in the alarm.
        for (int percent : new int[] {25, 15}) {
            pen.battery(percent);
            // The alarm shows the level rounded down to tens: 25 gives 20 and 15 gives 10.
            String alarm = app.getString(R.string.batt_alarm, String.valueOf(percent / 10 * 10));
            // The alarm shows 2 s after the pen's message, posted to the main thread rather than holding it.
            waitFor(() -> {
                // Each check moves the main looper 500 ms on, so the 2 s delay passes after a few
                // checks.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                return alarm.equals(((TextView) shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.dialog_content)).getText().toString());
            });
            assertTrue(shadowOf(app).getLatestPopupWindow().isShowing());
        }
    }

    /** Answers the screen's last permission request as the system does after the user's choice. */
    private void answerPermissions(MainActivity main, boolean grant) {
        // The shadow keeps the last request the activity made, with its permissions and request
        // code.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        // Every permission in the request gets the same answer.
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (grant) {
            // A grant is also recorded on the application shadow, so later permission checks agree
            // with the answer.
            shadowOf(app).grantPermissions(request.requestedPermissions);
        }
        // The names and results go in under the extra keys the platform uses for a permissions
        // result.
        Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        // Calling Activity's dispatch method by reflection makes the answer reach the activity's
        // result handler as it would on a device.
        ReflectionHelpers.callInstanceMethod(Activity.class, main, "dispatchRequestPermissionsResult",
                ClassParameter.from(int.class, request.requestCode), ClassParameter.from(Intent.class, answer));
        // Runs whatever the result handler posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void permissionsRefusedThenGrantedOnRetryLetTheBoundPenReconnectAndADisconnectShowsDisconnected() throws InterruptedException {
        // The pen connected last time, as the pen manager stored it then.
        AppCommon.savePenInfo(pen.name, "60WS-" + pen.address, "u1");
        // Denying location first makes the first answer a refusal.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = screens.open(MainActivity.class, null);
        // Accepting the terms leads to the permission request that is answered next.
        main.agreementPopup.findViewById(R.id.dialog_positive).performClick();
        answerPermissions(main, false);
        // After the refusal the latest popup is the permission-tips retry.
        View retry = shadowOf(app).getLatestPopupWindow().getContentView();
        assertEquals(app.getString(R.string.dialog_permission_tips), ((TextView) retry.findViewById(R.id.dialog_content)).getText().toString());
        retry.findViewById(R.id.dialog_positive).performClick();
        answerPermissions(main, true);
        // Waiting until the app has registered a scan callback makes sure scanning has begun
        // before the pen advertises.
        ShadowBluetoothLeScanner scanner = Shadow.extract(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner());
        waitFor(() -> !scanner.getScanCallbacks().isEmpty());
        ScreenData.advertise(pen);
        // The bound pen reconnects from the main screen alone, without the device list.
        waitFor(() -> PenManager.getInstance().getConnStatus() == PEN_CONN_STATUS.CONNECTED);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.icon_bt_connected, iconOf(main));

        // Disconnecting through the manager must switch the icon back and show the toast.
        PenManager.getInstance().disconnect();
        waitFor(() -> iconOf(main) == R.drawable.icon_bt_disconnected);
        assertEquals(PEN_CONN_STATUS.DISCONNECTED, PenManager.getInstance().getConnStatus());
        assertTrue(ShadowToast.showedToast(app.getString(R.string.blue_connect_discontinue)));
    }
}
