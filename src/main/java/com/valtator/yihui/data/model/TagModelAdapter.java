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
 * Maps PageExtra objects onto the `TagModel` table: extraId is column id, remark is name, locked
 * is res.
 */
public final class TagModelAdapter extends d_2<PageExtra> {

  public static final b_2<Long> ID = new b_2<>(PageExtra.class, "id");

  public static final b_2<String> NAME = new b_2<>(PageExtra.class, "name");

  public static final b_2<Boolean> RES = new b_2<>(PageExtra.class, "res");

  public static final a_2[] ALL_COLUMN_PROPERTIES = new a_2[]{ID, NAME, RES};

  public TagModelAdapter(c_2 databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<PageExtra> e() {
    return PageExtra.class;
  }

  @Override
  public final String a() {
    return "`TagModel`";
  }

  @Override
  public final String m() {
    return "INSERT INTO `TagModel`(`id`,`name`,`res`) VALUES (?,?,?)";
  }

  @Override
  public final String n() {
    // The id is AUTOINCREMENT, so a row inserted through the id-less statement gets a fresh key
    // that is never reused.
    return "CREATE TABLE IF NOT EXISTS `TagModel`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,"
 + " `name` TEXT, `res` INTEGER)";
  }

  @Override
  public final String p() {
    return "DELETE FROM `TagModel` WHERE `id`=?";
  }

  @Override
  public final String r() {
    return "INSERT INTO `TagModel`(`name`,`res`) VALUES (?,?)";
  }

  @Override
  public final String u() {
    // The id appears twice: as the first SET value and again as the WHERE key in placeholder 4, so
    // both must bind the same value.
    return "UPDATE `TagModel` SET `id`=?,`name`=?,`res`=? WHERE `id`=?";
  }

  @Override
  public final com.raizlabs.android.dbflow.sql.c.b_2<PageExtra> k() {
    return new com.raizlabs.android.dbflow.sql.c.a_2<PageExtra>();
  }

  @Override
  public final void a(g statement, PageExtra model) {
    statement.a(1, model.extraId);
  }

  @Override
  public final void d(g statement, PageExtra model) {
    statement.a(1, model.extraId);
    // The id takes placeholder 1, so the shared binder starts at offset 1 and name and res land at
    // 2 and 3.
    a(statement, model, 1);
  }

  @Override
  public final void b(g statement, PageExtra model) {
    statement.a(1, model.extraId);
    statement.b(2, model.remark);
    // The boolean is stored as an INTEGER, 1 for true and 0 for false, since the column has no
    // boolean type.
    statement.a(3, model.locked ? 1L : 0L);
    statement.a(4, model.extraId);
  }

  @Override
  public final void a(j cursor, PageExtra model) {
    model.extraId = cursor.a("id", null);
    model.remark = cursor.d("name");
    int index_locked = cursor.getColumnIndex("res");
    // A missing res column (index -1) or a SQL NULL both read back as unlocked.
    if (index_locked != -1 && !cursor.isNull(index_locked)) {
      model.locked = cursor.b(index_locked);
    } else {
      model.locked = false;
    }
  }

  // A row is looked up only when the id is unset or positive
  @Override
  public final boolean a(PageExtra model, i wrapper) {
      return (model.extraId != null && model.extraId > 0
          || model.extraId == null) && q.b().a(PageExtra.class)
          .a(new p[]{a(model)}).c(wrapper);
  }

  @Override
  public final Number c(PageExtra model) {
    return model.extraId;
  }

  @Override
  public final void a(g statement, PageExtra model, int start) {
    // Placeholders are counted from start, so the same binder fills the id-less insert (start 0)
    // and the full insert (start 1).
    statement.b(start + 1, model.remark);
    statement.a(start + 2, model.locked ? 1L : 0L);
  }

  @Override
  public final n a(PageExtra model) {
    n clause = n.j();
      clause.a(ID.a(model.extraId));
      return clause;
  }

  @Override
  public final void a(PageExtra model, Number id) {
    // Generated keys arrive as a Number and are narrowed to long to fit the Long field.
    model.extraId = id.longValue();
  }

  @Override
  public final PageExtra j() {
    PageExtra model = new PageExtra();
    return model;
  }
}
