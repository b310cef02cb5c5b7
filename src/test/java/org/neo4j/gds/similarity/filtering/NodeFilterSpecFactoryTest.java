/*
 * Tests that NodeFilterSpecFactory turns a wildcard, a label, a node id or a list of ids into a
 * filter spec. It checks that rendering a spec and parsing it back gives an equal spec, that an
 * existing spec is returned as the same instance, and that inputs selecting no node are rejected.
 */
package org.neo4j.gds.similarity.filtering;

import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

class NodeFilterSpecFactoryTest {

    @Test
    void createsEachFormAndReadsItsOwnRendering() {
        assertSame(NodeFilterSpec.ALL_NODES, NodeFilterSpecFactory.create("*"));
        assertEquals(new NodeFilterSpec.NodeIdFilter(List.of(3L)), NodeFilterSpecFactory.create(3));
        for (Object input : List.of("*", "A", List.of(1, 2L))) {
            var spec = NodeFilterSpecFactory.create(input);
            assertEquals(spec, NodeFilterSpecFactory.create(NodeFilterSpecFactory.render(spec)));
            assertSame(spec, NodeFilterSpecFactory.create(spec));
        }
    }

    @Test
    void rejectsWhatSelectsNoNodes() {
        // A blank string, a negative id, an empty list, a list holding a negative id and a list of
        // strings all throw; each input's text is the assertion message, so a failure names the
        // input.
        for (Object input : List.of(" ", -1, List.of(), List.of(1, -2), List.of("A"))) {
            assertThrows(IllegalArgumentException.class, () -> NodeFilterSpecFactory.create(input), String.valueOf(input));
        }
    }
}
