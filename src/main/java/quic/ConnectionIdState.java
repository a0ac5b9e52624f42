/*
 * Tracks the connection ids of one connection in both directions. registry holds the ids this side
 * issues, starting with one random 8-byte id, and connectionIds holds the ids the peer announces.
 * Incoming NEW_CONNECTION_ID frames pass through onNewConnectionId, which stores or retires them
 * and enforces activeLimit. Incoming RETIRE_CONNECTION_ID frames pass through
 * onRetireConnectionId, which retires a local id, unregisters it from connectionRegistry and
 * issues a replacement once fewer than issueThreshold stay active. issueNewConnectionId and
 * sendRetire encode their frames by hand and queue them on frameSender, and protocol errors go to
 * errorHandler as ConnectionCloseException rather than being thrown.
 */
package quic;

import java.nio.ByteBuffer;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Objects;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import app.work.database.Pacer;
import handlers.AckHandler;
import tokens.ConnectionTable;
import util.DefaultSettings;

public final class ConnectionIdState {
    public static final int INITIAL_SEQUENCE = 0;
    public final Pacer frameSender;
    public final ConnectionIdSet registry;
    public final Consumer errorHandler;
    public final byte[] resetToken;
    public final ConnectionRegistry connectionRegistry;
    /**
     * Length of every id this side issues; issueNewConnectionId writes it as a single length byte.
     */
    public final int cidLength;
    public final byte[] localCid;
    /**
     * Most peer ids allowed active at once; onNewConnectionId reports CONNECTION_ID_LIMIT_ERROR
     * above it.
     */
    public final AtomicInteger activeLimit;
    public final ConnectionIdSet connectionIds;
    /**
     * Peer id the connection started with, or DefaultSettings.EMPTY when the peer uses zero-length
     * ids.
     */
    public final byte[] initialPeerId;
    /**
     * A new local id is issued when the local active count drops below this value.
     */
    public final AtomicInteger issueThreshold;

    /**
     * Builds state with its own ConnectionTable and a random peer id, so connectionIds is never
     * null here and onNewConnectionId does not reject frames as zero-length.
     */
    public ConnectionIdState(Pacer frameSender, ConnectionConsumer errorHandler) {
        this.issueThreshold =
                new AtomicInteger(4);
        this.activeLimit = new AtomicInteger(4);
        this.frameSender = frameSender;
        this.registry = ConnectionIdSet.random(8);
        this.cidLength = 8;
        this.localCid = this.registry.current();
        this.errorHandler = errorHandler;
        // The same 8 random bytes seed the peer id set and serve as the initial peer id.
        byte[] bytes = new byte[8];
        new SecureRandom().nextBytes(bytes);
        this.resetToken = bytes;
        this.connectionIds = new ConnectionIdSet(this.resetToken);
        this.initialPeerId = this.resetToken;
        this.connectionRegistry = new ConnectionTable();
    }

    public ConnectionIdState(byte[] connectionId, byte[] token, ConnectionRegistry connectionRegistry, Pacer frameSender, ConnectionConsumer errorHandler) {
        this.issueThreshold =

                new AtomicInteger(4);
        this.resetToken = token;
        this.cidLength = 8;
        this.activeLimit = new AtomicInteger(4);
        this.connectionRegistry = connectionRegistry;
        this.frameSender = frameSender;
        this.errorHandler = errorHandler;
        this.registry = ConnectionIdSet.random(8);
        this.localCid = this.registry.current();
        // A null or empty peer id leaves connectionIds null, which makes onNewConnectionId answer
        // every frame with PROTOCOL_VIOLATION.
        if (connectionId == null || connectionId.length == 0) {
            this.connectionIds = null;
            this.initialPeerId = DefaultSettings.EMPTY;
        } else {
            this.connectionIds = new ConnectionIdSet(connectionId);
            this.initialPeerId = connectionId;
        }
    }


