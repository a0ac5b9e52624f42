package support;

import app.handshake.TlsException;
import java.util.Arrays;
import java.util.function.Supplier;

/** Kind 2: the TLS error for a client whose offered ALPN protocols the server does not speak. */
public final class ErrorSupplier implements Supplier<TlsException> {
    public final int kind;
    public final String[] offered;

    public ErrorSupplier(int kind, String[] offered) {
        this.kind = kind;
        this.offered = offered;
    }

    @Override
    public TlsException get() {
        // Each call builds a fresh exception whose message lists the offered protocols, e.g. [h3,
        // h2]; a null array reads "null".
        return new TlsException(120, "no application protocol among " + Arrays.toString(offered));
    }
}
