// Stand-in for the LitePal library: maps a model class to its SQLite table.
package org.litepal;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * One table per model class, named after the class. Every non-static, non-transient field of a
 * supported type (declared on the class and its parents up to LitePalSupport) is a column named
 * after the field in lower case; the field "id" is the integer primary key.
 */
final class ModelTable {
    private static final Map<Class<?>, ModelTable> TABLES = new HashMap<>();
    private static final Set<String> ENSURED = new HashSet<>();
    private static SQLiteDatabase ensuredDb;

    final String name;
    final List<Field> columns = new ArrayList<>();
    Field idField;

    private ModelTable(Class<?> modelClass) {
        name = modelClass.getSimpleName().toLowerCase(Locale.ROOT);
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                // Only static, transient and synthetic fields are left out here; LitePal's @Column
                // annotation (ignore, unique, nullable, defaultValue) is not read, so a field
                // marked to be ignored still becomes a column.
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()) {
                    continue;
                }
                // Fields of any other type get no column here, so associations between models and
                // byte[] fields are not stored, while LitePal keeps associations through foreign
                // keys and stores byte[] as a blob.
                if (sqlType(field.getType()) == null) {
                    continue;
                }
                field.setAccessible(true);
                if ("id".equalsIgnoreCase(field.getName())) {
                    if (idField == null) {
                        idField = field;
                    }
                } else if (column(field.getName()) == null) {
                    columns.add(field);
                }
            }
        }
    }

    static synchronized ModelTable of(Class<?> modelClass) {
        ModelTable table = TABLES.get(modelClass);
        if (table == null) {
            table = new ModelTable(modelClass);
            TABLES.put(modelClass, table);
        }
        return table;
    }

    static String sqlType(Class<?> type) {
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class || type == Date.class) {
            return "integer";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "real";
        }
        if (type == String.class || type == char.class || type == Character.class) {
            return "text";
        }
        return null;
    }

    Field column(String fieldName) {
        for (Field field : columns) {
            if (field.getName().equalsIgnoreCase(fieldName)) {
                return field;
            }
        }
        return null;
    }

    static String columnName(Field field) {
        return field.getName().toLowerCase(Locale.ROOT);
    }

    /**
     * The database with this model's table in place: created if missing, missing columns added.
     */
    SQLiteDatabase db() {
        SQLiteDatabase db = org.litepal.tablemanager.Connector.getDatabase();
        synchronized (ModelTable.class) {
            if (db != ensuredDb) {
                ENSURED.clear();
                ensuredDb = db;
            }
            // The table is created, or given its new columns, the first time the model is used on
            // a database; LitePal instead builds its tables from the models listed in litepal.xml
            // and alters them on a version upgrade, which can also drop columns. Here columns are
            // never dropped or retyped.
            if (ENSURED.add(name)) {
                StringBuilder sql = new StringBuilder("create table if not exists ").append(name)
                        .append(" (id integer primary key autoincrement");
                for (Field field : columns) {
                    sql.append(", ").append(columnName(field)).append(' ').append(sqlType(field.getType()));
                }
                db.execSQL(sql.append(')').toString());
                Set<String> existing = new HashSet<>();
                Cursor cursor = db.rawQuery("pragma table_info(" + name + ")", null);
                try {
                    while (cursor.moveToNext()) {
                        existing.add(cursor.getString(cursor.getColumnIndexOrThrow("name")).toLowerCase(Locale.ROOT));
                    }
                } finally {
                    cursor.close();
                }
                for (Field field : columns) {
                    if (!existing.contains(columnName(field))) {
                        db.execSQL("alter table " + name + " add column " + columnName(field) + ' ' + sqlType(field.getType()));
                    }
                }
            }
        }
        return db;
    }

    static Object get(Field field, Object model) {
        try {
            return field.get(model);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    static boolean isDefault(Object value) {
        if (value == null) {
            return true;
        }
        if (value instanceof Boolean) {
            return !(Boolean) value;
        }
        if (value instanceof Character) {
            return (Character) value == 0;
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue() == 0;
        }
        return false;
    }

    static void put(ContentValues values, String column, Object value) {
        if (value == null) {
            values.putNull(column);
        } else if (value instanceof Boolean) {
            values.put(column, (Boolean) value ? 1 : 0);
        } else if (value instanceof Date) {
            values.put(column, ((Date) value).getTime());
        } else if (value instanceof Long) {
            values.put(column, (Long) value);
        } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            values.put(column, ((Number) value).intValue());
        } else if (value instanceof Float || value instanceof Double) {
            values.put(column, ((Number) value).doubleValue());
        } else {
            values.put(column, String.valueOf(value));
        }
    }

    /**
     * The column values of a model: all columns, or only the non-default ones plus those named in
     * toDefault (which are written with their default value).
     */
    ContentValues values(Object model, boolean all, Collection<String> toDefault) {
        ContentValues values = new ContentValues();
        for (Field field : columns) {
            Object value = get(field, model);
            if (all || !isDefault(value)) {
                put(values, columnName(field), value);
            }
        }
        if (toDefault != null) {
            for (String fieldName : toDefault) {
                Field field = column(fieldName);
                if (field != null) {
                    put(values, columnName(field), defaultValue(field.getType()));
                }
            }
        }
        return values;
    }

    static Object defaultValue(Class<?> type) {
        if (type == boolean.class) return false;
        if (type == int.class) return 0;
        if (type == long.class) return 0L;
        if (type == short.class) return (short) 0;
        if (type == byte.class) return (byte) 0;
        if (type == float.class) return 0f;
        if (type == double.class) return 0d;
        if (type == char.class) return "";
        return null;
    }

    void setId(Object model, long id) {
        if (model instanceof LitePalSupport) {
            ((LitePalSupport) model).baseObjId = id;
        }
        if (idField == null) {
            return;
        }
        try {
            Class<?> type = idField.getType();
            if (type == int.class || type == Integer.class) {
                idField.set(model, (int) id);
            } else if (type == long.class || type == Long.class) {
                idField.set(model, id);
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    <T> List<T> query(Class<T> modelClass, String where, String[] args, String order, String limit) {
        SQLiteDatabase db = db();
        List<T> result = new ArrayList<>();
        Cursor cursor = db.query(name, null, where, args, null, null, order, limit);
        try {
            while (cursor.moveToNext()) {
                result.add(read(modelClass, cursor));
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    private <T> T read(Class<T> modelClass, Cursor cursor) {
        try {
            // Only a no-argument constructor is used, so reading a model without one ends in a
            // RuntimeException; LitePal can also build models through constructors with
            // parameters.
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            T model = constructor.newInstance();
            for (Field field : columns) {
                int index = cursor.getColumnIndex(columnName(field));
                if (index < 0 || cursor.isNull(index)) {
                    continue;
                }
                Class<?> type = field.getType();
                Object value;
                if (type == int.class || type == Integer.class) value = cursor.getInt(index);
                else if (type == long.class || type == Long.class) value = cursor.getLong(index);
                else if (type == short.class || type == Short.class) value = cursor.getShort(index);
                else if (type == byte.class || type == Byte.class) value = (byte) cursor.getInt(index);
                else if (type == boolean.class || type == Boolean.class) value = cursor.getInt(index) != 0;
                else if (type == float.class || type == Float.class) value = cursor.getFloat(index);
                else if (type == double.class || type == Double.class) value = cursor.getDouble(index);
                else if (type == Date.class) value = new Date(cursor.getLong(index));
                else if (type == char.class || type == Character.class) {
                    String s = cursor.getString(index);
                    value = s.isEmpty() ? (char) 0 : s.charAt(0);
                } else value = cursor.getString(index);
                field.set(model, value);
            }
            setId(model, cursor.getLong(cursor.getColumnIndexOrThrow("id")));
            return model;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("cannot read " + modelClass.getName(), e);
        }
    }
}
