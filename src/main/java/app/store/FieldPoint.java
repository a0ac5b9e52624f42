/*
 * Packs four roles into one class whose three Object fields change type with the constructor. The
 * first role stores ten-limb field arrays for a point and provides a product step and a byte
 * encoding. The second is a widget measuring helper holding a match list, a shared MeasureParams
 * and a root container. The third is a DAO holding a SwarmDatabase and two statement helpers, and
 * the fourth posts lifecycle events to a Handler. Each method casts the fields to its own role's
 * types, so calling it on an instance built for another role throws ClassCastException. Only zs
 * can be reassigned, and postAtFront replaces it on each call.
 */
package app.store;

import android.os.Handler;

import androidx.lifecycle.m_2;
import androidx.lifecycle.s_2;
import androidx.lifecycle.u_2;
import androidx.lifecycle.x0_2;

import java.util.ArrayList;
import java.util.Arrays;

import app.work.database.Bounds;
import app.work.database.EntityAdapter;
import app.work.database.SharedStatement;

import crypto.FieldMath;

import measure.MeasureParams;

import measurer.WidgetMeasurer;

import threads.lite.store.SwarmDatabase;

import widgets.Widget;
import widgets.WidgetContainer;

public final class FieldPoint {

    public final Object xs;
    public final Object ys;
    public Object zs;

    /**
     * Keeps the given arrays by reference, so later writes through them change this point.
     */
    public FieldPoint(long[] xs, long[] ys, long[] zs) {
        this.xs = xs;
        this.ys = ys;
        this.zs = zs;
    }

    public FieldPoint() {
        this(new long[10], new long[10], new long[10]);
    }

    /**
     * Deep-copies exactly ten limbs per coordinate, so the new point shares no arrays with other;
     * other must be in the array role.
     */
    public FieldPoint(FieldPoint other) {
        this.xs = Arrays.copyOf((long[]) other.xs, 10);
        this.ys = Arrays.copyOf((long[]) other.ys, 10);
        this.zs = Arrays.copyOf((long[]) other.zs, 10);
    }

    /**
     * Allocates zeroed limbs, then fills them from bounds through computeProduct.
     */
    public FieldPoint(Bounds bounds) {
        this();
        computeProduct(bounds, this);
    }

    /**
     * Writes three products into internal's existing arrays: xs = lower.xs * upper, ys = lower.ys
     * * lower.zs, zs = lower.zs * upper. bounds.lower must be an array-role FieldPoint and
     * bounds.upper a long[].
     */
    public static void computeProduct(Bounds bounds, FieldPoint internal) {
        long[] xs = (long[]) internal.xs;
        FieldPoint lower = (FieldPoint) bounds.lower;
        FieldMath.multiply(xs, (long[]) lower.xs, (long[]) bounds.upper);
        long[] ys = (long[]) internal.ys;
        FieldMath.multiply(ys, (long[]) lower.ys, (long[]) lower.zs);
        FieldMath.multiply((long[]) internal.zs, (long[]) lower.zs, (long[]) bounds.upper);
    }

    /**
     * In the measuring role, xs is the reusable list that collectMatchingChildren fills, ys is the
     * one MeasureParams that every measureChild call reuses, and zs is the container that
     * applyLayout lays out.
     */
    public FieldPoint(WidgetContainer container) {
        this.xs = new ArrayList<>();
        this.ys = new MeasureParams();
        this.zs = container;
    }

    /**
     * MultiaddrStore.getAddresses reads xs back as the BaseDatabase it queries.
     */
    public FieldPoint(SwarmDatabase database) {
        this.xs = database;
        this.ys = new EntityAdapter(this, database, 10);
        this.zs = new SharedStatement(this, database, 2);
    }

    /**
     * zs starts null, so the first postAtFront has nothing to flush. The no-argument Handler binds
     * to the constructing thread's Looper, so this constructor must run on a thread that has one.
     */
    public FieldPoint(s_2 provider) {
        this.xs = new u_2(provider);
        this.ys = new Handler();
    }

