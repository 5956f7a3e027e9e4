/*
 * Shows toasts from any thread by posting them to one main-looper Handler, always with the
 * application context rather than an activity. Every show variant funnels into toast with a short
 * duration, except showLong; the resource-id versions resolve the string before posting. The
 * keyboard helpers go through the input method service, and the screen size comes from
 * ScreenUtils' display metrics.
 */
package com.valtator.yihui.common.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.valtator.yihui.SmartPenApp;

/**
 * Toasts from any thread, plus the soft keyboard and screen size helpers the screens use with them.
 */
public class ToastUtils2 {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static void toast(CharSequence text, int duration) {
        // Toast.makeText needs a looper thread, so the toast is posted to the main looper; a
        // background caller returns at once and the toast appears later.
        MAIN.post(() -> Toast.makeText(SmartPenApp.getContext(), text, duration).show());
    }

    public static void show(String text) {
        toast(text, Toast.LENGTH_SHORT);
    }

    public static void show(int resId) {
        // The string is looked up on the calling thread, so an unknown id throws there and not
        // inside the posted task.
        show(SmartPenApp.getContext().getString(resId));
    }

    public static void showShort(String text) {
        show(text);
    }

    public static void showShort(int resId) {
        show(resId);
    }

    public static void showText(String text) {
        show(text);
    }

    public static void showTip(int resId) {
        show(resId);
    }

    public static void showMessage(int resId) {
        show(resId);
    }

    public static void showRes(int resId) {
        show(resId);
    }

    public static void showToast(int resId) {
        show(resId);
    }

    public static void showLong(int resId) {
        toast(SmartPenApp.getContext().getString(resId), Toast.LENGTH_LONG);
    }

    private static InputMethodManager inputMethodManager() {
        return (InputMethodManager) SmartPenApp.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static boolean isSoftInputShowing() {
        // isActive with no view reports whether any view is active in the input method, which is
        // taken here as the keyboard showing.
        return inputMethodManager().isActive();
    }

    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        // With nothing focused, the decor view's window token still names the window whose
        // keyboard should be hidden.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        inputMethodManager().hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static int getScreenWidth() {
        // Full display metrics in pixels from the application context, not from any one window.
        return ScreenUtils.getDisplayMetrics(SmartPenApp.getContext()).widthPixels;
    }

    public static int getScreenHeight() {
        return ScreenUtils.getDisplayMetrics(SmartPenApp.getContext()).heightPixels;
    }
}
