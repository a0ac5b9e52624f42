// Stand-in for Kotlin's AbstractPlatformRandom: draws from a java.util.Random.
package app.random;

import java.util.Random;

public abstract class RandomBase extends IntSource {
    public abstract Random getRandom();

    @Override
    public int getHigh() {
        return getRandom().nextInt();
    }

    @Override
    public int getLow() {
        return getRandom().nextInt();
    }
}
