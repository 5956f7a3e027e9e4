/*
 * Runs UpgradeManager's version check against a local server rule set up with setRelease(5, 3,
 * apk), with the test itself as listener. Listener callbacks become strings in a queue, and next
 * waits for each while running the main looper, so the test can assert their order: check code 0
 * for version 5, 1 for version 4, and 2 for version 2. Only the code-2 result is followed by a
 * download, the apk bytes written to the cache directory and a started install activity.
 */
package com.valtator.lib.upgrade;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.valtator.yihui.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * The version check against the stand-in upgrade server: upgrade 0, 1 and 2, and 2 downloads and
 * installs the apk at once.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeManagerTest implements UpgradeListener {
    @Rule
    public final ServerRule standIn = new ServerRule();
    /**
     * A thread-safe queue, read by next in the order the events were added.
     */
    private final BlockingQueue<String> events = new LinkedBlockingQueue<>();
    private Activity activity;
    private final byte[] apk = "apk bytes".getBytes();

    @Before
    public void setUp() throws Exception {
        standIn.server().setRelease(5, 3, apk);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Override
    public void onCheckResult(int code, String msg, String url) {
        events.add("check " + code);
    }

    @Override
    public void onDownloadCompleted() {
        events.add("installed");
    }

    @Override
    public void onDownloadProgress(int progress) {
    }

    @Override
    public void onError(String msg) {
        events.add("error " + msg);
    }

    private String next() throws InterruptedException {
        // Up to 200 tries of 50 ms, about 10 seconds; each try runs pending main-looper tasks so
        // callbacks posted there fire. If nothing arrives, null is returned and the assertion
        // fails.
        for (int i = 0; i < 200 && events.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return events.poll();
    }

    private void check(int versionCode) {
        // The apk is saved as update.apk in the activity's cache directory, which the test reads
        // back at the end.
        UpgradeManager.getInstance().checkUpgrade(activity, false, Collections.singletonMap("versionCode", "" + versionCode),
                activity.getCacheDir() + "/", "update.apk", Uri.parse("content://update.apk"), this, false, 0);
    }

    @Test
    public void checkParsesTheUpgradeKindAndAForcedOneInstalls() throws Exception {
        check(5);
        assertEquals("check 0", next());
        check(4);
        assertEquals("check 1", next());
        check(2);
        assertEquals("check 2", next());
        // The download follows the code-2 result with no further call from the test.
        assertEquals("installed", next());
        assertArrayEquals(apk, Files.readAllBytes(new File(activity.getCacheDir(), "update.apk").toPath()));
        // The install is checked through the intent the activity started: a VIEW with the Android
        // package MIME type.
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}
