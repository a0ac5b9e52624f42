package swap.pb;

import com.google.protobuf.x0_2;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Builder for {@code SwapResponse}.
 */
public final class SwapResponseBuilder extends
        x0_2<Swap$SwapResponse, SwapResponseBuilder> implements
        MessageLiteOrBuilder {
    /**
     * Creates a new {@code SwapResponse} builder starting from the default instance.
     */
    public SwapResponseBuilder() {
        // Starts from the shared default response: status 0 (Have) and no block set, so hasBlock()
        // is false.
        super(Swap$SwapResponse.defaultInstance());
    }

}
