/*
 * Declares breadth-first search's keys for mutating the in-memory graph: source node, target nodes
 * and maximum depth, plus the relationship type to add.
 */
package org.neo4j.gds.paths.traverse;

import org.neo4j.gds.annotation.Configuration;
import org.neo4j.gds.config.MutateRelationshipConfig;
import org.neo4j.gds.core.CypherMapWrapper;

@Configuration
public interface BfsMutateConfig extends TraverseBaseConfig, MutateRelationshipConfig {

    static BfsMutateConfig of(CypherMapWrapper config) {
        return new BfsMutateConfigImpl(config);
    }
}
