// Stand-in for androidx.lifecycle.LifecycleOwner (shrunk name).
package androidx.lifecycle;

public interface s_2 {
}
