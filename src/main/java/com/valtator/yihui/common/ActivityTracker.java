/*
 * Registered as activity lifecycle callbacks, it counts lifecycle events and keeps a queue of
 * resumed activity names. isAppInForeground compares start and stop counts, hasActivities checks
 * the queue, and a resume or pause of MainActivity is forwarded to the PenSettingsManager
 * singleton.
 */
package com.valtator.yihui.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.valtator.yihui.activity.MainActivity;
import com.valtator.yihui.manager.PenSettingsManager;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    private boolean inForeground = false;
    private int createdCount, resumedCount, pausedCount, startedCount, stoppedCount;
    private Queue<String> activityStack = new ConcurrentLinkedQueue<>();

    /**
     * Started minus stopped counts the activities now visible; after two starts and one stop, 2 >
     * 1 returns true.
     */
    public boolean isAppInForeground() {
        return startedCount > stoppedCount;
    }

    public boolean hasActivities() {
        return activityStack.size() > 0;
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        createdCount++;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        pausedCount++;
        // Removes the head of the queue, the name added earliest, not the entry for this activity;
        // the queue size stays equal to resumes minus pauses.
        activityStack.poll();
        if (activity instanceof MainActivity) {
            PenSettingsManager.getInstance().onMainActivityPaused();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumedCount++;
        // Appended at the tail, so the same class name can appear more than once.
        activityStack.add(activity.getLocalClassName());
        if (activity instanceof MainActivity) {
            PenSettingsManager.getInstance().onMainActivityResumed();
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        stoppedCount++;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
