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
        start.resolveConstraints(start.params, true);
        assertEquals(1, start.params.barrierType);
        start.resolveConstraints(start.params, false);
        assertEquals(0, start.params.barrierType);
        assertEquals(5, start.getMargin());

        BarrierHelper end = new BarrierHelper(RuntimeEnvironment.getApplication());
        end.setType(6);
        end.resolveConstraints(end.params, true);
        assertEquals(0, end.params.barrierType);
    }
}
