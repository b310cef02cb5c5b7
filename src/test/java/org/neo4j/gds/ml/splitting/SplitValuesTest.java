/*
 * Checks that the value types of the splitting code keep exactly the objects and counts given to
 * their builders, that `of()` and the builder agree on equality, and that building with required
 * attributes unset fails with a message naming each missing one.
 */
package org.neo4j.gds.ml.splitting;

import org.junit.jupiter.api.Test;
import org.neo4j.gds.core.loading.construction.RelationshipsBuilder;
import org.neo4j.gds.core.utils.paged.ReadOnlyHugeLongArray;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

class SplitValuesTest {

    @Test
    void splitsAreBuiltThroughTheirBuilders() {
        var train = new ReadOnlyHugeLongArray();
        var test = new ReadOnlyHugeLongArray();
        var examples = ImmutableTrainingExamplesSplit.builder().trainSet(train).testSet(test).build();

        assertSame(train, examples.trainSet());
        assertSame(test, examples.testSet());
        // A split built with `of()` from the same two arrays equals the builder-made one.
        assertEquals(examples, ImmutableTrainingExamplesSplit.of(train, test));

        var remaining = new RelationshipsBuilder();
        var selected = new RelationshipsBuilder();
        // The relationship counts are set separately from the builders, so 7 and 3 are the values
        // given, not anything the builders report.
        var result = ImmutableSplitResult.builder()
            .remainingRels(remaining)
            .remainingRelCount(7)
            .selectedRels(selected)
            .selectedRelCount(3)
            .build();

        assertSame(remaining, result.remainingRels());
        assertEquals(7, result.remainingRelCount());
        assertSame(selected, result.selectedRels());
        assertEquals(3, result.selectedRelCount());
    }

    @Test
    void aMissingAttributeFailsWithTheBuildersMessage() {
        var error = assertThrows(
            IllegalStateException.class,
            () -> ImmutableSplitResult.builder().remainingRels(new RelationshipsBuilder()).selectedRelCount(1).build()
        );
        // The message lists the missing attributes in a fixed order, which this exact match
        // depends on.
        assertEquals(
            "Cannot build SplitResult, some of required attributes are not set [remainingRelCount, selectedRels]",
            error.getMessage()
        );
    }
}
