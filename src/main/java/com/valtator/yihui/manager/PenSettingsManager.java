/*
 * Holds the pen's drawing settings in one lazily created instance. Colour starts as the black menu
 * colour and width as 2, while size type and both eraser fields start as 0 or false. Colour and
 * width setters also write to preferences keyed by the session's user key, while the size type and
 * eraser fields stay in memory only. handleCommand maps command types onto recording control or
 * these settings. authorize reaches BgWriterService through an existing binder or by binding, and
 * release unbinds and drops the binder.
 */
package com.valtator.yihui.manager;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.valtator.yihui.R;
import com.valtator.yihui.SmartPenApp;
import com.valtator.yihui.afsdk.PEN_CONN_STATUS;
import com.valtator.yihui.afsdk.PenManager;
import com.valtator.yihui.afsdk.bean.CommandBase;
import com.valtator.yihui.afsdk.bean.CommandColor;
import com.valtator.yihui.afsdk.bean.CommandRecord;
import com.valtator.yihui.common.HwrEngineEnum;
import com.valtator.yihui.common.UserSession;
import com.valtator.yihui.common.utils.PreferenceUtils;
import com.valtator.yihui.common.utils.AudioUtil;
import com.valtator.yihui.service.BgWriterService;

/**
 * 笔设置: the pen colour, width, size type and eraser state that strokes are drawn with, the pen
 * commands that change them, and the pen authorisation run by BgWriterService.
 */
public class PenSettingsManager {

    private static PenSettingsManager instance;

    /**
     * When non-null, authorize calls the service directly instead of binding. release clears it.
     */
    BgWriterService.WriterBinder writerBinder;
    /**
     * The same connection object is kept for the instance's lifetime, so unbindService in release
     * gets the one that was passed to bindService.
     */
    private final WriterServiceConnection connection = new WriterServiceConnection(this);
    /**
     * The result of bindService. release unbinds only when it is true.
     */
    private boolean bound;

    private int penColor;
    private float penSize = 2;
    private int penSizeType;
    private boolean eraserMode;
    private int eraserSizeType;
    private boolean exited;
    private boolean needReload;
    private boolean penReset;

    private PenSettingsManager() {
        // Resolved through the application context because the singleton is created without a
        // context of its own.
        penColor = ContextCompat.getColor(SmartPenApp.getContext(), R.color.colors_menu_black);
    }

    public static synchronized PenSettingsManager getInstance() {
        if (instance == null) {
            instance = new PenSettingsManager();
        }
        return instance;
    }

    public int getPenColor() {
        return penColor;
    }

    /**
     * getColor, getCurrentColor and getStoredColor all return the same in-memory field, and none
     * of them reads preferences.
     */
    public int getColor() {
        return getPenColor();
    }

    public int getCurrentColor() {
        return getPenColor();
    }

    public int getStoredColor() {
        return getPenColor();
    }

    /**
     * The colour is kept per user under the key &lt;user&gt;_color.
     */
    public void setPenColor(int color) {
        penColor = color;
        // The key depends on UserSession.getUserKey() at call time, so a colour set for one user
        // is stored apart from another user's.
        PreferenceUtils.putInt(SmartPenApp.getContext(), UserSession.getUserKey() + "_color", color);
    }

    public void setColor(int color) {
        setPenColor(color);
    }

    public float getPenSize() {
        return penSize;
    }

    /**
     * getSize and getCurrentSize return the in-memory width.
     */
    public float getSize() {
        return getPenSize();
    }

    public float getCurrentSize() {
        return getPenSize();
    }

    /**
     * The width is kept per user under the key &lt;user&gt;_size.
     */
    public void setPenSize(float size) {
        penSize = size;
        // The float is truncated before it is stored: 2.7 is saved as 2 while the field keeps 2.7.
        PreferenceUtils.putInt(SmartPenApp.getContext(), UserSession.getUserKey() + "_size", (int) size);
    }

    /**
     * setSize and setPenWidth forward here, so they persist too.
     */
    public void setSize(float size) {
        setPenSize(size);
    }

    public void setPenWidth(float width) {
        setPenSize(width);
    }

    /**
     * The size type is the CommandSize type of the width.
     */
    public int getPenSizeType() {
        return penSizeType;
    }

    public int getSizeType() {
        return getPenSizeType();
    }

    public void setPenType(int sizeType) {
        penSizeType = sizeType;
    }

    /**
     * This overload sets the size type, not the width, and an int argument picks it over
     * setPenSize(float). For example, setPenSize(3) sets the size type to 3 and leaves the width
     * unchanged.
     */
    public void setPenSize(int sizeType) {
        setPenType(sizeType);
    }

