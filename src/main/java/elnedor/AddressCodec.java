/*
 * Converts multiaddrs between their binary form, a run of components each made of a varint
 * protocol code and a value, and their slash-separated text form. Each constant carries its code,
 * its value size in bits and its text label. The size decides how read and write frame the value:
 * a positive size is a fixed byte count, zero means no value, and -1 means a varint length prefix.
 * decode, encodeRelay and toText walk the bytes with the same loop of fromCode then read, so an
 * unknown code or a truncated value stops the walk with IllegalArgumentException. fromText goes
 * the other way, through fromLabel, encode and write.
 */
package elnedor;

import com.google.protobuf.CodedInputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Set;

import util.ByteUtil;

/**
 * Multiaddr protocols with their codes and value sizes in bits (-1: varint length prefix), and the
 * binary codec: each component is the varint code followed by its value.
 */
public enum AddressCodec {
    IP4(4, 32, "ip4"),
    TCP(6, 16, "tcp"),
    DNS(53, -1, "dns"),
    DNS4(54, -1, "dns4"),
    DNS6(55, -1, "dns6"),
    DNSADDR(56, -1, "dnsaddr"),
    IP6(41, 128, "ip6"),
    UDP(273, 16, "udp"),
    /**
     * Size-0 components carry no value: they are written as the code alone and printed as the
     * label alone.
     */
    P2P_CIRCUIT(290, 0, "p2p-circuit"),
    P2P(421, -1, "p2p"),
    QUIC(460, 0, "quic"),
    QUIC_V1(461, 0, "quic-v1");

    public final int code;
    public final int size;
    public final String label;

    AddressCodec(int code, int size, String label) {
        this.code = code;
        this.size = size;
        this.label = label;
    }

    /**
     * Linear scan over the twelve constants. A code not listed here throws, which makes every
     * decoding loop reject the whole address.
     */
    public static AddressCodec fromCode(int code) {
        for (AddressCodec protocol : values()) {
            if (protocol.code == code) {
                return protocol;
            }
        }
        throw new IllegalArgumentException("unknown multiaddr protocol " + code);
    }

