// Stand-in for Kotlin's CollectionsKt.toList.
package collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class CollectionUtils {
    /**
     * This always returns a new ArrayList, whereas Kotlin's toList gives the shared empty list for
     * no elements and an immutable singleton list for one.
     */
    public static List toList(Collection collection) {
        return new ArrayList<>(collection);
    }
}
