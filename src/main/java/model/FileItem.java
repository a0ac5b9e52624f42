package model;

/**
 * A row of the file list: the file, its upload state and progress, and the worker that imports it.
 */
public final class FileItem {
    public final long id;
    public final int state;
    public final int progress;
    public final long size;
    public final String name;
    public final String mimeType;
    public final String uri;
    public final String workId;

    /**
     * A plain value holder: the constructor checks nothing, so null strings or negative sizes pass
     * through unchanged.
     */
    public FileItem(long id, int state, int progress, long size, String name, String mimeType, String uri, String workId) {
        this.id = id;
        this.state = state;
        this.progress = progress;
        this.size = size;
        this.name = name;
        this.mimeType = mimeType;
        this.uri = uri;
        this.workId = workId;
    }
}
