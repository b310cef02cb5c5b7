package org.neo4j.gds.core.loading;

import java.util.Optional;

import org.neo4j.gds.RelationshipProjection;
import org.neo4j.gds.RelationshipType;
import org.neo4j.gds.annotation.ValueClass;
import org.neo4j.gds.core.Aggregation;

/**
 * Imports the relationships of one type.
 */
public final class SingleTypeRelationshipImporter {

    /**
     * How the relationships of one type and their properties are read.
     */
    @ValueClass
    public interface ImportMetaData {

        RelationshipProjection projection();

        Aggregation[] aggregations();

        int[] propertyKeyIds();

        double[] defaultValues();

        int typeTokenId();

        boolean skipDanglingRelationships();
    }

    /**
     * One relationship type with its importer, and the type it is the inverse of, if any.
     */
    @ValueClass
    public interface SingleTypeRelationshipImportContext {

        RelationshipType relationshipType();

        Optional<RelationshipType> inverseOfRelationshipType();

        RelationshipProjection relationshipProjection();

        SingleTypeRelationshipImporter singleTypeRelationshipImporter();
    }
}
