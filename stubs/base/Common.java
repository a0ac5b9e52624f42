// Stand-in for Room's CursorUtil (shrunk-name holder of shared helpers); also kotlinx's NULL symbol.
package base;

import android.database.Cursor;

public class Common {
    public static final Object NULL_MARKER = new Object();

    public static int getColumnIndexOrThrow(Cursor cursor, String name) {
        return cursor.getColumnIndexOrThrow(name);
    }
}
