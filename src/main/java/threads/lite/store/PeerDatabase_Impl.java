/*
 * Concrete PeerDatabase. f turns the supplied configuration plus an open callback into the
 * returned f_2, e gives m_2 the name "Peer", and getPeerDao builds one FabAnimatorAdapter lazily.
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

import app.store.FabAnimatorAdapter;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PeerDatabase_Impl extends PeerDatabase {
    public volatile FabAnimatorAdapter _peerDao;

    @Override
    public f_2 f(b_2 config) {
        // The builder receives config.a, config.b and this callback in that order; config.c.d
        // creates the helper from the result.
        final z_2 _openCallback = new z_2(config, new c0_2(this, 2, 3), "e8c53eda7c72a21d1b9724b36979d189", "f4cc814940ec717e5e7e6b672af183d4");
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

        final m_2 _infoPeer = new m_2(this, _tableMap, _viewMap, "Peer");

        return _infoPeer;
    }


    // Returns a new empty list on every call and ignores aMap.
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
        // The only entry maps FabAnimatorAdapter to an immutable empty list.
        _typeConvertersMap.put(FabAnimatorAdapter.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public FabAnimatorAdapter getPeerDao() {
        if (_peerDao != null) {
            return _peerDao;
        } else {
            // Re-checks under the lock, so two threads racing past the first null test still share
            // one instance.
            synchronized(this) {
                if(_peerDao == null) {
                    _peerDao = new FabAnimatorAdapter(this);
                }
                return _peerDao;
            }
        }
    }
}
