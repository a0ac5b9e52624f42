/*
 * Supplies delete statements for WorkProgress rows to the shared query base.
 */
package app.work.database;

import sql.SharedQuery;

import storage.Database;

public final class DeleteWorkProgressQuery extends SharedQuery {

    public final int variant;

    public DeleteWorkProgressQuery(Database database, int variant) {
        super(database);
        this.variant = variant;
    }

    @Override
    public final String createQuery() {
        // Variant 0 deletes one work spec's progress; any other variant clears the whole table.
        switch (variant) {
        case 0:
            return "DELETE from WorkProgress where work_spec_id=?";
        default:
            return "DELETE FROM WorkProgress";
        }
    }
}
