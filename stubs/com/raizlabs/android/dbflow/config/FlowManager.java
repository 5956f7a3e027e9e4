// Stand-in for DBFlow's FlowManager (com.raizlabs.android:DBFlow, not served): holds the app's databases
// and finds the database and ModelAdapter of each model class.
package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlowManager {
    private static final Map<Class<?>, DatabaseDefinition> tables = new HashMap<>();
    private static final List<DatabaseDefinition> databases = new ArrayList<>();

    public static synchronized void init(FlowConfig flowConfig) {
        // Unlike DBFlow's init, this stub first closes and forgets the databases of any earlier
        // init. It loads only the holders named in the config, not the generated default holder.
        destroy();
        for (Class<? extends DatabaseHolder> holderClass : flowConfig.databaseHolders()) {
            DatabaseHolder holder;
            try {
                holder = holderClass.newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException("Cannot create database holder " + holderClass, e);
            }
            tables.putAll(holder.databaseDefinitionMap);
            for (DatabaseDefinition database : holder.getDatabaseDefinitions()) {
                database.init(flowConfig.getContext());
                databases.add(database);
            }
        }
    }

    public static synchronized void destroy() {
        for (DatabaseDefinition database : databases) {
            database.destroy();
        }
        databases.clear();
        tables.clear();
    }

    public static synchronized DatabaseDefinition getDatabaseForTable(Class<?> table) {
        DatabaseDefinition database = tables.get(table);
        if (database == null) {
            throw new IllegalArgumentException("Model " + table.getName() + " is not registered with a database");
        }
        return database;
    }

    public static DatabaseWrapper getWritableDatabaseForTable(Class<?> table) {
        return getDatabaseForTable(table).getWritableDatabase();
    }

    public static <T> ModelAdapter<T> getModelAdapter(Class<T> modelClass) {
        return getDatabaseForTable(modelClass).getModelAdapterForTable(modelClass);
    }
}
