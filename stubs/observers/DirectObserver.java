// Stand-in for a library listener that is tracked as itself.
package observers;

public interface DirectObserver extends app.tasks.Callback {
}
