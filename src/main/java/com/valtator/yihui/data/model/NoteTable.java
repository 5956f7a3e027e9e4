/*
 * Hand-written DBFlow adapter that maps PageData objects to the PageData table: it supplies the
 * SQL texts, binds a model's fields to their ? placeholders, reads a cursor back into a model, and
 * keeps pageRowId in step with SQLite's autoincrement. The column order is shared by the creation,
 * insert, compiled and update queries and by the bind and load methods, so a column added or moved
 * must change all of them together. Other code builds where-clauses from the static Property
 * fields, for example matching a page by notebook id and page index.
 */
package com.valtator.yihui.data.model;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * Maps {@link PageData} rows of the `PageData` table; pageRowId is assigned by SQLite on insert.
 */
public final class NoteTable extends ModelAdapter<PageData> {
    /**
     * Only some columns have a Property; pageId, thumbnail, pageContent, pageWidth and pageHeight
     * cannot be named in a typed where-clause through this class.
     */
    public static final Property<Long> pageRowIdProperty = new Property<>(PageData.class, "pageRowId");
    public static final Property<String> noteBookIdProperty = new Property<>(PageData.class, "noteBookId");
    public static final Property<Integer> pageTypeProperty = new Property<>(PageData.class, "pageType");
    public static final Property<Integer> pageIndexProperty = new Property<>(PageData.class, "pageIndex");
    public static final Property<String> pageTitleProperty = new Property<>(PageData.class, "pageTitle");
    public static final Property<String> userUidProperty = new Property<>(PageData.class, "userUid");
    public static final Property<String> pagePathProperty = new Property<>(PageData.class, "pagePath");
    public static final Property<Boolean> modifiedProperty = new Property<>(PageData.class, "modified");

    public NoteTable(DatabaseDefinition holder) {
        super(holder);
    }

    @Override
    public final Class<PageData> getModelClass() {
        return PageData.class;
    }

    @Override
    public final ModelSaver<PageData> createSingleModelSaver() {
        // The autoincrement saver lets an insert leave pageRowId to SQLite and then writes the
        // assigned id back through updateAutoIncrement.
        return new AutoIncrementModelSaver<>();
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, PageData model) {
        // Matches getCompiledStatementQuery's 13 placeholders: the row id takes index 1, and the
        // offset of 1 puts the other twelve columns at 2 to 13.
        statement.bindNumberOrNull(1, model.pageRowId);
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, PageData model, int start) {
        // Each index is start plus the column's position after pageRowId; with start 0 these fill
        // placeholders 1 to 12 of the insert query, which leaves pageRowId out.
        statement.bindStringOrNull(start + 1, model.noteBookId);
        statement.bindStringOrNull(start + 2, model.pageId);
        // The int fields are bound through bindLong, and the boolean modified is stored as 1 or 0
        // a few lines down.
        statement.bindLong(start + 3, model.pageType);
        statement.bindLong(start + 4, model.pageIndex);
        statement.bindBlobOrNull(start + 5, model.thumbnail);
        statement.bindStringOrNull(start + 6, model.pageTitle);
        statement.bindStringOrNull(start + 7, model.pageContent);
        statement.bindStringOrNull(start + 8, model.userUid);
        statement.bindLong(start + 9, model.pageWidth);
        statement.bindLong(start + 10, model.pageHeight);
        statement.bindStringOrNull(start + 11, model.pagePath);
        statement.bindLong(start + 12, model.modified ? 1 : 0);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, PageData model) {
        bindToStatement(statement, model);
        // The update query repeats pageRowId after its 13 SET placeholders, so index 14 carries
        // the WHERE value; both come from the same field.
        statement.bindNumberOrNull(14, model.pageRowId);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, PageData model) {
        statement.bindNumberOrNull(1, model.pageRowId);
    }

    @Override
    public final PageData newInstance() {
        return new PageData();
    }

