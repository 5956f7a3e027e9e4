package com.valtator.yihui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = SmartPenApp.class)
public class SmartPenAppTest {

    @Test
    public void foregroundWhileAnActivityIsStarted() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
        assertFalse(SmartPenApp.getInstance().isForeground());
        controller.start();
        assertTrue(SmartPenApp.getInstance().isForeground());
        controller.stop();
        assertFalse(SmartPenApp.getInstance().isForeground());
    }
}
