/*
 * Runs the packet path of a QUIC-style connection over a DatagramSocket, leaving identity,
 * connection IDs and the main packet handler to subclasses. Incoming bytes go through
 * processPackets, which calls parsePacket to sort each packet into a number space, decrypt it and
 * apply key updates, then processDecodedPacket to record it for acknowledgement; processFrames
 * dispatches the decoded frames. Outgoing work goes the other way: sendPending wakes the sender
 * thread through stateLock, and sendPackets builds ACK, retransmit and queued frames per space,
 * encrypts them and records in-flight packets for loss and RTT tracking. The state field gates
 * both paths, and closing moves it through Closing or Draining to a delayed ConnectionTask or an
 * immediate shutdown.
 */
package quic;

import ack.AckTracker;
import app.handshake.DecryptionException;
import app.handshake.HandshakeException;
import app.handshake.ProtocolException;
import app.tasks.TaskRunnable;
import handlers.AckHandler;
import handlers.ArrayFactory;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.NavigableSet;
import java.util.Objects;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import java.util.function.Function;
import app.work.database.Pacer;
import elnedor.PeerId;
import scheduling.RateLimiter;
import streams.StreamData;

/**
 * Base for both roles: subclasses supply the abstract hooks below, and the shared RTT, key,
 * ack-tracker and registry fields come from QuicConnectionBase.
 */
public abstract class AbstractQuicConnection extends QuicConnectionBase {
    /**
     * Every outgoing packet is written to this socket by sendPackets, one UDP datagram per packet.
     */
    public final DatagramSocket socket;
    /**
     * Destination host and port for every datagram built in sendPackets.
     */
    public final InetSocketAddress remoteAddress;
    /**
     * Receives the payload of each accepted DATAGRAM frame; frames over 1200 bytes or outside the
     * App space close the connection instead.
     */
    public final Consumer datagramHandler;

    /**
     * Starts as Created; code in this class sets Closing, Draining and Closed, and
     * isClosingOrDraining on its value decides whether packets are processed or only answered.
     */
    public final AtomicReference state = new AtomicReference<>(ConnectionState.Created);
    public static final int INITIAL_FLAGS = 0;
    public final AtomicReference handshakeState = new AtomicReference<>(HandshakeState.Initial);

    /**
     * Passed to the packet parser as its ParseContext for every protected packet.
     */
    public final AtomicReference remoteParameters = new AtomicReference<>();

    /**
     * Highest packet number decoded so far, indexed by number-space ordinal; parsePacket hands the
     * entry to the parser and only ever raises it.
     */
    public final long[] largestPacketNumbers = new long[3];
    public long initialMaxData;
    public long currentMaxData;
    /**
     * One tenth of the initial limit by integer division, e.g. 1,000,000 gives 100,000 and any
     * value below 10 gives 0.
     */
    public final long maxDataGranularity;
    /**
     * Paces replies to packets that arrive while Closing; processDecodedPacket compares its
     * counter with its threshold.
     */
    public final RateLimiter closingReplyLimiter;
    /**
     * Holds 30,000 ms until the first armIdleTimer call replaces it with the larger of the
     * requested timeout and three probe timeouts.
     */
    public final AtomicLong idleTimeout = new AtomicLong(30_000L);
    /**
     * Reference time for idle timing; reset when the timer is armed, and afterwards on each
     * processed packet and each ack-eliciting packet sent.
     */
    public final AtomicLong lastReceivedTime = new AtomicLong(System.currentTimeMillis());
    /**
     * Cleared by immediateClose before the close frame is queued.
     */
    public final AtomicBoolean sendScheduled = new AtomicBoolean(false);
    public final AtomicLong lastPingTime = new AtomicLong(-1);
    /**
     * Becomes true once and never goes back in this class, so armIdleTimer computes the idle
     * timeout only on its first call.
     */
    public final AtomicBoolean timerArmed = new AtomicBoolean(false);
    /**
     * Monitor used by sendPending to signal the sender thread; wakeRequested is set while holding
     * it.
     */
    public final Object stateLock = new Object();
    public final Thread senderThread;
    // Flag to handle spurious wakeups
    public volatile boolean wakeRequested = false;
    /**
     * Set by shutdown before the sender thread is interrupted.
     */
    public volatile boolean closed = false;

    /**
     * Sets up flow-control values and the sender thread; the socket and address are kept as given
     * and the handler becomes the DATAGRAM frame consumer.
     */
    public AbstractQuicConnection(QuicVersion version, Role role, long initialMaxData, int initialRtt, Function remote, AckHandler handler, DatagramSocket socket, InetSocketAddress remoteAddress) {
        super(version, role, initialRtt, remote);
        this.datagramHandler = handler;
        closingReplyLimiter = new RateLimiter(8);
        this.initialMaxData = initialMaxData;
        this.currentMaxData = initialMaxData;
        // Both the initial and current limit start equal; the granularity is derived once and does
        // not follow later changes to currentMaxData.
        this.maxDataGranularity = initialMaxData / 10;

        this.socket = socket;
        this.remoteAddress = remoteAddress;

        // The constructor only creates the sender thread and marks it daemon so it cannot keep the
        // JVM alive; it does not start it.
        senderThread = new Thread(new ConnectionTask(this, 1), "sender-loop");
        senderThread.setDaemon(true);

    }

    public abstract void onException(Throwable e);

    /**
     * Called by processDecodedPacket before the packet number is recorded, so a packet whose
     * handling throws is never acknowledged; the exception reaches processPackets, which closes at
     * the packet's level.
     */
    public abstract void handlePacket(long now, ParsedPacket packet) throws ConnectionCloseException;
    public abstract void handleHandshakeDone();
    public abstract void handleNewConnectionIdFrame(NewConnectionIdFrame frame);
    public abstract void handleRetireConnectionIdFrame(RetireConnectionIdFrame frame, ParsedPacket packet);
    /**
     * Length of the connection ID that parsePacket reads after the first byte of a packet in the
     * App space.
     */
    public abstract int getConnectionIdLength();
    /**
     * Read at the start of each sendPackets pass; only Initial and Handshake packets carry it.
     */
    public abstract byte[] getSourceConnectionId();
    public abstract PeerId getRemotePeerId();
    public abstract byte[] getDestinationConnectionId();

    /**
     * Consulted after a DecryptionException; returning true moves the connection to Draining,
     * while the default false makes processPackets drop the rest of the buffer.
     */
    public boolean handleUnprocessed(ByteBuffer data) {
        return false;
    }

    /**
     * Arms the idle timer with the smaller non-zero timeout, where zero means none. Examples:
     * (300, 500) arms 300; (0, 500) finds min 0, takes the max and arms 500; (0, 0) arms
     * Long.MAX_VALUE. armIdleTimer acts only on its first call, so later calls do nothing.
     */
    public final void scheduleWakeup(long timeout, long otherTimeout) {
        // Use the smaller timeout, unless it is zero
        long minTimeout = Long.min(timeout, otherTimeout);
        // A zero minimum means one side is unset, so the other value is used instead.
        if (minTimeout == 0L) {
            minTimeout = Long.max(timeout, otherTimeout);
        }

        // Both zero leaves no deadline, which is expressed as Long.MAX_VALUE.
        if (minTimeout != 0L) {
            armIdleTimer(minTimeout);
        } else {
            armIdleTimer(Long.MAX_VALUE);
        }
    }

