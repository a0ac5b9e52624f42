/*
 * Checks that an IndexedMap iterator keeps working while entries are removed ahead of it.
 */
package lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.util.Iterator;
import java.util.Map;

import app.collections.IndexedMap;

public class LibCollectionsTest {
    @Test
    public void iteratorSurvivesRemovalOfItsNextAndLastNodes() {
        IndexedMap<String, Integer> map = new IndexedMap<>();
        map.putIfAbsent("a", 1);
        map.putIfAbsent("b", 2);
        map.putIfAbsent("c", 3);
        map.putIfAbsent("d", 4);
        Iterator<Map.Entry<String, Integer>> it = map.iterator();
        assertEquals("a", it.next().getKey());
        // b is the node after the one just returned, yet the iterator must move on to c.
        map.remove("b");
        assertEquals("c", it.next().getKey());
        // d is the last node; removing it leaves nothing after c.
        map.remove("d");
        assertFalse(it.hasNext());
        assertNull(map.find("b"));
        assertEquals(2, map.size);
        // Remaining entries keep their insertion order.
        assertEquals("[a=1, c=3]", map.toString());
    }
}
