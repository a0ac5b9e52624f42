// Stands for AndroidX arch-core's SafeIterableMap.SupportRemove: told before a node leaves the map.
package app.collections;

public abstract class SupportRemove<K, V> {
    public abstract void onNodeRemoved(Node<K, V> node);
}
