package files;

/**
 * DAO of the FileInfo table; database is the files database.
 */
public abstract class FileInfoDao {
    /**
     * Subclasses compile and run all their statements on this one database.
     */
    public final a1.x_2 database;

    public FileInfoDao(a1.x_2 database) {
        this.database = database;
    }
}
