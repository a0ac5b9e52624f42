// Stand-in for WorkManager's ConstraintListener (shrunk name).
package v1;

public interface c_2 {
    void a(Object state);
}
