package org.neo4j.gds.api.schema;

/**
 * A graph schema whose node and relationship schemas can still grow.
 */
public interface MutableGraphSchema extends GraphSchema {

    @Override
    MutableNodeSchema nodeSchema();

    @Override
    MutableRelationshipSchema relationshipSchema();
}
