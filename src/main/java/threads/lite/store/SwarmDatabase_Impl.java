/*
 * Concrete SwarmDatabase. f builds the returned f_2 from the given configuration and an open
 * callback, and e names "Multiaddr" rather than "Swarm" when creating m_2. getSwarmDao lazily
 * creates a single FieldPoint.
 */
package threads.lite.store;

import a1.b_2;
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

import app.store.FieldPoint;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SwarmDatabase_Impl extends SwarmDatabase {
    public volatile FieldPoint _swarmDao;

    @Override
    public f_2 f(b_2 config) {
        final z_2 _openCallback = new z_2(config, new c0_2(this,
                4, 4),
                "5a67b690bf9c1d0a3f05e729c61a9f2a", "43a130878fb56450e926eaa0f5100f4f");
        // The builder is seeded from config.a; config.b and the callback are set on it before
        // config.c.d produces the helper.
        final c_2 _configBuilder = d_2.a(
                config.a);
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

        // The table map and the view map stay empty; only the name "Multiaddr" is given.
        final m_2 _infoMultiaddr = new m_2(this, _tableMap, _viewMap, "Multiaddr");

        return _infoMultiaddr;
    }

    @Override
    public List h(LinkedHashMap aMap) {
        return new ArrayList<>();
    }

    // Returns a fresh empty set on each call, so a caller may modify it without affecting later
    // calls.
    @Override
    public Set j() {
        return new HashSet<>();
    }

    @Override
    public Map k() {
        final HashMap _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(FieldPoint.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public FieldPoint getSwarmDao() {
        if (_swarmDao != null) {
            return _swarmDao;
        } else {
            // The volatile field plus the synchronized re-check publishes a fully built FieldPoint
            // to other threads.
            synchronized(this) {
                if(_swarmDao == null) {
                    _swarmDao = new FieldPoint(this);
                }
                return _swarmDao;
            }
        }
    }
}
