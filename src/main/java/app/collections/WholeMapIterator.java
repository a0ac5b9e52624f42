/*
 * Walks an IterableMap from its live head, with current holding the last returned node and atStart
 * meaning the next call reads map.head. The map's remove calls onNodeRemoved before unlinking, so
 * current can step back to its predecessor, or to the start when it had none, and next() then
 * resumes at the removed node's successor.
 */
package app.collections;

import java.util.Iterator;
import java.util.Map.Entry;

public final class WholeMapIterator<K, V> extends SupportRemove<K, V> implements Iterator<Entry<K, V>> {
    public final IterableMap<K, V> map;
    public boolean atStart = true;
    public Node<K, V> current;

    public WholeMapIterator(final IterableMap<K, V> map) {
        super();
        this.map = map;
    }

    @Override
    public void onNodeRemoved(final Node<K, V> node) {
        if (node == this.current) {
            this.atStart = (this.current = this.current.previous) == null;
        }
    }

    @Override
    public boolean hasNext() {
        return this.atStart ? (this.map.head != null) :
                ((this.current != null) && (this.current.next != null));
    }

    @Override
    public Entry<K, V> next() {
        this.current = this.atStart ? this.map.head :
                ((this.current != null) ? this.current.next : null);
        this.atStart = false;
        return this.current;
    }
}
