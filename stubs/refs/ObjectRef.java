// Stands for Kotlin's Ref.ObjectRef: a mutable cell captured by a lambda.
package refs;

public final class ObjectRef {
    public Object element;
}
