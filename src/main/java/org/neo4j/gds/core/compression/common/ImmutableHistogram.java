package org.neo4j.gds.core.compression.common;

import java.util.Arrays;

/**
 * How many recorded values fell into each bucket; two histograms are equal when their counts are.
 */
public final class ImmutableHistogram {

    private final long[] counts;

    private ImmutableHistogram(long[] counts) {
        this.counts = counts;
    }

    public static ImmutableHistogram of(long... counts) {
        return new ImmutableHistogram(counts.clone());
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ImmutableHistogram && Arrays.equals(counts, ((ImmutableHistogram) other).counts);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(counts);
    }

    @Override
    public String toString() {
        return "Histogram" + Arrays.toString(counts);
    }
}
