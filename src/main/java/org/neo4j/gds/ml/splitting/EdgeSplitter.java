package org.neo4j.gds.ml.splitting;

import org.neo4j.gds.annotation.ValueClass;
import org.neo4j.gds.core.loading.construction.RelationshipsBuilder;

public final class EdgeSplitter {

    private EdgeSplitter() {}

    /**
     * The relationships a split selected and those it left, each with their number.
     */
    @ValueClass
    public interface SplitResult {

        RelationshipsBuilder remainingRels();

        long remainingRelCount();

        RelationshipsBuilder selectedRels();

        long selectedRelCount();
    }
}
