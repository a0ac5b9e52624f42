/*
 * Probes how this host is reachable from outside. Candidate addresses are dialed in parallel
 * first. The connections that this phase adds to a shared concurrent set are then each asked, over
 * a pelnotia stream, to dial back and report the address they saw. Those results are counted in
 * the NatTypeTracker, whose mismatch flag decides whether the second phase runs.
 */
package pelnotia;

import com.google.protobuf.ByteString;

import pelnotia.pb.Pelnotia$Message;

import com.google.protobuf.x0_2;

import java.util.AbstractCollection;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import core.MessageFactory;

import net.ipns.host.HostContext;

import elnedor.Multiaddr;
import elnedor.PeerId;

import tasks.ProbeDialTask;

import quic.AbstractQuicConnection;
import quic.Connection;

public interface PelnotiaProbe {
    /**
     * Two phases: listeners over the given candidates, then dial-backs over the connections they
     * activated. Each phase waits up to 10 seconds.
     */
    static void probeAll(HostContext host, HashSet<Multiaddr> addresses, NatTypeTracker tracker,
                         AbstractCollection<Multiaddr> candidates) {

        // Both pools are sized to the processor count. Separate pools let each phase be shut down
        // and awaited on its own.
        ExecutorService executorServiceDialBack = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
        ExecutorService executorService = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());

        // The set is concurrent because first-phase tasks add to it from several pool threads at
        // once.
        Set<AbstractQuicConnection> activatedConnections = ConcurrentHashMap.newKeySet();


        for (Multiaddr address : candidates) {
            executorService.execute(new ProbeDialTask(tracker, host, address, activatedConnections, 1));
        }

        // shutdown accepts no new tasks but lets queued ones run. After 10 seconds, any tasks
        // still running are interrupted with shutdownNow, and an interrupt of this thread is
        // swallowed.
        executorService.shutdown();
        long waitAtMost = 10; // seconds
        try {
            if (!executorService.awaitTermination(waitAtMost, TimeUnit.SECONDS)) {
                executorService.shutdownNow();
            }
        } catch (Throwable throwable) {
            // ignore
        }

        // If the first phase already flagged a mismatch, no dial-backs are queued, but the empty
        // pool is still shut down below.
        if (!tracker.mismatchDetected.get()) {

            // dial back over each activated connection to learn the public address
            for (AbstractQuicConnection connection : activatedConnections) {
                executorServiceDialBack.execute(
                        new PelnotiaProbeTask(tracker, connection, host, addresses));
            }
        }

        executorServiceDialBack.shutdown();
        try {
            if (!executorServiceDialBack.awaitTermination(waitAtMost, TimeUnit.SECONDS)) {
                executorServiceDialBack.shutdownNow();
            }
        } catch (Throwable throwable) {
            // ignore
        }
    }


    /**
     * Builds a Dial message carrying the local peer id and every address in addrs, then opens a
     * stream on the connection to send it. The returned future receives the reported Multiaddr or
     * the failure.
     */
    static CompletableFuture<Multiaddr> dialBack(AbstractQuicConnection connection, PeerId self, Set<Multiaddr> addrs) {
        CompletableFuture<Multiaddr> multiAddress = new CompletableFuture<>();
        CompletableFuture<Object> future = new CompletableFuture<>();

        x0_2 peerInfo = Pelnotia$Message.PeerInfo.newBuilder();

        ByteString id = ByteString.copyFrom(self.bytes);
        peerInfo.d();
        Pelnotia$Message.PeerInfo.assignId((Pelnotia$Message.PeerInfo) peerInfo.h, id);

        // Each address is copied as raw bytes. An empty set sends peer info that holds only the
        // id.
        for (Multiaddr addr : addrs) {
            ByteString addrBytes = ByteString.copyFrom(addr.bytes);
            peerInfo.d();
            Pelnotia$Message.PeerInfo.addAddr((Pelnotia$Message.PeerInfo) peerInfo.h, addrBytes);
        }
        x0_2 dial = Pelnotia$Message.Dial.newBuilder();
        Pelnotia$Message.PeerInfo p = (Pelnotia$Message.PeerInfo) peerInfo.build();
        dial.d();
        Pelnotia$Message.Dial.assignPeer((Pelnotia$Message.Dial) dial.h, p);

        Pelnotia$Message.Dial d = (Pelnotia$Message.Dial) dial.build();

        x0_2 builder = Pelnotia$Message.newBuilder();
        builder.d();
        Pelnotia$Message.setDialType((Pelnotia$Message) builder.h);
        builder.d();
        Pelnotia$Message.assignDial((Pelnotia$Message) builder.h, d);
        Pelnotia$Message msg = (Pelnotia$Message) builder.build();

        try {
            // The handler completes the inner future with the raw reply message.
            Connection handler = new DialStreamHandler(future, msg);
            // Only the negotiation tokens are written here; DialStreamHandler sends the message
            // once the pelnotia token is accepted. A failure here fails the inner future and so the
            // returned one.
            Connection.createStream(connection, handler).write(
                    MessageFactory.encodeProtocols("/multistream/1.0.0", "/libp2p/pelnotia/1.0.0"), false);


        } catch (Throwable throwable) {
            future.completeExceptionally(throwable);
        }


        // In pelnotia mode, DialCallback maps the reply onto multiAddress, building the address
        // with the local peer id. If the stream neither replies nor closes, both futures stay
        // pending, which is why PelnotiaProbeTask waits with a timeout.
        future.whenComplete(new DialCallback(multiAddress, self));


        return multiAddress;
    }

}
