package elnedor;

import java.util.function.Predicate;

/**
 * Decides which observed addresses are usable.
 */
public interface AddressFilter extends Predicate<Multiaddr> {
}
