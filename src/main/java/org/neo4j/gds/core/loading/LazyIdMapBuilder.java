package org.neo4j.gds.core.loading;

import org.neo4j.gds.api.PartialIdMap;
import org.neo4j.gds.api.properties.nodes.NodePropertyStore;
import org.neo4j.gds.api.schema.MutableNodeSchema;

/**
 * Builds an id map while the nodes arrive, without knowing their number beforehand.
 */
public final class LazyIdMapBuilder {

    private LazyIdMapBuilder() {
    }

    /**
     * What the builder hands back: the id map, the intermediate one it maps through, the node schema and the node
     * properties.
     */
    public interface HighLimitIdMapAndProperties {
        HighLimitIdMap idMap();

        PartialIdMap intermediateIdMap();

        MutableNodeSchema schema();

        NodePropertyStore propertyStore();
    }
}
