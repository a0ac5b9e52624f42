// Stand-in for androidx.core's graphics Insets.
package geom;

/**
 * No value equality here, unlike androidx's Insets.
 */
public final class Insets {
    public final int left, top, right, bottom;

    public Insets(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public String toString() {
        return "Insets{left=" + left + ", top=" + top + ", right=" + right + ", bottom=" + bottom + '}';
    }
}
