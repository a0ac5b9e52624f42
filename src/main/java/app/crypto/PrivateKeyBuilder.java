/*
 * Passes the default Crypto.PrivateKey instance to its superclass constructor and declares nothing
 * else of its own.
 */
package app.crypto;

import com.google.protobuf.MessageLiteOrBuilder;

import com.google.protobuf.x0_2;

import crypto.pb.Crypto;

public final class PrivateKeyBuilder extends x0_2 implements MessageLiteOrBuilder {
    public PrivateKeyBuilder() {
        super(Crypto.PrivateKey.getDefaultInstance());
    }
}
