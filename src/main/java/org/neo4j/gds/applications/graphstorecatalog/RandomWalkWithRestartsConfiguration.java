package org.neo4j.gds.applications.graphstorecatalog;

import org.neo4j.gds.annotation.Configuration;
import org.neo4j.gds.config.GraphSampleProcConfig;

/**
 * The sampling procedure's config under the name the random-walk-with-restarts sampler uses.
 */
@Configuration
public interface RandomWalkWithRestartsConfiguration extends GraphSampleProcConfig {
}
