package files;

/**
 * The FileInfo DAO; statementById clears the deleting mark of one row (the revert of a delete).
 */
public final class FileDaoImpl extends FileInfoDao {
    public final g.d_2 statementById;

    public FileDaoImpl(a1.x_2 database) {
        super(database);
        statementById = new g.d_2(database) {
            @Override
            public String createQuery() {
                return "UPDATE FileInfo SET deleting = 0 WHERE idx = ?";
            }
        };
    }
}
