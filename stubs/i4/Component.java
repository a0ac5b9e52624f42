// Stands for a shrunk library type that a Composite combines with.
package i4;

public interface Component {
}
