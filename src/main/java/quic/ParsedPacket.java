/*
 * Read view of a decoded packet: its header, frames, packet number and any key update. A packet
 * counts as ack-eliciting when any frame's type ordinal is other than 0, 3 or 9, and its level
 * comes from the header.
 */
package quic;

public interface ParsedPacket {
    QuicPacket getHeader();

    AckEliciting[] getFrames();

    long getPacketNumber();

    default boolean isAckEliciting() {
        for (AckEliciting frame : getFrames()) {
            int ordinal = frame.getType().ordinal();
            if (ordinal != 0 && ordinal != 3 && ordinal != 9) {
                return true;
            }
        }
        return false;
    }

    boolean hasKeyUpdate();

    PacketKeys getUpdatedKeys();

    default PacketNumberSpace getLevel() {
        return getHeader().level;
    }
}
