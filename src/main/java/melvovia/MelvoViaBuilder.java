package melvovia;

import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.x0_2;

import melvovia.pb.Melvovia$MelvoVia;

/**
 * Builder for Melvovia$MelvoVia; starts from its default instance.
 */
public final class MelvoViaBuilder extends x0_2<Melvovia$MelvoVia, MelvoViaBuilder> implements MessageLiteOrBuilder {
    public MelvoViaBuilder() {
        // Starts from the message's default instance, so unset fields read as their defaults.
        super(Melvovia$MelvoVia.defaultInstance());
    }
}
