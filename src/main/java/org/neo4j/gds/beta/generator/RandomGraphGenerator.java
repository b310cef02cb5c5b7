package org.neo4j.gds.beta.generator;

import java.util.Map;

import org.neo4j.gds.annotation.ValueClass;
import org.neo4j.gds.api.properties.nodes.NodePropertyValues;
import org.neo4j.gds.api.schema.MutableNodeSchema;

/**
 * Generates random graphs.
 */
public final class RandomGraphGenerator {

    private RandomGraphGenerator() {}

    /**
     * The node properties of a generated graph with the node schema that describes them.
     */
    @ValueClass
    public interface NodePropertiesAndSchema {

        MutableNodeSchema nodeSchema();

        Map<String, NodePropertyValues> nodeProperties();
    }
}
