package org.neo4j.gds.embeddings.fastrp;

import java.util.List;
import java.util.Locale;

import org.neo4j.gds.annotation.Configuration;
import org.neo4j.gds.config.AlgoBaseConfig;
import org.neo4j.gds.config.EmbeddingDimensionConfig;
import org.neo4j.gds.config.FeaturePropertiesConfig;
import org.neo4j.gds.config.RandomSeedConfig;
import org.neo4j.gds.config.RelationshipWeightConfig;
import org.neo4j.gds.core.CypherMapWrapper;

/**
 * The keys of FastRP shared by its modes.
 */
@Configuration
public interface FastRPBaseConfig
    extends AlgoBaseConfig, RelationshipWeightConfig, FeaturePropertiesConfig, EmbeddingDimensionConfig, RandomSeedConfig {

    /**
     * The share of the embedding dimension that is built from the feature properties.
     */
    default double propertyRatio() {
        return 0.0;
    }

    /**
     * The weight of each iteration's intermediate embedding in the result; one iteration runs for each weight.
     */
    default List<Number> iterationWeights() {
        return List.of(0.0, 1.0, 1.0);
    }

    /**
     * The weight of each node's own initial vector in the result.
     */
    default Number nodeSelfInfluence() {
        return 0;
    }

    /**
     * The power of the node degree by which the initial vectors are scaled.
     */
    default float normalizationStrength() {
        return 0.0f;
    }

    /**
     * At least one iteration, each weighted by a number; a property share needs feature properties to build it from.
     */
    default void validate() {
        var weights = iterationWeights();
        if (weights.isEmpty()) {
            throw new IllegalArgumentException("The value of `iterationWeights` must be a non-empty list of numbers, but was `[]`.");
        }
        for (Object weight : weights) {
            if (!(weight instanceof Number)) {
                throw new IllegalArgumentException(String.format(
                    Locale.ENGLISH,
                    "The value of `iterationWeights` must be a list of numbers, but it holds `%s`.",
                    weight
                ));
            }
        }
        if (propertyRatio() > 0 && featureProperties().isEmpty()) {
            throw new IllegalArgumentException(String.format(
                Locale.ENGLISH,
                "A `propertyRatio` of `%s` requires `featureProperties`.",
                propertyRatio()
            ));
        }
    }

    static FastRPBaseConfig of(CypherMapWrapper config) {
        return new FastRPBaseConfigImpl(config);
    }
}