    public final byte[] toBytes() {
        long[] x = new long[10];
        long[] y = new long[10];
        long[] z = new long[10];
        long[] t0 = (long[]) this.zs;
        long[] t1 = new long[10];
        long[] t2 = new long[10];
        long[] t3 = new long[10];
        long[] t4 = new long[10];
        long[] t5 = new long[10];
        long[] t6 = new long[10];
        long[] t7 = new long[10];
        long[] t8 = new long[10];
        long[] t9 = new long[10];
        long[] t10 = new long[10];

        // Invert z by exponentiation, then encode y / z with the sign bit of x / z
        FieldMath.square(t1, t0);
        FieldMath.square(t9, t1);
        FieldMath.square(t8, t9);
        // Tracking exponents of z: t1 = z^2 and t8 = z^8, so t2 = z^9, t3 = z^11, and t4 becomes
        // z^31 = z^(2^5 - 1).
        FieldMath.multiply(t2, t8, t0);
        FieldMath.multiply(t3, t2, t1);
        FieldMath.square(t8, t3);
        FieldMath.multiply(t4, t8, t2);
        FieldMath.square(t8, t4);
        FieldMath.square(t9, t8);
        FieldMath.square(t8, t9);
        FieldMath.square(t9, t8);
        FieldMath.square(t8, t9);
        // Each run of n squarings followed by a multiply lengthens a run of ones in the exponent:
        // t5 = z^(2^10 - 1) here, then t6 = z^(2^20 - 1), t8 = z^(2^40 - 1), t7 = z^(2^50 - 1),
        // t10 = z^(2^100 - 1), then z^(2^200 - 1) and z^(2^250 - 1).
        FieldMath.multiply(t5, t8, t4);
        FieldMath.square(t8, t5);
        FieldMath.square(t9, t8);
        // Two squarings before the loop plus two per pass: i = 2, 4, 6, 8 gives four passes, so
        // ten squarings in all; the later loops give 20, 10, 50, 100 and 50 the same way.
        for (int i = 2; i < 10; i += 2) {
            FieldMath.square(t8, t9);
            FieldMath.square(t9, t8);
        }
        FieldMath.multiply(t6, t9, t5);
        FieldMath.square(t8, t6);
        FieldMath.square(t9, t8);
        for (int i = 2; i < 20; i += 2) {
            FieldMath.square(t8, t9);
            FieldMath.square(t9, t8);
        }
        FieldMath.multiply(t8, t9, t6);
        FieldMath.square(t9, t8);
        FieldMath.square(t8, t9);
        for (int i = 2; i < 10; i += 2) {
            FieldMath.square(t9, t8);
            FieldMath.square(t8, t9);
        }
        FieldMath.multiply(t7, t8, t5);
        FieldMath.square(t8, t7);
        FieldMath.square(t9, t8);
        for (int i = 2; i < 50; i += 2) {
            FieldMath.square(t8, t9);
            FieldMath.square(t9, t8);
        }
        FieldMath.multiply(t10, t9, t7);
        FieldMath.square(t9, t10);
        FieldMath.square(t8, t9);
        for (int i = 2; i < 100; i += 2) {
            FieldMath.square(t9, t8);
            FieldMath.square(t8, t9);
        }
        FieldMath.multiply(t9, t8, t10);
        FieldMath.square(t8, t9);
        FieldMath.square(t9, t8);
        for (int i = 2; i < 50; i += 2) {
            FieldMath.square(t8, t9);
            FieldMath.square(t9, t8);
        }
        FieldMath.multiply(t8, t9, t7);
        FieldMath.square(t9, t8);
        FieldMath.square(t8, t9);
        FieldMath.square(t9, t8);
        FieldMath.square(t8, t9);
        FieldMath.square(t9, t8);
        // Five squarings of z^(2^250 - 1) give z^(2^255 - 32); multiplying by t3 = z^11 leaves x =
        // z^(2^255 - 21).
        FieldMath.multiply(x, t9, t3);

        FieldMath.multiply(y, (long[]) this.xs, x);

        FieldMath.multiply(z, (long[]) this.ys, x);

        byte[] s = FieldMath.toBytes(z);

        // Only bit 7 of the last byte changes, through XOR with the low bit of y's first encoded
        // byte.
        s[31] ^= (FieldMath.toBytes(y)[0] & 1) << 7;

        return s;
    }

