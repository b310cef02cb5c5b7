/*
 * Checks that generated immutable value types compare by their attribute values: an import result
 * wrapping a TestGraphStore, a memory info holding optional byte counts and histograms, and a
 * relationship cursor copied from its modifiable form. The builder and factory forms of one value
 * must be equal, and changing one attribute through a with method must give an unequal value.
 */
package org.neo4j.gds.api;

import java.util.Map;
import java.util.OptionalLong;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.neo4j.gds.core.compression.common.ImmutableHistogram;
import org.neo4j.gds.core.loading.Capabilities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

class ApiValueTypesTest {

    @Test
    void importResultsAndMemoryInfosCompareByValue() {
        var store = new TestGraphStore(Map.of("A", Set.of()), Map.of(), Capabilities.WriteMode.LOCAL);
        // A second store, so a result wrapping it must compare unequal to the first.
        var other = new TestGraphStore(Map.of("B", Set.of()), Map.of(), Capabilities.WriteMode.LOCAL);
        var result = ImmutableImportResult.<TestGraphStore>builder().graphStore(store).build();

        assertSame(store, result.graphStore());
        assertEquals(ImmutableImportResult.of(store), result);
        assertNotEquals(ImmutableImportResult.of(other), result);

        var memory = ImmutableMemoryInfo.builder()
            .pages(2)
            .bytesOnHeap(1024)
            .heapAllocations(ImmutableHistogram.of(1, 2))
            .nativeAllocations(ImmutableHistogram.of())
            .pageSizes(ImmutableHistogram.of(2))
            .headerBits(ImmutableHistogram.of(0, 3))
            .headerAllocations(ImmutableHistogram.of(4))
            .build();
        // The positional factory takes pages, heap bytes, off-heap bytes and then the five
        // histograms in builder order; the builder above never sets bytesOffHeap, so the third
        // argument is empty here.
        var same = ImmutableMemoryInfo.of(
            2,
            OptionalLong.of(1024),
            OptionalLong.empty(),
            ImmutableHistogram.of(1, 2),
            ImmutableHistogram.of(),
            ImmutableHistogram.of(2),
            ImmutableHistogram.of(0, 3),
            ImmutableHistogram.of(4)
        );

        assertEquals(OptionalLong.empty(), memory.bytesOffHeap());
        assertEquals(same, memory);
        assertEquals(same.hashCode(), memory.hashCode());
        // Only the order of the header bit values changes, from (0, 3) to (3, 0), and the test
        // expects that alone to break equality.
        assertNotEquals(((ImmutableMemoryInfo) memory).withHeaderBits(ImmutableHistogram.of(3, 0)), memory);
        // An off-heap count of 0 is present rather than empty, so it must differ from the unset
        // value.
        assertNotEquals(((ImmutableMemoryInfo) memory).withBytesOffHeap(0), memory);
    }

    @Test
    void relationshipCursorCopiesTheSetAttributesOfItsModifiableTwin() {
        var cursor = new ModifiableRelationshipCursor().setSourceId(3).setTargetId(7).setProperty(0.5);

        assertEquals(ImmutableRelationshipCursor.of(3, 7, 0.5), ImmutableRelationshipCursor.copyOf(cursor));

        // targetId is never set, so copyOf must reject the cursor and name only that attribute in
        // its message.
        var incomplete = new ModifiableRelationshipCursor().setSourceId(3).setProperty(0.5);
        var error = assertThrows(IllegalStateException.class, () -> ImmutableRelationshipCursor.copyOf(incomplete));
        assertEquals("Cannot build RelationshipCursor, some of required attributes are not set [targetId]", error.getMessage());
    }
}
