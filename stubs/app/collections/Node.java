// Stands for AndroidX arch-core's SafeIterableMap.Entry: a linked map entry; entries are read-only.
package app.collections;

import java.util.Map;
import java.util.Objects;

public class Node<K, V> implements Map.Entry<K, V> {
    public final K key;
    public final V value;
    public Node<K, V> next;
    public Node<K, V> previous;

    public Node(K key, V value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public K getKey() {
        return key;
    }

    @Override
    public V getValue() {
        return value;
    }

    @Override
    public V setValue(V value) {
        throw new UnsupportedOperationException("An entry modification is not supported");
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        // Any Map.Entry with equal key and value counts as equal here, whereas arch-core's entry
        // compares only against its own entry type.
        if (!(o instanceof Map.Entry)) return false;
        Map.Entry<?, ?> entry = (Map.Entry<?, ?>) o;
        return Objects.equals(key, entry.getKey()) && Objects.equals(value, entry.getValue());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(key) ^ Objects.hashCode(value);
    }

    @Override
    public String toString() {
        return key + "=" + value;
    }
}