    public boolean isEraserMode() {
        return eraserMode;
    }

    /**
     * isCleaning and isCleanMode both return the eraser flag.
     */
    public boolean isCleaning() {
        return isEraserMode();
    }

    public boolean isCleanMode() {
        return isEraserMode();
    }

    public void setEraserMode(boolean eraserMode) {
        this.eraserMode = eraserMode;
    }

    public int getEraserSizeType() {
        return eraserSizeType;
    }

    public void setEraserSizeType(int sizeType) {
        eraserSizeType = sizeType;
    }

    /**
     * Returns the eraser size type under another name.
     */
    public int getCleanType() {
        return getEraserSizeType();
    }

    public HwrEngineEnum getHwrEngine() {
        // Always returns the MY_SCRIPT engine, and no setter here changes it.
        return HwrEngineEnum.MY_SCRIPT;
    }

    public boolean isPenConnected() {
        // Any status other than CONNECTED counts as not connected.
        return PenManager.getInstance().getConnStatus() == PEN_CONN_STATUS.CONNECTED;
    }

    /**
     * Applies a command written on the command page: type 0 starts, pauses or stops the page's
     * recording, type 1 sets the colour, type 2 the size type. Other types change no setting.
     */
    public void handleCommand(CommandBase command) {
        switch (command.getType()) {
            case 0:
                if (command.getCode() == CommandRecord.RECORD_START) {
                    AudioUtil.getInstance().startRecord();
                } else if (command.getCode() == CommandRecord.RECORD_PAUSE) {
                    AudioUtil.getInstance().pauseRecord();
                } else {
                    AudioUtil.getInstance().stopRecord();
                }
                break;
            case 1:
                int colorRes;
                switch (command.getCode()) {
                    case CommandColor.PEN_COLOR_RED:
                        colorRes = R.color.colors_menu_red;
                        break;
                    case CommandColor.PEN_COLOR_GREEN:
                        colorRes = R.color.colors_menu_green;
                        break;
                    case CommandColor.PEN_COLOR_BLUE:
                        colorRes = R.color.colors_menu_blue;
                        break;
                    // Unknown colour codes fall back to black.
                    default:
                        colorRes = R.color.colors_menu_black;
                        break;
                }
                // Goes through setPenColor, so the resolved colour value, not the resource id, is
                // stored per user.
                setPenColor(ContextCompat.getColor(SmartPenApp.getContext(), colorRes));
                break;
            case 2:
                // The command code is used directly as the size type, without a range check.
                setPenType(command.getCode());
                break;
            default:
                break;
        }
    }

    /**
     * sendCommand and addRecord only forward, so a CommandRecord whose type is 1 or 2 would change
     * the colour or size type.
     */
    public void sendCommand(CommandRecord command) {
        handleCommand(command);
    }

    public void addRecord(CommandRecord command) {
        handleCommand(command);
    }

    /**
     * Runs the pen authorisation for the current pen in BgWriterService, binding the service
     * first when it is not bound yet; the service then starts the request itself.
     */
    public void authorize() {
        // Read once, so the direct call and the bind intent use the same pen address.
        String mac = PenManager.getInstance().getPenAddress();
        if (writerBinder != null) {
            writerBinder.getService().authorize(mac);
            return;
        }
        Context context = SmartPenApp.getContext();
        Intent intent = new Intent(context, BgWriterService.class);
        intent.putExtra(BgWriterService.EXTRA_MAC, mac);
        // Until writerBinder is set, another call takes this path again and calls bindService
        // again.
        bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    public void onPenConnected() {
    }

    public void onMainActivityResumed() {
        // Clears PenManager's paused flag when the main activity resumes; onMainActivityPaused
        // sets it again.
        PenManager.getInstance().setPaused(false);
    }

    public void onMainActivityPaused() {
        PenManager.getInstance().setPaused(true);
    }

    public void setExited(boolean exited) {
        this.exited = exited;
    }

    public void setNeedReload(boolean needReload) {
        this.needReload = needReload;
    }

    public void setPenReset(boolean penReset) {
        this.penReset = penReset;
    }

    public void release() {
        // Unbinds only when a bind was recorded, because Android throws IllegalArgumentException
        // when unbinding a connection that was never bound.
        if (bound) {
            SmartPenApp.getContext().unbindService(connection);
            bound = false;
        }
        // The binder is dropped even when nothing was bound, so the next authorize binds again.
        writerBinder = null;
    }
}