    /**
     * Returns 20 ms when any space that is not discarded has a received packet awaiting
     * acknowledgement, and 1000 ms otherwise, because each space gives either 20 or -1 and -1
     * means no wish.
     */
    public final long computeNextTimeout() {
        PacketNumberSpace[] levels = PacketNumberSpace.levels;
        int minimumTimeout = -1;

        for (PacketNumberSpace level : levels) {
            // Discarded spaces no longer send ACKs, so their trackers must not shorten the wakeup.
            if (isDiscarded(level)) continue;

            int timeout;
            // A pending acknowledgement in this space asks for a short wakeup
            if (((AtomicLong) ackTrackers[level.ordinal()].firstUnackedTime).get() != -1L) {
                timeout = 20;
            } else {
                timeout = -1;
            }

            if (timeout != -1) {
                if (minimumTimeout == -1) {
                    minimumTimeout = timeout;
                } else {
                    minimumTimeout = Math.min(minimumTimeout, timeout);
                }
            }
        }

        // Any space that asked leaves minimumTimeout at 20; -1 means none did.
        if (minimumTimeout >= 0) {
            return minimumTimeout;
        } else {
            return 1000L; // 1 second
        }
    }

    /**
     * Local shutdown with no error: a NO_ERROR close frame with an empty reason sent in the App
     * space.
     */
    public final void close() {
        ConnectionCloseException reason = new ConnectionCloseException(TransportErrorCode.NO_ERROR, "");
        immediateClose(PacketNumberSpace.App, reason);
    }

    /**
     * Sends one CONNECTION_CLOSE in the given space and enters Closing. A second call while
     * Closing or Draining returns at once, so at most one close frame is sent per connection this
     * way.
     */
    public void immediateClose(PacketNumberSpace level, ConnectionCloseException close) {
        AtomicReference state = this.state;
        // Guards against closing twice, e.g. a failing frame after a peer close has already moved
        // the state to Draining.
        if (((ConnectionState) state.get()).isClosingOrDraining()) {
            return;
        }
        // Queues are cleared before the close frame is added so that the next send pass carries
        // only the close frame.
        this.sendScheduled.set(false);
        clearSendQueues();
        Frame frame = Frame.connectionCloseFrame(close);

        // The close frame uses the shared default decoder as its acknowledgement callback.
        sendFrame(level, frame, WireConstants.DEFAULT_DECODER);

        // Wakes the sender so the close frame goes out without waiting for the next timer.
        sendPending();
        state.set(ConnectionState.Closing);
        // With only Initial keys there is nothing worth waiting for, so resources are released at
        // once; other levels wait three probe timeouts first.
        if (level == PacketNumberSpace.Initial) {
            shutdown();
        } else {
            int smoothed = this.smoothedRtt.get();
            int timeout = smoothed == -1 ? this.initialRtt : smoothed;
            int variance = this.rttVar.get();
            // Probe timeout = 4 × rttVar + smoothed RTT + maxAckDelay, using initialRtt and
            // initialRtt / 4 before any sample. With initialRtt 100 and maxAckDelay 25: 100 + 100
            // + 25 = 225 ms, so the task runs after 675 ms.
            int pto = (variance == -1 ? this.initialRtt / 4 : variance) * 4 + timeout + this.maxAckDelay;
            // A single-thread scheduler per close; shutdown right after scheduling still lets the
            // delayed task run, because ScheduledThreadPoolExecutor runs already-delayed tasks
            // after shutdown by default.
            ScheduledExecutorService ex = Executors.newSingleThreadScheduledExecutor();
            ex.schedule(new ConnectionTask(this, 0), pto * 3L, TimeUnit.MILLISECONDS);
            ex.shutdown();
        }
    }

    public final boolean isConnected() {
        return this.state.get() == ConnectionState.Connected;
    }

    /**
     * Consumes one buffer that may hold several packets back to back, parsing and handling them
     * one at a time until the bytes run out or a packet is rejected. Whatever happens, the finally
     * block wakes the sender so that ACKs or close frames queued by the handling go out.
     */
    public final void processPackets(long timestamp, ByteBuffer packet) {
        try {
            // Each pass through parsePacket advances the position past one packet, so the loop
            // ends when the bytes are used up.
            while (packet.remaining() > 0) {
                ParsedPacket decrypted = null;
                try {
                    try {
                        // A null result means the bytes could not be classified or parsed; the
                        // rest of the buffer is then dropped.
                        decrypted = parsePacket(packet);
                        if (decrypted == null) {
                            return;
                        }

                        // A ConnectionCloseException can only come from here, after decrypted has
                        // been assigned, so the catch below can use its level.
                        this.processDecodedPacket(timestamp, decrypted);
                    } catch (ConnectionCloseException exception) {
                        // The close frame goes in the space of the packet that caused it, so the
                        // peer can decrypt it.
                        this.immediateClose(decrypted.getLevel(), exception);
                        return;
                    }
                } catch (DecryptionException e) {
                    packet.position();
                    packet.remaining();
                    if (packet.position() == 0) {
                        packet.remaining();
                    }

                    // When the subclass claims the undecryptable bytes, the connection drains:
                    // queues are cleared, nothing more is sent, and a ConnectionTask is scheduled
                    // after three probe timeouts, as in immediateClose.
                    if (this.handleUnprocessed(packet)) {
                        if (((ConnectionState) this.state.get()).isClosingOrDraining()) {
                            return;
                        }

                        // Unlike immediateClose, no close frame is sent here; the state goes
                        // straight to Draining.
                        clearSendQueues();
                        this.state.set(ConnectionState.Draining);
                        int smoothed = this.smoothedRtt.get();
                        int timeout = smoothed == -1 ? this.initialRtt : smoothed;
                        int variance = this.rttVar.get();
                        int pto = (variance == -1 ? this.initialRtt / 4 : variance) * 4 + timeout + this.maxAckDelay;
                        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
                        executor.schedule(new ConnectionTask(this, 0), pto * 3L, TimeUnit.MILLISECONDS);
                        executor.shutdown();
                        return;
                    }

                    this.role.name();
                    e.toString();
                    // Bytes that cannot be decrypted and are not claimed end processing of this
                    // buffer without closing the connection.
                    return;
                }
                if (packet.position() == 0) {
                    break;
                }
            }
        } finally {
            // Runs on every exit, including early returns and exceptions, so the sender thread
            // always gets a wakeup after input.
            sendPending();
        }
    }

