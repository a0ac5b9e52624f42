/*
 * Function adapter that turns a size limit, passed as an Integer, into the next CRYPTO frame of
 * its CryptoStream; every index value takes the same branch.
 */
package quic;

import java.util.function.Function;

public final class CryptoFrameCallback
  implements Function
{
  public final int index;
  public final CryptoStream owner;
  
  public CryptoFrameCallback(CryptoStream paramCryptoStream, int paramInt)
  {
    index = paramInt;
    owner = paramCryptoStream;
  }
  
  @Override
  public final Object apply(Object paramObject)
  {
    switch (index)
    {
    default:
      return CryptoStream.createCryptoFrame(owner, (Integer) paramObject);
    }
  }
}
