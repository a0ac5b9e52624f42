/*
 * Runnable that either shuts a connection down or drives its timer loop until the connection is
 * closed. Each pass waits on stateLock for the connection's next timeout unless a wake is pending,
 * then runs loss detection, sends queued packets, sends a keep-alive ping when due and enforces
 * the idle timeout. Any error thrown inside the loop ends it.
 */
package quic;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import util.DefaultSettings;

public final class ConnectionTask
  implements Runnable
{
  /**
   * 0 runs a one-off shutdown; any other value runs the loop.
   */
  public final int taskKind;
  public final AbstractQuicConnection connection;
  
  public ConnectionTask(AbstractQuicConnection paramAbstractQuicConnection, int paramInt)
  {
    taskKind = paramInt;
    connection = paramAbstractQuicConnection;
  }
  
  @Override
  public final void run()
  {
    switch (taskKind)
    {
    case 0:
      connection.shutdown();
      return;
    default:
      {
        AbstractQuicConnection localConnection = connection;
        try
        {
          while (!localConnection.closed)
          {
            synchronized (localConnection.stateLock)
            {
              try
              {
                if (!localConnection.wakeRequested)
                {
                  long l = localConnection.computeNextTimeout();
                  // A timeout of zero or less skips the wait, since Object.wait(0) would block
                  // until notified.
                  if (l > 0L) {
                    localConnection.stateLock.wait(l);
                  }
                }
                // Clearing the flag consumes the wake whether the wait ended by timeout,
                // notification or interrupt.
                localConnection.wakeRequested = false;
              }
              catch (InterruptedException e) {}
            }
            localConnection.onLossDetectionTimeout();
            localConnection.sendPackets();
            // Keep-alive: sends a ping when nothing was sent for 15 seconds.
            if (localConnection.keepAlive.get())
            {
              long now = System.currentTimeMillis();
              AtomicLong lastPingTime = localConnection.lastPingTime;
              // Example: last ping at 1000 ms and now 16001 ms gives 16001 > 16000, so a ping goes
              // out.
              if (now > lastPingTime.get() + 15000L)
              {
                localConnection.sendFrame(PacketNumberSpace.App, Frame.pingFrame, WireConstants.DEFAULT_DECODER);
                localConnection.sendPending();
                lastPingTime.set(System.currentTimeMillis());
              }
            }
            AtomicBoolean timerArmed = localConnection.timerArmed;
            if (timerArmed.get())
            {
              long now = System.currentTimeMillis();
              long lastReceived = localConnection.lastReceivedTime.get();
              AtomicLong idleTimeout = localConnection.idleTimeout;
              // Example: last packet received at 10000 ms with a 30000 ms idle timeout closes the
              // connection once now passes 40000.
              if (now > idleTimeout.get() + lastReceived)
              {
                // Disarmed first so the idle close runs only once.
                timerArmed.set(false);
                idleTimeout.get();
                localConnection.cleanup();
                DefaultSettings.format(localConnection.getSourceConnectionId());
                localConnection.shutdown();
              }
            }
          }
        }
        catch (Throwable e)
        {
          // Errors after the connection closed are ignored; either way the loop ends.
          if (!localConnection.closed) {
            localConnection.onException(e);
          } else {
            e.toString();
          }
        }
        return;
      }
    }
  }
}
