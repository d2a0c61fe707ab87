// Stand-in for the LitePal library: static entry points over SQLite (values bound as parameters).
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.async.UpdateOrDeleteExecutor;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

public class LitePal {
    private static Context context;

    public static void initialize(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    /**
     * The context given to initialize (null before).
     */
    public static Context getContext() {
        return context;
    }

    /**
     * conditions[0] is the where clause with ? placeholders, the rest are its arguments.
     */
    public static FluentQuery where(String... conditions) {
        FluentQuery query = new FluentQuery();
        query.conditions = conditions;
        return query;
    }

    /**
     * column is an order-by clause such as "top desc".
     */
    public static FluentQuery order(String column) {
        FluentQuery query = new FluentQuery();
        query.orderBy = column;
        return query;
    }

    /**
     * The row with the smallest id, or null.
     */
    public static <T> T findFirst(Class<T> modelClass) {
        List<T> list = ModelTable.of(modelClass).query(modelClass, null, null, "id asc", "1");
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Saves every model in one transaction; false (and nothing stored) when one fails.
     */
    public static <T extends LitePalSupport> boolean saveAll(Collection<T> collection) {
        if (collection == null || collection.isEmpty()) {
            return true;
        }
        SQLiteDatabase db = ModelTable.of(collection.iterator().next().getClass()).db();
        db.beginTransaction();
        try {
            for (T model : collection) {
                if (!model.save()) {
                    return false;
                }
            }
            db.setTransactionSuccessful();
            return true;
        } finally {
            db.endTransaction();
        }
    }

    public static int delete(Class<?> modelClass, long id) {
        ModelTable table = ModelTable.of(modelClass);
        return table.db().delete(table.name, "id = ?", new String[]{String.valueOf(id)});
    }

    /**
     * Updates the rows matching conditions (as in where) with values once a listener is attached.
     */
    public static UpdateOrDeleteExecutor updateAllAsync(final Class<?> modelClass, final ContentValues values, final String... conditions) {
        return new UpdateOrDeleteExecutor(new Callable<Integer>() {
            @Override
            public Integer call() {
                ModelTable table = ModelTable.of(modelClass);
                String where = null;
                String[] args = null;
                if (conditions != null && conditions.length > 0) {
                    where = conditions[0];
                    args = Arrays.copyOfRange(conditions, 1, conditions.length);
                }
                return table.db().update(table.name, values, where, args);
            }
        });
    }
}
