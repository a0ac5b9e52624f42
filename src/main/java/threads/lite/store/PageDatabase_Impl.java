/*
 * Concrete PageDatabase that mirrors the Block store. f wraps the supplied configuration with an
 * open callback into an f_2, and e hands the name "Page" to m_2. d clears the Page table, and
 * getPageDao creates its WorkTagDao at most once.
 */
package threads.lite.store;

import a1.m_2;
import a1.z_2;

import e1.b_2;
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

import app.store.WorkTagDao;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PageDatabase_Impl extends PageDatabase {
    public volatile WorkTagDao _pageDao;

    @Override
    public f_2 f(a1.b_2 config) {
        final z_2 _openCallback = new z_2(config, new c0_2(this,
                4, 2),
                "7406ed30db4323a1365c7265579bf244", "4c8dbd77433162ec83f865a9f715afae");
        // config.a seeds the builder; config.b and the callback are copied in before the built d_2
        // goes to config.c.d.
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
        final m_2 _infoPage = new m_2(this, _tableMap, _viewMap, "Page");

        return _infoPage;
    }


    @Override
    public void d() {
        // m() sits in finally, so it runs even if the DELETE or q() throws; the checkpoint and the
        // optional VACUUM follow it.
        a();
        final b_2 _db = i().w();
        try {
            c();
            _db.j("DELETE FROM `Page`");
            q();
        } finally {
            m();
            // The checkpoint result is closed right away because nothing is read from it. VACUUM
            // is skipped when D() returns true.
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
        return new HashSet<>();
    }

    @Override
    public Map k() {
        final HashMap _typeConvertersMap = new HashMap<>();
        // Registers WorkTagDao with an empty list; the map has no other entries.
        _typeConvertersMap.put(WorkTagDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public WorkTagDao getPageDao() {
        if (_pageDao != null) {
            return _pageDao;
        } else {
            synchronized(this) {
                if(_pageDao == null) {
                    // The extra 0 goes to WorkTagDao unchanged, whereas the Block store's
                    // TypedArrayWrapper takes only the database.
                    _pageDao = new WorkTagDao(this, 0);
                }
                return _pageDao;
            }
        }
    }
}
