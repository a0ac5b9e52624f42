package tasks;

import java.util.Set;

import elnedor.Multiaddr;

import net.ipns.host.HostContext;

import pelnotia.NatTypeTracker;

import quic.AbstractQuicConnection;

/**
 * First phase of the reachability probe for one candidate peer: connects to it and, when it
 * answers, adds the connection to activated. kind is the caller's variant (1 = probe).
 */
public final class Listener implements Runnable {
    public final NatTypeTracker tracker;
    public final HostContext host;
    public final Multiaddr address;
    public final Set<AbstractQuicConnection> activated;
    public final int kind;

    public Listener(NatTypeTracker tracker, HostContext host, Multiaddr address, Set<AbstractQuicConnection> activated, int kind) {
        this.tracker = tracker;
        this.host = host;
        this.address = address;
        this.activated = activated;
        this.kind = kind;
    }

    @Override
    public void run() {
        throw new UnsupportedOperationException("reachability probe listener");
    }
}
