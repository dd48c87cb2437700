// Stand-in for LitePal's FluentQuery: the query LitePal.order returns.
package org.litepal;

import org.litepal.crud.DataStore;

import java.util.List;

public class FluentQuery {
    private final String orderBy;

    FluentQuery(String orderBy) {
        this.orderBy = orderBy;
    }

    /**
     * All saved rows of the class, in this query's order.
     */
    public <T> List<T> find(Class<T> modelClass) {
        return DataStore.find(modelClass, orderBy);
    }
}
