/*
 * Holds what a connection needs per packet number space and what its streams share. Arrays of
 * three (ack trackers, sent-packet registries, send queues, writers, crypto streams) are indexed
 * by PacketNumberSpace ordinal, and keys sit in one reference per space and direction, chosen by
 * role. Received stream and flow-control frames update the stream map and the peer's limits.
 * Stream-count limits turn into semaphore permits that createStream waits on.
 * setLossDetectionTimer arms a probe time per space, and onLossDetectionTimeout, run by the sender
 * loop, either rechecks losses or queues a probe and backs off.
 */
package quic;

import ack.AckTracker;
import app.handshake.MessageProcessor;
import app.work.database.Pacer;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Deque;
import java.util.HexFormat;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import java.util.function.Function;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Per-space state of a connection (keys, send queues, writers, sent-packet registries, crypto
 * streams), its streams and the peer's flow-control limits.
 */
public abstract class QuicConnectionBase extends CongestionController {
    private static final byte[] INITIAL_SALT_V1 = HexFormat.of().parseHex("38762cf7f55934b34d179ae6a4c80cadccbb7f0a");
    private static final byte[] INITIAL_SALT_V2 = HexFormat.of().parseHex("0dede3def700a6db819381be6e269dcbf9bd2ed9");

    /**
     * Shared by all connections in the process; the first connection gets 1.
     */
    private static final AtomicInteger CONNECTION_COUNTER = new AtomicInteger(0);

    /** Number of the connection within this process, e.g. as a map key. */
    public final int connectionId = CONNECTION_COUNTER.incrementAndGet();
    public final QuicVersion version;
    public final Role role;
    /** Given a peer-opened stream, returns the Consumer of its received data. */
    public final Function remote;
    /**
     * One per space: Initial, Handshake and App by ordinal.
     */
    public final AckTracker[] ackTrackers = {new AckTracker(), new AckTracker(), new AckTracker()};
    public final PacketRegistry[] registries = {new PacketRegistry(this), new PacketRegistry(this), new PacketRegistry(this)};
    public final Pacer[] senders = {new Pacer(8, null), new Pacer(8, null), new Pacer(8, null)};
    /**
     * Filled in by the constructor; cryptoStreams stays empty until registerTlsEngine runs.
     */
    public final PacketWriter[] writers = new PacketWriter[3];
    public final CryptoStream[] cryptoStreams = new CryptoStream[3];
    /**
     * Keyed by stream id; filled by createStream for local streams and by processStreamFrame for
     * peer-opened ones.
     */
    public final ConcurrentHashMap<Integer, ReadableStream> streams = new ConcurrentHashMap<>();
    /**
     * Index of the next locally opened stream; a stream id is this index shifted left by 2 plus
     * the initiator bit.
     */
    public final AtomicInteger nextStreamIndex = new AtomicInteger(0);
    /**
     * Probe timeouts in a row; each one doubles the next timeout, and handshake confirmation
     * resets it to 0.
     */
    public final AtomicInteger ptoCount = new AtomicInteger(0);
    public final AtomicBoolean keepAlive = new AtomicBoolean(false);

    /**
     * Null until derived, and set back to null when the space is discarded; getSendKeys and
     * getReceiveKeys choose among them by role.
     */
    public final AtomicReference<PacketKeys> clientInitialKeys = new AtomicReference<>();
    public final AtomicReference<PacketKeys> serverInitialKeys = new AtomicReference<>();
    public final AtomicReference<PacketKeys> clientHandshakeKeys = new AtomicReference<>();
    public final AtomicReference<PacketKeys> serverHandshakeKeys = new AtomicReference<>();
    public final AtomicReference<PacketKeys> clientAppKeys = new AtomicReference<>();
    public final AtomicReference<PacketKeys> serverAppKeys = new AtomicReference<>();

