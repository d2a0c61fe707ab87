// Stand-in for the LitePal library: a query built from where / order, run by find / findFirst.
package org.litepal;

import java.util.Arrays;
import java.util.List;

public class FluentQuery {
    String[] conditions;
    String orderBy;

    FluentQuery() {
    }

    /**
     * All rows matching the query; isEager (loading associations) has nothing to load here.
     */
    public <T> List<T> find(Class<T> modelClass, boolean isEager) {
        return run(modelClass, null);
    }

    /**
     * The first matching row (by order, else by id), or null.
     */
    public <T> T findFirst(Class<T> modelClass, boolean isEager) {
        List<T> list = run(modelClass, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    private <T> List<T> run(Class<T> modelClass, String limit) {
        String where = null;
        String[] args = null;
        if (conditions != null && conditions.length > 0) {
            where = conditions[0];
            args = Arrays.copyOfRange(conditions, 1, conditions.length);
        }
        String order = orderBy != null ? orderBy : (limit != null ? "id asc" : null);
        return ModelTable.of(modelClass).query(modelClass, where, args, order, limit);
    }
}
