/*
 * View model over the events database held by the EventBus singleton. insertEvent writes one
 * AppEvent in its own transaction, event exposes a query result as LiveData built by the
 * database's invalidation tracker over the AppEvent table, and consume deletes an event.
 */
package app.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import events.AppEvent;
import events.EventBus;
import events.EventDao;
import events.QueryCallable;

import storage.EntityInserter;
import storage.SqlDatabase;

import threads.server.core.events.EventsDatabase;

public final class EventConsumer extends AndroidViewModel {

    public final EventsDatabase database;

    public EventConsumer(Application application) {
        super(application);

        Context applicationContext = application.getApplicationContext();
        database = EventBus.getInstance(applicationContext).database;

    }

    public final void insertEvent(AppEvent appEvent) {
        EventDao dao = database.eventDao();
        SqlDatabase db = (SqlDatabase) dao.database;
        // The check runs before beginTransaction; the finally makes endTransaction run even when
        // insert throws, and setTransactionSuccessful is reached only once insert has returned.
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            ((EntityInserter) dao.inserter).insert(appEvent);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The oldest unconsumed event with the identifier, or null when there is none.
     */
    public final LiveData<AppEvent> event(String identifier) {
        EventDao dao = database.eventDao();
        // The query is rebuilt each time the tracker recomputes, and it reads the identifier
        // captured here.
        return database.invalidationTracker.createLiveData(new String[]{"AppEvent"},
                () -> (AppEvent) new QueryCallable(dao, dao.oldest(identifier), 2).call());
    }

    public final void consume(AppEvent appEvent) {
        database.eventDao().delete(appEvent);
    }
}
