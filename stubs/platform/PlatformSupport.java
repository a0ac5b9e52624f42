// Stand-in for Kotlin's PlatformImplementationsKt: the platform implementation in use.
package platform;

import app.base.BasePlatformSelector;
import app.platform.PlatformSelector;

public final class PlatformSupport {
    public static final BasePlatformSelector INSTANCE = new PlatformSelector();
}
