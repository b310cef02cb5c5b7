/*
 * Mutate-mode local clustering coefficient configuration; it keeps the base checks that the
 * triangle count property exists and that each selected relationship type is undirected.
 */
package org.neo4j.gds.triangle;

import org.neo4j.gds.annotation.Configuration;
import org.neo4j.gds.config.MutateNodePropertyConfig;
import org.neo4j.gds.core.CypherMapWrapper;

@Configuration
public interface LocalClusteringCoefficientMutateConfig extends LocalClusteringCoefficientBaseConfig, MutateNodePropertyConfig {

    static LocalClusteringCoefficientMutateConfig of(CypherMapWrapper config) {
        return new LocalClusteringCoefficientMutateConfigImpl(config);
    }
}
