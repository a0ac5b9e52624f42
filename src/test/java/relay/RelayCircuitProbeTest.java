/*
 * Starts hosts on loopback and runs relay features between them. These are reserving a
 * CircuitRelay slot, a refusal when no slot is free, a dial by circuit address that ends as a
 * direct connection, and the reachability probe with dial-back responders. Every host built
 * through host() is handed to NodeHostTest with the hosts list, and each host in that list is
 * stopped after the test.
 */
package relay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import core.NatType;
import core.Reservation;
import elnedor.Multiaddr;
import net.ipns.host.HostContext;
import node.NodeHostTest;
import pelnotia.NatTypeTracker;
import pelnotia.PelnotiaProbe;
import quic.AbstractQuicConnection;
import quic.ConnectionOptions;
import relay.client.RelayDialer;
import remote.CircuitRelay;
import remote.DialBackResponder;
import remote.RelayedPeer;

/** Nodes on loopback: a relay reservation, a relayed dial that ends in a hole punch, the reachability probe. */
@RunWith(RobolectricTestRunner.class)
public class RelayCircuitProbeTest {
    private final List<HostContext> hosts = new ArrayList<>();

    private HostContext host(String store) throws Exception {
        return NodeHostTest.host(hosts, store);
    }

    @After
    public void stopHosts() {
        hosts.forEach(HostContext::stop);
    }

    /** A relay with the given number of reservation slots; its address. */
    private Multiaddr relay(int slots) throws Exception {
        // Returns the relay host's own address, on which reservations and circuit addresses are
        // built.
        HostContext relay = host("relay");
        new CircuitRelay(relay, slots);
        return NodeHostTest.address(relay);
    }

    @Test
    public void reservesASlotWithItsCircuitAddressAndLimit() throws Exception {
        HostContext a = host("A");
        Multiaddr relay = relay(1);
        // The circuit address is the relay's address with /p2p-circuit/p2p/ and A's peer id
        // appended.
        Reservation reservation = RelayDialer.reserve(a, relay).get(30, TimeUnit.SECONDS);

        assertEquals(Set.of(reservation), Set.copyOf(a.reservations));
        assertEquals(relay + "/p2p-circuit/p2p/" + a.getPeerId(), reservation.circuitAddress.toString());
        assertEquals(CircuitRelay.DURATION, reservation.limit.duration);
        assertEquals(CircuitRelay.DATA, reservation.limit.data);
        assertTrue(reservation.limit.hasLimit);
        assertTrue(reservation.connection.isConnected());
    }

    /** The relay's RESERVATION_REFUSED fails the reservation, and the relay connection is closed. */
    @Test
    public void refusingRelayFailsTheReservation() throws Exception {
        HostContext a = host("A");
        // With no slot free the future fails, and afterwards A keeps neither a reservation nor any
        // connection, the relay's included.
        ExecutionException refused = assertThrows(ExecutionException.class,
                () -> RelayDialer.reserve(a, relay(0)).get(30, TimeUnit.SECONDS));
        assertTrue(refused.getCause().getMessage().startsWith("NO RESERVATION"));
        assertEquals(Set.of(), Set.copyOf(a.reservations));
        assertEquals(Set.of(), a.getConnections());
    }

    /**
     * On loopback the relay observes 127.0.0.1, an address the dialer would not punch to; here
     * loopback stands for the public address a relay would see.
     */
    @Implements(Multiaddr.class)
    public static class LoopbackAsPublic {
        /**
         * Robolectric uses this in place of Multiaddr.isLocalAddress only where a test names the
         * shadow and instruments elnedor, as below; returning false makes every address count as
         * public.
         */
        @Implementation
        protected static boolean isLocalAddress(InetAddress address) {
            return false;
        }
    }

    @Test
    @Config(shadows = LoopbackAsPublic.class, instrumentedPackages = "elnedor")
    public void dialsThroughTheRelayAndEndsWithADirectConnection() throws Exception {
        HostContext a = host("A");
        HostContext b = host("B");
        RelayedPeer.attach(b);
        b.ensureStarted();
        Multiaddr relay = relay(2);
        Multiaddr circuit = RelayDialer.reserve(b, relay).get(30, TimeUnit.SECONDS).circuitAddress;
        // the punch goes to b's loopback address only
        Multiaddr loopback = NodeHostTest.address(b);
        // A may dial only B's loopback address, so any direct connection must land there.
        a.addressUtil.addressFilter.set(loopback::equals);

        // Dials B through its reservation; the connection returned must go straight to B's server
        // port and be the only one A still holds.
        AbstractQuicConnection direct = RelayDialer.dialThroughRelay(a, a, circuit, new ConnectionOptions(false));
        assertEquals(b.getPeerId(), direct.getRemotePeerId());
        assertEquals(loopback.getInetAddress(), direct.remoteAddress.getAddress());
        assertEquals(b.server.socket.getLocalPort(), direct.remoteAddress.getPort());
        assertEquals(Set.of(direct), a.getConnections());
    }

    @Test
    public void probeFindsTheAddressTheRespondersReached() throws Exception {
        HostContext a = host("A");
        a.ensureStarted();
        List<Multiaddr> responders = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            HostContext responder = host("R" + i);
            new DialBackResponder(responder);
            responders.add(NodeHostTest.address(responder));
        }
        NatTypeTracker tracker = new NatTypeTracker();
        // the responders dial back on loopback only
        Multiaddr loopback = NodeHostTest.address(a);
        // The only candidate is A's loopback address, the one address the responders reach; both
        // collections are passed as mutable copies.
        PelnotiaProbe.probeAll(a, new HashSet<>(Set.of(loopback)), tracker, new ArrayList<>(responders));

        assertEquals(loopback, tracker.getMostFrequentAddress());
        // Loopback, the only candidate, is the most frequent address the tracker records.
        assertEquals(NatType.RESTRICTED_CONE, tracker.natType);
    }
}