    /**
     * Columns left out of a select keep the field defaults.
     */
    @Override
    public final void loadFromCursor(FlowCursor cursor, PageData model) {
        // A null default keeps pageRowId null, rather than 0, when the column is absent from the
        // cursor.
        model.pageRowId = cursor.getLongOrDefault("pageRowId", null);
        model.noteBookId = cursor.getStringOrDefault("noteBookId");
        model.pageId = cursor.getStringOrDefault("pageId");
        model.pageType = cursor.getIntOrDefault("pageType");
        model.pageIndex = cursor.getIntOrDefault("pageIndex");
        model.thumbnail = cursor.getBlobOrDefault("thumbnail");
        model.pageTitle = cursor.getStringOrDefault("pageTitle");
        model.pageContent = cursor.getStringOrDefault("pageContent");
        model.userUid = cursor.getStringOrDefault("userUid");
        model.pageWidth = cursor.getIntOrDefault("pageWidth");
        model.pageHeight = cursor.getIntOrDefault("pageHeight");
        model.pagePath = cursor.getStringOrDefault("pagePath");
        // Stored as 1 or 0; any value other than 1 reads back as false.
        model.modified = cursor.getIntOrDefault("modified") == 1;
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(PageData model) {
        OperatorGroup clause = OperatorGroup.clause();
        // The row id alone forms the key clause, and exists counts rows against it.
        clause.and(pageRowIdProperty.eq(model.pageRowId));
        return clause;
    }

    @Override
    public final void updateAutoIncrement(PageData model, Number id) {
        // Receives the id SQLite assigned after an insert; longValue accepts whatever Number type
        // it arrives as.
        model.pageRowId = id.longValue();
    }

    @Override
    public final Number getAutoIncrementingId(PageData model) {
        return model.pageRowId;
    }

    @Override
    public final boolean exists(PageData model, DatabaseWrapper wrapper) {
        // An id of 0 or below answers false without a query; a positive id, or none, leads to a
        // count of rows matching the key clause.
        return (model.pageRowId == null || model.pageRowId > 0)
                && SQLite.selectCountOf().from(PageData.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final String getTableName() {
        return "`PageData`";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // All 13 columns including pageRowId, bound by bindToStatement; an id given here is
        // written as is, and a null one lets SQLite assign the next id, as it does for an INTEGER
        // PRIMARY KEY column.
        return "INSERT INTO `PageData`(`pageRowId`,`noteBookId`,`pageId`,`pageType`,`pageIndex`,`thumbnail`,`pageTitle`,`pageContent`,`userUid`,`pageWidth`,`pageHeight`,`pagePath`,`modified`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS makes this do nothing on a table that already exists, so a column changed
        // here does not reach a table created earlier.
        return "CREATE TABLE IF NOT EXISTS `PageData`(`pageRowId` INTEGER PRIMARY KEY AUTOINCREMENT, `noteBookId` TEXT, `pageId` TEXT, `pageType` INTEGER, `pageIndex` INTEGER, `thumbnail` BLOB, `pageTitle` TEXT, `pageContent` TEXT, `userUid` TEXT, `pageWidth` INTEGER, `pageHeight` INTEGER, `pagePath` TEXT, `modified` INTEGER)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `PageData` WHERE `pageRowId`=?";
    }

    @Override
    public final String getInsertStatementQuery() {
        // Leaves pageRowId out so SQLite assigns it; the 12 placeholders line up with
        // bindToInsertStatement from index start + 1.
        return "INSERT INTO `PageData`(`noteBookId`,`pageId`,`pageType`,`pageIndex`,`thumbnail`,`pageTitle`,`pageContent`,`userUid`,`pageWidth`,`pageHeight`,`pagePath`,`modified`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // The SET list includes pageRowId itself, bound from the same field as the WHERE value, so
        // the key is written back unchanged.
        return "UPDATE `PageData` SET `pageRowId`=?,`noteBookId`=?,`pageId`=?,`pageType`=?,`pageIndex`=?,`thumbnail`=?,`pageTitle`=?,`pageContent`=?,`userUid`=?,`pageWidth`=?,`pageHeight`=?,`pagePath`=?,`modified`=? WHERE `pageRowId`=?";
    }
}
