package quic;

import java.util.function.IntUnaryOperator;

public record AckDelayScaler(int exponent) implements IntUnaryOperator {

    @Override
    public int applyAsInt(int operand) {
        // Operand times 7/8 plus (exponent + 4)/8, rounded down; for example operand 16 with
        // exponent 3 gives (112 + 7) / 8 = 14.
        return ((operand * 7) + exponent + 4) / 8;
    }
}