    /**
     * The value of the first component whose protocol is in wanted (InetAddress, Integer port,
     * PeerId, or String), null when there is none. Reads every component, so a malformed address
     * throws IllegalArgumentException.
     */
    public static Object decode(CodedInputStream input, Set<AddressCodec> wanted) {
        try {
            while (!input.isAtEnd()) {
                // The code is read before the value because the protocol decides how its value is
                // framed.
                AddressCodec protocol = fromCode(input.readRawVarint32());
                byte[] value = protocol.read(input);
                // Components before the first wanted one are still read in full, which keeps the
                // stream on component boundaries.
                if (wanted.contains(protocol)) {
                    return protocol.parse(value);
                }
            }
            // An empty wanted set never matches, so decode with Set.of() only walks the whole
            // address and returns null.
            return null;
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private byte[] read(CodedInputStream input) throws IOException {
        // Fixed sizes are whole bytes: IP6 at 128 bits reads 16 bytes and UDP at 16 bits reads 2.
        // For -1 the varint length comes first. readRawBytes throws an IOException when too few
        // bytes remain, and the callers turn it into IllegalArgumentException.
        return input.readRawBytes(size >= 0 ? size / 8 : input.readRawVarint32());
    }

    private Object parse(byte[] value) throws IOException {
        switch (this) {
            case IP4:
            case IP6:
                return InetAddress.getByAddress(value);
            case TCP:
            case UDP:
                // Big-endian port: the bytes 0x0F 0xA1 give 15 << 8 | 161 = 4001. Masking with
                // 0xFF keeps a high byte such as 0xA1 from sign-extending to a negative int.
                return ((value[0] & 0xFF) << 8) | (value[1] & 0xFF);
            case P2P:
                return new PeerId(value);
            // DNS names and other variable-length values become UTF-8 strings. Zero-size protocols
            // also land here with an empty string, which toText does not print.
            default:
                return new String(value, StandardCharsets.UTF_8);
        }
    }

    /**
     * The components before the /p2p component of the relay.
     */
    public static byte[] encodeRelay(CodedInputStream input, PeerId relay) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            while (!input.isAtEnd()) {
                AddressCodec protocol = fromCode(input.readRawVarint32());
                byte[] value = protocol.read(input);
                // Only the first /p2p component equal to relay stops the copy; it and everything
                // after it are dropped. Other /p2p components are copied unchanged. If relay never
                // appears, the whole address comes back re-encoded.
                if (protocol == P2P && relay.equals(new PeerId(value))) {
                    break;
                }
                protocol.write(out, value);
            }
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
        return out.toByteArray();
    }

    /**
     * Writes a component in the framing read expects: the code, then a length varint only for
     * variable-size protocols, then the value. The value length is not checked against size here,
     * so callers pass exactly size/8 bytes for fixed-size protocols.
     */
    public void write(ByteArrayOutputStream out, byte[] value) {
        out.writeBytes(varint(code));
        if (size < 0) {
            out.writeBytes(varint(value.length));
        }
        out.writeBytes(value);
    }

    private static byte[] varint(int value) {
        // The array is sized by ByteUtil.varintSize for the writeVarint that fills it.
        byte[] bytes = new byte[ByteUtil.varintSize(value)];
        writeVarint(value, bytes);
        return bytes;
    }

    public static void writeVarint(int value, byte[] out) {
        ByteUtil.writeVarint(value, ByteBuffer.wrap(out));
    }

    /**
     * Writes a length-prefixed peer id with no protocol code in front, unlike write.
     */
    public static void writePeerId(PeerId peerId, ByteArrayOutputStream out) throws IOException {
        out.write(varint(peerId.bytes.length));
        out.write(peerId.bytes);
    }

    /**
     * Binary form of a text multiaddr (the inverse of toText); a malformed one throws
     * IllegalArgumentException.
     */
    public static byte[] fromText(String text) {
        // The limit -1 keeps trailing empty parts, so a trailing slash yields an empty label that
        // fromLabel rejects. The first part must be empty, meaning the text starts with a slash.
        // An empty text gives an empty address.
        String[] parts = text.split("/", -1);
        if (!parts[0].isEmpty()) {
            throw new IllegalArgumentException("not a multiaddr: " + text);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 1; i < parts.length; i++) {
            AddressCodec protocol = fromLabel(parts[i]);
            // The pre-increment moves i onto the value part, so a protocol with a value consumes
            // two parts. For example, /udp/4001/quic-v1 reads udp with 4001, then quic-v1 alone. A
            // valued protocol in the last part throws.
            if (protocol.size != 0 && ++i == parts.length) {
                throw new IllegalArgumentException("no value for " + protocol.label + " in " + text);
            }
            try {
                // A zero-size protocol writes only its code.
                protocol.write(out, protocol.size == 0 ? new byte[0] : protocol.encode(parts[i]));
            } catch (IOException e) {
                throw new IllegalArgumentException(e);
            }
        }
        return out.toByteArray();
    }

    private static AddressCodec fromLabel(String label) {
        for (AddressCodec protocol : values()) {
            if (protocol.label.equals(label)) {
                return protocol;
            }
        }
        throw new IllegalArgumentException("unknown multiaddr protocol " + label);
    }

    private byte[] encode(String value) throws IOException {
        switch (this) {
            case IP4:
                // Needs exactly four dot-separated decimal octets in the range 0 to 255.
                // Integer.parseInt throws NumberFormatException, itself an
                // IllegalArgumentException, on an empty or non-numeric part.
                String[] octets = value.split("\\.", -1);
                byte[] address = new byte[4];
                for (int i = 0; i < address.length; i++) {
                    // With the wrong number of parts every octet becomes -1, so the range check
                    // rejects the address.
                    int octet = octets.length == 4 ? Integer.parseInt(octets[i]) : -1;
                    if (octet < 0 || octet > 255) {
                        throw new IllegalArgumentException("not an ip4 address: " + value);
                    }
                    address[i] = (byte) octet;
                }
                return address;
            case IP6:
                // Only literals are taken: a name would be looked up.
                InetAddress ip6 = value.contains(":") && (value.charAt(0) == ':' || Character.digit(value.charAt(0), 16) >= 0) ? InetAddress.getByName(value) : null;
                if (!(ip6 instanceof Inet6Address)) {
                    throw new IllegalArgumentException("not an ip6 address: " + value);
                }
                return ip6.getAddress();
            case TCP:
            case UDP:
                int port = Integer.parseInt(value);
                if (port < 0 || port > 0xFFFF) {
                    throw new IllegalArgumentException("port " + value);
                }
                // Big-endian: port 4001 becomes 0x0F 0xA1, the inverse of parse.
                return new byte[]{(byte) (port >> 8), (byte) port};
            case P2P:
                // The value is the raw peer id bytes; write adds the length prefix.
                return PeerId.fromBase58(value).bytes;
            default:
                // dns, dns4, dns6 and dnsaddr names are stored as their UTF-8 bytes.
                return value.getBytes(StandardCharsets.UTF_8);
        }
    }

    /**
     * Text form, e.g. /ip4/1.2.3.4/udp/4001/quic-v1.
     */
    public static String toText(byte[] bytes) {
        // Each component is decoded with parse and printed. Addresses print through
        // getHostAddress, so IP6 shows as a literal, and peer ids print through PeerId.toString.
        CodedInputStream input = CodedInputStream.newInstance(bytes);
        StringBuilder text = new StringBuilder();
        try {
            while (!input.isAtEnd()) {
                AddressCodec protocol = fromCode(input.readRawVarint32());
                Object value = protocol.parse(protocol.read(input));
                text.append('/').append(protocol.label);
                // Zero-size protocols print their label alone, which matches how fromText reads
                // them.
                if (protocol.size != 0) {
                    text.append('/').append(value instanceof InetAddress ? ((InetAddress) value).getHostAddress() : value);
                }
            }
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
        return text.toString();
    }
}
