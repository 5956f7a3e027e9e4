package com.valtator.yihui.data.model;

import com.raizlabs.android.dbflow.config.c_2;
import com.raizlabs.android.dbflow.sql.language.a.a_2;
import com.raizlabs.android.dbflow.sql.language.a.b_2;
import com.raizlabs.android.dbflow.sql.language.n;
import com.raizlabs.android.dbflow.sql.language.p;
import com.raizlabs.android.dbflow.sql.language.q;
import com.raizlabs.android.dbflow.structure.d_2;
import com.raizlabs.android.dbflow.structure.a.g;
import com.raizlabs.android.dbflow.structure.a.i;
import com.raizlabs.android.dbflow.structure.a.j;

/**
 * Maps UserInfoData fields one to one onto the `UserInfoData` table, using the same column names.
 */
public final class UserInfoDataAdapter extends d_2<UserInfoData> {

  public static final b_2<Long> ID = new b_2<>(UserInfoData.class, "id");

  public static final b_2<String> USER_UID = new b_2<>(UserInfoData.class, "userUid");

  public static final b_2<String> USER_NAME = new b_2<>(UserInfoData.class, "userName");

  public static final b_2<String> USER_ICON = new b_2<>(UserInfoData.class, "userIcon");

  public static final b_2<String> USER_SEX = new b_2<>(UserInfoData.class, "userSex");

  public static final a_2[] ALL_COLUMN_PROPERTIES = new a_2[]{ID, USER_UID, USER_NAME, USER_ICON,
   USER_SEX};

  public UserInfoDataAdapter(c_2 databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<UserInfoData> e() {
    return UserInfoData.class;
  }

  @Override
  public final String a() {
    return "`UserInfoData`";
  }

  @Override
  public final String m() {
    return "INSERT INTO `UserInfoData`(`id`,`userUid`,`userName`,`userIcon`,`userSex`) VALUES (?,?,"
 + "?,?,?)";
  }

  @Override
  public final String n() {
    return "CREATE TABLE IF NOT EXISTS `UserInfoData`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, "
 + "`userUid` TEXT, `userName` TEXT, `userIcon` TEXT, `userSex` TEXT)";
  }

  @Override
  public final String p() {
    return "DELETE FROM `UserInfoData` WHERE `id`=?";
  }

  @Override
  public final String r() {
    return "INSERT INTO `UserInfoData`(`userUid`,`userName`,`userIcon`,`userSex`) VALUES (?,?,?,?)";
  }

  @Override
  public final String u() {
    // Six placeholders: five SET values, then the id again as the WHERE key in placeholder 6.
    return "UPDATE `UserInfoData` SET `id`=?,`userUid`=?,`userName`=?,`userIcon`=?,`userSex`=? WHERE `id`=?";
  }

  @Override
  public final com.raizlabs.android.dbflow.sql.c.b_2<UserInfoData> k() {
    return new com.raizlabs.android.dbflow.sql.c.a_2<UserInfoData>();
  }

  @Override
  public final void a(g statement, UserInfoData model) {
    statement.a(1, model.id);
  }

  @Override
  public final void d(g statement, UserInfoData model) {
    statement.a(1, model.id);
    // Offset 1 leaves placeholder 1 for the id, so the four text fields fill placeholders 2 to 5.
    a(statement, model, 1);
  }

  @Override
  public final void b(g statement, UserInfoData model) {
    statement.a(1, model.id);
    statement.b(2, model.userUid);
    statement.b(3, model.userName);
    statement.b(4, model.userIcon);
    statement.b(5, model.userSex);
    // This repeats the id at the last placeholder for the WHERE clause and must match the one at
    // placeholder 1.
    statement.a(6, model.id);
  }

  @Override
  public final void a(j cursor, UserInfoData model) {
    // A missing or NULL id column reads back as null, which means not yet saved.
    model.id = cursor.a("id", null);
    model.userUid = cursor.d("userUid");
    model.userName = cursor.d("userName");
    model.userIcon = cursor.d("userIcon");
    model.userSex = cursor.d("userSex");
  }

  // A row is looked up only when the id is unset or positive
  @Override
  public final boolean a(UserInfoData model, i wrapper) {
      return (model.id != null && model.id > 0
          || model.id == null) && q.b().a(UserInfoData.class)
          .a(new p[]{a(model)}).c(wrapper);
  }

  @Override
  public final Number c(UserInfoData model) {
    return model.id;
  }

  @Override
  public final void a(g statement, UserInfoData model, int start) {
    // The order here must follow the column order in both insert statements, which is userUid,
    // userName, userIcon, then userSex.
    statement.b(start + 1, model.userUid);
    statement.b(start + 2, model.userName);
    statement.b(start + 3, model.userIcon);
    statement.b(start + 4, model.userSex);
  }

  @Override
  public final n a(UserInfoData model) {
    n clause = n.j();
      // Rows are matched on the id alone, so two models with the same id count as one row.
      clause.a(ID.a(model.id));
      return clause;
  }

  @Override
  public final void a(UserInfoData model, Number id) {
    // Copies the generated key back so the model can be updated or deleted later.
    model.id = id.longValue();
  }

  @Override
  public final UserInfoData j() {
    UserInfoData model = new UserInfoData();
    return model;
  }
}
