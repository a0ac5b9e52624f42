// Stand-in for the shrunk protobuf-lite runtime's builder name: a GeneratedMessageLite.Builder that
// lets callers outside the runtime copy on write (d()) and reach the instance being built (h).
package com.google.protobuf;

@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class x0_2<M extends GeneratedMessageLite<M, B>, B extends x0_2<M, B>>
        extends GeneratedMessageLite.Builder<M, B> {

    /** The message under construction; current after {@link #d()}. */
    public M h;

    protected x0_2(M defaultInstance) {
        super(defaultInstance);
        h = instance;
    }

    public void d() {
        copyOnWrite();
        h = instance;
    }
}
