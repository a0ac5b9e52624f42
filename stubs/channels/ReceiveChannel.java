// Stands for kotlinx's ReceiveChannel.
package channels;

public interface ReceiveChannel {
}
