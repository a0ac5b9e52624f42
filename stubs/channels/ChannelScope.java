// Stands for kotlinx's ProducerScope: the scope of a channel-producing block.
package channels;

public interface ChannelScope {
}
