package app.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;

import events.AppEvent;
import events.EventBus;
import events.EventDao;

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
        // The insert runs in one transaction. If insert throws, setTransactionSuccessful is
        // skipped, so endTransaction in finally ends the transaction without marking it
        // successful.
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            ((EntityInserter) dao.inserter).insert(appEvent);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
