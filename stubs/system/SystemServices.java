// Stand-in for androidx.core.content.ContextCompat.getSystemService(Context, Class).
package system;

import android.content.Context;

public final class SystemServices {
    public static <T> T getSystemService(Context context, Class<T> serviceClass) {
        return context.getSystemService(serviceClass);
    }
}
