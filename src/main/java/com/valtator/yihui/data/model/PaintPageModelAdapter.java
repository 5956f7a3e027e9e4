/*
 * Maps NoteBook objects to the PaintPageModel SQLite table through DBFlow's ModelAdapter contract,
 * with an auto-increment INTEGER id as the primary key. Inserts go through
 * AutoIncrementModelSaver: the INSERT without an id lets SQLite assign the key, and
 * updateAutoIncrement writes the new row id back into the model. Later updates, deletes and exists
 * checks then find the row by that id. Booleans are stored as 1 or 0, and a NULL value reads back
 * as false. The bind methods and SQL strings share one column order, so adding a field means
 * changing all of them together.
 */
package com.valtator.yihui.data.model;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class PaintPageModelAdapter extends ModelAdapter<NoteBook> {

    public static final Property<Long> ID =
            new Property<Long>(NoteBook.class, "id");

    public static final Property<Integer> PAGE_TYPE =
            new Property<Integer>(NoteBook.class, "pageType");

    public static final Property<Integer> PAGE_NUM =
            new Property<Integer>(NoteBook.class, "pageNum");

    public static final Property<String> CREATE_USER =
            new Property<String>(NoteBook.class, "createUser");

    public static final Property<String> CREATE_TIME =
            new Property<String>(NoteBook.class, "createTime");

    public static final Property<String> MODIFY_TIME =
            new Property<String>(NoteBook.class, "modifyTime");

    public static final Property<String> NAME =
            new Property<String>(NoteBook.class, "name");

    public static final Property<String> TAGS =
            new Property<String>(NoteBook.class, "tags");

    public static final Property<String> CONTENT =
            new Property<String>(NoteBook.class, "content");

    public static final Property<Boolean> IS_LOCK =
            new Property<Boolean>(NoteBook.class, "isLock");

    public static final Property<Long> RECOGNIZE_TIME =
            new Property<Long>(NoteBook.class, "recognizeTime");

    /**
     * Eleven columns in table order, id first; the INSERT, UPDATE and CREATE strings below use the
     * same order.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{ID, PAGE_TYPE,
            PAGE_NUM, CREATE_USER, CREATE_TIME, MODIFY_TIME, NAME, TAGS,CONTENT,IS_LOCK,RECOGNIZE_TIME};

    public PaintPageModelAdapter(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<NoteBook> getModelClass() {
        return NoteBook.class;
    }

    @Override
    public final ModelSaver<NoteBook> createSingleModelSaver() {
        return new AutoIncrementModelSaver<>();
    }

    @Override
    public final void bindToStatement(DatabaseStatement databaseStatement, NoteBook model) {
        // Fills the eleven placeholders of getCompiledStatementQuery: id goes in slot 1, then
        // bindToInsertStatement with start 1 puts pageType in slot 2 through recognizeTime in slot
        // 11. A null id binds SQL NULL, and SQLite then picks the key for an INTEGER PRIMARY KEY
        // column.
        databaseStatement.bindNumberOrNull(1, model.id);
        bindToInsertStatement(databaseStatement, model, 1);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement databaseStatement, NoteBook model) {
        // Slots 1 to 11 are the SET list and slot 12 is the WHERE id, matching
        // getUpdateStatementQuery.
        databaseStatement.bindNumberOrNull(1, model.id);
        databaseStatement.bindLong(2, model.pageType);
        databaseStatement.bindLong(3, model.pageNum);
        databaseStatement.bindStringOrNull(4, model.createUser);
        databaseStatement.bindStringOrNull(5, model.createTime);
        databaseStatement.bindStringOrNull(6, model.modifyTime);
        databaseStatement.bindStringOrNull(7, model.name);
        databaseStatement.bindStringOrNull(8, model.tags);
        databaseStatement.bindStringOrNull(9,model.content);
        // isLock is written as 1 or 0 for the INTEGER column, and loadFromCursor reads it back as
        // a boolean.
        databaseStatement.bindLong(10,model.isLock ? 1 : 0);
        databaseStatement.bindLong(11,model.recognizeTime);
        databaseStatement.bindNumberOrNull(12, model.id);
    }

    @Override
    public final NoteBook newInstance() {
        return new NoteBook();
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(NoteBook model) {
        OperatorGroup c = OperatorGroup.clause();
        // Matches on id alone, the AUTOINCREMENT primary key; exists builds its count query from
        // this clause.
        c.and(ID.eq(model.id));
        return c;
    }


    @Override
    public final void updateAutoIncrement(NoteBook model, Number newRowId) {
        // Receives the row id the database assigned, for example 42, so the model's id becomes 42
        // and later updates and deletes target that row.
        model.id = newRowId.longValue();
    }

    @Override
    public final Number getAutoIncrementingId(NoteBook model) {
        // A model that has not been stored yet can have a null id here, since id is compared with
        // null elsewhere in this adapter.
        return model.id;
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, NoteBook model, int start) {
        // With start 0 these ten values fill the ten placeholders of getInsertStatementQuery,
        // which leaves id out; with start 1 they follow the id slot of getCompiledStatementQuery.
        databaseStatement.bindLong(start + 1, model.pageType);
        databaseStatement.bindLong(start + 2, model.pageNum);
        databaseStatement.bindStringOrNull(start + 3, model.createUser);
        databaseStatement.bindStringOrNull(start + 4, model.createTime);
        databaseStatement.bindStringOrNull(start + 5, model.modifyTime);
        databaseStatement.bindStringOrNull(start + 6, model.name);
        databaseStatement.bindStringOrNull(start + 7, model.tags);
        databaseStatement.bindStringOrNull(start + 8, model.content);
        databaseStatement.bindLong(start + 9, model.isLock? 1:0);
        databaseStatement.bindLong(start + 10,model.recognizeTime);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement databaseStatement, NoteBook model) {
        databaseStatement.bindNumberOrNull(1, model.id);
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor,
                              NoteBook model) {
        // The explicit null default keeps id unset, rather than 0, when the column is absent or
        // NULL.
        model.id = cursor.getLongOrDefault("id", null);
        model.pageType = cursor.getIntOrDefault("pageType");
        model.pageNum = cursor.getIntOrDefault("pageNum");
        model.createUser = cursor.getStringOrDefault("createUser");
        model.createTime = cursor.getStringOrDefault("createTime");
        model.modifyTime = cursor.getStringOrDefault("modifyTime");
        model.name = cursor.getStringOrDefault("name");
        model.tags = cursor.getStringOrDefault("tags");
        model.content = cursor.getStringOrDefault("content");
        // getColumnIndex returns -1 when the cursor lacks the column; in that case, and for a NULL
        // value, isLock stays false.
        int index = cursor.getColumnIndex("isLock");
        if (index != -1 && !cursor.isNull(index)) {
            model.isLock = cursor.getBoolean(index);
        } else {
            model.isLock = false;
        }
        model.recognizeTime = cursor.getLongOrDefault("recognizeTime");
    }

    /**
     * For example, an id of 0 returns false without touching the database, so such a model counts
     * as unsaved, while a null id still runs the count query.
     */
    @Override
    public final boolean exists(NoteBook model, DatabaseWrapper wrapper) {
        // a set id has to be positive before the table is queried
        return (model.id != null && model.id > 0 || model.id == null) && SQLite.selectCountOf().from(NoteBook.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final String getTableName() {
        return "`PaintPageModel`";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `PaintPageModel`(`id`,`pageType`,`pageNum`,`createUser`,`createTime`," +
                "`modifyTime`,`name`,`tags`,`content`,`isLock`,`recognizeTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // AUTOINCREMENT makes SQLite hand out row ids that are not reused after rows are deleted.
        return "CREATE TABLE IF NOT EXISTS `PaintPageModel`(`id` INTEGER PRIMARY KEY AUTOINCREMENT," +
                " `pageType` INTEGER, `pageNum` INTEGER, `createUser` TEXT, `createTime` TEXT, `modifyTime` TEXT, `name` TEXT, `tags` TEXT, `content` TEXT, `isLock` INTEGER, `recognizeTime` INTEGER)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `PaintPageModel` WHERE `id`=?";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `PaintPageModel` SET `id`=?,`pageType`=?,`pageNum`=?,`createUser`=?," +
                "`createTime`=?,`modifyTime`=?,`name`=?,`tags`=?,`content`=?,`isLock`=?,`recognizeTime`=? WHERE `id`=?";
    }

    @Override
    public final String getInsertStatementQuery() {
        // Leaves out id so SQLite assigns it; the ten placeholders match bindToInsertStatement
        // called with start 0.
        return "INSERT INTO `PaintPageModel`(`pageType`,`pageNum`,`createUser`,`createTime`," +
                "`modifyTime`,`name`,`tags`,`content`,`isLock`,`recognizeTime`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }
}
