/*
 * Applies an ALPN protocol string to a handshake handler's connection in one of two modes.
 */
package quic;

import app.handshake.AlpnExtension;
import java.util.function.Function;

public final class AlpnSelection
  implements Function
{
	public final int mode;
  public final HandshakeHandler context;

	public AlpnSelection(HandshakeHandler handler, int mode) {
    this.mode = mode;
    this.context = handler;
  }

	@Override
	public final Object apply(Object value)
	{
		int i = mode;
    HandshakeHandler handler = context;
    String str;
    switch (i) {
      default:
        str = (String)value;
        // Any mode but 0 replaces alpnSelected atomically with the string and returns that new
        // value.
        return (String)handler.connection.alpnSelected.updateAndGet(new StringConstantOperator(str));
      case 0:
        str = (String)value;
        // Mode 0 offers the string as an ALPN extension in the TLS extension list.
        handler.connection.tls.extensionList.add(AlpnExtension.create(str));
        return str;
    }
  }
}
