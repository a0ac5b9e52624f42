/*
 * QUIC transport error codes with their wire values, as listed in RFC 9000.
 */
package quic;

public enum TransportErrorCode {
    NO_ERROR(0x0),
    INTERNAL_ERROR(0x1),
    STREAM_STATE_ERROR(0x5),
    FRAME_ENCODING_ERROR(0x7),
    TRANSPORT_PARAMETER_ERROR(0x8),
    CONNECTION_ID_LIMIT_ERROR(0x9),
    PROTOCOL_VIOLATION(0xa),
    VERSION_NEGOTIATION_ERROR(0x11),
    CRYPTO_ERROR(0x100);

    public final short code;

    TransportErrorCode(int code) {
        // A short holds every listed value; the largest is 0x100.
        this.code = (short) code;
    }
}
