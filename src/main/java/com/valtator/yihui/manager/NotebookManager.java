/*
 * Lazily creates one shared instance and queries DBFlow for NoteBook rows whose creating user
 * equals the session's user id, sorted by creation time descending.
 */
package com.valtator.yihui.manager;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.valtator.yihui.common.UserSession;
import com.valtator.yihui.data.model.NoteBook;
import com.valtator.yihui.data.model.PaintPageModelAdapter;

import java.util.List;

/**
 * The signed-in user's notebooks, newest first.
 */
public class NotebookManager {

    private static NotebookManager instance;

    /**
     * Synchronized so that concurrent first calls create a single instance.
     */
    public static synchronized NotebookManager getInstance() {
        if (instance == null) {
            instance = new NotebookManager();
        }
        return instance;
    }

    public List<NoteBook> getNotebooks() {
        // Runs a new query on the calling thread each time it is called. The false passed to
        // orderBy means descending.
        return SQLite.select().from(NoteBook.class)
                .where(PaintPageModelAdapter.CREATE_USER.eq(UserSession.getUserId()))
                .orderBy(PaintPageModelAdapter.CREATE_TIME, false).queryList();
    }
}