    /**
     * Reads one packet from the buffer: checks the first byte, picks a number space, parses the
     * header, decrypts with that space's receive keys, applies a key update if present and raises
     * the largest packet number. It returns null for anything it rejects and throws
     * DecryptionException only when no receive keys exist.
     */
    public final ParsedPacket parsePacket(ByteBuffer incoming) throws DecryptionException {
        long[] largest = this.largestPacketNumbers;
        // A packet needs at least two bytes; with less, null stops the caller's loop.
        if (incoming.remaining() < 2) {
            return null;
        } else {
            int packetStart = incoming.position();
            byte firstByte = incoming.get();

            // The first byte must have bit 0x40 set. For example 0x81 fails this test and is
            // rejected, while 0xC3 passes.
            if ((firstByte & 64) != 64) {
                return null;
            } else {
                QuicVersion version = this.version;
                PacketNumberSpace space;
                // With the top bit set the byte is followed by a 4-byte version. Bits 0xF0 then
                // choose the space: 0xC3 gives 192 (Initial), 0xE1 gives 224 (Handshake), and 240
                // gives no space.
                if ((firstByte & 128) == 128) {
                    space = null;
                    // At least seven bytes counting the first byte are needed before the version
                    // is read; shorter input leaves space null.
                    if (incoming.remaining() + 1 >= 7) {
                        int i = incoming.getInt();
                        // A zero version or one different from the connection's version leaves
                        // space null, so the packet is dropped.
                        if (i != 0) {
                            QuicVersion packetVersion = new QuicVersion(i);
                            if (packetVersion.equals(version)) {
                                switch (firstByte & 240) {
                                    case 192 -> space = PacketNumberSpace.Initial;
                                    case 224 -> space = PacketNumberSpace.Handshake;
                                    case 240 -> space = null;
                                }
                            }
                        }
                    }
                } else {
                    // Without the top bit, bits 0xC0 must equal 0x40: 0x41 maps to App, and no
                    // other pattern is accepted here.
                    space = (firstByte & 192) == 64 ? PacketNumberSpace.App : null;
                }

                // Packets for a discarded space are dropped, e.g. Initial packets after the
                // Initial keys were discarded.
                if (space != null && !this.isDiscarded(space)) {
                    QuicPacket quicPacket;
                    PacketNumberSpace packetSpace;
                    try {
                        // Header parsing branches on the space ordinal: 0 Initial, 1 Handshake, 2
                        // App. A ProtocolException in any branch makes the packet unreadable and
                        // returns null.
                        switch (space.ordinal()) {
                            case 0:
                                quicPacket = PacketParser.parseInitial(incoming, firstByte, packetStart, version);
                                break;
                            case 1:
                                quicPacket = PacketParser.parseHandshake(incoming, firstByte, packetStart, version);
                                break;
                            case 2:
                                QuicVersion currentVersion = this.version;
                                // App packets carry only a destination connection ID of the
                                // locally known length; fewer remaining bytes than that is a
                                // protocol error.
                                int packetLength = this.getConnectionIdLength();
                                if (incoming.remaining() < packetLength) {
                                    throw new ProtocolException("invalid packet length");
                                }

                                byte[] packetData = new byte[packetLength];
                                incoming.get(packetData);
                                quicPacket = new QuicPacket(PacketNumberSpace.App, currentVersion, firstByte, packetStart, packetData, null, null);
                                break;
                            default:
                                throw new IncompatibleClassChangeError();
                        }
                        // Later steps use the level recorded in the parsed packet, not the space
                        // derived from the first byte.
                        packetSpace = quicPacket.level;
                    } catch (ProtocolException e) {
                        return null;
                    }

                    ParsedPacket parsed;
                    try {
                        // Missing receive keys mean the packet arrived before or after this space
                        // could be decrypted; the DecryptionException lets processPackets try
                        // handleUnprocessed.
                        PacketKeys removeHeaderKeys = this.getReceiveKeys(packetSpace);
                        if (removeHeaderKeys == null) {
                            throw new DecryptionException(space.name());
                        }
                        // The largest number seen so far in the space is passed to the parser
                        // along with the packet.
                        long packetNumber = largest[packetSpace.ordinal()];
                        ParseContext nextKeys = (ParseContext) this.remoteParameters.get();

                        // Initial goes through parseProtected; Handshake reads a variable-length
                        // payload length first; App treats everything up to the buffer limit as
                        // one packet.
                        parsed = switch (packetSpace.ordinal()) {
                            case 0 ->
                                    PacketParser.parseProtected(quicPacket, incoming, removeHeaderKeys, packetNumber, nextKeys);
                            case 1 ->
                                    PacketParser.decryptAndParse(quicPacket, incoming, VarInt.read(incoming), removeHeaderKeys, packetNumber, nextKeys);
                            // For App packets the rest of the buffer is passed as the length, so
                            // no further packet can follow one in the same buffer.
                            case 2 ->
                                    PacketParser.decryptAndParse(quicPacket, incoming, incoming.limit() - incoming.position(), removeHeaderKeys, packetNumber, nextKeys);
                            default -> throw new IncompatibleClassChangeError();
                        };

                        // A key update: store the peer's new keys and move our own keys to the next generation
                        if (parsed.hasKeyUpdate()) {
                            // The peer's keys are stored under the peer's role (server keys on a
                            // client, client keys on a server); then this side's send keys move
                            // one generation on so that both directions change together.
                            PacketKeys updatedKeys = parsed.getUpdatedKeys();
                            boolean isClient = this.role == Role.Client;

                            if (isClient) {
                                switch (packetSpace.ordinal()) {
                                    case 0:
                                        this.serverInitialKeys.set(updatedKeys);
                                        break;
                                    case 1:
                                        this.serverHandshakeKeys.set(updatedKeys);
                                        break;
                                    case 2:
                                        this.serverAppKeys.set(updatedKeys);
                                }
                            } else {
                                switch (packetSpace.ordinal()) {
                                    case 0:
                                        this.clientInitialKeys.set(updatedKeys);
                                        break;
                                    case 1:
                                        this.clientHandshakeKeys.set(updatedKeys);
                                        break;
                                    case 2:
                                        this.clientAppKeys.set(updatedKeys);
                                }
                            }

                            // getSendKeys reads this side's keys for the space, which the switch
                            // above has not touched, so the next generation is derived from the
                            // keys used until now.
                            PacketKeys currentKeys = this.getSendKeys(packetSpace);
                            PacketKeys nextGeneration = PacketKeys.nextKeyGeneration(quicPacket.version, currentKeys);
                            switch (packetSpace.ordinal()) {
                                case 0:
                                    if (isClient) {
                                        this.clientInitialKeys.set(nextGeneration);
                                    } else {
                                        this.serverInitialKeys.set(nextGeneration);
                                    }
                                    break;
                                case 1:
                                    if (isClient) {
                                        this.clientHandshakeKeys.set(nextGeneration);
                                    } else {
                                        this.serverHandshakeKeys.set(nextGeneration);
                                    }
                                    break;
                                case 2:
                                    if (isClient) {
                                        this.clientAppKeys.set(nextGeneration);
                                    } else {
                                        this.serverAppKeys.set(nextGeneration);
                                    }
                            }
                        }
                    } catch (ProtocolException e) {
                        return null;
                    }

                    // Only raises the stored value: a reordered packet 5 arriving after 9 leaves 9
                    // in place.
                    if (parsed.getPacketNumber() > largest[parsed.getLevel().ordinal()]) {
                        largest[parsed.getLevel().ordinal()] = parsed.getPacketNumber();
                    }
                    return parsed;
                } else {
                    return null;
                }
            }
        }
    }

    /**
     * Outside Closing or Draining, hands the packet to handlePacket and then records its number
     * for acknowledgement. While Closing, a packet carrying CONNECTION_CLOSE moves the state to
     * Draining, and any other packet is answered only at intervals set by closingReplyLimiter.
     * While Draining nothing is done.
     */
    public final void processDecodedPacket(long now, ParsedPacket packet) throws ConnectionCloseException {
        AtomicReference state = this.state;
        boolean isClosingOrDraining = ((ConnectionState) state.get()).isClosingOrDraining();

        if (!isClosingOrDraining) {
            // Called first: if it throws, the number below is not recorded and the exception ends
            // processing in processPackets.
            this.handlePacket(now, packet);
            int packetNumberIndex = packet.getLevel().ordinal();
            // Each space has its own tracker, so ACKs are built per space.
            AckTracker clock = this.ackTrackers[packetNumberIndex];
            ((ConcurrentSkipListSet) clock.receivedPacketNumbers).add(packet.getPacketNumber());

            // One eliciting frame is enough to require an ACK; a packet with only ACK or
            // CONNECTION_CLOSE frames is recorded but does not start the ACK timer.
            boolean eliciting = false;
            for (AckEliciting value : packet.getFrames()) {
                // Frames other than ACK, CONNECTION_CLOSE and type ordinal 9 elicit an acknowledgement
                int ordinal = value.getType().ordinal();
                if (ordinal != 0 && ordinal != 3 && ordinal != 9) {
                    eliciting = true;
                    break;
                }
            }

            // The first-unacked time drives the 20 ms wakeup in computeNextTimeout. Only App
            // packets are counted, because sendPackets acknowledges App packets once two are
            // pending or 20 ms have passed, and other spaces at once.
            if (eliciting) {
                ((AtomicLong) clock.firstUnackedTime).updateAndGet(new TimestampOperator(now));

                if (packet.getLevel() == PacketNumberSpace.App) {
                    ((AtomicInteger) clock.unackedCount).incrementAndGet();
                }
            }
            // The idle reference moves only after armIdleTimer has run at least once.
            if (timerArmed.get()) {
                lastReceivedTime.set(System.currentTimeMillis());
            }
            return;
        }

        // Draining also reaches this point, but only the Closing branch does anything.
        ConnectionState current = (ConnectionState) state.get();
        if (current == ConnectionState.Closing) {
            FrameType closeType = FrameType.ConnectionCloseFrame;
            AckEliciting[] frames = packet.getFrames();
            boolean containsClose = false;

            for (AckEliciting value : frames) {
                if (value.getType() == closeType) {
                    containsClose = true;
                    break;
                }
            }

            // A peer close answering our close means both sides are shutting down; no further
            // replies are sent.
            if (containsClose) {
                state.set(ConnectionState.Draining);
                return;
            }

            TaskRunnable task = new TaskRunnable(this, 13, packet);
            RateLimiter limiter = this.closingReplyLimiter;
            int count = ((AtomicInteger) limiter.counter).incrementAndGet();
            AtomicInteger threshold = (AtomicInteger) limiter.threshold;
            // Only every n-th packet received while closing is answered
            if (count == threshold.get()) {
                // The task runs only when the counter hits the threshold exactly, after which
                // ThresholdUpdater changes the threshold, so most packets received while Closing
                // get no reply.
                task.run();
                threshold.updateAndGet(new ThresholdUpdater(0));
            }
        }
    }

