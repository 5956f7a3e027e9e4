/*
 * Wraps the HistoryEntry bean that one search result is stored in.
 */
package com.valtator.yihui.adapter;

/**
 * The results of a calendar search: one entry per notebook with a page written on the chosen date.
 */
public class HistoryRecords {

    /**
     * One result row. Its notebook id, notebook name, page title, page index and modified flag can
     * all be set. Only the notebook id and name can be read back through this class.
     */
    public static class HistoryEntry {
        private String noteBookId;
        private String noteName;
        private String pageTitle;
        private int pageIndex;
        private boolean modified;

        public String getNotebookId() {
            return noteBookId;
        }

        public void setNoteBookId(String noteBookId) {
            this.noteBookId = noteBookId;
        }

        public String getNoteName() {
            return noteName;
        }

        public void setNoteName(String noteName) {
            this.noteName = noteName;
        }

        public void setPageTitle(String pageTitle) {
            this.pageTitle = pageTitle;
        }

        public void setPageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
        }

        public void setModified(boolean modified) {
            this.modified = modified;
        }
    }
}
