package org.neo4j.gds.similarity.knn;

import java.util.List;
import java.util.Locale;

import org.neo4j.gds.config.AlgoBaseConfig;
import org.neo4j.gds.config.IterationsConfig;
import org.neo4j.gds.config.RandomSeedConfig;
import org.neo4j.gds.config.SimilarityCutoffConfig;
import org.neo4j.gds.config.TopKConfig;

/**
 * The keys of KNN shared by its modes.
 */
public interface KnnBaseConfig extends AlgoBaseConfig, RandomSeedConfig, IterationsConfig, TopKConfig, SimilarityCutoffConfig {

    List<KnnNodePropertySpec> nodeProperties();

    /**
     * The share of a node's neighbours that is compared in each iteration.
     */
    default double sampleRate() {
        return 0.5;
    }

    /**
     * The chance of taking a random neighbour in place of a better one.
     */
    default double perturbationRate() {
        return 0.0;
    }

    /**
     * The computation stops once the share of changed neighbours in an iteration falls below this.
     */
    default double deltaThreshold() {
        return 0.001;
    }

    @Override
    default int maxIterations() {
        return 100;
    }

    /**
     * Random nodes compared with each node in each iteration.
     */
    default int randomJoins() {
        return 10;
    }

    default KnnSampler.SamplerType initialSampler() {
        return KnnSampler.SamplerType.UNIFORM;
    }

    /**
     * A seed makes the results repeatable only when one thread computes them.
     */
    default void validate() {
        if (randomSeed().isPresent() && concurrency().value() != 1) {
            throw new IllegalArgumentException(String.format(
                Locale.ENGLISH,
                "A `randomSeed` needs a `concurrency` of 1 to give repeatable results, but `concurrency` was `%d`.",
                concurrency().value()
            ));
        }
    }
}
