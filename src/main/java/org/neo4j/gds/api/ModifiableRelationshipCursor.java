/*
 * Holds one relationship's source, target and property in mutable fields that setters fill one at
 * a time, and each setter returns this so calls chain.
 */
package org.neo4j.gds.api;

/**
 * A relationship cursor that is filled attribute by attribute and reused; it knows which attributes are set.
 */
public final class ModifiableRelationshipCursor implements RelationshipCursor {

    /**
     * An unset field reads as Java's default, 0 for ids and 0.0 for the property, so only the
     * IsSet flags tell an unset attribute from a set zero.
     */
    private long sourceId;
    private long targetId;
    private double property;
    private boolean sourceIdIsSet;
    private boolean targetIdIsSet;
    private boolean propertyIsSet;

    @Override
    public long sourceId() {
        return sourceId;
    }

    @Override
    public long targetId() {
        return targetId;
    }

    @Override
    public double property() {
        return property;
    }

    /**
     * No method here puts a flag back to false, so on a reused cursor a flag shows that the
     * attribute was set at some point.
     */
    public ModifiableRelationshipCursor setSourceId(long sourceId) {
        this.sourceId = sourceId;
        this.sourceIdIsSet = true;
        return this;
    }

    public ModifiableRelationshipCursor setTargetId(long targetId) {
        this.targetId = targetId;
        this.targetIdIsSet = true;
        return this;
    }

    public ModifiableRelationshipCursor setProperty(double property) {
        this.property = property;
        this.propertyIsSet = true;
        return this;
    }

    public boolean sourceIdIsSet() {
        return sourceIdIsSet;
    }

    public boolean targetIdIsSet() {
        return targetIdIsSet;
    }

    public boolean propertyIsSet() {
        return propertyIsSet;
    }
}
