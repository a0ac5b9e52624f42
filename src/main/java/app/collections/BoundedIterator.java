package app.collections;

import java.util.Iterator;
import java.util.Map.Entry;

public abstract class BoundedIterator<K, V> extends SupportRemove<K, V> implements Iterator<Entry<K, V>> {
    public Node<K, V> end;
    public Node<K, V> next;

    public BoundedIterator(final Node<K, V> start, final Node<K, V> end) {
        this.end = end;
        this.next = start;
    }

    @Override
    public final void onNodeRemoved(final Node<K, V> node) {
        // update next/end in case they were removed; the removed node still links to its neighbours here
        if ((this.end == node) && (node == this.next)) {
            this.next = null;
            this.end = null;
        }
        // A removed end moves one step back toward next, so the bound stays on a live node.
        if (this.end == node) this.end = (((AscendingIterator<?, ?>) this).direction == 0) ? node.previous : node.next;
        // Must follow the end update, since advance compares next against the new end.
        if (this.next == node) this.next = advance();
    }

    /**
     * @return node immediately following the node currently stored in next (or null if unavail)
     */
    public final Node<K, V> advance() {
        // Returns null once next has reached end, so end is the last node returned. A null end
        // means iteration is exhausted.
        return ((this.next == this.end) || (this.end == null)) ? null :
                ((((AscendingIterator<?, ?>) this).direction == 0) ? this.next.next : this.next.previous);
    }

    @Override
    public final boolean hasNext() {
        return this.next != null;
    }

    @Override
    public final Entry<K, V> next() {
        Node<K, V> node = this.next;
        // Advance before returning, so removing the returned node doesn't break iteration.
        this.next = advance();
        return node;
    }
}
