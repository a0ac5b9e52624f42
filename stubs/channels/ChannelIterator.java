// Stands for kotlinx's ChannelIterator.
package channels;

public interface ChannelIterator {
}
