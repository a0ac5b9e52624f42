/*
 * Tracks sent packets by packet number for one congestion controller and declares them lost by
 * packet count or by elapsed time. detectLostPackets reads the controller's RTT values and marks
 * late packets lost. It then shrinks bytes in flight and the window, calls each lost packet's
 * callback and sets lossTime for the next check. close marks every outstanding packet lost and
 * empties the registry, and closed stops later loss checks.
 */
package quic;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public final class PacketRegistry {
  public final ConcurrentHashMap<Long, SentPacketInfo> entries = new ConcurrentHashMap<>();
  public final AtomicInteger count = new AtomicInteger(0);
  public final AtomicLong largestPacketNumber = new AtomicLong(-1L);
  public final CongestionController owner;
  public volatile long lossTime = -1L;
  public volatile long ptoTime = -1L;
  public volatile long lastAckElicitingSentTime = -1L;
  public volatile boolean closed = false;

  public PacketRegistry(CongestionController owner) {
    this.owner = owner;
  }

  /**
   * The loss delay is 9/8 of the larger of the smoothed RTT and the latest RTT; the initial RTT
   * stands in for the smoothed RTT until one is measured. For example, 200 and 240 ms give 270 ms.
   */
  public final void detectLostPackets() {
    if (closed) {
      return;
    }
    CongestionController controller = owner;
    int rtt = controller.smoothedRtt.get();
    if (rtt == -1) {
      rtt = controller.initialRtt;
    }
    int latestRtt = controller.latestRtt.get();

    int maxRtt = Integer.max(rtt, latestRtt);
    int lossDelay = (int)(maxRtt * 1.125F);
    long now = System.currentTimeMillis();
    long delay = lossDelay;

    long latestSentTime = now - delay;
    long earliestSentTime = -1;

    Iterator it = entries.values().iterator();

    while (it.hasNext()) {
      SentPacketInfo packetInfo = (SentPacketInfo)it.next();

      if (!packetInfo.acknowledged && !packetInfo.lost) {
        // A packet is lost once its number is at least three below the largest (a largest of 10
        // loses 7 and below). It is also lost if its number is not above the largest and it was
        // sent before now minus the delay.
        boolean byPacketNumber = packetInfo.packet.getPacketNumber() <= largestPacketNumber.get() - 3;

        boolean byTime = (packetInfo.packet.getPacketNumber() <= largestPacketNumber.get())
          && (packetInfo.timeSent < latestSentTime);

        if ((byPacketNumber || byTime) && !packetInfo.packet.isAckOnly()) {
          boolean markedLost = true;

          if (!packetInfo.acknowledged && !packetInfo.lost) {
            packetInfo.lost = true;
          } else {
            markedLost = false;
          }

          if (markedLost) {
            if (Packet.isAckEliciting(packetInfo.packet)) {
              count.decrementAndGet();
              CongestionController congestion = owner;
              congestion.bytesInFlight.updateAndGet(new ByteOffsetClamp(packetInfo.size));

              // Only the loss of a packet sent after the current recovery start opens a new
              // recovery period, so one burst of losses cuts the window once; the threshold takes
              // the reduced window.
              if (packetInfo.timeSent > congestion.congestionRecoveryStartTime) {
                congestion.congestionRecoveryStartTime = System.currentTimeMillis();
                congestion.slowStartThreshold = congestion.congestionWindow.updateAndGet(congestion.windowReduction);
              }
            }
            packetInfo.lostCallback.accept(packetInfo.packet);
            // Removal while iterating is allowed, since ConcurrentHashMap iterators are weakly
            // consistent.
            entries.remove(packetInfo.packet.getPacketNumber());
          }
        }

        // A packet just declared lost no longer sets the loss timer.
        if (!packetInfo.lost && (packetInfo.packet.getPacketNumber() <= largestPacketNumber.get()) && !packetInfo.packet.isAckOnly()) {
          if (earliestSentTime == -1L) {
            earliestSentTime = packetInfo.timeSent;
          } else {
            long sentTime = packetInfo.timeSent;
            if (sentTime < earliestSentTime) {
              earliestSentTime = sentTime;
            }
          }
        }
      }
    }

    // The timer is set one delay after the oldest remaining packet was sent: a delay of 270 and an
    // oldest time of 800 give lossTime 1070; with none left it is -1.
    if ((earliestSentTime != -1L) && (earliestSentTime > latestSentTime)) {
      lossTime = (earliestSentTime + delay);
    } else {
      lossTime = -1L;
    }
  }

  /**
   * Setting closed first makes detectLostPackets return at once; outstanding packets leave bytes
   * in flight but get no lost callback.
   */
  public final void close() {
		closed = true;

    Iterator it = entries.values().iterator();

    while (true) {
			if (!it.hasNext()) {
				break;
      }
			SentPacketInfo packetInfo = (SentPacketInfo)it.next();

      if (!packetInfo.acknowledged && !packetInfo.lost) {
        boolean markedLost = true;
        if (!packetInfo.acknowledged && !packetInfo.lost) {
          packetInfo.lost = true;
        } else {
          markedLost = false;
        }
        if (markedLost) {
          owner.bytesInFlight.updateAndGet(new ByteOffsetClamp(packetInfo.size));
        }
      }
    }
		count.set(0);
		entries.clear();
		lossTime = -1L;
		ptoTime = -1L;
  }
}
