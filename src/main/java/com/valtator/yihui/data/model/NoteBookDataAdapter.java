/*
 * Maps DeviceInfo objects to and from rows of the NoteBookData SQLite table for DBFlow, which
 * calls these overrides when it inserts, loads, updates, deletes or checks for a model. The SQL
 * strings and the bind methods must agree column for column. Each bind method fills the
 * placeholders of one query string in that string's order. Adding or moving a column therefore
 * means changing the CREATE string, the INSERT and UPDATE strings, every bind method and
 * loadFromCursor together. The id column is an AUTOINCREMENT key that SQLite assigns on insert and
 * that updateAutoIncrement copies back into the model.
 */
package com.valtator.yihui.data.model;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * Maps {@link DeviceInfo} rows of the `NoteBookData` table.
 */
public final class NoteBookDataAdapter extends ModelAdapter<DeviceInfo> {
    /**
     * Typed column handles for building queries against this table. Each name must match a column
     * in getCreationQuery and the name read in loadFromCursor.
     */
    public static final Property<Long> idProperty = new Property<>(DeviceInfo.class, "id");
    public static final Property<String> notebookIdProperty = new Property<>(DeviceInfo.class, "notebookId");
    public static final Property<Integer> noteTypeProperty = new Property<>(DeviceInfo.class, "noteType");
    public static final Property<String> noteNameProperty = new Property<>(DeviceInfo.class, "noteName");
    public static final Property<Boolean> isLockProperty = new Property<>(DeviceInfo.class, "isLock");
    public static final Property<String> createTimeProperty = new Property<>(DeviceInfo.class, "createTime");
    public static final Property<String> lastOpenTimeProperty = new Property<>(DeviceInfo.class, "lastOpenTime");
    public static final Property<String> lockedTimeProperty = new Property<>(DeviceInfo.class, "lockedTime");
    public static final Property<String> userUidProperty = new Property<>(DeviceInfo.class, "userUid");
    public static final Property<Integer> syncStateProperty = new Property<>(DeviceInfo.class, "syncState");
    public static final Property<Integer> sortIndexProperty = new Property<>(DeviceInfo.class, "sortIndex");
    public static final Property<String> noteCoverProperty = new Property<>(DeviceInfo.class, "noteCover");
    public static final Property<Integer> xMaxProperty = new Property<>(DeviceInfo.class, "xMax");
    public static final Property<Integer> yMaxProperty = new Property<>(DeviceInfo.class, "yMax");
    /**
     * Lists every column in table order with id first, the same order as the fourteen placeholders
     * of getCompiledStatementQuery.
     */
    public static final IProperty[] allColumnProperties = new IProperty[]{idProperty, notebookIdProperty, noteTypeProperty, noteNameProperty, isLockProperty, createTimeProperty, lastOpenTimeProperty, lockedTimeProperty, userUidProperty, syncStateProperty, sortIndexProperty, noteCoverProperty, xMaxProperty, yMaxProperty};

    @Override
    public final Class<DeviceInfo> getModelClass() {
        return DeviceInfo.class;
    }

    public NoteBookDataAdapter(DatabaseDefinition holder) {
        super(holder);
    }

