package lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import androidx.work.impl.WorkDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import a1.j_2;
import a1.m_2;
import a1.r_2;
import app.tasks.TaskRunnable;
import app.tasks.s_2;

@RunWith(RobolectricTestRunner.class)
public class LibTaskRunnableTest {
    @Test
    public void serialTasksGoOnAfterAThrowAndOnlyLocalObserversHearOfChangedTables() {
        List<String> log = new ArrayList<>();
        // Runnable::run runs each task at once on the caller's thread, so a task's exception comes
        // out of execute.
        s_2 serial = new s_2(Runnable::run);
        serial.execute(() -> log.add("first"));
        assertThrows(IllegalStateException.class, () -> serial.execute(() -> {
            throw new IllegalStateException();
        }));
        // The throw must not stop the executor: this later task still has to run.
        serial.execute(() -> log.add("after the throw"));
        assertEquals(List.of("first", "after the throw"), log);

        m_2 tracker = WorkDatabase.create(RuntimeEnvironment.getApplication()).invalidationTracker;
        tracker.addObserver(new j_2("Preference") {
            @Override
            public void onInvalidated(Set<String> tables) {
                log.add("local " + tables);
            }
        });
        tracker.addObserver(new j_2("Preference") {
            @Override
            public void onInvalidated(Set<String> tables) {
                log.add("remote");
            }

            // The test expects an observer whose a() returns true not to be told of the change.
            @Override
            public boolean a() {
                return true;
            }
        });
        // Kind 5, with "preference" in lower case. The observer hears of the table under its
        // registered name "Preference", and hears nothing of "WorkTag".
        new TaskRunnable(new r_2(tracker), 5, new String[]{"preference", "WorkTag"}).run();
        // Index 2 comes after the two serial entries. Size 3 shows that the other observer got
        // nothing.
        assertEquals("local [Preference]", log.get(2));
        assertEquals(3, log.size());
    }
}
