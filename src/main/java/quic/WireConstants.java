package quic;

import handlers.AckHandler;
import java.util.List;

public interface WireConstants {
    AckHandler DEFAULT_ENCODER = new AckHandler(9);
    AckHandler DEFAULT_DECODER = new AckHandler(10);
    /**
     * Shared empty array for callers with no frames to send.
     */
    Frame[] EMPTY_FRAMES = new Frame[0];
    /** Lost-callback of a packet of retransmitted frames: they are not sent a third time. */
    FrameConsumers RETRANSMIT_DECODER = new FrameConsumers(List.of());
}
