/*
 * Posts application events by inserting them as rows through a single, lazily built events
 * database. getInstance creates that database on first use, and post and error then write through
 * its event DAO.
 */
package events;

import android.content.Context;

import app.tasks.DatabaseBuilders;

import room.DatabaseBuilder;

import threads.server.core.events.EventsDatabase;

/**
 * Posts events by storing them in the events database; observers see them through
 * app.viewmodel.EventConsumer.
 */
public final class EventBus {
    /**
     * Double-checked locking: volatile makes the built instance visible to other threads once it
     * is assigned.
     */
    static volatile EventBus instance;
    public final EventsDatabase database;

    EventBus(EventsDatabase database) {
        this.database = database;
    }

    public static EventBus getInstance(Context context) {
        if (instance == null) {
            synchronized (EventBus.class) {
                if (instance == null) {
                    // The application context is used, so the singleton holds no shorter-lived
                    // context.
                    DatabaseBuilder builder = DatabaseBuilders.databaseBuilder(context.getApplicationContext(), EventsDatabase.class, "EventsDatabase");
                    // Queries are allowed on the main thread, so post may be called from it.
                    builder.allowMainThreadQueries = true;
                    instance = new EventBus((EventsDatabase) builder.fallbackToDestructiveMigration().build());
                }
            }
        }
        return instance;
    }

    public void post(AppEvent event) {
        database.eventDao().insert(event);
    }

    public void error(String content) {
        post(new AppEvent("ERROR", content));
    }
}
