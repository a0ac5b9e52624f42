/*
 * Runs one dial-back on a single connection and adds the reported public address to the tracker's
 * count. Any failure or timeout leaves the count unchanged.
 */
package pelnotia;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import net.ipns.host.HostContext;

import elnedor.Multiaddr;

import quic.AbstractQuicConnection;

public final class PelnotiaProbeTask implements Runnable {

    public final NatTypeTracker tracker;
    public final AbstractQuicConnection connection;
    public final HostContext host;
    public final Set<Multiaddr> addresses;
    public final int timeoutSeconds;

    public PelnotiaProbeTask(NatTypeTracker tracker, AbstractQuicConnection connection, HostContext host, HashSet<Multiaddr> addresses) {
        this.tracker = tracker;
        this.connection = connection;
        this.host = host;
        this.addresses = addresses;
        // The wait for the reply is fixed at 10 seconds, the same as the phase wait in probeAll,
        // so shutdownNow may interrupt a late task first.
        this.timeoutSeconds = 10;
    }

    @Override
    public final void run() {
        try {
            // The flag is checked again when the task runs, so a task queued before the flag was
            // raised makes no dial.
            if (!tracker.mismatchDetected.get()) {
                CompletableFuture<Multiaddr> dialFuture = PelnotiaProbe.dialBack(connection,
                        host.identity.peerId, addresses);
                // A timeout, an interruption or a failed reply throws here, lands in the catch,
                // and adds nothing to the count.
                Multiaddr publicMultiAddress = dialFuture.get(timeoutSeconds,
                        TimeUnit.SECONDS);

                // Counts how many probes reported this address, atomically since probes finish
                // together; getMostFrequentAddress needs at least 3.
                tracker.merge(publicMultiAddress, 1, Integer::sum);
            }
        } catch (Throwable error) {
            // ignore
        }
    }
}
