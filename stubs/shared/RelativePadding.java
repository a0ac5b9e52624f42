// Stand-in for Material's ViewUtils.RelativePadding: a view's start, top, end and bottom padding.
package shared;

public class RelativePadding {
    public int start, top, end, bottom;

    public RelativePadding(int start, int top, int end, int bottom) {
        this.start = start;
        this.top = top;
        this.end = end;
        this.bottom = bottom;
    }

    public RelativePadding(RelativePadding other) {
        this(other.start, other.top, other.end, other.bottom);
    }
}
