package app.work.database;

/**
 * The system-id DAO (implemented by SystemIdInfoDao).
 */
public interface SystemIdInfoLookup {
    /**
     * Returns the system-id row for the given generational work id.
     */
    SystemIdInfo getSystemIdInfo(WorkGenerationalId id);
}
