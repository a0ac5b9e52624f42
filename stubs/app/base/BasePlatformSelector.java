// Stand-in for Kotlin's PlatformImplementations: the default random source.
package app.base;

import app.random.IntSource;
import app.random.RandomSource;

public class BasePlatformSelector {
    public IntSource defaultSource() {
        return new RandomSource();
    }
}
