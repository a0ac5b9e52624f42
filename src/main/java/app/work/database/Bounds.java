/*
 * Holds a pair of objects whose types depend on kind and, when built around a Database, reads and
 * writes Preference rows. Kind 6 pairs a FieldPoint with ten longs, kind 8 pairs two counters
 * starting at 1 and 0, kind 3 pairs a database with an identity-keyed set, and other int kinds
 * pair two Rects. getLongValue and insertPreference cast lower to Database and upper to
 * EntityInserter, so they need the database constructor with a kind other than 3.
 */
package app.work.database;

import android.database.Cursor;
import android.graphics.Rect;
import android.widget.TextView;

import app.store.FieldPoint;

import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import lang.Preconditions;

import runtime.Checks;

import storage.Database;
import storage.EntityInserter;
import storage.Query;

import util.HandshakePacket;

public final class Bounds {

    public final Object lower;

    public Object upper;

    public int kind;

    public Bounds(int kind) {
        this.kind = kind;
        if (kind != 6) {
            if (kind != 8) {
                this.lower = new Rect();
                this.upper = new Rect();
                return;
            }
            this.lower = new AtomicInteger(1);
            this.upper = new AtomicInteger(0);
            return;
        }
        this.lower = new FieldPoint();
        this.upper = new long[10];
    }

    public Bounds(TextView view) {
        this.kind = 1;
        // Throws NullPointerException for a null view before it is stored.
        view.getClass();
        this.lower = view;
    }

    public Bounds(Database database, int kind) {
        this.kind = kind;
        if (kind != 3) {
            this.lower = database;
            this.upper = new EntityAdapter(this, database, 1);
        } else {
            Preconditions.checkNotNullParameter(database, "database");
            this.lower = database;
            // Membership uses ==, so objects that are equal but distinct are kept as separate
            // entries.
            Set set = Collections.newSetFromMap(new IdentityHashMap<>());
            Preconditions.checkNotNullExpressionValue(set, "newSetFromMap(IdentityHashMap())");
            this.upper = set;
        }

    }

    public Bounds(Object lower, int kind, Object upper) {
        this.kind = kind;
        this.lower = lower;
        this.upper = upper;
    }

    public Bounds(BoundsTemplate template) {
        // Builds a kind 6 instance from Checks.sharedBounds, which must itself be kind 6. The ten
        // longs are copied, so later changes to the shared array don't reach this instance.
        Bounds shared = Checks.sharedBounds;
        this.kind = 6;
        this.lower = new FieldPoint((FieldPoint) shared.lower);
        this.upper = Arrays.copyOf((long[]) shared.upper, 10);
    }

    public final Long getLongValue(String key) {
        Query query = Query.acquire(1, "SELECT long_value FROM Preference where `key`=?");
        query.bindString(1, key);
        Database database = (Database) this.lower;
        database.checkThread();
        Cursor cursor = HandshakePacket.query(database, query);

        try {
            // Returns null both when no row has the key and when its long_value is NULL.
            return cursor.moveToFirst() && !cursor.isNull(0) ? Long.valueOf(cursor.getLong(0)) : null;
        } finally {
            // The cursor and query are released even when reading throws.
            cursor.close();
            query.release();
        }
    }

    public final void insertPreference(Preference preference) {
        Database database = (Database) this.lower;
        database.checkThread();
        database.beginTransaction();

        try {
            ((EntityInserter) this.upper).insert(preference);
            // If insert throws, success is never marked before endTransaction runs.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public String toString() {
        // Only kind 2 prints its pair; other kinds keep Object's default form.
        switch (this.kind) {
        case 2 :
            return "Bounds{lower=" + this.lower + " upper=" + this.upper + "}";
        default:
            return super.toString();
        }
    }
}
