package app.collections;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.WeakHashMap;

public class IterableMap<K, V> implements Iterable<Entry<K, V>>
{
  public Node<K, V> head;
  public Node<K, V> tail;
  /**
   * Weak keys let abandoned iterators drop out without unregistering. Only reachable ones get
   * removal callbacks.
   */
  public final WeakHashMap<SupportRemove<K, V>, Boolean> iterators = new WeakHashMap<>();
  public int size = 0;


  /**
   * Finds node with the given key. Override in subclasses to modify this search.
   *
   * @param key key to look up
   * @return node found, or null if none found
   */
  public Node<K, V> find(final Object key)
  {
    for (
        Node<K, V> node = this.head;
        node != null;
        node = node.next)
    {
      // Calls equals on stored keys, so a stored null key throws NullPointerException when
      // reached.
      if (node.key.equals(key)) return node;
    }
    return null;
  }

  /**
   * Checks if the map contains {@code key}. If it does, returns the corresponding value, else stores the supplied value in the map.
   *
   * @param key   key to check
   * @param value new value to store for this key, if the key hadn't been previously associated with any value
   * @return value previously associated with the key, or {@code null} if no such value existed
   */
  public V putIfAbsent(K key, final V value)
  {
    Node<K, V> node = find(key);
    if (node != null) return node.value;
    else
      {
        node = new Node<>(key, value);
        this.size++;
        // An empty map has no tail. The first node becomes both head and tail.
        if (this.tail == null) this.head = node;
        else
        {
          this.tail.next = node;
          node.previous = this.tail;
        }
        this.tail = node;
        return null;
      }
  }

  /**
   * Returns the removed value, or null when the key is absent. A stored null value looks the same.
   */
  public V remove(Object key)
  {
    final Node<K, V> node = find(key);
    if (node == null) return null;
    this.size--;
    final Map<SupportRemove<K, V>, Boolean> it = this.iterators;
    // Iterators are told before unlinking, because they step to the removed node's neighbours
    // through its links.
    if (!it.isEmpty()) for (SupportRemove<K, V> iterator : it.keySet()) iterator.onNodeRemoved(node);
    final Node<K, V> prev = node.previous;
    final Node<K, V> next = node.next;

    if (prev != null) prev.next = next;
    else this.head = next;

    if (node.next != null) node.next.previous = prev;
    else this.tail = prev;

    node.next = null; // ensures that this node will always be considered detached
    node.previous = null;
    return node.value;
  }

  @Override
  public final boolean equals(Object compareTo)
  {
    if (compareTo == this) return true;
    if (! (compareTo instanceof IterableMap)) return false;
    final IterableMap<K, V> other = (IterableMap<K, V>) compareTo;
    // Sizes are checked first. Equal maps also need equal entries in the same order.
    if (this.size != other.size) return false;
    final Iterator<Entry<K, V>> it1 = iterator();
    final Iterator<Entry<K, V>> it2 = other.iterator();
    while (it1.hasNext() && it2.hasNext())
    {
      final Entry<K, V> entry1 = it1.next();
      final Entry<K, V> entry2 = it2.next();
      if ((entry1 == null) && (entry2 != null)) return false;
      if ((entry1 != null) && !entry1.equals(entry2)) return false;
    }
    return (!it1.hasNext()) && (!it2.hasNext());
  }

  @Override
  public final int hashCode()
  {
    final Iterator<Entry<K, V>> it = iterator();
    int                         hc = 0;
    while (it.hasNext()) hc += it.next().hashCode();
    return hc;
  }

  @Override
  public final Iterator<Entry<K, V>> iterator()
  {
    // Bounds are fixed at creation. Nodes appended later lie beyond end and are not visited.
    final AscendingIterator<K, V> iterator = new AscendingIterator<>(this.head, this.tail, 0);
    // Registered so that remove can keep this iterator's next and end valid.
    this.iterators.put(iterator, Boolean.FALSE);
    return iterator;
  }
  @Override public final String toString()
  {
    final StringBuilder sb = new StringBuilder("[");
    final Iterator<Entry<K, V>> it = iterator();
    while (it.hasNext())
    {
      sb.append(it.next().toString());
      if (!it.hasNext()) break;
      sb.append(", ");
    }
    sb.append("]");
    return sb. toString();
  }
}
