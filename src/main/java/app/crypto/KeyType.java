/*
 * Maps the numbers of the peer-identity key format to key algorithms; forNumber scans the
 * constants and returns null for an unknown number such as 4.
 */
package app.crypto;

/**
 * Key algorithms of the peer-identity key format.
 */
public enum KeyType {
    RSA(0),
    Ed25519(1),
    Secp256k1(2),
    ECDSA(3);

    public final int number;

    KeyType(int number) {
        this.number = number;
    }

    public static KeyType forNumber(int value) {
        for (KeyType v : values()) {
            if (v.number == value && v.number >= 0) {
                return v;
            }
        }
        return null;
    }
}
