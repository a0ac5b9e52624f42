package quic;

import java.util.function.IntUnaryOperator;

/** rttvar = 3/4 rttvar + 1/4 |smoothed_rtt - rtt| (RFC 9002 section 5.3). */
public record RttVarUpdater(int deviation) implements IntUnaryOperator {
    @Override
    public int applyAsInt(int rttVar) {
        // Integer division rounds down. Example: rttVar 8 with deviation 4 gives (24 + 4) / 4 = 7.
        return (3 * rttVar + deviation) / 4;
    }
}
