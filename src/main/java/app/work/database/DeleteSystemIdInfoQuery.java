/*
 * Supplies delete statements for SystemIdInfo rows to the shared query base.
 */
package app.work.database;

import sql.SharedQuery;

import storage.Database;

public final class DeleteSystemIdInfoQuery extends SharedQuery {

    public final int variant;

    public DeleteSystemIdInfoQuery(Database database, int variant) {
        super(database);
        this.variant = variant;
    }

    @Override
    public final String createQuery() {
        // Variant 0 deletes one generation of a work spec; any other variant deletes every
        // generation of it.
        switch (variant) {
        case 0:
            return "DELETE FROM SystemIdInfo where work_spec_id=? AND generation=?";
        default:
            return "DELETE FROM SystemIdInfo where work_spec_id=?";
        }
    }
}
