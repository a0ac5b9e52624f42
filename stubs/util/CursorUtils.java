// Stand-in name for Room's CursorUtil; the implementation is base.Common.
package util;

public final class CursorUtils extends base.Common {
}
