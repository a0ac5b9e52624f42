/*
 * A scheduled future that does nothing: it reports zero delay and compares equal to every other
 * delayed item.
 */
package quic;

import java.util.concurrent.Delayed;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class NoOpScheduledFuture implements ScheduledFuture<Object> {
  @Override
  public long getDelay(TimeUnit unit) {
    return 0;
  }

  @Override
  public int compareTo(Delayed o) {
    return 0;
  }

  @Override
  public boolean cancel(boolean mayInterruptIfRunning) {
    // Cancelling always fails, so isCancelled stays false.
    return false;
  }

  @Override
  public boolean isCancelled() {
    return false;
  }

  @Override
  public boolean isDone() {
    // Never reports done, whatever has been called before.
    return false;
  }

  @Override
  public Object get() {
    // Both get methods return null at once without blocking.
    return null;
  }

  @Override
  public Object get(long timeout, TimeUnit unit) {
    return null;
  }
}
