package ipnsrecord;

import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.x0_2;

import ipns.pb.Ipns$IpnsRecord;

/**
 * Builder for Ipns$IpnsRecord; starts from its default instance.
 */
public final class IpnsRecordBuilder extends x0_2 implements MessageLiteOrBuilder {
    public IpnsRecordBuilder() {
        // Every field starts at the message's default until it is set.
        super(Ipns$IpnsRecord.getDefaultInstance());
    }
}
