// Stand-in for Kotlin's PlatformThreadLocalRandom: draws from ThreadLocalRandom.
package app.random.platform;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import app.random.RandomBase;

public final class PlatformSource extends RandomBase {
    @Override
    public Random getRandom() {
        return ThreadLocalRandom.current();
    }
}
