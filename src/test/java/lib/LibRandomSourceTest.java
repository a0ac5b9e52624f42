/*
 * Sets SdkVersion.value to 33, 34 and null and checks which IntSource
 * PlatformSelector.defaultSource returns for each. SdkVersion.value is static, so the field below
 * keeps its value from before the test and restore puts it back after.
 */
package lib;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.ThreadLocalRandom;

import app.platform.PlatformSelector;
import app.platform.SdkVersion;
import app.random.IntSource;
import app.random.RandomSource;
import app.random.platform.PlatformSource;

// Robolectric, so that SdkVersion's read of Build.VERSION succeeds (off Android it leaves the class unusable).
@RunWith(RobolectricTestRunner.class)
public class LibRandomSourceTest {
    /**
     * Read at construction, before the test changes it.
     */
    final Integer sdk = SdkVersion.value;

    @After
    public void restore() {
        SdkVersion.value = sdk;
    }

    @Test
    public void sdkBelow34UsesTheThreadLocalFallbackOtherwiseThePlatformSource() {
        SdkVersion.value = 33;
        IntSource legacy = new PlatformSelector().defaultSource();
        assertTrue(legacy instanceof RandomSource);
        // The fallback hands out the same Random on each call.
        assertSame(((RandomSource) legacy).getRandom(), ((RandomSource) legacy).getRandom());

        SdkVersion.value = 34;
        IntSource current = new PlatformSelector().defaultSource();
        assertTrue(current instanceof PlatformSource);
        // On one thread ThreadLocalRandom.current() returns one instance, so the platform source
        // must hand out exactly that.
        assertSame(ThreadLocalRandom.current(), ((PlatformSource) current).getRandom());

        // An unset version is treated like a current one.
        SdkVersion.value = null;
        assertTrue(new PlatformSelector().defaultSource() instanceof PlatformSource);
    }
}
