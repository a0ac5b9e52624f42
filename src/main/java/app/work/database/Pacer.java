/*
 * Pairs two objects whose types are fixed by the constructor and offers operations for several of
 * those pairings. These are field-element products for kind 6, frame and request queues for kind
 * 8, listener registration for other int kinds, insets forwarding, and color stops with positions.
 * Each method casts pending and buffers to the types its constructor stored, so calling it on a
 * Pacer built another way throws ClassCastException.
 */
package app.work.database;

import android.os.Build;
import android.view.View;

import androidx.lifecycle.d0_2;
import androidx.recyclerview.widget.RecyclerView;

import app.scheduler.ItemSource;
import app.store.FieldPoint;
import app.tasks.Callback;
import app.ui.InsetsListener;

import events.EventSet;

import func.SwitchFunction;

import core.WindowInsetsCompat;

import insets.InsetsHandler;

import java.util.ArrayList;
import java.util.Deque;
import java.util.Objects;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import math.FieldMath;

import observers.DirectObserver;
import observers.ObserverHost;
import observers.WrappingObserver;

import quic.ConnectionHandlers;
import quic.Frame;
import quic.MissingCidSupplier;

import runtime.Checks;

import storage.Database;

import shared.RelativePadding;

public final class Pacer implements ObserverHost, InsetsHandler {

    public final Object buffers;

    public final Object pending;

    public Pacer(Bounds bounds) {
        // Starts from a fresh FieldPoint and ten zeroed longs, then fills them from bounds.
        this(6, null);
        Pacer.combine(bounds, this);
    }

    /**
     * Kind 6 gives a FieldPoint and ten longs, and kind 8 gives two concurrent deques. Any other
     * kind gives a listener holder and an EventSet, with ObserverHost.DEFAULT already added
     * through addListener.
     */
    public Pacer(int kind, Object unused) {
        if (kind != 6) {
            if (kind != 8) {
                this.pending = new d0_2();
                this.buffers = new EventSet();
                this.addListener(ObserverHost.DEFAULT);
            } else {
                this.pending = new ConcurrentLinkedDeque<>();
                this.buffers = new ConcurrentLinkedDeque<>();
            }

        } else {
            this.pending = new FieldPoint();
            this.buffers = new long[10];
        }
    }

    public Pacer(Database database) {
        this.pending = database;
        this.buffers = new EntityAdapter(this, database, 3);
    }

    public Pacer(RecyclerView recyclerView, ItemSource adapter) {
        Checks.checkArgument(recyclerView != null);
        this.pending = recyclerView;
        this.buffers = adapter;
    }

    public Pacer(Object pending, Object buffers) {
        this.pending = pending;
        this.buffers = buffers;
    }

    /**
     * colors sets the count, and positions must hold at least that many entries. Extra positions
     * are ignored, and a null entry in either list fails on unboxing.
     */
    public Pacer(ArrayList colors, ArrayList positions) {
        int size = colors.size();
        this.pending = new int[size];
        this.buffers = new float[size];

        for(int i = 0; i < size; ++i) {
            ((int[])this.pending)[i] = (Integer) colors.get(i);
            ((float[])this.buffers)[i] = (Float) positions.get(i);
        }

    }

    public Pacer(int start, int center, int end) {
        this.pending = new int[]{start, center, end};
        // The three stops sit at 0, 0.5 and 1, with the middle one halfway between the ends.
        this.buffers = new float[]{0.0F, 0.5F, 1.0F};
    }

    public Pacer(int start, int end) {
        this.pending = new int[]{start, end};
        this.buffers = new float[]{0.0F, 1.0F};
    }

    public static void combine(Bounds bounds, Pacer pacer) {
        // Both sides must be kind 6. Each call pairs one pacer array with two bounds arrays: xs
        // with lower.xs and upper, ys with lower.ys and lower.zs, zs with lower.zs and upper, and
        // buffers with lower.xs and lower.ys.
        FieldMath.multiply((long[])((FieldPoint)pacer.pending).xs, (long[])((FieldPoint)bounds.lower).xs, (long[])bounds.upper);
        FieldMath.multiply((long[])((FieldPoint)pacer.pending).ys, (long[])((FieldPoint)bounds.lower).ys, (long[])((FieldPoint)bounds.lower).zs);
        FieldMath.multiply((long[])((FieldPoint)pacer.pending).zs, (long[])((FieldPoint)bounds.lower).zs, (long[])bounds.upper);
        FieldMath.multiply((long[])pacer.buffers, (long[])((FieldPoint)bounds.lower).xs, (long[])((FieldPoint)bounds.lower).ys);
    }

    public final void addRequest(int count, Consumer consumer, Function function) {
        ((Deque)this.pending).addLast(new ConnectionHandlers(count, consumer, function));
    }

    public final void enqueueFrame(Frame frame, Consumer consumer) {
        ((Deque)this.pending).addLast(new ConnectionHandlers(frame.payload.length, consumer, new SwitchFunction(2, frame)));
    }

    public final Frame[] pollRetransmit() {
        // Taken from the head of buffers; null when the queue is empty.
        Frame[] polled = (Frame[])((Deque)this.buffers).pollFirst();
        Object result = polled;
        // On API 30 and above, an empty queue falls back to the supplier, whose result must not be
        // null. Below 30, it falls back to a single ping frame.
        if (Build.VERSION.SDK_INT >= 30) {
            Supplier supplier = new MissingCidSupplier(1);
            if (result == null) {
                result = supplier.get();
                Objects.requireNonNull(result, "supplier.get()");
            }

            return (Frame[]) result;
        } else {
            if (result != null) {
                return polled;
            }

            return new Frame[]{Frame.pingFrame};
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Passes a new RelativePadding built from buffers, so the listener never receives the
        // stored instance.
        return ((InsetsListener) this.pending).onApplyWindowInsets(view, insets, new RelativePadding((RelativePadding) this.buffers));
    }

    public final void addListener(Callback listener) {
        ((d0_2)this.pending).h(listener);
        if (listener instanceof DirectObserver) {
            ((EventSet)this.buffers).add((DirectObserver)listener);
        } else if (listener instanceof WrappingObserver) {
            ((EventSet)this.buffers).addEntry(((WrappingObserver)listener).wrapped);
        }

    }
}
