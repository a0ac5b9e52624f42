/*
 * Holds one peer's address as multiaddr bytes plus an optional peer id, and answers questions
 * about it by decoding the bytes again on each query through AddressCodec.decode. The bytes are
 * built from a host and port, validated as given (create, fromByteStrings, observed) or parsed
 * from text. toString rebuilds that text and appends /p2p/ with the id. Equality and hashing cover
 * both the id and the byte content.
 */
package elnedor;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;

import java.io.ByteArrayOutputStream;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * A binary multiaddr (bytes) of a peer; the peer id is kept apart from the bytes.
 */
public final class Multiaddr {
    public final PeerId peerId;
    public final byte[] bytes;

    /**
     * Stores the array as given, without checks; callers that need validation use create with
     * bytes.
     */
    public Multiaddr(PeerId peerId, byte[] bytes) {
        this.peerId = peerId;
        this.bytes = bytes;
    }

    /**
     * /ip4|ip6/host/udp/port/quic-v1 of the peer.
     */
    public static Multiaddr create(PeerId peerId, InetAddress address, int port) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        (address instanceof Inet6Address ? AddressCodec.IP6 : AddressCodec.IP4).write(out, address.getAddress());
        // Only the low 16 bits of port are kept, written big-endian in two bytes.
        AddressCodec.UDP.write(out, new byte[]{(byte) (port >> 8), (byte) port});
        AddressCodec.QUIC_V1.write(out, new byte[0]);
        return new Multiaddr(peerId, out.toByteArray());
    }

    /**
     * Checks that the bytes are a well-formed multiaddr (IllegalArgumentException otherwise).
     */
    public static Multiaddr create(PeerId peerId, byte[] bytes) {
        // Decoding with an empty wanted set reads every component and matches none, so it only
        // throws on malformed bytes.
        AddressCodec.decode(CodedInputStream.newInstance(bytes), Set.of());
        return new Multiaddr(peerId, bytes);
    }

    /**
     * The address of its text form (as toString writes it): a last /p2p component is the peer id.
     */
    public static Multiaddr parse(String text) {
        int p2p = text.lastIndexOf("/p2p/");
        // p2p + 5 skips the five characters of /p2p/.
        if (p2p >= 0 && text.indexOf('/', p2p + 5) < 0) {
            return new Multiaddr(PeerId.fromBase58(text.substring(p2p + 5)), AddressCodec.fromText(text.substring(0, p2p)));
        }
        return new Multiaddr(null, AddressCodec.fromText(text));
    }

    /**
     * The well-formed ones of the given addresses; the others are left out.
     */
    public static MultiaddrList fromByteStrings(PeerId peerId, List<ByteString> addresses) {
        MultiaddrList list = new MultiaddrList();
        for (ByteString address : addresses) {
            try {
                list.add(create(peerId, address.toByteArray()));
            } catch (IllegalArgumentException ignored) {
                // not a multiaddr this node understands
            }
        }
        return list;
    }

    public static MultiaddrList observed(PeerId peerId, List<ByteString> addresses, AddressFilter filter) {
        MultiaddrList list = fromByteStrings(peerId, addresses);
        // Keeps only the addresses the filter accepts.
        list.removeIf(filter.negate());
        return list;
    }

    public static boolean isLocalAddress(InetAddress address) {
        // True for wildcard, loopback, link-local and site-local addresses.
        return address.isAnyLocalAddress() || address.isLoopbackAddress() || address.isLinkLocalAddress() || address.isSiteLocalAddress();
    }

    /**
     * Each call decodes the bytes from the start and returns the value of the first component of
     * any given protocol, or null.
     */
    private Object find(AddressCodec... protocols) {
        return AddressCodec.decode(CodedInputStream.newInstance(bytes), Set.of(protocols));
    }

    public boolean isCircuit() {
        return find(AddressCodec.P2P_CIRCUIT) != null;
    }

    public boolean isDns() {
        return find(AddressCodec.DNS, AddressCodec.DNS4, AddressCodec.DNS6, AddressCodec.DNSADDR) != null;
    }

    public boolean isDnsaddr() {
        return find(AddressCodec.DNSADDR) != null;
    }

    public String getDnsaddrHost() {
        return (String) find(AddressCodec.DNSADDR);
    }

    public InetAddress getInetAddress() throws UnknownHostException {
        // The first host component in byte order wins. A DNS name is resolved with
        // InetAddress.getByName, which may block on a lookup. A dnsaddr component is not taken as
        // a host here.
        Object host = find(AddressCodec.IP4, AddressCodec.IP6, AddressCodec.DNS, AddressCodec.DNS4, AddressCodec.DNS6);
        if (host instanceof String) {
            return InetAddress.getByName((String) host);
        }
        if (host == null) {
            throw new UnknownHostException("no host in " + this);
        }
        return (InetAddress) host;
    }

    public int getPort() {
        Object port = find(AddressCodec.UDP, AddressCodec.TCP);
        // The first UDP or TCP component in byte order gives the port; with neither, the result is
        // 0.
        return port == null ? 0 : (Integer) port;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Multiaddr && Objects.equals(peerId, ((Multiaddr) o).peerId) && Arrays.equals(bytes, ((Multiaddr) o).bytes);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(peerId) * 31 + Arrays.hashCode(bytes);
    }

    @Override
    public String toString() {
        // The peer id is appended as /p2p/ and its base58 text, the form parse reads back.
        return AddressCodec.toText(bytes) + (peerId == null ? "" : "/p2p/" + peerId);
    }
}
