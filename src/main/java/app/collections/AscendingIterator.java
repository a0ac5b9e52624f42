package app.collections;

public final class AscendingIterator<K, V> extends BoundedIterator<K, V> {
    // 0 walks towards next, anything else towards previous
    public final int direction;

    /**
     * start and last are the first and final nodes visited, both inclusive.
     */
    public AscendingIterator(final Node<K, V> start, final Node<K, V> last, int direction) {
        super(start, last);
        this.direction = direction;
    }

}
