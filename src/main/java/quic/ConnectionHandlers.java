/*
 * Immutable holder of an int count, a Function and a Consumer whose equality, hash and text form
 * are all derived from one three-element array, so the three stay consistent with each other.
 */
package quic;

import java.util.Arrays;
import java.util.function.Consumer;
import java.util.function.Function;

public final class ConnectionHandlers
  extends androidx.activity.h_2
{
  public final int count;
  public final Function mapper;
  public final Consumer listener;
  
  public ConnectionHandlers(int paramInt, Consumer paramConsumer, Function paramFunction)
  {
    count = paramInt;
    mapper = paramFunction;
    listener = paramConsumer;
  }
  
  /**
   * Fixed order count, mapper, listener; equals, hashCode and toString all rely on it, and
   * toString pairs it by position with the labels split from "g;h;i".
   */
  private Object[] values()
  {
    return new Object[] { count, mapper, listener };
  }
  
  @Override
  public final boolean equals(Object paramObject)
  {
    boolean bool = false;
    if (paramObject != null) {
      if (ConnectionHandlers.class == paramObject.getClass()) {
        bool = Arrays.equals(values(), ((ConnectionHandlers)paramObject).values());
      }
    }
    return bool;
  }
  
  @Override
  public final int hashCode()
  {
    // Mixing in the class hash keeps the result apart from other classes built the same way over
    // equal values.
    return Arrays.hashCode(values()) * 31 + ConnectionHandlers.class.hashCode();
  }
  
  @Override
  public final String toString()
  {
    Object[] arrayOfObject = values();
    String[] names;
    if ("g;h;i".length() == 0) {
      names = new String[0];
    } else {
      names = "g;h;i".split(";");
    }
    StringBuilder builder = new StringBuilder();
    androidx.activity.h_2.k0(ConnectionHandlers.class, builder, "[");
    for (int i = 0; i < names.length; i++)
    {
      builder.append(names[i]);
      builder.append("=");
      builder.append(arrayOfObject[i]);
      if (i != names.length - 1) {
        builder.append(", ");
      }
    }
    return builder.append("]").toString();
  }
}
