// Stand-in for a library set of tracked listeners.
package events;

import java.util.HashSet;

public final class EventSet extends HashSet<Object> {
    public void addEntry(Object entry) {
        add(entry);
    }
}
