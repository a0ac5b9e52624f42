package app.work.database;

import storage.Database;

/**
 * The store DAOs' name for the insert adapters (kinds 6 to 8); see EntityAdapter.
 */
public final class EntityInserters extends EntityAdapter {
    /**
     * Only passes its arguments on; all behaviour comes from EntityAdapter's switch on kind.
     */
    public EntityInserters(Object owner, Database database, int kind) {
        super(owner, database, kind);
    }
}
