// Stand-in for Room's InvalidationTracker.Observer.
package a1;

import java.util.Set;

public abstract class j_2 {
    public final String[] tables;

    public j_2(String... tables) {
        this.tables = tables;
    }

    public abstract void onInvalidated(Set<String> tables);

    /** isRemote */
    public boolean a() {
        return false;
    }
}
