/*
 * Abstract pair of int getters; SERIALIZED forwards to DEFAULT, which PlatformSupport supplies
 * when the class loads.
 */
package app.random;

import platform.PlatformSupport;

public abstract class IntSource {
    public static final SerializedIntSource SERIALIZED = new SerializedIntSource();
    public static final IntSource DEFAULT = PlatformSupport.INSTANCE.defaultSource();

    public abstract int getHigh();

    public abstract int getLow();
}
