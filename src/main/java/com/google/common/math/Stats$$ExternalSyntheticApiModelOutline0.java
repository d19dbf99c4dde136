/*
 * Static forwarders to the OptionalDouble and OptionalLong factory methods, giving present or
 * empty results without extra logic.
 */
package com.google.common.math;

import java.util.OptionalDouble;
import java.util.OptionalLong;

public final class Stats$$ExternalSyntheticApiModelOutline0 {
    public static OptionalDouble m() {
        return OptionalDouble.empty();
    }

    public static OptionalLong m(long j) {
        return OptionalLong.of(j);
    }

    public static OptionalLong m_3() {
        return OptionalLong.empty();
    }
}
