package org.neo4j.gds.ml.pipeline.nodePipeline.regression;

import org.junit.jupiter.api.Test;
import org.neo4j.gds.core.model.Model;
import org.neo4j.gds.core.model.TypedModel;
import org.neo4j.gds.ml.models.Regressor;
import org.neo4j.gds.ml.training.TrainingStatistics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

class NodeRegressionResultsTest {

    @Test
    void resultsHoldTheirModelAndStatistics() {
        Regressor regressor = new Regressor() {};
        var statistics = new TrainingStatistics();

        var trainResult = ImmutableNodeRegressionTrainResult.builder().regressor(regressor).trainingStatistics(statistics).build();
        assertSame(regressor, trainResult.regressor());
        assertSame(statistics, trainResult.trainingStatistics());

        var model = new TypedModel<Regressor.RegressorData, NodeRegressionPipelineTrainConfig, NodeRegressionPipelineModelInfo>() {};
        var modelResult = new NodeRegressionModelResult(model, statistics);
        Model<Regressor.RegressorData, NodeRegressionPipelineTrainConfig, NodeRegressionPipelineModelInfo> asModel = modelResult.model();
        assertSame(model, asModel);
        assertEquals(new NodeRegressionModelResult(model, statistics), modelResult);

        var error = assertThrows(
            IllegalStateException.class,
            () -> ImmutableNodeRegressionTrainResult.builder().trainingStatistics(statistics).build()
        );
        assertEquals("Cannot build NodeRegressionTrainResult, some of required attributes are not set [regressor]", error.getMessage());
    }
}
