/*
 * Keeps one static reference to the running application so that other code can reach it as a
 * Context. Start-up runs in a fixed order: utilities, activity tracking, the DBFlow database, the
 * pen manager, then the sound player. The tracker registered at start-up answers isForeground, and
 * termination runs AppExitTask before the framework's own teardown.
 */
package com.valtator.yihui;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;

import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.valtator.yihui.afsdk.PenManager;
import com.valtator.yihui.common.ActivityTracker;
import com.valtator.yihui.common.utils.SoundPlayer;
import com.valtator.yihui.data.AppDatabase;

/**
 * The application: app-wide flags, the instance as a Context, and the start-up work.
 */
public class SmartPenApp extends Application {

    /**
     * Set when the user leaves the app; screens that resume afterwards finish.
     */
    public static boolean isExit;
    public static boolean loggedOut;
    public static boolean syncStarted;
    public static boolean bannerDismissed;
    public static boolean topTipsClosed;
    public static boolean mainPageActive;
    public static boolean notebookDisplayOpened;
    public static boolean needReconnect;

    /**
     * Null until onCreate runs, so getInstance and getContext return null before then.
     */
    private static SmartPenApp instance;

    private final ActivityTracker activityTracker = new ActivityTracker();

    public static SmartPenApp getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the rest of start-up, so getInstance and getContext already return this app
        // while it runs.
        instance = this;
        Utils.init(this);
        // Registered during start-up, so the tracker follows activities from the first one on.
        registerActivityLifecycleCallbacks(activityTracker);
        FlowManager.init(new FlowConfig.Builder(this).addDatabaseHolder(AppDatabase.Holder.class).build());
        PenManager.getInstance().init(this);
        SoundPlayer.getInstance(this);
    }

    @Override
    public void onTerminate() {
        new AppExitTask(this).run();
        super.onTerminate();
    }

    public boolean isForeground() {
        return activityTracker.isAppInForeground();
    }

    /**
     * No setting turns saving off, so drawn pages are always saved.
     */
    public boolean isAutoSaveEnabled() {
        return true;
    }
}