    /**
     * Copies the widget's behaviors and current size into the shared MeasureParams, lets measurer
     * fill in the measured fields, then writes size and baseline back. It returns whatever
     * needsSolverPass the measurer left after it was reset to false here.
     */
    public final boolean measureChild(int strategy, Widget widget, WidgetMeasurer measurer) {
        MeasureParams measure = (MeasureParams) this.ys;

        measure.horizontalBehavior = widget.dimensionBehaviors[0];
        measure.verticalBehavior = widget.dimensionBehaviors[1];
        measure.horizontalDimension = widget.getWidth();
        measure.verticalDimension = widget.getHeight();
        measure.needsSolverPass = false;
        measure.measureStrategy = strategy;

        boolean horizontalMatch = measure.horizontalBehavior == 3;
        boolean verticalMatch = measure.verticalBehavior == 3;

        boolean horizontalRatio = horizontalMatch && (widget.dimensionRatio > 0.0f);
        boolean verticalRatio = verticalMatch && (widget.dimensionRatio > 0.0f);
        int[] defaults = widget.matchConstraintDefaults;

        // When a behavior is 3, dimensionRatio is positive and that axis's default is 4, the
        // behavior sent to the measurer becomes 1; the widget's own dimensionBehaviors stay
        // unchanged.
        if (horizontalRatio && defaults[0] == 4) {
            measure.horizontalBehavior = 1;
        }

        if (verticalRatio && defaults[1] == 4) {
            measure.verticalBehavior = 1;
        }
        measurer.measure(widget, measure);

        widget.setWidth(measure.measuredWidth);
        widget.setHeight(measure.measuredHeight);
        widget.hasBaseline = measure.measuredHasBaseline;
        int baseline = measure.measuredBaseline;
        widget.baselineDistance = baseline;
        // Overrides the flag set two lines above, so hasBaseline ends true only for a positive
        // baseline; e.g. a baseline of 0 gives false even if measuredHasBaseline was true.
        widget.hasBaseline = baseline > 0;
        measure.measureStrategy = 0;
        return measure.needsSolverPass;
    }

    /**
     * Runs the previously stored runnable inline before replacing it in zs, then posts the new one
     * to the front of the Handler queue, ahead of messages already waiting.
     */
    public final void postAtFront(m_2 event) {
        x0_2 previous = (x0_2) this.zs;

        if (previous != null) {
            previous.run();
        }

        x0_2 next = new x0_2((u_2) xs, event);

        this.zs = next;
        ((Handler) ys).postAtFrontOfQueue(next);
    }

    /**
     * Sizes the given container with its minimum sizes set to 0, then restores them with negatives
     * clamped to 0, so -5 comes back as 0 and 40 as 40. Finally it lays out zs, the container held
     * since construction, with pass; that container need not be the argument.
     */
    public final void applyLayout(WidgetContainer container, int pass, int width, int height) {
        int minWidth = container.minWidth;
        int minHeight = container.minHeight;
        container.minWidth = 0;
        container.minHeight = 0;
        container.setWidth(width);
        container.setHeight(height);

        if (minWidth < 0) {
            container.minWidth = 0;
        } else {
            container.minWidth = minWidth;
        }
        if (minHeight < 0) {
            container.minHeight = 0;
        } else {
            container.minHeight = minHeight;
        }

        WidgetContainer stored = (WidgetContainer) this.zs;
        stored.pass = pass;
        stored.layout();
    }

    /**
     * Rebuilds the shared list from scratch with each direct child whose horizontal or vertical
     * behavior is 3, then flags the container's dependency graph for rebuilding; children of
     * nested containers are not visited.
     */
    public final void collectMatchingChildren(WidgetContainer container) {
        ArrayList<Widget> matches = (ArrayList<Widget>) this.xs;
        matches.clear();
        int size = container.children.size();
        for (int i = 0; i < size; i++) {
            Widget child = (Widget) container.children.get(i);
            int[] behaviors = child.dimensionBehaviors;
            if (behaviors[0] == 3 || behaviors[1] == 3) {
                matches.add(child);
            }
        }
        container.dependencyGraph.needsRebuild = true;
    }
}