    /**
     * Checks run in order: zero-length peer ids first, then retirePriorTo above the frame's own
     * sequence, then a sequence already seen. A repeat carrying the same id is accepted and still
     * goes through the retire and limit steps. A repeat carrying a different id is reported and
     * the method returns.
     */
    public final void onNewConnectionId(NewConnectionIdFrame newConnectionIdFrame) {
        if (this.connectionIds == null) {
            errorHandler.accept(new ConnectionCloseException(TransportErrorCode.PROTOCOL_VIOLATION, "new connection id frame not allowed when using zero-length connection ID"));
        } else if (newConnectionIdFrame.retirePriorTo() > newConnectionIdFrame.sequenceNumber()) {
            errorHandler.accept(new ConnectionCloseException(TransportErrorCode.FRAME_ENCODING_ERROR, "exceeding active connection id limit"));
        } else {
            ConnectionIdEntry existing = this.connectionIds.find(newConnectionIdFrame.sequenceNumber());
            if (existing == null) {
                ConnectionIdSet connectionIds = this.connectionIds;
                int sequenceNumber = newConnectionIdFrame.sequenceNumber();
                // Ids below the retire threshold are stored as retired right away
                boolean active;
                // Example: with a stored retirePriorTo of 3, a frame with sequence 2 is kept with
                // status 4 and answered at once by sendRetire(2).
                if (sequenceNumber >= connectionIds.retirePriorTo) {
                    ((ConcurrentSkipListSet<ConnectionIdEntry>) connectionIds.entries).add(new ConnectionIdEntry(sequenceNumber,
                            newConnectionIdFrame.connectionId(),
                            newConnectionIdFrame.statelessResetToken(), 1));
                    active = true;
                } else {
                    ((ConcurrentSkipListSet<ConnectionIdEntry>) connectionIds.entries).add(new ConnectionIdEntry(sequenceNumber,
                            newConnectionIdFrame.connectionId(),
                            newConnectionIdFrame.statelessResetToken(), 4));
                    active = false;
                }
                if (!active) {
                    sendRetire(newConnectionIdFrame.sequenceNumber());
                }
            } else if (!Arrays.equals(existing.connectionId, newConnectionIdFrame.connectionId())) {
                this.errorHandler.accept(new ConnectionCloseException(TransportErrorCode.PROTOCOL_VIOLATION, "different cids or same sequence number"));
                return;
            }
            // Raising the threshold to 2 with active entries 0, 1 and 2 marks 0 and 1 with status
            // 4 and collects them; entries already at status 4 are skipped, so none is collected
            // twice.
            if (newConnectionIdFrame.retirePriorTo() > 0) {
                ConnectionIdSet connectionIds = this.connectionIds;
                int retirePriorTo = newConnectionIdFrame.retirePriorTo();
                connectionIds.retirePriorTo = retirePriorTo;
                ArrayList<Integer> sequences = new ArrayList<>();
                for (ConnectionIdEntry packet : (ConcurrentSkipListSet<ConnectionIdEntry>) connectionIds.entries) {
                    if (packet.sequenceNumber < retirePriorTo && packet.status != 4) {
                        packet.status = 4;
                        sequences.add(packet.sequenceNumber);
                    }
                }
                ((ConnectionIdEntry) ((ConcurrentSkipListSet<ConnectionIdEntry>) connectionIds.entries).stream().filter(new ValidationPredicate(1)).findFirst().orElseThrow(new MissingCidSupplier<IllegalStateException>(0))).status = 2;
                // Each collected sequence is handed to CidConsumer(this, 1), and only after the
                // statuses above are set.
                sequences.forEach(new CidConsumer(this, 1));
            }
            // The limit is checked only after this frame's retirements have been applied.
            if (this.connectionIds.activeCount() > this.activeLimit.get()) {
                this.errorHandler.accept(new ConnectionCloseException(TransportErrorCode.CONNECTION_ID_LIMIT_ERROR, "exceeding active connection id limit"));
            }
        }
    }

    /**
     * destinationCid is the id the frame's packet was addressed to. A sequence above the highest
     * local one is a PROTOCOL_VIOLATION, and retiring the id in use is refused the same way.
     * Retiring an id already at status 4 does nothing.
     */
    public final void onRetireConnectionId(RetireConnectionIdFrame retireConnectionIdFrame, byte[] destinationCid) {
        int maxSequence = 0;
        for (ConnectionIdEntry packet : (ConcurrentSkipListSet<ConnectionIdEntry>) this.registry.entries) {
            if (packet.sequenceNumber > maxSequence) {
                maxSequence = packet.sequenceNumber;
            }
        }
        if (retireConnectionIdFrame.sequenceNumber > maxSequence) {
            this.errorHandler.accept(new ConnectionCloseException(TransportErrorCode.PROTOCOL_VIOLATION, "invalid connection ID sequence number"));
            return;
        }
        ConnectionIdEntry current = this.registry.find(retireConnectionIdFrame.sequenceNumber);
        // A sequence that is not above the maximum but is absent from registry throws
        // NullPointerException here instead of reaching errorHandler.
        Objects.requireNonNull(current);
        if (Arrays.equals(current.connectionId, destinationCid)) {
            this.errorHandler.accept(new ConnectionCloseException(TransportErrorCode.PROTOCOL_VIOLATION, "cannot retire current connection ID"));
            return;
        }

        ConnectionIdEntry packet = registry.find(retireConnectionIdFrame.sequenceNumber);
        byte[] retiredToken = null;
        if (packet != null && packet.status != 4) {
            packet.status = 4;
            retiredToken = packet.connectionId;
        }
        byte[] token = retiredToken;

        // Only a fresh retirement unregisters the id and may trigger a replacement, so a repeated
        // RETIRE_CONNECTION_ID issues no extra id.
        if (token != null) {
            connectionRegistry.unregister(token);
            if (registry.activeCount() < issueThreshold.get()) {
                issueNewConnectionId();
            }
        }
    }


