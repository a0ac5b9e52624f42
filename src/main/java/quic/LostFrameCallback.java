package quic;

import java.util.function.Consumer;

/** A lost CRYPTO frame is queued again in its space (kinds 1 and 2 alike). */
public final class LostFrameCallback implements Consumer<Frame> {
    public final CryptoStream stream;
    public final int kind;

    public LostFrameCallback(CryptoStream stream, int kind) {
        this.stream = stream;
        this.kind = kind;
    }

    @Override
    public void accept(Frame lost) {
        // Passes itself as the loss callback, so a frame lost again is queued again.
        stream.scheduler.enqueueFrame(lost, this);
    }
}
