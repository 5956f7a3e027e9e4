/*
 * Maps UserInfoData to the `UserInfoData` SQLite table for DBFlow, which calls these methods to
 * save, update, delete and load rows. The five columns are id plus four text fields, bound in the
 * same order everywhere. id is an AUTOINCREMENT key that the plain insert leaves out so SQLite
 * assigns it, and AutoIncrementModelSaver writes the new key back through updateAutoIncrement.
 * bindToStatement reuses bindToInsertStatement with an offset of one, and exists, delete and
 * update all match on id alone.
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

public final class UserInfoDataAdapter extends ModelAdapter<UserInfoData> {

  /**
   * Typed column references for queries; ID is the one getPrimaryConditionClause uses.
   */
  public static final Property<Long> ID = new Property<>(UserInfoData.class, "id");

  public static final Property<String> USER_UID = new Property<>(UserInfoData.class, "userUid");

  public static final Property<String> USER_NAME = new Property<>(UserInfoData.class, "userName");

  public static final Property<String> USER_ICON = new Property<>(UserInfoData.class, "userIcon");

  public static final Property<String> USER_SEX = new Property<>(UserInfoData.class, "userSex");

  /**
   * Order matches the table and the full insert: id, userUid, userName, userIcon, userSex.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{ID, USER_UID, USER_NAME, USER_ICON,
   USER_SEX};

  public UserInfoDataAdapter(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<UserInfoData> getModelClass() {
    return UserInfoData.class;
  }

  @Override
  public final String getTableName() {
    return "`UserInfoData`";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Full insert including id, filled by bindToStatement at positions 1 to 5.
    return "INSERT INTO `UserInfoData`(`id`,`userUid`,`userName`,`userIcon`,`userSex`) VALUES (?,?,"
 + "?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // All profile fields are nullable TEXT; only id carries a constraint.
    return "CREATE TABLE IF NOT EXISTS `UserInfoData`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, "
 + "`userUid` TEXT, `userName` TEXT, `userIcon` TEXT, `userSex` TEXT)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `UserInfoData` WHERE `id`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Omits id so SQLite can assign it; bindToInsertStatement fills it with start 0, so userUid is
    // 1 and userSex is 4.
    return "INSERT INTO `UserInfoData`(`userUid`,`userName`,`userIcon`,`userSex`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Six placeholders: five SET values, then the WHERE id at position 6.
    return "UPDATE `UserInfoData` SET `id`=?,`userUid`=?,`userName`=?,`userIcon`=?,`userSex`=? WHERE `id`=?";
  }

  @Override
  public final com.raizlabs.android.dbflow.sql.saveable.ModelSaver<UserInfoData> createSingleModelSaver() {
    // Auto-increment saver, paired with getAutoIncrementingId and updateAutoIncrement.
    return new com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver<UserInfoData>();
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, UserInfoData model) {
    // A null id binds as SQL NULL and deletes nothing.
    statement.bindNumberOrNull(1, model.id);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, UserInfoData model) {
    statement.bindNumberOrNull(1, model.id);
    // With start 1 the four text fields land on positions 2 to 5, right after id at 1.
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, UserInfoData model) {
    statement.bindNumberOrNull(1, model.id);
    statement.bindStringOrNull(2, model.userUid);
    statement.bindStringOrNull(3, model.userName);
    statement.bindStringOrNull(4, model.userIcon);
    statement.bindStringOrNull(5, model.userSex);
    // The same id is used in SET and WHERE, so an update never moves the row to another key.
    statement.bindNumberOrNull(6, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, UserInfoData model) {
    // A NULL id comes back as null, not 0; text columns fall back to the cursor's default when
    // missing or NULL.
    model.id = cursor.getLongOrDefault("id", null);
    model.userUid = cursor.getStringOrDefault("userUid");
    model.userName = cursor.getStringOrDefault("userName");
    model.userIcon = cursor.getStringOrDefault("userIcon");
    model.userSex = cursor.getStringOrDefault("userSex");
  }

  // A row is looked up only when the id is unset or positive
  @Override
  public final boolean exists(UserInfoData model, DatabaseWrapper wrapper) {
      // A zero or negative id returns false without querying, so for example id 0 is never
      // reported as stored.
      return (model.id != null && model.id > 0
          || model.id == null) && SQLite.selectCountOf().from(UserInfoData.class)
          .where(new SQLOperator[]{getPrimaryConditionClause(model)}).hasData(wrapper);
  }

  @Override
  public final Number getAutoIncrementingId(UserInfoData model) {
    // Null when no key has been assigned yet.
    return model.id;
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, UserInfoData model, int start) {
    // Positions relative to start let the plain insert and the full insert share this method.
    statement.bindStringOrNull(start + 1, model.userUid);
    statement.bindStringOrNull(start + 2, model.userName);
    statement.bindStringOrNull(start + 3, model.userIcon);
    statement.bindStringOrNull(start + 4, model.userSex);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(UserInfoData model) {
    OperatorGroup clause = OperatorGroup.clause();
      // Row identity is id only, so two models with the same userUid but different ids are
      // different rows.
      clause.and(ID.eq(model.id));
      return clause;
  }

  @Override
  public final void updateAutoIncrement(UserInfoData model, Number id) {
    // id must not be null here; any Number is narrowed to a long.
    model.id = id.longValue();
  }

  @Override
  public final UserInfoData newInstance() {
    // Empty shell that loadFromCursor fills field by field.
    UserInfoData model = new UserInfoData();
    return model;
  }
}
