/*
 * Drives the PenManager singleton against a StandInPen: each test connects through scanAndConnect,
 * then has the pen send dots, battery and firmware, stored offline dots or command events. Results
 * are read from broadcasts recorded by the shadowed application, from the manager's draw queue and
 * offline getters, and from tasks queued on the main looper. init runs in setUp before any scan,
 * and the connect listener is set before scanning so the advertised pen gets reported.
 */
package com.valtator.yihui.afsdk;

import static com.valtator.yihui.activity.ScreenData.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import com.galvero.device.StandInPen;
import com.galvero.pen.event.CommandEvent;
import com.galvero.structure.AFDot;
import com.valtator.yihui.activity.ScreenData;
import com.valtator.yihui.common.UserSession;
import com.valtator.yihui.common.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The pen's connect, live dots, battery and offline read through PenManager, with the stand-in pen
 * played under Robolectric's Bluetooth shadows.
 */
@RunWith(RobolectricTestRunner.class)
public class PenManagerTest {

    private Application app;
    private StandInPen pen;
    private PenManager manager;

    @Before
    public void setUp() throws Exception {
        pen = ScreenData.penInReach();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        manager = PenManager.getInstance();
        manager.init(app);
    }

    /**
     * Keeps recorded broadcasts with the pen-message action and the given message_type; an intent
     * lacking that extra reads as 0 and never matches a positive type. The list spans every
     * broadcast since the test began, so counts are cumulative.
     */
    private List<Intent> penMessages(int type) {
        List<Intent> found = new ArrayList<>();
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if ("action_pen_message".equals(intent.getAction()) && intent.getIntExtra("message_type", 0) == type) {
                found.add(intent);
            }
        }
        return found;
    }

    private void scanAndConnect() throws InterruptedException {
        List<String> found = new CopyOnWriteArrayList<>();
        // The cast gives the lambda its target type, choosing the recognition-callback kind of
        // listener; the offline test later passes a progress listener to the same method.
        manager.setConnectListener((RecognitionCallback) (name, mac) -> found.add(name + " " + mac));
        assertEquals(0, manager.scanForPens());
        ScreenData.advertise(pen);
        waitFor(() -> !found.isEmpty());
        assertEquals("60WS-PEN01 60WS-AA:BB:CC:DD:EE:01", found.get(0));
        // connect is given the address with the same 60WS- prefix the listener reported.
        manager.connect(pen.name, "60WS-" + pen.address);
        waitFor(() -> manager.getConnStatus() == PEN_CONN_STATUS.CONNECTED);
    }

    @Test
    public void scanFindsThePenAndConnectBroadcastsConnected() throws InterruptedException {
        scanAndConnect();
        assertEquals(1, penMessages(5).size());
        assertEquals(1, penMessages(2).size());
        assertEquals(pen.name, manager.getPenName());
    }

    @Test
    public void liveDotsOnAcceptedPagesReachTheDrawQueueOnceAuthorised() throws InterruptedException {
        Robolectric.buildActivity(Activity.class).setup();
        PreferenceUtils.put(app, "sp_key_sync", false);
        UserSession.setNotebookId("1");
        scanAndConnect();
        pen.dot(0, 295, 100, 200);
        pen.dot(2, 295, 110, 210);
        waitFor(() -> !penMessages(2).isEmpty());
        // No condition can wait for dots to stay absent, so a fixed pause and a main-looper run
        // give any queued handling time to land before the emptiness check.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("dots before authorisation are dropped", manager.drawDots.isEmpty());

        PreferenceUtils.putInt(app, "sp_key_init_pen", 1);
        // The page-12 pair must stay out of the queue, leaving only the two page-295 dots; the
        // first one polled is the one at 1000, 2000.
        pen.dot(0, 12, 100, 200);
        pen.dot(2, 12, 110, 210);
        pen.dot(0, 295, 1000, 2000);
        pen.dot(2, 295, 1010, 2010);
        waitFor(() -> manager.drawDots.size() == 2);
        AFDot dot = manager.drawDots.poll();
        assertEquals(295, dot.d);
        assertEquals(1000, dot.b);
        assertEquals(2000, dot.c);
        assertEquals(3496, dot.f);
        assertEquals(4961, dot.g);
        assertEquals(1, dot.e);
        assertEquals(2, manager.drawDots.poll().a);
    }

    @Test
    public void batteryAndFirmwareAreBroadcast() throws InterruptedException {
        scanAndConnect();
        pen.battery(25);
        pen.announceFirmware();
        waitFor(() -> !penMessages(7).isEmpty() && !penMessages(8).isEmpty());
        assertEquals(20, penMessages(7).get(0).getIntExtra("INT_BATT_VAL", -1));
        assertEquals("V1.0", penMessages(8).get(0).getStringExtra("STRING_FWVER"));
    }

    @Test
    public void offlineSyncReportsProgressAndDeliversTheStoredDots() throws InterruptedException {
        int stored = 4801;
        for (int i = 0; i < stored; i++) {
            // Dots alternate between 0 and 2, and the first ten sit on page 295 while the other
            // 4791 sit on page 296, which is why two synced pages are expected.
            pen.store(i % 2 == 0 ? 0 : 2, i < 10 ? 295 : 296, 100 + i % 50, 200);
        }
        PreferenceUtils.put(app, "sp_key_sync", false);
        scanAndConnect();
        List<Integer> progress = new CopyOnWriteArrayList<>();
        boolean[] finished = {false};
        assertTrue(manager.setConnectListener(new ProgressListener() {
            @Override
            public void onFinish() {
                finished[0] = true;
            }

            @Override
            public void onProgress(int percent) {
                progress.add(percent);
            }
        }));
        waitFor(() -> finished[0]);
        // For these 4801 dots the listener must see exactly 99 and then 100.
        assertEquals(List.of(99, 100), progress);
        assertEquals(stored, manager.getOfflineDots().size());
        assertEquals(2, manager.getSyncedPages().size());
        assertEquals(PEN_SYNC_STATUS.NONE, manager.getSyncStatus());
    }

    @Test
    public void disconnectedPenIsReconnectedAndFailedConnectsBackOff() throws InterruptedException {
        PreferenceUtils.putString(app, "login_info", "{\"userUid\":\"u1\"}");
        scanAndConnect();
        manager.disconnect();
        waitFor(() -> !penMessages(4).isEmpty());
        assertEquals(PEN_CONN_STATUS.DISCONNECTED, manager.getConnStatus());
        // Ten seconds of main-looper time run whatever the disconnect scheduled before the pen
        // advertises again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        ScreenData.advertise(pen);
        waitFor(() -> manager.getConnStatus() == PEN_CONN_STATUS.CONNECTED);

        // attempts holds running totals and done carries across iterations, so each step sends
        // only the extra failed-connect events, e.g. 15 more to go from 4 to 19. After 1 to 4
        // failures the next task is 3000 ms away, after 5 to 19 it is 10000, after 20 to 39 it is
        // 20000, and after 40 none is queued, each within 100 ms.
        int[] attempts = {1, 4, 5, 19, 20, 39, 40};
        long[] delays = {3000, 3000, 10000, 10000, 20000, 20000, 0};
        for (int i = 0, done = 0; i < attempts.length; i++) {
            for (; done < attempts[i]; done++) {
                manager.onCommand(new CommandEvent(3));
            }
            assertEquals("reconnect delay after " + attempts[i] + " failed connects", delays[i], nextTaskIn(), 100);
        }
    }

    /** Milliseconds until the main looper's next task, 0 for none. */
    private static long nextTaskIn() {
        // Running due tasks first leaves only future ones; a zero Duration means none is queued,
        // otherwise the absolute uptime becomes a delay, e.g. a task at 13000 with the clock at
        // 10000 gives 3000.
        shadowOf(Looper.getMainLooper()).idle();
        Duration next = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime();
        return next.isZero() ? 0 : next.toMillis() - SystemClock.uptimeMillis();
    }
}
