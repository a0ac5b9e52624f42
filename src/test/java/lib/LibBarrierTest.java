/*
 * Creates BarrierHelper instances and checks which barrierType resolveConstraints sets for a given
 * type and boolean argument, plus the margin set through setDpMargin.
 */
package lib;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.layout.BarrierHelper;

@RunWith(RobolectricTestRunner.class)
public class LibBarrierTest {
    @Test
    public void startAndEndBarriersSwapSidesInRtl() {
        BarrierHelper start = new BarrierHelper(RuntimeEnvironment.getApplication());
        start.setType(5);
        start.setDpMargin(5);
        start.resolveConstraints(start.barrier, true);
        // Type 5 resolves to 1 when the flag is true and to 0 when it is false.
        assertEquals(1, start.barrier.barrierType);
        start.resolveConstraints(start.barrier, false);
        assertEquals(0, start.barrier.barrierType);
        // Robolectric's default density is 1, so 5 dp reads back as 5.
        assertEquals(5, start.getMargin());

        BarrierHelper end = new BarrierHelper(RuntimeEnvironment.getApplication());
        end.setType(6);
        end.resolveConstraints(end.barrier, true);
        // Type 6 with the flag true resolves to 0.
        assertEquals(0, end.barrier.barrierType);
    }
}