    /** Receive limits this side announced: per stream, and for the connection. */
    public long maxStreamDataBidiLocal = 524288L;
    /**
     * maxDataUpdateThreshold is 786432 / 10 rounded down.
     */
    public long receiveMaxData = 786432L;
    public long announcedMaxData = 786432L;
    public final long maxDataUpdateThreshold = 78643L;

    /** Send limits the peer announced. */
    public volatile long peerMaxData;
    /**
     * Bytes of stream data sent so far, to compare with peerMaxData.
     */
    public final AtomicLong dataSent = new AtomicLong(0L);
    public volatile long peerMaxStreamDataBidiLocal;
    public volatile long peerMaxStreamDataBidiRemote;
    public volatile long peerMaxStreamDataUni;
    /**
     * Highest stream counts the peer has allowed; they only grow (see setMaxStreamsBidi).
     */
    public final AtomicLong maxBidiStreams = new AtomicLong(0L);
    public final AtomicLong maxUniStreams = new AtomicLong(0L);
    /**
     * Start at zero, so createStream waits until the peer's first stream limit releases permits.
     */
    public final Semaphore bidiStreamPermits = new Semaphore(0);
    public final Semaphore uniStreamPermits = new Semaphore(0);

    protected QuicConnectionBase(QuicVersion version, Role role, int initialRtt, Function remote) {
        super(initialRtt);
        this.version = version;
        this.role = role;
        this.remote = remote;
        // Each writer uses the same space's queue and ack tracker.
        for (PacketNumberSpace space : PacketNumberSpace.levels) {
            int i = space.ordinal();
            writers[i] = new PacketWriter(version, space, senders[i], ackTrackers[i]);
        }
    }

    /** Wakes the sender thread. */
    public abstract void sendPending();

    public abstract void armIdleTimer(long timeout);

    /** Builds the crypto stream of each space around the TLS engine. */
    public final void registerTlsEngine(MessageProcessor engine) {
        // Must run before the TLS engine produces its first message, which is written to these
        // streams.
        for (PacketNumberSpace space : PacketNumberSpace.levels) {
            cryptoStreams[space.ordinal()] = new CryptoStream(version, space, role, engine, senders[space.ordinal()]);
        }
    }

