// Stand-in for androidx.core's InputContentInfoCompat implementation interface; its methods are app.clipboard.ClipItem's.
package content;

public interface ContentHolder extends app.clipboard.ClipItem {
}
