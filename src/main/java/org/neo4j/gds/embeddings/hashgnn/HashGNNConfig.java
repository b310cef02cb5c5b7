package org.neo4j.gds.embeddings.hashgnn;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

import org.neo4j.gds.config.AlgoBaseConfig;
import org.neo4j.gds.config.FeaturePropertiesConfig;
import org.neo4j.gds.config.RandomSeedConfig;
import org.neo4j.gds.core.CypherMapAccess;
import org.neo4j.gds.core.CypherMapWrapper;

/**
 * The keys of HashGNN shared by its modes. The binarize and generate feature settings are given as maps and
 * rendered back as maps.
 */
public interface HashGNNConfig extends AlgoBaseConfig, FeaturePropertiesConfig, RandomSeedConfig {

    /**
     * The number of message-passing iterations.
     */
    int iterations();

    /**
     * The number of hash functions in each iteration, which bounds how many features of an embedding are set.
     */
    int embeddingDensity();

    /**
     * The dimension the binary embeddings are projected to at the end; they are kept as they are when absent.
     */
    Optional<Integer> outputDimension();

    /**
     * How strongly the neighbours' features count against a node's own.
     */
    default double neighborInfluence() {
        return 1.0;
    }

    /**
     * Whether each relationship type gets its own hash functions.
     */
    default boolean heterogeneous() {
        return false;
    }

    /**
     * If present, the initial features are generated instead of read from feature properties.
     */
    Optional<GenerateFeaturesConfig> generateFeatures();

    /**
     * If present, the feature properties are binarized by these settings.
     */
    Optional<BinarizeFeaturesConfig> binarizeFeatures();

    /**
     * The features are either read from feature properties or generated; only read ones can be binarized.
     */
    default void validate() {
        boolean generated = generateFeatures().isPresent();
        boolean read = !featureProperties().isEmpty();
        if (generated && read) {
            throw new IllegalArgumentException(String.format(
                Locale.ENGLISH,
                "`generateFeatures` cannot be used together with the `featureProperties` %s.",
                featureProperties()
            ));
        }
        if (!generated && !read) {
            throw new IllegalArgumentException("Either `featureProperties` or `generateFeatures` must be given.");
        }
        if (binarizeFeatures().isPresent() && !read) {
            throw new IllegalArgumentException("`binarizeFeatures` needs `featureProperties` to binarize.");
        }
    }

    /**
     * Reads {@code dimension} and {@code densityLevel}, both required, with 1 <= densityLevel <= dimension.
     */
    static GenerateFeaturesConfig parseGenerateFeaturesConfig(Map<String, Object> input) {
        try {
            var settings = CypherMapWrapper.create(input);
            int dimension = settings.requireInt("dimension");
            CypherMapAccess.validateIntegerRange("dimension", dimension, 1, Integer.MAX_VALUE, true, true);
            int densityLevel = settings.requireInt("densityLevel");
            CypherMapAccess.validateIntegerRange("densityLevel", densityLevel, 1, dimension, true, true);
            return new GenerateFeaturesConfig(dimension, densityLevel);
        } catch (IllegalArgumentException e) {
            throw invalid("generateFeatures", e);
        }
    }

    /**
     * Reads the required {@code dimension}, at least 1, and the {@code threshold}, 0 by default.
     */
    static BinarizeFeaturesConfig parseBinarizationConfig(Map<String, Object> input) {
        try {
            var settings = CypherMapWrapper.create(input);
            int dimension = settings.requireInt("dimension");
            CypherMapAccess.validateIntegerRange("dimension", dimension, 1, Integer.MAX_VALUE, true, true);
            return new BinarizeFeaturesConfig(dimension, settings.getDouble("threshold", 0.0));
        } catch (IllegalArgumentException e) {
            throw invalid("binarizeFeatures", e);
        }
    }

    static Map<String, Object> toMapGenerateFeaturesConfig(GenerateFeaturesConfig config) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("dimension", config.dimension());
        map.put("densityLevel", config.densityLevel());
        return map;
    }

    static Map<String, Object> toMapBinarizationConfig(BinarizeFeaturesConfig config) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("dimension", config.dimension());
        map.put("threshold", config.threshold());
        return map;
    }

    private static IllegalArgumentException invalid(String key, IllegalArgumentException cause) {
        return new IllegalArgumentException(String.format(Locale.ENGLISH, "Invalid `%s`: %s", key, cause.getMessage()), cause);
    }
}
