package quic;

/**
 * Identifies a packet by its number within one number space.
 */
public record PacketNumberId(PacketNumberSpace space, long number) {}