    /**
     * Applies each frame of a decoded packet in order, switching on the frame type ordinal.
     * Failures in CRYPTO, STREAM, MAX_STREAM_DATA and DATAGRAM handling close the connection
     * through immediateClose instead of propagating, so later frames in the same packet are still
     * visited.
     */
    public final void processFrames(long now, ParsedPacket packet) {
        for (AckEliciting value : packet.getFrames()) {
            int typeIndex = value.getType().ordinal();
            AckHandler handler = WireConstants.DEFAULT_DECODER;
            switch (typeIndex) {
                case 0: { // AckFrame
                    AckFrame ack = (AckFrame) value;
                    PacketNumberSpace pns = packet.getLevel();
                    AckTracker clock = ackTrackers[pns.ordinal()];
                    // Ranges come in (end, start) pairs, highest first; the loops below step
                    // through two entries per pass.
                    long[] ranges = ack.ranges;

                    long largest = -1L;
                    // Find the largest acked packet number in the ranges
                    for (int i = 0; i + 1 < ranges.length; i++) {
                        long end = ranges[i];
                        i++;
                        long start = ranges[i];
                        // sentAcks maps the number of each of our packets that carried an ACK to
                        // the snapshot of packet numbers that ACK listed. floorKey finds the
                        // highest such packet inside the acked range. Example: ranges {10, 7, 4,
                        // 2} with keys {3, 8, 12} gives floor 8, which is at least 7, so largest
                        // is 8.
                        Object floor = ((ConcurrentSkipListMap) clock.sentAcks).floorKey(end);
                        if (floor != null && (Long) floor >= start) {
                            largest = (Long) floor;
                        }
                        if (largest > 0L) {
                            break;
                        }
                    }

                    // The peer has seen the ACK in that packet, so the numbers it listed are
                    // dropped from receivedPacketNumbers and are not reported again; entries below
                    // it (3 in the example) are removed from sentAcks, while 12 stays.
                    if (largest > 0L) {
                        Long[] before = (Long[]) ((ConcurrentSkipListMap) clock.sentAcks).get(largest);
                        if (before != null) {
                            for (Long pn : before) {
                                ((ConcurrentSkipListSet) clock.receivedPacketNumbers).remove(pn);
                            }
                        }
                        // Remove all entries older than 'largest'
                        for (Long oldPn : (NavigableSet<Long>) ((ConcurrentSkipListMap) clock.sentAcks).headMap(Long.valueOf(largest)).keySet()) {
                            ((ConcurrentSkipListMap) clock.sentAcks).remove(oldPn);
                        }
                    }
                    // An ACK shows the peer is responsive, so the probe backoff count is reset
                    // unless the peer is still waiting for address validation.
                    if (ptoCount.get() > 0 && !peerAwaitingAddressValidation()) {
                        ptoCount.set(0);
                    }

                    // Once this space's registry is closed, ACKs no longer affect loss detection
                    // or congestion state.
                    PacketRegistry reg = this.registries[pns.ordinal()];
                    if (reg.closed) {
                        break;
                    }

                    // AckFloorOperator is applied to the registry's largestPacketNumber with the
                    // whole ACK frame.
                    reg.largestPacketNumber.updateAndGet(new AckFloorOperator(ack));
                    long[] ackRanges = ack.ranges;
                    SentPacketInfo handledPacketAck = null;
                    // Iterating a copy of the keys lets acked entries be removed from reg.entries
                    // during the loop.
                    TreeSet<Long> sentNumbers = new TreeSet<Long>(reg.entries.keySet());
                    for (int u = 0; u + 1 < ackRanges.length; u++) {
                        long end = ackRanges[u];
                        u++;
                        long start = ackRanges[u];
                        if (start > end) {
                            continue;
                        }

                        // Each range is walked from its highest number down, so the first newly
                        // acked packet seen is the highest one in the first range that has any;
                        // that packet is later checked against largestAcked for an RTT sample.
                        for (Long pn : sentNumbers.subSet(start, true, end, true).descendingSet()) {
                            SentPacketInfo pkt = (SentPacketInfo) reg.entries.get(pn);
                            if (pkt != null && !pkt.acknowledged) {
                                // Mark packet as acked
                                boolean acked;
                                // A packet already declared lost is not counted as acked a second
                                // time.
                                if (!pkt.acknowledged && !pkt.lost) {
                                    pkt.acknowledged = true;
                                    acked = true;
                                } else {
                                    acked = false;
                                }
                                if (acked) {
                                    reg.entries.remove(Long.valueOf(pn));
                                    // Only ack-eliciting packets count toward the registry total
                                    // and the congestion controller; ByteOffsetClamp removes the
                                    // packet size from bytes in flight.
                                    if (Packet.isAckEliciting(pkt.packet)) {
                                        reg.count.decrementAndGet();
                                        CongestionController cc = reg.owner;
                                        // The window only grows when it was (almost) fully used
                                        boolean windowLimited = cc.congestionWindow.get() - cc.bytesInFlight.get() <= 3L;

                                        // Packet acknowledged, remove from flight
                                        cc.bytesInFlight.updateAndGet(new ByteOffsetClamp(pkt.size));
                                        // Growth needs both a nearly full window (at most 3 bytes
                                        // free before this ACK) and a packet sent after the last
                                        // recovery start, so ACKs for packets sent before a loss
                                        // event do not grow the window.
                                        if (windowLimited) {
                                            long old = cc.congestionWindow.get();
                                            if (pkt.timeSent > cc.congestionRecoveryStartTime) {
                                                cc.congestionWindow.updateAndGet(new CongestionWindowGrowth(pkt, cc.slowStartThreshold));
                                            }
                                            if (cc.congestionWindow.get() != old) {
                                                cc.congestionWindow.get();
                                                androidx.activity.h_2.r0(cc.congestionWindow.get() < cc.slowStartThreshold ? 1 : 2);
                                                cc.bytesInFlight.get();
                                            }
                                        }
                                    }
                                    if (handledPacketAck == null) {
                                        handledPacketAck = pkt;
                                    }
                                }
                            }
                        }
                    }
                    // RTT measurement when the largest acknowledged packet was newly acked and ack eliciting
                    if (handledPacketAck != null &&
                            handledPacketAck.packet.getPacketNumber() == ack.largestAcked &&
                            Packet.isAckEliciting(handledPacketAck.packet)) {
                        // Example: sent at 1000, now 1120, ack delay 30 with maxAckDelay 25 gives
                        // delay 25 and raw RTT 120. With minRtt 80, 120 ≥ 105, so the sample is
                        // 95; as a first sample it sets smoothedRtt 95 and rttVar 47.
                        CongestionController cc = reg.owner;
                        long sendTimeOfLargestAcked = handledPacketAck.timeSent;
                        int ackDelay = ack.ackDelay;
                        if (now >= sendTimeOfLargestAcked) {
                            // The peer's reported delay counts only up to the negotiated maximum.
                            if (ackDelay > cc.maxAckDelay) {
                                ackDelay = cc.maxAckDelay;
                            }
                            int rtt = (int) (now - sendTimeOfLargestAcked);
                            // minRtt is updated from the raw value, before the ack delay is
                            // subtracted.
                            if (rtt < cc.minRtt.get()) {
                                cc.minRtt.set(rtt);
                            }
                            // Subtracting the delay is skipped when it would push the sample below
                            // minRtt.
                            if (rtt >= cc.minRtt.get() + ackDelay) {
                                rtt -= ackDelay;
                            }
                            cc.latestRtt.set(rtt);
                            // smoothedRtt of -1 marks no earlier sample; later samples are blended
                            // by the two updater operators using the absolute deviation.
                            if (cc.smoothedRtt.get() == -1) {
                                cc.smoothedRtt.set(rtt);
                                cc.rttVar.set(rtt / 2);
                            } else {
                                int deviation = Math.abs(cc.smoothedRtt.get() - rtt);
                                cc.rttVar.updateAndGet(new RttVarUpdater(deviation));
                                cc.smoothedRtt.updateAndGet(new SmoothedRttUpdater(rtt));
                            }
                        }
                    }

                    // After ACK processing, remaining unacked packets are checked for loss and the
                    // loss timer is re-armed.
                    reg.detectLostPackets();

                    reg.owner.setLossDetectionTimer();

                    break;
                }

                case 1: { // CryptoFrame
                    CryptoFrame crypto = (CryptoFrame) value;

                    try {
                        PacketNumberSpace ns = packet.getLevel();

                        // CRYPTO data is fed to the stream of the packet's own number space.
                        CryptoStream cs = cryptoStreams[ns.ordinal()];

                        cs.receive(crypto);
                        break;
                    } catch (Throwable e) {
                        PacketNumberSpace ns = packet.getLevel();
                        ConnectionCloseException exception;
                        // HandshakeException becomes CRYPTO_ERROR, a wrapped
                        // ConnectionCloseException is reused as is, and anything else becomes
                        // INTERNAL_ERROR; each case closes in the packet's space.
                        if (e instanceof HandshakeException error) {
                            error.toString();
                            exception = new ConnectionCloseException(TransportErrorCode.CRYPTO_ERROR, error.getMessage());
                        } else if (e.getCause() instanceof ConnectionCloseException cause) {
                            exception = cause;
                        } else {
                            exception = new ConnectionCloseException(TransportErrorCode.INTERNAL_ERROR, e.getMessage());
                        }

                        immediateClose(ns, exception);
                        break;
                    }
                }

                case 2: { // StreamFrame
                    StreamFrame sf = (StreamFrame) value;
                    try {
                        // Stream errors always close in the App space.
                        processStreamFrame(this, sf);
                    } catch (ConnectionCloseException e) {
                        immediateClose(PacketNumberSpace.App, e);
                    }
                    break;
                }

                case 3: { // ConnectionCloseFrame
                    ConnectionCloseFrame frame = (ConnectionCloseFrame) value;

                    PacketNumberSpace packetNumberSpace = packet.getLevel();

                    // A close received while already Closing or Draining is not answered again.
                    if (((ConnectionState) state.get()).isClosingOrDraining()) {
                        break;
                    }

                    boolean valid = frame.frameType == 28 && frame.errorCode != 0L;
                    valid = valid || (frame.frameType == 29 && frame.errorCode != 0L);
                    if (valid) {
                        Objects.toString(getRemotePeerId());
                        if (frame.reasonPhrase != null) {
                            ": ".concat(new String(frame.reasonPhrase, StandardCharsets.UTF_8));
                        }
                    }

                    // Pending data is dropped so the answering close frame is the only thing left
                    // to send.
                    clearSendQueues();

                    ConnectionCloseException closeReason = new ConnectionCloseException(TransportErrorCode.NO_ERROR, "");
                    Frame closeFrame = Frame.connectionCloseFrame(closeReason);
                    // The reply uses NO_ERROR and the space the peer's close arrived in.
                    sendFrame(packetNumberSpace, closeFrame, handler);
                    // Draining follows the reply, so processDecodedPacket ignores later packets;
                    // the ConnectionTask runs after three probe timeouts, computed as in
                    // immediateClose.
                    state.set(ConnectionState.Draining);

                    int smoothed = this.smoothedRtt.get();
                    if (smoothed == -1) {
                        smoothed = initialRtt;
                    }
                    int variance = this.rttVar.get();
                    if (variance == -1) {
                        variance = initialRtt / 4;
                    }
                    // Example with no RTT sample, initialRtt 100 and maxAckDelay 25: variance 25,
                    // so 100 + 100 + 25 = 225 ms and a delay of 675 ms.
                    int pto = variance * 4 + smoothed + maxAckDelay;
                    ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
                    scheduler.schedule(new ConnectionTask(this, 0), pto * 3L, TimeUnit.MILLISECONDS);
                    scheduler.shutdown();
                    break;
                }

                case 6: // HandshakeDoneFrame
                    handleHandshakeDone();
                    break;

                case 7: { // MaxDataFrame
                    MaxDataFrame mdf = (MaxDataFrame) value;
                    // Only a larger limit is applied; an equal or smaller MAX_DATA is ignored.
                    long currentMax = this.peerMaxData;
                    if (mdf.maxData() > currentMax) {
                        // Blocked means everything allowed so far was sent: with limit 1000 and
                        // dataSent 1000, raising to 5000 queues a 20-byte request on every stream
                        // so that waiting senders resume.
                        boolean wasBlocked = currentMax == dataSent.get();
                        this.peerMaxData = mdf.maxData();
                        if (wasBlocked) {
                            for (ReadableStream s : (Collection<ReadableStream>) streams.values()) {
                                PacketDispatcher supplier = s.lostFrameCallback;
                                s.frameSender.addRequest(20, supplier, s.frameSupplier);
                            }
                        }
                    }
                    break;
                }

                case 8:
                case 9:
                case 10:
                    break;

                case 11: { // ResetStreamFrame
                    ResetStreamFrame resetFrame = (ResetStreamFrame) value;

                    // A reset for an unknown stream ID is ignored.
                    ReadableStream connection = (ReadableStream) streams.get(resetFrame.streamId);
                    if (connection != null) {
                        // The stream's handler receives an empty chunk with the final flag set
                        // before the stream is closed, so readers see the end of data.
                        ReceiveEvent inboundEvent = new ReceiveEvent(connection, StreamData.NONE, false, true);
                        connection.chunkHandler.accept(inboundEvent);
                        connection.close();
                    }
                    break;
                }

                case 12: { // MaxStreamDataFrame
                    MaxStreamDataFrame msf = (MaxStreamDataFrame) value;
                    try {
                        processMaxStreamData(msf);
                    } catch (ConnectionCloseException e) {
                        immediateClose(PacketNumberSpace.App, e);
                    }
                    break;
                }

                case 13: { // MaxStreamsFrame
                    MaxStreamsFrame maxStreamsFrame = (MaxStreamsFrame) value;
                    // Stream limits only grow; the difference becomes new semaphore permits.
                    // Example: bidirectional limit 10 raised to 15 releases 5 permits, one per
                    // stream that may now open.
                    boolean bidi = maxStreamsFrame.bidi();
                    long maxStreams = maxStreamsFrame.maxStreams();
                    int delta;
                    Semaphore semaphore;
                    if (bidi) {
                        AtomicLong current = this.maxBidiStreams;
                        long old = current.get();
                        if (maxStreams <= old) {
                            break;
                        }
                        // The difference is cast to int before release.
                        delta = (int) (maxStreams - old);
                        current.set(maxStreams);
                        semaphore = this.bidiStreamPermits;
                    } else {
                        AtomicLong current = this.maxUniStreams;
                        long old = current.get();
                        if (maxStreams <= old) {
                            break;
                        }
                        delta = (int) (maxStreams - old);
                        current.set(maxStreams);
                        semaphore = this.uniStreamPermits;
                    }
                    semaphore.release(delta);
                    break;
                }

                case 14: // NewConnectionIdFrame
                    handleNewConnectionIdFrame((NewConnectionIdFrame) value);
                    break;

                case 15: { // PathChallengeFrame
                    byte[] frameData = ((PathChallengeFrame) value).data();
                    // The response holds one leading byte followed by the challenge data, sized
                    // for eight data bytes.
                    ByteBuffer buffer = ByteBuffer.allocate(9);
                    buffer.put((byte) 27);
                    buffer.put(frameData);
                    Frame responseFrame = new Frame(FrameType.PathResponseFrame, buffer.array());
                    // The response always goes in the App space, whatever space the challenge came
                    // in.
                    sendFrame(PacketNumberSpace.App, responseFrame, handler);
                    break;
                }

                case 17: // RetireConnectionIdFrame
                    handleRetireConnectionIdFrame((RetireConnectionIdFrame) value, packet);
                    break;

                case 18: { // StopSendingFrame
                    StopSendingFrame df = (StopSendingFrame) value;
                    ReadableStream connection = (ReadableStream) streams.get(df.streamId);
                    if (connection != null) {
                        long applicationProtocolErrorCode = df.errorCode;
                        // getAndSet makes only the first STOP_SENDING for a stream record its
                        // error code and queue a reply; repeats are ignored.
                        if (!connection.resetSent.getAndSet(true)) {
                            connection.resetErrorCode = applicationProtocolErrorCode;
                            Pacer queue = connection.frameSender;
                            FrameFactory callback = new FrameFactory(connection, 1);
                            int streamId = connection.streamId;
                            // Requested size = error code varint + stream ID varint + 1 + 8.
                            // Example: stream 4 and error 0, each one varint byte, gives 1 + 2 + 8
                            // = 11 bytes.
                            int headerSize = VarInt.sizeOf(streamId) + 1;
                            queue.addRequest(VarInt.sizeOf(applicationProtocolErrorCode) + headerSize + 8, new StreamFrameAction(connection, 1), callback);
                            connection.connection.sendPending();
                        }
                    }
                    break;
                }

                case 20: { // DatagramFrame
                    DatagramFrame df = (DatagramFrame) value;
                    // The size check runs before the level check, so an oversized datagram in
                    // another space is reported as too large.
                    if (df.data.length > 1200) {
                        immediateClose(PacketNumberSpace.App, new ConnectionCloseException(TransportErrorCode.PROTOCOL_VIOLATION, "Datagram exceeds mas datagram frame size"));
                        break;
                    }

                    PacketNumberSpace space = packet.getLevel();
                    PacketNumberSpace appSpace = PacketNumberSpace.App;
                    if (space != appSpace) {
                        immediateClose(appSpace, new ConnectionCloseException(TransportErrorCode.PROTOCOL_VIOLATION, "Datagram only supported on App level"));
                        break;
                    }

                    // The raw payload goes straight to the handler given to the constructor.
                    datagramHandler.accept(df.data);
                    break;
                }

                // Frame types without a case, and ordinals 8 to 10, change no state here.
                default:
                    value.getType().name();
                    break;
            }
        }
    }

