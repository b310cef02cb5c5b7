package org.neo4j.gds.ml.pipeline;

import org.neo4j.gds.annotation.ValueClass;

public final class PipelineCatalog {

    private PipelineCatalog() {}

    /**
     * A pipeline under the name it is stored by.
     */
    @ValueClass
    public interface PipelineCatalogEntry {

        /**
         * The name of the pipeline.
         */
        String pipelineName();

        TrainingPipeline<?> pipeline();
    }
}
