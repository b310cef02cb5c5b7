/*
 * Reads the options for writing node labels from a Cypher map: the inherited write keys plus a
 * node filter expression.
 */
package org.neo4j.gds.applications.graphstorecatalog;

import org.neo4j.gds.annotation.Configuration;
import org.neo4j.gds.config.WriteConfig;
import org.neo4j.gds.core.CypherMapWrapper;

@Configuration
public interface WriteLabelConfig extends WriteConfig {

    /**
     * The expression that selects the nodes to label.
     */
    String nodeFilter();

    static WriteLabelConfig of(CypherMapWrapper config) {
        return new WriteLabelConfigImpl(config);
    }
}
