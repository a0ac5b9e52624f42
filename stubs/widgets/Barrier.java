// Stands for constraint-layout's solver Barrier widget.
package widgets;

public class Barrier extends Widget {
    public boolean allowsGoneWidget = true;
    public int margin;
    public int barrierType;
}
