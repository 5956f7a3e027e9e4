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

/**
 * Maps ExcelModel to SQL. Bind indexes must follow the column order mac, numId after id.
 */
public final class ExcelModelAdapter extends ModelAdapter<ExcelModel> {
    public static final Property<Long> ID = new Property<>(ExcelModel.class, "id");

    public static final Property<String> MAC = new Property<>(ExcelModel.class, "mac");

    public static final Property<Integer> NUM_ID = new Property<>(ExcelModel.class, "numId");

    public static final IProperty[] ALL_COLUMN_PROPERTIES = {ID, MAC, NUM_ID};

    public ExcelModelAdapter(DatabaseDefinition databaseHolder) {
        super(databaseHolder);
    }

    @Override
    public final Class<ExcelModel> e() {
        return ExcelModel.class;
    }

    @Override
    public final ModelSaver<ExcelModel> k() {
        return new AutoIncrementModelSaver<ExcelModel>();
    }

    @Override
    public final void d(DatabaseStatement wrapper, ExcelModel model) {
        wrapper.a(1, model.id);
        bindToInsertStatement(wrapper, model, 1);
    }

    @Override
    public final void b(DatabaseStatement wrapper, ExcelModel model) {
        // The three SET columns are followed by the WHERE id at index 4.
        wrapper.a(1, model.id);
        wrapper.b(2, model.mac);
        wrapper.a(3, model.numId);
        wrapper.a(4, model.id);
    }

    @Override
    public final ExcelModel j() {
        return new ExcelModel();
    }

    @Override
    public final OperatorGroup a(ExcelModel model) {
        OperatorGroup clause = OperatorGroup.j();
        clause.a(ID.a(model.id));
        return clause;
    }

    @Override
    public final void updateAutoIncrement(ExcelModel model, Number id) {
        model.id = id.longValue();
    }

    @Override
    public final Number c(ExcelModel model) {
        return model.id;
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement wrapper, ExcelModel model, int start) {
        wrapper.b(start + 1, model.mac);
        wrapper.a(start + 2, model.numId);
    }

    @Override
    public final void a(DatabaseStatement wrapper, ExcelModel model) {
        wrapper.a(1, model.id);
    }

    @Override
    public final void loadFromCursor(FlowCursor wrapper
            , ExcelModel model) {
        model.id = wrapper.a("id", null);
        model.mac = wrapper.d("mac");
        model.numId = wrapper.b("numId");

    }

    @Override
    public final boolean a(ExcelModel model, DatabaseWrapper wrapper) {
        return ((model.id != null && model.id > 0) || model.id == null) && SQLite.b().a(ExcelModel.class).a(a(model)).c(wrapper);
    }

    @Override
    public final String a() {
        return "`ExcelModel`";
    }

    @Override
    public final String m() {
        return "INSERT INTO `ExcelModel`(`id`,`mac`,`numId`) VALUES (?,?,?)";
    }

    @Override
    public final String n() {
        return "CREATE TABLE IF NOT EXISTS `ExcelModel`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `mac` TEXT, `numId` INTEGER)";
    }

    @Override
    public final String p() {
        return "DELETE FROM `ExcelModel` WHERE `id`=?";
    }

    @Override
    public final String r() {
        return "INSERT INTO `ExcelModel`(`mac`,`numId`) VALUES (?,?)";
    }

    @Override
    public final String u() {
        return "UPDATE `ExcelModel` SET `id`=?,`mac`=?,`numId`=? WHERE `id`=?";
    }
}
