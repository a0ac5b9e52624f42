package files;

/**
 * A row of the FileInfo table, with the columns the file list and the upload read.
 */
public final class FileInfo {
    public final long idx;
    public final String name;
    public final long size;
    /**
     * May be null; the uri column of the FileInfo schema is nullable.
     */
    public final String uri;

    public FileInfo(long idx, String name, long size, String uri) {
        this.idx = idx;
        this.name = name;
        this.size = size;
        this.uri = uri;
    }
}
