/*
 * Supplies the events database's setup and its EventDao. f copies the config's first two fields
 * into a builder and wraps the config with a c0_2 object. eventDao builds the DAO once, on first
 * use, with an inserter that binds an AppEvent's identifier and content to the two placeholders of
 * its INSERT.
 */
package threads.server.core.events;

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
import events.AppEvent;
import events.EventDao;
import q1.c0_2;
import sqlite.Statement;
import storage.EntityInserter;

/**
 * The generated events database: one AppEvent table (c0_2 kind 5).
 */
public final class EventsDatabase_Impl extends EventsDatabase {
    /**
     * Volatile, so a thread that sees it non-null also sees the fully built DAO.
     */
    volatile EventDao _eventDao;

    @Override
    public f_2 f(b_2 config) {
        c_2 builder = d_2.a(config.a);
        builder.b = config.b;
        builder.c = new z_2(config, new c0_2(this, 1, 5), "", "");
        return config.c.d(builder.a());
    }

    @Override
    public m_2 e() {
        return new m_2(this, new HashMap<>(0), new HashMap<>(0), "AppEvent");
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
    public EventDao eventDao() {
        // Double-checked: the unlocked check skips the lock once the DAO is built, and the check
        // inside the lock stops two threads that both saw null from creating two DAOs.
        if (_eventDao == null) {
            synchronized (this) {
                if (_eventDao == null) {
                    _eventDao = new EventDao(this, new EntityInserter(this) {
                        @Override
                        public String createQuery() {
                            return "INSERT INTO `AppEvent` (`identifier`,`content`) VALUES (?,?)";
                        }

                        @Override
                        public void bind(Statement statement, Object entity) {
                            // Positions 1 and 2 follow the column order in createQuery:
                            // identifier, then content.
                            statement.bindString(1, ((AppEvent) entity).identifier);
                            statement.bindString(2, ((AppEvent) entity).content);
                        }
                    });
                }
            }
        }
        return _eventDao;
    }
}
