/*
 * Feeds a fixed list through DistinctFlow and checks that repeats of the previous value are
 * dropped.
 */
package lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.flow.DistinctFlow;
import base.UnitValue;

public class LibDistinctFlowTest {
    @Test
    public void passesOnOnlyValuesThatDifferFromTheLastOne() {
        DistinctFlow flow = new DistinctFlow((collector, continuation) -> {
            // Expected output is null, 1, 2, 1, null: the leading null passes, so the initial
            // state does not count as a null, and 1 passes again after 2.
            for (Object value : Arrays.asList(null, null, 1, 1, 2, 2, 1, null)) {
                collector.emit(value, continuation);
            }
            return UnitValue.INSTANCE;
        });
        List<Object> seen = new ArrayList<>();
        Object result = flow.collect((value, continuation) -> seen.add(value), null);
        assertEquals(Arrays.asList(null, 1, 2, 1, null), seen);
        // collect returns what the upstream lambda returns.
        assertSame(UnitValue.INSTANCE, result);
    }
}
