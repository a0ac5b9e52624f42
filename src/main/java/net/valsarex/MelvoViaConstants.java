package net.valsarex;

/**
 * Holds only constants. TIMEOUT is in seconds, not milliseconds.
 */
public final class MelvoViaConstants {
    /** Seconds a relayed dial waits for the hole-punched connection. */
    public static final int TIMEOUT = 30;
}
