package com.valtator.yihui.common;

/**
 * The session under the names the share and playback helpers use.
 */
public class AppData extends UserSession {

    /**
     * A page image or export. For example, ("12", 3, ".jpg") gives rootPath/notebook/12/3.jpg.
     */
    public static String getFilePath(String notebookId, int page, String ext) {
        return getPagePath(notebookId, page, ext);
    }

    public static int getCurPageNum() {
        return getCurrentPage();
    }

    public static void setCurPageNum(int page) {
        setCurrentPage(page);
    }

    public static String getCurNoteId() {
        return getNotebookId();
    }
}
