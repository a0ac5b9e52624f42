package quic;

/** A connection as registered under its connection ids. */
public interface ConnectionIdentity {
}
