/*
 * Takes a throwable and reads the shared log level; nothing else happens.
 */
package quic;

import java.util.function.Consumer;

public final class ErrorHandler implements Consumer<Throwable> {
  @Override
  public void accept(Throwable t) {
    int level = SocketReceiver.logLevel;
  }
}
