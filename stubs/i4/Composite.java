// Stands for a shrunk library type that combines itself with a Component.
package i4;

public interface Composite {
    Object combine(Component component);
}
