/*
 * Abstract database type adding one method that returns a FabAnimatorAdapter.
 */
package threads.lite.store;

import a1.x_2;

import app.store.FabAnimatorAdapter;

public abstract class PeerDatabase extends x_2 {
    public abstract FabAnimatorAdapter getPeerDao();
}
