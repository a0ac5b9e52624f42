package quic;

import java.util.function.IntUnaryOperator;

public record SmoothedRttUpdater(int rtt) implements IntUnaryOperator {

    @Override
    public int applyAsInt(int operand) {
        // Operand times 7/8 plus (rtt + 4)/8, rounded down; for example operand 16 with
        // rtt 3 gives (112 + 7) / 8 = 14.
        return ((operand * 7) + rtt + 4) / 8;
    }
}
