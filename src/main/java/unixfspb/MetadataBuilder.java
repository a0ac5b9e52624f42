package unixfspb;

import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.x0_2;

import belrenia.pb.Belrenia$Metadata;

/**
 * Builder for Belrenia$Metadata; starts from its default instance.
 */
public final class MetadataBuilder extends x0_2 implements MessageLiteOrBuilder {
    public MetadataBuilder() {
        super(Belrenia$Metadata.getDefaultInstance());
    }
}
