/*
 * Immutable result of decrypting a Handshake packet, holding the header, the decoded frames and
 * the full packet number. It never carries a key update, so asking it for updated keys throws.
 */
package quic;

public record ParsedHandshakePacket(QuicPacket header, AckEliciting[] frames,
                                        long packetNumber) implements ParsedPacket {
        @Override
        public QuicPacket getHeader() {
            return header;
        }

        @Override
        public AckEliciting[] getFrames() {
            return frames;
        }

        @Override
        public long getPacketNumber() {
            return packetNumber;
        }

        @Override
        public boolean hasKeyUpdate() {
            return false;
        }

        @Override
        public PacketKeys getUpdatedKeys() {
            throw new IllegalStateException("Handshake packets have no updated keys");
        }
    }
