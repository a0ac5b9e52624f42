package core;

import java.io.InputStream;

/**
 * The input of a file import and how far it has been read.
 */
public final class ChunkSource {
    public final InputStream input;
    public final long totalLength;
    public final ProgressListener listener;
    /**
     * The read state starts at not eof, 0 bytes read and 0 percent, and is updated as the input is
     * read.
     */
    public boolean eof;
    public long bytesRead;
    public int lastPercent;

    public ChunkSource(InputStream input, long totalLength, ProgressListener listener) {
        this.input = input;
        this.totalLength = totalLength;
        this.listener = listener;
    }
}
