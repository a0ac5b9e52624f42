/*
 * A stateless Serializable IntSource that forwards both getters to IntSource.DEFAULT.
 */
package app.random;

import java.io.Serializable;

public final class SerializedIntSource extends IntSource implements Serializable {
    @Override // app.random.IntSource
    public final int getHigh() {
        // DEFAULT is read at call time, so this works even though SERIALIZED is created before
        // DEFAULT.
        return IntSource.DEFAULT.getHigh();
    }

    @Override // app.random.IntSource
    public final int getLow() {
        return IntSource.DEFAULT.getLow();
    }
}
