package org.neo4j.gds.pagerank;

import org.neo4j.gds.annotation.Configuration;
import org.neo4j.gds.config.AlgoBaseConfig;
import org.neo4j.gds.config.IterationsConfig;
import org.neo4j.gds.config.RelationshipWeightConfig;
import org.neo4j.gds.config.SourceNodesConfig;
import org.neo4j.gds.config.ToleranceConfig;
import org.neo4j.gds.core.CypherMapWrapper;
import org.neo4j.gds.scaling.ScalerFactory;

/**
 * The keys of the rank algorithms; the source nodes, when given, are where the ranking starts from.
 */
@Configuration
public interface RankConfig extends AlgoBaseConfig, ToleranceConfig, IterationsConfig, RelationshipWeightConfig, SourceNodesConfig {

    @Override
    default double tolerance() {
        return 1E-7;
    }

    @Override
    default int maxIterations() {
        return 20;
    }

    /**
     * How the scores are scaled after the last iteration; not at all by default.
     */
    default ScalerFactory scaler() {
        return ScalerFactory.parse("NONE");
    }

    static RankConfig of(CypherMapWrapper config) {
        return new RankConfigImpl(config);
    }
}
