/*
 * Returns the Random that storage, an IndexedThreadLocal built with 1, yields from get.
 */
package app.random;

import java.util.Random;

import threads.IndexedThreadLocal;

public final class RandomSource extends RandomBase {
    public final IndexedThreadLocal storage = new IndexedThreadLocal(1);

    @Override
    public final Random getRandom() {
        return (Random) this.storage.get();
    }
}
