package tasks;

import java.net.InetSocketAddress;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import core.IdentifyResponse;

import elnedor.Multiaddr;

import net.ipns.host.HostContext;

import p2p.identify.IdentifyService;

import pelnotia.NatTypeTracker;

import quic.AbstractQuicConnection;

/**
 * First phase of the reachability probe for one candidate peer: connects to it, gives the tracker
 * the address the peer observed against this side's socket, and, when it answers, adds the
 * connection to activated. kind is the caller's variant (1 = probe).
 */
public final class ProbeDialTask implements Runnable {
    public final NatTypeTracker tracker;
    public final HostContext host;
    public final Multiaddr address;
    public final Set<AbstractQuicConnection> activated;
    public final int kind;

    public ProbeDialTask(NatTypeTracker tracker, HostContext host, Multiaddr address, Set<AbstractQuicConnection> activated, int kind) {
        this.tracker = tracker;
        this.host = host;
        this.address = address;
        this.activated = activated;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            // Dial and identify run on this thread; the identify wait is capped at five seconds so
            // a silent peer cannot hold up the probe.
            AbstractQuicConnection connection = host.dial(address);
            IdentifyResponse identify = IdentifyService.requestIdentify(host.getPeerId(), connection).get(5, TimeUnit.SECONDS);
            // Pairs the address the peer saw with the local socket address it saw it on, so the
            // tracker can compare the two.
            tracker.recordDialResponse(identify.observedAddress, new InetSocketAddress(connection.socket.getLocalAddress(), connection.socket.getLocalPort()));
            // Reached only when identify answered; any failure above leaves the connection out.
            activated.add(connection);
        } catch (Throwable ignored) {
            // a candidate that cannot be reached takes no part in the probe
        }
    }
}
