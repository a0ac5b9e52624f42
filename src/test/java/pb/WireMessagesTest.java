package pb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import app.crypto.KeyType;
import app.swap.BlockAvailability;
import belrenia.pb.Belrenia$Data;
import belrenia.pb.Belrenia$Metadata;
import brinevik.pb.MessageOuterClass$Message;
import brinevik.pb.WantType;
import circuit.pb.Circuit$HopMessage;
import circuit.pb.Circuit$Peer;
import circuit.pb.Circuit$Reservation;
import circuit.pb.Circuit$StopMessage;
import circuitpb.HopMessageType;
import circuitpb.HopStatus;
import crypto.pb.Crypto;
import dht.pb.Dht$Message;
import dhttypes.MessageType;
import enums.DialStatus;
import identify.pb.IdentifyOuterClass$Identify;
import ipns.pb.Ipns$IpnsRecord;
import melvovia.MelvoViaType;
import melvovia.pb.Melvovia$MelvoVia;
import peer.pb.PeerRecordOuterClass$PeerRecord;
import pelnotia.pb.Pelnotia$Message;
import swap.pb.Swap$SwapRequest;
import swap.pb.Swap$SwapResponse;
import telretia.pb.Telretia$PBLink;
import telretia.pb.Telretia$PBNode;
import unixfspb.Belrenia$DataType;
import unixfspb.DataBuilder;

public class WireMessagesTest {

    private static ByteString bytes(String s) {
        return ByteString.copyFromUtf8(s);
    }

