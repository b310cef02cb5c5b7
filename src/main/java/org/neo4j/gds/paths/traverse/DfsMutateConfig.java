/*
 * Declares depth-first search's keys for mutating the in-memory graph: source node, target nodes
 * and maximum depth, plus the relationship type to add.
 */
package org.neo4j.gds.paths.traverse;

import org.neo4j.gds.annotation.Configuration;
import org.neo4j.gds.config.MutateRelationshipConfig;
import org.neo4j.gds.core.CypherMapWrapper;

@Configuration
public interface DfsMutateConfig extends TraverseBaseConfig, MutateRelationshipConfig {

    static DfsMutateConfig of(CypherMapWrapper config) {
        return new DfsMutateConfigImpl(config);
    }
}
