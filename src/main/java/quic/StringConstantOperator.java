/*
 * Ignores the previous value and always returns the string fixed at construction, so any update
 * replaces it outright.
 */
package quic;

import java.util.function.UnaryOperator;

public final class StringConstantOperator
implements UnaryOperator
{
	public final String value;

	public StringConstantOperator(String value) {
    this.value = value;
  }

	@Override
	public final Object apply(Object previous) {
    String str = (String)previous;
    return value;
  }
}
