// Stands for a shrunk library type that a Composite combines with (role not known from the commit).
package i4;

public interface Component {
}
