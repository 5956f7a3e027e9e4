/*
 * A JUnit rule that keeps the controller of each activity a test opens through Robolectric and
 * tears every one of them down after the test.
 */
package com.valtator.yihui;

import android.app.Activity;
import android.content.Intent;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Screens a test opens, closed last first after the test.
 */
public class ScreenRule extends ExternalResource {
    private final List<ActivityController<?>> screens = new ArrayList<>();

    public <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup takes the activity through create, start and resume before it is returned.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    /** The controller of the i-th screen opened. */
    public ActivityController<?> controller(int i) {
        // Indexed in opening order from 0; an index outside that range throws.
        return screens.get(i);
    }

    @Override
    protected void after() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            // Each screen is taken through pause, stop and destroy.
            screens.get(i).pause().stop().destroy();
        }
    }
}
