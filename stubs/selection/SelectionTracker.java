// Stand-in for recyclerview-selection's SelectionTracker: the keys of the selected items.
package selection;

import java.util.LinkedHashSet;
import java.util.Set;

public final class SelectionTracker {
    public final Set<Long> selected = new LinkedHashSet<>();

    public boolean hasSelection() {
        return !selected.isEmpty();
    }
}