    /**
     * Nothing happens when cid already equals registry.current(). Otherwise the entries are
     * updated through AckHandler(4) and AckHandler(5). hasReserve is true only when an entry
     * matching cid passes ValidationPredicate(2), and only then can a new id be issued.
     */
    public final void updateLocalCid(byte[] cid) {
        ConnectionIdSet registry = this.registry;
        boolean hasReserve = false;
        if (!Arrays.equals(registry.current(), cid)) {
            Collection<ConnectionIdEntry> entries = (ConcurrentSkipListSet<ConnectionIdEntry>) registry.entries;
            entries.stream().filter(new CurrentCidPredicate(0, registry)).forEach(new AckHandler(4));
            hasReserve = entries.stream().filter(new CidPredicate(1, cid)).anyMatch(new ValidationPredicate(2));
            entries.stream().filter(new CidPredicate(2, cid)).forEach(new AckHandler(5));
            DefaultSettings.format(registry.current());
        }
        if (hasReserve && registry.activeCount() < this.issueThreshold.get()) {
            issueNewConnectionId();
        }
    }


    /**
     * Picks the sequence one above the highest local one, counting from 0, so entries 0, 1 and 3
     * give 4. The new random id is stored with status 1 and a null reset token and registered in
     * connectionRegistry under registry.initialId(). It is then announced with retirePriorTo 0 and
     * a fresh 16-byte reset token.
     */
    public final void issueNewConnectionId() {
        ConnectionIdSet registry = this.registry;
        int cidLength = this.cidLength;
        int candidateSeq = 0;
        for (ConnectionIdEntry packet : (ConcurrentSkipListSet<ConnectionIdEntry>) registry.entries) {
            if (packet.sequenceNumber > candidateSeq) {
                candidateSeq = packet.sequenceNumber;
            }
        }
        int nextSeq = candidateSeq + 1;
        byte[] bytes = new byte[cidLength];
        new SecureRandom().nextBytes(bytes);
        ConnectionIdEntry packet = new ConnectionIdEntry(nextSeq, bytes, null, 1);
        ((ConcurrentSkipListSet<ConnectionIdEntry>) registry.entries).add(packet);
        this.connectionRegistry.register(this.registry.initialId(), packet.connectionId);
        Pacer sender = this.frameSender;
        byte[] cid = packet.connectionId;
        // stateless reset token
        byte[] token = new byte[16];
        Frame.random.nextBytes(token);
        // The type byte and the length byte make up the 2; with one-byte varints and an 8-byte id
        // this is 2 + 1 + 1 + 8 + 16 = 28 bytes.
        int n = 2 + VarInt.encodedLength(nextSeq) + VarInt.encodedLength(0) + cid.length + 16;
        ByteBuffer bb = ByteBuffer.allocate(n);
        bb.put((byte) 0x18);
        VarInt.encodeInt(nextSeq, bb);
        VarInt.encodeInt(0, bb);
        bb.put((byte) cid.length);
        bb.put(cid);
        bb.put(token);
        sender.enqueueFrame(new Frame(FrameType.NewConnectionIdFrame, bb.array()), new CidConsumer(this, 0));
    }

    /**
     * Encodes a RETIRE_CONNECTION_ID frame as type byte 25 followed by the sequence varint; a null
     * num throws NullPointerException on unboxing.
     */
    public final void sendRetire(Integer num) {
        int id = num;
        int bb = VarInt.encodedLength(id) + 1;
        ByteBuffer bb2 = ByteBuffer.allocate(bb);
        bb2.put((byte) 25);
        VarInt.encodeInt(id, bb2);
        frameSender.enqueueFrame(new Frame(FrameType.RetireConnectionIdFrame, bb2.array()), new CidConsumer(this, 2));

    }
}
