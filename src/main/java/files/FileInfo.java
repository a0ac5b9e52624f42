package files;

/**
 * A row of the FileInfo table: a file or folder (idx) inside the folder parent; deleting marks a
 * row whose delete can still be reverted.
 */
public final class FileInfo {
    public final long idx;
    public final long parent;
    public final String name;
    public final String mimeType;
    public final long size;
    public final long lastModified;
    public final boolean deleting;
    public final String uri;

    public FileInfo(long idx, long parent, String name, String mimeType, long size, long lastModified, boolean deleting, String uri) {
        this.idx = idx;
        this.parent = parent;
        this.name = name;
        this.mimeType = mimeType;
        this.size = size;
        this.lastModified = lastModified;
        this.deleting = deleting;
        this.uri = uri;
    }
}
