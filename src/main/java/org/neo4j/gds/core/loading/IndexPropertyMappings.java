package org.neo4j.gds.core.loading;

import java.util.Map;

import org.neo4j.gds.NodeLabel;
import org.neo4j.gds.PropertyMapping;
import org.neo4j.gds.PropertyMappings;
import org.neo4j.gds.annotation.ValueClass;
import org.neo4j.internal.schema.IndexDescriptor;

/**
 * The node properties that a projection loads, split into those read from the store and those read from an index.
 */
public final class IndexPropertyMappings {

    private IndexPropertyMappings() {}

    @ValueClass
    public interface IndexedPropertyMapping {

        PropertyMapping property();

        IndexDescriptor index();
    }

    /**
     * The indexed properties of one node label.
     */
    public static final class IndexedPropertyMappings {
    }

    @ValueClass
    public interface LoadablePropertyMappings {

        Map<NodeLabel, PropertyMappings> storedProperties();

        Map<NodeLabel, IndexedPropertyMappings> indexedProperties();
    }
}
