// Stands for constraint-layout's solver ConstraintWidgetContainer, without the solver: layout() throws.
package widgets;

import java.util.ArrayList;
import java.util.List;

public class WidgetContainer extends Widget {
    public int minWidth, minHeight, pass;
    public final List<Widget> children = new ArrayList<>();
    public final DependencyGraph dependencyGraph = new DependencyGraph();

    public void layout() {
        throw new UnsupportedOperationException("constraint solving is not supported");
    }

    public static final class DependencyGraph {
        public boolean needsRebuild;
    }
}
