/*
 * Immutable row linking a work spec generation to a system id, compared on all three fields.
 */
package app.work.database;

import lang.Preconditions;

public final class SystemIdInfo {
    public final String workSpecId;
    public final int generation;
    public final int systemId;

    /**
     * Arguments come as generation, systemId, workSpecId, which differs from the field order;
     * swapping the two ints still compiles.
     */
    public SystemIdInfo(int generation, int systemId, String workSpecId) {
        Preconditions.checkNotNullParameter(workSpecId, "workSpecId");
        this.workSpecId = workSpecId;
        this.generation = generation;
        this.systemId = systemId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SystemIdInfo)) {
            return false;
        } else {
            SystemIdInfo that = (SystemIdInfo)other;
            if (!Preconditions.areEqual(this.workSpecId, that.workSpecId)) {
                return false;
            } else if (this.generation != that.generation) {
                return false;
            } else {
                return this.systemId == that.systemId;
            }
        }
    }

    @Override
    public int hashCode() {
        int idHash = this.workSpecId.hashCode();
        int generationHash = Integer.hashCode(this.generation);
        // Folds the three fields left to right, so id hash 1, generation 2 and system id 3 give
        // (1*31+2)*31+3 = 1026.
        return (idHash * 31 + generationHash) * 31 + Integer.hashCode(this.systemId);
    }

    @Override
    public String toString() {
        return "SystemIdInfo(workSpecId=" + this.workSpecId + ", generation=" + this.generation + ", systemId=" + this.systemId + ")";
    }
}
