package com.valtator.yihui.common;

import com.valtator.yihui.afsdk.PAGE_OPEN_STATUS;
import com.valtator.yihui.data.model.BluetoothData;
import com.valtator.yihui.db.entity.NotebookEntity;
import com.valtator.yihui.db.entity.PenInfoEntity;

/**
 * The session under the names the pen manager uses.
 */
public class AppCommon extends UserSession {

    /**
     * -1 means the pen is not on the command card.
     */
    private static int commandPage = -1;

    public static String getUserUid() {
        return getUserId();
    }

    public static String getCurrentNotebookId() {
        return getNotebookId();
    }

    public static void setCurrentNotebookId(String id) {
        setNotebookId(id);
    }

    public static void setCurrentNotebook(NotebookEntity notebook) {
        // The notebook must not be null; its numeric id is stored as a string.
        setNotebookId(String.valueOf(notebook.id));
    }

    public static boolean isNotebookLocked() {
        return isCollected();
    }

    public static PAGE_OPEN_STATUS getDrawOpenStatus() {
        return getPageOpenStatus();
    }

    public static void setDrawOpenStatus(PAGE_OPEN_STATUS status) {
        setPageOpenStatus(status);
    }

    /**
     * The page of the pen's command card while the pen writes on it, else -1.
     */
    public static void setCommandPage(int page) {
        commandPage = page;
    }

    /**
     * The pen bound to the user, or null.
     */
    public static PenInfoEntity getPenInfo() {
        BluetoothData pen = getBluetoothData();
        // Each call wraps the stored row in a new PenInfoEntity.
        return pen == null ? null : new PenInfoEntity(pen);
    }

    public static PenInfoEntity getLastConnectedPen() {
        return getPenInfo();
    }

    /**
     * Stores the pen the user connected, so that it is connected again when next found.
     */
    public static void savePenInfo(String name, String address, String userUid) {
        // Reuses the row stored for the signed-in user when there is one, so that user keeps a
        // single pen row; otherwise a new row is created.
        BluetoothData pen = getBluetoothData();
        if (pen == null) {
            pen = new BluetoothData();
        }
        pen.bleName = name;
        pen.bleMac = address;
        pen.userUid = userUid;
        pen.save();
    }
}
