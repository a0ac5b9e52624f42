package lib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import androidx.work.impl.WorkDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.work.database.Bounds;
import app.work.database.Preference;
import app.work.database.SystemIdInfo;
import app.work.database.SystemIdInfoDao;
import app.work.database.WorkGenerationalId;
import app.work.database.WorkProgress;
import storage.Query;

@RunWith(RobolectricTestRunner.class)
public class LibWorkDatabaseTest {
    @Test
    public void preferencesSystemIdsAndProgressRoundTrip() {
        WorkDatabase database = WorkDatabase.create(RuntimeEnvironment.getApplication());
        Bounds preferences = new Bounds(database, 0);
        preferences.insertPreference(new Preference("next_job_id", 7L));
        // A second insert under the same key replaces the first rather than adding a row.
        preferences.insertPreference(new Preference("next_job_id", 8L));
        assertEquals(Long.valueOf(8L), preferences.getLongValue("next_job_id"));
        // An absent key gives null, not 0.
        assertNull(preferences.getLongValue("next_alarm_id"));

        SystemIdInfoDao systemIds = new SystemIdInfoDao(database, 1);
        systemIds.insertStatement.insert(new SystemIdInfo(0, 42, "work"));
        systemIds.insertStatement.insert(new SystemIdInfo(1, 43, "work"));
        // The lookup matches the generation as well as the work id, so generation 1 finds 43, not
        // 42.
        assertEquals(new SystemIdInfo(1, 43, "work"), systemIds.getSystemIdInfo(new WorkGenerationalId(1, "work")));
        // No row has generation 2, and no other generation is returned in its place.
        assertNull(systemIds.getSystemIdInfo(new WorkGenerationalId(2, "work")));

        // Same class, kind 0: its insert statement writes WorkProgress rows instead of
        // SystemIdInfo.
        SystemIdInfoDao progress = new SystemIdInfoDao(database, 0);
        progress.insertStatement.insert(new WorkProgress("work", new byte[]{1, 2}));
        // Again the later insert replaces the earlier one, so the cursor below sees a single row
        // holding {3}.
        progress.insertStatement.insert(new WorkProgress("work", new byte[]{3}));
        // 1 is the number of bind arguments. bindString counts from 1.
        Query query = new Query("SELECT progress FROM WorkProgress WHERE work_spec_id = ?", 1);
        query.bindString(1, "work");
        try (Cursor cursor = database.query(query)) {
            assertTrue(cursor.moveToFirst());
            assertArrayEquals(new byte[]{3}, cursor.getBlob(0));
            assertFalse(cursor.moveToNext());
        }
    }
}
