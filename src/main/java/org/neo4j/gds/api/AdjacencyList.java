package org.neo4j.gds.api;

import java.util.OptionalLong;

import org.neo4j.gds.core.compression.common.ImmutableHistogram;

/**
 * The compressed neighbours of every node of one relationship type.
 */
public interface AdjacencyList {

    /**
     * Where the memory of an adjacency list went: its pages, its bytes on and off the heap (when known) and how the
     * allocations, page sizes and header sizes are spread.
     */
    interface MemoryInfo {
        long pages();

        OptionalLong bytesOnHeap();

        OptionalLong bytesOffHeap();

        ImmutableHistogram heapAllocations();

        ImmutableHistogram nativeAllocations();

        ImmutableHistogram pageSizes();

        ImmutableHistogram headerBits();

        ImmutableHistogram headerAllocations();
    }
}
