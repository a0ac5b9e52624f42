// Stands for Kotlin's Lambda: a function object that knows its arity.
package p4;

public abstract class ArityFunction {
    /**
     * The arity is dropped, whereas Kotlin's Lambda keeps it for getArity.
     */
    public ArityFunction(int arity) {
    }
}
