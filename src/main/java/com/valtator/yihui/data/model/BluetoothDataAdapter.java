/*
 * DBFlow adapter that maps BluetoothData to the BluetoothData table. It binds model fields to SQL
 * statement parameters, reads rows back from a cursor and supplies the SQL text for each
 * operation. The id column is an auto-increment key. Inserts leave it out so the database assigns
 * it, and the saver writes it back into the model.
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

public final class BluetoothDataAdapter extends ModelAdapter<BluetoothData> {
    public static final Property<Long> ID = new Property<>(BluetoothData.class, "id");

    public static final Property<String> BLE_NAME = new Property<>(BluetoothData.class, "bleName");

    public static final Property<String> BLE_MAC = new Property<>(BluetoothData.class, "bleMac");

    public static final Property<String> USER_UID = new Property<>(BluetoothData.class, "userUid");

    /**
     * These are in table column order, matching the creation query.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = {ID, BLE_NAME, BLE_MAC, USER_UID};

    @Override
    public final Class<BluetoothData> getModelClass() {
        return BluetoothData.class;
    }

    public BluetoothDataAdapter(DatabaseDefinition databaseHolder) {
        super(databaseHolder);
    }

    /**
     * The auto-increment saver handles the database-assigned id, which updateAutoIncrement writes
     * back into the model.
     */
    @Override
    public final ModelSaver<BluetoothData> createSingleModelSaver() {
        return new AutoIncrementModelSaver<BluetoothData>();
    }

    /**
     * Fills the four placeholders of the compiled insert: id goes in slot 1, and the insert binder
     * with start 1 fills slots 2 to 4.
     */
    @Override
    public final void bindToStatement(DatabaseStatement wrapper, BluetoothData model) {
        wrapper.bindNumberOrNull(1, model.id);
        bindToInsertStatement(wrapper, model, 1);
    }

    /**
     * Five parameters match the UPDATE: slots 1 to 4 are the new values, and slot 5 is the id in
     * the WHERE clause, so rows are found by their current id.
     */
    @Override
    public final void bindToUpdateStatement(DatabaseStatement wrapper, BluetoothData model) {
        wrapper.bindNumberOrNull(1, model.id);
        wrapper.bindStringOrNull(2, model.bleName);
        wrapper.bindStringOrNull(3, model.bleMac);
        wrapper.bindStringOrNull(4, model.userUid);
        wrapper.bindNumberOrNull(5, model.id);
    }

    @Override
    public final BluetoothData newInstance() {
        return new BluetoothData();
    }

    /**
     * Rows are matched by id alone; this clause serves both exists and the primary-key lookups.
     */
    @Override
    public final OperatorGroup getPrimaryConditionClause(BluetoothData model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(ID.eq(model.id));
        return clause;
    }

    /**
     * Called with the key the database produced, so a saved model carries its row id.
     */
    @Override
    public final void updateAutoIncrement(BluetoothData model, Number id) {
        model.id = id.longValue();
    }

    @Override
    public final Number getAutoIncrementingId(BluetoothData model) {
        return model.id;
    }

    /**
     * Fills three slots from start plus one: with start 0 they are slots 1 to 3 of the plain
     * insert, and with start 1 they are slots 2 to 4 of the compiled insert.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement wrapper, BluetoothData model, int start) {
        wrapper.bindStringOrNull(start + 1, model.bleName);
        wrapper.bindStringOrNull(start + 2, model.bleMac);
        wrapper.bindStringOrNull(start + 3, model.userUid);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement wrapper, BluetoothData model) {
        wrapper.bindNumberOrNull(1, model.id);
    }

    /**
     * Columns are read by name, so their order in the cursor does not matter; a missing or null id
     * stays null.
     */
    @Override
    public final void loadFromCursor(FlowCursor wrapper
            , BluetoothData model) {
        model.id = wrapper.getLongOrDefault("id", null);
        model.bleName = wrapper.getStringOrDefault("bleName");
        model.bleMac = wrapper.getStringOrDefault("bleMac");
        model.userUid = wrapper.getStringOrDefault("userUid");

    }

    /**
     * A positive id triggers a count query against the table. An id of zero or less returns false
     * without touching the database, and a null id still runs the query.
     */
    @Override
    public final boolean exists(BluetoothData model, DatabaseWrapper wrapper) {
        return ((model.id != null && model.id > 0) || model.id == null) && SQLite.selectCountOf().from(BluetoothData.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final String getTableName() {
        return "`BluetoothData`";
    }

    /**
     * Includes id, so this statement inserts a row with an explicit key.
     */
    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `BluetoothData`(`id`,`bleName`,`bleMac`,`userUid`) VALUES (?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `BluetoothData`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `bleName` TEXT, `bleMac` TEXT, `userUid` TEXT)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `BluetoothData` WHERE `id`=?";
    }

    /**
     * Omits id, so the database assigns the next auto-increment value.
     */
    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `BluetoothData`(`bleName`,`bleMac`,`userUid`) VALUES (?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `BluetoothData` SET `id`=?,`bleName`=?,`bleMac`=?,`userUid`=? WHERE `id`=?";
    }
}
