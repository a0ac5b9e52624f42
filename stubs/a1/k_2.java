// Stand-in for Room's InvalidationTracker.ObserverWrapper: passes on the invalidated tables an observer watches.
package a1;

import java.util.HashSet;
import java.util.Set;

public final class k_2 {
    public final j_2 observer;

    public k_2(j_2 observer) {
        this.observer = observer;
    }

    /** notifyByTableNames */
    public void b(String[] invalidated) {
        Set<String> hit = new HashSet<>();
        for (String table : observer.tables) {
            for (String name : invalidated) {
                if (table.equalsIgnoreCase(name)) {
                    hit.add(table);
                }
            }
        }
        if (!hit.isEmpty()) {
            observer.onInvalidated(hit);
        }
    }
}
