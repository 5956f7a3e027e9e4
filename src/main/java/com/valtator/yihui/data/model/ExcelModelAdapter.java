/*
 * DBFlow adapter that maps ExcelModel to the ExcelModel table. It binds fields to statement
 * parameters, reads rows from a cursor and supplies the SQL for each operation. The id is an
 * auto-increment key that inserts leave out and the saver writes back into the model.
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

public final class ExcelModelAdapter extends ModelAdapter<ExcelModel> {
    public static final Property<Long> ID = new Property<>(ExcelModel.class, "id");

    public static final Property<String> MAC = new Property<>(ExcelModel.class, "mac");

    public static final Property<Integer> NUM_ID = new Property<>(ExcelModel.class, "numId");

    /**
     * These are in table column order, matching the creation query.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = {ID, MAC, NUM_ID};

    public ExcelModelAdapter(DatabaseDefinition databaseHolder) {
        super(databaseHolder);
    }

    @Override
    public final Class<ExcelModel> getModelClass() {
        return ExcelModel.class;
    }

    /**
     * The auto-increment saver handles the database-assigned id, which updateAutoIncrement writes
     * back into the model.
     */
    @Override
    public final ModelSaver<ExcelModel> createSingleModelSaver() {
        return new AutoIncrementModelSaver<ExcelModel>();
    }

    /**
     * Fills the three placeholders of the compiled insert: id goes in slot 1, and the insert
     * binder with start 1 fills slots 2 and 3.
     */
    @Override
    public final void bindToStatement(DatabaseStatement wrapper, ExcelModel model) {
        wrapper.bindNumberOrNull(1, model.id);
        bindToInsertStatement(wrapper, model, 1);
    }

    /**
     * Four parameters match the UPDATE: slots 1 to 3 set the values and slot 4 is the id in the
     * WHERE clause. numId is a primitive int, so it is bound with bindLong and never as null.
     */
    @Override
    public final void bindToUpdateStatement(DatabaseStatement wrapper, ExcelModel model) {
        wrapper.bindNumberOrNull(1, model.id);
        wrapper.bindStringOrNull(2, model.mac);
        wrapper.bindLong(3, model.numId);
        wrapper.bindNumberOrNull(4, model.id);
    }

    @Override
    public final ExcelModel newInstance() {
        return new ExcelModel();
    }

    /**
     * Rows are matched by id alone; exists uses this clause for its count query.
     */
    @Override
    public final OperatorGroup getPrimaryConditionClause(ExcelModel model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(ID.eq(model.id));
        return clause;
    }

    /**
     * Stores the key the database produced, so later updates and deletes find the row.
     */
    @Override
    public final void updateAutoIncrement(ExcelModel model, Number id) {
        model.id = id.longValue();
    }

    @Override
    public final Number getAutoIncrementingId(ExcelModel model) {
        return model.id;
    }

    /**
     * Slots are offset from start: start 0 fills slots 1 and 2 of the plain insert, and start 1
     * fills slots 2 and 3 of the compiled one.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement wrapper, ExcelModel model, int start) {
        wrapper.bindStringOrNull(start + 1, model.mac);
        wrapper.bindLong(start + 2, model.numId);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement wrapper, ExcelModel model) {
        wrapper.bindNumberOrNull(1, model.id);
    }

    /**
     * Columns are read by name; a missing or null id stays null.
     */
    @Override
    public final void loadFromCursor(FlowCursor wrapper
            , ExcelModel model) {
        model.id = wrapper.getLongOrDefault("id", null);
        model.mac = wrapper.getStringOrDefault("mac");
        model.numId = wrapper.getIntOrDefault("numId");

    }

    /**
     * A positive id runs a count query. An id of zero or less returns false at once, and a null id
     * still queries.
     */
    @Override
    public final boolean exists(ExcelModel model, DatabaseWrapper wrapper) {
        return ((model.id != null && model.id > 0) || model.id == null) && SQLite.selectCountOf().from(ExcelModel.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final String getTableName() {
        return "`ExcelModel`";
    }

    /**
     * Includes id, so this statement inserts with an explicit key.
     */
    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `ExcelModel`(`id`,`mac`,`numId`) VALUES (?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `ExcelModel`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `mac` TEXT, `numId` INTEGER)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `ExcelModel` WHERE `id`=?";
    }

    /**
     * Omits id, so the database assigns the next auto-increment value.
     */
    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `ExcelModel`(`mac`,`numId`) VALUES (?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `ExcelModel` SET `id`=?,`mac`=?,`numId`=? WHERE `id`=?";
    }
}
