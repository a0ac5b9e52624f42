// Stand-in for a library observer host: DEFAULT is the listener every host registers first.
package observers;

import app.tasks.Callback;

public interface ObserverHost {
    Callback DEFAULT = new Callback() {
    };
}
