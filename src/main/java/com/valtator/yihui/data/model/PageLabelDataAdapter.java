/*
 * Maps PageLabelData objects to the PageLabelData SQLite table through DBFlow's ModelAdapter
 * contract. The static Property constants name the five TEXT columns for query building. The bind
 * methods fill statement placeholders in the same column order as the SQL strings, and
 * loadFromCursor copies a row back into a model. labelId is the only primary key, so update,
 * delete and existence checks all match on it, and each label id identifies at most one row.
 */
package com.valtator.yihui.data.model;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class PageLabelDataAdapter extends ModelAdapter<PageLabelData> {

    public static final Property<String> LABEL_ID =
            new Property<String>(PageLabelData.class, "labelId");

    public static final Property<String> NOTE_BOOK_ID =
            new Property<String>(PageLabelData.class, "noteBookId");

    public static final Property<String> PAGE_ID =
            new Property<String>(PageLabelData.class, "pageId");

    public static final Property<String> LABEL_NAME =
            new Property<String>(PageLabelData.class, "labelName");

    public static final Property<String> USER_UID =
            new Property<String>(PageLabelData.class, "userUid");

    /**
     * Lists the five columns in the same order as the table definition and the INSERT column list.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{LABEL_ID, NOTE_BOOK_ID, PAGE_ID,
            LABEL_NAME, USER_UID};

    public PageLabelDataAdapter(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<PageLabelData> getModelClass() {
        return PageLabelData.class;
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement databaseStatement, PageLabelData model) {
        // Slots 1 to 5 fill the SET list of getUpdateStatementQuery and slot 6 fills its WHERE
        // clause, so labelId both locates the row and is written back unchanged.
        databaseStatement.bindStringOrNull(1, model.labelId);
        databaseStatement.bindStringOrNull(2, model.noteBookId);
        databaseStatement.bindStringOrNull(3, model.pageId);
        databaseStatement.bindStringOrNull(4, model.labelName);
        databaseStatement.bindStringOrNull(5, model.userUid);
        databaseStatement.bindStringOrNull(6, model.labelId);
    }

    @Override
    public final PageLabelData newInstance() {
        return new PageLabelData();
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, PageLabelData model, int start) {
        // Positions are offset by start so these values can follow slots that were already bound;
        // with start 0 they land on placeholders 1 to 5 of getCompiledStatementQuery.
        databaseStatement.bindStringOrNull(start + 1, model.labelId);
        databaseStatement.bindStringOrNull(start + 2, model.noteBookId);
        databaseStatement.bindStringOrNull(start + 3, model.pageId);
        databaseStatement.bindStringOrNull(start + 4, model.labelName);
        databaseStatement.bindStringOrNull(start + 5, model.userUid);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement databaseStatement, PageLabelData model) {
        // Only the key is bound, matching the single placeholder in getDeleteStatementQuery.
        databaseStatement.bindStringOrNull(1, model.labelId);
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, PageLabelData
            model) {
        // Columns are read by name, so the order of columns in the cursor does not matter; a
        // missing or NULL column yields the default instead.
        model.labelId = cursor.getStringOrDefault("labelId");
        model.noteBookId = cursor.getStringOrDefault("noteBookId");
        model.pageId = cursor.getStringOrDefault("pageId");
        model.labelName = cursor.getStringOrDefault("labelName");
        model.userUid = cursor.getStringOrDefault("userUid");
    }

    @Override
    public final boolean exists(PageLabelData model, DatabaseWrapper wrapper) {
        // Counts the rows whose labelId equals the model's, using getPrimaryConditionClause; any
        // match means the model is already stored.
        return SQLite.selectCountOf().from(PageLabelData.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(PageLabelData model) {
        OperatorGroup c = OperatorGroup.clause();
        // Only labelId is matched, because it is the table's sole PRIMARY KEY column.
        c.and(LABEL_ID.eq(model.labelId));
        return c;
    }

    @Override
    public final String getTableName() {
        return "`PageLabelData`";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `PageLabelData`(`labelId`,`noteBookId`,`pageId`,`labelName`,`userUid`) " +
                "VALUES (?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS lets this statement run again without failing when the table is already
        // there.
        return "CREATE TABLE IF NOT EXISTS `PageLabelData`(`labelId` TEXT, `noteBookId` TEXT, `pageId` " +
                "TEXT, `labelName` TEXT, `userUid` TEXT, PRIMARY KEY(`labelId`))";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `PageLabelData` WHERE `labelId`=?";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `PageLabelData` SET `labelId`=?,`noteBookId`=?,`pageId`=?,`labelName`=?" +
                ",`userUid`=? WHERE `labelId`=?";
    }
}