    /**
     * Repeats send passes until one produces nothing. Each pass tries the spaces in order, builds
     * at most one packet per space within 1232 bytes and the free congestion window, then encrypts
     * and sends each packet as its own datagram, recording in-flight packets for ACK and loss
     * handling.
     */
    public final void sendPackets() throws IOException {
        ArrayList packetsToSend;
        do {
            byte[] sourceConnectionId = this.getSourceConnectionId();
            byte[] destinationConnectionId = this.getDestinationConnectionId();
            // Free congestion space for this pass; it shrinks as packets are added.
            int maxBytes = (int) (this.congestionWindow.get() - this.bytesInFlight.get());

            packetsToSend = new ArrayList<>();
            // Minimum room needed to try another space: destination ID length plus 19, e.g. 27 for
            // an 8-byte ID.
            int requiredPacketSpace = destinationConnectionId.length + 19;
            // Example: window 20,000 with 19,500 in flight gives 500; a fresh window caps at 1232.
            int remaining = Integer.min(maxBytes, 1232);
            int totalSizeInDatagram = 0;
            PacketNumberSpace[] levels = PacketNumberSpace.levels;

            // Spaces are visited in PacketNumberSpace.levels order, so ACK and handshake data of
            // earlier spaces go first.
            for (PacketNumberSpace level : levels) {
                if (!isDiscarded(level)) {
                    PacketToSend result;
                    PacketWriter writer = this.writers[level.ordinal()];
                    // Room left in this pass's 1232-byte budget after packets already built.
                    int packetSpace = 1232 - totalSizeInDatagram;
                    PacketNumberSpace writerLevel = writer.space;
                    assemble: {
                        // Initial packets must fill a datagram of at least 1200 bytes
                        if (writerLevel != PacketNumberSpace.Initial || packetSpace >= 1200) {
                            // Frames get the smaller of the window budget and the room less 3
                            // bytes; with remaining 500 and packetSpace 1232 that is 500.
                            int maxFrameBytes = Integer.min(remaining, packetSpace - 3);
                            int ordinal = writerLevel.ordinal();
                            PendingPacket packet;
                            // App packets are built without a source connection ID; Initial and
                            // Handshake packets carry both IDs. Either way the next packet number
                            // is taken here.
                            if (ordinal != 0 && ordinal != 1) {
                                if (ordinal != 2) {
                                    throw new IncompatibleClassChangeError();
                                }
                                PacketNumberSpace packetNumberSpace = writer.space;
                                ArrayList frames = new ArrayList<>();
                                ArrayList onTransmitCallbacks = new ArrayList<>();
                                long packetNumberValue = writer.packetCount;
                                writer.packetCount = packetNumberValue + 1L;
                                packet = new PendingPacket(packetNumberSpace, frames, onTransmitCallbacks, packetNumberValue, null, destinationConnectionId);
                            } else {
                                PacketNumberSpace packetNumberSpace = writer.space;
                                ArrayList frames = new ArrayList<>();
                                ArrayList onTransmitCallbacks = new ArrayList<>();
                                long packetNumberValue = writer.packetCount++;
                                packet = new PendingPacket(packetNumberSpace, frames, onTransmitCallbacks, packetNumberValue, sourceConnectionId, destinationConnectionId);
                            }

                            // ACKs for Initial and Handshake go out as soon as anything is
                            // pending; App ACKs wait for two eliciting packets or 20 ms, e.g. one
                            // packet received 10 ms ago yields no ACK yet.
                            AckTracker clock = writer.ackTracker;
                            long oldestUnackedTimestamp = ((AtomicLong) clock.firstUnackedTime).get();
                            // we have unacked packets
                            boolean shouldSendAck = oldestUnackedTimestamp != -1L && (writerLevel != PacketNumberSpace.App
                                    // threshold on app
                                    || ((AtomicInteger) clock.unackedCount).get() >= 2
                                    || System.currentTimeMillis() > oldestUnackedTimestamp + 20L);
                            AckHandler decoder = WireConstants.DEFAULT_DECODER;

                            if (shouldSendAck) {
                                Frame ackFrame;
                                // An empty received set leaves no ACK to build, and this space
                                // produces no packet in this pass.
                                if (!((ConcurrentSkipListSet) clock.receivedPacketNumbers).isEmpty()) {
                                    long lastAckUpdateTime = ((AtomicLong) clock.firstUnackedTime).get();
                                    int ackDelay = lastAckUpdateTime != -1L ? Math.max((int) (System.currentTimeMillis() - lastAckUpdateTime), 0) : 0;
                                    // A snapshot in ascending order; it is also stored in sentAcks
                                    // so that a later ACK of this packet can prune exactly these
                                    // numbers.
                                    Long[] newArraySnapshot = (Long[]) ((ConcurrentSkipListSet) clock.receivedPacketNumbers).stream().toArray(new ArrayFactory(2));

                                    ArrayList ackRanges = new ArrayList<>();
                                    // Ranges are built from the highest number down. Example
                                    // [1,2,3,7,8,10]: first range 10–10; then 8–7 with gap 10−8−2
                                    // = 0 and length 1; then 3–1 with gap 7−3−2 = 2 and length 2.
                                    int end = newArraySnapshot.length - 1;
                                    long rangeEndPn = 0L;
                                    long rangeStartPn = 0L;
                                    long previousRangeStart = 0L;
                                    int totalRangeLength = 0;
                                    int count = 0;
                                    while (end >= 0) {
                                        Long packetNumber = newArraySnapshot[end];
                                        long pn = packetNumber;
                                        // Extend the contiguous range downwards
                                        boolean extend = true;
                                        // Moves end down while the next lower number is exactly
                                        // one less, so pn ends at the bottom of the contiguous
                                        // run.
                                        while (extend) {
                                            int next = end - 1;
                                            if (next >= 0) {
                                                Long nextPn = newArraySnapshot[next];
                                                if (nextPn.longValue() == pn - 1L) {
                                                    pn = nextPn;
                                                    end = next;
                                                    continue;
                                                }
                                            }
                                            extend = false;
                                        }
                                        // The first range becomes the largest-acked and
                                        // first-range fields rather than a gap/length pair.
                                        if (count == 0) { // First range, encoded as largest acked
                                            rangeEndPn = packetNumber;
                                            rangeStartPn = pn;
                                        } else {
                                            // Gap encoding: (previousRangeStart - currentRangeEnd - 2)
                                            int gap = (int) (previousRangeStart - packetNumber - 2L);
                                            // Range length counts the numbers below the top, so
                                            // 8–7 has length 1.
                                            long ackRangeLength = packetNumber - pn;
                                            int gapSize = VarInt.sizeOf(gap);
                                            ByteBuffer ackRangeBuffer = ByteBuffer.allocate(VarInt.sizeOf(ackRangeLength) + gapSize);
                                            VarInt.writeInt(gap, ackRangeBuffer);
                                            VarInt.write(ackRangeLength, ackRangeBuffer);
                                            byte[] ackRange = ackRangeBuffer.array();
                                            totalRangeLength += ackRange.length;
                                            ackRanges.add(ackRange);
                                        }
                                        count++;
                                        // Steps past the lowest member of the run just encoded.
                                        end--;
                                        previousRangeStart = pn;
                                    }

                                    // The delay in milliseconds is multiplied by 1000 and divided
                                    // by 8, e.g. 20 ms gives 2500.
                                    long ackDelayValue = ackDelay * 1000L / 8L;
                                    long firstAckRangeLength = rangeEndPn - rangeStartPn;
                                    int sizeLA = VarInt.sizeOf(rangeEndPn) + 1; // Type byte (0x02)
                                    int sizeAD = VarInt.sizeOf(ackDelayValue) + sizeLA;
                                    int sizeRC = VarInt.sizeOf(ackRanges.size()) + sizeAD;
                                    // Capacity is exact: type byte, largest, delay, range count,
                                    // first range length and the encoded gap/length pairs.
                                    ByteBuffer frameBuffer = ByteBuffer.allocate(VarInt.sizeOf(firstAckRangeLength) + sizeRC + totalRangeLength);
                                    // Frame Type (0x02 = ACK frame) as the first byte
                                    frameBuffer.put((byte) 0x02);

                                    VarInt.write(rangeEndPn, frameBuffer);
                                    VarInt.write(ackDelayValue, frameBuffer);
                                    VarInt.writeInt(ackRanges.size(), frameBuffer);
                                    VarInt.write(firstAckRangeLength, frameBuffer);

                                    for (byte[] ackRange : (ArrayList<byte[]>) ackRanges) {
                                        frameBuffer.put(ackRange);
                                    }

                                    byte[] data = frameBuffer.array();
                                    ackFrame = new Frame(FrameType.AckFrame, data);
                                    // Tracker state is reset only when the ACK fits, so an ACK
                                    // that cannot be placed stays pending for a later pass.
                                    if (packet.computeLength(data.length) <= packetSpace) {
                                        ((ConcurrentSkipListMap) clock.sentAcks).put(packet.packetNumber(), newArraySnapshot);
                                        ((AtomicLong) clock.firstUnackedTime).set(-1L);
                                        ((AtomicInteger) clock.unackedCount).set(0);
                                    } else {
                                        ackFrame = null;
                                    }
                                } else {
                                    ackFrame = null;
                                }
                                // When an ACK was due but could not be built or placed, this space
                                // produces no packet in this pass.
                                if (ackFrame == null) {
                                    result = null;
                                    break assemble;
                                }
                                packet.addFrame(ackFrame, decoder);
                            }

                            Pacer sequence = writer.sender;
                            // Buffered retransmissions take priority over new requests; a
                            // non-empty head batch is resent alone.
                            Frame[] firstRetransmit = (Frame[]) ((Deque) sequence.buffers).peekFirst();
                            boolean hasRetransmit = firstRetransmit != null && firstRetransmit.length > 0;
                            QuicVersion version = writer.version;
                            if (hasRetransmit) {
                                Frame[] retransmitFrames = sequence.pollRetransmit();
                                int retransmitLength = 0;
                                for (int i = 0; i < retransmitFrames.length; i++) {
                                    retransmitLength += retransmitFrames[i].payload.length;
                                }
                                // A batch too large for the room is replaced by a single PING, so
                                // the space still sends something; if even the PING does not fit,
                                // no packet is built.
                                if (packet.computeLength(retransmitLength) > packetSpace) {
                                    Frame ping = Frame.pingFrame;
                                    if (packet.computeLength(ping.payload.length) > packetSpace) {
                                        result = null;
                                        break assemble;
                                    }
                                    retransmitFrames = new Frame[]{ping};
                                }
                                for (int i = 0; i < retransmitFrames.length; i++) {
                                    packet.addFrame(retransmitFrames[i], decoder);
                                }
                                // Retransmit packets are padded as needed and acknowledged through
                                // RETRANSMIT_DECODER, not per-frame handlers.
                                PacketWriter.padIfNeeded(packet);
                                Packet built = PacketWriter.createPacket(version, packet);
                                result = new PacketToSend(built, WireConstants.RETRANSMIT_DECODER);
                            } else {
                                Deque requests = (Deque) sequence.pending;
                                if (!requests.isEmpty()) {
                                    // Overhead already used: the length with a 1000-byte payload
                                    // minus 1000, which includes any ACK frame added above.
                                    int packetBytesWritten = packet.computeLength(1000) - 1000;
                                    while (packetBytesWritten < maxFrameBytes) {
                                        int spaceLeft = maxFrameBytes - packetBytesWritten;
                                        // Take the first request that fits into the space left
                                        ConnectionHandlers pending = null;
                                        // First fit: the first queued request whose declared size
                                        // fits is taken and removed even if its supplier then
                                        // returns null; the loop stops when none fits.
                                        if (spaceLeft >= 1) {
                                            Iterator itr = requests.iterator();
                                            while (itr.hasNext()) {
                                                ConnectionHandlers candidate = (ConnectionHandlers) itr.next();
                                                if (candidate.count <= spaceLeft) {
                                                    pending = candidate;
                                                    itr.remove();
                                                    break;
                                                }
                                            }
                                        }

                                        if (pending == null) {
                                            break;
                                        }

                                        // The supplier is given the exact room left and must not
                                        // return a larger frame; a larger one throws
                                        // IllegalStateException.
                                        Integer maxSize = spaceLeft;
                                        Frame f = (Frame) pending.mapper.apply(maxSize);
                                        if (f != null) {
                                            byte[] frameData = f.payload;
                                            if (frameData.length > spaceLeft) {
                                                String message = "supplier does not produce frame of right (max) size: "
                                                        + frameData.length + " > " + spaceLeft + " frame: " + f;
                                                throw new IllegalStateException(message);
                                            }
                                            packetBytesWritten += frameData.length;
                                            packet.addFrame(f, pending.listener);
                                        }
                                    }
                                }

                                // Reaching here with buffers non-empty means the head batch was
                                // empty; it is removed and, if no frame was added, a PING is sent
                                // in its place.
                                boolean retransmitPending = !((Deque) sequence.buffers).isEmpty();
                                List frames = packet.frames();
                                if (retransmitPending && frames.isEmpty()) {
                                    sequence.pollRetransmit();
                                    packet.addFrame(Frame.pingFrame, decoder);
                                }
                                if (!frames.isEmpty()) {
                                    PacketWriter.padIfNeeded(packet);
                                    Packet built = PacketWriter.createPacket(version, packet);
                                    int frameCount = built.getFrames().length;
                                    List callbacks = packet.handlers();
                                    // Each frame needs exactly one handler in FrameConsumers, so a
                                    // mismatch is treated as a broken invariant.
                                    if (frameCount != callbacks.size()) {
                                        throw new IllegalStateException();
                                    }
                                    FrameConsumers callbackList = new FrameConsumers(callbacks);
                                    result = new PacketToSend(built, callbackList);
                                } else {
                                    // Nothing to send: give the packet number back
                                    writer.packetCount -= 1L;
                                    result = null;
                                }
                            }
                        } else {
                            result = null;
                        }
                    }

                    // Both budgets shrink by the built size, which limits later spaces in this
                    // pass.
                    if (result != null) {
                        packetsToSend.add(result);
                        int size = result.packet.getSize();
                        totalSizeInDatagram += size;
                        remaining -= size;
                    }
                    // The pass ends early only when both the window budget and the datagram room
                    // are below the minimum.
                    if (remaining < requiredPacketSpace && 1232 - totalSizeInDatagram < requiredPacketSpace) {
                        break;
                    }
                }
            }
            // Packets are serialized with the current send keys of their space; a space without
            // keys is skipped and its packet is not sent.
            if (!packetsToSend.isEmpty()) {
                for (PacketToSend frameConsumers : (ArrayList<PacketToSend>) packetsToSend) {
                    Packet p = frameConsumers.packet;

                    PacketKeys sendKeys = this.getSendKeys(p.getSpace());
                    if (sendKeys != null) {
                        byte[] encrypted = p.serialize(sendKeys);

                        int length = encrypted.length;

                        InetAddress address = remoteAddress.getAddress();
                        int port = remoteAddress.getPort();
                        DatagramPacket datagramPacket = new DatagramPacket(encrypted, length, address, port);
                        // The send timestamp is taken before the socket call and is used for RTT
                        // samples and loss timing.
                        long timestamp = System.currentTimeMillis();
                        socket.send(datagramPacket);

                        Packet sent = frameConsumers.packet;
                        int sentBytes = encrypted.length;

                        Consumer ackListener = frameConsumers.callback;

                        // Ack-eliciting and padding frames put the packet in flight
                        boolean inFlight = false;
                        // Uses the same ordinal test as processDecodedPacket, plus padding, to
                        // decide whether the packet counts toward bytes in flight.
                        for (Frame frame : sent.getFrames()) {
                            int ordinal = frame.type.ordinal();
                            if ((ordinal != 0 && ordinal != 3 && ordinal != 9) || frame.type == FrameType.PaddingFrame) {
                                inFlight = true;
                                break;
                            }
                        }
                        // Only in-flight packets are stored in the registry, so pure ACK packets
                        // are never retransmitted or used for RTT.
                        if (inFlight) {
                            SentPacketInfo sentPacket = new SentPacketInfo(sent, timestamp, sentBytes, ackListener);
                            AtomicLong bytesInFlight = this.bytesInFlight;
                            bytesInFlight.addAndGet(sentBytes);
                            long inFlightBytes = bytesInFlight.get();
                            AtomicLong congestionWindow = this.congestionWindow;
                            if (inFlightBytes > congestionWindow.get()) {
                                bytesInFlight.get();
                                congestionWindow.get();
                            }
                            // A closed registry still counts bytes in flight but no longer tracks
                            // the packet.
                            PacketRegistry registry = registries[sent.getSpace().ordinal()];
                            if (!registry.closed) {
                                if (Packet.isAckEliciting(sent)) {
                                    registry.count.incrementAndGet();
                                    registry.lastAckElicitingSentTime = timestamp;
                                }
                                registry.entries.put(sent.getPacketNumber(), sentPacket);
                            }
                            // The loss timer is re-armed after each in-flight packet.
                            setLossDetectionTimer();
                        }

                        Packet sentPacket = frameConsumers.packet;

                        // Sending ack-eliciting data also counts as activity for the idle timer
                        // once it is armed.
                        if (this.timerArmed.get() && Packet.isAckEliciting(sentPacket)) {
                            this.lastReceivedTime.set(timestamp);
                        }
                    }
                }
            }

        } while (!packetsToSend.isEmpty());
    }

