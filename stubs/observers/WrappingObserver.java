// Stand-in for a library listener that wraps another object; the wrapped object is tracked.
package observers;

public class WrappingObserver implements app.tasks.Callback {
    public final Object wrapped;

    public WrappingObserver(Object wrapped) {
        this.wrapped = wrapped;
    }
}
