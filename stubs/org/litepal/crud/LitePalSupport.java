// Stand-in for LitePal's LitePalSupport: the base class of a saved model.
package org.litepal.crud;

/**
 * A model whose fields are stored as one row of its class's table.
 */
public class LitePalSupport {
    // the row's auto id, 0 until saved
    long baseObjId;

    public long getBaseObjId() {
        return baseObjId;
    }

    /**
     * Inserts the row, or updates it when already saved.
     */
    public boolean save() {
        return DataStore.save(this);
    }
}
