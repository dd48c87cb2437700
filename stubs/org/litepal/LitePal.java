// Stand-in for LitePal (org.litepal): a small store over Android's SQLite, one table per class.
package org.litepal;

import android.content.Context;

import org.litepal.crud.DataStore;

public class LitePal {

    /**
     * Opens the store for the application; call once from Application.onCreate.
     */
    public static void initialize(Context context) {
        DataStore.initialize(context);
    }

    /**
     * Starts a query whose rows come back in this order, e.g. "id desc".
     */
    public static FluentQuery order(String column) {
        return new FluentQuery(column);
    }

    /**
     * Deletes the rows of the class's table matching conditions[0], a where clause whose ? are
     * filled from the other conditions; no conditions deletes all. Returns the rows deleted.
     */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return DataStore.deleteAll(modelClass, conditions);
    }
}
