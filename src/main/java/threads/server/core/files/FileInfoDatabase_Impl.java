/*
 * Supplies the files database's setup and its single FileDaoImpl, naming FileInfo as the table.
 * The setup is built in f as in the events database. fileDao creates the DAO on first use under
 * double-checked locking, so fileDao and the inherited fileInfoDao hand out the same object.
 */
package threads.server.core.files;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import a1.b_2;
import a1.m_2;
import a1.z_2;
import e1.c_2;
import e1.d_2;
import e1.f_2;
import files.FileDaoImpl;
import q1.c0_2;

/**
 * The generated files database: one FileInfo table (c0_2 kind 6).
 */
public final class FileInfoDatabase_Impl extends FileInfoDatabase {
    volatile FileDaoImpl _fileDao;

    @Override
    public f_2 f(b_2 config) {
        c_2 builder = d_2.a(config.a);
        builder.b = config.b;
        builder.c = new z_2(config, new c0_2(this, 1, 6), "", "");
        return config.c.d(builder.a());
    }

    @Override
    public m_2 e() {
        return new m_2(this, new HashMap<>(0), new HashMap<>(0), "FileInfo");
    }

    @Override
    public List h(LinkedHashMap autoMigrationSpecs) {
        return new ArrayList<>();
    }

    @Override
    public Set j() {
        return new HashSet<>();
    }

    @Override
    public Map k() {
        return new HashMap<>();
    }

    @Override
    public FileDaoImpl fileDao() {
        // The second null check inside the lock keeps two racing callers from each creating a DAO;
        // the volatile field publishes the one that was built.
        if (_fileDao == null) {
            synchronized (this) {
                if (_fileDao == null) {
                    _fileDao = new FileDaoImpl(this);
                }
            }
        }
        return _fileDao;
    }
}
