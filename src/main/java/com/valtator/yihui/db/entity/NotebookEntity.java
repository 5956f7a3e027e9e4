package com.valtator.yihui.db.entity;

import com.valtator.yihui.common.UserSession;
import com.valtator.yihui.data.model.NoteBook;

/**
 * A notebook the pen or the main screen starts; it is stored as a row of the notebook table
 * (NoteBook) and, under the same id, of the NoteBookData table.
 */
public class NotebookEntity {
    /**
     * Filled from the insert result in save; it is not set by save itself.
     */
    public long id;
    public String userUid;
    public String createTime;
    public String updateTime;
    public String notebookName;

    /**
     * Inserts the notebook and returns its new id, or -1 when the insert fails.
     */
    public long save() {
        NoteBook noteBook = new NoteBook();
        // createTime and updateTime are stored as given; MainClickListener passes the time in
        // milliseconds as text.
        noteBook.createUser = userUid;
        noteBook.createTime = createTime;
        noteBook.modifyTime = updateTime;
        noteBook.name = notebookName;
        long id = noteBook.insert();
        // Only a positive id counts as inserted, and only then does the session learn of the
        // notebook.
        if (id > 0) {
            UserSession.addNotebookData(noteBook, 0);
        }
        return id;
    }
}
