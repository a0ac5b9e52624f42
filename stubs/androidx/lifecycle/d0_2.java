// Stand-in for a shrunk androidx registry of listeners, in the order they were added.
package androidx.lifecycle;

import java.util.ArrayList;

import app.tasks.Callback;

public final class d0_2 extends ArrayList<Callback> {
    public void h(Callback listener) {
        add(listener);
    }
}
