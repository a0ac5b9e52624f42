package quic;

import app.handshake.ServerNameExtension;
import java.util.function.Function;

public final class CallbackFunction
  implements Function
{
	public final int mode;
  public final HandshakeHandler context;

	public CallbackFunction(HandshakeHandler handler, int mode) {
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
        return (String)handler.connection.localParams.updateAndGet(new StringConstantOperator(str));
      case 0:
        str = (String)value;
        handler.connection.tlsHandler.extensions.add(ServerNameExtension.create(str));
        return str;
    }
  }
}
