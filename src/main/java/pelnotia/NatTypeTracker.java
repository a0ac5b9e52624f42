/*
 * Collects what dial-backs report about this host's public address. The map counts how often each
 * Multiaddr was reported. The locked fields keep the first public IP seen and a NAT type guessed
 * from whether the ports agree.
 */
package pelnotia;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

import core.NatType;

import elnedor.Multiaddr;

public final class NatTypeTracker extends ConcurrentHashMap<Multiaddr, Integer> {
  public final ReentrantLock stateLock = new ReentrantLock();
  public final AtomicBoolean mismatchDetected = new AtomicBoolean(false);
  public InetAddress publicAddress;
  public NatType natType = NatType.UNKNOWN;

  public final void recordDialResponse(Multiaddr multiaddr, InetSocketAddress expectedAddress) {
    // The lock makes the compare-then-set on publicAddress and natType a single step when several
    // responses arrive together.
    stateLock.lock();
    try {
      InetAddress resolvedAddr = multiaddr.getInetAddress();
      if (publicAddress == null) {
        publicAddress = resolvedAddr;
      } else if (!publicAddress.equals(resolvedAddr)) {
        natType = NatType.UNKNOWN;
        mismatchDetected.set(true);
        return;
      }
      // If the port matches the local socket, the result is recorded as RESTRICTED_CONE. A
      // different port is recorded as SYMMETRIC and also raises the flag.
      if (expectedAddress.getPort() == multiaddr.getPort()) {
        natType = NatType.RESTRICTED_CONE;
      } else {
        natType = NatType.SYMMETRIC;
        mismatchDetected.set(true);
      }
    } catch (Throwable ignored) {
      // a failed update leaves the current state as it is
    } finally {
      stateLock.unlock();
    }
  }

  public final Multiaddr getMostFrequentAddress() {
    Map.Entry<Multiaddr,Integer> mostFrequentPeer = null;
    for (Map.Entry<Multiaddr, Integer> peer : entrySet()) {
      // The strict comparison keeps the first entry met on ties. For example, counts {A=2, B=4}
      // give B, while {A=2} alone gives null because 2 is below 3.
      if ((mostFrequentPeer == null) || (mostFrequentPeer.getValue() < peer.getValue())) {
        mostFrequentPeer = peer;
      }
    }
    return ((mostFrequentPeer != null) && (mostFrequentPeer.getValue() >= 3))
        ? mostFrequentPeer.getKey()
        : null;
  }
}
