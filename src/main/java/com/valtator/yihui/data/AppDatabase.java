/*
 * Declares the DBFlow database by hand: its constructor registers each table adapter with the
 * holder, and the name and version overrides describe the database file. The nested Holder builds
 * the database inside its own constructor, so every adapter is registered whenever DBFlow
 * instantiates the holder class. The class name passed to addDatabaseHolder is therefore the only
 * link the app needs.
 */
package com.valtator.yihui.data;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.valtator.yihui.data.model.BluetoothDataAdapter;
import com.valtator.yihui.data.model.ExcelModelAdapter;
import com.valtator.yihui.data.model.NoteBookDataAdapter;
import com.valtator.yihui.data.model.NoteTable;
import com.valtator.yihui.data.model.PageAudioDataAdapter;
import com.valtator.yihui.data.model.PageLabelDataAdapter;
import com.valtator.yihui.data.model.PaintPageModelAdapter;
import com.valtator.yihui.data.model.TagModelAdapter;
import com.valtator.yihui.data.model.UserInfoDataAdapter;

/**
 * The app's database: one table per ModelAdapter in data/model, created when it is first opened.
 * Started with {@code FlowManager.init(new FlowConfig.Builder(context).addDatabaseHolder(AppDatabase.Holder.class).build())}.
 */
public final class AppDatabase extends DatabaseDefinition {
    public static final String NAME = "AppDatabase";

    /**
     * Reported to DBFlow as the schema version through getDatabaseVersion.
     */
    public static final int VERSION = 1;

    /**
     * Each adapter ties its model class to this database and is stored in the holder; a table
     * whose adapter is not added here is unknown to DBFlow.
     */
    public AppDatabase(DatabaseHolder holder) {
        addModelAdapter(new BluetoothDataAdapter(this), holder);
        addModelAdapter(new ExcelModelAdapter(this), holder);
        addModelAdapter(new NoteBookDataAdapter(this), holder);
        addModelAdapter(new NoteTable(this), holder);
        addModelAdapter(new PageAudioDataAdapter(this), holder);
        addModelAdapter(new PageLabelDataAdapter(this), holder);
        addModelAdapter(new PaintPageModelAdapter(this), holder);
        addModelAdapter(new TagModelAdapter(this), holder);
        addModelAdapter(new UserInfoDataAdapter(this), holder);
    }

    @Override
    public String getDatabaseName() {
        return NAME;
    }

    @Override
    public int getDatabaseVersion() {
        return VERSION;
    }

    public static final class Holder extends DatabaseHolder {
        public Holder() {
            // The new instance is not kept in a field; it stays reachable through the adapters it
            // added to this holder.
            new AppDatabase(this);
        }
    }
}
