// Stand-in for Kotlin's Android SDK version probe: Build.VERSION.SDK_INT, or null off Android.
package app.platform;

public final class SdkVersion {
    public static Integer value = read();

    static Integer read() {
        try {
            return Class.forName("android.os.Build$VERSION").getField("SDK_INT").getInt(null);
        } catch (Throwable throwable) {
            return null;
        }
    }
}
