/*
 * Checks that the node-regression train result and model result return the exact objects they were
 * built with. The model result's typed model can be handed out as a plain `Model` with the same
 * generic types.
 */
package org.neo4j.gds.ml.pipeline.nodePipeline.regression;

import org.junit.jupiter.api.Test;
import org.neo4j.gds.core.model.Model;
import org.neo4j.gds.core.model.TypedModel;
import org.neo4j.gds.ml.models.Regressor;
import org.neo4j.gds.ml.training.TrainingStatistics;

import static org.junit.jupiter.api.Assertions.assertSame;

class NodeRegressionResultsTest {

    @Test
    void resultsHoldTheirModelAndStatistics() {
        Regressor regressor = new Regressor() {};
        var statistics = new TrainingStatistics();

        // The builder stores the given regressor and statistics; `assertSame` shows they are
        // returned as the same instances.
        var trainResult = ImmutableNodeRegressionTrainResult.builder().regressor(regressor).trainingStatistics(statistics).build();
        assertSame(regressor, trainResult.regressor());
        assertSame(statistics, trainResult.trainingStatistics());

        var model = new TypedModel<Regressor.RegressorData, NodeRegressionPipelineTrainConfig, NodeRegressionPipelineModelInfo>() {};
        var modelResult = new NodeRegressionModelResult(model, statistics);
        // Assigning to the broader `Model` type compiles because the typed model is a `Model`, and
        // the same instance comes back.
        Model<Regressor.RegressorData, NodeRegressionPipelineTrainConfig, NodeRegressionPipelineModelInfo> asModel = modelResult.model();
        assertSame(model, asModel);
    }
}
