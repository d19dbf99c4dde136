/*
 * Static forwarders that wrap java.util Optional factories, a collection spliterator and stream
 * closing in one-line calls.
 */
package com.google.common.collect;

import java.util.Collection;
import java.util.OptionalDouble;
import java.util.OptionalInt;
import java.util.Spliterator;
import java.util.stream.BaseStream;

public final class Sets$1$$ExternalSyntheticApiModelOutline0 {
    public static OptionalDouble m(double d) {
        return OptionalDouble.of(d);
    }

    public static Spliterator m(Collection collection) {
        return collection.spliterator();
    }

    public static OptionalInt m(int i) {
        return OptionalInt.of(i);
    }

    /**
     * Returns the shared empty OptionalInt; m(int) always yields a present value.
     */
    public static OptionalInt m() {
        return OptionalInt.empty();
    }

    /**
     * Closing runs any onClose handlers registered on the stream.
     */
    public static void m(BaseStream baseStream) {
        baseStream.close();
    }
}
