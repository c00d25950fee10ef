/*
 * Opens one SQLite database in initialize and creates a bean's table lazily in table, which
 * deleteAll and LitePalSupport call before touching it.
 */
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for LitePal (org.litepal), which no registry here serves: a small working store over
 * android.database.sqlite with only the calls the app makes. Each bean gets a table named after its
 * class, with an id column and one column for each public field. The app's where and order clauses
 * go to SQLite as they are, the values after a where clause are bound as parameters, and an empty
 * clause means none.
 */
public class LitePal {
    private static SQLiteDatabase database;
    private static final Set<Class<?>> tables = new HashSet<>();

    public static void initialize(Context context) {
        database = context.openOrCreateDatabase(context.getPackageName(), Context.MODE_PRIVATE, null);
        tables.clear();
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return new FluentQuery().find(modelClass);
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        FluentQuery query = new FluentQuery(conditions);
        return table(modelClass).delete(modelClass.getSimpleName(), query.clause(), query.args());
    }

    /** The database, with the table of this bean created if it is not there yet. */
    public static synchronized SQLiteDatabase table(Class<?> modelClass) {
        if (tables.add(modelClass)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + modelClass.getSimpleName()
                    + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : columns(modelClass)) {
                Class<?> type = field.getType();
                sql.append(", ").append(field.getName()).append(type == String.class ? " TEXT"
                        : type == float.class ? " REAL" : " INTEGER");
            }
            database.execSQL(sql.append(")").toString());
        }
        return database;
    }

    /** The public instance fields of a bean, one column each. */
    public static List<Field> columns(Class<?> modelClass) {
        List<Field> columns = new ArrayList<>();
        // Unlike LitePal, which maps private fields too, only public instance fields become
        // columns here.
        for (Field field : modelClass.getFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                columns.add(field);
            }
        }
        return columns;
    }
}