    /**
     * Sets wakeRequested under the lock before notify, so the sender thread can tell a real
     * request from a spurious wakeup and does not miss a request made while it was not waiting.
     */
    @Override
    public final void sendPending() {
        synchronized (this.stateLock) {
            this.wakeRequested = true;
            this.stateLock.notify();
        }
    }

    /**
     * Only the first call does anything: it starts the idle clock and sets the timeout to the
     * larger of the argument and three probe timeouts. Example: argument 20, initialRtt 100,
     * maxAckDelay 25, no samples: 3 × 225 = 675, so 675 ms.
     */
    public final void armIdleTimer(long timeout) {
        if (!this.timerArmed.getAndSet(true)) {
            this.lastReceivedTime.set(System.currentTimeMillis());
            AtomicLong idleTimeout = this.idleTimeout;
            int smoothed = this.smoothedRtt.get();
            int rtt = smoothed == -1 ? this.initialRtt : smoothed;
            int variance = this.rttVar.get();
            // A Long.MAX_VALUE argument wins the max, giving an effectively unlimited idle
            // timeout.
            idleTimeout.set(Math.max(timeout, ((variance == -1 ? this.initialRtt / 4 : variance) * 4 + rtt + this.maxAckDelay) * 3L));
        }
    }

    /**
     * Tears down the connection: stops the sender, discards every level, drops all keys and crypto
     * buffers, releases streams and ends in Closed. With the keys null, a later sendPackets pass
     * cannot encrypt anything.
     */
    public void shutdown() {
        this.closed = true;
        this.senderThread.interrupt();
        PacketNumberSpace[] levels = PacketNumberSpace.levels;

        // Every level is discarded before the keys are cleared.
        for (PacketNumberSpace level : levels) {
            this.discardLevel(level);
        }

        // All six key references for both roles and the three spaces are cleared.
        this.clientHandshakeKeys.set(null);
        this.serverHandshakeKeys.set(null);
        this.clientInitialKeys.set(null);
        this.serverInitialKeys.set(null);
        this.clientAppKeys.set(null);
        this.serverAppKeys.set(null);
        levels = PacketNumberSpace.levels;

        // Buffered handshake bytes in both directions are dropped for every space.
        for (PacketNumberSpace level : levels) {
            CryptoStream crypto = this.cryptoStreams[level.ordinal()];
            crypto.pending.clear();
            crypto.received.clear();
        }

        // Each stream is passed to AckHandler(6) before the map is emptied.
        ConcurrentHashMap openStreams = this.streams;
        openStreams.values().forEach(new AckHandler(6));
        openStreams.clear();
        // Closed is set last, after all resources are released.
        this.state.set(ConnectionState.Closed);
    }

    /**
     * Entry point for received datagrams: the whole buffer goes to processPackets with the
     * caller's timestamp.
     */
    public void handleDatagram(long timestamp, ByteBuffer buffer) {
        this.processPackets(timestamp, buffer);
    }
}
