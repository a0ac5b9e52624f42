package swap.pb;

import com.google.protobuf.x0_2;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Builder for {@code SwapResponse.Block}.
 */
public final class BlockBuilder extends
        x0_2<Swap$SwapResponse.Block, BlockBuilder> implements
        MessageLiteOrBuilder {
    /**
     * Creates a new {@code Block} builder starting from the default instance.
     */
    public BlockBuilder() {
        // The builder starts from the shared default Block, so a fresh builder has empty prefix
        // and data until set.
        super(Swap$SwapResponse.Block.defaultInstance());
    }
}
