package app.platform;

import app.base.BasePlatformSelector;
import app.random.IntSource;
import app.random.RandomSource;
import app.random.platform.PlatformSource;

public class PlatformSelector extends BasePlatformSelector {

    @Override
    public final IntSource defaultSource() {
        // SdkVersion.value may be null, and a null SDK counts as not legacy.
        Integer sdk = SdkVersion.value;
        // Older SDKs (below 34) use the fallback source; unknown or newer SDKs use the platform one
        boolean legacySdk = sdk != null && sdk < 34;

        // A new source object is built on every call; nothing is cached here.
        return legacySdk ? new RandomSource() : new PlatformSource();
    }
}
