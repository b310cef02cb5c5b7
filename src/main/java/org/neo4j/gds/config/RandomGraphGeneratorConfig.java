/*
 * Config of a generated random graph. The node count and average degree set its size, while
 * aggregation, orientation, self loops, distribution and seed shape the relationships. Every node
 * label is projected, and a single relationship projection is derived from relationshipType,
 * orientation and aggregation. graphStoreFactory selects the generator supplier.
 */
package org.neo4j.gds.config;

import com.neo4j.gds.shaded.org.jetbrains.annotations.Nullable;
import org.neo4j.gds.NodeProjections;
import org.neo4j.gds.Orientation;
import org.neo4j.gds.RelationshipProjection;
import org.neo4j.gds.RelationshipProjections;
import org.neo4j.gds.RelationshipType;
import org.neo4j.gds.annotation.ValueClass;
import org.neo4j.gds.api.GraphStoreFactory;
import org.neo4j.gds.beta.generator.RelationshipDistribution;
import org.neo4j.gds.core.Aggregation;

/**
 * A random graph of a given size and average degree.
 */
@ValueClass
public interface RandomGraphGeneratorConfig extends GraphProjectConfig {

    /**
     * Redeclared without a default, so each instance must supply a node count.
     */
    @Override
    long nodeCount();

    long averageDegree();

    default Aggregation aggregation() {
        return Aggregation.NONE;
    }

    default Orientation orientation() {
        return Orientation.NATURAL;
    }

    default boolean allowSelfLoops() {
        return false;
    }

    default RelationshipDistribution relationshipDistribution() {
        return RelationshipDistribution.UNIFORM;
    }

    /**
     * The seed of the relationships' random generator; none by default.
     */
    default @Nullable Long relationshipSeed() {
        return null;
    }

    default NodeProjections nodeProjections() {
        return NodeProjections.all();
    }

    default RelationshipType relationshipType() {
        return RelationshipType.of("REL");
    }

    default RelationshipProjections relationshipProjections() {
        // Built from the other defaults, so overriding orientation or aggregation also changes
        // this projection. With the defaults it is REL, NATURAL and NONE.
        return RelationshipProjections.of(RelationshipProjection.of(relationshipType().name(), orientation(), aggregation()));
    }

    @Override
    default GraphStoreFactory.Supplier graphStoreFactory() {
        return new GraphStoreFactory.Supplier("generator");
    }
}
