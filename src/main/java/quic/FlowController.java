package quic;

/**
 * Send credit of one stream: bytes sent (offset) and the peer's limit.
 */
public final class FlowController {
    public final AbstractQuicConnection connection;
    /**
     * The remaining credit is limit minus offset; for example, limit 1000 with offset 600 leaves
     * 400.
     */
    public volatile long offset;
    public volatile long limit;

    public FlowController(AbstractQuicConnection connection, long limit) {
        this.connection = connection;
        this.limit = limit;
    }
}
