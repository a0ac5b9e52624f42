// Stand-in for the listener type an observer registry (androidx.lifecycle.d0_2) holds.
package app.tasks;

public interface Callback {
}
