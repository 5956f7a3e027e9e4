/*
 * Binds PageExtra fields to SQLite statements and cursors for DBFlow, which calls these methods
 * when saving, updating, deleting and loading rows. The plain insert leaves id out so SQLite
 * assigns it through AUTOINCREMENT, and AutoIncrementModelSaver then writes the new key back
 * through updateAutoIncrement. Every bind method uses the same column order: id, name, res.
 * bindToStatement reuses bindToInsertStatement with an offset of one so the two stay in step, and
 * exists, delete and update all match on id alone.
 */
package com.valtator.yihui.data.model;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * Maps PageExtra objects onto the `TagModel` table: id and name are the same columns, isSystem
 * is res.
 */
public final class TagModelAdapter extends ModelAdapter<PageExtra> {

  /**
   * Typed column references for building queries; ID is the one getPrimaryConditionClause uses.
   */
  public static final Property<Long> ID = new Property<>(PageExtra.class, "id");

  public static final Property<String> NAME = new Property<>(PageExtra.class, "name");

  public static final Property<Boolean> RES = new Property<>(PageExtra.class, "res");

  /**
   * Listed in table column order, matching the full insert statement.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{ID, NAME, RES};

  public TagModelAdapter(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<PageExtra> getModelClass() {
    return PageExtra.class;
  }

  @Override
  public final String getTableName() {
    return "`TagModel`";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Full insert including id, filled by bindToStatement: placeholder 1 is id, 2 is name, 3 is
    // res.
    return "INSERT INTO `TagModel`(`id`,`name`,`res`) VALUES (?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // The res boolean is stored as INTEGER 1 or 0, as written by the bind methods.
    return "CREATE TABLE IF NOT EXISTS `TagModel`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,"
 + " `name` TEXT, `res` INTEGER)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `TagModel` WHERE `id`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Omits id so SQLite picks the next key; bindToInsertStatement fills it with start 0, so name
    // is 1 and res is 2.
    return "INSERT INTO `TagModel`(`name`,`res`) VALUES (?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Four placeholders: the first three set the row and the fourth is the WHERE key, all taken
    // from the model in bindToUpdateStatement.
    return "UPDATE `TagModel` SET `id`=?,`name`=?,`res`=? WHERE `id`=?";
  }

  @Override
  public final com.raizlabs.android.dbflow.sql.saveable.ModelSaver<PageExtra> createSingleModelSaver() {
    // Chooses DBFlow's auto-increment saver, which works together with getAutoIncrementingId and
    // updateAutoIncrement.
    return new com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver<PageExtra>();
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, PageExtra model) {
    // A null id is bound as SQL NULL, and id = NULL matches no row in SQL.
    statement.bindNumberOrNull(1, model.id);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, PageExtra model) {
    statement.bindNumberOrNull(1, model.id);
    // Start 1 shifts name and res to positions 2 and 3, right after id at position 1.
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, PageExtra model) {
    statement.bindNumberOrNull(1, model.id);
    statement.bindStringOrNull(2, model.name);
    // Same 1/0 encoding as bindToInsertStatement, so loadFromCursor reads it back as a boolean.
    statement.bindLong(3, model.isSystem ? 1L : 0L);
    // The WHERE key comes from the same id as the SET value, so an update never moves the row to
    // another key.
    statement.bindNumberOrNull(4, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, PageExtra model) {
    // A NULL or missing id column leaves id null rather than 0.
    model.id = cursor.getLongOrDefault("id", null);
    model.name = cursor.getStringOrDefault("name");
    int index_locked = cursor.getColumnIndex("res");
    // A missing res column (index -1) or a SQL NULL both read back as a user tag.
    if (index_locked != -1 && !cursor.isNull(index_locked)) {
      model.isSystem = cursor.getBoolean(index_locked);
    } else {
      model.isSystem = false;
    }
  }

  // A row is looked up only when the id is unset or positive
  @Override
  public final boolean exists(PageExtra model, DatabaseWrapper wrapper) {
      // A zero or negative id returns false without running the count query, so for example id 0
      // is never reported as stored.
      return (model.id != null && model.id > 0
          || model.id == null) && SQLite.selectCountOf().from(PageExtra.class)
          .where(new SQLOperator[]{getPrimaryConditionClause(model)}).hasData(wrapper);
  }

  @Override
  public final Number getAutoIncrementingId(PageExtra model) {
    // Returns the key as it is, null when no key has been assigned.
    return model.id;
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, PageExtra model, int start) {
    // Positions are relative to start: 0 for the plain insert, 1 when id comes first.
    statement.bindStringOrNull(start + 1, model.name);
    statement.bindLong(start + 2, model.isSystem ? 1L : 0L);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(PageExtra model) {
    OperatorGroup clause = OperatorGroup.clause();
      // Keys on id only; name and res play no part in identifying a row.
      clause.and(ID.eq(model.id));
      return clause;
  }

  @Override
  public final void updateAutoIncrement(PageExtra model, Number id) {
    // id must not be null here; whatever Number the saver passes is narrowed to a long.
    model.id = id.longValue();
  }

  @Override
  public final PageExtra newInstance() {
    // Blank instance that loadFromCursor then fills.
    PageExtra model = new PageExtra();
    return model;
  }
}
