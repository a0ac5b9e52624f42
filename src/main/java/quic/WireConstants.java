package quic;

import support.DefaultValues;

public interface WireConstants {
    DefaultValues DEFAULT_ENCODER = new DefaultValues(9);
    DefaultValues DEFAULT_DECODER = new DefaultValues(10);
    /**
     * Shared empty array for callers with no frames to send.
     */
    Frame[] EMPTY_FRAMES = new Frame[0];
}
