/*
 * Ordered handshake stages; isBefore compares positions in declaration order.
 */
package quic;

public enum HandshakeState
{
  Initial,  HasHandshakeKeys,  HasAppKeys,  Confirmed;
  
  private HandshakeState() {}
  
  public final boolean isBefore(HandshakeState paramHandshakeState)
  {
    return ordinal() < paramHandshakeState.ordinal();
  }
}
