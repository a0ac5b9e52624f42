/*
 * Declares the event DAO accessor; EventsDatabase_Impl supplies it.
 */
package threads.server.core.events;

import events.EventDao;

public abstract class EventsDatabase extends a1.x_2 {
    public abstract EventDao eventDao();
}
