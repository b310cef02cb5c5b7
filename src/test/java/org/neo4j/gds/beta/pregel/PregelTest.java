/*
 * Covers two Pregel building blocks: schema elements, whose equality the test expects to rest on
 * the property key alone, and the computer builder, which must hand back each part by identity and
 * refuse to build while a required part is unset. The executor is made before the builder and shut
 * down in finally, so its thread ends even when an assertion fails.
 */
package org.neo4j.gds.beta.pregel;

import java.util.Optional;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.jupiter.api.Test;
import org.neo4j.gds.api.Graph;
import org.neo4j.gds.api.nodeproperties.ValueType;
import org.neo4j.gds.core.utils.paged.HugeAtomicBitSet;
import org.neo4j.gds.core.utils.progress.tasks.ProgressTracker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

class PregelTest {

    /**
     * PregelConfig is given as a method reference returning an empty Optional, which needs it to
     * have exactly one abstract method.
     */
    private static final PregelConfig CONFIG = Optional::empty;

    @Test
    void elementsAreComparedByKey() {
        var element = ImmutableElement.builder()
            .propertyKey("rank")
            .propertyType(ValueType.DOUBLE)
            .visibility(PregelSchema.Visibility.PUBLIC)
            .build();

        assertEquals(ValueType.DOUBLE, element.propertyType());
        assertEquals(PregelSchema.Visibility.PUBLIC, element.visibility());
        // Same key rank but another type and visibility, and the two are still expected equal.
        assertEquals(element, ImmutableElement.of("rank", ValueType.LONG, PregelSchema.Visibility.PRIVATE));
        // A different key must break equality.
        assertNotEquals(element, ImmutableElement.of("score", ValueType.DOUBLE, PregelSchema.Visibility.PUBLIC));
    }

    @Test
    void buildsComputerWithAllItsParts() {
        // Empty anonymous parts suffice, since only their identity is checked below.
        Graph graph = new Graph() {};
        BasePregelComputation<PregelConfig> computation = new BasePregelComputation<>() {};
        NodeValue nodeValues = new NodeValue() {};
        Messenger<?> messenger = new Messenger<Void>() {};
        var voteBits = new HugeAtomicBitSet();
        ProgressTracker progressTracker = new ProgressTracker() {};
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            var computer = new ComputerBuilder<PregelConfig>()
                .graph(graph)
                .computation(computation)
                .config(CONFIG)
                .nodeValues(nodeValues)
                .messenger(messenger)
                .voteBits(voteBits)
                .executorService(executor)
                .progressTracker(progressTracker)
                .build();

            assertSame(graph, computer.graph());
            assertSame(computation, computer.computation());
            assertSame(CONFIG, computer.config());
            assertSame(nodeValues, computer.nodeValues());
            assertSame(messenger, computer.messenger());
            assertSame(voteBits, computer.voteBits());
            assertSame(executor, computer.executorService());
            assertSame(progressTracker, computer.progressTracker());

            // Only graph, config and executorService are set, so the message must list the other
            // five in the same order as the full build above.
            var missing = assertThrows(
                IllegalStateException.class,
                () -> new ComputerBuilder<PregelConfig>().graph(graph).config(CONFIG).executorService(executor).build()
            );
            assertEquals(
                "Cannot build computer, some of required attributes are not set "
                    + "[computation, nodeValues, messenger, voteBits, progressTracker]",
                missing.getMessage()
            );
        } finally {
            executor.shutdown();
        }
    }
}
