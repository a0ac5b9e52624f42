/*
 * Passes the default Crypto.PublicKey instance to its superclass constructor and declares nothing
 * else of its own.
 */
package app.crypto;

import com.google.protobuf.MessageLiteOrBuilder;

import com.google.protobuf.x0_2;

import crypto.pb.Crypto;

public final class PublicKeyBuilder extends x0_2 implements MessageLiteOrBuilder {
    public PublicKeyBuilder() {
        super(Crypto.PublicKey.getDefaultInstance());
    }
}
