/*
 * Checks the max-k-cut result value: built by builder or by factory it holds the given solution
 * array by reference together with its cost, and building without the solution fails.
 */
package org.neo4j.gds.approxmaxkcut;

import org.junit.jupiter.api.Test;
import org.neo4j.gds.core.utils.paged.HugeByteArray;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

class MaxKCutResultTest {

    @Test
    void buildsAndReadsBackAResult() {
        var solution = new HugeByteArray();
        var result = ImmutableMaxKCutResult.builder().candidateSolution(solution).cutCost(2.5).build();

        assertSame(solution, result.candidateSolution());
        assertEquals(2.5, result.cutCost());
        assertEquals(result, ImmutableMaxKCutResult.of(solution, 2.5));
        // Another array with the same cost must compare unequal.
        assertNotEquals(result, ImmutableMaxKCutResult.of(new HugeByteArray(), 2.5));

        // Setting only cutCost is not enough, and the message names candidateSolution as the only
        // missing attribute.
        var error = assertThrows(IllegalStateException.class, () -> ImmutableMaxKCutResult.builder().cutCost(1.0).build());
        assertEquals("Cannot build MaxKCutResult, some of required attributes are not set [candidateSolution]", error.getMessage());
    }
}
