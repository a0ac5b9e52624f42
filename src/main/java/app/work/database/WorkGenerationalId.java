/*
 * Immutable key pairing a work spec id with a generation, compared by value so it can key the
 * token map in ComponentDelegate.
 */
package app.work.database;

import lang.Preconditions;

public final class WorkGenerationalId {
    public final String workSpecId;
    public final int generation;

    public WorkGenerationalId(int generation, String workSpecId) {
        Preconditions.checkNotNullParameter(workSpecId, "workSpecId");
        this.workSpecId = workSpecId;
        this.generation = generation;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof WorkGenerationalId)) {
            return false;
        } else {
            WorkGenerationalId that = (WorkGenerationalId)other;
            // The same id with a different generation is a different key.
            if (!Preconditions.areEqual(this.workSpecId, that.workSpecId)) {
                return false;
            } else if (this.generation != that.generation) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        int idHash = this.workSpecId.hashCode();
        int generationHash = Integer.hashCode(this.generation);
        // For example, an id hash of 5 and generation 2 give 5*31+2 = 157.
        return idHash * 31 + generationHash;
    }

    @Override
    public String toString() {
        return "WorkGenerationalId(workSpecId=" + this.workSpecId + ", generation=" + this.generation + ")";
    }
}
