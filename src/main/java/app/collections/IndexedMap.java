/*
 * Keeps the insertion-ordered node list of IterableMap but answers find from a HashMap of key to
 * node, so putIfAbsent and remove update list and index together.
 */
package app.collections;

import java.util.HashMap;

public final class IndexedMap<K, V> extends IterableMap<K, V> {
    public final HashMap<K, Node<K, V>> index = new HashMap<>();

    @Override
    public Node<K, V> find(final Object key) {
        return index.get(key);
    }

    @Override
    public V putIfAbsent(final K key, final V value) {
        Node<K, V> node = find(key);
        if (node != null) {
            return node.value;
        }
        node = new Node<>(key, value);
        size++;
        if (this.tail == null) {
            this.head = node;
        } else {
            this.tail.next = node;
            node.previous = this.tail;
        }
        this.tail = node;
        index.put(key, node);
        return null;
    }

    @Override
    public V remove(Object key) {
        // super.remove locates the node through find, so the index entry may only be dropped
        // afterwards; dropping it first would leave the node linked.
        V value = super.remove(key);
        index.remove(key);
        return value;
    }

}