    /**
     * Derives the Initial keys from the client's first destination connection id (RFC 9001
     * section 5.2).
     */
    public final void configure(byte[] initialDestinationId) {
        try {
            // An HMAC-SHA256 keyed with the version's salt over the id is the HKDF extract step,
            // giving the shared initial secret.
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(version.isVersion2() ? INITIAL_SALT_V2 : INITIAL_SALT_V1, "HmacSHA256"));
            byte[] initialSecret = mac.doFinal(initialDestinationId);
            // Both directions are derived: the client keys protect what the client sends, the
            // server keys what the server sends.
            clientInitialKeys.set(PacketKeys.fromInitialSecret(version, initialSecret, Role.Client));
            serverInitialKeys.set(PacketKeys.fromInitialSecret(version, initialSecret, Role.Server));
        } catch (Exception e) {
            // Any crypto provider failure becomes unchecked, since no Initial packet can be
            // protected without these keys.
            throw new IllegalStateException(e);
        }
    }

    public final boolean isDiscarded(PacketNumberSpace space) {
        // True once discardLevel has closed the space's registry.
        return registries[space.ordinal()].closed;
    }

    public final PacketKeys getSendKeys(PacketNumberSpace space) {
        // A client sends with the client keys and receives with the server's, and a server the
        // reverse; null before derivation or after a discard.
        return keys(space, role == Role.Client).get();
    }

    public final PacketKeys getReceiveKeys(PacketNumberSpace space) {
        return keys(space, role != Role.Client).get();
    }

    private AtomicReference<PacketKeys> keys(PacketNumberSpace space, boolean client) {
        return switch (space) {
            case Initial -> client ? clientInitialKeys : serverInitialKeys;
            case Handshake -> client ? clientHandshakeKeys : serverHandshakeKeys;
            case App -> client ? clientAppKeys : serverAppKeys;
        };
    }

    /** Drops a space: its keys, queued frames and packets in flight. */
    public final void discardLevel(PacketNumberSpace space) {
        int i = space.ordinal();
        // The registry is closed first, so isDiscarded is already true while the queues empty;
        // afterwards getSendKeys returns null, so the loss timer skips the space.
        registries[i].close();
        ((Deque) senders[i].pending).clear();
        ((Deque) senders[i].buffers).clear();
        keys(space, true).set(null);
        keys(space, false).set(null);
    }

    public final void clearSendQueues() {
        for (Pacer sender : senders) {
            ((Deque) sender.pending).clear();
            ((Deque) sender.buffers).clear();
        }
    }

    public final void cleanup() {
        // Only empties the send queues of all three spaces.
        clearSendQueues();
    }

    public final void sendFrame(PacketNumberSpace space, Frame frame, Consumer callback) {
        // The callback goes with the frame into the space's queue.
        senders[space.ordinal()].enqueueFrame(frame, callback);
    }

    /**
     * A client assumes the server still limits what it sends until a Handshake packet is
     * acknowledged or the Handshake space is dropped (RFC 9002 section 6.2.2.1).
     */
    public final boolean peerAwaitingAddressValidation() {
        // largestPacketNumber below 0 means no Handshake packet has been acknowledged yet; a
        // server never waits on this.
        return role == Role.Client && !isDiscarded(PacketNumberSpace.Handshake)
                && registries[PacketNumberSpace.Handshake.ordinal()].largestPacketNumber.get() < 0;
    }

    public final void setMaxStreamsBidi(long max) {
        // Keeps the larger of the old and new limit; only a rise releases permits. Example: old
        // 10, new 16 releases 6; a new 8 releases none.
        long old = maxBidiStreams.getAndAccumulate(max, Math::max);
        if (max > old) {
            bidiStreamPermits.release((int) (max - old));
        }
    }

    public final void setMaxStreamsUni(long max) {
        long old = maxUniStreams.getAndAccumulate(max, Math::max);
        if (max > old) {
            uniStreamPermits.release((int) (max - old));
        }
    }

    public final void onHandshakeStateChanged(HandshakeState state) {
        if (state == HandshakeState.Confirmed) {
            // After confirmation the backoff starts over and the timers are rearmed with it.
            ptoCount.set(0);
            setLossDetectionTimer();
        }
    }

    /**
     * Arms the probe timeout of each space with packets in flight (RFC 9002 section 6.2.1);
     * onLossDetectionTimeout acts on it.
     */
    @Override
    public final void setLossDetectionTimer() {
        // -1 means no RTT sample yet: the initial RTT and half of it stand in.
        int smoothed = smoothedRtt.get() == -1 ? initialRtt : smoothedRtt.get();
        int variance = rttVar.get() == -1 ? initialRtt / 2 : rttVar.get();
        // Example with initialRtt 500 and no samples: 500 + max(2 * 500, 1) = 1500 ms; with
        // ptoCount 2 it becomes 6000 ms.
        long pto = (smoothed + Math.max(4L * variance, 1L)) << ptoCount.get();
        for (PacketNumberSpace space : PacketNumberSpace.levels) {
            PacketRegistry registry = registries[space.ordinal()];
            // Only spaces with packets in flight get a time; App adds the peer's maxAckDelay, and
            // -1 disarms the others.
            registry.ptoTime = registry.count.get() > 0
                    ? registry.lastAckElicitingSentTime + pto + (space == PacketNumberSpace.App ? maxAckDelay : 0) : -1L;
        }
    }

    /**
     * The loss detection timer, run by the sender loop (RFC 9002 section 6.2): a space whose loss
     * time passed has its packets checked again; on a passed probe timeout the frames of the
     * space's oldest packet in flight (a PING when there is none) go out again at once and the
     * next timeout doubles.
     */
    public final void onLossDetectionTimeout() {
        long now = System.currentTimeMillis();
        for (PacketRegistry registry : registries) {
            // A passed loss time wins over any probe timeout, and only the first such space is
            // handled per call.
            if (registry.lossTime != -1L && now >= registry.lossTime) {
                registry.detectLostPackets();
                setLossDetectionTimer();
                return;
            }
        }
        for (PacketNumberSpace space : PacketNumberSpace.levels) {
            PacketRegistry registry = registries[space.ordinal()];
            // Spaces are tried in Initial, Handshake, App order, and a space whose send keys are
            // gone is skipped; only one probe is queued per call.
            if (registry.ptoTime != -1L && now >= registry.ptoTime && getSendKeys(space) != null) {
                // Resends the frames of the oldest ack-eliciting packet still unacknowledged and
                // not lost, without ACK and PADDING; if there is none, a lone PING is sent.
                Frame[] probe = registry.entries.values().stream()
                        .filter(info -> !info.acknowledged && !info.lost && Packet.isAckEliciting(info.packet))
                        .min(Comparator.comparingLong(info -> info.packet.getPacketNumber()))
                        .map(info -> Arrays.stream(info.packet.getFrames())
                                .filter(frame -> frame.type != FrameType.AckFrame && frame.type != FrameType.PaddingFrame)
                                .toArray(Frame[]::new))
                        .orElse(new Frame[]{Frame.pingFrame});
                ((Deque) senders[space.ordinal()].buffers).add(probe);
                // Incremented before rearming, so the new timeout is already doubled.
                ptoCount.incrementAndGet();
                setLossDetectionTimer();
                return;
            }
        }
    }

    /**
     * Hands a received STREAM frame to its stream; a peer-opened stream is created on its first
     * frame.
     */
    public static void processStreamFrame(AbstractQuicConnection connection, StreamFrame frame) throws ConnectionCloseException {
        ReadableStream stream = connection.streams.get(frame.streamId);
        if (stream == null) {
            // The low bit of a stream id names the initiator (0 client, 1 server), so for a client
            // odd ids are peer-opened.
            boolean peerOpened = (frame.streamId & 1) == (connection.role == Role.Client ? 1 : 0);
            if (!peerOpened) {
                // A local id at or beyond the next index was never opened. Example: with
                // nextStreamIndex 3, id 13 (index 3) is an error, while id 5 (index 1), an earlier
                // stream no longer in the map, is dropped.
                if ((frame.streamId >> 2) >= connection.nextStreamIndex.get()) {
                    throw new ConnectionCloseException(TransportErrorCode.STREAM_STATE_ERROR, "stream not opened");
                }
                return;
            }
            // computeIfAbsent keeps two threads from creating the same peer stream twice; the
            // stream's data goes to the consumer chosen by remote.
            stream = connection.streams.computeIfAbsent(frame.streamId,
                    id -> new ReadableStream(connection, id, connection.remote));
        }
        stream.receiveChunk(frame);
    }

    public final void processMaxStreamData(MaxStreamDataFrame frame) throws ConnectionCloseException {
        ReadableStream stream = streams.get(frame.streamId());
        if (stream == null) {
            // The mirror of the check in processStreamFrame: an unknown peer-opened stream is
            // ignored, and only an unopened local one is an error.
            boolean localOpened = (frame.streamId() & 1) == (role == Role.Client ? 0 : 1);
            if (localOpened && (frame.streamId() >> 2) >= nextStreamIndex.get()) {
                throw new ConnectionCloseException(TransportErrorCode.STREAM_STATE_ERROR, "stream not opened");
            }
            return;
        }
        FlowController flow = stream.flowController;
        // Limits only grow: a value at or below the current limit changes nothing.
        if (frame.maxData() > flow.limit) {
            // The writer is woken only if it had used all its credit. Example: offset 1000, limit
            // 1000, new limit 5000 wakes it.
            boolean blocked = flow.offset == flow.limit;
            flow.limit = frame.maxData();
            if (blocked) {
                stream.notifyWriter();
            }
        }
    }
}
