/*
 * Boots the app under Robolectric with native graphics and opens its launch screen. It starts a
 * StandInServer and sets its URL as the HttpUtils.SERVER system property. It grants the Bluetooth
 * scan and connect permissions and gets a StandInPen from ScreenData. It then resolves the
 * package's launch intent and builds that activity through setup. After draining the main looper,
 * it prints the visible texts of the window and writes the window's drawing to target/screen.png.
 */
package com.valtator.yihui;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvero.device.StandInPen;
import com.valtator.lib.upgrade.utils.HttpUtils;
import com.valtator.standin.StandInServer;
import com.valtator.yihui.activity.ScreenData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (README): the app under Robolectric, its host here, with the stand-in server and the
 * stand-in pen. It opens the manifest's launcher in SmartPenApp as a user's tap would, then prints
 * the screen that is up with its visible texts and saves it as target/screen.png.
 * Run with: mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start(0);
        // The URL is set before any activity is built, which is the same setup ServerRule does
        // around other tests.
        System.setProperty(HttpUtils.SERVER, server.url());
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric grants these before the launch screen's setup runs, so permission checks
        // made during onCreate or onResume see them as granted.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        StandInPen pen = ScreenData.standInPen();

        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class name comes from the manifest's launcher, so no compile-time reference to the
        // launch screen is needed. asSubclass throws ClassCastException if that class is not an
        // Activity.
        Class<? extends Activity> screen = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, launcher).setup().get();
        // Runs work posted to the main thread during setup, so the texts and the picture come from
        // the settled screen.
        shadowOf(Looper.getMainLooper()).idle();

        View root = activity.getWindow().getDecorView();
        System.out.println(app.getClass().getSimpleName() + " is running; the stand-in server is at " + server.url()
                + ", the stand-in pen " + pen.name + " is in reach.");
        System.out.println("Screen up: " + activity.getClass().getSimpleName());
        printTexts(root);
        // The bitmap takes the decor view's laid-out size; a zero width or height makes
        // createBitmap throw. With the class's NATIVE graphics mode, draw renders real pixels.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File file = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture of the screen: " + file.getAbsolutePath());
        server.stop();
    }

    /**
     * Depth-first walk that prints each non-empty TextView in tree order. A view that is not
     * shown, or that has no on-screen area, is skipped together with its whole subtree.
     */
    private static void printTexts(View view) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
