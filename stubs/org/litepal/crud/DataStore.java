// Stand-in part of LitePal: the SQLite work behind LitePal and LitePalSupport.
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * One table per model class, named after the class, with an auto id column and a column for each
 * String, long, int, boolean or double field.
 */
public final class DataStore {
    private static SQLiteOpenHelper helper;

    private DataStore() {
    }

    public static void initialize(Context context) {
        if (helper != null) {
            helper.close();
        }
        helper = new SQLiteOpenHelper(context.getApplicationContext(), "litepal.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static <T> List<T> find(Class<T> modelClass, String orderBy) {
        SQLiteDatabase db = open(modelClass);
        List<T> rows = new ArrayList<>();
        List<Field> fields = fields(modelClass);
        Cursor cursor = db.query(table(modelClass), null, null, null, null, null, orderBy);
        try {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                T row = constructor.newInstance();
                for (Field field : fields) {
                    read(cursor, cursor.getColumnIndexOrThrow(field.getName()), field, row);
                }
                if (row instanceof LitePalSupport) {
                    ((LitePalSupport) row).baseObjId = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
                }
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return rows;
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        SQLiteDatabase db = open(modelClass);
        if (conditions == null || conditions.length == 0) {
            return db.delete(table(modelClass), null, null);
        }
        String[] args = new String[conditions.length - 1];
        System.arraycopy(conditions, 1, args, 0, args.length);
        return db.delete(table(modelClass), conditions[0], args);
    }

    static boolean save(LitePalSupport model) {
        Class<?> modelClass = model.getClass();
        SQLiteDatabase db = open(modelClass);
        ContentValues values = new ContentValues();
        try {
            for (Field field : fields(modelClass)) {
                write(values, field, model);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        if (model.baseObjId > 0) {
            return db.update(table(modelClass), values, "id = ?",
                    new String[]{String.valueOf(model.baseObjId)}) > 0;
        }
        long id = db.insert(table(modelClass), null, values);
        if (id == -1) {
            return false;
        }
        model.baseObjId = id;
        return true;
    }

    // Opens the database and makes the class's table if it is not there yet
    private static SQLiteDatabase open(Class<?> modelClass) {
        if (helper == null) {
            throw new IllegalStateException("LitePal.initialize(Context) was not called");
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        // The table is only ever created, never changed: a field added to a model after its table
        // exists has no column, so find throws from getColumnIndexOrThrow and insert returns -1,
        // where LitePal alters tables when the version in litepal.xml is raised.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                .append(table(modelClass))
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : fields(modelClass)) {
            sql.append(", ").append(field.getName()).append(' ').append(columnType(field.getType()));
        }
        db.execSQL(sql.append(')').toString());
        return db;
    }

    private static String table(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase(Locale.ROOT);
    }

    // The stored fields: the instance fields of those types in the class and its superclasses
    private static List<Field> fields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || columnType(field.getType()) == null) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    /**
     * Only these five field types get a column; float, short, char, boxed numbers, Date and any
     * other type are skipped without error by fields(), while LitePal stores such fields too.
     */
    private static String columnType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        } else if (type == long.class || type == int.class || type == boolean.class) {
            return "INTEGER";
        } else if (type == double.class) {
            return "REAL";
        }
        return null;
    }

    private static void write(ContentValues values, Field field, Object model) throws IllegalAccessException {
        String name = field.getName();
        Class<?> type = field.getType();
        if (type == String.class) {
            values.put(name, (String) field.get(model));
        } else if (type == boolean.class) {
            values.put(name, field.getBoolean(model) ? 1 : 0);
        } else if (type == double.class) {
            values.put(name, field.getDouble(model));
        } else {
            values.put(name, field.getLong(model));
        }
    }

    private static void read(Cursor cursor, int index, Field field, Object row) throws IllegalAccessException {
        Class<?> type = field.getType();
        if (type == String.class) {
            field.set(row, cursor.getString(index));
        } else if (type == long.class) {
            field.setLong(row, cursor.getLong(index));
        } else if (type == int.class) {
            field.setInt(row, cursor.getInt(index));
        } else if (type == boolean.class) {
            field.setBoolean(row, cursor.getInt(index) != 0);
        } else if (type == double.class) {
            field.setDouble(row, cursor.getDouble(index));
        }
    }
}
