/*
 * A plain ArrayList of addresses, with no behavior of its own.
 */
package elnedor;

import java.util.ArrayList;

public final class MultiaddrList extends ArrayList<Multiaddr> {
}
