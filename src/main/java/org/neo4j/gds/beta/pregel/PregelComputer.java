/*
 * Bundles everything one Pregel run needs into one record: the graph, the user computation, the
 * config, the per-node values, the messenger, the vote bit set, the executor and the progress
 * tracker. The static factory forwards its eight arguments, in the same order, to the canonical
 * constructor.
 */
package org.neo4j.gds.beta.pregel;

import java.util.concurrent.ExecutorService;

import org.neo4j.gds.api.Graph;
import org.neo4j.gds.core.utils.paged.HugeAtomicBitSet;
import org.neo4j.gds.core.utils.progress.tasks.ProgressTracker;

/**
 * Holds the parts of a Pregel computation; build one with {@link ComputerBuilder}.
 */
public record PregelComputer<C extends PregelConfig>(
    Graph graph,
    BasePregelComputation<C> computation,
    C config,
    NodeValue nodeValues,
    Messenger<?> messenger,
    HugeAtomicBitSet voteBits,
    ExecutorService executorService,
    ProgressTracker progressTracker
) {

    public static <C extends PregelConfig> PregelComputer<C> computer(
        Graph graph,
        BasePregelComputation<C> computation,
        C config,
        NodeValue nodeValues,
        Messenger<?> messenger,
        HugeAtomicBitSet voteBits,
        ExecutorService executorService,
        ProgressTracker progressTracker
    ) {
        // Nothing is checked here, so each argument, null included, is stored as given.
        return new PregelComputer<>(graph, computation, config, nodeValues, messenger, voteBits, executorService, progressTracker);
    }
}
