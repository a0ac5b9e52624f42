package app.swap2;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.n2_2;

import swap.pb.Swap$SwapRequest;

/**
 * Builder for Swap$SwapRequest. Every new builder starts from the shared default instance.
 */
public final class SwapRequestBuilder extends GeneratedMessageLite.Builder<Swap$SwapRequest, SwapRequestBuilder>
        implements n2_2 {


    public SwapRequestBuilder() {
        super(Swap$SwapRequest.defaultInstance());

    }


}
