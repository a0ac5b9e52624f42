package quic;

import java.util.function.UnaryOperator;

/**
 * Confirms a handshake that has its application keys; any other state stays as it is.
 */
public record StateTransition(int kind) implements UnaryOperator<HandshakeState> {
    @Override
    public HandshakeState apply(HandshakeState state) {
        // Only HasAppKeys moves, so applying this twice gives the same result. kind is never read.
        return state == HandshakeState.HasAppKeys ? HandshakeState.Confirmed : state;
    }
}
