package org.neo4j.gds.procedures.pipelines;

import java.util.List;
import java.util.Locale;
import java.util.Optional;

import org.neo4j.gds.annotation.Configuration;
import org.neo4j.gds.config.AlgoBaseConfig;
import org.neo4j.gds.config.GraphNameConfig;
import org.neo4j.gds.core.CypherMapWrapper;
import org.neo4j.gds.model.ModelConfig;

/**
 * The keys of predicting a node property with a trained pipeline; the user that owns the model is given apart from
 * the map.
 */
@Configuration
public interface NodePropertyPredictPipelineBaseConfig extends AlgoBaseConfig, GraphNameConfig, ModelConfig {

    /**
     * The labels of the nodes to predict for; {@code "*"} stands for all labels.
     */
    default List<String> targetNodeLabels() {
        return List.of(ALL);
    }

    /**
     * The prediction runs on the target nodes.
     */
    @Override
    default List<String> nodeLabels() {
        return targetNodeLabels();
    }

    /**
     * The property given under {@code key} for the predicted classes must not also take their probabilities.
     */
    static void requireOtherThanPredictedProbabilities(
        String key,
        String property,
        Optional<String> predictedProbabilityProperty
    ) {
        if (predictedProbabilityProperty.filter(property::equals).isPresent()) {
            throw new IllegalArgumentException(String.format(
                Locale.ENGLISH,
                "`%s` and `predictedProbabilityProperty` must differ, but both were `%s`.",
                key,
                property
            ));
        }
    }

    static NodePropertyPredictPipelineBaseConfig of(String modelUser, CypherMapWrapper config) {
        return new NodePropertyPredictPipelineBaseConfigImpl(modelUser, config);
    }
}
