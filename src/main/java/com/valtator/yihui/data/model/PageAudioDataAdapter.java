/*
 * Maps PageAudioData objects to and from rows of the PageAudioData SQLite table for DBFlow. The
 * SQL strings and the bind methods are kept aligned placeholder for placeholder. The model's
 * audioId field is stored in the column named id, an AUTOINCREMENT key that SQLite assigns on
 * insert and that updateAutoIncrement writes back. Every other field is a TEXT column of the same
 * name. Changing a column means editing the CREATE string, the INSERT and UPDATE strings, each
 * bind method and loadFromCursor together.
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
 * Maps {@link PageAudioData} rows of the `PageAudioData` table.
 */
public final class PageAudioDataAdapter extends ModelAdapter<PageAudioData> {
    /**
     * Refers to the id column, which holds the model's audioId field; the model has no field named
     * id.
     */
    public static final Property<Long> idProperty = new Property<>(PageAudioData.class, "id");
    public static final Property<String> noteBookIdProperty = new Property<>(PageAudioData.class, "noteBookId");
    public static final Property<String> pageIdProperty = new Property<>(PageAudioData.class, "pageId");
    public static final Property<String> audioUrlProperty = new Property<>(PageAudioData.class, "audioUrl");
    public static final Property<String> userUidProperty = new Property<>(PageAudioData.class, "userUid");
    public static final Property<String> createTimeProperty = new Property<>(PageAudioData.class, "createTime");
    /**
     * Column handles in table order with id first, as in getCompiledStatementQuery.
     */
    public static final IProperty[] allColumnProperties = new IProperty[]{idProperty, noteBookIdProperty, pageIdProperty, audioUrlProperty, userUidProperty, createTimeProperty};

    @Override
    public final Class<PageAudioData> getModelClass() {
        return PageAudioData.class;
    }

    public PageAudioDataAdapter(DatabaseDefinition holder) {
        super(holder);
    }

    /**
     * Binds the five text columns at start+1 to start+5 without the key. With start 0 this fills
     * the five placeholders of getInsertStatementQuery. bindToStatement puts audioId at index 1
     * and then passes start 1, so noteBookId goes to index 2 and createTime to index 6.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, PageAudioData model, int start) {
        statement.bindStringOrNull(start + 1, model.noteBookId);
        statement.bindStringOrNull(start + 2, model.pageId);
        statement.bindStringOrNull(start + 3, model.audioUrl);
        statement.bindStringOrNull(start + 4, model.userUid);
        statement.bindStringOrNull(start + 5, model.createTime);
    }

    /**
     * Indexes 1 to 6 set every column including id, and index 7 is the WHERE id match. Both take
     * audioId, so the key is rewritten to its own value.
     */
    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, PageAudioData model) {
        statement.bindNumberOrNull(1, model.audioId);
        statement.bindStringOrNull(2, model.noteBookId);
        statement.bindStringOrNull(3, model.pageId);
        statement.bindStringOrNull(4, model.audioUrl);
        statement.bindStringOrNull(5, model.userUid);
        statement.bindStringOrNull(6, model.createTime);
        statement.bindNumberOrNull(7, model.audioId);
    }

    /**
     * Binds audioId to the single WHERE id placeholder of getDeleteStatementQuery.
     */
    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, PageAudioData model) {
        statement.bindNumberOrNull(1, model.audioId);
    }

    /**
     * Uses the auto-increment saver, so the key from an insert can come back through
     * updateAutoIncrement.
     */
    @Override
    public final ModelSaver<PageAudioData> createSingleModelSaver() {
        return new AutoIncrementModelSaver<>();
    }

    @Override
    public final String getTableName() {
        return "`PageAudioData`";
    }

    /**
     * Reads each column by name. The id column becomes audioId, which is null when the column is
     * absent or NULL.
     */
    @Override
    public final void loadFromCursor(FlowCursor cursor, PageAudioData model) {
        model.audioId = cursor.getLongOrDefault("id", (Long) null);
        model.noteBookId = cursor.getStringOrDefault("noteBookId");
        model.pageId = cursor.getStringOrDefault("pageId");
        model.audioUrl = cursor.getStringOrDefault("audioUrl");
        model.userUid = cursor.getStringOrDefault("userUid");
        model.createTime = cursor.getStringOrDefault("createTime");
    }

    /**
     * Matches the row whose id column equals audioId.
     */
    @Override
    public final OperatorGroup getPrimaryConditionClause(PageAudioData model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(idProperty.eq(model.audioId));
        return clause;
    }

    @Override
    public final PageAudioData newInstance() {
        return new PageAudioData();
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `PageAudioData`(`id`,`noteBookId`,`pageId`,`audioUrl`,`userUid`,`createTime`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `PageAudioData`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `noteBookId` TEXT, `pageId` TEXT, `audioUrl` TEXT, `userUid` TEXT, `createTime` TEXT)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `PageAudioData` WHERE `id`=?";
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `PageAudioData`(`noteBookId`,`pageId`,`audioUrl`,`userUid`,`createTime`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `PageAudioData` SET `id`=?,`noteBookId`=?,`pageId`=?,`audioUrl`=?,`userUid`=?,`createTime`=? WHERE `id`=?";
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, PageAudioData model) {
        statement.bindNumberOrNull(1, model.audioId);
        this.bindToInsertStatement(statement, model, 1);
    }

    /**
     * Copies the generated key into audioId, so later update, delete and exists calls use the
     * inserted row's id.
     */
    @Override
    public final void updateAutoIncrement(PageAudioData model, Number id) {
        model.audioId = id.longValue();
    }

    @Override
    public final Number getAutoIncrementingId(PageAudioData model) {
        return model.audioId;
    }

    /**
     * Only a non-null audioId of zero or less, such as 0, returns false without a query. A
     * positive value such as 12, or null, runs a COUNT with the id clause.
     */
    @Override
    public final boolean exists(PageAudioData model, DatabaseWrapper wrapper) {
        boolean exists;
        if ((model.audioId == null || model.audioId <= 0L) && model.audioId != null) {
            exists = false;
        } else {
            SQLOperator[] conditions = new SQLOperator[]{this.getPrimaryConditionClause(model)};
            exists = SQLite.selectCountOf().from(PageAudioData.class).where(conditions).hasData(wrapper);
        }

        return exists;
    }
}
