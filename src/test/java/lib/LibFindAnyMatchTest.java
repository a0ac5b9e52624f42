/*
 * Runs FindAnyMatch over short texts; each non-null result pairs the match index with the matched
 * needle's length.
 */
package lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import f4.ValuePair;
import textsearch.FindAnyMatch;

public class LibFindAnyMatchTest {
    @Test
    public void findsTheFirstNeedleWithAndWithoutIgnoreCase() {
        List<String> needles = Arrays.asList("cd", "bc");
        // bc at 1 wins over cd at 2 though cd is listed first, and a start of -3 searches from the
        // beginning.
        assertEquals(new ValuePair(1, 2), new FindAnyMatch(needles, false, 0).invoke("abcdef", -3));
        // Both needles begin before index 3, so nothing is found.
        assertNull(new FindAnyMatch(needles, false, 0).invoke("abcdef", 3));
        assertNull(new FindAnyMatch(List.of("CD"), false, 0).invoke("abcdef", 0));
        assertEquals(new ValuePair(2, 2), new FindAnyMatch(List.of("CD"), true, 0).invoke("abcdef", 0));
        // Any CharSequence works; e matches E only because case is ignored.
        assertEquals(new ValuePair(4, 1), new FindAnyMatch(List.of("X", "e"), true, 0).invoke(new StringBuilder("abcdEf"), 0));
    }
}
