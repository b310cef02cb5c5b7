/*
 * Declares the keys for adding node classification predictions to the in-memory graph: each
 * predicted class goes to mutateProperty and, when given, the class probabilities go to
 * predictedProbabilityProperty. The two validation methods keep these properties apart from each
 * other and keep the probability property off the selected labels.
 */
package org.neo4j.gds.procedures.pipelines;

import java.util.Collection;
import java.util.Locale;
import java.util.Optional;

import org.neo4j.gds.NodeLabel;
import org.neo4j.gds.RelationshipType;
import org.neo4j.gds.annotation.Configuration;
import org.neo4j.gds.api.GraphStore;
import org.neo4j.gds.config.MutateNodePropertyConfig;
import org.neo4j.gds.core.CypherMapWrapper;

@Configuration
public interface NodeClassificationPredictPipelineMutateConfig extends NodePropertyPredictPipelineBaseConfig, MutateNodePropertyConfig {

    /**
     * The node property that takes each node's probabilities of all classes; none when absent.
     */
    Optional<String> predictedProbabilityProperty();

    /**
     * Rejects, for example, mutateProperty and predictedProbabilityProperty both set to class;
     * when no probability property is given, the shared check has nothing to compare and never
     * fails.
     */
    default void validateMutatePropertiesDiffer() {
        NodePropertyPredictPipelineBaseConfig.requireOtherThanPredictedProbabilities(
            "mutateProperty",
            mutateProperty(),
            predictedProbabilityProperty()
        );
    }

    /**
     * Like the predicted classes, the probabilities go to a property that the selected labels do not hold yet.
     */
    default void validatePredictedProbabilityPropertyDoesNotExist(
        GraphStore graphStore,
        Collection<NodeLabel> selectedLabels,
        Collection<RelationshipType> selectedRelationshipTypes
    ) {
        // The filter keeps the name only if it is among the property keys of the selected labels.
        // If no probability property is given, nothing is checked; asking for score on labels that
        // already hold score is rejected.
        predictedProbabilityProperty().filter(graphStore.nodePropertyKeys(selectedLabels)::contains).ifPresent(property -> {
            // Thrown from inside the ifPresent lambda, so the unchecked exception ends the
            // validation at once.
            throw new IllegalArgumentException(String.format(
                Locale.ENGLISH,
                "Node property `%s` given as `predictedProbabilityProperty` already exists in the in-memory graph.",
                property
            ));
        });
    }

    /**
     * Takes the model's user apart from the map; the checks above are separate default methods on
     * the result.
     */
    static NodeClassificationPredictPipelineMutateConfig of(String modelUser, CypherMapWrapper config) {
        return new NodeClassificationPredictPipelineMutateConfigImpl(modelUser, config);
    }
}
