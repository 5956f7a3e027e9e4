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
    public static final Property<Long> idProperty = new Property<>(PageAudioData.class, "id");
    public static final Property<String> noteBookIdProperty = new Property<>(PageAudioData.class, "noteBookId");
    public static final Property<String> pageIdProperty = new Property<>(PageAudioData.class, "pageId");
    public static final Property<String> audioUrlProperty = new Property<>(PageAudioData.class, "audioUrl");
    public static final Property<String> userUidProperty = new Property<>(PageAudioData.class, "userUid");
    public static final Property<String> createTimeProperty = new Property<>(PageAudioData.class, "createTime");
    public static final IProperty[] allColumnProperties = new IProperty[]{idProperty, noteBookIdProperty, pageIdProperty, audioUrlProperty, userUidProperty, createTimeProperty};

    @Override
    public final Class<PageAudioData> e() {
        return PageAudioData.class;
    }

    public PageAudioDataAdapter(DatabaseDefinition holder) {
        super(holder);
    }

    /**
     * Binds the 5 non-id columns at start+1 through start+5 for the id-less INSERT. With start 1
     * they fill slots 2 to 6.
     */
    @Override
    public final void a(DatabaseStatement statement, PageAudioData model, int start) {
        statement.b(start + 1, model.noteBookId);
        statement.b(start + 2, model.pageId);
        statement.b(start + 3, model.audioUrl);
        statement.b(start + 4, model.userUid);
        statement.b(start + 5, model.createTime);
    }

    /**
     * The UPDATE has 7 placeholders: 6 SET columns plus the WHERE id. audioId fills both slot 1
     * and slot 7.
     */
    @Override
    public final void b(DatabaseStatement statement, PageAudioData model) {
        statement.a(1, model.audioId);
        statement.b(2, model.noteBookId);
        statement.b(3, model.pageId);
        statement.b(4, model.audioUrl);
        statement.b(5, model.userUid);
        statement.b(6, model.createTime);
        statement.a(7, model.audioId);
    }

    @Override
    public final void a(DatabaseStatement statement, PageAudioData model) {
        statement.a(1, model.audioId);
    }

    @Override
    public final ModelSaver<PageAudioData> k() {
        return new AutoIncrementModelSaver<>();
    }

    @Override
    public final String a() {
        return "`PageAudioData`";
    }

    /**
     * The column is named `id` but is read into audioId. Any query must select `id` for the key to
     * load.
     */
    @Override
    public final void a(FlowCursor cursor, PageAudioData model) {
        model.audioId = cursor.a("id", (Long) null);
        model.noteBookId = cursor.d("noteBookId");
        model.pageId = cursor.d("pageId");
        model.audioUrl = cursor.d("audioUrl");
        model.userUid = cursor.d("userUid");
        model.createTime = cursor.d("createTime");
    }

    @Override
    public final OperatorGroup a(PageAudioData model) {
        OperatorGroup clause = OperatorGroup.j();
        clause.a(idProperty.a(model.audioId));
        return clause;
    }

    @Override
    public final PageAudioData j() {
        return new PageAudioData();
    }

    @Override
    public final String m() {
        return "INSERT INTO `PageAudioData`(`id`,`noteBookId`,`pageId`,`audioUrl`,`userUid`,`createTime`) VALUES (?,?,?,?,?,?)";
    }

    /**
     * The table's key column is `id`, while the field name is audioId.
     */
    @Override
    public final String n() {
        return "CREATE TABLE IF NOT EXISTS `PageAudioData`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `noteBookId` TEXT, `pageId` TEXT, `audioUrl` TEXT, `userUid` TEXT, `createTime` TEXT)";
    }

    @Override
    public final String p() {
        return "DELETE FROM `PageAudioData` WHERE `id`=?";
    }

    /**
     * The id is left out so SQLite generates it.
     */
    @Override
    public final String r() {
        return "INSERT INTO `PageAudioData`(`noteBookId`,`pageId`,`audioUrl`,`userUid`,`createTime`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final String u() {
        return "UPDATE `PageAudioData` SET `id`=?,`noteBookId`=?,`pageId`=?,`audioUrl`=?,`userUid`=?,`createTime`=? WHERE `id`=?";
    }

    /**
     * Binds the full INSERT: audioId at slot 1, the remaining columns at slots 2 to 6.
     */
    @Override
    public final void d(DatabaseStatement statement, PageAudioData model) {
        statement.a(1, model.audioId);
        this.a(statement, model, 1);
    }

    /**
     * Stores the key generated on insert; id must not be null.
     */
    @Override
    public final void a(PageAudioData model, Number id) {
        model.audioId = id.longValue();
    }

    @Override
    public final Number c(PageAudioData model) {
        return model.audioId;
    }

    /**
     * A null audioId still runs the query. Only a non-null value of 0 or below returns false
     * directly.
     */
    @Override
    public final boolean a(PageAudioData model, DatabaseWrapper wrapper) {
        boolean exists;
        if ((model.audioId == null || model.audioId <= 0L) && model.audioId != null) {
            exists = false;
        } else {
            SQLOperator[] conditions = new SQLOperator[]{this.a(model)};
            exists = SQLite.b().a(PageAudioData.class).a(conditions).c(wrapper);
        }

        return exists;
    }
}