    /**
     * Binds the thirteen non-key columns at start+1 through start+13 and leaves id out, so SQLite
     * generates it. With start 0 this fills the thirteen placeholders of getInsertStatementQuery.
     * bindToStatement binds id at index 1 and then passes start 1, so notebookId lands at 2 and
     * yMax at 14, matching getCompiledStatementQuery.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, DeviceInfo model, int start) {
        statement.bindStringOrNull(start + 1, model.notebookId);
        statement.bindLong(start + 2, model.noteType);
        statement.bindStringOrNull(start + 3, model.noteName);
        // The boolean is stored in an INTEGER column as 1 for true and 0 for false, which
        // loadFromCursor reads back with getBoolean.
        statement.bindLong(start + 4, model.isLock ? 1L : 0L);
        statement.bindStringOrNull(start + 5, model.createTime);
        statement.bindStringOrNull(start + 6, model.lastOpenTime);
        statement.bindStringOrNull(start + 7, model.lockedTime);
        statement.bindStringOrNull(start + 8, model.userUid);
        statement.bindLong(start + 9, model.syncState);
        statement.bindLong(start + 10, model.sortIndex);
        statement.bindStringOrNull(start + 11, model.noteCover);
        statement.bindLong(start + 12, model.xMax);
        statement.bindLong(start + 13, model.yMax);
    }

    /**
     * Fills the fifteen placeholders of getUpdateStatementQuery. Indexes 1 to 14 set every column
     * including id, and index 15 is the WHERE id match. Both id placeholders take model.id, so the
     * SET writes back the key the row already has.
     */
    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, DeviceInfo model) {
        statement.bindNumberOrNull(1, model.id);
        statement.bindStringOrNull(2, model.notebookId);
        statement.bindLong(3, model.noteType);
        statement.bindStringOrNull(4, model.noteName);
        statement.bindLong(5, model.isLock ? 1L : 0L);
        statement.bindStringOrNull(6, model.createTime);
        statement.bindStringOrNull(7, model.lastOpenTime);
        statement.bindStringOrNull(8, model.lockedTime);
        statement.bindStringOrNull(9, model.userUid);
        statement.bindLong(10, model.syncState);
        statement.bindLong(11, model.sortIndex);
        statement.bindStringOrNull(12, model.noteCover);
        statement.bindLong(13, model.xMax);
        statement.bindLong(14, model.yMax);
        statement.bindNumberOrNull(15, model.id);
    }

    /**
     * Binds the single WHERE id placeholder of getDeleteStatementQuery.
     */
    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, DeviceInfo model) {
        statement.bindNumberOrNull(1, model.id);
    }

    /**
     * Uses the auto-increment saver, so the key produced by an insert can be written back through
     * updateAutoIncrement.
     */
    @Override
    public final ModelSaver<DeviceInfo> createSingleModelSaver() {
        return new AutoIncrementModelSaver<>();
    }

    @Override
    public final String getTableName() {
        return "`NoteBookData`";
    }

    /**
     * Reads each column by name, so the column order in the cursor does not matter. id becomes
     * null when its column is absent or NULL, and the other fields take the cursor's default for
     * their type in that case.
     */
    @Override
    public final void loadFromCursor(FlowCursor cursor, DeviceInfo model) {
        model.id = cursor.getLongOrDefault("id", (Long) null);
        model.notebookId = cursor.getStringOrDefault("notebookId");
        model.noteType = cursor.getIntOrDefault("noteType");
        model.noteName = cursor.getStringOrDefault("noteName");
        // Reads isLock by index so that both a missing column (index -1) and a NULL value fall
        // back to false, and no invalid index is ever read.
        int columnIndex = cursor.getColumnIndex("isLock");
        if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
            model.isLock = cursor.getBoolean(columnIndex);
        } else {
            model.isLock = false;
        }

        model.createTime = cursor.getStringOrDefault("createTime");
        model.lastOpenTime = cursor.getStringOrDefault("lastOpenTime");
        model.lockedTime = cursor.getStringOrDefault("lockedTime");
        model.userUid = cursor.getStringOrDefault("userUid");
        model.syncState = cursor.getIntOrDefault("syncState");
        model.sortIndex = cursor.getIntOrDefault("sortIndex");
        model.noteCover = cursor.getStringOrDefault("noteCover");
        model.xMax = cursor.getIntOrDefault("xMax");
        model.yMax = cursor.getIntOrDefault("yMax");
        // Runs only after every column field is set, so it sees the loaded values of this row.
        model.loadItems();
    }

    /**
     * Builds the id = model.id match that exists uses to find this model's row.
     */
    @Override
    public final OperatorGroup getPrimaryConditionClause(DeviceInfo model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(idProperty.eq(model.id));
        return clause;
    }

    @Override
    public final DeviceInfo newInstance() {
        return new DeviceInfo();
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `NoteBookData`(`id`,`notebookId`,`noteType`,`noteName`,`isLock`,`createTime`,`lastOpenTime`,`lockedTime`,`userUid`,`syncState`,`sortIndex`,`noteCover`,`xMax`,`yMax`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `NoteBookData`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `notebookId` TEXT, `noteType` INTEGER, `noteName` TEXT, `isLock` INTEGER, `createTime` TEXT, `lastOpenTime` TEXT, `lockedTime` TEXT, `userUid` TEXT, `syncState` INTEGER, `sortIndex` INTEGER, `noteCover` TEXT, `xMax` INTEGER, `yMax` INTEGER)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `NoteBookData` WHERE `id`=?";
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `NoteBookData`(`notebookId`,`noteType`,`noteName`,`isLock`,`createTime`,`lastOpenTime`,`lockedTime`,`userUid`,`syncState`,`sortIndex`,`noteCover`,`xMax`,`yMax`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `NoteBookData` SET `id`=?,`notebookId`=?,`noteType`=?,`noteName`=?,`isLock`=?,`createTime`=?,`lastOpenTime`=?,`lockedTime`=?,`userUid`=?,`syncState`=?,`sortIndex`=?,`noteCover`=?,`xMax`=?,`yMax`=? WHERE `id`=?";
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, DeviceInfo model) {
        statement.bindNumberOrNull(1, model.id);
        this.bindToInsertStatement(statement, model, 1);
    }

    /**
     * insert, save and update only delegate to ModelAdapter.
     */
    @Override
    public final long insert(DeviceInfo model) {
        return super.insert(model);
    }

    @Override
    public final boolean save(DeviceInfo model) {
        return super.save(model);
    }

    @Override
    public final boolean update(DeviceInfo model) {
        return super.update(model);
    }

    /**
     * Stores the key SQLite generated for an insert as the model's id, so later update, delete and
     * exists calls target the inserted row.
     */
    @Override
    public final void updateAutoIncrement(DeviceInfo model, Number id) {
        model.id = id.longValue();
    }

    @Override
    public final Number getAutoIncrementingId(DeviceInfo model) {
        return model.id;
    }

    /**
     * The condition is true only when id is non-null and zero or negative, so id 0 or -3 returns
     * false with no query. An id such as 7, or a null id, runs a COUNT with the id clause and
     * reports whether any row came back.
     */
    @Override
    public final boolean exists(DeviceInfo model, DatabaseWrapper wrapper) {
        boolean exists;
        if ((model.id == null || model.id <= 0L) && model.id != null) {
            exists = false;
        } else {
            SQLOperator[] conditions = new SQLOperator[]{this.getPrimaryConditionClause(model)};
            exists = SQLite.selectCountOf().from(DeviceInfo.class).where(conditions).hasData(wrapper);
        }

        return exists;
    }
}
