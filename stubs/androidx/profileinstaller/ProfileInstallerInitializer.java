// Stand-in for AndroidX ProfileInstallerInitializer.
package androidx.profileinstaller;

public class ProfileInstallerInitializer {
}
