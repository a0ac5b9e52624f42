/*
 * Binds x0_2 to Swap$SwapRequest and to itself, passing the request's default instance up; it adds
 * no members.
 */
package app.swap;

import com.google.protobuf.MessageLiteOrBuilder;

import com.google.protobuf.x0_2;

import swap.pb.Swap$SwapRequest;

public final class SwapRequestBuilder extends x0_2<Swap$SwapRequest, SwapRequestBuilder>
        implements MessageLiteOrBuilder {


    public SwapRequestBuilder() {
        super(Swap$SwapRequest.defaultInstance());

    }


}
