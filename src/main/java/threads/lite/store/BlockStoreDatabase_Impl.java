/*
 * Concrete BlockStoreDatabase. f turns the supplied configuration plus an open callback into the
 * f_2 it returns, and e passes the name "Block" to m_2. d empties the Block table, and getBlockDao
 * lazily creates one TypedArrayWrapper per database instance.
 */
package threads.lite.store;

import a1.m_2;
import a1.z_2;

import e1.c_2;
import e1.d_2;
import e1.f_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import q1.c0_2;

import app.store.TypedArrayWrapper;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BlockStoreDatabase_Impl extends BlockStoreDatabase {
    public volatile TypedArrayWrapper _blockDao;

    @Override
    public f_2 f(a1.b_2 config) {
        // The c0_2 arguments and the two strings belong to this class; each sibling _Impl in this
        // package passes different ones.
        final z_2 _openCallback = new z_2(config, new c0_2(this,
                2, 1),
                "b7af23ec9ac37c26aebf39a802abe833", "8f06442c42ed8dbb4d0ee234d01b4f67");
        // The builder copies config.a and config.b and takes the callback; config.c.d then turns
        // the result into the returned f_2.
        final c_2 _configBuilder = d_2.a(config.a);
        _configBuilder.b = config.b;
        _configBuilder.c = _openCallback;
        final d_2 _sqliteConfig = _configBuilder.a();
        final f_2 _helper = config.c.d(_sqliteConfig);
        return _helper;
    }

    @Override
    public m_2 e() {
        final HashMap _tableMap = new HashMap<>(0);

        final HashMap _viewMap = new HashMap<>(0);

        final m_2 _infoBlock = new m_2(this, _tableMap, _viewMap, "Block");

        return _infoBlock;
    }

    @Override
    public void d() {
        a();
        final e1.b_2 _db = i().w();
        try {
            // a() runs first, and c() and q() bracket the DELETE. m() sits in finally, so it runs
            // even when the DELETE throws.
            c();
            _db.j("DELETE FROM `Block`");
            q();
        } finally {
            m();
            // A full WAL checkpoint writes logged changes back into the main database file, and
            // the returned object is closed at once. VACUUM then runs only when D() is false.
            _db.z("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.D()) {
                _db.j("VACUUM");
            }
        }
    }

    

    @Override
    public List h(LinkedHashMap aMap) {
        return new ArrayList<>();
    }

    @Override
    public Set j() {
        final HashSet _typesSet = new HashSet<>();
        return _typesSet;
    }

    @Override
    public Map k() {
        final HashMap _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(TypedArrayWrapper.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public TypedArrayWrapper getBlockDao() {
        if (_blockDao != null) {
            return _blockDao;
        } else {
            // The volatile read plus a re-check under the lock ensures a single instance even when
            // threads race here.
            synchronized(this) {
                if(_blockDao == null) {
                    _blockDao = new TypedArrayWrapper(this);
                }
                return _blockDao;
            }
        }
    }
}
