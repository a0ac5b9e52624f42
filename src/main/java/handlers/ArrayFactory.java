/*
 * Makes typed arrays for Stream.toArray: kind 2 gives a Long array of the asked size, and any
 * other kind throws IllegalStateException.
 */
package handlers;

import java.util.function.IntFunction;

/**
 * Array generator for Stream.toArray; kind 2 makes Long arrays.
 */
public final class ArrayFactory implements IntFunction<Object[]> {
    public final int kind;

    public ArrayFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object[] apply(int size) {
        if (kind != 2) {
            throw new IllegalStateException("unknown kind " + kind);
        }
        return new Long[size];
    }
}
