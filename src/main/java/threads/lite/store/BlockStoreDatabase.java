/*
 * Abstract database type adding one method that returns a TypedArrayWrapper.
 */
package threads.lite.store;

import a1.x_2;

import app.store.TypedArrayWrapper;

public abstract class BlockStoreDatabase extends x_2 {

    public abstract TypedArrayWrapper getBlockDao();

}
