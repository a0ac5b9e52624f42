/*
 * Abstract database type adding one method that returns a FieldPoint.
 */
package threads.lite.store;

import a1.x_2;

import app.store.FieldPoint;

public abstract class SwarmDatabase extends x_2 {
    public abstract FieldPoint getSwarmDao();
}
