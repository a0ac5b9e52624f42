// Stand-in for androidx.core's FontRequestWorker.TypefaceResult: status 0 and the typeface, or a failure status.
package loader;

public final class LoadResult {
    public final int status;
    public final Object value;

    public LoadResult(int status, Object value) {
        this.status = status;
        this.value = value;
    }
}
