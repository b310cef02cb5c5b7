package org.neo4j.gds.embeddings.graphsage.algo;

import org.neo4j.gds.annotation.ValueClass;
import org.neo4j.gds.embeddings.graphsage.Layer;

/**
 * A trained GraphSage model: its layers and the config it was trained with.
 */
@ValueClass
public interface GraphSageModel {

    Layer[] layers();

    GraphSageTrainConfig config();
}
