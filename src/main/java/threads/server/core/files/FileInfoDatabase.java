/*
 * Exposes one file DAO both as FileDaoImpl and through the FileInfoDao interface.
 */
package threads.server.core.files;

import files.FileDaoImpl;
import files.FileInfoDao;

public abstract class FileInfoDatabase extends a1.x_2 {
    public abstract FileDaoImpl fileDao();

    public FileInfoDao fileInfoDao() {
        return fileDao();
    }
}