    /** Encodes fields by hand: pairs of (field number, value), value a Long/Integer varint, String or ByteString. */
    private static byte[] wire(Object... fields) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        CodedOutputStream cos = CodedOutputStream.newInstance(out);
        for (int i = 0; i < fields.length; i += 2) {
            // Field numbers must be Integers. An odd number of arguments runs past the end of the
            // array.
            int n = (Integer) fields[i];
            Object v = fields[i + 1];
            // Long and Integer both become varints; a negative Integer would be sign-extended to
            // ten bytes. Any value not matched here must be a byte[].
            if (v instanceof Long) cos.writeUInt64(n, (Long) v);
            else if (v instanceof Integer) cos.writeInt32(n, (Integer) v);
            else if (v instanceof String) cos.writeString(n, (String) v);
            else if (v instanceof ByteString) cos.writeBytes(n, (ByteString) v);
            else cos.writeBytes(n, ByteString.copyFrom((byte[]) v));
        }
        // CodedOutputStream buffers its writes, so without flush the array below would lack bytes.
        cos.flush();
        return out.toByteArray();
    }

    @Test
    public void unixfsDataRoundTripAndRequiredType() throws Exception {
        DataBuilder builder = Belrenia$Data.newBuilder();
        builder.setType(Belrenia$DataType.File);
        builder.setFilesize(300);
        // blocksizes is repeated and appends keep their order, so index 1 reads 200.
        builder.appendBlocksize(100);
        builder.appendBlocksize(200);
        builder.d();
        Belrenia$Data.assignData((Belrenia$Data) builder.h, bytes("abc"));
        Belrenia$Data data = (Belrenia$Data) builder.build();
        // Parsed back from bytes, so every field passes through the encoding.
        Belrenia$Data back = Belrenia$Data.parseFrom(data.toByteArray());
        assertEquals(Belrenia$DataType.File, back.getType());
        assertEquals(300, back.getFilesize());
        assertEquals(bytes("abc"), back.getData());
        assertEquals(2, back.getBlocksizesCount());
        assertEquals(200, back.getBlocksizes(1));
        // Type is required: a message without it, or with a number outside the enum, is refused.
        assertThrows(InvalidProtocolBufferException.class, () -> Belrenia$Data.parseFrom(wire(3, 5L)));
        assertThrows(InvalidProtocolBufferException.class, () -> Belrenia$Data.parseFrom(wire(1, 9)));
        // Metadata has no such rule: field 1 alone parses.
        assertEquals("text/plain", Belrenia$Metadata.parseFrom(wire(1, "text/plain")).getMimeType());
    }

    @Test
    public void dagNodeRoundTrip() throws Exception {
        builders.PBLinkBuilder link = Telretia$PBLink.newBuilder();
        link.d();
        Telretia$PBLink.setHashFrom((Telretia$PBLink) link.h, bytes("hash"));
        link.d();
        Telretia$PBLink.setNameFrom((Telretia$PBLink) link.h, "");
        link.d();
        Telretia$PBLink.setTsizeFrom((Telretia$PBLink) link.h, 42);
        builders.PBNodeBuilder node = Telretia$PBNode.newBuilder();
        node.setNodeBytes(bytes("payload"));
        node.d();
        Telretia$PBNode.addLinksFrom((Telretia$PBNode) node.h, (Telretia$PBLink) link.build());
        Telretia$PBNode back = Telretia$PBNode.parseFrom(((Telretia$PBNode) node.build()).toByteArray());
        assertEquals(bytes("payload"), back.getData());
        assertEquals(1, back.getLinksCount());
        assertEquals(bytes("hash"), back.getLinks(0).getHash());
        assertEquals(42, back.getLinks(0).getTsize());
    }

    @Test
    public void swapRequestAndResponseRoundTrip() throws Exception {
        com.google.protobuf.x0_2 request = Swap$SwapRequest.newBuilder();
        request.d();
        Swap$SwapRequest.setBlockOf((Swap$SwapRequest) request.h, bytes("cid"));
        assertEquals(bytes("cid"), Swap$SwapRequest.parseFrom(request.build().toByteArray()).getBlock());

        com.google.protobuf.x0_2 block = Swap$SwapResponse.Block.newBuilder();
        block.d();
        Swap$SwapResponse.Block.setPrefixOf((Swap$SwapResponse.Block) block.h, bytes("pre"));
        block.d();
        Swap$SwapResponse.Block.setDataOf((Swap$SwapResponse.Block) block.h, bytes("data"));
        com.google.protobuf.x0_2 response = Swap$SwapResponse.newBuilder();
        response.d();
        // The status and a block are set together, and both must survive.
        Swap$SwapResponse.setStatusOf((Swap$SwapResponse) response.h, BlockAvailability.DontHave);
        response.d();
        Swap$SwapResponse.setBlockOf((Swap$SwapResponse) response.h, (Swap$SwapResponse.Block) block.build());
        Swap$SwapResponse back = Swap$SwapResponse.parseFrom(response.build().toByteArray());
        assertEquals(BlockAvailability.DontHave, back.getStatus());
        assertEquals(bytes("data"), back.getBlock().getData());
        assertEquals(bytes("pre"), back.getBlock().getPrefix());
        // An open (proto3) enum keeps an unknown number and reports it as UNRECOGNIZED.
        assertEquals(BlockAvailability.UNRECOGNIZED, Swap$SwapResponse.parseFrom(wire(1, 7)).getStatus());
    }

    @Test
    public void relayMessagesRoundTrip() throws Exception {
        com.google.protobuf.x0_2 peer = Circuit$Peer.newBuilder();
        peer.d();
        Circuit$Peer.assignId((Circuit$Peer) peer.h, bytes("peer"));
        com.google.protobuf.x0_2 hop = Circuit$HopMessage.newBuilder();
        hop.d();
        Circuit$HopMessage.assignType((Circuit$HopMessage) hop.h, HopMessageType.CONNECT);
        hop.d();
        Circuit$HopMessage.assignPeer((Circuit$HopMessage) hop.h, (Circuit$Peer) peer.build());
        Circuit$HopMessage back = Circuit$HopMessage.parseFrom(hop.build().toByteArray());
        assertEquals(HopMessageType.CONNECT, back.getType());
        assertEquals(bytes("peer"), back.getPeer().getId());

        // Expiry 99 in field 1, and two address entries in the repeated field 2.
        byte[] reservation = wire(1, 99L, 2, bytes("a1"), 2, bytes("a2"));
        // Type 2, the reservation in field 3, a limit in field 4 (duration 120, data 4096) and
        // status 100 in field 5. The asserts below read 2 as STATUS and 100 as OK.
        byte[] status = wire(1, 2, 3, reservation, 4, wire(1, 120, 2, 4096L), 5, 100);
        Circuit$HopMessage answer = Circuit$HopMessage.parseFrom(status);
        assertEquals(HopMessageType.STATUS, answer.getType());
        assertEquals(HopStatus.OK, answer.getStatus());
        assertEquals(99, answer.getReservation().getExpire());
        assertEquals(2, answer.getReservation().getAddrsCount());
        assertTrue(answer.hasLimit());
        assertEquals(120, answer.getLimit().getDuration());
        assertEquals(4096, answer.getLimit().getData());
        // Re-encoding gives the very same bytes. The fields here are in ascending number order, as
        // the generated encoder writes them, and every varint is positive.
        assertArrayEquals(status, answer.toByteArray());
        // Another open enum: 999 is kept as UNRECOGNIZED rather than dropped.
        assertEquals(HopStatus.UNRECOGNIZED, Circuit$HopMessage.parseFrom(wire(5, 999)).getStatus());
        // The reservation on its own also re-encodes byte for byte.
        assertArrayEquals(reservation, Circuit$Reservation.parseFrom(reservation).toByteArray());

        com.google.protobuf.x0_2 stop = Circuit$StopMessage.newBuilder();
        stop.d();
        // Sets the type to STATUS, as checked below.
        Circuit$StopMessage.assignStatusType((Circuit$StopMessage) stop.h);
        stop.d();
        Circuit$StopMessage.assignStatus((Circuit$StopMessage) stop.h, HopStatus.CONNECTION_FAILED);
        Circuit$StopMessage stopBack = Circuit$StopMessage.parseFrom(stop.build().toByteArray());
        assertEquals(circuitpb.StopMessageType.STATUS, stopBack.getType());
        assertEquals(HopStatus.CONNECTION_FAILED, stopBack.getStatus());
    }

    @Test
    public void holePunchRoundTripAndClosedEnum() throws Exception {
        com.google.protobuf.x0_2 punch = Melvovia$MelvoVia.newBuilder();
        punch.d();
        Melvovia$MelvoVia.applyType((Melvovia$MelvoVia) punch.h, MelvoViaType.SYNC);
        punch.d();
        Melvovia$MelvoVia.appendObsAddrs((Melvovia$MelvoVia) punch.h, bytes("addr"));
        Melvovia$MelvoVia back = Melvovia$MelvoVia.parseFrom(punch.build().toByteArray());
        assertEquals(MelvoViaType.SYNC, back.getType());
        assertEquals(bytes("addr"), back.getObsAddrs(0));
        // 200 is no hole-punch type: the required type counts as missing.
        assertThrows(InvalidProtocolBufferException.class, () -> Melvovia$MelvoVia.parseFrom(wire(1, 200)));
    }

    @Test
    public void identifyRoundTripDelimited() throws Exception {
        builders.IdentifyBuilder builder = IdentifyOuterClass$Identify.newBuilder();
        builder.d();
        // The defaults give the agent and protocol versions asserted below.
        IdentifyOuterClass$Identify.setDefaultAgentVersion((IdentifyOuterClass$Identify) builder.h);
        IdentifyOuterClass$Identify.setDefaultProtocolVersion((IdentifyOuterClass$Identify) builder.h);
        IdentifyOuterClass$Identify.setPublicKeyFrom((IdentifyOuterClass$Identify) builder.h, bytes("key"));
        IdentifyOuterClass$Identify.appendListenAddr((IdentifyOuterClass$Identify) builder.h, bytes("l1"));
        IdentifyOuterClass$Identify.appendProtocol((IdentifyOuterClass$Identify) builder.h, "/ipfs/id/1.0.0");
        IdentifyOuterClass$Identify.setObservedAddrFrom((IdentifyOuterClass$Identify) builder.h, bytes("obs"));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ((MessageLite) builder.build()).writeDelimitedTo(out);
        IdentifyOuterClass$Identify back = IdentifyOuterClass$Identify.parseDelimitedFrom(new ByteArrayInputStream(out.toByteArray()));
        assertEquals("lite/0.9.0/", back.getAgentVersion());
        assertEquals("ipfs/0.1.0", back.getProtocolVersion());
        assertEquals(bytes("key"), back.getPublicKey());
        assertEquals(bytes("l1"), back.getListenAddrs(0));
        assertEquals("/ipfs/id/1.0.0", back.getProtocols(0));
        assertEquals(bytes("obs"), back.getObservedAddr());
    }

    @Test
    public void reachabilityProbeRoundTrip() throws Exception {
        pelnotia.pb.PeerInfoBuilder info = Pelnotia$Message.PeerInfo.newBuilder();
        info.d();
        Pelnotia$Message.PeerInfo.assignId((Pelnotia$Message.PeerInfo) info.h, bytes("me"));
        Pelnotia$Message.PeerInfo.addAddr((Pelnotia$Message.PeerInfo) info.h, bytes("a"));
        pelnotia.pb.DialBuilder dial = Pelnotia$Message.Dial.newBuilder();
        dial.d();
        Pelnotia$Message.Dial.assignPeer((Pelnotia$Message.Dial) dial.h, (Pelnotia$Message.PeerInfo) info.build());
        pelnotia.pb.MessageBuilder message = Pelnotia$Message.newBuilder();
        message.d();
        // Sets the type to DIAL, as checked below.
        Pelnotia$Message.setDialType((Pelnotia$Message) message.h);
        Pelnotia$Message.assignDial((Pelnotia$Message) message.h, (Pelnotia$Message.Dial) dial.build());
        Pelnotia$Message back = Pelnotia$Message.parseFrom(((MessageLite) message.build()).toByteArray());
        assertEquals(enums.MessageType.DIAL, back.getType());
        assertEquals(bytes("me"), back.getDial().getPeer().getId());
        assertEquals(bytes("a"), back.getDial().getPeer().getAddrs(0));

        // Type 1 (DIAL_RESPONSE) with a dial response in field 3. Inside it: status 100, the text
        // "refused", and bytes in its field 3.
        Pelnotia$Message response = Pelnotia$Message.parseFrom(wire(1, 1, 3, wire(1, 100, 2, "refused", 3, bytes("x"))));
        assertEquals(enums.MessageType.DIAL_RESPONSE, response.getType());
        assertEquals(DialStatus.E_DIAL_ERROR, response.getDialResponse().getStatus());
        assertEquals("refused", response.getDialResponse().getStatusText());
        // A status number outside the enum is not taken as a status.
        assertFalse(Pelnotia$Message.parseFrom(wire(1, 1, 3, wire(1, 7))).getDialResponse().hasStatus());
    }

    @Test
    public void exchangeMessageRoundTrip() throws Exception {
        com.google.protobuf.x0_2 entry = MessageOuterClass$Message.Wantlist.Entry.newBuilder();
        entry.d();
        MessageOuterClass$Message.Wantlist.Entry.assignBlock((MessageOuterClass$Message.Wantlist.Entry) entry.h, bytes("cid"));
        MessageOuterClass$Message.Wantlist.Entry.assignWantType((MessageOuterClass$Message.Wantlist.Entry) entry.h, WantType.Have);
        com.google.protobuf.x0_2 wantlist = MessageOuterClass$Message.Wantlist.newBuilder();
        wantlist.d();
        MessageOuterClass$Message.Wantlist.appendEntry((MessageOuterClass$Message.Wantlist) wantlist.h, (MessageOuterClass$Message.Wantlist.Entry) entry.build());
        com.google.protobuf.x0_2 presence = MessageOuterClass$Message.BlockPresence.newBuilder();
        presence.d();
        MessageOuterClass$Message.BlockPresence.assignCid((MessageOuterClass$Message.BlockPresence) presence.h, bytes("cid"));
        MessageOuterClass$Message.BlockPresence.assignType((MessageOuterClass$Message.BlockPresence) presence.h, messagetypes.BlockPresenceType.DontHave);
        com.google.protobuf.x0_2 message = MessageOuterClass$Message.newBuilder();
        message.d();
        MessageOuterClass$Message.assignWantlist((MessageOuterClass$Message) message.h, (MessageOuterClass$Message.Wantlist) wantlist.build());
        MessageOuterClass$Message.appendBlockPresence((MessageOuterClass$Message) message.h, (MessageOuterClass$Message.BlockPresence) presence.build());
        MessageOuterClass$Message back = MessageOuterClass$Message.parseFrom(message.build().toByteArray());
        assertEquals(WantType.Have, back.getWantlist().getEntries(0).getWantType());
        assertEquals(bytes("cid"), back.getWantlist().getEntries(0).getBlock());
        assertEquals(messagetypes.BlockPresenceType.DontHave, back.getBlockPresences(0).getType());
    }

    @Test
    public void recordsRoundTrip() throws Exception {
        // Field 3 repeats. The two entries keep their order, so index 1 is m2, and the record
        // re-encodes to the same bytes.
        byte[] peerRecord = wire(1, bytes("id"), 2, 7L, 3, wire(1, bytes("m1")), 3, wire(1, bytes("m2")));
        PeerRecordOuterClass$PeerRecord record = PeerRecordOuterClass$PeerRecord.parseFrom(peerRecord);
        assertEquals(7, record.getSeq());
        assertEquals(bytes("m2"), record.getAddresses(1).getMultiaddr());
        assertArrayEquals(peerRecord, record.toByteArray());

        ipnsrecord.IpnsRecordBuilder ipns = Ipns$IpnsRecord.newBuilder();
        ipns.d();
        Ipns$IpnsRecord.putValue((Ipns$IpnsRecord) ipns.h, bytes("/ipfs/x"));
        // Sets the validity type to EOL, as checked below.
        Ipns$IpnsRecord.putEolValidityType((Ipns$IpnsRecord) ipns.h);
        Ipns$IpnsRecord.putValidity((Ipns$IpnsRecord) ipns.h, bytes("2030"));
        Ipns$IpnsRecord.putSequence((Ipns$IpnsRecord) ipns.h, 3);
        Ipns$IpnsRecord back = Ipns$IpnsRecord.parseFrom(((MessageLite) ipns.build()).toByteArray());
        assertEquals(bytes("/ipfs/x"), back.getValue());
        assertEquals(ipnsrecord.ValidityType.EOL, back.getValidityType());
        assertEquals(3, back.getSequence());

        com.google.protobuf.x0_2 dht = Dht$Message.newBuilder();
        dht.d();
        Dht$Message.assignType((Dht$Message) dht.h, MessageType.FIND_NODE);
        Dht$Message.assignKey((Dht$Message) dht.h, bytes("k"));
        byte[] encoded = dht.build().toByteArray();
        Dht$Message dhtBack = Dht$Message.parseFrom(encoded);
        assertEquals(MessageType.FIND_NODE, dhtBack.getType());
        assertEquals(bytes("k"), dhtBack.getKey());
        // Field 8 holds one closer peer: id, address and connection 1, which reads back as
        // CONNECTED.
        byte[] withPeer = wire(8, wire(1, bytes("p"), 2, bytes("a"), 3, 1));
        assertEquals(dhttypes.Connectedness.CONNECTED, Dht$Message.parseFrom(withPeer).getCloserPeers(0).getConnection());
    }

    @Test
    public void keyMessagesRoundTripAndRequiredFields() throws Exception {
        com.google.protobuf.x0_2 builder = Crypto.PublicKey.newBuilder();
        builder.d();
        // Type and data are set in one call.
        Crypto.PublicKey.assign((Crypto.PublicKey) builder.h, KeyType.Ed25519, bytes("0123456789"));
        Crypto.PublicKey back = Crypto.PublicKey.parseFrom(((MessageLite) builder.build()).toByteArray());
        assertEquals(KeyType.Ed25519, back.getType());
        assertEquals(bytes("0123456789"), back.getData());
        // A private key with its type but no data field is refused, since data is required.
        assertThrows(InvalidProtocolBufferException.class, () -> Crypto.PrivateKey.parseFrom(wire(1, 1)));
        // 9 is no key type, so the required type counts as missing even though data is present.
        assertThrows(InvalidProtocolBufferException.class, () -> Crypto.PublicKey.parseFrom(wire(1, 9, 2, bytes("k"))));
    }
}
